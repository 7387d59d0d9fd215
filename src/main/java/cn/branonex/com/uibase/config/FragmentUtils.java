/*
 * Creates the app's list and picker fragments through ARouter by paths from RouteUtils. Each
 * method casts the object navigation() returns to a Fragment and, for some screens, attaches a
 * Bundle of arguments before returning it. The Bundle keys written here must match the keys the
 * target fragments read. Methods whose screen needs no input return the routed fragment with no
 * arguments set.
 */
package cn.branonex.com.uibase.config;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.enums.UpLoadFileType;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.Serializable;
import java.util.List;

public class FragmentUtils{


    public static Fragment getAddPhotoFragment(int power, UpLoadFileType type) {
        return getAddPhotoFragment(power,type,null);
    }

    /**
     * The list goes in under key list only when it holds items, so null and empty look the same to
     * the fragment; the cast to Serializable throws ClassCastException for a list class that
     * doesn't implement it.
     */
    public static Fragment getAddPhotoFragment(int power, UpLoadFileType type, List<UploadRes> uploadResList) {
        Bundle data=new Bundle();
        Fragment fragment= (Fragment) ARouter.getInstance().build(RouteUtils.ADD_PHOTO_FGT).navigation();
        if (uploadResList!=null&&uploadResList.size()>0)
            data.putSerializable("list",(Serializable) uploadResList);
        data.putInt("power", power);
        // Stores the enum's numeric code rather than the enum, so the fragment has to map the int
        // back; a null type throws NullPointerException here.
        data.putInt("type",type.code);
        fragment.setArguments(data);
        return fragment;
    }

    public static Fragment getStudentSelectFragment(int weekDay) {
        Fragment fragment=(Fragment) ARouter.getInstance().build(RouteUtils.STUDENTS_SELECT_LIST_FGT).navigation();
        Bundle bundle=new Bundle();
        bundle.putInt("weekDay",weekDay);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment getStudentListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.STUDENT_LIST_FGT).navigation();
    }

    public static Fragment getEvaluatListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.EVALUAT_LIST_FGT).navigation();
    }

    /**
     * The given PageReq is stored under PAGEREQ as is, null included, unlike getNewListFragment,
     * which substitutes a default.
     */
    public static Fragment getAttendanceListFragment(PageReq pageReq) {
        Fragment fragment=(Fragment) ARouter.getInstance().build(RouteUtils.ATTENDANCE_LIST_FGT).navigation();
        Bundle bundle=new Bundle();
        bundle.putSerializable("PAGEREQ",pageReq);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment getApplyListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.APPLY_LIST_FGT).navigation();
    }

    public static Fragment getClassCultureListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.CLASS_CULTURE_LIST_FGT).navigation();
    }

    public static Fragment getClassNoticeListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.CLASS_NOTICE_LIST_FGT).navigation();
    }

    public static Fragment getLeaveListFragment(PageReq pageReq) {
        Fragment fragment=(Fragment) ARouter.getInstance().build(RouteUtils.LEAVE_LIST_FGT).navigation();
        Bundle bundle=new Bundle();
        bundle.putSerializable("PAGEREQ",pageReq);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment getNewListFragment() {
        return getNewListFragment(null);
    }

    public static Fragment getNewListFragment(PageReq pageReq) {
        Fragment fragment=(Fragment) ARouter.getInstance().build(RouteUtils.NEW_LIST_FGT).navigation();
        // Swaps a null request for a fresh PageReq, so this fragment always finds a PAGEREQ
        // argument; the no-argument overload relies on this.
        if (pageReq == null) pageReq=new PageReq();
        Bundle bundle=new Bundle();
        bundle.putSerializable("PAGEREQ",pageReq);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment getSchoolNoticeListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.SCHOOL_NOTICE_LIST_FGT).navigation();
    }

    public static Fragment getSchoolListFragment() {
        return (Fragment) ARouter.getInstance().build(RouteUtils.SCHOOL_LIST_FGT).navigation();
    }
}
