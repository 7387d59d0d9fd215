/*
 * Runs the home screen: one pull-to-refresh list whose header holds a banner, a paged grid of menu
 * items, a class selector and a badge, with home messages as the rows. Each resume and each pull
 * calls getClassList; its body picks the current class, saves the classes through AopUtil and then
 * calls getHomeInfo with that class id. getHomeInfoBody fills the banner, badge, rows and the
 * leave count on menu item 0. Both request methods carry @Get and pass GetAspect a JoinPoint built
 * from the static parts, plus a closure whose state array order must match the casts in
 * ClassListClosure and HomeInfoClosure.
 */
package org.dravinia.com.activity;

import android.Manifest;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.cyveren.com.liblibrary.aspect.Get;
import cn.cyveren.com.liblibrary.aspect.GetAspect;
import cn.cyveren.com.liblibrary.base.AppManager;
import cn.cyveren.com.liblibrary.base.BaseActivity;
import cn.cyveren.com.liblibrary.base.BaseApplication;
import cn.cyveren.com.liblibrary.entity.ClassInfo;
import cn.cyveren.com.liblibrary.utils.ARouterUtils;
import cn.cyveren.com.liblibrary.utils.AopUtil;
import cn.cyveren.com.liblibrary.utils.AppUtil;
import cn.cyveren.com.liblibrary.widget.Indicator;
import cn.cyveren.com.liblibrary.widget.gridview.CustomeGridView;
import cn.cyveren.com.liblibrary.widget.imageview.RoundImageView;
import cn.branonex.com.uibase.entity.AppBannerPo;
import cn.branonex.com.uibase.entity.BaseReq;
import cn.branonex.com.uibase.entity.BaseResponse;
import cn.branonex.com.uibase.enums.PageType;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.dravinia.com.adapter.GridViewAdapter;
import org.dravinia.com.adapter.MenuViewPagerAdapter;
import org.dravinia.com.adapter.MessageListAdapter;
import org.dravinia.com.entity.GridItem;
import org.dravinia.com.entity.HomeMsgRes;
import org.dravinia.com.entity.HomeRes;
import org.dravinia.com.entity.Menu;
import org.dravinia.com.widget.popuwindow.ClassPopwindow;

import pub.devrel.easypermissions.EasyPermissions;

@Route(path = "/main/MainActivity")
public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Built once per class load; each call to getHomeInfo or getClassList makes a fresh JoinPoint
     * from these.
     */
    private static JoinPoint.StaticPart homeInfoPart = null;
    private static JoinPoint.StaticPart classListPart = null;

    static {
        // This block sits after the two field declarations because static initializers run in text
        // order, so their = null assignments happen first and initJoinPoints then sets the real
        // parts; placed above them, the nulls would overwrite the parts.
        initJoinPoints();
    }

    // Static join point descriptions handed to GetAspect for the @Get methods
    private static void initJoinPoints() {
        // The signature strings give parameter types and names separated by colons, matching
        // getHomeInfo(BaseReq, BaseResponse) and getClassList(BaseResponse); changing those
        // methods without updating these strings leaves the join points describing the old shape.
        Factory factory = new Factory("MainActivity.java", MainActivity.class);
        homeInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getHomeInfo", "org.dravinia.com.activity.MainActivity",
                        "cn.branonex.com.uibase.entity.BaseReq:cn.branonex.com.uibase.entity.BaseResponse", "baseReq:baseResponse", "",
                        "void"), 226);
        classListPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getClassList", "org.dravinia.com.activity.MainActivity",
                        "cn.branonex.com.uibase.entity.BaseResponse", "baseResponse", "", "void"), 394);
    }

    /**
     * Pull-to-refresh list whose adapter wraps messageListAdapter and carries vContent as header,
     * so the whole home screen scrolls as one list.
     */
    @BindView(R.id.srl)
    LRecyclerView mRecyclerView;
    MessageListAdapter messageListAdapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;

    private List<HomeMsgRes> alarmResList = new ArrayList<>();

    //头部布局
    ImageView imgPic;
    TextView txtNum;
    LinearLayout lyAlarm;

    Indicator cid;
    XBanner xbanner;
    RelativeLayout lyNum;
    ViewPager vp;
    MenuViewPagerAdapter menuViewPagerAdapter;
    RoundImageView imgMenu;
    LinearLayout lyMenu;
    TextView txtClass;

    @BindView(R.id.img_menu_empty)
    RoundImageView imgMenuEmpty;

    /**
     * Last parsed getHomeInfo payload, set only when the response code is 0.
     */
    HomeRes homeRes;

    List<HomeMsgRes> list = new ArrayList<>();

    /**
     * One CustomeGridView per menu page, built by initMenu; getHomeInfoBody casts element 0 back
     * to CustomeGridView to refresh the first page.
     */
    List<View> mViewPagerList = new ArrayList<View>();

    /**
     * Menu items for all grid pages in display order; index 0 must stay the leave entry because
     * getHomeInfoBody writes the leave count into mList.get(0).
     */
    ArrayList<GridItem> mList = new ArrayList<>();
    int mPageSize = 4;//每页4个
    int mTotalPage;//总页数
    View vContent;

    @BindView(R.id.ly)
    LinearLayout ly;
    /**
     * Classes from the latest successful getClassList; selection flags are set on these objects in
     * place and the list is saved through AopUtil after each change.
     */
    List<ClassInfo> classInfoList;
    LinearLayout lyCenter;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;


    /**
     * Permissions checked on every onResume and requested together under request code 100.
     */
    String[] parm = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it, since the current time is far past 2000 ms.
     */
    private long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home_list);
        ButterKnife.bind(this);
        // ButterKnife must bind before initData, which uses the bound mRecyclerView, imgMenuEmpty
        // and imgEmpty.
        initData();

    }

    /**
     * The header is inflated and its views looked up before initList, because initList attaches
     * vContent as the list header.
     */
    public void initData() {
        // When notifications are off the system settings are opened, and setup carries on without
        // waiting for the user.
        if (!AppUtil.isNotificationEnabled(this)) {
            AppUtil.startSetting(this);
        }
        // Inflated with no parent because the recycler adapter becomes its parent once initList
        // adds it as a header.
        vContent = LayoutInflater.from(this).inflate(R.layout.activity_main_hread, null);
        cid = vContent.findViewById(R.id.cd);
        xbanner = vContent.findViewById(R.id.xbanner);
        imgMenu = vContent.findViewById(R.id.img_menu);
        lyMenu = vContent.findViewById(R.id.ly_menu);
        txtClass = vContent.findViewById(R.id.txt_class);
        vp = vContent.findViewById(R.id.vp);
        lyCenter = vContent.findViewById(R.id.ly_center);

        imgPic = vContent.findViewById(R.id.img_pic);
        txtNum = vContent.findViewById(R.id.txt_num);
        lyNum = vContent.findViewById(R.id.ly_num);
        lyAlarm = vContent.findViewById(R.id.ly_alarm);
        // pageReq is inherited from BaseActivity; page 1 is set here and again on every onResume.
        pageReq.setPageNum(1);

        initList();

        // Pushes the header rows down by the status bar height; lyNum also gets a right margin,
        // and setMargins does nothing if a view's layout params are not margin params.
        MainActivity.setMargins(lyCenter, (int) getResources().getDimension(R.dimen.px_to_dip_30), getStatusBarHeight(this), 0, 0);
        MainActivity.setMargins(lyNum, (int) getResources().getDimension(R.dimen.px_to_dip_30), getStatusBarHeight(this), (int) getResources().getDimension(R.dimen.px_to_dip_40), 0);

        imgMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.navigation("/person/MyActivity");
            }
        });
        imgMenuEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouterUtils.navigation("/person/UserMsgActivity");
            }
        });

        txtClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClass();
            }
        });


        lyNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //我的请假
                Bundle bundle = new Bundle();
                bundle.putSerializable("PAGETYPE", PageType.APPLY);
                ARouterUtils.navigation("/main/ListFragmentActivity", bundle);
            }
        });
        // The empty-state image acts as a retry: it shows the progress dialog and reloads the
        // class list, whose body dismisses the dialog.
        imgEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showProDialog();
                getClassList(null);
            }
        });
        // initMenu needs vp and cid, which were looked up above.
        initMenu();

    }


    @Override
    protected void onResume() {
        super.onResume();
        pageReq.setPageNum(1);
        // The same user avatar goes into the header menu button and the empty-state button, with
        // icon_pic while loading and on error.
        Glide.with(BaseApplication.context)
                .load(AopUtil.getInstance().getUserDate().getImgPath())
                .apply(new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                        .placeholder(R.mipmap.icon_pic)
                        .error(R.mipmap.icon_pic))
                .into(imgMenu);
        Glide.with(BaseApplication.context)
                .load(AopUtil.getInstance().getUserDate().getImgPath())
                .apply(new RequestOptions().
                        diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).dontAnimate()
                        .placeholder(R.mipmap.icon_pic)
                        .error(R.mipmap.icon_pic))
                .into(imgMenuEmpty);

        // Every resume reloads the class list, which in turn requests home info for the chosen
        // class.
        getClassList(null);

        //检查权限
        if (!EasyPermissions.hasPermissions(this, parm)) {
            EasyPermissions.requestPermissions(this, "必要权限申请", 100, parm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100, the one used in onResume, reaches EasyPermissions, which then
        // calls onPermissionsGranted or onPermissionsDenied; both are empty here, and any other
        // code just shows a failure toast.
        if (requestCode == 100) {
            // Forward results to EasyPermissions
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } else {
            ToastorByLong("授权失败");
        }
    }

    /**
     * Callers pass null for baseResponse. The JoinPoint has this as both this and target, and the
     * args order (activity, request, response, join point) matches the casts in
     * HomeInfoClosure.run; anything thrown, checked or not, leaves through rethrow unchanged.
     */
    @Get(url = "/brand/web/appHome/getHomeInfo")
    private void getHomeInfo(BaseReq baseReq, BaseResponse baseResponse) {
        try {
            // GetAspect runs the request and then the body through the closure
            JoinPoint joinPoint = Factory.makeJP(homeInfoPart, this, this, baseReq, baseResponse);
            GetAspect getAspect = GetAspect.aspectOf();
            Object[] args = {this, baseReq, baseResponse, joinPoint};
            getAspect.aroundResponseAop(new HomeInfoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dismisses the progress dialog first, then updates the header only when the code is 0; any
     * other code leaves the screen as it was. Badge example: a bind count of 0 hides txtNum, 7
     * shows "7", and 150 shows "99+". After the leave count is written to mList item 0, the first
     * page's grid adapter is notified so the number appears.
     */
    static final void getHomeInfoBody(MainActivity activity, BaseReq baseReq, BaseResponse baseResponse,
                                      JoinPoint joinPoint) {
        activity.dissmissProDialog();
        if (baseResponse.getCode() == 0) {
            activity.homeRes = JSON.parseObject(baseResponse.getData(), HomeRes.class);
            // The banner is rebuilt only for a non-null, non-empty list; otherwise the previous
            // banner stays.
            if (activity.homeRes.getCarouselInfoPoList() != null && activity.homeRes.getCarouselInfoPoList().size() > 0) {
                activity.initBanner(activity.homeRes.getCarouselInfoPoList());
            }
            activity.txtNum.setVisibility(activity.homeRes.getBindCount() > 0 ? View.VISIBLE : View.GONE);
            activity.txtNum.setText(activity.homeRes.getBindCount() > 99 ? "99+"
                    : String.valueOf(activity.homeRes.getBindCount()));
            activity.initMessage(activity.homeRes.getDateList());
            activity.mList.get(0).setNum(activity.homeRes.getAllLeaveCount());
            ((BaseAdapter) ((CustomeGridView) activity.mViewPagerList.get(0)).getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * bannerList is final so both callbacks index the same list by position. Each slide loads
     * imgPath, or getResource when the path is empty; a tap opens the web screen with the app name
     * as title, and only when the item has a URL.
     */
    private void initBanner(final List<AppBannerPo> bannerList) {

        xbanner.setData(bannerList, null);

        xbanner.setmAdapter(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                Glide.with(BaseApplication.getContext())
                        .load(!TextUtils.isEmpty(bannerList.get(position).getImgPath()) ? bannerList.get(position).getImgPath() : bannerList.get(position).getResource())
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.icon_default_b)
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into((ImageView) view);

            }
        });
        xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, int position) {
                if (!TextUtils.isEmpty(bannerList.get(position).getUrl())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", bannerList.get(position).getUrl());
                    bundle.putString("title", getResources().getString(R.string.app_name));
                    ARouterUtils.navigation("/main/WebMsgActivity", bundle);
                }

            }
        });
    }

    /**
     * Wraps messageListAdapter in an LRecyclerViewAdapter so vContent sits above the rows as
     * header. Refreshing is switched on here and ended by refreshComplete in getClassListBody; a
     * pull calls getClassList, and load-more is disabled, so the list never asks for further
     * pages. Tapping a row opens the list screen with that row's page type and request.
     */
    private void initList() {

        messageListAdapter = new MessageListAdapter(this);

        alarmResList.addAll(list);

        messageListAdapter.addAll(alarmResList);

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(messageListAdapter);

        mLRecyclerViewAdapter.addHeaderView(vContent);

        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(23);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setHeaderViewColor(R.color.colorAccent, R.color.txt_999999, android.R.color.white);
        mRecyclerView.setFooterViewColor(R.color.colorAccent, R.color.txt_999999, android.R.color.white);
        mRecyclerView.setFooterViewHint("拼命加载中", "已经全部为你呈现了", "网络不给力啊，点击再试一次吧");
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                getClassList(null);
            }
        });
        mRecyclerView.computeScroll();
        mRecyclerView.setLoadMoreEnabled(false);

        messageListAdapter.setClickListener(new MessageListAdapter.ClickListener() {
            @Override
            public void setOnClick(HomeMsgRes homeMsgRes) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("PAGETYPE", homeMsgRes.getPageType());
                bundle.putSerializable("PAGEREQ", homeMsgRes.getPageReq());
                ARouterUtils.navigation("/main/ListFragmentActivity", bundle);
            }
        });
    }


    /**
     * The parameter shadows the alarmResList field; only the adapter's rows are replaced. The
     * wrapper is notified as well because it, not messageListAdapter, is the adapter set on
     * mRecyclerView.
     */
    private void initMessage(List<HomeMsgRes> alarmResList) {
        messageListAdapter.getDataList().clear();
        messageListAdapter.addAll(alarmResList);
        messageListAdapter.notifyDataSetChanged();
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * Builds eight items, then one grid page per mPageSize items: mTotalPage = ceil(8 / 4.0) = 2,
     * and nine items would give ceil(2.25) = 3. Each page's GridViewAdapter gets the whole list
     * with its page index and size, and the indicator is set up only after vp has its adapter.
     */
    private void initMenu() {

        mList.add(new GridItem(R.mipmap.shiwuzhongxin_qingjia, "学生请假", "leave", 0, PageType.LEAVE));
        mList.add(new GridItem(R.mipmap.kaoqin, "学生考勤", "attendance", 0, PageType.ATTENDANCE));
        mList.add(new GridItem(R.mipmap.culture, "班级风采", "culture", 0, PageType.CLASSCULTURE));
        mList.add(new GridItem(R.mipmap.duty, "值日安排", "duty", 0, PageType.DUTY));
        mList.add(new GridItem(R.mipmap.student, "学生信息", "student", 0, PageType.STUDENT));
        mList.add(new GridItem(R.mipmap.classmsg, "班级通知", "classmsg", 0, PageType.CLASSNOTIC));
        mList.add(new GridItem(R.mipmap.notice, "公告栏", "notice", 0, PageType.SCHOOLNOTICE));
        mList.add(new GridItem(R.mipmap.icon_el, "班级评比", "evaluat", 0, PageType.EVALUAT));


        mTotalPage = (int) Math.ceil(mList.size() * 1.0 / mPageSize);

        for (int i = 0; i < mTotalPage; i++) {
            CustomeGridView view = (CustomeGridView) View.inflate(this, R.layout.grid_item, null);
            view.setVerticalScrollBarEnabled(false);
            final GridViewAdapter adapter = new GridViewAdapter(this, mList, i, mPageSize);
            adapter.setOnClick(new GridViewAdapter.OnClick() {
                @Override
                public void setOnItemClickListner(int position) {

                    // The handler indexes mList with position directly, so GridViewAdapter must
                    // report positions in the full list rather than within its page. School
                    // notices and duty open their own screens; every other item opens the list
                    // screen with its page type.
                    if (mList.get(position).getPageType() == PageType.SCHOOLNOTICE) {
                        ARouterUtils.navigation("/work/SchoolListActivity");
                        return;
                    }
                    if (mList.get(position).getPageType() == PageType.DUTY) {
                        ARouterUtils.navigation("/work/DutyMsgActivity");
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PAGETYPE", mList.get(position).getPageType());
                    ARouterUtils.navigation("/main/ListFragmentActivity", bundle);

                }
            });
            view.setAdapter(adapter);

            mViewPagerList.add(view);

        }

        menuViewPagerAdapter = new MenuViewPagerAdapter(this, mViewPagerList);
        vp.setAdapter(menuViewPagerAdapter);
        cid.setupWithViewPager(vp);
    }

    //获取状态栏高度
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name and returns it in pixels; if
        // no such resource exists, getIdentifier returns 0 and getDimensionPixelSize throws
        // Resources.NotFoundException.
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Only views whose layout params are margin params are changed; others, including views
        // with no params yet, are left as they are. requestLayout makes the new margins take
        // effect.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    /**
     * 判断两个集合数据是否相等
     */
    public static boolean isEquals(List<Menu> list1, List<Menu> list2) {
        // Compares the lists as sets of Menu.equals values: order and repeat counts are ignored,
        // so [a, a, b] and [b, a] count as equal. If either list is null the check is skipped and
        // the result is true.
        if (list1 != null && list2 != null) {
            if (!list1.containsAll(list2) || !list2.containsAll(list1)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Every caller here passes null. Same pattern as getHomeInfo, with args (activity, response,
     * join point) matching ClassListClosure.run; when the list is non-empty and no picker is
     * opened, the body goes on to call getHomeInfo.
     */
    @Get(url = "/brand/web/class/getClassForChargeTeacher")
    private void getClassList(BaseResponse baseResponse) {
        try {
            // GetAspect runs the request and then the body through the closure
            JoinPoint joinPoint = Factory.makeJP(classListPart, this, this, baseResponse);
            GetAspect getAspect = GetAspect.aspectOf();
            Object[] args = {this, baseResponse, joinPoint};
            getAspect.aroundResponseAop(new ClassListClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dismisses the dialog and ends the refresh animation before anything else. A null response,
     * empty data or an empty parsed list shows the empty view and hides the list. Otherwise the
     * current class is chosen in one of the branches below and the list is saved through AopUtil;
     * unless the picker opens, home info is then requested with that class id.
     */
    static final void getClassListBody(MainActivity activity, BaseResponse baseResponse, JoinPoint joinPoint) {
        activity.dissmissProDialog();
        activity.mRecyclerView.refreshComplete();
        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getData())) {
            activity.classInfoList = JSON.parseArray(baseResponse.getData(), ClassInfo.class);
            if (activity.classInfoList != null && activity.classInfoList.size() > 0) {
                activity.rlEmpty.setVisibility(View.GONE);
                activity.mRecyclerView.setVisibility(View.VISIBLE);
                if (AopUtil.getInstance().getClassInfos().isEmpty()) {
                    // no stored classes yet: select the first one
                    activity.classInfoList.get(0).setIsSelect(1);
                    activity.currClassInfo = activity.classInfoList.get(0);
                    AopUtil.getInstance().setClassInfos(activity.classInfoList);
                } else {
                    // contains and indexOf rely on ClassInfo.equals to match the stored class with
                    // a freshly parsed one; currClassInfo keeps the stored object, and only its
                    // text and id are used below.
                    activity.currClassInfo = AopUtil.getInstance().getCurrClassInfo();
                    if (activity.classInfoList.contains(activity.currClassInfo)) {
                        activity.classInfoList.get(activity.classInfoList.indexOf(activity.currClassInfo))
                                .setIsSelect(1);
                        AopUtil.getInstance().setClassInfos(activity.classInfoList);
                    } else if (activity.classInfoList.size() > 1) {
                        // stored class is gone: let the user pick one; the pick loads its info
                        AopUtil.getInstance().setClassInfos(activity.classInfoList);
                        activity.selectClass();
                        return;
                    } else {
                        // With a single class, it is selected and currClassInfo is read back from
                        // AopUtil after saving, rather than taken from the list directly.
                        activity.classInfoList.get(0).setIsSelect(1);
                        AopUtil.getInstance().setClassInfos(activity.classInfoList);
                        activity.currClassInfo = AopUtil.getInstance().getCurrClassInfo();
                    }
                }
                // currClassInfo's toString is the label shown in the selector.
                activity.txtClass.setText(activity.currClassInfo.toString());
                BaseReq baseReq = new BaseReq();
                baseReq.setClassId(activity.currClassInfo.getId());
                activity.getHomeInfo(baseReq, null);
            } else {
                activity.rlEmpty.setVisibility(View.VISIBLE);
                activity.mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            activity.rlEmpty.setVisibility(View.VISIBLE);
            activity.mRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Back needs two presses within 2000 ms to exit: a press at 10000 ms shows the hint and stores
     * that time; a second at 11500 ms (1500 later) exits, while one at 12500 ms (2500 later) shows
     * the hint again and restarts the window. The back key is consumed either way, so super never
     * sees it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(getApplicationContext());

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the class picker at the bottom of ly. On submit classInfoList must already hold the
     * loaded classes; ids are compared with intValue() because getId returns a boxed value, whose
     * == would compare references. The chosen class becomes current, the flags are saved, and home
     * info reloads under a progress dialog that getHomeInfoBody dismisses.
     */
    private void selectClass() {

        ClassPopwindow classPopwindow = new ClassPopwindow(this);
        classPopwindow.showAtLocation(ly, Gravity.BOTTOM, 0, 0);
        classPopwindow.setScreenCallBack(new ClassPopwindow.ScreenCallBack() {
            @Override
            public void setSubmit(ClassInfo currClassInfo) {
                for (int i = 0; i < classInfoList.size(); i++) {
                    if (currClassInfo.getId().intValue() == classInfoList.get(i).getId().intValue()) {
                        classInfoList.get(i).setIsSelect(1);
                    } else {
                        classInfoList.get(i).setIsSelect(0);
                    }
                }
                MainActivity.this.currClassInfo = currClassInfo;
                txtClass.setText(currClassInfo.toString());

                AopUtil.getInstance().setClassInfos(classInfoList);
                classPopwindow.dismiss();

                showProDialog();

                BaseReq baseReq = new BaseReq();
                baseReq.setClassId(currClassInfo.getId());
                getHomeInfo(baseReq, null);
            }
        });
    }

    /**
     * Class whose id is sent with each home info request; set by getClassListBody and by the
     * picker callback.
     */
    ClassInfo currClassInfo;

    /**
     * The cast to the type variable T is unchecked, so any Throwable, checked ones included, is
     * thrown as is without a throws clause at the call site. The method never returns; its
     * RuntimeException return type only lets callers write throw rethrow(...) to end the catch
     * block.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
