/*
 * Checks the home screen against the stub server for a teacher stored by Screens.loginAs.
 * MainActivity is built, and each test waits until its homeRes field is set by the home request's
 * answer before it reads any view. Cards are read by binding the list adapter's rows directly.
 * Menu items come from the first grid page in mViewPagerList, and each tap is followed through
 * Screens.nextStarted. Before a reload, tests set homeRes back to null so that the next wait sees
 * the new answer, not the old one.
 */
package org.dravinia.com.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.dravinia.com.Screens;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.enums.PageType;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.utils.AopUtil;

/**
 * H1 and H2: home for the logged-in teacher's classes, from the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * A fresh seeded server for each test, so a class chosen in one test is not carried into the
     * next.
     */
    @Before
    public void seededServer() {
        Screens.startServer();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The home cards shown, as their titles. */
    private static String cards(MainActivity home) {
        // The cards live in the srl list; position 0 is not a card, so the loop starts at 1.
        RecyclerView list = home.findViewById(R.id.srl);
        StringBuilder titles = new StringBuilder();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            // Each row is created and bound by hand, so every card is read even if the list has
            // not laid it out. The result is "first value;" per card; for example, one notice card
            // gives a single entry ending in ";".
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            titles.append(text(row.itemView, R.id.txt_first)).append(' ').append(text(row.itemView, R.id.txt_second_value)).append(';');
        }
        return titles.toString();
    }

    private static View menuItem(MainActivity home, int position) {
        GridView page = (GridView) home.mViewPagerList.get(0);
        // getChildAt only returns views the grid has laid out, so the wait holds off until
        // position is below the child count.
        Screens.waitFor("the menu laid out", () -> page.getChildCount() > position);
        return page.getChildAt(position);
    }

    @Test
    public void loggedInLaunchShowsHomeOfTheOneClass() {
        Screens.loginAs("http://school-a.example:8081", "lijun", "123456");
        // The welcome screen starts home on its own when a session is stored; Screens.open then
        // builds home from that intent.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        MainActivity home = Screens.open(Screens.nextStarted());
        Screens.waitFor("the home info", () -> home.homeRes != null);

        assertEquals("四年级(1)班", home.txtClass.getText().toString());
        // This teacher has exactly one class, so it is shown with no choice asked.
        assertEquals("1", home.txtNum.getText().toString());
        assertEquals("今日考勤 1人;今日请假 1人;今日公告 1个;", cards(home));
        assertEquals("1", text(menuItem(home, 0), R.id.txt_num));
    }

    @Test
    public void theChosenClassIsLoadedAndKeptOnTheNextRefresh() {
        Screens.loginAs("http://school-a.example:8081", "wangfang", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        Screens.waitFor("the first class's info", () -> home.homeRes != null);
        assertEquals("三年级(1)班", home.txtClass.getText().toString());
        assertEquals("今日测温 1人;今日考勤 2人;今日请假 1人;今日公告 1个;", cards(home));
        assertEquals("2", text(menuItem(home, 0), R.id.txt_num));

        // Tapping the class name opens a popup list of the teacher's classes; the seeded teacher
        // has two.
        Screens.click(home.txtClass);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView classes = picker.getContentView().findViewById(R.id.list);
        assertEquals(2, classes.getAdapter().getCount());
        // Clearing homeRes first makes the wait below end only on the second class's answer.
        home.homeRes = null;
        // Position 1 is the second class.
        classes.performItemClick(classes.getAdapter().getView(1, null, classes), 1, 1);
        Screens.waitFor("the second class's info", () -> home.homeRes != null);
        assertEquals("三年级(2)班", home.txtClass.getText().toString());
        assertEquals("今日公告 1个;", cards(home));

        home.homeRes = null;
        // Pausing and resuming reloads home, which must keep the chosen class, with id 2, rather
        // than fall back to the first.
        controller.pause().resume();
        Screens.waitFor("the refreshed info", () -> home.homeRes != null);
        assertEquals("三年级(2)班", home.txtClass.getText().toString());
        assertEquals(2, AopUtil.getInstance().getCurrClassInfo().getId().intValue());
    }

    @Test
    public void aGoneClassAsksForAChoiceAndADismissedChoiceAsksAgain() {
        Screens.loginAs("http://school-a.example:8081", "wangfang", "123456");
        ClassInfo gone = new ClassInfo();
        gone.setId(99);
        gone.setIsSelect(1);
        // The stored selection, id 99, is not one of the teacher's classes, so home asks for a
        // choice with the class picker.
        AopUtil.getInstance().setClassInfos(Arrays.asList(gone));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screens.waitFor("the class picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow first = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        first.dismiss();

        controller.pause().resume();
        // The wait compares by identity with the dismissed popup, so it ends only when a new
        // picker is shown on resume.
        Screens.waitFor("the picker again", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != first);
        // No class was chosen, so no home answer is ever loaded.
        assertEquals(null, controller.get().homeRes);
    }

    @Test
    public void cardsAndMenuOpenTheirScreens() {
        Screens.loginAs("http://school-a.example:8081", "wangfang", "123456");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor("the home info", () -> home.homeRes != null);

        RecyclerView list = home.findViewById(R.id.srl);
        // Row 3 is the leave card: with cards at 1 to 4 in the order temperature, attendance,
        // leave, notice, position 3 is the third card.
        Screens.click(Screens.row(list, 3).findViewById(R.id.ly));
        Intent leaves = Screens.nextStarted();
        assertEquals(ListFragmentActivity.class.getName(), leaves.getComponent().getClassName());
        assertEquals(PageType.LEAVE, leaves.getSerializableExtra("PAGETYPE"));
        PageReq request = (PageReq) leaves.getSerializableExtra("PAGEREQ");
        assertEquals(Integer.valueOf(1), request.getIsToday());
        // The leave list asks for today only and for the current class, id 1.
        assertEquals(Integer.valueOf(1), request.getClassId());

        // Menu item 1 opens the attendance list; item 0 is the one that shows a number.
        Screens.click(menuItem(home, 1).findViewById(R.id.ly));
        Intent attendance = Screens.nextStarted();
        assertEquals(PageType.ATTENDANCE, attendance.getSerializableExtra("PAGETYPE"));

        Screens.click(home.lyNum);
        assertEquals(PageType.APPLY, Screens.nextStarted().getSerializableExtra("PAGETYPE"));

        // The banner's first child is its ViewPager; instantiateItem gives the first page's view
        // to tap.
        ViewPager banners = (ViewPager) home.xbanner.getChildAt(0);
        Screens.click((View) banners.getAdapter().instantiateItem(banners, 0));
        Intent link = Screens.nextStarted();
        assertEquals(WebMsgActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://test.brand.example:2080/brandProtocol/use/", link.getStringExtra("url"));
    }
}
