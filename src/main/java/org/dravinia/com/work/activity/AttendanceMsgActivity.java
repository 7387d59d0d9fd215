/*
 * Shows one student's attendance record and, in any mode other than SELECT, lets the user change
 * its status or arrival time and save it. The record and the operate type both come from the
 * launching intent. The radio group, setRedioSelect and the tag on txtStatus keep the status shown
 * on screen in step with modle's status. Picking an arrival time asks the server for a status
 * through getStatus, and saving posts modle through upateAttendance. A successful save switches
 * the screen to SELECT and reloads the record through getAttendance. Each server call packs its
 * arguments into a closure that is handed to PostAspect or GetAspect, and the callers open a
 * progress dialog that the response bodies close.
 */
package org.dravinia.com.work.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.aspect.PostAspect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.Post;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.utils.time.TimeSelectUntil;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.cyveren.com.liblibrary.widget.pickerview.picker.TimePicker;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.AttendanceRes;
import cn.branonex.com.uibase.enums.OperateType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.dravinia.com.work.R;
import org.dravinia.com.work.entity.AttStatus;

@Route(path = "/work/AttendanceMsgActivity")
public class AttendanceMsgActivity extends BaseActivity implements TimePicker.OnTimeSelectListener {

    /**
     * Join-point descriptions for the three server-call methods, built once when the class loads
     * and shared by every call.
     */
    private static JoinPoint.StaticPart upateAttendancePart;
    private static JoinPoint.StaticPart getStatusPart;
    private static JoinPoint.StaticPart getAttendancePart;

    static {
        // Each makeMethodSig call spells out the method's name, declaring type, parameter types
        // and names, and void return. Keep these strings in step with the private methods below if
        // their parameters change.
        Factory factory = new Factory("AttendanceMsgActivity.java", AttendanceMsgActivity.class);
        upateAttendancePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "upateAttendance", "org.dravinia.com.work.activity.AttendanceMsgActivity", "cn.branonex.com.uibase.entity.res.AttendanceRes:cn.branonex.com.uibase.entity.BaseResponse", "attendanceRes:baseResponse", "", "void"), 296);
        getStatusPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getStatus", "org.dravinia.com.work.activity.AttendanceMsgActivity", "org.dravinia.com.work.entity.AttStatus:cn.branonex.com.uibase.entity.BaseResponse", "status:baseResponse", "", "void"), 312);
        getAttendancePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getAttendance", "org.dravinia.com.work.activity.AttendanceMsgActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "", "void"), 332);
    }
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.rl_read)
    RelativeLayout rlRead;
    @BindView(R.id.img_pic)
    RoundImageView imgPic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_work)
    TextView txtWork;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_arrive_time)
    TextView txtArriveTime;
    @BindView(R.id.txt7)
    TextView txt7;
    @BindView(R.id.img_arrive_time)
    ImageView imgTime;
    @BindView(R.id.ly_arrive_time)
    LinearLayout lyTime;
    @BindView(R.id.txt_status)
    TextView txtStatus;
    @BindView(R.id.txt_temperature)
    TextView txtTemperature;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.group)
    RadioGroup group;
    @BindView(R.id.btn_normal)
    RadioButton btnNormal;
    @BindView(R.id.btn_late)
    RadioButton btnLate;
    @BindView(R.id.btn_early)
    RadioButton btnEarly;
    @BindView(R.id.btn_truancy)
    RadioButton btnTruancy;
    @BindView(R.id.btn_leave)
    RadioButton btnLeave;
    /**
     * Unselected and selected radio icons. They are loaded in initData before bindData first needs
     * them through setRedioSelect.
     */
    Drawable undrawableLeft;
    Drawable drawableLeft;
    /**
     * The record being shown and edited. setRedioSelect and the save path write its status and
     * arrival time.
     */
    AttendanceRes modle;
    /**
     * SELECT means read-only and any other value enables editing. It is read from the intent and
     * switched to SELECT after a successful save.
     */
    OperateType operateType;
    /**
     * Picked times are formatted with seconds, so 7:45 with zero seconds becomes 07:45:00.
     */
    DateFormat hourFormat = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_msg);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout. It must also come before initData, which uses those views.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        //设置初始界面
        txtRight.setText("保存");
        rlRead.setVisibility(View.GONE);
        imgLeft.setVisibility(View.VISIBLE);
        imgLeft.setImageResource(R.drawable.icon_back_l);
        txtTitle.setText("学生考勤");
        // Both extras are required, and a missing extras bundle throws here. operateType must be
        // read before bindData, because bindData branches on it.
        modle = (AttendanceRes) getIntent().getExtras().getSerializable("modle");
        operateType = (OperateType) getIntent().getExtras().getSerializable("OPERATETYPE");
        undrawableLeft = getResources().getDrawable(R.mipmap.icon_att_unselecd);
        drawableLeft = getResources().getDrawable(R.mipmap.icon_att_selecd);
        // Only user taps reach this listener. bindData calls setRedioSelect directly rather than
        // checking a button, so loading data does not fire it.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                setRedioSelect(checkedId);
            }
        });
        bindData(modle);
    }

    /**
     * Keeps three things in step: the icons, txtStatus text and tag, and modle's status. Codes:
     * normal 2, late 3, truancy 5, leave 4. An id with no branch only clears the four icons and
     * recolours.
     */
    private void setRedioSelect(int checkedId) {
        // Clears only these four icons. btnEarly has no branch and is given no icon by this
        // method.
        btnNormal.setCompoundDrawablesWithIntrinsicBounds(undrawableLeft, null, null, null);
        btnLate.setCompoundDrawablesWithIntrinsicBounds(undrawableLeft, null, null, null);
        btnTruancy.setCompoundDrawablesWithIntrinsicBounds(undrawableLeft, null, null, null);
        btnLeave.setCompoundDrawablesWithIntrinsicBounds(undrawableLeft, null, null, null);
        if (checkedId == R.id.btn_normal) {
            txtStatus.setText("已到");
            txtStatus.setTag(2);
            btnNormal.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            modle.setStatus(2);
        } else if (checkedId == R.id.btn_late) {
            txtStatus.setText("迟到");
            txtStatus.setTag(3);
            btnLate.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            modle.setStatus(3);
        } else if (checkedId == R.id.btn_truancy) {
            txtStatus.setText("旷课");
            txtStatus.setTag(5);
            btnTruancy.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            modle.setStatus(5);
        } else if (checkedId == R.id.btn_leave) {
            txtStatus.setText("请假");
            txtStatus.setTag(4);
            btnLeave.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            modle.setStatus(4);
        }
        // The colour is read from modle after the branch has updated its status.
        txtStatus.setTextColor(getResources().getColor(modle.getColor()));
    }

    /**
     * The parameter shadows the field modle. On the first call from initData both are the same
     * object. After a reload the views show the parsed copy, while setRedioSelect and saving work
     * on the field.
     */
    private void bindData(AttendanceRes modle) {
        Glide.with(BaseApplication.context).load(modle.getImgPath()).apply(new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .dontAnimate()
                .placeholder(R.mipmap.icon_pic)
                .error(R.mipmap.icon_pic)).into(imgPic);
        txtTime.setText(modle.getRecordDateName());
        txtName.setText("姓名：" + modle.getStudentName());
        txtWork.setText("学号：" + modle.getStudentNumber());
        // The arrival row hides only when the time is empty and the screen is read-only. In edit
        // mode an empty time stays visible so it can be picked, and saving then refuses status 2
        // or 3 until it is filled.
        txtArriveTime.setVisibility(TextUtils.isEmpty(modle.getArriveTime()) && operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        txt7.setVisibility(TextUtils.isEmpty(modle.getArriveTime()) && operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        txtArriveTime.setText(TextUtils.isEmpty(modle.getArriveTime()) && operateType == OperateType.SELECT ? "无记录" : modle.getArriveTime());
        txtStatus.setText(modle.getStatusName());
        txtStatus.setTextColor(getResources().getColor(modle.getColor()));
        // The tag starts as the raw status. In edit mode the switch below replaces it through
        // setRedioSelect.
        txtStatus.setTag(modle.getStatus());
        // A temperature of exactly 0.0 shows as two dashes instead of a reading.
        txtTemperature.setText(modle.getTemperature() == 0.0 ? "--" : String.valueOf(modle.getTemperature()));
        txtTemperature.setTextColor(getResources().getColor(modle.getTmpColor()));
        if (operateType != OperateType.SELECT) {
            imgTime.setVisibility(View.VISIBLE);
            lyTime.setEnabled(true);
            // Maps stored codes to buttons. Status 1 goes to truancy, so setRedioSelect rewrites
            // it as 5: a record with status 1 opened for editing is saved with status 5. Codes
            // outside 1 to 5 select nothing and leave the status and tag as loaded.
            switch (modle.getStatus()) {
                case 1:
                case 5:
                    setRedioSelect(R.id.btn_truancy);
                    break;
                case 2:
                    setRedioSelect(R.id.btn_normal);
                    break;
                case 3:
                    setRedioSelect(R.id.btn_late);
                    break;
                case 4:
                    setRedioSelect(R.id.btn_leave);
                    break;
                default:
                    break;
            }
        } else {
            imgTime.setVisibility(View.GONE);
            lyTime.setEnabled(false);
        }
        // setOperate repeats the imgTime and lyTime settings above and sets the remaining
        // mode-dependent views.
        setOperate();
    }


    private void setOperate() {
        //设置编辑选中
        txtRight.setVisibility(operateType == OperateType.SELECT ? View.INVISIBLE : View.VISIBLE);
        lyTime.setBackground(operateType == OperateType.SELECT ? null : getResources().getDrawable(R.drawable.bg_rectangle_d1d1d1));
        group.setVisibility(operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        imgTime.setVisibility(operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        lyTime.setEnabled(operateType != OperateType.SELECT);
        view1.setVisibility(operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        view2.setVisibility(operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
        view3.setVisibility(operateType == OperateType.SELECT ? View.GONE : View.VISIBLE);
    }


    @OnClick({R.id.ly_right, R.id.ly_arrive_time, R.id.ly_left})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ly_left) {
            finish();
        } else if (id == R.id.ly_right) {
            // In read-only mode txtRight is only hidden and ly_right keeps its click listener, so
            // saving has to be refused here.
            if (operateType == OperateType.SELECT) {
                return;
            }
            // Both arrived (2) and late (3) need an arrival time before saving.
            if (modle.getStatus() == 2 || modle.getStatus() == 3) {
                if (TextUtils.isEmpty(txtArriveTime.getText())) {
                    ToastorByShort("请选择到校时间");
                    return;
                }
                //以系统判定为准
                if (modle.getStatus() != (int) txtStatus.getTag()) {
                    ToastorByLong("当前考勤状况和系统判定结果不一致将以系统为准");
                    modle.setStatus((int) txtStatus.getTag());
                }
            }
            // Checked again because the override above can move the status out of 2 and 3. In that
            // case the picked time is not copied into modle.
            if (modle.getStatus() == 2 || modle.getStatus() == 3) {
                //跟新time
                modle.setArriveTime(txtArriveTime.getText().toString());
            }
            // The dialog stays open through both the update and the reload. upateAttendanceBody
            // closes it on failure, and getAttendanceBody closes it otherwise.
            showProDialog();
            upateAttendance(modle, null);
        } else if (id == R.id.ly_arrive_time) {
            // The shared picker is reset before each use and given this activity as listener.
            // txtArriveTime is handed to it, and onTimeSelect writes into whatever TextView it
            // receives.
            TimeSelectUntil.reset();
            TimeSelectUntil.getIntense(this, TimePicker.TYPE_HOUR | TimePicker.TYPE_MINUTE, this).showTime(txtArriveTime);
        }
    }


    @Override
    public void onTimeSelect(TimePicker picker, Date date, TextView textView) {
        // Returns before any dialog is shown, so no dialog is left open when there is no record.
        if (modle == null) {
            return;
        }
        showProDialog();
        // The text is set before the request, so the new time is already in txtArriveTime when
        // saving reads it.
        textView.setText(hourFormat.format(date));
        AttStatus status = new AttStatus();
        status.setArriveTime(textView.getText().toString());
        status.setPunctualTime(modle.getPunctualTime());
        // The server's verdict comes back through getStatusBody, which also closes the dialog.
        getStatus(status, null);

    }


    /**
     * The url names the endpoint. The method only packs this activity, the record, the response
     * slot and a join point into an UpateAttendanceClosure, then hands it to PostAspect's around
     * advice, which can run upateAttendanceBody through it.
     */
    @Post(url = "/brand/web/attendance/update")
    private void upateAttendance(AttendanceRes attendanceRes, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(upateAttendancePart, this, this, attendanceRes, baseResponse);
            Object[] state = {this, attendanceRes, baseResponse, joinPoint};
            PostAspect.aspectOf().aroundResponseAop(new UpateAttendanceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the advice throws is rethrown unchanged, checked exceptions included.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of upateAttendance, run by PostAspect through UpateAttendanceClosure with the server's answer.
     */
    private void upateAttendanceBody(AttendanceRes attendanceRes, BaseResponse baseResponse) {
        // On success the screen turns read-only before the reload, so bindData renders the fresh
        // record without edit controls. On failure only the dialog is closed and the screen stays
        // editable.
        if (baseResponse.getCode() == 0) {
            operateType = OperateType.SELECT;
            //修改成功查询下这条数据跟新下
            BaseReq baseReq = new BaseReq();
            // Only the id is sent, and the reply replaces the displayed data.
            baseReq.setId(attendanceRes.getId());
            getAttendance(baseReq, null);
        } else {
            dissmissProDialog();
        }

    }

    @Get(url = "/brand/web/attendance/getStatus")
    private void getStatus(AttStatus status, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getStatusPart, this, this, status, baseResponse);
            Object[] state = {this, status, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetStatusClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getStatus, run by GetAspect through GetStatusClosure with the server's answer.
     */
    private void getStatusBody(AttStatus status, BaseResponse baseResponse) {
        // Closes the dialog opened in onTimeSelect, whatever the result code.
        dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            // Any reply other than "2" is shown as late.
            txtStatus.setText(baseResponse.getData().equals("2") ? "已到" : "迟到");
            if (baseResponse.getData().equals("2")) {
                setRedioSelect(R.id.btn_normal);
            } else {
                setRedioSelect(R.id.btn_late);
            }
            // Set after setRedioSelect, which writes its own tag, so the exact reply code survives
            // for save to compare with the status. A non-numeric reply throws here.
            txtStatus.setTag(Integer.valueOf(baseResponse.getData()));
        }
    }


    @Get(url = "/brand/web/attendance/getById")
    private void getAttendance(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getAttendancePart, this, this, baseReq, baseResponse);
            Object[] state = {this, baseReq, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetAttendanceClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getAttendance, run by GetAspect through GetAttendanceClosure with the server's answer.
     */
    private void getAttendanceBody(BaseReq baseReq, BaseResponse baseResponse) {
        // Closes the dialog that has stayed open since the save.
        dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            // The parsed record goes only to bindData. The field modle still holds the object that
            // was saved.
            bindData(JSON.parseObject(baseResponse.getData(), AttendanceRes.class));
        }
    }



    /**
     * Static nested, so it holds no hidden activity reference; the activity travels in state[0].
     * run ignores its args and calls the body with the values packed in state.
     */
    static class UpateAttendanceClosure extends AroundClosure {
        UpateAttendanceClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((AttendanceMsgActivity) state[0]).upateAttendanceBody((AttendanceRes) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Same pattern for getStatus: state holds the activity, the request, the response slot and the
     * join point.
     */
    static class GetStatusClosure extends AroundClosure {
        GetStatusClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((AttendanceMsgActivity) state[0]).getStatusBody((AttStatus) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Same pattern for getAttendance, with the BaseReq in state[1].
     */
    static class GetAttendanceClosure extends AroundClosure {
        GetAttendanceClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((AttendanceMsgActivity) state[0]).getAttendanceBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * Throws any Throwable without wrapping it. The unchecked cast to T lets checked exceptions
     * pass through a method that declares none. The RuntimeException return type lets callers
     * write throw rethrowWoven(...), even though it never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
