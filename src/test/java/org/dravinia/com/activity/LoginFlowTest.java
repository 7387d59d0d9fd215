/*
 * Drives the login screen and the school search screen it starts, against the stub server. Each
 * test starts with a reset server and a login screen whose first dialog has been accepted.
 * openPicker and pick choose a school, which also stores the school's address. submit clears
 * toasts, taps submit and returns the toast at once, which fits only the checks the screen makes
 * before any request; the server's answers are waited for with Screens.waitFor.
 */
package org.dravinia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.dravinia.com.Screens;
import org.dravinia.com.person.fragment.SchoolListFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import de.greenrobot.event.EventBus;

/**
 * S3, S4, S5: choosing a school from the stub server, logging in there, and the agreement links.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
    private LoginActivity login;

    @Before
    public void openLogin() {
        Screens.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This assumes the first dialog the new login screen shows has btn_enter, as the privacy
        // dialog does; tapping it clears the dialog before any test step.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_enter));
    }

    private static RecyclerView rows(SearchActivity search) {
        return ((MySwipeRefreshLayout) search.findViewById(R.id.sr)).getRecycleView();
    }

    /** Schools listed, without the load-more footer. */
    private static int schools(SearchActivity search) {
        // Once there are rows, the adapter adds a load-more footer, so 11 items means 10 schools;
        // an empty adapter has no footer and stays at 0.
        int count = rows(search).getAdapter().getItemCount();
        return count == 0 ? 0 : count - 1;
    }

    private SearchActivity openPicker() {
        Screens.click(login.findViewById(R.id.txt_school));
        SearchActivity search = Screens.open(Screens.nextStarted());
        // The seeded server's first page holds ten schools.
        Screens.waitFor("the first page of schools", () -> schools(search) == 10);
        return search;
    }

    private void pick(SearchActivity search, int position) {
        Screens.click(Screens.row(rows(search), position).findViewById(R.id.ly));
    }

    private String submit() {
        // The reset makes a null result mean that no toast was raised.
        ShadowToast.reset();
        Screens.click(login.findViewById(R.id.txt_submint));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void schoolPickerPagesSearchesAndPicks() {
        SearchActivity search = openPicker();
        SchoolListFragment fragment = (SchoolListFragment) search.getSupportFragmentManager().findFragmentById(R.id.fl);
        // myScroll asks for the next page; the seeded server has twelve schools, so the second
        // page adds two.
        fragment.myScroll();
        Screens.waitFor("the second page", () -> schools(search) == 12);

        ((EditText) search.findViewById(R.id.edt_seach)).setText("中学");
        // With text in the search field, tapping txt_cancel runs the search; five seeded schools
        // match.
        Screens.click(search.findViewById(R.id.txt_cancel));
        Screens.waitFor("the schools found", () -> schools(search) == 5);

        pick(search, 0);
        assertEquals("城南中学", ((TextView) login.findViewById(R.id.txt_school)).getText().toString());
        assertEquals("http://school-a.example:8081", AopUtil.getInstance().getUrl());
        // A pick sets the school's name on the login screen and its address in AopUtil, and closes
        // the search screen.
        assertTrue(search.isFinishing());

        // The picker must open again with its first page after a pick.
        openPicker();
    }

    @Test
    public void schoolSearchSendsTheKeywordAsTyped() {
        SearchActivity search = openPicker();
        ((EditText) search.findViewById(R.id.edt_seach)).setText("中学%");
        Screens.click(search.findViewById(R.id.txt_cancel));
        Screens.waitFor("no school found", () -> schools(search) == 0);
    }

    @Test
    public void schoolPickerRecreatedShowsOneListAndLetsTheOldScreenGo() {
        Screens.click(login.findViewById(R.id.txt_school));
        ActivityController<SearchActivity> picker = Robolectric.buildActivity(SearchActivity.class, Screens.nextStarted()).setup();
        SearchActivity before = picker.get();
        SearchActivity after = picker.recreate().get();
        // After recreate, the old instance must be off EventBus, the fl container must hold
        // exactly one fragment rather than a copy added on recreate, and the new screen must still
        // load its first page.
        assertFalse(EventBus.getDefault().isRegistered(before));
        assertEquals(1, after.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl).count());
        Screens.waitFor("the first page of schools", () -> schools(after) == 10);
    }

    @Test
    public void loginChecksEachFieldBeforeAskingTheServer() {
        // The checks run in this order: agreement, school, user name, password; each is answered
        // by a toast before any request is sent.
        assertEquals("请勾选用户协议和隐私条款", submit());
        Screens.click(login.findViewById(R.id.agree));
        assertEquals("请选择学校", submit());
        pick(openPicker(), 0);
        assertEquals("请输入用户名/手机号", submit());
        ((EditText) login.findViewById(R.id.edt_username)).setText("wangfang");
        assertEquals("请输入登录密码", submit());
        assertFalse(AopUtil.getInstance().isLogin());
        // None of these checks may log in or start a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((EditText) login.findViewById(R.id.edt_pwd)).setText("wrong");
        submit();
        // The refusal comes from the server, so its toast is waited for rather than returned by
        // submit.
        Screens.waitFor("the server's refusal", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AopUtil.getInstance().isLogin());

        ((EditText) login.findViewById(R.id.edt_pwd)).setText("123456");
        submit();
        // A correct password starts home, stores the teacher with a token, and closes the login
        // screen.
        Intent home = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("王芳", AopUtil.getInstance().getUserDate().getName());
        assertFalse(AopUtil.getInstance().getUserDate().getAuthorization().isEmpty());
        assertTrue(login.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheWebPageScreen() {
        // Each agreement link starts the web page screen with its own title and address.
        Screens.click(login.findViewById(R.id.txt_agree));
        Intent agreement = Screens.nextStarted();
        assertEquals(WebMsgActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        assertEquals("http://test.brand.example:2080/brandProtocol/userlaw/", agreement.getStringExtra("url"));

        Screens.click(login.findViewById(R.id.txt_policy));
        Intent privacy = Screens.nextStarted();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("http://test.brand.example:2080/brandProtocol/privacy/", privacy.getStringExtra("url"));
    }
}
