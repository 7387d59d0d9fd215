/*
 * Turns a call to a method annotated with Get into an asynchronous HTTP GET and runs the method's
 * body later, from the response callback. The advice builds the URL from the annotation and adds
 * platform, version and authorization headers from static package info and AopUtil. It copies the
 * first argument's fields into query parameters through MapUtil. On success, code 0 resumes the
 * method with its last argument replaced by the parsed BaseResponse, and other codes act on the
 * current activity instead. On a transport error the method is resumed with a BaseResponse built
 * from the exception.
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
import cn.cyveren.com.liblibrary.utils.MapUtil;
import cn.cyveren.com.liblibrary.utils.SharedPreferencesUtil;
import cn.cyveren.com.liblibrary.utils.ToastUtil;
import cn.cyveren.com.liblibrary.utils.apkversion.ApkUpdataUntil;
import cn.cyveren.com.liblibrary.widget.dialog.LoadingDialog;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.JsonCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;

@Aspect
public class GetAspect {

    /**
     * Shared static state is set once, when the class loads, from the BaseApplication instance, so
     * that instance must exist before this aspect is first used.
     */
    protected static SharedPreferencesUtil shareUtil = new SharedPreferencesUtil(BaseApplication.getInstances());
    protected static PackageManager pm = BaseApplication.getInstances().getPackageManager();
    protected static PackageInfo pinfo;
    static {
        try {
            // GET_CONFIGURATIONS is only the flag passed here; the request headers read just
            // versionCode and versionName, and if the package lookup fails pinfo stays null.
            pinfo = pm.getPackageInfo(BaseApplication.getInstances().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    private LoadingDialog proDialog;//加载框

    public static GetAspect instance = null;
    private static Throwable initFailureCause;

    private static void postClinit() {
        instance = new GetAspect();
    }

    /**
     * Returns the instance built by postClinit in the static block; if that construction threw,
     * the error saved in initFailureCause is attached to the NoAspectBoundException.
     */
    public static GetAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("cn.cyveren.com.liblibrary.aspect.GetAspect", GetAspect.initFailureCause);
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


    @Around("execution(* *(..)) && @annotation(cn.cyveren.com.liblibrary.aspect.Get)")  //注意和@Get一一对应
    public void aroundResponseAop(final ProceedingJoinPoint joinPoint) throws Throwable {
        Log.d("libbbb","NETAspect");

        // The cast to MethodSignature works because the pointcut matches only method executions,
        // so the Method and its Get annotation can be read.
        Method method = ((MethodSignature) joinPoint.getSignature()).getMethod();

        // Read from the advised method itself, wherever it is declared and whether or not it is
        // static.
        Get annotation = method.getAnnotation(Get.class);
        String url;
        // One fixed absolute address is used as given; any other url is appended to AopUtil's base
        // URL with no separator added, so a base B and a url of /user/list give B/user/list.
        if ("https://test.example:2081/brandSchool/school/getSchoolList".equals(annotation.url())) {
            url = annotation.url();
        } else {
            url = AopUtil.getInstance().getUrl() + annotation.url();
        }

        Log.d("libo9",url);
        // The Authorization header carries the stored user's authorization value only while
        // AopUtil reports a login; otherwise null is passed as the value.
        GetRequest request = OkGo.get(url)
                .headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode))
                .headers("versionName", pinfo.versionName)
                .headers("Content-Type", "application/json")
                .cacheMode(CacheMode.NO_CACHE)
                .headers("Authorization", AopUtil.getInstance().isLogin() ? AopUtil.getInstance().getUserDate().getAuthorization() : null);
        // Only the first argument is turned into parameters, and when it is null the request goes
        // out with none; each value goes through String.valueOf, so a null value in the map is
        // sent as the text null.
        if (joinPoint.getArgs()!=null &&joinPoint.getArgs()[0]!=null){

            Map<String, Object> params = MapUtil.objectToMap(joinPoint.getArgs()[0]);
            Log.d("lib000",params.toString());


            //request data
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Each value is added as it is; the request encodes it, so "50%" and "a+b" are sent unchanged.
                request.params(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        // execute returns at once; the advised method does not run now, only later from onSuccess
        // with code 0 or from onError.
        request
                .execute(new JsonCallback<BaseResponse>() {
                    @Override
                    public void onStart(Request<BaseResponse, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onSuccess(Response<BaseResponse> response) {

                        BaseResponse baseResponse = response.body();
                        Log.i("baseResponse:{}", JSON.toJSONString(baseResponse));

                        // A null body shows a failure toast and closes the current activity
                        // without running the advised method.
                        if (baseResponse != null) {
                            switch (baseResponse.getCode()) {

                                case 0: // 网络连接成功
                                    try {
                                        List<Object> objects = new ArrayList<>();
                                        // Copies every argument but the last, then appends the
                                        // response: for arguments (query, placeholder) the method
                                        // runs with (query, baseResponse), so its last parameter
                                        // must accept a BaseResponse.
                                        for (int i = 0; i < joinPoint.getArgs().length - 1; i++) {
                                            objects.add(joinPoint.getArgs()[i]);
                                        }
                                        objects.add(baseResponse);
                                        // Errors thrown by the method body are printed here and go
                                        // no further, because this runs inside the network
                                        // callback rather than on the original caller's stack.
                                        joinPoint.proceed(objects.toArray());
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                    }

                                    break;

                                case 1: // APK升级
                                    // Code 1 parses the data field as an ApkModel and hands it to
                                    // the update checker bound to the current activity; the
                                    // advised method does not run.
                                    ApkModel apkModel = JSON.parseObject(baseResponse.getData(), ApkModel.class);
                                    // 安装包检测
                                    ApkUpdataUntil
                                            .getInstance(AppManager.getAppManager().currentActivity())
                                            .UpdateVersion(apkModel);

                                    break;
                                // Codes 2, 5 and -3 follow the same steps: show the server
                                // message, clear the login through AopUtil, then open the login
                                // route.
                                case 2:
                                case 5:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());

                                    AopUtil.getInstance().setLogout();
                                    ARouterUtils.navigation("/main/login");
                                    break;
                                case -3:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());

                                    AopUtil.getInstance().setLogout();
                                    ARouterUtils.navigation("/main/login");
                                    break;
                                // Codes -4 and 4 require the current activity to be a
                                // BaseActivity, whose progress dialog is dismissed before the
                                // activity is finished.
                                case -4:
                                case 4:
                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());
                                    ((BaseActivity)AppManager.getAppManager().currentActivity()).dissmissProDialog();
                                    AppManager.getAppManager().currentActivity().finish();

                                    break;

                                // Code -5 finishes every activity tracked by AppManager, then
                                // opens the main activity route.
                                case -5:

                                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast(baseResponse.getMsg());
                                    AppManager.getAppManager().finishAllActivity();

                                    ARouterUtils.navigation("/main/MainActivity");
                                    break;

                                // Code 6 shows a dialog with the server message, a contact button
                                // that dials the number in R.string.phone, and a cancel button.
                                case 6:

                                    CommonDialog commonDialog = new CommonDialog(AppManager.getAppManager().currentActivity());
                                    commonDialog.show();
                                    commonDialog.setCancel(true, "示例应用");

                                    commonDialog.setDialogText(baseResponse.getMsg());
                                    commonDialog.setDialog_text("联系客服");
                                    commonDialog.setcancelDialog_text("取消");

                                    commonDialog.setBtnOnClick(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            commonDialog.dismiss();
                                            // ACTION_CALL dials directly; without the CALL_PHONE
                                            // permission the handler returns after dismissing the
                                            // dialog, placing no call and requesting no
                                            // permission.
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + AppManager.getAppManager()
                                                    .currentActivity().getResources().getString(R.string.phone)));
                                            if (ActivityCompat.checkSelfPermission(AppManager.getAppManager().currentActivity(), Manifest.permission.CALL_PHONE)
                                                    != PackageManager.PERMISSION_GRANTED) {
                                                return;
                                            }

                                            AppManager.getAppManager().currentActivity().startActivity(intent);


                                        }
                                    });

                                    // Cancelling closes the dialog and every tracked activity.
                                    commonDialog.setCancelBtnOnClick(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            commonDialog.dismiss();
                                            AppManager.getAppManager().finishAllActivity();
                                        }
                                    });
                                    break;


                                // Any other code is ignored, so the advised method never runs for
                                // it.
                                default:
                                    break;
                            }
                        }else{
                            ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast("请求失败");
                            AppManager.getAppManager().currentActivity().finish();

                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse> response) {
                        // super.onError runs first, then the method is resumed with a response
                        // built here.
                        super.onError(response);

                        try {
                            List<Object> objects = new ArrayList<>();
                            for (int i = 0; i < joinPoint.getArgs().length - 1; i++) {
                                objects.add(joinPoint.getArgs()[i]);
                            }
                            BaseResponse errorResponse=new BaseResponse();
                            // The built response uses code 1 and the exception message, and goes
                            // straight to the method instead of through the code switch above.
                            errorResponse.setCode(1);
                            errorResponse.setMsg(response.getException().getMessage());
                            objects.add(errorResponse);
                            Log.e("网络访问失败：{}",errorResponse.getMsg());
                            joinPoint.proceed(objects.toArray());



                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });
    }


}
