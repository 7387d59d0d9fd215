/*
 * Shows the signed-in user's profile (title, avatar, name, phone), reloaded from the stored user
 * on each resume, and handles taps to go back, pick or view the avatar, open the phone screen or
 * log out. A picked avatar goes from the picker event through FileUtils compression into callback,
 * then UploadFile starts an OkUpload task whose ListUploadListener parses the reply and calls
 * updateMyInfo. That call passes through PostAspect's around advice and UpdateMyInfoClosure into
 * updateMyInfoBody, which saves the new image path on the stored user and reloads the avatar.
 * These steps share the files list, the task field and imageShowPaths.
 */
package org.dravinia.com.person.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.widget.file.FileUtils;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.branonex.com.uibase.config.APPUrLConfig;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.enums.UpLoadFileType;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;
import cn.branonex.com.uibase.widget.dialog.MessageDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.person.R;
import org.dravinia.com.person.R2;

@Route(path = "/person/UserMsgActivity")
public class UserMsgActivity extends BaseActivity implements FileCallback {

    // Static join point part describing updateMyInfo for PostAspect
    private static final JoinPoint.StaticPart UPDATE_MY_INFO_PART;

    static {
        Factory factory = new Factory("UserMsgActivity.java", UserMsgActivity.class);
        // The modifier string "2" is Modifier.PRIVATE, and the colon-separated parameter types and
        // names match updateMyInfo's private signature, because makeJP pairs this part with that
        // method's arguments.
        UPDATE_MY_INFO_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateMyInfo", "org.dravinia.com.person.activity.UserMsgActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "",
                        "void"), 278);
    }

    @BindView(R2.id.img_left)
    ImageView imgLeft;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.img_pic)
    RoundImageView imgPic;
    @BindView(R2.id.txt_name)
    TextView txtName;
    @BindView(R2.id.txt_phone)
    TextView txtPhone;
    @BindView(R2.id.txt_logout)
    TextView txtLogout;
    /**
     * Both hold the stored user as read in initData; userRes supplies the avatar path, name, phone
     * and the uuid used to drop the push alias on logout.
     */
    UserRes userRes, user;
    /**
     * Current avatar handed to the picker and viewer; the code here clears it before adding a
     * single entry, either the stored path or the last picked image.
     */
    private ArrayList<UploadRes> imageShowPaths = new ArrayList<>();
    /**
     * Reused upload list; it is cleared before each add, so every upload started here sends
     * exactly one file.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Set by UploadFile to the newest task; the listener unregisters itself from it by tag on
     * error, finish or remove.
     */
    UploadTask<String> task;

    private final int REQUEST_CODE_NICK = 1001;

    /**
     * Drives the progress dialog and toasts for one upload task, identified by the UUID tag from
     * UploadFile, and on a code-0 reply starts the profile update.
     */
    private class ListUploadListener extends UploadListener<String> {

        private String tag;

        ListUploadListener(Object tag) {
            super(tag);
            // UploadFile passes a String UUID, so the cast holds for the listeners it creates.
            this.tag = (String) tag;
        }

        @Override
        public void onStart(Progress progress) {
            showProDialog("图片上传中...");
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            dissmissProDialog();
            ToastorByLong("图片上传失败");
            // Unregistering by tag detaches this listener from the task once the upload has ended.
            task.unRegister(tag);
            Log.d("lib93", tag + "==============图片上传失败");
        }

        @Override
        public void onFinish(String s, Progress progress) {
            dissmissProDialog();
            task.unRegister(tag);
            ToastorByLong("图片上传成功");
            // The reply is JSON; only code 0 continues, with its data field parsed again as an
            // UploadRes whose id and image path go into the update request.
            baseResponse = JSON.parseObject(s, BaseResponse.class);
            if (baseResponse.getCode() == 0) {
                UploadRes data = JSON.parseObject(baseResponse.getData(), UploadRes.class);
                BaseReq baseReq = new BaseReq();
                baseReq.setImgId(data.getId());
                baseReq.setImgPath(data.getImgPath());
                // This dialog is dismissed in updateMyInfoBody.
                showProDialog();
                updateMyInfo(baseReq, null);
            }
        }


        @Override
        public void onRemove(Progress progress) {
            task.unRegister(tag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_msg);
        // Binding has to follow setContentView, because the generated binding looks views up in
        // the inflated layout and throws if a required one is missing.
        ButterKnife.bind(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as the phone
        // screen, through the stored user.
        initData();
    }

    public void initData() {
        imageShowPaths.clear();
        user = AopUtil.getInstance().getUserDate();
        txtTitle.setText("个人信息");
        userRes = AopUtil.getInstance().getUserDate();
        imgLeft.setImageResource(R.drawable.icon_back_l);
        if (!TextUtils.isEmpty(userRes.getImgPath()))
            Glide.with(BaseApplication.getInstances())
                    .load(!TextUtils.isEmpty(userRes.getImgPath()) && userRes.getImgPath().startsWith("http") ? userRes.getImgPath() : "file://" + userRes.getImgPath())
                    .apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.icon_pic)
                                    .error(R.mipmap.icon_pic)
                    )
                    .into(imgPic);
        txtPhone.setText(userRes.getTelephone());
        // Seeding the list with the stored avatar makes a tap on the image open the viewer instead
        // of the picker.
        if (!TextUtils.isEmpty(userRes.getImgPath())) {
            UploadRes res = new UploadRes();
            res.setPath(userRes.getImgPath());
            imageShowPaths.add(res);
        }
        txtName.setText(userRes.getName());
        txtPhone.setText(userRes.getTelephone());
    }

    @OnClick({R2.id.ly_left, R2.id.ly_pic, R2.id.img_pic, R2.id.ly_phone, R2.id.txt_logout})
    public void onViewClicked(View view) {
        // Ids are compared against R.id at runtime while the annotation uses R2; the final else
        // catches txt_logout, the only other bound id.
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.ly_pic) {
            ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation()).seletcSingleImageHread(this, imageShowPaths, true, true);
        } else if (id == R.id.img_pic) {
            // An empty list means no avatar is known, so the tap falls back to picking one.
            if (imageShowPaths.size() > 0) {
                ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation()).showPicture(this, imageShowPaths, 1, 0);
            } else {
                ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation()).seletcSingleImageHread(this, imageShowPaths, true, true);
            }
        } else if (id == R.id.ly_phone) {
            ARouterUtils.navigation("/main/PhoneActivity");
        } else {
            // Logged-in users confirm in a dialog; otherwise the tap goes straight to the login
            // route.
            if (AopUtil.getInstance().isLogin()) {
                final MessageDialog messageDialog = new MessageDialog(this, getResources().getString(R.string.logout), true, false);
                messageDialog.show();
                messageDialog.setOnSureClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                        // Order matters: the alias is deleted with userRes's uuid first, then the
                        // stored login is cleared, every activity tracked by AppManager is
                        // finished, and the login route opens.
                        JPushInterface.deleteAlias(UserMsgActivity.this, userRes.getUuid());
                        AopUtil.getInstance().setLogout();
                        AppManager.getAppManager().finishAllActivity();
                        ARouterUtils.navigation("/main/login");
                    }
                });

            } else {
                ARouterUtils.navigation("/main/login");
            }
        }

    }

    /**
     * Receives the picker's result and uses only the last entry of the list; with three picks,
     * only the third becomes the avatar and is uploaded.
     */
    public void onEventMainThread(PicSelectgResult result) {
        if (null != result && result.getResultList() != null && !result.getResultList().isEmpty()) {
            imageShowPaths.clear();
            imageShowPaths.add(result.getResultList().get(result.getResultList().size() - 1));

            try {
                // Compression reports back through callback, which uploads; if compressPic throws,
                // the original uncompressed file is uploaded instead.
                FileUtils.compressPic(result.getResultList().get(result.getResultList().size() - 1).getPath(), this, this);
            } catch (Exception e) {
                e.printStackTrace();
                files.clear();
                files.add(new File(result.getResultList().get(result.getResultList().size() - 1).getPath()));
                UploadFile(files);
            }
            // The preview shows the local file right away, before and regardless of the upload
            // result.
            Glide.with(getApplicationContext())
                    .load("file://" + result.getResultList().get(result.getResultList().size() - 1).getPath())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_pic)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imgPic);
        } else {
            // A null result or a null or empty list resets the avatar to the placeholder.
            imgPic.setImageResource(R.mipmap.icon_pic);
        }
    }

    /*
     * 上传文件到服务器
     * */
    private void UploadFile(List<File> file) {
        // Builds a multipart POST to the configured base URL plus the upload path, with device,
        // platform and version headers; the Authorization header is the stored token when logged
        // in and null otherwise.
        PostRequest<String> stringPostRequest = OkGo.<String>post(AopUtil.getInstance().getUrl() + APPUrLConfig.UPLOAD)
                .headers("deviceId", AppUtil.getIMEI(this))
                .headers("Content-Type", "multipart/form-data")
                .headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode))
                .headers("versionName", pinfo.versionName)
                .headers("Authorization", AopUtil.getInstance().isLogin() ? AopUtil.getInstance().getUserDate().getAuthorization() : null)
                .params("type", String.valueOf(UpLoadFileType.TEACHER.code))
                .addFileParams("file", file)
                .converter(new StringConvert());
        // A fresh random tag names the task for OkUpload and for the listener, which unregisters
        // by it.
        String tag = UUID.randomUUID().toString();
        // The listener is registered before start so it receives onStart, and the task is kept in
        // the field for the listener to unregister from.
        task = OkUpload.request(tag, stringPostRequest)
                .register(new ListUploadListener(tag))
                .save()
                .start();
    }

    /**
     * The output file is uploaded whether or not isCompressed is true.
     */
    @Override
    public void callback(boolean isCompressed, String outfile) {
        files.clear();
        files.add(new File(outfile));
        UploadFile(files);
    }

    /**
     * The body only hands off to PostAspect: it builds a join point from the static part and the
     * two arguments, and the advice reaches updateMyInfoBody through the closure.
     */
    @Post(url = "/brand/web/teacher/updateMyInfo")
    private void updateMyInfo(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(UPDATE_MY_INFO_PART, this, this, baseReq, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            // Index order must match what UpdateMyInfoClosure.run casts: activity, request,
            // response, join point.
            Object[] state = {this, baseReq, baseResponse, joinPoint};
            // PostAspect's around advice runs updateMyInfoBody through the closure
            aspect.aroundResponseAop(new UpdateMyInfoClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, leaves unchanged through
            // rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs as the advised body: the message toast shows for any code, but only code 0 writes the
     * new image path onto the stored user, saves it with setLogin so later initData calls show it,
     * and loads that path into the avatar view.
     */
    static final void updateMyInfoBody(UserMsgActivity activity, BaseReq baseReq, BaseResponse baseResponse, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        activity.ToastorByLong(baseResponse.getMsg());
        if (baseResponse.getCode() == 0) {
            UserRes user = AopUtil.getInstance().getUserDate();
            user.setImgPath(baseReq.getImgPath());
            AopUtil.getInstance().setLogin(user);
            Glide.with(BaseApplication.getInstances())
                    .load(baseReq.getImgPath())
                    .apply(
                            new RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.mipmap.icon_pic)
                                    .error(R.mipmap.icon_pic)
                    )
                    .into(activity.imgPic);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable escapes as is; the
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler sees
        // the method end.
        throw (T) thrown;
    }

}
