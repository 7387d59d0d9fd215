/*
 * Runs leave, parent binding, attendance, duty and ranking screens against the stub server, each
 * test from a fresh login with class 三年级(1)班 current. listOf opens the shared list screen for a
 * page type, and detail waits for that list's rows, taps one and opens the screen the tap starts.
 * Most checks save a change and then open the record again, so the result is read back from the
 * server rather than from the screen that made it.
 */
package org.dravinia.com.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;

import org.dravinia.com.Screens;
import org.dravinia.com.activity.ListFragmentActivity;
import org.dravinia.com.activity.R;
import org.dravinia.com.work.activity.AttendanceMsgActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import cn.branonex.com.uibase.enums.PageType;
import cn.cyveren.com.liblibrary.widget.MySwipeRefreshLayout;
import cn.cyveren.com.liblibrary.widget.taglist.TagListView;

/**
 * W1 to W5: leave, parent binding, attendance, duty and class ranking of class 三年级(1)班,
 * against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    @Before
    public void loginWithClassOne() {
        Screens.loginWithClassOne();
    }

    /**
     * Extras in more join PAGETYPE on the intent, such as the weekday for the duty list.
     */
    private static Activity listOf(PageType type, Bundle more) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListFragmentActivity.class)
                .putExtra("PAGETYPE", type).putExtras(more);
        return Screens.open(intent);
    }

    /** Opens the list, waits for its rows, then opens the detail of the row at position. */
    private static <T extends Activity> T detail(PageType type, int rows, int position) {
        return detail(type, rows, position, R.id.ly);
    }

    /**
     * rows counts records only, and the wait adds one for the load-more footer; tapped names the
     * view in the row that opens the detail.
     */
    private static <T extends Activity> T detail(PageType type, int rows, int position, int tapped) {
        Activity list = listOf(type, new Bundle());
        RecyclerView view = Screens.list(list);
        Screens.waitFor(type + " rows", () -> view.getAdapter().getItemCount() == rows + 1);
        Screens.click(Screens.row(view, position).findViewById(tapped));
        return Screens.open(Screens.nextStarted());
    }


    @Test
    public void aFailedRefreshEndsTheSpinner() throws Exception {
        Activity list = listOf(PageType.LEAVE, new Bundle());
        RecyclerView rows = Screens.list(list);
        Screens.waitFor("the leaves", () -> rows.getAdapter().getItemCount() == 4);
        // From here the refresh goes to port 1, where nothing listens.
        Screens.schoolAt("http://school-a.example:1");
        MySwipeRefreshLayout sr = list.findViewById(R.id.sr);
        // A pull: the spinner shows and the layout tells its listener, as at the end of the drag.
        sr.setIsRefreshing(true);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection reads it to call
        // onRefresh as a finished drag would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(sr)).onRefresh();
        // The failed request sets the list's message text; the spinner must have stopped along
        // with it.
        Screens.waitFor("the failure", () -> Screens.text(list, R.id.txt_msg).startsWith("呃，数据加载失败"));
        assertFalse(sr.getIsRefreshing());
    }

    @Test
    public void leaveIsApprovedOrRefusedOnlyWithAReason() {
        // Three leaves; the first is still pending, as its visible buttons show.
        Activity leave = detail(PageType.LEAVE, 3, 0);
        Screens.waitFor("the leave", () -> Screens.text(leave, R.id.txt_reason).equals("发烧，去医院看病"));
        assertEquals(View.VISIBLE, leave.findViewById(R.id.ly_btn).getVisibility());

        // Refusing opens a popup for the reason.
        Screens.click(leave.findViewById(R.id.btn_cancel));
        PopupWindow reason = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(reason.getContentView().findViewById(R.id.txt_submit));
        // Submitting an empty reason is refused with a toast, and the buttons stay.
        Screens.waitFor("the refusal without a reason", () -> "请填写拒绝理由".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, leave.findViewById(R.id.ly_btn).getVisibility());

        Screens.click(leave.findViewById(R.id.btn_cancel));
        // A second tap opens a new popup, taken again as the latest one.
        PopupWindow reopened = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) reopened.getContentView().findViewById(R.id.edt_reson)).setText("请先补交病历");
        Screens.click(reopened.getContentView().findViewById(R.id.txt_submit));
        Screens.waitFor("the buttons hidden", () -> leave.findViewById(R.id.ly_btn).getVisibility() == View.GONE);
        assertEquals("审批拒绝", Screens.text(leave, R.id.txt_work));
        ListView steps = leave.findViewById(R.id.list);
        // Position 1 of the step list holds the approver, whose row shows the refusal and its
        // reason.
        View approver = steps.getAdapter().getView(1, null, steps);
        assertEquals("王芳（审批拒绝）", ((TextView) approver.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("原因:请先补交病历", ((TextView) approver.findViewById(R.id.txt_reason)).getText().toString());

        // A fresh list and detail read the refusal from the server; a decided leave shows no
        // buttons.
        Activity again = detail(PageType.LEAVE, 3, 0);
        Screens.waitFor("the stored refusal", () -> Screens.text(again, R.id.txt_work).equals("审批拒绝"));
        assertEquals(View.GONE, again.findViewById(R.id.ly_btn).getVisibility());
    }

    @Test
    public void bindingRequestIsApproved() {
        Activity apply = detail(PageType.APPLY, 3, 0);
        Screens.waitFor("the request", () -> Screens.text(apply, R.id.txt_parent).equals("王爸爸"));
        // Approving hides the buttons; the status is checked on a fresh detail.
        Screens.click(apply.findViewById(R.id.btn_sure));
        Screens.waitFor("the buttons hidden", () -> apply.findViewById(R.id.ly_btn).getVisibility() == View.GONE);

        Activity again = detail(PageType.APPLY, 3, 0);
        Screens.waitFor("the stored approval", () -> Screens.text(again, R.id.txt_status).equals("申请通过"));
    }

    @Test
    public void attendanceIsCorrectedAndReadsBackAsChosen() {
        // The attendance row opens its record through txt_other, not ly.
        AttendanceMsgActivity record = detail(PageType.ATTENDANCE, 6, 0, R.id.txt_other);
        Screens.waitFor("the record", () -> Screens.text(record, R.id.txt_name).startsWith("姓名："));
        // Normal attendance needs an arrival time, so the time is cleared to make the save refuse.
        Screens.click(record.findViewById(R.id.btn_normal));
        ((TextView) record.findViewById(R.id.txt_arrive_time)).setText("");
        ShadowToast.reset();
        Screens.click(record.findViewById(R.id.ly_right));
        assertEquals("请选择到校时间", ShadowToast.getTextOfLatestToast());

        // Truancy saves with the arrival time still empty.
        Screens.click(record.findViewById(R.id.btn_truancy));
        Screens.click(record.findViewById(R.id.ly_right));
        // The status group hides once the save is answered, and the record then shows as 旷课.
        Screens.waitFor("the saved record", () -> record.findViewById(R.id.group).getVisibility() == View.GONE);
        Screens.waitFor("the record read back", () -> Screens.text(record, R.id.txt_status).equals("旷课"));
    }

    @Test
    public void dutyKeepsTheChosenStudentsForThatWeekday() {
        Bundle wednesday = new Bundle();
        // WEEK 3 is Wednesday, the day the choice is saved for.
        wednesday.putInt("WEEK", 3);
        Activity choice = listOf(PageType.DUTY, wednesday);
        RecyclerView students = Screens.list(choice);
        Screens.waitFor("the class's students", () -> students.getAdapter().getItemCount() == 4);
        // With no item animator a tapped row changes at once, so the next row lookup finds it
        // settled.
        students.setItemAnimator(null);
        // Only the three student rows are searched, not the footer; a row is tapped only when its
        // name matches, so each student is chosen once.
        for (String name : new String[]{"张小明", "王小刚"}) {
            for (int i = 0; i < 3; i++) {
                View row = Screens.row(students, i);
                if (((TextView) row.findViewById(R.id.txt_name)).getText().toString().equals(name)) {
                    Screens.click(row.findViewById(R.id.ly));
                }
            }
        }
        Screens.click(choice.findViewById(R.id.ly_right));
        Screens.waitFor("the saved choice", choice::isFinishing);

        Activity duty = Screens.open(new Intent(RuntimeEnvironment.getApplication(),
                org.dravinia.com.work.activity.DutyMsgActivity.class));
        TagListView tags = duty.findViewById(R.id.tagview);
        // The duty screen opens on Monday; two tags show Monday's students.
        Screens.waitFor("Monday's students", () -> tags.getChildCount() == 2);
        long shown = System.currentTimeMillis();
        // The screen asks for Monday twice as it opens; both answers come before the next tap.
        Screens.waitFor("Monday's second answer", () -> System.currentTimeMillis() - shown > 1000);
        Screens.click(duty.findViewById(R.id.btn_ｗednes));
        // Wednesday's two tags are the saved choice, in the order 张小明 then 王小刚.
        Screens.waitFor("Wednesday's students", () -> tags.getChildCount() == 2
                && ((TextView) tags.getChildAt(1)).getText().toString().equals("王小刚"));
        assertEquals("张小明", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void rankingShowsItsPlusAndMinusItems() {
        // Two rankings; the detail opens on the minus items.
        Activity rank = detail(PageType.EVALUAT, 2, 0);
        ListView items = rank.findViewById(R.id.lst);
        Screens.waitFor("the minus items", () -> items.getAdapter().getCount() == 1);
        assertEquals("纪律", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.txt_name)).getText().toString());
        assertTrue(((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.txt_msg)).getText().toString().contains("午休讲话"));
        Screens.click(rank.findViewById(R.id.rl_plus));
        // The plus tab switches the list at once, so it is read without a wait.
        assertEquals("卫生", ((TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.txt_name)).getText().toString());
    }
}
