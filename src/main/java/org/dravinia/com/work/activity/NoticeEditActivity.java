/*
 * Creates, edits or shows a class notice or class culture record, picked by the record, operation
 * type and message type passed in the intent extras. For any operation other than insert, onCreate
 * fetches the record by id and bindView fills the fields and photo fragment; for an insert it
 * starts an empty photo fragment. The save button runs check, which copies title and content into
 * the shared noticRes, then either lets the photo upload finish and save from onEventMainThread or
 * calls saveData at once. Each request method hands a closure to GetAspect or PostAspect, which
 * runs the matching Body method; after a successful save it opens NoticeMsgActivity with the
 * returned record and closes this screen.
 */
package org.dravinia.com.work.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.branonex.com.uibase.config.FragmentUtils;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.enums.UpLoadFileType;
import cn.branonex.com.uibase.event.PhotoUploadEvent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.sollalor.photopicker.fragment.AddPhotoFragment;

import de.greenrobot.event.EventBus;

import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;
import org.dravinia.com.work.widget.popuwindow.ClassNoticTypePopwindow;

@Route(path = "/work/NoticeEditActivity")
public class NoticeEditActivity extends BaseActivity {

    /**
     * One static part per request method; each wrapper passes its own part to Factory.makeJP, so
     * the part and the method must stay paired by name.
     */
    private static JoinPoint.StaticPart getClassNoticePart;
    private static JoinPoint.StaticPart addClassNoticePart;
    private static JoinPoint.StaticPart updateClassNoticePart;
    private static JoinPoint.StaticPart getClassNewsPart;
    private static JoinPoint.StaticPart addClassNewsPart;
    private static JoinPoint.StaticPart updateClassNewsPart;

    static {
        // Builds the six static parts once per class load, before any wrapper can run; every
        // signature string names its method, parameter types and parameter names as they are
        // declared below.
        Factory factory = new Factory("NoticeEditActivity.java", NoticeEditActivity.class);
        getClassNoticePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getClassNotice", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 219);
        addClassNoticePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addClassNotice", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.res.NoticRes:cn.branonex.com.uibase.entity.BaseResponse", "classNoticRes:baseResponse", "", "void"), 229);
        updateClassNoticePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateClassNotice", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.res.NoticRes:cn.branonex.com.uibase.entity.BaseResponse", "classNoticRes:baseResponse", "", "void"), 243);
        getClassNewsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getClassNews", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 257);
        addClassNewsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addClassNews", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.res.NoticRes:cn.branonex.com.uibase.entity.BaseResponse", "classNoticRes:baseResponse", "", "void"), 267);
        updateClassNewsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "updateClassNews", "org.dravinia.com.work.activity.NoticeEditActivity", "cn.branonex.com.uibase.entity.res.NoticRes:cn.branonex.com.uibase.entity.BaseResponse", "classNoticRes:baseResponse", "", "void"), 279);
    }

    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.edt_title)
    EditText edtTitle;
    @BindView(R2.id.edt_content)
    EditText edtContent;
    @BindView(R2.id.ly)
    LinearLayout ly;
    @BindView(R2.id.txt_lenght)
    TextView txtLenght;
    @BindView(R2.id.fl)
    FrameLayout fl;
    @BindView(R2.id.ly_type)
    LinearLayout lyType;
    @BindView(R2.id.txt_type)
    TextView txtType;
    @BindView(R2.id.txt_right)
    TextView txtRight;
    @BindView(R2.id.img)
    ImageView img;
    @BindView(R2.id.rl_read)
    RelativeLayout rlRead;

    /**
     * The record being edited, shared by check, saveData, the type popup callback and the fetch
     * bodies, which replace it with the server's copy.
     */
    NoticRes noticRes;

    AddPhotoFragment addPicFragment;
    OperateType operateType;
    CultureMsgType cultureMsgType;
    UpLoadFileType upLoadFileType;
    /**
     * Reused only to carry the id for the getById requests.
     */
    BaseReq req=new BaseReq();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_edit);
        ButterKnife.bind(this);
        txtRight.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        img.setVisibility(View.GONE);
        rlRead.setVisibility(View.GONE);
        txtRight.setText("保存");
        // The launching intent must carry extras, since getExtras() is dereferenced directly; a
        // missing record under "modle" falls back to an empty one.
        noticRes = (NoticRes) getIntent().getExtras().getSerializable("modle");
        if (null==noticRes){
            noticRes=new NoticRes();
        }
        operateType = (OperateType) getIntent().getExtras().getSerializable("OPERATETYPE");
        cultureMsgType = (CultureMsgType) getIntent().getExtras().getSerializable("CULTUREMSGTYPE");
        // Any type other than CLASSNOTICE gets the culture title, and the notice type picker is
        // shown only for CLASSNOTICE.
        txtTitle.setText(cultureMsgType==CultureMsgType.CLASSNOTICE?"班级通知":"班级风采");
        lyType.setVisibility(cultureMsgType==CultureMsgType.CLASSNOTICE? View.VISIBLE:View.GONE);
        // Mapping: CLASSNOTICE to CLASSNOTICE, CLASSCULTURE to CLASSCULTURE, NOTICE or NEWS to
        // SCHOOL, and any other value, including null, to null.
        upLoadFileType=cultureMsgType==CultureMsgType.CLASSNOTICE? UpLoadFileType.CLASSNOTICE:cultureMsgType==CultureMsgType.CLASSCULTURE? UpLoadFileType.CLASSCULTURE:
                (cultureMsgType==CultureMsgType.NOTICE|| cultureMsgType==CultureMsgType.NEWS)?UpLoadFileType.SCHOOL:null;
        // Every operation other than INSERT, including SELECT, loads the stored record by the id
        // from the passed record; only the two class types send a request here.
        if (operateType!=OperateType.INSERT){
            req.setId(noticRes.getId());
            showProDialog();
            if (cultureMsgType==CultureMsgType.CLASSNOTICE){
                getClassNotice(req,null);
            }else if (cultureMsgType==CultureMsgType.CLASSCULTURE){
                getClassNews(req,null);
            }

        }else {
            // A new record is tied to the class currently held by AopUtil before the user fills it
            // in.
            noticRes.setClassId(AopUtil.getInstance().getCurrClassInfo().getId());
            // Uses the same first argument, 0, that bindView passes for any operation other than
            // SELECT.
            addPicFragment = (AddPhotoFragment) FragmentUtils.getAddPhotoFragment(0, upLoadFileType);
            getSupportFragmentManager().beginTransaction().replace(R.id.fl, addPicFragment).commit();
        }


        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The count is 1000 minus the untrimmed length, but blank text shows 1000: "hello"
                // shows 995, while three spaces show 1000 even though their length is 3.
                txtLenght.setText("剩余"+(TextUtils.isEmpty(s.toString().trim())?"1000":String.valueOf(1000-s.length()))+"字");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }

    @OnClick({R2.id.ly_left, R2.id.txt_right,R2.id.txt_type})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.txt_right) {
            // Validation also writes the title and content into noticRes, so it must run before
            // either save path.
            if (!check()) return;
            // When an upload starts, the save runs later from onEventMainThread, so the image
            // paths it sends include the uploaded files. With no record fetched there are no
            // pictures to send.
            if (addPicFragment == null || !addPicFragment.startUpload()) {//false不需要上传图片
                saveData();
            }
        } else if (id == R.id.txt_type) {
            // The popup is shown over the bottom of ly; its callback sets the record type and the
            // label, so check then sees a non-empty type text.
            final ClassNoticTypePopwindow classNoticTypePopwindow=new ClassNoticTypePopwindow(this);
            classNoticTypePopwindow.showAtLocation(ly, Gravity.BOTTOM,0,0);
            classNoticTypePopwindow.setScreenCallBack(new ClassNoticTypePopwindow.ScreenCallBack() {
                @Override
                public void setSubmit(String text) {
                    // The text "活动通知" maps to type 2, and every other choice maps to 1.
                    noticRes.setType("活动通知".equals(text)?2:1);
                    txtType.setText(text);
                    classNoticTypePopwindow.dismiss();
                }
            });
        }
    }

    private void saveData(){
        showProDialog();
        // This reads the fragment's paths at save time, so it must run after any upload has
        // finished. Without the fragment the record's pictures are left as they are.
        if (addPicFragment != null)
            noticRes.setImgPath(cultureMsgType,addPicFragment.getPathList());
        // Insert sends a save request and any other operation sends an update; types other than
        // the two class types send nothing.
        if (operateType==OperateType.INSERT){
            if (cultureMsgType==CultureMsgType.CLASSNOTICE){
                addClassNotice(noticRes,null);
            }else if (cultureMsgType==CultureMsgType.CLASSCULTURE){
                addClassNews(noticRes,null);
            }
        }else {
            if (cultureMsgType==CultureMsgType.CLASSNOTICE){
                updateClassNotice(noticRes,null);
            }else if (cultureMsgType==CultureMsgType.CLASSCULTURE){
                updateClassNews(noticRes,null);
            }


        }
    }

    private boolean check(){
        // isEmpty does not trim, so a title of spaces passes this check.
        if (TextUtils.isEmpty(edtTitle.getText())){
            ToastorByLong("请输入标题");
            return false;
        }
        // Fields are copied as each check passes, so a later failure leaves the earlier fields
        // already set on noticRes.
        noticRes.setTopic(edtTitle.getText().toString());

        if (TextUtils.isEmpty(edtContent.getText())){
            ToastorByLong("请输入内容");
            return false;
        }
        noticRes.setContent(edtContent.getText().toString());

        // Only class notices require a type; for culture records the type row is hidden and not
        // checked.
        if (cultureMsgType==CultureMsgType.CLASSNOTICE&&TextUtils.isEmpty(txtType.getText())){
            ToastorByLong("请选择类型");
            return false;
        }

        return true;
    }//获取班级通知

    @Get(url = "/brand/web/classNotice/getById")
    private void getClassNotice(BaseReq req, BaseResponse baseResponse) {
        try {
            // Wraps this call in a join point that carries the activity and both arguments; the
            // state array must keep the order activity, request, response, join point, because the
            // closure reads it back by index.
            JoinPoint joinPoint = Factory.makeJP(getClassNoticePart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            // The aspect decides when and how the body runs; this wrapper returns as soon as
            // aroundResponseAop returns.
            GetAspect.aspectOf().aroundResponseAop(new GetClassNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable from the aspect unchanged, including checked ones, instead of
            // wrapping it.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getClassNotice, run by GetAspect through GetClassNoticeClosure with the server's answer.
     */
    private void getClassNoticeBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        // Only a zero code with non-empty data replaces the record; otherwise the dialog closes
        // and the fields stay as onCreate left them.
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            // Replacing the field matters because saveData later sends this object, so an update
            // carries the server's record and not the one from the intent.
            noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(noticRes);
        }

    }

    @Post(url = "/brand/web/classNotice/save")
    private void addClassNotice(NoticRes classNoticRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addClassNoticePart, this, this, classNoticRes, baseResponse);
            Object[] state = {this, classNoticRes, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new AddClassNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of addClassNotice, run by PostAspect through AddClassNoticeClosure with the server's answer.
     */
    private void addClassNoticeBody(NoticRes classNoticRes, BaseResponse baseResponse) {
        dissmissProDialog();
        // On a failure code or empty data the screen stays open with the user's input, so the save
        // can be tried again.
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            // This local copy shadows the field; the returned record goes only to the next screen.
            NoticRes noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("modle",noticRes);
            // Tells NoticeMsgActivity to show the saved record as a class notice.
            bundle.putSerializable("CULTUREMSGTYPE",CultureMsgType.CLASSNOTICE);
            ARouterUtils.navigation("/work/NoticeMsgActivity",bundle);
            finish();
        }
    }
    @Post(url = "/brand/web/classNotice/update")
    private void updateClassNotice(NoticRes classNoticRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateClassNoticePart, this, this, classNoticRes, baseResponse);
            Object[] state = {this, classNoticRes, baseResponse, joinPoint};
            // Same wrapper shape as addClassNotice; only the static part, URL and closure differ.
            PostAspect.aspectOf().aroundResponseAop(new UpdateClassNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of updateClassNotice, run by PostAspect through UpdateClassNoticeClosure with the server's answer.
     */
    private void updateClassNoticeBody(NoticRes classNoticRes, BaseResponse baseResponse) {
        dissmissProDialog();
        // Same outcome as a successful add: the detail screen opens and this editor closes.
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            NoticRes noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("modle",noticRes);
            bundle.putSerializable("CULTUREMSGTYPE",CultureMsgType.CLASSNOTICE);
            ARouterUtils.navigation("/work/NoticeMsgActivity",bundle);
            finish();
        }
    }

    //获取风采
    @Get(url = "/brand/web/classNews/getById")
    private void getClassNews(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getClassNewsPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            // Culture fetches go through GetAspect with the same state layout as the notice fetch.
            GetAspect.aspectOf().aroundResponseAop(new GetClassNewsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getClassNews, run by GetAspect through GetClassNewsClosure with the server's answer.
     */
    private void getClassNewsBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            // As with notices, the fetched record replaces noticRes, and bindView rebuilds the
            // form from it.
            noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(noticRes);
        }

    }

    @Post(url = "/brand/web/classNews/save")
    private void addClassNews(NoticRes classNoticRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(addClassNewsPart, this, this, classNoticRes, baseResponse);
            Object[] state = {this, classNoticRes, baseResponse, joinPoint};
            // Culture saves use PostAspect with the same state layout as the notice saves.
            PostAspect.aspectOf().aroundResponseAop(new AddClassNewsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of addClassNews, run by PostAspect through AddClassNewsClosure with the server's answer.
     */
    private void addClassNewsBody(NoticRes classNoticRes, BaseResponse baseResponse) {
        dissmissProDialog();
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            NoticRes noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("modle",noticRes);
            // Marks the saved record as class culture for the detail screen.
            bundle.putSerializable("CULTUREMSGTYPE",CultureMsgType.CLASSCULTURE);
            ARouterUtils.navigation("/work/NoticeMsgActivity",bundle);
            finish();
        }
    }
    @Post(url = "/brand/web/classNews/update")
    private void updateClassNews(NoticRes classNoticRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateClassNewsPart, this, this, classNoticRes, baseResponse);
            Object[] state = {this, classNoticRes, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new UpdateClassNewsClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of updateClassNews, run by PostAspect through UpdateClassNewsClosure with the server's answer.
     */
    private void updateClassNewsBody(NoticRes classNoticRes, BaseResponse baseResponse) {
        dissmissProDialog();
        // Only code 0 with non-empty data leaves this screen.
        if (baseResponse.getCode()==0 && !TextUtils.isEmpty(baseResponse.getData())){
            NoticRes noticRes = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            Bundle bundle=new Bundle();
            bundle.putSerializable("modle",noticRes);
            bundle.putSerializable("CULTUREMSGTYPE",CultureMsgType.CLASSCULTURE);
            ARouterUtils.navigation("/work/NoticeMsgActivity",bundle);
            finish();
        }
    }


    private void bindView(NoticRes noticRes){
        edtTitle.setText(noticRes.getTopic());
        edtContent.setText(noticRes.getContent());
        // SELECT opens the photo fragment with 1 and every other operation with 0, the same value
        // onCreate uses for inserts.
        int type=operateType== OperateType.SELECT?1:0;
        // The new fragment replaces addPicFragment, so later saves read the paths from this one.
        addPicFragment = (AddPhotoFragment) FragmentUtils.getAddPhotoFragment(type, upLoadFileType, noticRes.getImgPath());
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, addPicFragment).commit();
        // getImgPath() must not return null here. The photo area is hidden only when viewing a
        // record that has no images; edits always show it so pictures can be added.
        fl.setVisibility(operateType== OperateType.SELECT&&noticRes.getImgPath().size()==0? View.GONE:View.VISIBLE);
        // The label comes from the record, so for a class notice the check on txtType passes
        // without opening the popup.
        txtType.setText(noticRes.getTypeName(cultureMsgType));
    }

    /**
     * EventBus calls this by its method name on the main thread. An empty list or a null event
     * does nothing, so no save happens then.
     */
    public void onEventMainThread(PhotoUploadEvent uploadEvent) {
        if (uploadEvent != null && uploadEvent.getList().size() > 0) {
            // Unregistering first means a later upload event cannot start a second save of the
            // same record.
            EventBus.getDefault().unregister(this);
            saveData();
        }
    }


    /**
     * Runs getClassNoticeBody with the arguments stored by getClassNotice: the activity at index
     * 0, the request at 1 and the response at 2. It ignores args and returns null because the body
     * is void.
     */
    static class GetClassNoticeClosure extends AroundClosure {
        GetClassNoticeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).getClassNoticeBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Unpacks the state built in addClassNotice and runs addClassNoticeBody; the record is at
     * index 1.
     */
    static class AddClassNoticeClosure extends AroundClosure {
        AddClassNoticeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).addClassNoticeBody((NoticRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Unpacks the state built in updateClassNotice and runs updateClassNoticeBody with the same
     * layout.
     */
    static class UpdateClassNoticeClosure extends AroundClosure {
        UpdateClassNoticeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).updateClassNoticeBody((NoticRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Unpacks the state built in getClassNews and runs getClassNewsBody; the request is at index
     * 1.
     */
    static class GetClassNewsClosure extends AroundClosure {
        GetClassNewsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).getClassNewsBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Unpacks the state built in addClassNews and runs addClassNewsBody.
     */
    static class AddClassNewsClosure extends AroundClosure {
        AddClassNewsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).addClassNewsBody((NoticRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Unpacks the state built in updateClassNews and runs updateClassNewsBody.
     */
    static class UpdateClassNewsClosure extends AroundClosure {
        UpdateClassNewsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeEditActivity) state[0]).updateClassNewsBody((NoticRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Throws the given Throwable as an unchecked T without wrapping it. The declared
     * RuntimeException result only lets callers write "throw rethrowWoven(...)"; the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
