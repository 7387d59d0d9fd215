/*
 * Base fragment that gives subclasses a shared set of tools: it captures the context, shows
 * toasts, a loading dialog and notice dialogs, starts activities with a slide animation, parses
 * JSON and holds paging request state. Every lifecycle callback it overrides is also passed to an
 * ImmersionProxy, so status-bar handling follows the fragment's visibility. The context is taken
 * in onAttach, and onCreate and onActivityCreated fall back to getActivity when it is still null.
 * UiHelp and the dialogs are built in onCreate, so any helper that uses uihelp needs onCreate to
 * have run first. A successful JSON response goes through ResponseAopAspect's around advice, which
 * wraps the body that hides the dialogs in a closure.
 */
package cn.cyveren.com.liblibrary.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.aspect.ResponseAopAspect;
import cn.cyveren.com.liblibrary.httputils.ICallBackJson;
import cn.cyveren.com.liblibrary.httputils.NetRequest;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.CommonDialog;
import cn.cyveren.com.liblibrary.utils.SharedPreferencesUtil;
import cn.cyveren.com.liblibrary.widget.dialog.LoadingDialog;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.gyf.immersionbar.components.ImmersionProxy;

import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class BaseV4Fragment extends Fragment implements ICallBackJson, NetRequest, CustomAdapt,ImmersionOwner {
    /**
     * Set in onAttach and set again from mContext in onActivityCreated; the startNextActivity
     * overloads that take finish use it to close the host.
     */
    protected Activity activity;
    public UiHelp uihelp;
    /**
     * Null until the first showProDialog call, then reused.
     */
    private LoadingDialog proDialog;
    protected  int[] SendHttp = {1,2,3,4,5,6,7};
    protected Context mContext;
    protected SharedPreferencesUtil shareUtil;
    protected BasePageListRes pageListRes;
    /**
     * Created along with the fragment so subclasses can fill in paging fields; onCreate sets its
     * class id when a user is logged in.
     */
    protected PageReq  pageReq = new PageReq();
    protected BaseResponse baseResponse;
    protected CommonDialog commonDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionProxy.onCreate(savedInstanceState);
        // Built from mContext as it is before the fallback below; onAttach has normally set it by
        // this point.
        shareUtil =  new SharedPreferencesUtil(mContext);
        // Fallback for when onAttach did not set the context; getActivity returns the host once
        // the fragment is attached.
        if (mContext==null){
            mContext=getActivity();
        }
        // Each helper is created only once, even if onCreate runs again for this instance.
        if (uihelp==null){
            uihelp=new UiHelp(mContext);
        }
        if (commonDialog == null) {
            commonDialog = new CommonDialog(mContext);
        }

        // The class id is copied only when a user is logged in and current class info exists;
        // intValue narrows the id to int.
        if (AopUtil.getInstance().isLogin()){
            //TODO 这里将班级的id赋值给pageReq.classId 自己组件需要的时候应该赋值
            if (AopUtil.getInstance().getCurrClassInfo()!=null){
                pageReq.setClassId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
            }
        }
        //每次启动强制默认为非夜间模式
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate
                .MODE_NIGHT_NO);
    }

    /**
     * This Activity overload is where the context is first captured; both fields point to the same
     * host.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        this.activity = activity;
        getContextBy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the fragment stops, so it does not stay on screen over
        // another page.
        dissmissProDialog();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImmersionProxy.onActivityCreated(savedInstanceState);
        getContextBy();
        // The cast assumes mContext is an Activity; any other Context throws ClassCastException
        // here.
        activity= (Activity) mContext;

    }

    @Override
    public void onResume() {
        super.onResume();
        mImmersionProxy.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mImmersionProxy.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mImmersionProxy.onHiddenChanged(hidden);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mImmersionProxy.onConfigurationChanged(newConfig);

    }

    /**
     * 若上下文为空则取所在的Activity
     */
    private void getContextBy() {
        if (mContext==null){
            mContext=getActivity();
        }
    }

    protected <T> T getTByJsonString(String jsonString, Class<?> clazz) {
        // Parses into the given runtime class and casts to the caller's type without a check, so a
        // mismatch shows up as a ClassCastException where the result is used.
        return (T) JSON.parseObject(jsonString, clazz);
    }

    /**
     * Use this form for generic targets such as lists, because a TypeReference keeps type
     * arguments that a Class loses.
     */
    protected <T> T getByJsonString(String jsonString, TypeReference<T> typeReference) {
        return JSON.parseObject(jsonString, typeReference);
    }

    public String getURL(String httpOrHttps, String completeUrl, String url) {
        // Only the exact flag "S" is inserted between the two parts: getURL("S", "ab", "/c") gives
        // "abS/c", and any other flag gives "ab/c"; a null flag throws.
        if (httpOrHttps.equals("S")) {
            return completeUrl + httpOrHttps + url;
        }
        return completeUrl + url;
    }

    @Override
    public void requestJsonOnError(int errorCodeOrMsgFlag) {
        // Clears both the loading dialog and the UiHelp progress dialog, then shows a long
        // no-network toast followed by a short failure toast.
        dissmissProDialog();
        uihelp.cancleProgressDialog();
        uihelp.toastNotNetwork();
        ToastorByShort("获取信息失败");
    }

    @Override
    public void sendToNet(Object sendParams, String service  ,int sendHttp, ICallBackJson iCallBackJson) {

    }


    public void getToNet(Map<String, Object> params, String service , int sendHttp, ICallBackJson iCallBackJson) {

    }

    public void startNextActivity(Bundle bundle, Class<?> desClass) {
        Intent intent = new Intent(mContext, desClass);
        // bundle may be null, and then the intent carries no extras; the animation is applied
        // right after the start so it belongs to this transition.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getOverridePendingTransition();
    }

    public void startNextActivity(Bundle bundle, Class<?> desClass,Boolean finish) {
        Intent intent = new Intent(mContext, desClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        getOverridePendingTransition();
        // finish is unboxed, so null throws here; true closes the host activity after the new one
        // has been started.
        if (finish){
            activity.finish();
        }
    }

    public void startNextActivity(Class<?> desClass) {
        Intent intent = new Intent(mContext, desClass);
        startActivity(intent);
        getOverridePendingTransition();
    }

    public void startNextActivity(Class<?> desClass,Boolean finish) {
        Intent intent = new Intent(mContext, desClass);
        startActivity(intent);
        getOverridePendingTransition();
        if (finish){
            activity.finish();
        }
    }

    /**
     * Must run after startActivity; it casts mContext to Activity and sets the right-to-left enter
     * and exit animations.
     */
    void getOverridePendingTransition(){

        ((Activity)mContext).overridePendingTransition(R.anim.enter_righttoleft, R.anim.exit_righttoleft);
    }
    protected void ToastorByLong(String stringContent) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        uihelp.getToastor().showLongToast(stringContent);
    }

    protected void ToastorByShort(String stringContent) {
        if (TextUtils.isEmpty(stringContent)) {
            return;
        }
        uihelp.getToastor().showToast(stringContent);
    }

    protected void ToastorByShort(int stringContent) {
        // Looks up the string resource first, then goes through the same empty check.
        ToastorByShort(getString(stringContent));
    }

    protected void showProDialog() {

        showProDialog("正在加载中，请稍后...");
    }

    protected void showProDialog(String showMessage) {

        // The dialog is created once and left cancelable; the isShowing check keeps repeated calls
        // from showing it twice.
        if (proDialog == null) {

            proDialog = new LoadingDialog(mContext);
            proDialog .setCancelable(true);
        }
        if (!proDialog.isShowing()) {
            proDialog.show();
        }
    }
    protected void dissmissProDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (proDialog != null) {
            if (proDialog.isShowing()){
                proDialog.dismiss();
            }
        }
    }
    @Override
    public float getSizeInDp() {
        // Because isBaseOnWidth returns false, screen adaptation scales by height against a design
        // height of 667dp.
        return 667;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mImmersionProxy.setUserVisibleHint(isVisibleToUser);

    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    public void onLazyBeforeView() {

    }

    /**
     * 在这里实现Fragment数据的懒加载.
     */
    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    /**
     * Field initializers run in the constructor, so the proxy exists before any of the lifecycle
     * callbacks above use it, even though it is declared down here.
     */
    private ImmersionProxy mImmersionProxy = new ImmersionProxy(this);

    /**
     * Callback run when the notice dialog's confirm button is pressed.
     */
    public interface NoticeDialogOkClickEvent {
        void okClick();
    }

    protected void showNoticeDialog(String dialogContent, String okContent, Boolean noCancel, String cancelContent, final NoticeDialogOkClickEvent noticeDialogOkClickEvent, int okTextColor, int cancleTextColor) {

        // A new local dialog is made on each call; the commonDialog field is not touched here.
        final CommonDialog commonDialog = new CommonDialog(mContext);
        // The dialog is shown first, and its texts, buttons and colours are then set while it is
        // visible.
        commonDialog.show();
        commonDialog.setCancel(noCancel, cancelContent);
        // Together with the outside-touch setting below, this stops the back key and outside
        // touches from closing the dialog.
        commonDialog.setCancelable(false);
        commonDialog.setDialogText(dialogContent);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.setDialog_text(okContent);
        // A colour of 0 keeps the dialog's default colour.
        if (okTextColor!=0){
            commonDialog.setOkTextColor(okTextColor);
        }
        if (cancleTextColor!=0){
            commonDialog.setCancelTextColor(cancleTextColor);
        }
        commonDialog.setBtnOnClick(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The callback may be null; the dialog is dismissed after it either way.
                if (noticeDialogOkClickEvent!=null) {
                    noticeDialogOkClickEvent.okClick();
                }
                commonDialog.dismiss();
            }
        });
        commonDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
    }

    protected void showNoticeDialog(String dialogContent, String okContent, Boolean noCancel, String cancelContent, NoticeDialogOkClickEvent noticeDialogOkClickEvent, int okTextColor) {
        // Passes 0 as the cancel colour, keeping its default.
        showNoticeDialog(dialogContent, okContent, noCancel, cancelContent, noticeDialogOkClickEvent, okTextColor, 0);

    }

    protected void showNoticeDialog(String dialogContent, String okContent, String cancelContent, NoticeDialogOkClickEvent noticeDialogOkClickEvent, int cancelTextColor) {
        // Always passes noCancel as true and keeps the confirm colour at its default.
        showNoticeDialog(dialogContent, okContent, true, cancelContent, noticeDialogOkClickEvent, 0, cancelTextColor);

    }

    private void hideKeyboard(IBinder token) {
        // A null window token does nothing; otherwise the host activity's input method manager
        // hides the keyboard.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因为当用户点击EditText时没必要隐藏
     *
     * @param v
     * @param event
     * @return
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Null or non-EditText views return false. Example: an EditText at window position (100,
        // 200) sized 300 by 50 spans x 100–400 and y 200–250, so a touch at (150, 220) returns
        // false and one at (50, 220) returns true; the comparisons are strict, so a touch exactly
        // on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    /**
     * Describes the execution of requestJsonOnSucceed; the static initializer fills it before any
     * instance exists.
     */
    private static JoinPoint.StaticPart requestJsonOnSucceedJoinPoint = null;

    /**
     * Aspect representing the cross cutting-concern: ResponseAopAspect
     */
    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        try {
            ResponseAopAspect aspect = ResponseAopAspect.aspectOf();
            // Builds a join point holding this fragment, json and the boxed msgFlag, wraps the
            // body in a closure with the same values and passes it to the aspect's around advice;
            // the body runs only if the advice proceeds.
            JoinPoint joinPoint = Factory.makeJP(requestJsonOnSucceedJoinPoint, this, this, json, Conversions.intObject(msgFlag));
            aspect.aroundResponseAop(new FragmentRequestJsonOnSucceedClosure(new Object[]{this, json, Conversions.intObject(msgFlag), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the advice, checked or not, is rethrown unchanged.
            throw rethrow(throwable);
        }
    }

    /**
     * Body of requestJsonOnSucceed: hides the loading dialog and the UiHelp progress dialog.
     */
    static final void requestJsonOnSucceedBody(BaseV4Fragment fragment, final String json, int msgFlag, JoinPoint joinPoint) {
        fragment.dissmissProDialog();
        fragment.uihelp.cancleProgressDialog();
    }

    /**
     * 不声明受检异常而原样抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site, so a checked exception escapes
        // without a throws clause; the method never returns, and its return type only lets callers
        // write throw.
        throw (T) throwable;
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("BaseV4Fragment.java", BaseV4Fragment.class);
        // Signature of the public void requestJsonOnSucceed(String json, int msgFlag) execution
        // that the join point reports to the aspect.
        requestJsonOnSucceedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "requestJsonOnSucceed", "cn.cyveren.com.liblibrary.base.BaseV4Fragment", "java.lang.String:int", "json:msgFlag", "", "void"), 173);
    }

    static {
        // Runs when the class loads, so the static join point is ready before the first response
        // arrives.
        initJoinPoints();
    }

}
