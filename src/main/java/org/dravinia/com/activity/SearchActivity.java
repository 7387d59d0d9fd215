/*
 * Serves search for several list pages. onCreate reads the PAGETYPE extra, then setPage puts the
 * matching list fragment in the frame and keeps it in a field. Each search passes the keyword to
 * that same fragment through seach. Both methods switch on the same nine codes, so a new page type
 * needs a case in each. Searches start from the keyboard action, the cancel text or the clean
 * icon, and an empty box sends null rather than an empty string.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.branonex.com.uibase.config.FragmentUtils;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.enums.PageType;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.dravinia.com.person.fragment.SchoolListFragment;
import org.dravinia.com.person.fragment.StudentListFragment;
import org.dravinia.com.work.fragment.ApplyListFragment;
import org.dravinia.com.work.fragment.AttendanceListFragment;
import org.dravinia.com.work.fragment.ClassCultureListFragment;
import org.dravinia.com.work.fragment.ClassNoticeListFragment;
import org.dravinia.com.work.fragment.LeaveListFragment;
import org.dravinia.com.work.fragment.NewListFragment;
import org.dravinia.com.work.fragment.SchoolNoticeListFragment;

@Route(path = "/main/SearchActivity")
public class SearchActivity extends BaseActivity {
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.edt_seach)
    EditText edtSeach;
    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Only the field for the current page type is ever set; the others stay null for the
     * activity's whole life.
     */
    private LeaveListFragment leaveListFragment;
    private ApplyListFragment applyListFragment;
    private SchoolListFragment schoolListFragment;
    private SchoolNoticeListFragment schoolNoticeListFragment;
    private ClassCultureListFragment classCultureListFragment;
    private ClassNoticeListFragment classNoticeListFragment;
    private NewListFragment newListFragment;
    private FragmentManager fragmentManager;
    private AttendanceListFragment attendanceListFragment;
    private StudentListFragment studentListFragment;
    /**
     * Read once in onCreate and never changed afterwards, so setPage and seach always pick the
     * same fragment field.
     */
    PageType pageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();

        // The extras must hold PAGETYPE; codes 3 and 7 also read a PageReq under PAGEREQ, which
        // their fragments are built from.
        pageType = (PageType) getIntent().getExtras().getSerializable("PAGETYPE");
        edtSeach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_UNSPECIFIED triggers a search; other action ids such as search
                // or done pass through untouched.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard(getWindow().getDecorView().getWindowToken());

                    // The keyboard is hidden first, and blank text becomes null, so fragments
                    // receive either null or a non-empty keyword.
                    seach(TextUtils.isEmpty(edtSeach.getText())?null:edtSeach.getText().toString());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        setPage(pageType);
    }

    /**
     * Puts exactly one list fragment in place of any restored one and keeps it in the field that
     * seach uses. A code not listed
     * here adds nothing.
     */
    private void setPage(PageType pageType) {

        // Example: code 7 reads PAGEREQ from the extras, builds a LeaveListFragment with it and
        // replaces whatever fragment R.id.fl holds. Codes 3 and 7 are the only ones that take
        // PAGEREQ.
        switch (pageType.code) {
            case 1:
                // The cast expects FragmentUtils to return exactly this fragment class; any other
                // type throws ClassCastException here.
                studentListFragment = (StudentListFragment) FragmentUtils.getStudentListFragment();
                // commitAllowingStateLoss does not throw if state is already saved, but the
                // change can then be lost.
                fragmentManager.beginTransaction().replace(R.id.fl, studentListFragment).commitAllowingStateLoss();
                break;
            case 7:
                leaveListFragment = (LeaveListFragment) FragmentUtils.getLeaveListFragment((PageReq) getIntent().getExtras().getSerializable("PAGEREQ"));
                fragmentManager.beginTransaction().replace(R.id.fl, leaveListFragment).commitAllowingStateLoss();
                break;
            case 10:
                applyListFragment = (ApplyListFragment) FragmentUtils.getApplyListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, applyListFragment).commitAllowingStateLoss();
                break;

            case 12:
                schoolListFragment = (SchoolListFragment) FragmentUtils.getSchoolListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, schoolListFragment).commitAllowingStateLoss();
                break;

            case 4:
                schoolNoticeListFragment = (SchoolNoticeListFragment) FragmentUtils.getSchoolNoticeListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, schoolNoticeListFragment).commitAllowingStateLoss();
                break;
            case 5:
                newListFragment = (NewListFragment) FragmentUtils.getNewListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, newListFragment).commitAllowingStateLoss();
                break;
            case 6:
                classCultureListFragment = (ClassCultureListFragment) FragmentUtils.getClassCultureListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, classCultureListFragment).commitAllowingStateLoss();
                break;
            case 2:
                classNoticeListFragment = (ClassNoticeListFragment) FragmentUtils.getClassNoticeListFragment();
                fragmentManager.beginTransaction().replace(R.id.fl, classNoticeListFragment).commitAllowingStateLoss();
                break;
            case 3:
                attendanceListFragment = (AttendanceListFragment) FragmentUtils.getAttendanceListFragment((PageReq) getIntent().getExtras().getSerializable("PAGEREQ"));
                fragmentManager.beginTransaction().replace(R.id.fl, attendanceListFragment).commitAllowingStateLoss();
                break;
        }
    }

    public void seach(String s) {
        // Calls setKeyWord on the field that setPage filled for the same code, so it must not run
        // before setPage.
        switch (pageType.code){
            case 1:
                studentListFragment.setKeyWord(s);
                break;
            case 7:
                leaveListFragment.setKeyWord(s);
                break;
            case 10:
                applyListFragment.setKeyWord(s);
                break;

            case 12:
                schoolListFragment.setKeyWord(s);
                break;

            case 4:
                schoolNoticeListFragment.setKeyWord(s);
                break;
            case 5:
                newListFragment.setKeyWord(s);
                break;
            case 6:
                classCultureListFragment.setKeyWord(s);
                break;
            case 2:
                classNoticeListFragment.setKeyWord(s);
                break;
            case 3:
                attendanceListFragment.setKeyWord(s);
                break;
        }
    }

    @OnClick({R.id.img_clean, R.id.img_left, R.id.txt_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_clean:
                // Clearing the text raises no editor action, so seach(null) is sent right after to
                // reset the list's keyword.
                edtSeach.setText(null);
                seach(null);

                break;
            case R.id.img_left:
                finish();
                break;
            case R.id.txt_cancel:
                // Cancel runs a search with the current text rather than closing the screen; only
                // img_left finishes the activity.
                hideKeyboard(getWindow().getDecorView().getWindowToken());

                seach(TextUtils.isEmpty(edtSeach.getText())?null:edtSeach.getText().toString());
                break;
        }
    }
}
