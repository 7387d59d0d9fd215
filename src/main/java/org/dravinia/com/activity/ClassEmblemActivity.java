/*
 * Lets the user pick, view or remove one picture as the current class's emblem, upload it, and
 * then attach the uploaded image to the class. Clicks and picker events fill imagePaths and path,
 * and the submit view becomes visible only after the picker returns a result. Submitting uploads
 * the first entry of imagePaths through an OkUpload task. On a zero response code, its listener
 * builds a BaseReq from the class id and the returned image id and calls updateLogo. updateLogo
 * goes through the Post aspect, which ends in updateLogoBody by way of UpdateLogoClosure.
 */
package org.dravinia.com.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.widget.ProgressCircle;
import cn.branonex.com.uibase.config.APPUrLConfig;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.enums.UpLoadFileType;
import cn.branonex.com.uibase.event.PicRemoveEvent;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/main/ClassEmblemActivity")
public class ClassEmblemActivity extends BaseActivity {
    // Join point description of updateLogo, handed to the Post aspect
    private static JoinPoint.StaticPart updateLogoStaticPart;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Holds either the stored logo or the picker's last result; the code only ever reads index 0.
     */
    ArrayList<UploadRes> imagePaths = new ArrayList<>();
    /**
     * Set only from a picker result and cleared after a successful upload or a removal, so the
     * submit click does nothing while it is empty.
     */
    String path;
    @BindView(R.id.ll_popup_hide)
    LinearLayout llPopupHide;
    @BindView(R.id.txt_submint)
    TextView txtSubmint;
    /**
     * The running upload; each listener callback that ends the upload unregisters itself from it
     * by tag.
     */
    UploadTask<String> task;
    @BindView(R.id.pb)
    ProgressCircle pb;

    static {
        // Runs once when the class loads, so updateLogoStaticPart is set before any updateLogo
        // call builds its join point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ClassEmblemActivity.java", ClassEmblemActivity.class);
        // Describes updateLogo's signature (name, declaring type, parameter types and names,
        // return type) for the join points made in updateLogo.
        updateLogoStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "updateLogo", "org.dravinia.com.activity.ClassEmblemActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse",
                        "baseReq:baseResponse", "", "void"), 218);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_emblem);
        ButterKnife.bind(this);
        // A stored class logo seeds imagePaths, so tapping the image shows that logo instead of
        // opening the picker.
        if (!TextUtils.isEmpty(AopUtil.getInstance().getUserDate().getClassLogoPath())) {
            UploadRes uploadRes = new UploadRes();
            uploadRes.setPath(AopUtil.getInstance().getUserDate().getClassLogoPath());
            imagePaths.add(uploadRes);
        }
        if (!TextUtils.isEmpty(AopUtil.getInstance().getUserDate().getClassLogoPath())) {
            // Same condition as the block above, so imagePaths holds the seeded entry and index 0
            // exists here.
            Glide.with(BaseApplication.context).load(imagePaths.get(0).getImgPath()).into(imgAdd);
        }
        // Hidden at start because no new picture has been picked yet.
        txtSubmint.setVisibility(View.INVISIBLE);
        txtTitle.setText("班徽");
    }

    @OnClick({R.id.ly_left, R.id.img_add, R.id.txt_submint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                finish();
                break;
            case R.id.img_add:
                // With nothing selected, the picker service opens for a single picture; otherwise
                // the current picture is shown from index 0.
                if (imagePaths.size() == 0) {
                    ((IPictureService) ARouter.getInstance()
                            .build("/photopicker/PictureService").navigation()).seletcSinglePicture(this, imagePaths, true, true);
                } else {
                    ((IPictureService) ARouter.getInstance()
                            .build("/photopicker/PictureService").navigation()).showPicture(this, imagePaths, 0, 0);
                }
                break;
            case R.id.txt_submint:
                // path stays empty until a picture is picked, so a tap before that uploads
                // nothing.
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                // Wraps the first entry's file in a one-item list, the form UploadFile and
                // addFileParams take.
                File file = new File(imagePaths.get(0).getPath());
                List<File> files = new ArrayList<>();
                files.add(file);
                UploadFile(files);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a multipart POST to the configured upload URL with device and app-version headers,
     * then hands it to OkUpload; progress and the result come back through ListUploadListener.
     */
    private void UploadFile(List<File> files) {
        // The Authorization header is sent only when logged in, and the type parameter marks the
        // file as a class emblem.
        PostRequest<String> postRequest = OkGo.<String>post(AopUtil.getInstance().getUrl() + APPUrLConfig.UPLOAD)
                .headers("deviceId", AppUtil.getIMEI(this))
                .headers("Content-Type", "multipart/form-data")
                .headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode))
                .headers("versionName", pinfo.versionName)
                .headers("Authorization", AopUtil.getInstance().isLogin() ? AopUtil.getInstance().getUserDate().getAuthorization() : null)
                .params("type", String.valueOf(UpLoadFileType.CLASSEMBLEM.code))
                .addFileParams("file", files)
                .converter(new StringConvert());
        // A fresh UUID gives each upload its own tag, so the listener can unregister exactly this
        // task.
        String tag = UUID.randomUUID().toString();
        task = OkUpload.<String>request(tag, postRequest)
                .register(new ListUploadListener(tag))
                .save()
                .start();

    }

    /**
     * Shows the overlay and progress circle while the upload runs, hides them when it ends, and on
     * success starts the logo update.
     */
    private class ListUploadListener extends UploadListener<String> {

        private String tag;

        ListUploadListener(Object tag) {
            super(tag);
            this.tag = (String) tag;
        }

        @Override
        public void onStart(Progress progress) {
            llPopupHide.setVisibility(View.VISIBLE);
            pb.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgress(Progress progress) {
            // Scales the 0–1 fraction to a range of 10000 for finer steps; for example, 0.4567
            // becomes 4567 of 10000.
            pb.setProgress((int) (progress.fraction * 10000), 10000);
        }

        @Override
        public void onError(Progress progress) {
            dissmissProDialog();
            pb.setVisibility(View.GONE);
            llPopupHide.setVisibility(View.GONE);
            ToastorByLong("图片上传失败");
            task.unRegister(tag);
            Log.d("lib93", tag + "==============图片上传失败");
        }

        @Override
        public void onFinish(String s, Progress progress) {
            dissmissProDialog();
            task.unRegister(tag);
            pb.setVisibility(View.GONE);
            llPopupHide.setVisibility(View.GONE);
            ToastorByLong("图片上传成功");
            Log.d("lib93", tag + "==============图片上传完成=========" + s);
            baseResponse = JSON.parseObject(s, BaseResponse.class);
            // Only a code of 0 goes on; the data string is then parsed as an UploadRes to get the
            // stored image's id.
            if (baseResponse.getCode() == 0) {
                UploadRes res = JSON.parseObject(baseResponse.getData(), UploadRes.class);
                // Hiding submit and clearing path stop the same picture from being uploaded a
                // second time.
                txtSubmint.setVisibility(View.INVISIBLE);
                path = null;
                BaseReq baseReq = new BaseReq();
                // Pairs the current class's id with the uploaded image id; the dialog shown next
                // is closed again in updateLogoBody.
                baseReq.setId(AopUtil.getInstance().getCurrClassInfo().getId().intValue());
                baseReq.setImgId(res.getId());
                showProDialog();
                updateLogo(baseReq, null);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            task.unRegister(tag);
        }
    }

    public void onEventMainThread(PicRemoveEvent picRemoveEvent) {
        // Acts only when the event's path matches the entry at its index. It then drops that
        // entry, restores the placeholder icon and hides submit.
        if (imagePaths.size() > 0 && picRemoveEvent.getPath().equals(imagePaths.get(picRemoveEvent.getIndex()).getPath())) {
            imagePaths.remove(picRemoveEvent.getIndex());
            Glide.with(BaseApplication.context).load(R.mipmap.icon_class_emblem).into(imgAdd);
            path = null;
            txtSubmint.setVisibility(View.INVISIBLE);
        }
    }

    public void onEventMainThread(PicSelectgResult picSelectgResult) {
        if (picSelectgResult == null) {
            return;
        }
        // A null event or a null list leaves the current selection unchanged.
        if (picSelectgResult.getResultList() == null) {
            return;
        }
        Log.d("lib009", "图片=============》" + JSON.toJSONString(picSelectgResult.getResultList()));
        // Replaces, rather than appends to, the selection, so index 0 is always the newest
        // picture.
        imagePaths.clear();
        imagePaths.addAll(picSelectgResult.getResultList());
        Glide.with(BaseApplication.context).load(imagePaths.get(0).getImgPath()).into(imgAdd);
        // Setting path is what lets the submit click go ahead.
        path = imagePaths.get(0).getImgPath();
        txtSubmint.setVisibility(View.VISIBLE);
    }

    // The Post aspect performs the request and then runs updateLogoBody with the response
    @Post(url = "/brand/web/class/updateLogo")
    private void updateLogo(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            // Packs the activity, the arguments and the join point into the closure state;
            // UpdateLogoClosure reads them back by position 0 to 3.
            JoinPoint joinPoint = Factory.makeJP(updateLogoStaticPart, this, this, baseReq, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, baseReq, baseResponse, joinPoint};
            aspect.aroundResponseAop(new UpdateLogoClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns; the throw only lets the catch block end without a return.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs after the Post aspect's request: it closes the dialog shown in onFinish and shows the
     * response's message. Its parameters follow the order of the state array built in updateLogo.
     */
    static void updateLogoBody(ClassEmblemActivity activity, BaseReq baseReq, BaseResponse baseResponse,
            JoinPoint joinPoint) {
        activity.dissmissProDialog();
        activity.ToastorByLong(baseResponse.getMsg());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
