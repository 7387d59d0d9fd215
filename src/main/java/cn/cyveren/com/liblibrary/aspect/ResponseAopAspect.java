/*
 * Wraps every method named requestJsonOnSucceed in the base package and its subpackages. Before
 * the method runs, this advice parses its first argument as a JSON BaseResponse. Only codes 0, 1
 * and -4 let the method run, with its original arguments and within the same call. Other codes log
 * the user out, open a support dialog or start an app update, and the method is skipped. A call
 * with no arguments closes the current activity. The single aspect instance is created when the
 * class loads.
 */
package cn.cyveren.com.liblibrary.aspect;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import androidx.core.app.ActivityCompat;

import cn.cyveren.com.liblibrary.R;
import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.entity.ApkModel;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.CommonDialog;
import cn.cyveren.com.liblibrary.utils.ToastUtil;
import cn.cyveren.com.liblibrary.utils.apkversion.ApkUpdataUntil;
import cn.branonex.com.uibase.entity.BaseResponse;

import com.alibaba.fastjson.JSON;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class ResponseAopAspect {

    /**
     * Matches the execution of any method that carries the ResponseAop annotation, whatever its
     * class, return type or parameters.
     */
    private static final String POINTCUT_METHOD =
            "execution(@cn.cyveren.com.liblibrary.aspect.ResponseAop * *(..))";

    @Pointcut(POINTCUT_METHOD)
    public void methodAnnotatedWithDebugTrace() {}
    /**
     * This is the single aspect instance, set by the static block below. A failure during its
     * construction is kept in initFailureCause.
     */
    public static ResponseAopAspect instance = null;
    private static Throwable initFailureCause;

    private static void postClinit() {
        instance = new ResponseAopAspect();
    }

    /**
     * Returns the singleton, or throws NoAspectBoundException with the recorded construction
     * failure when no instance exists.
     */
    public static ResponseAopAspect aspectOf() {
        if (instance == null) {
            throw new NoAspectBoundException("cn.cyveren.com.liblibrary.aspect.ResponseAopAspect", ResponseAopAspect.initFailureCause);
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
     * The .. wildcard also covers subpackages of base, and any parameter list matches. The choice
     * here goes by the method name, not by the annotation.
     */
    @Around("execution(* cn.cyveren.com.liblibrary.base..*.requestJsonOnSucceed(..))")
    public void aroundResponseAop(ProceedingJoinPoint joinPoint) throws Throwable {
        // A call with no arguments is treated as a failed request: a toast is shown and the
        // current activity is closed, without running the method.
        if (joinPoint.getArgs()==null||joinPoint.getArgs().length<=0){
            ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast("请求失败");
            AppManager.getAppManager().currentActivity().finish();
            return;
        }
        // The first argument must be the raw response body as a String, because the cast fails for
        // any other type.
        BaseResponse baseResponse = JSON.parseObject((String)joinPoint.getArgs()[0],BaseResponse.class);
        // If parsing gives null, the method is skipped and no message is shown.
        if (baseResponse!=null){
            switch (baseResponse.getCode()){
                // These codes run the method at once with its original arguments, whereas
                // PostAspect swaps in the response.
                case 0:
                case 1:
                case -4:
                    joinPoint.proceed();
                    break;
                // Codes 2 and 5 log out and go to login. Code -3 is not in this list, so it falls
                // through to default.
                case 2:
                case 5:
                    ToastUtil.getInstance(AppManager.getAppManager().currentActivity()).showToast("当前账号已在其他设备登录，请重新登录");
                    AopUtil.getInstance().setLogout();
                    ARouterUtils.navigation("/main/login");
                    break;
                // This is the same support dialog as PostAspect's code 6, except that a fixed
                // string is passed to setCancel.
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
                            String phone = AppManager.getAppManager().currentActivity().getResources().getString(R.string.phone);
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            // Without CALL_PHONE permission the dialog closes and nothing is
                            // dialled.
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
                            AppManager.getAppManager().finishAllActivity();
                        }
                    });
                    break;
                // Update data comes with code 7 here. PostAspect uses code 1 for updates, and this
                // advice passes code 1 on to the method.
                case 7:
                    ApkModel apkModel = JSON.parseObject(baseResponse.getData(),ApkModel.class);
                    ApkUpdataUntil.getInstance(AppManager.getAppManager().currentActivity()).UpdateVersion(apkModel);
                    break;
                // Any other code skips the method without a message.
                default:
                    break;
            }

        }




    }

}
