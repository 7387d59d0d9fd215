/*
 * Checks MapUtil.objectToMap: set fields and defaults become entries under their field names, null
 * fields are left out, and private fields declared in a superclass are included.
 */
package cn.cyveren.com.liblibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.dravinia.com.entity.LoginReq;
import org.junit.Test;

import cn.branonex.com.uibase.entity.PageReq;

/**
 * A request object as GET parameters.
 */
public class MapUtilTest {

    @Test
    public void fieldsWithValuesBecomeParametersAndNullsAreLeftOut() {
        PageReq req = new PageReq();
        req.setKeyWord("三年级");
        req.setClassId(5);
        Map<String, Object> map = MapUtil.objectToMap(req);

        assertEquals("三年级", map.get("keyWord"));
        // The keyword appears under both keyWord and searchKey.
        assertEquals("三年级", map.get("searchKey"));
        // assertEquals compares objects here, so the map must hold an Integer 5; a Long would
        // fail.
        assertEquals(5, map.get("classId"));
        // pageNum and pageSize were never set, so 1 and 10 are PageReq's defaults.
        assertEquals(1, map.get("pageNum"));
        assertEquals(10, map.get("pageSize"));
        assertFalse(map.containsKey("state"));
        assertFalse(map.containsKey("recordDate"));
    }

    @Test
    public void privateFieldsOfTheSuperclassAreIncluded() {
        LoginReq req = new LoginReq();
        req.setUserName("teacher");
        req.setName("Wang");
        Map<String, Object> map = MapUtil.objectToMap(req);

        assertEquals("teacher", map.get("userName"));
        assertEquals("Wang", map.get("name"));
        assertFalse(map.containsKey("password"));
    }
}
