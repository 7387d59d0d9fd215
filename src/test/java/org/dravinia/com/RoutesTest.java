/*
 * Logs in a user, selects one class and sets a server address through AopUtil, then checks route
 * paths: non-screen routes are only resolved, each screen route is built and run through setup,
 * and screens needing extras get them under the keys their openers use, once per page or message
 * type tried. A route that resolves to nothing, or a screen that throws while opening or while its
 * queued main-thread work runs, fails the test.
 */
package org.dravinia.com;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import cn.branonex.com.uibase.entity.ApplyRes;
import cn.branonex.com.uibase.entity.res.AttendanceRes;
import cn.branonex.com.uibase.entity.res.Evaluat;
import cn.branonex.com.uibase.entity.res.LeaveRes;
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.entity.res.Student;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.enums.PageType;
import cn.cyveren.com.liblibrary.entity.BaseUrl;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.AopUtil;

/**
 * Every route the code opens resolves to a class, and each screen opens with the extras its
 * openers pass (no server answers here: requests fail and are left unanswered).
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Takes alternating keys and values; keys must be Strings and values Serializable or the casts
     * throw, and an odd count throws on the missing last value. Example: extras("modle", leave)
     * gives one entry, "modle" mapped to leave.
     */
    private static Bundle extras(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            bundle.putSerializable((String) pairs[i], (Serializable) pairs[i + 1]);
        }
        return bundle;
    }

    private static Class<?> resolve(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        // completion looks the path up in ARouter's route table and fills in the destination
        // class; the assert names the path when none is found.
        LogisticsCenter.completion(postcard);
        assertNotNull(path, postcard.getDestination());
        return postcard.getDestination();
    }

    private static void open(String path, Bundle extras) {
        // asSubclass throws if the route leads to a class that is not an Activity, which is why
        // non-screen routes are only resolved.
        Class<? extends Activity> screen = resolve(path).asSubclass(Activity.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras);
        // setup takes the screen through create, start and resume; idling the main looper then
        // runs work those callbacks posted, so errors in it fail this test too.
        Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void everyOpenedRouteResolvesAndItsScreenOpens() {
        UserRes user = new UserRes();
        user.setId(1L);
        user.setName("Teacher");
        AopUtil.getInstance().setLogin(user);
        ClassInfo classInfo = new ClassInfo();
        classInfo.setId(1);
        classInfo.setIsSelect(1);
        // The one class is flagged selected so screens reading the current class find one;
        // ApplyListFragment, for one, reads its id while building its view.
        AopUtil.getInstance().setClassInfos(Collections.singletonList(classInfo));
        BaseUrl url = new BaseUrl();
        url.setUrl("http://127.0.0.1:9");
        AopUtil.getInstance().setBaseUrl(url);

        for (String path : new String[]{"/main/NewActivityService", "/photopicker/PictureService",
                "/photopicker/AddPhotoFragment", "/person/SchoolListFragment", "/person/StudentListFragment",
                "/person/StudentSelectFragment", "/work/ApplyListFragment", "/work/AttendanceListFragment",
                "/work/ClassCultureListFragment", "/work/ClassNoticeListFragment", "/work/EvaluatListFragment",
                "/work/LeaveListFragment", "/work/NewListFragment", "/work/SchoolNoticeListFragment"}) {
            resolve(path);
        }
        for (String path : new String[]{"/main/Welcome", "/main/login", "/main/MainActivity", "/main/AboutActivity",
                "/main/AccountSafeActivity", "/main/AlarmSetActivity", "/main/ClassEmblemActivity",
                "/main/FeedbackActivity", "/main/ForgetPwdActivity", "/main/PhoneActivity", "/main/PwdSetActivity",
                "/person/MyActivity", "/person/UserMsgActivity", "/work/SchoolListActivity", "/work/DutyMsgActivity",
                "/zxing/CaptureActivity"}) {
            open(path, new Bundle());
        }
        open("/main/WebMsgActivity", extras("url", "http://127.0.0.1:9/brandProtocol/userlaw/", "title", "用户协议"));
        // ListFragmentActivity is opened once for each listed page type, passed under "PAGETYPE";
        // SearchActivity below gets a different set of types.
        for (PageType type : new PageType[]{PageType.STUDENT, PageType.CLASSNOTIC, PageType.ATTENDANCE, PageType.NEWS,
                PageType.CLASSCULTURE, PageType.LEAVE, PageType.DUTY, PageType.APPLY, PageType.EVALUAT}) {
            open("/main/ListFragmentActivity", extras("PAGETYPE", type));
        }
        for (PageType type : new PageType[]{PageType.STUDENT, PageType.LEAVE, PageType.APPLY, PageType.SCHOOL,
                PageType.NOTICE, PageType.NEWS, PageType.CLASSCULTURE, PageType.CLASSNOTIC, PageType.ATTENDANCE}) {
            open("/main/SearchActivity", extras("PAGETYPE", type));
        }
        Student student = new Student();
        student.setId(1);
        // The same Student goes to both student screens under "modle", with a different
        // OPERATETYPE each.
        open("/person/StudentMsgActivity", extras("modle", student, "OPERATETYPE", OperateType.UPDATE));
        open("/person/EditStudentActivity", extras("modle", student, "OPERATETYPE", OperateType.SELECT));
        LeaveRes leave = new LeaveRes();
        leave.setId(1);
        open("/work/LeaveMsgActivity", extras("modle", leave));
        ApplyRes apply = new ApplyRes();
        apply.setId(1);
        open("/work/ApplyActivity", extras("modle", apply));
        AttendanceRes attendance = new AttendanceRes();
        attendance.setId(1);
        open("/work/AttendanceMsgActivity", extras("modle", attendance, "OPERATETYPE", OperateType.UPDATE));
        Evaluat evaluat = new Evaluat();
        evaluat.setId(1);
        open("/work/EvaluatActivity", extras("modle", evaluat));
        NoticRes notice = new NoticRes();
        notice.setId(1);
        // One open per CultureMsgType constant, so a constant added to the enum is covered without
        // changing the test.
        for (CultureMsgType type : CultureMsgType.values()) {
            open("/work/NoticeMsgActivity", extras("modle", notice, "CULTUREMSGTYPE", type));
        }
        // NoticeEditActivity is opened once to insert, with no "modle" extra, and once to update
        // an existing notice.
        open("/work/NoticeEditActivity", extras("OPERATETYPE", OperateType.INSERT, "CULTUREMSGTYPE", CultureMsgType.CLASSNOTICE));
        open("/work/NoticeEditActivity", extras("modle", notice, "OPERATETYPE", OperateType.UPDATE, "CULTUREMSGTYPE", CultureMsgType.CLASSCULTURE));
    }
}
