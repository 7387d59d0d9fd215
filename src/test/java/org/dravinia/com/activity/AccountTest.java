/*
 * Runs the account flows against the stub server: screens are built with Robolectric, fields are
 * filled with type, taps go through Screens.click, and each test then waits for a toast, a started
 * screen or a change in the session stored in AopUtil. Each test begins with the seeded server
 * reset by seededServer. Most tests store a session first with Screens.loginAs; the
 * forgotten-password test and answerToLogin store only a school address. Texted codes are read
 * back from the stub server, so a code can be typed only after the server has recorded one for
 * that phone.
 */
package org.dravinia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Collections;

import org.dravinia.com.Screens;
import org.dravinia.com.widget.dialog.PrivacyDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyveren.com.liblibrary.entity.BaseUrl;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.dialog.LoadingDialog;
import stub.server.StubServer;

/**
 * S6 to S10: forgotten and changed passwords, a changed phone, the account screens, and the answers
 * every request may get.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The school address most tests point the app at; only the update case in answerToLogin uses a
     * second school.
     */
    private static final String SCHOOL = "http://school-a.example:8081";

    /**
     * Resetting before each test keeps a password or phone changed by one test from reaching the
     * next.
     */
    @Before
    public void seededServer() {
        Screens.startServer();
    }

    /**
     * setText replaces the whole field and fires the field's text watchers, as typing would; the
     * code screen moves on from that alone.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void waitForToast(String text) {
        // This polls instead of asserting at once because the server's answer comes back on
        // OkHttp's threads, and the toast appears only after the main looper runs what they
        // posted.
        Screens.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns null until the stub server has recorded a code for the phone; enterCode waits until
     * it is no longer null.
     */
    private static String textedCode(String phone) {
        try {
            return StubServer.start().lastCode(phone);
        } catch (Exception e) {
            // The checked exception is wrapped so the helper can be called inside the
            // BooleanSupplier lambdas, which cannot throw it.
            throw new IllegalStateException(e);
        }
    }

    /** The code screen, once shown and its text received: the code typed into it. */
    private static void enterCode(Activity screen, String phone, boolean wrong) {
        // Both conditions are needed: vc exists only once the screen has switched to code entry,
        // and the code exists only once the server has recorded the text.
        Screens.waitFor("the code screen", () -> screen.findViewById(R.id.vc) != null && textedCode(phone) != null);
        // Clearing old toasts means the next waitForToast can only match a toast raised after the
        // code is typed.
        ShadowToast.reset();
        String code = textedCode(phone);
        // A wrong code must never equal the real one: a texted 000000 gives 111111, and any other
        // code gives 000000.
        type(screen, R.id.vc, wrong ? (code.equals("000000") ? "111111" : "000000") : code);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheTextedCode() {
        // Only the address is stored, with no session, because this screen is used before anyone
        // logs in.
        BaseUrl url = new BaseUrl();
        url.setUrl(SCHOOL);
        AopUtil.getInstance().setBaseUrl(url);
        Activity forget = Robolectric.buildActivity(ForgetPwdActivity.class).setup().get();
        type(forget, R.id.edt_phone, "13800000001");
        // Submitting the phone makes the server text a code.
        Screens.click(forget.findViewById(R.id.ly_submint));

        enterCode(forget, "13800000001", true);
        waitForToast("验证码错误或已过期");
        // After the refused code, the new-password fields must not be shown.
        assertNull(forget.findViewById(R.id.edt_pwd_re));

        type(forget, R.id.vc, "");
        // No tap follows; setting the right code is enough to bring up the new-password fields
        // that the next wait looks for.
        type(forget, R.id.vc, textedCode("13800000001"));
        Screens.waitFor("the new password screen", () -> forget.findViewById(R.id.edt_pwd_re) != null);
        type(forget, R.id.edt_pwd, "654321");
        type(forget, R.id.edt_pwd_re, "654320");
        Screens.click(forget.findViewById(R.id.ly_submint));
        // The mismatch is caught on the screen before any request, so the toast can be asserted
        // without waiting.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edt_pwd_re, "654321");
        Screens.click(forget.findViewById(R.id.ly_submint));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Logging in with the new password proves the server stored it; loginAs throws on any
        // non-zero answer code.
        Screens.loginAs(SCHOOL, "wangfang", "654321");
        assertTrue(AopUtil.getInstance().isLogin());
    }

    @Test
    public void aChangedPasswordLogsOutAndTheOldOneNoLongerWorks() {
        Screens.loginAs(SCHOOL, "wangfang", "123456");
        Activity set = Robolectric.buildActivity(PwdSetActivity.class).setup().get();
        type(set, R.id.edt_old_pwd, "123456");
        type(set, R.id.edt_pwd, "abcdef");
        type(set, R.id.edt_pwd_ag, "abcdeg");
        Screens.click(set.findViewById(R.id.ly_right));
        // Mismatched new passwords are refused on the screen, before any request.
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());

        type(set, R.id.edt_old_pwd, "wrong1");
        type(set, R.id.edt_pwd_ag, "abcdef");
        Screens.click(set.findViewById(R.id.ly_right));
        // The wrong old password reaches the server, and the refusal must leave the session in
        // place.
        waitForToast("原密码错误");
        assertTrue(AopUtil.getInstance().isLogin());

        type(set, R.id.edt_old_pwd, "123456");
        Screens.click(set.findViewById(R.id.ly_right));
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // An accepted change starts the login screen and clears the stored session.
        assertFalse(AopUtil.getInstance().isLogin());

        // loginAs throws an IllegalStateException, which is a RuntimeException, when the server
        // refuses, so the catch is the passing path; falling through to the AssertionError means
        // the old password was accepted.
        try {
            Screens.loginAs(SCHOOL, "wangfang", "123456");
        } catch (RuntimeException refused) {
            assertFalse(AopUtil.getInstance().isLogin());
            return;
        }
        throw new AssertionError("the old password still logs in");
    }

    @Test
    public void aChangedPhoneIsStored() {
        Screens.loginAs(SCHOOL, "wangfang", "123456");
        Activity phone = Robolectric.buildActivity(PhoneActivity.class).setup().get();
        type(phone, R.id.edt_phone, "13900009999");
        Screens.click(phone.findViewById(R.id.ly_submint));
        // A correct code with no tap after it; the screen finishes once the server accepts the new
        // phone.
        enterCode(phone, "13900009999", false);
        Screens.waitFor("the phone changed", phone::isFinishing);
        // The stored user must now carry the new phone, not only the server's record.
        assertEquals("13900009999", AopUtil.getInstance().getUserDate().getTelephone());
    }

    @Test
    public void accountScreensOpenFromMe() {
        Screens.loginAs(SCHOOL, "wangfang", "123456");
        ClassInfo one = new ClassInfo();
        one.setId(1);
        one.setIsSelect(1);
        // One selected class is stored, as home leaves it, before the me screen opens.
        AopUtil.getInstance().setClassInfos(Collections.singletonList(one));
        Activity me = Robolectric.buildActivity(org.dravinia.com.person.activity.MyActivity.class).setup().get();
        // Rows and expected screens are paired by index, so any row added needs its screen at the
        // same index.
        int[] rows = {R.id.ly_about, R.id.ly_alarm, R.id.ly_safe};
        Class<?>[] screens = {AboutActivity.class, AlarmSetActivity.class, AccountSafeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Screens.click(me.findViewById(rows[i]));
            // Each started screen is taken before the next tap, so each nextStarted answers for
            // the tap just made.
            assertEquals(screens[i].getName(), Screens.nextStarted().getComponent().getClassName());
        }
        Activity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // The account screen shows the phone that the seeded teacher's login stored.
        assertEquals("13800000001", ((TextView) safe.findViewById(R.id.txt_phone)).getText().toString());
        Screens.click(safe.findViewById(R.id.ly_pwd));
        assertEquals(PwdSetActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.click(safe.findViewById(R.id.ly_phone));
        assertEquals(PhoneActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aReplacedTokenLeadsToLogin() {
        // The second login gets a newer token from the server; putting the first token back and
        // storing the session again leaves the app holding a token the server has replaced.
        Screens.loginAs(SCHOOL, "wangfang", "123456");
        String mine = AopUtil.getInstance().getUserDate().getAuthorization();
        Screens.loginAs(SCHOOL, "wangfang", "123456");
        AopUtil.getInstance().getUserDate().setAuthorization(mine);
        AopUtil.getInstance().setLogin(AopUtil.getInstance().getUserDate());

        // Home's first request is refused for the stale token, which must clear the session and
        // start the login screen.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent login = Screens.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(AopUtil.getInstance().isLogin());
    }

    /**
     * Drives the login screen up to the server's answer and returns the dialog that shows it. The
     * privacy dialog is accepted only if it is showing. The agreement box is tapped only while the
     * stored flag is 0, so a second call in one test does not tap it again.
     */
    private static Dialog answerToLogin(String school, String user) {
        BaseUrl url = new BaseUrl();
        url.setUrl(school);
        AopUtil.getInstance().setBaseUrl(url);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy instanceof PrivacyDialog && privacy.isShowing()) {
            Screens.click(privacy.findViewById(R.id.btn_enter));
        }
        if ((Integer) AopUtil.getInstance().getData("agreement", 0) == 0) {
            Screens.click(login.findViewById(R.id.agree));
        }
        ((TextView) login.findViewById(R.id.txt_school)).setText("学校");
        type(login, R.id.edt_username, user);
        type(login, R.id.edt_pwd, "123456");
        Screens.click(login.findViewById(R.id.txt_submint));
        // The loading dialog shows while the request runs, so the wait skips it and the privacy
        // dialog and ends only on a dialog that is showing.
        Screens.waitFor("an answer in a dialog", () -> ShadowDialog.getLatestDialog() != privacy
                && !(ShadowDialog.getLatestDialog() instanceof LoadingDialog) && ShadowDialog.getLatestDialog().isShowing());
        // Neither answer may log the user in.
        assertFalse(AopUtil.getInstance().isLogin());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anOldVersionIsOfferedTheUpdateAndADisabledAccountTheSupportCall() {
        // At the second school the server answers this user with a new version, which is shown in
        // the update dialog's title.
        Dialog update = answerToLogin("http://school-b.example:8082", "zhaomin");
        assertEquals("发现新版本 1.1", shadowOf(update).getTitle().toString());

        // At the first school a disabled account's answer is shown with a button to call support.
        Dialog support = answerToLogin(SCHOOL, "chenjing");
        assertEquals("账号已停用，请联系客服", ((TextView) support.findViewById(R.id.txt_msg)).getText().toString());
        assertEquals("联系客服", ((TextView) support.findViewById(R.id.txt_sure)).getText().toString());
    }
}
