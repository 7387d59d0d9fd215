/*
 * Runs class notices, school news and school notices against the stub server from a fresh login
 * with class 三年级(1)班 current. save taps the editor's save button and returns the toast it raised,
 * which lets the editor's checks be read one field at a time. Pictures reach the editor through
 * the app's own picker screen, and a port nothing listens on plays a server that is down.
 */
package org.dravinia.com.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;


import org.dravinia.com.DeviceImages;
import org.dravinia.com.Screens;
import org.dravinia.com.activity.ListFragmentActivity;
import org.dravinia.com.activity.R;
import org.dravinia.com.work.activity.NoticeEditActivity;
import org.dravinia.com.work.activity.SchoolListActivity;
import org.dravinia.com.work.fragment.SchoolNoticeListFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.enums.PageType;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

/**
 * W6 to W8: class notices (class culture works the same way), school notices and news.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

    @Before
    public void login() {
        Screens.loginWithClassOne();
    }


    /**
     * Toasts are reset first, so the text returned can only come from this tap.
     */
    private static String save(Activity editor) {
        ShadowToast.reset();
        Screens.click(editor.findViewById(R.id.txt_right));
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aClassNoticeNeedsTitleContentAndTypeAndReadsBackWithItsPhoto() throws Exception {
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ListFragmentActivity.class)
                .putExtra("PAGETYPE", PageType.CLASSNOTIC));
        Screens.click(list.findViewById(R.id.img_right));
        Activity editor = Screens.open(Screens.nextStarted());
        // The editor checks title, then content, then type, so each save is refused on the first
        // field still empty.
        assertEquals("请输入标题", save(editor));
        ((EditText) editor.findViewById(R.id.edt_title)).setText("运动会报名");
        assertEquals("请输入内容", save(editor));
        ((EditText) editor.findViewById(R.id.edt_content)).setText("周三前交报名表。");
        assertEquals("请选择类型", save(editor));
        Screens.click(editor.findViewById(R.id.txt_type));
        // The type tap opens a popup window; its list is found through the application's latest
        // popup.
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        // Picking the list's first entry sets the type text to 家庭作业.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertEquals("家庭作业", Screens.text(editor, R.id.txt_type));

        // Two pictures are placed on the device before the picker opens.
        DeviceImages.hold("start.png", "finish.png");
        GridView photos = editor.findViewById(R.id.gridview);
        // Each round taps the add cell, which sits after the photos so far at position picked,
        // opens the picker and chooses position picked + 1: 1 in the first round, 2 in the second.
        for (int picked = 0; picked < 2; picked++) {
            int add = picked;
            // The add cell follows the photos, and a finger finds it only if it has a size.
            Screens.waitFor("the add cell shown", () -> photos.getChildCount() > add && photos.getChildAt(add).getHeight() > 0);
            photos.performItemClick(photos.getChildAt(add), add, add);
            Activity picker = Screens.open(Screens.nextStarted());
            GridView device = picker.findViewById(R.id.gridview);
            device.performItemClick(device.getAdapter().getView(picked + 1, null, device), picked + 1, picked + 1);
            Screens.click(picker.findViewById(R.id.txt_sure));
        }
        assertEquals("two photos and the add cell", 3, photos.getAdapter().getCount());
        // The looper runs before the tap as Screens.click would, but not after, so the grid below
        // is measured and laid out before any upload answer is handled.
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.txt_right).performClick();
        // The screen draws the grid, each cell following its photo's upload, before answers come.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 1000);

        // A successful save starts the notice's detail screen, which reads it back from the
        // server.
        Activity notice = Screens.open(Screens.nextStarted());
        Screens.waitFor("the saved notice", () -> Screens.text(notice, R.id.title).equals("运动会报名"));
        assertEquals("周三前交报名表。", Screens.text(notice, R.id.txt_msg));
        // The header begins with the type, followed by more text after a space.
        assertEquals("家庭作业", Screens.text(notice, R.id.txt_hread).split(" ")[0]);
        // The XBanner's first child is its ViewPager; two pages mean both photos were saved with
        // the notice.
        ViewPager shown = (ViewPager) ((XBanner) notice.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(2, shown.getAdapter().getCount());
    }

    @Test
    public void aDeletedClassNoticeLeavesTheList() {
        Activity list = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ListFragmentActivity.class)
                .putExtra("PAGETYPE", PageType.CLASSNOTIC));
        RecyclerView rows = Screens.list(list);
        // Two items: the one class notice and the load-more footer.
        Screens.waitFor("the class notice", () -> rows.getAdapter().getItemCount() == 2);
        Screens.click(Screens.row(rows, 0).findViewById(R.id.tv_delete));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.txt_sure));
        // After the confirm the adapter holds nothing, footer included.
        Screens.waitFor("the list without it", () -> rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void aNoticeThatCouldNotBeFetchedIsStillSaved() {
        NoticRes notice = new NoticRes();
        notice.setId(1);
        // Port 1 has nothing listening, so fetching notice 1 for update fails.
        Screens.schoolAt("http://school-a.example:1");
        Activity editor = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NoticeEditActivity.class)
                .putExtra("modle", notice).putExtra("OPERATETYPE", OperateType.UPDATE)
                .putExtra("CULTUREMSGTYPE", CultureMsgType.CLASSNOTICE));
        // The fetch's loading dialog, if one shows, is gone once the failure is handled.
        Screens.waitFor("the failed fetch", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) editor.findViewById(R.id.edt_title)).setText("明天停课");
        ((EditText) editor.findViewById(R.id.edt_content)).setText("全校停电检修");
        Screens.click(editor.findViewById(R.id.txt_type));
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        // The working address is set back before saving, so only the fetch failed.
        Screens.schoolAt("http://school-a.example:8081");
        Screens.click(editor.findViewById(R.id.txt_right));
        // Finishing marks the accepted save even though the notice was never loaded.
        Screens.waitFor("the saved notice", editor::isFinishing);
    }

    @Test
    public void schoolNewsAndNoticesAreRead() {
        SchoolListActivity board = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SchoolListActivity.class));
        RecyclerView news = Screens.list(board);
        // Three items: two news stories and the load-more footer.
        Screens.waitFor("the news", () -> news.getAdapter().getItemCount() == 3);
        Screens.click(Screens.row(news, 0).findViewById(R.id.ly));
        Activity story = Screens.open(Screens.nextStarted());
        Screens.waitFor("the story", () -> Screens.text(story, R.id.title).equals("秋季运动会圆满落幕"));

        // The notice tab makes a new child fragment the host's primary navigation fragment; its
        // list exists only once that fragment's view is made.
        Screens.click(board.findViewById(R.id.rl_notic));
        Fragment host = board.getSupportFragmentManager().findFragmentById(R.id.host_fragment);
        RecyclerView[] notices = new RecyclerView[1];
        // Each poll looks up the shown fragment again, since the tab switch replaces it, and needs
        // two items: one notice and the footer.
        Screens.waitFor("the notices tab", () -> {
            Fragment shown = host.getChildFragmentManager().getPrimaryNavigationFragment();
            notices[0] = shown instanceof SchoolNoticeListFragment && shown.getView() != null
                    ? ((MySwipeRefreshLayout) shown.getView().findViewById(R.id.sr)).getRecycleView() : null;
            return notices[0] != null && notices[0].getAdapter().getItemCount() == 2;
        });
        Screens.click(Screens.row(notices[0], 0).findViewById(R.id.ly));
        Activity notice = Screens.open(Screens.nextStarted());
        Screens.waitFor("the notice", () -> Screens.text(notice, R.id.txt_msg).startsWith("期中考试"));
    }
}
