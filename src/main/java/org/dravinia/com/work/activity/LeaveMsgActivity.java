/*
 * Shows one student leave request and lets the current user approve or reject it. On start the
 * leave comes from the intent, and a GET through GetAspect fetches its full record by id.
 * getLeaveMsgBody then binds that record into the views and into a two-step approval list.
 * Approving sets status 2 and posts at once; rejecting sets status 3, opens a ResonPopupWindow and
 * posts only when its setSubmit callback returns a reason. Both requests hand the aspect a
 * closure, which later runs the matching static body with the response, so each request method's
 * state array order must match the casts in its closure class.
 */
package org.dravinia.com.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import cn.cyveren.com.liblibrary.entity.UserRes;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.cyveren.com.liblibrary.widget.listview.MyListView;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.ProcessEntity;
import cn.branonex.com.uibase.entity.res.LeaveRes;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;
import org.dravinia.com.work.adapter.ApprovalProcessAdapter;
import org.dravinia.com.work.widget.popuwindow.ResonPopupWindow;

@Route(path = "/work/LeaveMsgActivity")
public class LeaveMsgActivity extends BaseActivity implements ResonPopupWindow.ScreenCallBack {
  /**
   * Built once in the static initializer; each request method pairs one of these with its live
   * arguments to form the join point passed to the aspect.
   */
  private static final JoinPoint.StaticPart getLeaveMsgPart;
  private static final JoinPoint.StaticPart approveLeavePart;

  // join point descriptions handed to the request aspects
  static {
    Factory factory = new Factory("LeaveMsgActivity.java", LeaveMsgActivity.class);
    // The parameter type and name lists given here describe getLeaveMsg's signature and must be
    // edited along with it; approveLeavePart below does the same for approveLeave.
    getLeaveMsgPart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "getLeaveMsg", "org.dravinia.com.work.activity.LeaveMsgActivity",
            "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
            "void"), 150);
    approveLeavePart = factory.makeSJP("method-execution",
        factory.makeMethodSig("2", "approveLeave", "org.dravinia.com.work.activity.LeaveMsgActivity",
            "cn.branonex.com.uibase.entity.res.LeaveRes:cn.branonex.com.uibase.entity.BaseResponse", "modle:baseResponse",
            "", "void"), 243);
  }

  @BindView(R2.id.ly)
  LinearLayout ly;
  @BindView(R2.id.img_left)
  ImageView imgLeft;
  @BindView(R2.id.txt_title)
  TextView txtTitle;
  @BindView(R2.id.img_pic)
  RoundImageView imgPic;
  @BindView(R2.id.txt_name)
  TextView txtName;
  @BindView(R2.id.txt_work)
  TextView txtWork;
  @BindView(R2.id.ly_person)
  LinearLayout lyPerson;
  @BindView(R2.id.txt_type)
  TextView txtType;
  @BindView(R2.id.txt_start_time)
  TextView txtStartTime;
  @BindView(R2.id.txt_end_time)
  TextView txtEndTime;
  @BindView(R2.id.txt_reason)
  TextView txtReason;
  @BindView(R2.id.txt_parent)
  TextView txtParent;
  @BindView(R2.id.txt_class)
  TextView txtClass;
  @BindView(R2.id.txt_phone)
  TextView txtPhone;
  @BindView(R2.id.list)
  MyListView list;
  @BindView(R2.id.btn_cancel)
  Button btnCancel;
  @BindView(R2.id.btn_sure)
  Button btnSure;
  @BindView(R2.id.ly_btn)
  LinearLayout lyBtn;
  /**
   * The leave on screen: replaced by the server copy after a successful load, and changed in place
   * (status, refuse reason) before it is posted for approval.
   */
  private LeaveRes modle;
  /**
   * Handed to the adapter by reference; initList clears and refills this same list, so it must not
   * be reassigned or the adapter would keep showing the old one.
   */
  private List<ProcessEntity> approvalEntities = new ArrayList<>();
  private ApprovalProcessAdapter adapter;
  private LRecyclerViewAdapter mLRecyclerViewAdapter;

  int type;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leave_msg);
    ButterKnife.bind(this);
    initData();
  }

  public void initData() {
    // The leave arrives either as a Serializable under "modle" or, when that is absent, as a JSON
    // string under "extras"; only its id is used before the server copy replaces it.
    modle = (LeaveRes) getIntent().getExtras().getSerializable("modle");
    if (modle == null && !TextUtils.isEmpty(getIntent().getStringExtra("extras"))) {
      modle = JSON.parseObject(getIntent().getStringExtra("extras"), LeaveRes.class);
    }
    imgLeft.setVisibility(View.VISIBLE);
    imgLeft.setImageResource(R.drawable.icon_back_l);
    txtTitle.setText("学生请假");
    // The progress dialog opened here is closed in getLeaveMsgBody whatever the response code.
    showProDialog();
    req.setId(modle.getId());
    // Null is passed for the response on purpose: the aspect supplies the real response when it
    // invokes getLeaveMsgBody.
    getLeaveMsg(req, null);
    adapter = new ApprovalProcessAdapter(this,approvalEntities);
    list.setAdapter(adapter);

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent makes later getIntent calls read this intent; without it the JSON below would be
    // parsed from the previous intent.
    setIntent(intent);
    if (intent.getExtras() != null) {
      modle = JSON.parseObject(getIntent().getStringExtra("extras"), LeaveRes.class);
      // If the JSON parses to null, req keeps its previous id, so the earlier leave is fetched
      // again.
      if (modle != null) {
        req.setId(modle.getId());
      }
      getLeaveMsg(req, null);
    }
  }


  /**
   * One request object is reused for every load and only its id is set. Instance initializers run
   * in the constructor, so it exists before onCreate even though it is declared further down.
   */
  BaseReq req = new BaseReq();

  // the aspect performs the request and then runs getLeaveMsgBody with the response
  @Get(url = "/brand/web/leave/getById")
  private void getLeaveMsg(BaseReq req, BaseResponse baseResponse) {
    try {
      // The join point carries this activity and both arguments for the aspect to inspect.
      JoinPoint joinPoint = Factory.makeJP(getLeaveMsgPart, this, this, req, baseResponse);
      GetAspect aspect = GetAspect.aspectOf();
      // Slot order (activity, request, response, join point) must match the casts in
      // GetLeaveMsgClosure.run.
      Object[] state = {this, req, baseResponse, joinPoint};
      aspect.aroundResponseAop(new GetLeaveMsgClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Reached through GetLeaveMsgClosure. Code 0 means success; the response data then
   * replaces activity.modle and is bound. Any other code, or data that parses to null, leaves the
   * screen as it was.
   */
  static final void getLeaveMsgBody(LeaveMsgActivity activity, BaseReq req, BaseResponse baseResponse,
      JoinPoint joinPoint) {
    // Dismissed before the code check so the dialog also closes on a failed response.
    activity.dissmissProDialog();
    if(baseResponse.getCode()==0){
      activity.modle=JSON.parseObject(baseResponse.getData(),LeaveRes.class);
      if(activity.modle!=null){
        activity.bindData(activity.modle);
      }
    }
  }

  private void bindData(LeaveRes modle) {
    // Both the placeholder and the error image are icon_pic, so an empty or failing avatar path
    // shows the default picture.
    Glide.with(BaseApplication.context)
            .load(modle.getImgPath())
            .apply(new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .dontAnimate()
                    .placeholder(R.mipmap.icon_pic)
                    .error(R.mipmap.icon_pic))
            .into(imgPic);
    txtName.setText("姓名：" + modle.getStudentName());
    // Status 1 shows "等待我批复", 2 shows "审批通过", and any other value "审批拒绝". The colour below buckets
    // differently: 1 is txt_0084FF, only 3 is txt_ff0000, and 2 or, say, 4 get txt_535353.
    txtWork.setText(modle.getStatus()==1?"等待我批复":modle.getStatus()==2?"审批通过":"审批拒绝");
    txtWork.setTextColor(getResources().getColor(modle.getStatus()==1?R.color.txt_0084FF:modle.getStatus()==3?R.color.txt_ff0000:R.color.txt_535353));
    // Type 2 shows "事假", 1 shows "病假", any other value "其他".
    txtType.setText(modle.getType()==2?"事假":modle.getType()==1?"病假":"其他");
    txtStartTime.setText(modle.getStartTime());
    txtEndTime.setText(modle.getEndTime());
    txtReason.setText(modle.getReason());
    txtParent.setText(modle.getParentName());
    txtPhone.setText(modle.getPhone());
    // The approve and reject buttons appear only while status is 1, so rebinding after a
    // successful approval hides them.
    lyBtn.setVisibility(modle.getStatus()==1?View.VISIBLE:View.GONE);
    initList(modle);

  }

  private void initList(LeaveRes leave) {
    // The current user's data supplies the approver avatar for a pending leave and the fallback
    // approver name otherwise.
    UserRes res= AopUtil.getInstance().getUserDate();
    // Cleared first so each bind (load, new intent, approval) leaves exactly two steps instead of
    // appending more.
    approvalEntities.clear();
    ProcessEntity applyStep=new ProcessEntity();
    applyStep.setImgPath(leave.getImgPath());
    applyStep.setCreateTime(leave.getApplyTime());
    applyStep.setPersonName(leave.getStudentName());
    applyStep.setType("发起申请");
    approvalEntities.add(applyStep);

    ProcessEntity approveStep=new ProcessEntity();
    approveStep.setType("审批人");
    // While pending, the approver step shows the current user as "我 （未审批）" with their own avatar.
    if(leave.getStatus()==1){
      approveStep.setPersonName("我 （未审批）");
      approveStep.setImgPath(res.getImgPath());
    }else {
      // The approver is the teacher name, or the current user's name when it is empty; either gets
      // "（审批通过）" for status 2 and "（审批拒绝）" for anything else.
      approveStep.setPersonName((TextUtils.isEmpty(leave.getTeacherName())? res.getName():leave.getTeacherName())+(leave.getStatus()==2?"（审批通过）":"（审批拒绝）"));
      approveStep.setImgPath(leave.getTeacherImgPath());
    }
    // An empty refuse reason yields null rather than a bare "原因:" prefix.
    approveStep.setReason(TextUtils.isEmpty(leave.getRefuseReason())?null:"原因:"+leave.getRefuseReason());
    approvalEntities.add(approveStep);
    adapter.notifyDataSetChanged();
    // Runs after notifyDataSetChanged so the height is measured from the two new rows.
    setListViewHeightBasedOnChildren(list);


  }


  @Override
  public void setSubmit(String string) {
    // ResonPopupWindow calls this with the typed reason. The reject click already set status 3, so
    // this posts a rejection with the reason attached.
    modle.setRefuseReason(string);
    showProDialog();
    approveLeave(modle,null);
  }

  @OnClick({R2.id.ly_left, R2.id.btn_cancel, R2.id.btn_sure})
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.ly_left) {
      finish();
    } else if (id == R.id.btn_cancel) {
      // Status is set to 3 here, but the request is posted only from setSubmit once the popup
      // returns a reason.
      modle.setStatus(3);
      ResonPopupWindow reasonWindow = new ResonPopupWindow(this);
      // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the keyboard open for the reason field and
      // resize the window instead of covering the popup.
      reasonWindow.setInputMethodMode(
          PopupWindow.INPUT_METHOD_NEEDED);
      reasonWindow.setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      reasonWindow.showAtLocation(LeaveMsgActivity.this.ly,
          Gravity.BOTTOM, 0, 0);
      reasonWindow.setScreenCallBack(this);
    } else if (id == R.id.btn_sure) {
      // Approval needs no reason, so it posts at once with status 2.
      modle.setStatus(2);
      showProDialog();
      approveLeave(modle, null);
    }
  }
  /**
   * Sets the list height to fit all rows: 280, plus each row's measured height, plus one divider
   * between each pair of rows. For the two rows initList builds, heights 100 and 120 with a
   * 2-pixel divider give 280 + 220 + 2 = 502.
   */
  private void setListViewHeightBasedOnChildren(ListView listView) {
    //获取listview的adapter
    ListAdapter listAdapter = listView.getAdapter();
    if (listAdapter == null) {
      return;
    }
    //固定高度280
    int totalHeight = 280;
    for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
      View listItem = listAdapter.getView(i, null, listView);
      // Zero specs are unspecified measure specs, so each row reports its natural size regardless
      // of the list width.
      listItem.measure(0, 0); //计算子项View 的宽高
      totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
    }
    ViewGroup.LayoutParams params = listView.getLayoutParams();
    //listView.getDividerHeight()获取子项间分隔符占用的高度
    params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
    //params.height最后得到整个ListView完整显示需要的高度
    listView.setLayoutParams(params);
  }




  // the aspect performs the request and then runs approveLeaveBody with the response
  @Post(url = "/brand/web/leave/approve")
  private void approveLeave(LeaveRes modle , BaseResponse baseResponse) {
    try {
      JoinPoint joinPoint = Factory.makeJP(approveLeavePart, this, this, modle, baseResponse);
      PostAspect aspect = PostAspect.aspectOf();
      // Same slot order as in getLeaveMsg; ApproveLeaveClosure.run casts slot 1 to LeaveRes, so
      // the posted leave must stay at index 1.
      Object[] state = {this, modle, baseResponse, joinPoint};
      aspect.aroundResponseAop(new ApproveLeaveClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Reached through ApproveLeaveClosure. On code 0 it rebinds from the local modle, now
   * status 2 or 3, which also hides the buttons; the response data is not read.
   */
  static final void approveLeaveBody(LeaveMsgActivity activity, LeaveRes modle, BaseResponse baseResponse,
      JoinPoint joinPoint) {
    // Dismissed before the code check so the dialog also closes on failure; on a nonzero code the
    // views are left unchanged.
    activity.dissmissProDialog();
    if(baseResponse.getCode()==0){
      activity.bindData(modle);
    }
  }

  // rethrows any throwable without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
