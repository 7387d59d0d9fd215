/*
 * Shows one student's details. onCreate reads the student and operate type from the intent extras,
 * puts the student id into the shared request and starts a GET behind a progress dialog.
 * getStudentMsg and unBind each pack their arguments and a JoinPoint into a closure for the GET or
 * POST aspect. The closures' run methods call getStudentMsgBody and unBindBody, which dismiss the
 * dialog and act on the response. bindView fills the fields, records the photo path for the viewer
 * and loads the parent list, whose per-row remove callback starts unBind.
 */
package org.dravinia.com.person.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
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
import cn.cyveren.com.liblibrary.widget.ProgressCircle;
import cn.cyveren.com.liblibrary.widget.listview.MyListView;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.UploadRes;
import cn.branonex.com.uibase.entity.res.Parent;
import cn.branonex.com.uibase.entity.res.Student;
import cn.branonex.com.uibase.enums.OperateType;
import cn.branonex.com.uibase.provider.IPictureService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okserver.upload.UploadTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.person.R;
import org.dravinia.com.person.adapter.ParentAdapter;
import org.dravinia.com.person.entity.UnBindParent;

@Route(path = "/person/StudentMsgActivity")
public class StudentMsgActivity extends BaseActivity {

    /**
     * Static descriptions of the two request methods, built once by initJoinPoints and reused by
     * every call to make a JoinPoint.
     */
    private static JoinPoint.StaticPart getStudentMsgPart = null;
    private static JoinPoint.StaticPart unBindPart = null;

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_sex)
    TextView txtSex;
    @BindView(R.id.img_sex)
    ImageView imgSex;
    @BindView(R.id.txt_birthday)
    TextView txtBirthday;
    @BindView(R.id.img_birthday)
    ImageView imgBirthday;
    @BindView(R.id.txt_entrance)
    TextView txtEntrance;
    @BindView(R.id.img_entrance)
    ImageView imgEntrance;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.ly_parent)
    LinearLayout lyParent;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.ll_popup_hide)
    LinearLayout llPopupHide;
    @BindView(R.id.ly)
    LinearLayout ly;
    /**
     * Backing list shared with the adapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    List<Parent> parents = new ArrayList<>();
    ParentAdapter adapter;
    OperateType operateType;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.pb)
    ProgressCircle pb;
    @BindView(R.id.txt_right)
    TextView txtRight;

    Student student;
    @BindView(R.id.img)
    ImageView img;
    UploadTask<String> task;
    /**
     * Photo entries for the picture viewer, filled by bindView with the student's image path when
     * that path is non-empty.
     */
    ArrayList<UploadRes> imagePaths = new ArrayList<>();
    @BindView(R.id.edit_idcard)
    EditText edtIdCard;
    @BindView(R.id.txt_num)
    TextView txtNum;
    @BindView(R.id.edt_nation)
    EditText edtNation;
    @BindView(R.id.edt_address)
    EditText edtAddress;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.ly_sex)
    LinearLayout lySex;
    @BindView(R.id.ly_birthday)
    LinearLayout lyBirthday;
    @BindView(R.id.ly_entrance)
    LinearLayout lyEntrance;

    static {
        // Runs when the class loads, so both static parts exist before any instance can call
        // getStudentMsg or unBind.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Each makeSJP call records one method's name, declaring type, parameter types and names,
        // and return type against this source name and class.
        Factory factory = new Factory("StudentMsgActivity.java", StudentMsgActivity.class);
        getStudentMsgPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getStudentMsg", "org.dravinia.com.person.activity.StudentMsgActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 179);
        unBindPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "unBind", "org.dravinia.com.person.activity.StudentMsgActivity",
                        "org.dravinia.com.person.entity.UnBindParent:cn.branonex.com.uibase.entity.res.Parent:cn.branonex.com.uibase.entity.BaseResponse",
                        "bindParent:parent:baseResponse", "", "void"), 254);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the @BindView views in
        // it; the view fields stay null until bind.
        setContentView(R.layout.activity_student_msg);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        txtTitle.setText("学生信息详情");
        // Both extras are required: missing extras or a missing "modle" entry ends in a
        // NullPointerException by student.getId() below.
        student = (Student) getIntent().getExtras().getSerializable("modle");
        operateType = (OperateType) getIntent().getExtras().getSerializable("OPERATETYPE");

        // req is a field initialised at construction, even though it is declared further down, so
        // it is ready here; only its id is set.
        req.setId(student.getId());
        adapter = new ParentAdapter(StudentMsgActivity.this, parents);
        listview.setAdapter(adapter);
        // getStudentMsgBody dismisses this dialog whatever the response code.
        showProDialog();
        getStudentMsg(req, null);
    }

    BaseReq req = new BaseReq();

    @OnClick({R.id.ly_left, R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_left:
                finish();
                break;
            case R.id.img_add:
                // The viewer opens only after bindView has recorded a photo; the third argument is
                // 1 when operateType is SELECT and 0 otherwise.
                if (imagePaths.size() > 0) {
                    IPictureService picService = (IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation();
                    picService.showPicture(StudentMsgActivity.this, imagePaths, operateType == OperateType.SELECT ? 1 : 0, 0);
                }
                break;
        }
    }

    @Get(url = "/brand/web/student/getById")
    private void getStudentMsg(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getStudentMsgPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            Object[] state = {this, req, baseResponse, joinPoint};
            aspect.aroundResponseAop(new StudentMsgGetClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves through rethrow unchanged.
            throw rethrow(throwable);
        }
    }

    // 切面拿到响应后执行的请求体
    static final void getStudentMsgBody(StudentMsgActivity activity, BaseReq req, BaseResponse baseResponse,
            JoinPoint joinPoint) {
        activity.dissmissProDialog();
        // Needs a non-null response; the screen is filled only when the code is 0 and the data is
        // non-empty, otherwise the fields keep their layout values.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            activity.student = JSON.parseObject(baseResponse.getData(), Student.class);
            activity.bindView(activity.student);
        }
    }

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
        // Glide gets the application context, so the load is not tied to this activity; a null or
        // empty path shows icon_pic.
        Glide.with(BaseApplication.context).load(student.getImgPath())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                        .placeholder(R.mipmap.icon_pic).error(R.mipmap.icon_pic)).into(imgAdd);
        if (!TextUtils.isEmpty(student.getImgPath())) {
            UploadRes res = new UploadRes();
            res.setPath(student.getImgPath());
            imagePaths.add(res);
        }

        // With no parents, the remove listener is never set and the list height is left as laid
        // out.
        if (student.getParentInfoList() == null || student.getParentInfoList().isEmpty()) {
            return;
        }
        parents.addAll(student.getParentInfoList());
        adapter.notifyDataSetChanged();
        // removeParent(i) reads parents.get(i), so i must be a current position in this list.
        adapter.setOnClickListener(new ParentAdapter.OnClickListener() {
            @Override
            public void removeParent(int i) {
                UnBindParent unBindParent = new UnBindParent();
                unBindParent.setParentId(parents.get(i).getId());
                unBindParent.setStudentId(student.getId());
                showProDialog();
                // The Parent object itself goes along so unBindBody can remove that entry even if
                // positions shift before the response arrives.
                unBind(unBindParent, parents.get(i), null);
            }
        });
        // Runs after the list is filled, because it measures one view per current adapter item.
        setListViewHeightBasedOnChildren(listview);
    }

    /**
     * Sets the list height so every row fits: 280 px of extra room, plus each row's measured
     * height, plus the dividers. For example, 3 rows of 100 px with 2 px dividers give 280 + 300 +
     * 2 × 2 = 584.
     */
    private void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取listview的adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        // 额外预留的高度
        int totalHeight = 280;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            // A fresh view is built for each item instead of a recycled one, so each is measured
            // from its own content.
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度  getMeasuredHeight()获取子view的高度
            totalHeight += listItem.getMeasuredHeight();
        }

        // Dividers sit between rows, so there is one fewer than the item count; this method is
        // reached only with at least one item.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    static final void unBindBody(StudentMsgActivity activity, UnBindParent unBindParent, Parent parent,
            BaseResponse baseResponse, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        // The server message is shown whether or not the unbind succeeded.
        activity.ToastorByLong(baseResponse.getMsg());
        if (baseResponse.getCode() == 0) {
            // remove(Object) drops the first element equal to parent.
            activity.parents.remove(parent);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Post(url = "/brand/web/bind/unbind")
    public void unBind(UnBindParent unBindParent, Parent parent, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(unBindPart, this, this, new Object[]{unBindParent, parent, baseResponse});
            PostAspect aspect = PostAspect.aspectOf();
            Object[] state = {this, unBindParent, parent, baseResponse, joinPoint};
            aspect.aroundResponseAop(new StudentMsgUnBindClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
