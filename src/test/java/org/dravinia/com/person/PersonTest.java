/*
 * Runs the me, student and feedback screens against the stub server, each test from a fresh server
 * and a stored session with class 三年级(1)班 current. Answers come on OkHttp threads, so most checks
 * wait on the main looper until a text, toast, count or stored value shows the result; checks made
 * straight after a tap cover what the screen decides by itself, such as a refused save or a
 * confirm dialog.
 */
package org.dravinia.com.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;


import org.dravinia.com.DeviceImages;
import org.dravinia.com.Screens;
import org.dravinia.com.activity.FeedbackActivity;
import org.dravinia.com.activity.ListFragmentActivity;
import org.dravinia.com.activity.R;
import org.dravinia.com.person.activity.MyActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.branonex.com.uibase.enums.PageType;
import cn.branonex.com.uibase.event.PicRemoveEvent;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import de.greenrobot.event.EventBus;

/**
 * P1 to P8: me, the class's students, feedback with a picture, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {

    @Before
    public void loginWithClassOne() {
        Screens.loginWithClassOne();
    }


    @Test
    public void meShowsTheTeacherAndBindsTheScannedTerminal() {
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        // The name shows only once the stub server's answer for the logged-in teacher is handled.
        Screens.waitFor("my info", () -> Screens.text(me, R.id.txt_name).equals("王芳"));

        Screens.click(me.findViewById(R.id.ly_bind));
        Intent scan = Screens.nextStarted();
        // The bind tap starts the ZXing capture screen; its result is handed back below instead of
        // opening it.
        assertEquals("com.king.zxing.CaptureActivity", scan.getComponent().getClassName());
        // The scanned terminal address comes back under KEY, as onActivityResult receives it, and
        // the screen then asks for confirmation.
        shadowOf(me).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("KEY", "192.168.1.20"));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        Screens.waitFor("the binding", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void studentsListOpenEditAndUnbind() {
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ListFragmentActivity.class)
                .putExtra("PAGETYPE", PageType.STUDENT));
        RecyclerView rows = Screens.list(list);
        // Four items: the class's students plus the load-more footer that the list counts.
        Screens.waitFor("the class's students", () -> rows.getAdapter().getItemCount() == 4);

        Screens.click(Screens.row(rows, 0).findViewById(R.id.txt_other));
        Activity edit = Screens.open(Screens.nextStarted());
        Screens.waitFor("the student", () -> Screens.text(edit, R.id.edit_name).equals("张小明"));
        ((EditText) edit.findViewById(R.id.edit_name)).setText("张晓明");
        ((EditText) edit.findViewById(R.id.edt_address)).setText("城北路8号");
        Screens.click(edit.findViewById(R.id.txt_right));
        // Saving starts the detail screen, which reads the student back from the server.
        Activity detail = Screens.open(Screens.nextStarted());
        Screens.waitFor("the edited student read back", () -> Screens.text(detail, R.id.edit_name).equals("张晓明"));
        assertEquals("城北路8号", Screens.text(detail, R.id.edt_address));

        ListView parents = detail.findViewById(R.id.listview);
        assertEquals(1, parents.getAdapter().getCount());
        // The adapter's count is set before the ListView lays out a child, and the unbind button
        // can be tapped only on a laid-out row.
        Screens.waitFor("the parent's row", () -> parents.getChildCount() == 1);
        Screens.click(parents.getChildAt(0).findViewById(R.id.txt_unbind));
        Screens.waitFor("the parent unbound", () -> parents.getAdapter().getCount() == 0);

        // A copy of the detail intent opens a new screen that fetches again, so its empty parent
        // list shows the unbinding was stored.
        Activity again = Screens.open(new Intent(detail.getIntent()));
        ListView reread = again.findViewById(R.id.listview);
        Screens.waitFor("the detail read again", () -> Screens.text(again, R.id.edit_name).equals("张晓明"));
        assertEquals(0, reread.getAdapter().getCount());
    }

    @Test
    public void feedbackNeedsContentAndSavesAPickedPicture() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Earlier toasts are cleared, so the latest toast can only come from this tap.
        ShadowToast.reset();
        Screens.click(feedback.findViewById(R.id.ly_right));
        assertEquals("请完善反馈信息再提交保存", ShadowToast.getTextOfLatestToast());
        // A refused save keeps the screen open; it finishes only once a save is accepted.
        assertFalse(feedback.isFinishing());

        Screens.pickPicture("screen.png");
        // The picture is uploaded when picked, and the success toast marks its answer.
        Screens.waitFor("the uploaded picture", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));

        Screens.click(feedback.findViewById(R.id.ly_right));
        Screens.waitFor("the saved feedback", feedback::isFinishing);
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void feedbackSendsNoPictureRemovedInThePreview() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        Screens.pickPicture("screen.png");
        Screens.waitFor("the uploaded picture", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Removing the same device path at index 0, as the preview would, leaves no picture, so
        // the save is refused as an empty form.
        EventBus.getDefault().post(new PicRemoveEvent(DeviceImages.hold("screen.png").get(0), 0));

        Screens.click(feedback.findViewById(R.id.ly_right));
        assertEquals("请完善反馈信息再提交保存", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void profileTakesANewAvatarAndLogsOutAfterConfirming() throws Exception {
        Activity profile = Robolectric.buildActivity(org.dravinia.com.person.activity.UserMsgActivity.class).setup().get();
        Screens.pickPicture("me.png");
        // The stored user's image path moves under the stub server's /files/ once the upload is
        // answered; the null check keeps the condition from throwing before a path is set.
        Screens.waitFor("the new avatar stored", () -> AopUtil.getInstance().getUserDate().getImgPath() != null
                && AopUtil.getInstance().getUserDate().getImgPath().startsWith("http://school-a.example:8081/files/"));

        Screens.click(profile.findViewById(R.id.txt_logout));
        // The logout tap only opens a confirm dialog; the session stays until it is confirmed.
        assertTrue(AopUtil.getInstance().isLogin());
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        // Confirming starts the login screen and clears the stored session.
        assertEquals(org.dravinia.com.activity.LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertFalse(AopUtil.getInstance().isLogin());
    }

    @Test
    public void classEmblemIsUploadedAndSet() throws Exception {
        Activity emblem = Robolectric.buildActivity(org.dravinia.com.activity.ClassEmblemActivity.class).setup().get();
        Screens.pickPicture("emblem.png");
        Screens.click(emblem.findViewById(R.id.txt_submint));
        Screens.waitFor("the emblem set", () -> "成功".equals(ShadowToast.getTextOfLatestToast()));
        MyActivity me = Robolectric.buildActivity(MyActivity.class).setup().get();
        Screens.waitFor("my info", () -> AopUtil.getInstance().getUserDate().getClassLogoPath().startsWith("http://school-a.example:8081/files/"));
    }
}
