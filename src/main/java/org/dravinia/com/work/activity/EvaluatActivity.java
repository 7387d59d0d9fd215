/*
 * Shows one class rating record with its score items, split into a plus tab and a reduce tab.
 * onCreate reads the Evaluat from the intent, copies its id into baseReq and calls getEvaluatMsg,
 * which passes a closure to GetAspect's around advice. When that closure runs, getEvaluatMsgBody
 * hides the progress dialog and hands the parsed Evaluat to bindView. bindView sorts the items,
 * fills the header texts and opens the reduce tab. Later tab clicks go through setSelectColor,
 * which copies one of the two lists into the adapter's list.
 */
package org.dravinia.com.work.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.widget.listview.MyListView;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.Evaluat;
import cn.branonex.com.uibase.entity.res.EvaluatItem;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.work.R;
import org.dravinia.com.work.adapter.EvaluatAdapter;

/**
 * The caller must put a serializable Evaluat under the "modle" key.
 */
@Route(path = "/work/EvaluatActivity")
public class EvaluatActivity extends BaseActivity {
    /**
     * Built once in the static block and shared by every getEvaluatMsg call to make that call's
     * join point.
     */
    private static JoinPoint.StaticPart evaluatMsgStaticPart = null;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_time)
    TextView txtTime;
    @BindView(R.id.txt_count)
    TextView txtCount;
    @BindView(R.id.txt_sort)
    TextView txtSort;
    @BindView(R.id.txt_reduce)
    TextView txtReduce;
    @BindView(R.id.txt_plus)
    TextView txtPlus;
    @BindView(R.id.v_reduce)
    View vReduce;
    @BindView(R.id.v_plus)
    View vPlus;
    @BindView(R.id.ly_empty)
    LinearLayout lyEmpty;
    @BindView(R.id.lst)
    MyListView lst;
    /**
     * This is the adapter's own list, so setSelectColor clears and refills this instance rather
     * than replacing it; a new list would leave the adapter showing the old one.
     */
    List<EvaluatItem> list = new ArrayList<>();
    /**
     * Holds items with type 1; every other type goes to reduce. bindView rebuilds both lists.
     */
    List<EvaluatItem> plus = new ArrayList<>();
    List<EvaluatItem> reduce = new ArrayList<>();
    EvaluatAdapter adapter;

    Evaluat modle;
    BaseReq baseReq = new BaseReq();

    static {
        initJoinPoints();
    }

    // Describes getEvaluatMsg for the join point handed to GetAspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("EvaluatActivity.java", EvaluatActivity.class);
        evaluatMsgStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getEvaluatMsg", "org.dravinia.com.work.activity.EvaluatActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "",
                        "void"), 89);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluat);
        ButterKnife.bind(this);
        txtTitle.setText("班级评比");
        adapter = new EvaluatAdapter(this, list);
        lst.setAdapter(adapter);
        // The extras and the "modle" entry must both be present, or this line or the next throws
        // before any request is made.
        modle = (Evaluat) getIntent().getExtras().getSerializable("modle");
        baseReq.setId(modle.getId());
        // getEvaluatMsgBody dismisses this when the response is handled.
        showProDialog();

        getEvaluatMsg(baseReq, null);
    }

    // Runs getEvaluatMsgBody through GetAspect's around advice.
    @Get(url = "/brand/web/classRank/getById")
    private void getEvaluatMsg(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint point = Factory.makeJP(evaluatMsgStaticPart, this, this, req, baseResponse);
            GetAspect aspect = GetAspect.aspectOf();
            // EvaluatFetchClosure.run reads this order back: activity, request, response, join
            // point.
            Object[] args = {this, req, baseResponse, point};
            aspect.aroundResponseAop(new EvaluatFetchClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void getEvaluatMsgBody(EvaluatActivity activity, BaseReq req, BaseResponse baseResponse,
            JoinPoint point) {
        activity.dissmissProDialog();
        // Only code 0 with non-empty data is parsed; any other response leaves the screen as it
        // was.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            Evaluat model = JSON.parseObject(baseResponse.getData(), Evaluat.class);
            activity.bindView(model);
        }
    }

    /**
     * Splits items by type: types [1, 2, 1] give two plus items and one reduce item, and the
     * reduce tab then shows that one row. With no items the tab step is skipped and the list and
     * empty view keep their state, but the four header texts are always set.
     */
    private void bindView(Evaluat model) {
        plus.clear();
        reduce.clear();
        if (model.getItems() != null && !model.getItems().isEmpty()) {

            for (EvaluatItem item : model.getItems()) {
                if (item.getType() == 1) {
                    plus.add(item);
                } else {
                    reduce.add(item);
                }

            }
            //默认
            setSelectColor(R.id.rl_reduce);

        }
        txtName.setText(model.getLevelName());
        txtTime.setText(model.getScoreDate());
        txtCount.setText(model.getTotalName());
        txtSort.setText(model.getRankName());
    }

    /**
     * 设置颜色
     */
    private void setSelectColor(int type) {
        // Both tabs are reset to the unselected colors first, so only the chosen one ends up
        // highlighted.
        vPlus.setBackgroundColor(getResources().getColor(R.color.white));
        vReduce.setBackgroundColor(getResources().getColor(R.color.white));
        txtPlus.setTextColor(getResources().getColor(R.color.txt_444444));
        txtReduce.setTextColor(getResources().getColor(R.color.txt_444444));


        // type is a view id: rl_plus shows plus and rl_reduce shows reduce. Any other id only
        // resets the colors and leaves the list unchanged.
        if (type == R.id.rl_plus) {
            list.clear();
            vPlus.setBackgroundColor(getResources().getColor(R.color.txt_1d60f2));
            txtPlus.setTextColor(getResources().getColor(R.color.txt_1d60f2));
            list.addAll(plus);
            adapter.notifyDataSetChanged();
            // The empty layout and the list take opposite states, so one of them shows: with no
            // plus items, lyEmpty is visible and lst is gone.
            lyEmpty.setVisibility(plus.isEmpty() ? View.VISIBLE : View.GONE);
            lst.setVisibility(plus.isEmpty() ? View.GONE : View.VISIBLE);
        } else if (type == R.id.rl_reduce) {
            list.clear();
            vReduce.setBackgroundColor(getResources().getColor(R.color.txt_1d60f2));
            txtReduce.setTextColor(getResources().getColor(R.color.txt_1d60f2));
            list.addAll(reduce);
            adapter.notifyDataSetChanged();
            lyEmpty.setVisibility(reduce.isEmpty() ? View.VISIBLE : View.GONE);
            lst.setVisibility(reduce.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick({R.id.ly_left, R.id.rl_reduce, R.id.rl_plus})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The clicked row's id doubles as the tab type passed to setSelectColor.
        if (id == R.id.rl_reduce || id == R.id.rl_plus) {
            setSelectColor(id);
        } else if (id == R.id.ly_left) {
            finish();
        }
    }

    // Rethrows a checked Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call, so a checked exception passes through
        // unwrapped, and the method never returns normally.
        throw (T) thrown;
    }
}
