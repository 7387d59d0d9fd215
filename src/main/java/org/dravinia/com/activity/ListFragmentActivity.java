/*
 * Hosts one of several list screens chosen at launch. onCreate reads a PageType from the intent
 * extras, and setPage maps its numeric code to a title, a header-button layout and a fragment that
 * is swapped into the frame container. The same code later steers onViewClicked, so a header tap
 * opens the edit screen or the search screen, or saves the student selection, depending on which
 * page was built. Extras such as PAGEREQ and WEEK are read again from the launching intent each
 * time they are needed rather than being stored.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.branonex.com.uibase.config.FragmentUtils;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.enums.PageType;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.dravinia.com.person.fragment.StudentListFragment;
import org.dravinia.com.person.fragment.StudentSelectFragment;
import org.dravinia.com.work.fragment.ApplyListFragment;
import org.dravinia.com.work.fragment.AttendanceListFragment;
import org.dravinia.com.work.fragment.ClassCultureListFragment;
import org.dravinia.com.work.fragment.ClassNoticeListFragment;
import org.dravinia.com.work.fragment.EvaluatListFragment;
import org.dravinia.com.work.fragment.LeaveListFragment;
import org.dravinia.com.work.fragment.NewListFragment;

/**
 * 在这里实例化，并装载 根据type 动态 ListFragment
 */

@Route(path = "/main/ListFragmentActivity")
public class ListFragmentActivity extends BaseActivity {

    /**
     * View fields are package-private and unset here; ButterKnife.bind in onCreate fills them
     * through ListFragmentActivity_ViewBinding, which assigns them directly.
     */
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.ly_right)
    LinearLayout lyRight;

    FragmentManager fragmentManager;
    /**
     * Set once in onCreate and kept so that click handling branches on the same page code that
     * built the screen.
     */
    PageType pageType;
    Bundle bundle;
    /**
     * Only the fragment that matches the page code is ever created; the others stay null for the
     * life of the activity.
     */
    private StudentListFragment studentListFragment;
    private AttendanceListFragment attendanceListFragment;
    private ClassNoticeListFragment classNoticeListFragment;
    private NewListFragment newListFragment;
    private ClassCultureListFragment classCultureListFragment;
    private LeaveListFragment leaveListFragment;
    private ApplyListFragment applyListFragment;
    private EvaluatListFragment evaluatListFragment;
    private StudentSelectFragment studentSelectFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Binding must come before any header view is touched below, or those fields are still
        // null.
        ButterKnife.bind(this);
        // The right icon defaults to search; setPage may swap it for an add icon or hide it.
        imgRight.setImageResource(R.mipmap.icon_search_w);
        fragmentManager = getSupportFragmentManager();
        // Requires a PAGETYPE serializable extra; if the intent has no extras at all, this call
        // fails before any page is set up.
        pageType = (PageType) getIntent().getExtras().getSerializable("PAGETYPE");
        lyRight.setVisibility(View.VISIBLE);
        // The right text area is shown but disabled, so a tap on it reaches onViewClicked only on
        // the page that enables it (code 9).
        lyRight.setEnabled(false);
        setPage(pageType);
    }


    /**
     * 根据type设置相应的是否显示头部控件以及设置title，动态添加Fragment
     *
     * @param pageType 页面类型
     */
    private void setPage(PageType pageType) {
        // Stays empty for codes with no case below, such as 4 or 8, which also add no fragment and
        // leave the frame blank.
        String title = "";
        switch (pageType.code) {
            case 1:
                title = "学生信息";
                studentListFragment = (StudentListFragment) FragmentUtils.getStudentListFragment();
                // replace removes whatever fragment is already in the frame;
                // commitAllowingStateLoss lets the commit go through even after state has been
                // saved, at the cost that this transaction may not be restored.
                fragmentManager.beginTransaction().replace(R.id.fl, studentListFragment).commitAllowingStateLoss();
                break;
            case 3:
                title = "考勤列表";
                // Attendance, leave and school notice lists are built from the PAGEREQ extra; the
                // other lists take no arguments, and student selection takes WEEK.
                attendanceListFragment = (AttendanceListFragment) FragmentUtils.getAttendanceListFragment((PageReq) getIntent().getExtras().getSerializable("PAGEREQ"));
                fragmentManager.beginTransaction().replace(R.id.fl, attendanceListFragment).commitAllowingStateLoss();
                break;
            case 7:
                title = "学生请假";
                leaveListFragment = (LeaveListFragment) FragmentUtils.getLeaveListFragment((PageReq) getIntent().getExtras().getSerializable("PAGEREQ"));
                fragmentManager.beginTransaction().replace(R.id.fl, leaveListFragment).commitAllowingStateLoss();
                break;
            case 6:
                title = "班级风采";
                // Culture and class notice pages move search to the middle icon and turn the right
                // icon into an add button, which matches the INSERT branches in onViewClicked.
                img.setImageResource(R.mipmap.icon_search_w);
                imgRight.setImageResource(R.mipmap.icon_add_c);
                img.setVisibility(View.VISIBLE);
                classCultureListFragment = (ClassCultureListFragment) FragmentUtils.getClassCultureListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, classCultureListFragment).commitAllowingStateLoss();
                break;
            case 5:
                title = "校园公告";
                // INVISIBLE rather than GONE keeps the icons' space in the header layout.
                imgRight.setVisibility(View.INVISIBLE);
                img.setVisibility(View.INVISIBLE);
                newListFragment = (NewListFragment) FragmentUtils.getNewListFragment((PageReq) getIntent().getExtras().getSerializable("PAGEREQ"));
                fragmentManager.beginTransaction().replace(R.id.fl, newListFragment).commitAllowingStateLoss();
                break;
            case 2:
                title = "班级通知";
                img.setImageResource(R.mipmap.icon_search_w);
                imgRight.setImageResource(R.mipmap.icon_add_c);
                img.setVisibility(View.VISIBLE);
                classNoticeListFragment = (ClassNoticeListFragment) FragmentUtils.getClassNoticeListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, classNoticeListFragment).commitAllowingStateLoss();
                break;
            case 10:
                title = "申请通知";
                applyListFragment = (ApplyListFragment) FragmentUtils.getApplyListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, applyListFragment).commitAllowingStateLoss();
                break;
            case 13:
                title = "班级评比";
                imgRight.setVisibility(View.INVISIBLE);
                evaluatListFragment = (EvaluatListFragment) FragmentUtils.getEvaluatListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, evaluatListFragment).commitAllowingStateLoss();
                break;
            case 9:
                title = "学生选择";
                imgRight.setVisibility(View.INVISIBLE);
                // Student selection replaces the icon with a save label and is the only page that
                // enables the right area, whose tap calls studentSelectFragment.save.
                txtRight.setText("保存");
                lyRight.setEnabled(true);
                // WEEK is read with getInt, so a missing key yields 0.
                studentSelectFragment= (StudentSelectFragment) FragmentUtils.getStudentSelectFragment(getIntent().getExtras().getInt("WEEK"));
                fragmentManager.beginTransaction().replace(R.id.fl, studentSelectFragment).commitAllowingStateLoss();
        }
        // Set after the switch so that every path, including unmatched codes, updates the header.
        txtTitle.setText(title);

    }

    /**
     * Wired to four header views by the binding class; every branch except ly_left depends on
     * pageType, which onCreate sets before any tap can arrive.
     */
    @OnClick({R.id.ly_left, R.id.img_right, R.id.ly_right, R.id.img})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A fresh bundle on each tap keeps extras from an earlier tap out of the next navigation.
        bundle = new Bundle();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.img_right) {
            // 新增
            switch (pageType.code) {
                // 班级通知
                case 2:
                    // Both add routes open the same edit screen and are told apart only by
                    // CULTUREMSGTYPE.
                    bundle.putSerializable("OPERATETYPE", OperateType.INSERT);
                    bundle.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSNOTICE);
                    ARouterUtils.navigation("/work/NoticeEditActivity", bundle);
                    break;
                // 班级风采
                case 6:
                    bundle.putSerializable("OPERATETYPE", OperateType.INSERT);
                    bundle.putSerializable("CULTUREMSGTYPE", CultureMsgType.CLASSCULTURE);
                    ARouterUtils.navigation("/work/NoticeEditActivity", bundle);
                    break;
                default:
                    // 其他
                    bundle.putSerializable("PAGETYPE", pageType);
                    // Search receives the page type and the original PAGEREQ so it can query the
                    // same list; PAGEREQ is null for pages launched without it.
                    bundle.putSerializable("PAGEREQ", getIntent().getExtras().getSerializable("PAGEREQ"));
                    ARouterUtils.navigation("/main/SearchActivity", bundle);
                    break;
            }
        } else if (id == R.id.ly_right) {
            // Reachable only after case 9 has created this fragment, because lyRight stays
            // disabled on every other page.
            studentSelectFragment.save();
        } else if (id == R.id.img) {
            // setPage makes the middle icon visible for codes 2 and 6, where it takes over the
            // search action from the right icon.
            bundle.putSerializable("PAGETYPE", pageType);
            bundle.putSerializable("PAGEREQ", getIntent().getExtras().getSerializable("PAGEREQ"));
            ARouterUtils.navigation("/main/SearchActivity", bundle);
        }
    }


}
