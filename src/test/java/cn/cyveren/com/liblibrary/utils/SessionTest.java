/*
 * Checks AopUtil's session against the greenDAO store BaseApplication exposes: logging in replaces
 * the stored user instead of adding one, logging out clears user, address and classes, and the
 * current class is the one flagged as selected.
 */
package cn.cyveren.com.liblibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.BaseUrl;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.entity.UserRes;

/**
 * The session AopUtil keeps in greenDAO: the logged-in user, the school's address and the classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private static UserRes user(long id, String name) {
        UserRes user = new UserRes();
        user.setId(id);
        user.setName(name);
        user.setAuthorization("token-" + name);
        return user;
    }

    private static ClassInfo classInfo(int id, int isSelect) {
        ClassInfo info = new ClassInfo();
        info.setId(id);
        info.setName("class " + id);
        info.setIsSelect(isSelect);
        return info;
    }

    @Test
    public void loginKeepsOneUserAndLogoutClearsTheSession() {
        AopUtil session = AopUtil.getInstance();
        assertFalse(session.isLogin());

        session.setLogin(user(7, "first"));
        // Logging in again with id 7 replaces the user, so the name read back is the second one.
        session.setLogin(user(7, "again"));
        assertEquals("again", session.getUserDate().getName());
        session.setLogin(user(8, "other"));
        // A different id, 8, still leaves exactly one stored user row, so login replaces rather
        // than adds.
        assertEquals(1, BaseApplication.getInstances().getDaoSession().getUserResDao().loadAll().size());
        assertEquals("other", session.getUserDate().getName());

        BaseUrl url = new BaseUrl();
        url.setUrl("http://school.example:8080");
        session.setBaseUrl(url);
        session.setClassInfos(Arrays.asList(classInfo(1, 0), classInfo(2, 1)));
        assertEquals("http://school.example:8080", session.getUrl());

        session.setLogout();
        assertFalse(session.isLogin());
        assertNull(session.getUserDate());
        // After logout the address reads back as an empty string rather than null.
        assertEquals("", session.getUrl());
        assertTrue(session.getClassInfos().isEmpty());
    }

    @Test
    public void currentClassIsTheSelectedOneAndMatchesItsFreshCopyById() {
        AopUtil session = AopUtil.getInstance();
        // Exactly one class, id 2, has isSelect 1, and it is the one getCurrClassInfo must return.
        session.setClassInfos(Arrays.asList(classInfo(1, 0), classInfo(2, 1), classInfo(3, 0)));

        ClassInfo current = session.getCurrClassInfo();
        assertEquals(2, current.getId().intValue());
        // toString yields the class name.
        assertEquals("class 2", current.toString());
        // indexOf uses equals and finds the fresh id-2 copy at index 1 although its isSelect is 0,
        // so isSelect takes no part in equality.
        assertEquals(1, Arrays.asList(classInfo(1, 0), classInfo(2, 0)).indexOf(current));
    }
}
