/*
 * Base screen for the app's activities. In onCreate it styles the system bars by comparing its own
 * class with the login, welcome and main classes from the app module service, builds UiHelp and
 * CommonDialog, and adds itself to AppManager. EventBus is registered in onStart and dropped in
 * finish or onDestroy. While registered, NetworkChangeEvent adds or removes an optional tip view
 * in the window manager. Successful JSON callbacks go through ResponseAopAspect's around advice,
 * whose closure ends in requestJsonOnSucceedBody closing both progress dialogs. Touch dispatch
 * hides the keyboard on taps outside the focused EditText, and getResources pins the configuration
 * to defaults.
 */
package cn.cyveren.com.liblibrary.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.aspect.ResponseAopAspect;
import cn.cyveren.com.liblibrary.httputils.ICallBackJson;
import cn.cyveren.com.liblibrary.httputils.NetRequest;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.CommonDialog;
import cn.cyveren.com.liblibrary.utils.SharedPreferencesUtil;
import cn.cyveren.com.liblibrary.utils.time.TimeSelectUntil;
import cn.cyveren.com.liblibrary.utils.toast.ToastUtils;
import cn.cyveren.com.liblibrary.widget.dialog.LoadingDialog;
import cn.branonex.com.uibase.entity.BasePageListRes;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.PageReq;
import cn.branonex.com.uibase.event.NetworkChangeEvent;
import cn.branonex.com.uibase.provider.activity.IAppModuleActivityService;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@SuppressLint("NewApi")
public abstract class BaseActivity extends AppCompatActivity implements ICallBackJson,
        View.OnKeyListener, NetRequest, CustomAdapt {

    private static final String TAG = "BaseActivity";
    /**
     * Describes requestJsonOnSucceed once for the whole class; the static initializer fills it,
     * and every per-call join point is built from it.
     */
    private static JoinPoint.StaticPart requestJsonOnSucceedStaticPart = null;
    protected PackageManager pm;
    protected PackageInfo pinfo;
    protected UiHelp uihelp;
    protected CommonDialog commonDialog;
    WindowManager mWindowManager;
    WindowManager.LayoutParams mLayoutParams;
    View mTipView;
    protected Animation shake;
    protected SharedPreferencesUtil shareUtil;
    protected final int STATE_BAR_SHOW = 1001, STATE_BAR_HIDE = 1002;
    private static Toast toast = null;
    /**
     * Created lazily on the first showProDialog and reused after that, so it stays null until then
     * and every dismissal checks for null.
     */
    private LoadingDialog proDialog;
    protected BaseResponse baseResponse;
    protected BasePageListRes pageListRes;
    String model = Build.MODEL;// 机型
    String release = Build.VERSION.RELEASE;// 安卓版本
    /**
     * Read by hasNetWork; when false, network events change nothing on screen.
     */
    protected boolean mCheckNetWork = true;
    protected PageReq pageReq = new PageReq();

    static {
        // Must run before any requestJsonOnSucceed call, because every join point is built from
        // the static part set here.
        initJoinPoints();
    }

    // Static join point used by ResponseAopAspect around requestJsonOnSucceed
    private static void initJoinPoints() {
        Factory factory = new Factory("BaseActivity.java", BaseActivity.class);
        // The signature names the parameters json and msgFlag, so the aspect sees their names and
        // types next to the argument values.
        requestJsonOnSucceedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestJsonOnSucceed", "cn.cyveren.com.liblibrary.base.BaseActivity",
                        "java.lang.String:int", "json:msgFlag", "", "void"), 188);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initImmersionBar();
        // The framework accepts requestWindowFeature only before content is added, so subclasses
        // must call super.onCreate before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        pm = getPackageManager();
        // Forces light mode for the whole app, not just this screen, each time any screen is
        // created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        try {
            // If the lookup fails, pinfo stays null and any code reading it must allow for that.
            pinfo = pm.getPackageInfo(getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (uihelp == null) {
            uihelp = new UiHelp(this);
        }

        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        // Puts this screen on the AppManager stack; finish takes it off again.
        addActivity();
    }

    public void initImmersionBar() {
        // Looks up the module service for each comparison and matches exact classes, so a subclass
        // of the login screen falls through to the default branch.
        if (getClass() == ((IAppModuleActivityService) ARouterUtils.navigation(IAppModuleActivityService.class)).getLoginActivityClass()
                || getClass() == ((IAppModuleActivityService) ARouterUtils.navigation(IAppModuleActivityService.class)).getWelcomeActivityClass()) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        } else if (getClass() == ((IAppModuleActivityService) ARouterUtils.navigation(IAppModuleActivityService.class)).getMainActivityClass()) {
            // The main screen keeps dark status text over its own content, with no status bar
            // color or fitsSystemWindows.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.black).init();
        } else {
            // Every other screen gets the base-colored bar, content padded below it, and
            // keyboardEnable so the layout adjusts when the keyboard opens.
            ImmersionBar.with(this)
                    .statusBarDarkFont(true, 0.2f)
                    .statusBarColor(R.color.base_color).fitsSystemWindows(true)
                    .keyboardEnable(true)
                    .navigationBarColor(R.color.black).init();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground; the isRegistered
        // check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    protected String getJsonStringByObject(Object object) {
        return JSON.toJSONString(object);
    }

    protected <T> T getTByJsonString(String json, Class<?> clazz) {
        // Unchecked cast: the caller picks T, so a mismatch with clazz fails only at the
        // assignment, with a ClassCastException.
        return (T) JSON.parseObject(json, clazz);
    }

    protected <T> T getByJsonString(String json, TypeReference<T> typeReference) {
        // TypeReference keeps generic arguments, such as the element type of a list, which a plain
        // Class cannot carry.
        return JSON.parseObject(json, typeReference);
    }


    @Override
    public void requestJsonOnError(int msgFlag) {
        // Closes both the UiHelp progress dialog and the LoadingDialog and shows a fixed failure
        // message; msgFlag is not used.
        uihelp.cancleProgressDialog();
        ToastorByLong("信息获取失败");
        dissmissProDialog();
    }

    /**
     * Runs when the aspect proceeds. json and msgFlag are not used here; it only closes both
     * progress dialogs.
     */
    static final void requestJsonOnSucceedBody(BaseActivity activity, String json, int msgFlag, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        activity.uihelp.cancleProgressDialog();
    }

    @Override
    public void requestJsonOnSucceed(String json, int msgFlag) {
        try {
            // Packs this activity, the JSON and the boxed flag into a join point so the aspect can
            // read the call's arguments.
            JoinPoint joinPoint = Factory.makeJP(requestJsonOnSucceedStaticPart, this, this, json,
                    Conversions.intObject(msgFlag));
            ResponseAopAspect aspect = ResponseAopAspect.aspectOf();
            // Order matters: the closure reads slot 0 as the activity, 1 as json, 2 as the flag
            // and 3 as the join point.
            Object[] args = {this, json, Conversions.intObject(msgFlag), joinPoint};
            // The advice decides whether and when the closure runs; if it never proceeds, the
            // dialogs stay open.
            aspect.aroundResponseAop(new RequestJsonOnSucceedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the advice pass up unchanged, even though this override
            // declares no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    protected void ToastorByLong(String s) {
        // Null or empty messages are dropped without a toast.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        uihelp.getToastor().showSingleLongToast(s);
    }

    public boolean ToastorByShort(String s) {
        // Returns false whether or not anything was shown.
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        uihelp.getToastor().showSingleLongToast(s);
        return false;
    }

    protected void showProDialog() {
        showProDialog("正在加载中，请稍后...");
    }

    protected void showProDialog(String text) {
        if (proDialog == null) {
            proDialog = new LoadingDialog(this);
            // Not cancelable, so the back key cannot close it; only dissmissProDialog closes it,
            // and onStop and the JSON callbacks call that.
            proDialog.setCancelable(false);
        }
        proDialog.show();
    }

    public void dissmissProDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (proDialog != null && proDialog.isShowing())
            proDialog.dismiss();

    }

    /**
     * Returns true for null or empty text and shows msg only when isShow is set; for example,
     * isEmpty("", true, m) toasts m and returns true.
     */
    public boolean isEmpty(CharSequence text, boolean isShow, String msg) {
        if (TextUtils.isEmpty(text)) {
            if (isShow)
                ToastorByLong(msg);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down is handled, so each press hides the keyboard once and ACTION_UP passes
        // through.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_SEARCH: // 软键盘回车键
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(this.getWindow().getDecorView()
                            .getWindowToken(), 0);
                    // Returning true consumes the enter, center and search keys so the view does
                    // not also act on them.
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public static String getIMEI(Context context) {
        // Starts empty, so the caller gets an empty string when the permission is missing or the
        // lookup throws.
        String deviceId = "";
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            try {

                TelephonyManager tm = (TelephonyManager) context.getSystemService
                        (Context.TELEPHONY_SERVICE);

                deviceId = tm.getDeviceId();
                // An empty result and the one fixed value checked below are both reported as "0".
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = "0";
                }
                if (deviceId.equals("000000000000000")) {
                    deviceId = "0";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //权限还没有授予
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                    Manifest.permission.READ_PHONE_STATE)) {
                Toast.makeText(context, "若不通过此权限则无法联网请求", Toast.LENGTH_LONG).show();
            }

        }
        return deviceId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared toast helper whenever any screen is destroyed.
        ToastUtils.reset();
        // A screen destroyed without finish(), e.g. when it is recreated, stops getting events too.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    //***********************************************************************************************

    /**
     * 添加Activity到堆栈
     */
    public void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 将当前Activity推出栈
     */
    public void removeActivity() {
        // Finishes whatever activity is on top of the AppManager stack, which need not be this
        // one.
        AppManager.getAppManager().currentActivity().finish();
    }

    /**
     * 退出栈中所有Activity
     */
    public void removeALLActivity() {
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Requests two collections around a finalization pass, so objects released by finalizers can
     * be reclaimed in the second one; the VM may ignore these requests.
     */
    void gcAndFinalize() {
        final Runtime runtime = Runtime.getRuntime();
        runtime.gc();
        runtime.runFinalization();
        runtime.gc();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the loading dialog whenever the screen leaves view.
        dissmissProDialog();
    }

    @Override
    public void finish() {
        super.finish();
        // Resets the shared time picker state on every finish.
        TimeSelectUntil.reset();
        AppManager.getAppManager().finishActivity(this);
        // The tip view was added straight to the window manager, so it has to be removed here; the
        // parent check skips a view that was never added.
        if (mTipView != null && (mTipView.getParent() != null))
            mWindowManager.removeView(mTipView);
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers NetworkChangeEvent on the main thread to methods with this name, and the
     * window manager calls in hasNetWork need that thread.
     */
    public void onEventMainThread(NetworkChangeEvent event) {
        hasNetWork(event.isConnected);
    }

    private void hasNetWork(boolean isNetConnect) {

        // When checking is on, a disconnect shows mTipView if a subclass set it. The parent check
        // keeps the tip from being added twice.
        if (isCheckNetWork()) {
            if (isNetConnect) {
                if (mTipView != null && (mTipView.getParent() != null)) {
                    mWindowManager.removeView(mTipView);
                }
            } else {
                if (mTipView != null && mTipView.getParent() == null) {
                    mWindowManager.addView(mTipView, mLayoutParams);
                }
            }
        }
    }

    public void setCheckNetWork(boolean checkNetWork) {
        mCheckNetWork = checkNetWork;
    }

    public boolean isCheckNetWork() {
        return mCheckNetWork;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on ACTION_DOWN, so the keyboard hides once per tap, before the event
        // reaches any view.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            // Returns false for a null or non-EditText focus, so view is never null when
            // hideKeyboard is reached.
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，
     * 因此当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            // For example, an EditText at (100, 200) sized 300x50 spans x 100 to 400 and y 200 to
            // 250. A tap at (150, 220) keeps the keyboard, and one at (150, 300) hides it.
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The comparisons are strict, so a tap exactly on the edge counts as outside.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {

                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        // Runs on every call, updating the resources with a default configuration so the font
        // scale stays at its default whatever the system setting is.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();//设置默认
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Override
    public boolean isBaseOnWidth() {
        // AutoSize scales by height here: the 667 from getSizeInDp spans the screen height, so a
        // screen 1334px tall gets a density of 2.
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    public void sendToNet(Object request, String ServiceURL, int msgFlag, ICallBackJson callBackJson) {

    }

    /**
     * Also empty; subclasses must override it for GET-style requests to do anything.
     */
    public void getToNet(Map<String, Object> requestParam, String ServiceURL, int msgFlag, ICallBackJson callBackJson) {

    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T has no effect at runtime, so the original throwable is thrown as it is;
        // the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
