/*
 * Edits one student's record. When created, it loads the record by id and fills the form. The user
 * can pick sex, birth date, entrance year and a photo, and the screen validates the form and saves
 * it. Loading and saving go through the GET and POST aspects, which reach getStudentMsgBody or
 * updateStudentBody through the two closure classes, passing state in a fixed array order. If the
 * first image path does not start with http, saving first uploads that file and calls
 * updateStudent only from the upload's finish callback. Picture selection and removal arrive as
 * EventBus events that keep imagePaths and the add button image in step.
 */
package org.dravinia.com.person.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.utils.time.TimeSelectUntil;
import cn.cyveren.com.liblibrary.widget.ProgressCircle;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.TimePicker;
import cn.branonex.com.uibase.config.APPUrLConfig;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.entity.res.Student;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.enums.UpLoadFileType;
import cn.branonex.com.uibase.event.PicRemoveEvent;
import cn.branonex.com.uibase.event.PicSelectgResult;
import cn.branonex.com.uibase.provider.IPictureService;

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

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.person.R;
import org.dravinia.com.person.R2;
import org.dravinia.com.person.widget.popwindow.SexPopwindow;

@Route(path = "/person/EditStudentActivity")
public class EditStudentActivity extends BaseActivity implements TimePicker.OnTimeSelectListener {
    /**
     * Static parts that describe the two method executions. makeJP reads them on every load or
     * save call, so they must be filled first, which the static initializer does when the class
     * loads.
     */
    private static JoinPoint.StaticPart getStudentMsgPart;
    private static JoinPoint.StaticPart updateStudentPart;

    static {
        initJoinPoints();
    }

    @BindView(R2.id.lv_s)
    ImageView img;
    @BindView(R2.id.ly)
    LinearLayout ly;
    @BindView(R2.id.img_add)
    ImageView imgAdd;
    @BindView(R2.id.edt_name)
    EditText editName;
    @BindView(R2.id.edt_id_card)
    EditText edtIdCard;
    @BindView(R2.id.txt_sex)
    TextView txtSex;
    @BindView(R2.id.img_sex)
    ImageView imgSex;
    @BindView(R2.id.ly_sex)
    LinearLayout lySex;
    @BindView(R2.id.txt_num)
    TextView txtNum;
    @BindView(R2.id.edt_nation)
    EditText edtNation;
    @BindView(R2.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R2.id.img_birthday)
    ImageView imgBirthday;
    @BindView(R2.id.ly_birthday)
    LinearLayout lyBirthday;
    @BindView(R2.id.txt_entrance)
    TextView txtEntrance;
    @BindView(R2.id.img_entrance)
    ImageView imgEntrance;
    @BindView(R2.id.ly_entrance)
    LinearLayout lyEntrance;
    @BindView(R2.id.edt_address)
    EditText edtAddress;
    @BindView(R2.id.edt_remark)
    EditText edtRemark;
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    /**
     * Picked or loaded images. Only the entry at index 0 is read, both to show the photo and to
     * decide whether saving needs an upload first.
     */
    ArrayList<UploadRes> imagePaths = new ArrayList<>();
    /**
     * Request reused for loading. Only its id is set, taken from the student passed in the intent.
     */
    BaseReq req = new BaseReq();
    /**
     * Working copy of the record. It is set from the intent, replaced by the loaded record, then
     * written by saveCheck and the sex popup before saving.
     */
    Student student;
    OperateType operateType;
    @BindView(R2.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R2.id.ll_popup_hide)
    LinearLayout llPopupHide;
    @BindView(R2.id.pb)
    ProgressCircle pb;

    private static void initJoinPoints() {
        Factory factory = new Factory("EditStudentActivity.java", EditStudentActivity.class);
        getStudentMsgPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getStudentMsg", "org.dravinia.com.person.activity.EditStudentActivity",
                "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                "void"), 281);
        updateStudentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateStudent", "org.dravinia.com.person.activity.EditStudentActivity",
                "cn.branonex.com.uibase.entity.res.Student:cn.branonex.com.uibase.entity.BaseResponse", "student:baseResponse",
                "", "void"), 320);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_edit);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        txtRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        img.setVisibility(View.GONE);
        rlRead.setVisibility(View.GONE);
        txtTitle.setText("编辑学生信息");
        txtRight.setText("保存");
        // Both extras are read without checks, so the launcher must pass the student under "modle"
        // and the operate type under "OPERATETYPE".
        student= (Student) getIntent().getExtras().getSerializable("modle");
        operateType= (OperateType) getIntent().getExtras().getSerializable("OPERATETYPE");
        req.setId(student.getId());
        // getStudentMsgBody closes this dialog once the load response is handled.
        showProDialog();
        // Callers pass null as the response argument, both here and for updateStudent.
        getStudentMsg(req,null);

    }

    @OnClick({R2.id.ly_left, R2.id.txt_right, R2.id.ly_sex, R2.id.ly_birthday, R2.id.ly_entrance, R2.id.img_add})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.txt_right) {
            // saveCheck both validates the form and copies it into student, so it must run before
            // either save path.
            if(!saveCheck())return;
            showProDialog();
            // A path starting with http counts as already on the server and is saved as it is. Any
            // other path is read as a local file and uploaded, after which onFinish calls
            // updateStudent.
            if (imagePaths!=null&&!imagePaths.isEmpty()&&!imagePaths.get(0).getPath().startsWith("http")){
                File f = new File(imagePaths.get(0).getPath());
                List<File> files= new ArrayList<>();
                files.add(f);
                UploadFile(files);
            }else {
                updateStudent(student,null);
            }
        } else if (id == R.id.ly_sex) {
            final SexPopwindow sexPopwindow=new SexPopwindow(this);
            sexPopwindow.showAtLocation(ly, Gravity.BOTTOM,0,0);
            sexPopwindow.setScreenCallBack(new SexPopwindow.ScreenCallBack() {
                @Override
                public void setSubmit(String name) {
                    // Any choice other than 男 is stored as 2.
                    student.setSex("男".equals(name)?1:2);
                    txtSex.setText(name);
                    sexPopwindow.dismiss();
                }
            });
        } else if (id == R.id.ly_birthday) {
            TimeSelectUntil.reset();
            Calendar cal=Calendar.getInstance();
            // The picker range runs from thirty years before today up to today; in year Y it
            // starts in year Y-30 on the current month and day.
            cal.set(Calendar.YEAR,cal.get(Calendar.YEAR)-30);
            TimeSelectUntil.getIntenseForDate(this, TimePicker.TYPE_YEAR | TimePicker.TYPE_MONTH | TimePicker.TYPE_DAY,cal.getTime(),new Date(), this).showTime(txtBirthday);
        } else if (id == R.id.ly_entrance) {
            TimeSelectUntil.reset();
            Calendar ca=Calendar.getInstance();
            ca.set(Calendar.YEAR,ca.get(Calendar.YEAR)-30);
            // A year-only picker over the same thirty-year range. onTimeSelect formats the pick
            // according to which text view it targets.
            TimeSelectUntil.getIntenseForDate(this, TimePicker.TYPE_YEAR,ca.getTime(),new Date(), this).showTime(txtEntrance);
        } else if (id == R.id.img_add) {
            // With no image yet, this opens the single-image picker, whose result comes back as a
            // PicSelectgResult event. Otherwise it previews the current images, passing 1 when the
            // screen is in SELECT mode and 0 otherwise.
            if (imagePaths.size()==0){
                ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation()).seletcSingleImageHread(this, imagePaths, true, true);
            }else
                ((IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation()).showPicture(this,imagePaths,operateType==OperateType.SELECT?1:0,0);
        }
    }

    /**
     * Checks fields in a fixed order and stops at the first empty one with a toast. Fields checked
     * earlier are already copied into student even when it returns false. Sex is only checked here
     * because the popup already set it, and the remark may be empty.
     */
    private boolean saveCheck() {
        if(TextUtils.isEmpty(editName.getText())){
            ToastorByLong("姓名不能为空");
            return false;
        }
        student.setName(editName.getText().toString());
        if(TextUtils.isEmpty(edtIdCard.getText())){
            ToastorByLong("身份证号不能为空");
            return false;
        }
        student.setIdCard(edtIdCard.getText().toString());
        if(TextUtils.isEmpty(txtSex.getText())){
            ToastorByLong("请选择性别");
            return false;
        }
        if(TextUtils.isEmpty(edtNation.getText())){
            ToastorByLong("请填写民族");
            return false;
        }
        student.setNation(edtNation.getText().toString());
        if(TextUtils.isEmpty(txtBirthday.getText())){
            ToastorByLong("请输入出生年月");
            return false;
        }
        student.setBirth(txtBirthday.getText().toString());
        if(TextUtils.isEmpty(txtEntrance.getText())){
            ToastorByLong("请输入入学年份");
            return false;
        }
        student.setEntranceYear(txtEntrance.getText().toString());
        if(TextUtils.isEmpty(edtAddress.getText())){
            ToastorByLong("请输入家庭地址");
            return false;
        }
        student.setAddress(edtAddress.getText().toString());
        student.setRemark(edtRemark.getText().toString());
        return true;
    }

    /**
     * Removes the image only when the event's path matches the entry at the event's index, then
     * shows the add icon again.
     */
    public void onEventMainThread(PicRemoveEvent event) {
        if (imagePaths.size()>0){
            if (event.getPath().equals(imagePaths.get(event.getIndex()).getPath())){
                imagePaths.remove(event.getIndex());
                Glide.with(BaseApplication.context).load(R.mipmap.icon_add).into(imgAdd);
            }
        }
    }
    //图片结果回调
    public void onEventMainThread(PicSelectgResult result) {
        if (result!=null&&result.getResultList()!=null){
            Log.d("lib009","图片=============》"+ JSON.toJSONString(result.getResultList()));
            // The selection replaces the list rather than adding to it, and the first entry is
            // shown on the add button.
            imagePaths.clear();
            imagePaths.addAll(result.getResultList());
            Glide.with(BaseApplication.context).load(imagePaths.get(0).getImgPath()).into(imgAdd);
        }
    }

    // Runs the method body through GetAspect's around advice.
    @Get(url = "/brand/web/student/getById")
    private void getStudentMsg(BaseReq req, BaseResponse baseResponse) {
        try {
            // Bundles the target and arguments of this call with the static part for the aspect.
            JoinPoint point = Factory.makeJP(getStudentMsgPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            // The order (activity, req, response, join point) must match the casts in
            // EditStudentGetClosure.run.
            Object[] state = {this, req, baseResponse, point};
            // Whether getStudentMsgBody runs is up to the aspect's around advice, which is handed
            // the closure.
            aspect.aroundResponseAop(new EditStudentGetClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect pass through rethrow without being declared.
            throw rethrow(throwable);
        }
    }

    /**
     * Closes the dialog opened in onCreate. Only for code 0 with non-empty data does it replace
     * student with the parsed record and fill the form. Otherwise the form stays empty and student
     * keeps the copy from the intent.
     */
    static final void getStudentMsgBody(EditStudentActivity activity, BaseReq req, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        if(baseResponse.getCode()==0&&!TextUtils.isEmpty(baseResponse.getData())){
            activity.student= JSON.parseObject(baseResponse.getData(),Student.class);
            activity.bindView(activity.student);
        }
    }
    /**
     * Shows the placeholder icon while loading and on error. It appends the stored image path to
     * imagePaths without clearing the list first. A save without a new pick then keeps that path,
     * uploading nothing if it starts with http.
     */
    private void bindView(Student student) {
        editName.setText(student.getName());
        edtIdCard.setText(student.getIdCard());
        txtSex.setText(student.getSexName());
        txtNum.setText(student.getNumber());
        edtNation.setText(student.getNation());
        txtBirthday.setText(student.getBirth());
        txtEntrance.setText(student.getEntranceYear());
        edtAddress.setText(student.getAddress());
        edtRemark.setText(student.getRemark());
        Glide.with(BaseApplication.context).load(student.getImgPath()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate().placeholder(R.mipmap.icon_pic).error(R.mipmap.icon_pic)).into(imgAdd);
        if (!TextUtils.isEmpty(student.getImgPath())){
            UploadRes res=new UploadRes();
            res.setPath(student.getImgPath());
            imagePaths.add(res);
        }
    }

    // Runs the method body through PostAspect's around advice.
    @Post(url = "/brand/web/student/update")
    public void updateStudent(Student student, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(updateStudentPart, this, this, student, baseResponse);
            PostAspect aspect = PostAspect.aspectOf();
            // The order (activity, student, response, join point) must match the casts in
            // EditStudentUpdateClosure.run.
            Object[] state = {this, student, baseResponse, point};
            // Same closure wiring as getStudentMsg, with the closure running updateStudentBody.
            aspect.aroundResponseAop(new EditStudentUpdateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Always shows the server message. On code 0 it opens the student detail screen with the saved
     * student in SELECT mode and closes this one; otherwise the user stays on the form.
     */
    static final void updateStudentBody(EditStudentActivity activity, Student student, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        activity.ToastorByLong(baseResponse.getMsg());
        if(baseResponse.getCode()==0){
            Bundle bundle=new Bundle();
            bundle.putSerializable("modle",student);
            bundle.putSerializable("OPERATETYPE", OperateType.SELECT);
            ARouterUtils.navigation("/person/StudentMsgActivity",bundle);
            activity.finish();
        }
    }

    @Override
    public void onTimeSelect(TimePicker thisPicker,Date date, TextView v) {
        SimpleDateFormat format;
        // The birthday view gets the full date pattern yyyy-MM-dd. Any other view, here only the
        // entrance year, gets yyyy.
        if (v.getId()==R.id.txt_birthday){
            format = new SimpleDateFormat("yyyy-MM-dd");
        }else {
            format = new SimpleDateFormat("yyyy");
        }
        v.setText(format.format(date));
    }
    /**
     * Drives the progress overlay for one upload and continues the save when the upload finishes.
     * The tag is the UUID given to OkUpload, cast back to String for unRegister.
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
            // Scales the 0 to 1 fraction to 10000 steps; a fraction of 0.25 becomes 2500 of 10000.
            pb.setProgress((int) (progress.fraction * 10000), 10000);
        }

        @Override
        public void onError(Progress progress) {
            dissmissProDialog();
            llPopupHide.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            ToastorByLong("图片上传失败");
            task.unRegister(tag);
            // The task and its stored record are no longer needed.
            task.remove();
            Log.d("lib93", tag + "==============图片上传失败");
        }

        @Override
        public void onFinish(String s, Progress progress) {
            dissmissProDialog();
            task.unRegister(tag);
            task.remove();
            llPopupHide.setVisibility(View.GONE);
            pb.setVisibility(View.GONE);
            ToastorByLong("图片上传成功");
            Log.d("lib93", tag + "==============图片上传完成=========" + s);
            // The upload reply is a BaseResponse whose data holds an UploadRes as JSON. On code 0,
            // its id and path go into student before the update request. Otherwise no update is
            // sent, and the dialog is already closed.
            baseResponse = JSON.parseObject(s, BaseResponse.class);
            if (baseResponse.getCode() == 0) {
                UploadRes res = JSON.parseObject(baseResponse.getData(), UploadRes.class);
                student.setImgId(res.getId());
                student.setImgPath(res.getPath());
                updateStudent(student, null);
            }
        }

        @Override
        public void onRemove(Progress progress) {
            // Only detaches this listener; onError and onFinish also call remove.
            task.unRegister(tag);
        }
    }

    /**
     * The current upload task, shared with ListUploadListener, which unregisters and removes it.
     */
    UploadTask<String> task;

    /**
     * Posts the files as the multipart field file, with type set to the student upload code. The
     * request carries device, platform and version headers, and the user's authorization when
     * logged in.
     */
    private void UploadFile(List<File> file) {

        PostRequest<String> request = OkGo.<String>post(AopUtil.getInstance().getUrl() + APPUrLConfig.UPLOAD).headers("deviceId", AppUtil.getIMEI(this)).headers("Content-Type", "multipart/form-data").headers("platform", "Android")
                .headers("versionCode", String.valueOf(pinfo.versionCode)).headers("versionName", pinfo.versionName).headers("Authorization", AopUtil.getInstance().isLogin() ? AopUtil.getInstance().getUserDate().getAuthorization() : null).params("type", String.valueOf(UpLoadFileType.STUDENT.code))
                .addFileParams("file", file).converter(new StringConvert());
        // A fresh UUID for each upload keys the task in OkUpload and serves as the listener's tag,
        // so repeated saves get distinct tasks.
        String tag = UUID.randomUUID().toString();
        // save records the task in OkUpload's store and start begins sending; onError and onFinish
        // remove the task again.
        task = OkUpload.request(tag, request)
                .register(new ListUploadListener(tag))
                .save()
                .start();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so nothing is checked at run time. Callers infer T as
        // RuntimeException and write throw rethrow(...), so the compiler sees the path end there.
        throw (T) thrown;
    }
}
