/*
 * Shows one class or campus notice or news item. onCreate reads the list item and its category
 * from the intent extras, sets the header text, opens a progress dialog and calls one of four
 * request methods chosen by category. Each request method hands its work to GetAspect's around
 * advice through a closure. The closure's run then calls the matching body method, which closes
 * the dialog and, on success, parses the JSON data into modle and fills the views. bindView turns
 * the record's image paths into a banner whose pages load through Glide and open a picture viewer
 * service when tapped.
 */
package org.dravinia.com.work.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.branonex.com.uibase.entity.AppBannerPo;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.entity.res.NoticRes;
import cn.branonex.com.uibase.enums.CultureMsgType;
import cn.branonex.com.uibase.provider.IPictureService;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.dravinia.com.work.R;
import org.dravinia.com.work.R2;

/**
 * 班级消息页面
 */
@Route(path = "/work/NoticeMsgActivity")
public class NoticeMsgActivity extends BaseActivity {

    /**
     * These are join point descriptors for the four request methods. They are built once in the
     * static block and passed to Factory.makeJP on every call, so the aspect receives the
     * signature of the method being run.
     */
    private static JoinPoint.StaticPart getClassNoticePart;
    private static JoinPoint.StaticPart getClassNewsPart;
    private static JoinPoint.StaticPart getNoticePart;
    private static JoinPoint.StaticPart getNewPart;

    static {
        Factory factory = new Factory("NoticeMsgActivity.java", NoticeMsgActivity.class);
        getClassNoticePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getClassNotice", "org.dravinia.com.work.activity.NoticeMsgActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 95);
        getClassNewsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getClassNews", "org.dravinia.com.work.activity.NoticeMsgActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 111);
        getNoticePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getNotice", "org.dravinia.com.work.activity.NoticeMsgActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 123);
        getNewPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getNew", "org.dravinia.com.work.activity.NoticeMsgActivity", "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "req:baseResponse", "", "void"), 135);
    }
    @BindView(R2.id.txt_title)
    TextView txtTitle;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.txt_hread)
    TextView txtHread;
    @BindView(R2.id.xbanner)
    XBanner xbanner;
    @BindView(R2.id.txt_msg)
    TextView txtMsg;
    /**
     * Starts as the item passed in the intent and is read only for its id. It is then replaced by
     * the full record parsed from the server reply, and both bindView and the banner click read
     * that record.
     */
    NoticRes modle;
    CultureMsgType cultureMsgType;
    /**
     * A single request object is reused; only its id is set, taken from the intent item.
     */
    BaseReq baseReq = new BaseReq();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_culture);
        ButterKnife.bind(this);
        // onCreate expects both extras to be present, since getExtras() and modle.getId() are used
        // without a null check.
        modle = (NoticRes) getIntent().getExtras().getSerializable("modle");
        cultureMsgType = (CultureMsgType) getIntent().getExtras().getSerializable("CULTUREMSGTYPE");
        baseReq.setId(modle.getId());
        // This dialog is closed at the start of whichever body method the request reaches.
        showProDialog();
        if (cultureMsgType == CultureMsgType.CLASSNOTICE) {
            txtTitle.setText("班级通知");
            // Passes null as the response; the body later receives whatever the closure's state
            // array holds at index 2.
            getClassNotice(baseReq, null);
        } else if (cultureMsgType == CultureMsgType.CLASSCULTURE) {
            txtTitle.setText("班级风采");
            getClassNews(baseReq, null);
        } else if (cultureMsgType == CultureMsgType.NOTICE) {
            txtTitle.setText("校园通知");
            getNotice(baseReq, null);
        } else if (cultureMsgType == CultureMsgType.NEWS) {
            txtTitle.setText("校园公告");
            getNew(baseReq, null);
        }
    }


    @OnClick(R2.id.ly_left)
    public void onViewClicked() {
        finish();
    }

    @Get(url = "/brand/web/classNotice/getById")
    private void getClassNotice(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getClassNoticePart, this, this, req, baseResponse);
            // state holds the activity, request, response and join point in that order. The
            // closure reads indexes 0 to 2 by position, so reordering this array breaks the body
            // call.
            Object[] state = {this, req, baseResponse, joinPoint};
            // The around advice decides when and whether the closure runs. This method returns as
            // soon as aroundResponseAop returns.
            GetAspect.aspectOf().aroundResponseAop(new GetClassNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrowWoven lets any Throwable from the advice, checked or not, leave this method
            // unchanged without a throws clause.
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getClassNotice, run by GetAspect through GetClassNoticeClosure with the server's answer.
     */
    private void getClassNoticeBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        // Success needs code 0 and non-empty data. Any other reply only closes the dialog and
        // leaves the views at their layout defaults.
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            modle = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(modle);
        }
    }

    /**
     * Follows the same pattern as getClassNotice, with its own join point and closure. getNotice
     * and getNew differ from it only in url and closure class.
     */
    @Get(url = "/brand/web/classNews/getById")
    private void getClassNews(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getClassNewsPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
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
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            modle = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(modle);
        }
    }

    @Get(url = "/brand/web/notice/getById")
    private void getNotice(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getNoticePart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetNoticeClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getNotice, run by GetAspect through GetNoticeClosure with the server's answer.
     */
    private void getNoticeBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            modle = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(modle);
        }
    }

    @Get(url = "/brand/web/news/getById")
    private void getNew(BaseReq req, BaseResponse baseResponse) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getNewPart, this, this, req, baseResponse);
            Object[] state = {this, req, baseResponse, joinPoint};
            GetAspect.aspectOf().aroundResponseAop(new GetNewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrowWoven(throwable);
        }
    }

    /**
     * The body of getNew, run by GetAspect through GetNewClosure with the server's answer.
     */
    private void getNewBody(BaseReq req, BaseResponse baseResponse) {
        dissmissProDialog();
        if (baseResponse.getCode() == 0 && !TextUtils.isEmpty(baseResponse.getData())) {
            modle = JSON.parseObject(baseResponse.getData(), NoticRes.class);
            bindView(modle);
        }
    }


    /**
     * Fills the title, header and body text, then sets up the banner only when the record has at
     * least one image path.
     */
    private void bindView(NoticRes modle) {
        title.setText(modle.getTopic());
        txtHread.setText(modle.getHreadString(cultureMsgType));
        // Example: three image paths make the banner visible and build three AppBannerPo entries
        // in the same order. Zero paths hide the banner with GONE and skip initBanner, so no
        // adapter is set.
        xbanner.setVisibility(modle.getImgPath().size() > 0 ? View.VISIBLE : View.GONE);
        txtMsg.setText(modle.getContent());
        if (modle.getImgPath().size() > 0) {
            List<AppBannerPo> bannerList = new ArrayList<>();
            for (int i = 0; i < modle.getImgPath().size(); i++) {
                AppBannerPo po = new AppBannerPo();
                po.setImgPath(modle.getImgPath().get(i).getPath());
                bannerList.add(po);
            }
            initBanner(bannerList);
        }

    }

    private void initBanner(final List<AppBannerPo> bannerList) {
        xbanner.setData(bannerList, null);
        xbanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Loads the page at position from the list passed to initBanner. The default icon
                // shows until the image arrives, and both the source and the resized images are
                // cached on disk.
                Glide.with(BaseApplication.getContext()).load(bannerList.get(position).getImgPath()).apply(new RequestOptions().placeholder(R.mipmap.icon_default_b).diskCacheStrategy(DiskCacheStrategy.ALL)).into((ImageView) view);
            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                // The picture viewer is looked up through ARouter on each tap. It gets the
                // record's full image list and the tapped position, which line up because
                // bannerList was built from the same list in the same order.
                IPictureService fileService = (IPictureService) ARouter.getInstance().build("/photopicker/PictureService").navigation();
                fileService.showPicture(NoticeMsgActivity.this, modle.getImgPath(), 1, position);
            }
        });
    }

    static class GetClassNoticeClosure extends AroundClosure {
        GetClassNoticeClosure(Object[] state) {
            super(state);
        }

        /**
         * Ignores args and calls the body with the request and response captured in state, so only
         * the state array decides what the body receives.
         */
        @Override
        public Object run(Object[] args) {
            ((NoticeMsgActivity) state[0]).getClassNoticeBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    static class GetClassNewsClosure extends AroundClosure {
        GetClassNewsClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeMsgActivity) state[0]).getClassNewsBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    static class GetNoticeClosure extends AroundClosure {
        GetNoticeClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeMsgActivity) state[0]).getNoticeBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    static class GetNewClosure extends AroundClosure {
        GetNewClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            ((NoticeMsgActivity) state[0]).getNewBody((BaseReq) state[1], (BaseResponse) state[2]);
            return null;
        }
    }

    /**
     * The unchecked cast to T, which the caller infers as RuntimeException, rethrows the original
     * Throwable without wrapping it. It never returns; its return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowWoven(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
