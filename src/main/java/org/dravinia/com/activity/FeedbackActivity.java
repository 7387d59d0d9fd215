/*
 * Collects a feedback message and an optional picture, uploads the picture, and posts both to the
 * feedback endpoint. Typed or pasted text passes through an input filter that drops spaces, line
 * breaks and listed punctuation and caps the text at 300 characters, while a counter shows how
 * many are left. A picked picture arrives as an EventBus event and is compressed, and the
 * resulting file is uploaded; the upload listener appends the server's image id to feedbackReq,
 * which saveData then sends through feedBack. feedBack hands a closure to PostAspect, and the
 * closure runs feedBackBody, where a code of 0 closes the screen.
 */
package org.dravinia.com.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import android.Manifest;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.widget.file.FileUtils;
import cn.branonex.com.uibase.config.APPUrLConfig;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.enums.UpLoadFileType;
import cn.branonex.com.uibase.event.PicRemoveEvent;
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
import com.lzy.okserver.OkUpload;
import com.lzy.okserver.upload.UploadListener;
import com.lzy.okserver.upload.UploadTask;
import com.zxy.tiny.callback.FileCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dravinia.com.entity.FeedbackReq;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/main/FeedbackActivity")
public class FeedbackActivity extends BaseActivity implements FileCallback {

    /**
     * Describes the execution of feedBack once per class; each feedBack call builds its JoinPoint
     * from it.
     */
    private static JoinPoint.StaticPart feedBackPart;

    static {
        Factory factory = new Factory("FeedbackActivity.java", FeedbackActivity.class);
        feedBackPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "feedBack", "org.dravinia.com.activity.FeedbackActivity", "org.dravinia.com.entity.FeedbackReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 328);
    }
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.edt_msg)
    EditText edtMsg;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    /**
     * Pictures picked so far, in pick order; its size decides whether tapping img_add opens the
     * picker or the preview, and PicRemoveEvent indexes into it.
     */
    private ArrayList<UploadRes> imageShowPaths = new ArrayList<>();
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Character class for the input filter: a typed or pasted chunk that contains any one of these
     * ASCII or full-width marks is dropped whole.
     */
    String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";

    @BindView(R.id.txt_lenght)
    TextView txtLenght;
    /**
     * Compiled from speChat in initData; the filter reuses it on every input and stores the latest
     * match in matcher.
     */
    Pattern pattern;
    Matcher matcher;
    /**
     * Latest upload task; each UploadFile call replaces it, and finish removes it.
     */
    UploadTask<String> task;
    /**
     * Last upload reply, parsed in ListUploadListener.onFinish.
     */
    BaseResponse baseResponse;
    /**
     * Request sent by saveData; imgIds grows as uploads finish and shrinks on PicRemoveEvent,
     * while question is only set at save time.
     */
    FeedbackReq feedbackReq = new FeedbackReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        // Registered here and unregistered in finish; the two onEventMainThread methods receive
        // picker results and picture removals.
        EventBus.getDefault().register(this);
        initData();

    }

    public void initData() {
        txtRight.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        img.setVisibility(View.GONE);
        rlRead.setVisibility(View.GONE);
        txtTitle.setText("帮助和反馈");
        txtRight.setText("提交");
        // Compiled before the filter is installed, because the filter reads pattern on every
        // input.
        pattern = Pattern.compile(speChat);
        // The filters hold from the first character typed or pasted.
        setEditTextInputSpace(edtMsg);
        edtMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the remaining characters: "abc" gives 300 - 3 = 297, while empty or
                // all-whitespace text shows 300.
                txtLenght.setText(
                        TextUtils.isEmpty(s.toString().trim()) ? "300" : String.valueOf(300 - s.length())
                );
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The filters are installed at start and again here while the field holds text of
                // at most 300 characters. setFilters replaces the whole array each time, so
                // repeated calls do not stack.
                if (s == null || TextUtils.isEmpty(s.toString()) || s.toString().length() > 300) {
                    return;
                }
                setEditTextInputSpace(edtMsg);
            }
        });

    }

    @OnClick({R.id.ly_left, R.id.ly_right, R.id.txt_feek, R.id.img_add, R.id.book})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                giveUp();
                break;
            case R.id.ly_right:
                saveData();
                break;
            // Both help entries open WebMsgActivity through ARouter, passing the page url and
            // title in the bundle.
            case R.id.book:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://test.example:2080/brandProtocol/use/");
                bundle.putString("title", "用户操作手册 ");
                ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                break;
            case R.id.txt_feek:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://test.example:2080/brandProtocol/crashexit/");
                bundle1.putString("title", "崩溃退出 ");
                ARouterUtils.navigation("/main/WebMsgActivity", bundle1);
                break;
            case R.id.img_add:
                // All three permissions in parm are needed; otherwise they are requested with code
                // 100 and this tap does nothing more.
                if (EasyPermissions.hasPermissions(FeedbackActivity.this, parm)) {
                    // With no picture yet the picker opens; with one or more, the preview opens at
                    // index 0 instead, so another picture can only be picked after a removal.
                    if (imageShowPaths.size() == 0) {
                        IPictureService pictureService = (IPictureService) ARouter.getInstance()
                                .build("/photopicker/PictureService")
                                .navigation();
                        pictureService.seletcSinglePicture(FeedbackActivity.this, true, true);
                    } else {
                        IPictureService pictureService = (IPictureService) ARouter.getInstance()
                                .build("/photopicker/PictureService")
                                .navigation();
                        pictureService.showPicture(FeedbackActivity.this, imageShowPaths, 0, 0);
                    }
                } else {
                    EasyPermissions.requestPermissions(this, "必要的权限", 100, parm);
                }
                break;
        }
    }

    /**
     * Permissions checked and requested by the img_add branch.
     */
    String[] parm = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 belongs to this screen; results for any other code show a failure
        // toast.
        if (requestCode == 100)
//通过请求权限结果，调用EasyPermissions.onRequestPermissionsResult()方法，就能和Activity.onRequestPermissionResult()一样使用了
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        else
            ToastorByLong("授权失败");
    }


    private void saveData() {
        // Needs at least one uploaded image id or some text; a picture still uploading has no id
        // yet and does not count.
        if (feedbackReq.getImgIds().isEmpty() && TextUtils.isEmpty(edtMsg.getText())) {
            Toast.makeText(this, "请完善反馈信息再提交保存", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(edtMsg.getText())) {
            feedbackReq.setQuestion(edtMsg.getText().toString());
        }
        feedBack(feedbackReq, null);
    }

    /**
     * One-file list reused for uploads; it is cleared before each upload so only the newest file
     * is sent.
     */
    List<File> list = new ArrayList<>();

    /**
     * Adds every result to imageShowPaths, but only the last result is compressed, uploaded and
     * shown in imgAdd.
     */
    public void onEventMainThread(PicSelectgResult picSelectgResult) {
        if (picSelectgResult != null) {
            if (picSelectgResult.getResultList() != null) {
                imgAdd.setScaleType(ImageView.ScaleType.CENTER);
                imageShowPaths.addAll(picSelectgResult.getResultList());
                // Compression reports back through callback; if it throws, the uncompressed file
                // is uploaded at once instead.
                try{
                    FileUtils.compressPic(picSelectgResult.getResultList().get(picSelectgResult.getResultList().size() - 1).getPath(), this, this);
                }catch (Exception e){
                    e.printStackTrace();
                    list.clear();
                    list.add(new File(picSelectgResult.getResultList().get(picSelectgResult.getResultList().size() - 1).getPath()));
                    UploadFile(list, String.valueOf(System.currentTimeMillis()));
                }

                Glide.with(FeedbackActivity.this)
                        .load("file://" + picSelectgResult.getResultList().get(picSelectgResult.getResultList().size() - 1).getPath())
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(imgAdd);

            }
        }

    }

    @Override
    public void finish() {
        super.finish();
        // Stops event delivery to this screen and removes the current upload task.
        EventBus.getDefault().unregister(this);
        if (task != null)
            task.remove();
    }

    /**
     * Resets imgAdd to the default icon, then drops the entry only if the index is in range and
     * its path matches; index 0 with the same path removes the first picture and the id at index
     * 0.
     */
    public void onEventMainThread(PicRemoveEvent event) {
        if (imageShowPaths.size() > 0) {
            imgAdd.setScaleType(ImageView.ScaleType.FIT_XY);
            imgAdd.setImageResource(R.mipmap.icon_sk);
            if (event.getIndex() < imageShowPaths.size() && event.getPath().equals(imageShowPaths.get(event.getIndex()).getPath())) {
                imageShowPaths.remove(event.getIndex());
                // The removed picture's uploaded id is no longer sent.
                if (event.getIndex() < feedbackReq.getImgIds().size())
                    feedbackReq.getImgIds().remove(event.getIndex());
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it takes the same confirm-before-leaving path as the left
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            giveUp();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void giveUp() {
        // Leaves at once when there is no picture and no text; otherwise a dialog must be
        // confirmed before finishing.
        if (imageShowPaths.size() == 0 && TextUtils.isEmpty(edtMsg.getText())) {
            finish();
        } else {
            MessageDialog messageDialog = new MessageDialog(FeedbackActivity.this, getResources().getString(R.string.giveout_msg), true, false);
            messageDialog.show();
            messageDialog.setOnSureClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messageDialog.dismiss();
                    finish();
                }
            });
        }

    }

    /**
     * Installs a new filter array on each call: the custom filter first, then a 300-character cap.
     */
    public void setEditTextInputSpace(EditText editText) {

        /**
         * 限制不能输入空格并且和特殊字符过滤
         */
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks the whole inserted chunk: a lone space, a lone newline, or any listed
                // mark anywhere rejects it through an empty return, so pasting "ok!" inserts
                // nothing, while "a b" passes because only a lone space is matched.
                matcher = pattern.matcher(source.toString());
                if (source.toString().equals(" ") || source.toString().contentEquals("\n") || matcher.find()) {
                    return "";
                }
                // Returning null keeps the input as typed.
                return null;
            }
        };

        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(300)});

    }

    /**
     * Packs this, the request, the response and a new JoinPoint into a closure and gives it to
     * PostAspect's around advice; FeedBackClosure.run then calls feedBackBody with the packed
     * request and response.
     */
    @Post(url = "/brand/web/feedback/save")
    private void feedBack(FeedbackReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(feedBackPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new FeedBackClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of feedBack, run by PostAspect through FeedBackClosure with the server's answer.
     */
    private void feedBackBody(FeedbackReq req, BaseResponse baseResponse) {
        ToastorByLong(baseResponse.getMsg());
        // A code of 0 closes the screen; any other code leaves the entered data in place for
        // another try.
        if (baseResponse != null && baseResponse.getCode() == 0) {
            finish();
        }
    }

    /**
     * 上传列表队列文件
     */
    private void UploadFile(List<File> files, String tag) {
        // The Authorization header is null when no user is logged in. The type field marks the
        // file as a feedback upload.
        task = OkUpload.request(tag, OkGo.<String>post(AopUtil.getInstance().getUrl() + APPUrLConfig.UPLOAD)
                .headers("deviceId", AppUtil.getIMEI(this))
                .headers("Content-Type", "multipart/form-data")
                .headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode))
                .headers("versionName", pinfo.versionName)
                .headers("Authorization", AopUtil.getInstance().isLogin() ? AopUtil.getInstance().getUserDate().getAuthorization() : null)
                .params("type", String.valueOf(UpLoadFileType.FEECK.code))
                .addFileParams("file", files)
                .converter(new StringConvert()));
        // Registers the listener under the same tag, then saves and starts the task; the tag is a
        // millisecond timestamp, so each upload gets its own entry.
        task.register(new ListUploadListener(tag)).save().start();
    }

    @Override
    public void callback(boolean success, String outfile) {
        list.clear();
        list.add(new File(outfile));
        UploadFile(list, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 文件上传监听
     */
    private class ListUploadListener extends UploadListener<String> {

        /**
         * Tag this listener was registered under, used to unregister it from task.
         */
        private String tag;

        ListUploadListener(Object tag) {
            super(tag);
            this.tag = (String) tag;
        }

        @Override
        public void onStart(Progress progress) {
            // The progress dialog stays until onError or onFinish dismisses it.
            showProDialog("图片上传中...");
        }

        @Override
        public void onProgress(Progress progress) {

        }

        @Override
        public void onError(Progress progress) {
            dissmissProDialog();
            ToastorByLong("图片上传失败");
            task.unRegister(tag);
            Log.d("lib93", tag + "==============图片上传失败");
        }

        @Override
        public void onFinish(String data, Progress progress) {
            dissmissProDialog();
            task.unRegister(tag);
            Log.d("lib93", tag + "==============图片上传完成=========" + data);
            // Stored in the activity's baseResponse field; code 0 means data holds an UploadRes
            // whose id is appended to imgIds, so the ids follow the order in which uploads finish.
            baseResponse = JSON.parseObject(data, BaseResponse.class);
            if (baseResponse.getCode() == 0) {
                ToastorByLong("图片上传成功");
                UploadRes uploadRes = JSON.parseObject(baseResponse.getData(), UploadRes.class);
                feedbackReq.getImgIds().add(String.valueOf(uploadRes.getId()));
            } else {
                ToastorByLong("图片上传失败");
            }

        }

        @Override
        public void onRemove(Progress progress) {
            // Unregisters on removal too, as onError and onFinish do.
            task.unRegister(tag);
        }
    }

    /**
     * Carries feedBack's arguments in state: index 0 is the activity, 1 the request, 2 the
     * response and 3 the JoinPoint.
     */
    static class FeedBackClosure extends AroundClosure {
        FeedBackClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((FeedbackActivity) state[0]).feedBackBody((FeedbackReq) state[1], (BaseResponse) state[2]);
            // run ignores args and returns null, since feedBackBody is void.
            return null;
        }
    }

    /**
     * Throws its argument with T inferred as unchecked at the call site, so checked exceptions
     * leave feedBack without a throws clause; it never returns, and the RuntimeException return
     * type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
