/*
 * Posts a request for every method annotated with Post and runs that method only later, from the
 * network callback, with the server's reply as its last argument. The URL is AopUtil's base URL
 * plus the annotation's url. The first argument is sent as a JSON body through OkGo, with
 * platform, version and Authorization headers. The reply code decides what happens next: the
 * method runs, or the app shows a toast or dialog, logs out, changes screen or starts an update. A
 * failed request still runs the method, with a made-up BaseResponse holding the error. The package
 * info and helpers are read once, when the class loads, and every call shares them.
 */
package cn.cyveren.com.liblibrary.aspect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.ApkModel;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.CommonDialog;
import cn.cyveren.com.liblibrary.utils.SharedPreferencesUtil;
import cn.cyveren.com.liblibrary.utils.ToastUtil;
import cn.cyveren.com.liblibrary.utils.apkversion.ApkUpdataUntil;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class PostAspect {
    /**
     * Shared state is built at class load from the BaseApplication instance, so that instance must
     * exist before this class is first touched.
     */
    protected static SharedPreferencesUtil shareUtil = new SharedPreferencesUtil(BaseApplication.getInstances());
    protected static PackageManager pm = BaseApplication.getInstances().getPackageManager();
    protected static PackageInfo pinfo = null;

    static {
        // The package info is read once here, and its versionCode and versionName become headers
        // on every advised request. On NameNotFoundException the stack trace is printed and pinfo
        // stays null.
        try {
            pinfo = pm.getPackageInfo(BaseApplication.getInstances().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is the single aspect instance, set by the static block below. initFailureCause keeps
     * whatever its construction threw.
     */
    public static PostAspect instance = null;
    private static Throwable initFailureCause;

    private static void postClinit() {
        instance = new PostAspect();
    }

    /**
     * Returns the singleton, or throws NoAspectBoundException with the recorded construction
     * failure when no instance was created.
     */
    public static PostAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("cn.cyveren.com.liblibrary.aspect.PostAspect", PostAspect.initFailureCause);
        }
        return instance;
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    static {
        try {
            postClinit();
        } catch (Throwable th) {
            initFailureCause = th;
        }
    }

    /**
     * The advice stands in for the whole call. It returns before the advised method runs, so the
     * caller gets control back at once, and the method body only runs later from the callback.
     */
    @Around("execution(* *(..)) && @annotation(cn.cyveren.com.liblibrary.aspect.Post)")
    public void aroundResponseAop(ProceedingJoinPoint joinPoint) throws Throwable {
        Signature signature = joinPoint.getSignature();
        Method method = ((MethodSignature) signature).getMethod();

        // The annotation is read from the advised method itself, wherever it is declared and
        // whether or not it is static.
        Post post = method.getAnnotation(Post.class);
        // Nothing is put between the two parts, so a base of "/api/" and a url of "user" give
        // "/api/user".
        String url = (AopUtil.getInstance().getUrl() + post.url());
        // A method with no arguments has nothing to post and is never run at all.
        if (joinPoint.getArgs()==null||joinPoint.getArgs().length<=0){
            return;
        }
        // fastjson turns the first argument into the JSON body. Caching is off, so each call goes
        // to the network. Authorization is only filled in while AopUtil reports a logged-in user.
        PostRequest<BaseResponse> baseResponseRequest=OkGo.<BaseResponse>post(url)
                .headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode))
                .headers("versionName", pinfo.versionName)
                .headers("Content-Type", "application/json")
                .cacheMode(CacheMode.NO_CACHE)
                .isMultipart(true)
                .headers("Authorization", AopUtil.getInstance().isLogin()? AopUtil.getInstance().getUserDate().getAuthorization() : null)
                .upJson(JSON.toJSONString(joinPoint.getArgs()[0]));

        baseResponseRequest
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onStart(Request<BaseResponse, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {
                        // The method only runs when the switch ends with break, which happens for
                        // codes 0 and -4. Every other branch returns without calling it.
                        BaseResponse baseResponse = response.body();
                        if (baseResponse != null) {
                            switch (baseResponse.getCode()){
                                case 0:
                                    break;
                                // Codes -3, 2 and 5 show a fixed re-login toast, clear the login
                                // through AopUtil and go to /main/login.
                                case -3:
                                case 2:
                                case 5:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast("当前账号已在其他设备登录，请重新登录");
                                    AopUtil.getInstance().setLogout();
                                    ARouterUtils.navigation("/main/login");
                                    return;
                                // Code -4 shows the server message and hides the progress dialog,
                                // then still runs the method. The cast needs the current activity
                                // to be a BaseActivity.
                                case -4:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());
                                    ((BaseActivity)AppManager.getAppManager().currentActivity()).dissmissProDialog();
                                    break;
                                // Code 4 does the same as -4, then also finishes the current
                                // activity and skips the method.
                                case 4:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());
                                    ((BaseActivity)AppManager.getAppManager().currentActivity()).dissmissProDialog();
                                    AppManager.getAppManager().currentActivity().finish();
                                    return;
                                // Code 6 opens a dialog with the server message and call and
                                // cancel buttons. The method is skipped whichever button is
                                // pressed.
                                case 6:
                                    CommonDialog commonDialog = new CommonDialog(AppManager.getAppManager().currentActivity());
                                    commonDialog.show();
                                    commonDialog.setCancel(true, "");
                                    commonDialog.setDialogText(baseResponse.getMsg());
                                    commonDialog.setDialog_text("联系客服");
                                    commonDialog.setcancelDialog_text("取消");
                                    commonDialog.setBtnOnClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commonDialog.dismiss();
                                            // Dials the number from the phone string resource.
                                            // Without CALL_PHONE permission the dialog just closes
                                            // and nothing is dialled.
                                            String phone = AppManager.getAppManager().currentActivity().getResources().getString(R.string.phone);
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                                            if (ActivityCompat.checkSelfPermission(AppManager.getAppManager().currentActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }
                                            AppManager.getAppManager().currentActivity().startActivity(intent);
                                        }
                                    });
                                    commonDialog.setCancelBtnOnClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commonDialog.dismiss();
                                            // Cancel closes every activity that AppManager tracks.
                                            AppManager.getAppManager().finishAllActivity();
                                        }
                                    });
                                    return;
                                // Code -5 clears the activity stack first, then goes to
                                // /main/MainActivity.
                                case -5:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());
                                    AppManager.getAppManager().finishAllActivity();
                                    ARouterUtils.navigation("/main/MainActivity");
                                    return;
                                // Code 1 reads data as an ApkModel and hands it to the updater. A
                                // server reply with code 1 therefore never reaches the method.
                                case 1:
                                    ApkModel apkModel = JSON.parseObject(baseResponse.getData(), ApkModel.class);
                                    ApkUpdataUntil.getInstance(AppManager.getAppManager().currentActivity()).UpdateVersion(apkModel);
                                    return;
                                // Any code not listed above is dropped silently, and the method
                                // does not run.
                                default:
                                    return;
                            }
                            // Run the annotated method with its last argument replaced by the server response
                            try {
                                // For an advised m(req, cb) the method runs as m(req,
                                // baseResponse). For a one-argument m(req) the request itself is
                                // replaced, giving m(baseResponse). Exceptions thrown by the
                                // method are printed here and go no further.
                                List list = new ArrayList();
                                for (int i = 0; i < (joinPoint.getArgs().length-1); i++) {
                                    list.add(joinPoint.getArgs()[i]);
                                }
                                list.add(baseResponse);
                                joinPoint.proceed(list.toArray());
                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        } else {
                              // A reply with a null body counts as a failure: a toast is shown and
                              // the current activity is finished, without running the method.
                              ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast("请求失败");
                              AppManager.getAppManager().currentActivity().finish();
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        super.onError(response);
                        // On failure the method still runs, with arguments swapped as in
                        // onSuccess, but the response is made up here with code 1 and the
                        // exception message. Since onSuccess never passes code 1 on, code 1 inside
                        // the method means a request error.
                        try {
                            List list = new ArrayList();
                            for (int i = 0; i < (joinPoint.getArgs().length-1); i++) {
                                list.add(joinPoint.getArgs()[i]);
                            }
                            BaseResponse baseResponse = new BaseResponse();
                            baseResponse.setCode(1);
                            baseResponse.setMsg(response.getException().getMessage());
                            list.add(baseResponse);
                            Log.e("网络访问失败：{}", baseResponse.getMsg());
                            joinPoint.proceed(list.toArray());
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });

    }
}
