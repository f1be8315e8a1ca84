/*
 * Runs the member center screen. onCreate leaves at once if the user is not logged in. Otherwise
 * it creates the presenter, builds one RecyclerView whose DelegateAdapter chains the member center
 * adapter, the recommendation feed adapters and a footer, then starts all loads through initData.
 * The presenter answers through the MemberCenterView callbacks, which push each result into
 * memberCenterAdapter or the feed wrapper. onPause sets isBack and reports exposure, and the next
 * onResume reloads user data. The first onResume skips the loads initData has just started,
 * because isOnCreate is still true then.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.MemberCenterAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralExchangeGallery;
import cn.DorteMex.Activity.MyPersonCenter.domain.LifePermissionBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberCenterGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberGradeRightsBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.GradeRuleActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.MemberCenterPresenter;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.MemberCenterPresenterImpl;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.MemberCenterView;
import cn.DorteMex.Activity.MyPersonCenter.memberCenter.ui.MemberPermissionGalleryActivity;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.GrowthValueTaskAdapter;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp.GrowthValueActivity;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.android.R;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.TaskCache;
import app.util.ClickThrottle;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ScreenUtil;
import statusbar.StatusBarHelper;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.recyclerview.ScrollHeadAlphaListener;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.SingleImageDialog;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import login.LoginChecker;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.util.TuHuLog;
import tracking.tool.ItemExposeMemberOneTimeTracker;

/**
 * The login interceptor guards the route, and onCreate checks login again itself before doing any
 * setup.
 */
@Router(value = {"/memberCenter"}, interceptors = {"login"})
public class HuiYuanCenter extends BaseRxActivity implements MemberCenterView,
        UserRecommendFeedAdapterWrapper.ShowToTopListener {
    // Header bar whose alpha ScrollHeadAlphaListener drives as the list scrolls; its three text
    // views change color with that alpha.
    @BindView(R.id.ll_head)
    LinearLayout mLlHead;
    @BindView(R.id.tv_grade_rule)
    TextView tvGradeRule;
    @BindView(R.id.tv_page_back)
    IconFontTextView tvPageBack;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.img_to_top)
    View toTopView;
    @BindView(cn.dortemex.kf.R.id.rv)
    RecyclerView mRv;
    // First delegate in the list. Several callbacks null-check it because a callback may arrive
    // before initView has run or after an early finish.
    private MemberCenterAdapter memberCenterAdapter;
    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;
    // Cached from showUserPermissions and forwarded as an extra whenever the permission gallery is
    // opened.
    private boolean isSetBirthday;
    private MemberCenterPresenter mPresenter;
    private Dialog mDialog;
    // True until the first onResume. That first pass only clears it, so data that initData has
    // just requested is not fetched a second time.
    private boolean isOnCreate = true;
    private boolean isVisibleToUser = false;
    // Set in onPause and cleared by the next onResume, which then calls refreshData so returning
    // to the screen shows fresh grade and task data.
    private boolean isBack = false;
    // Reports one-time exposure of member center items. It is attached to the adapter's layout
    // helper in initView and added as a lifecycle observer in onCreate.
    private ItemExposeMemberOneTimeTracker tracker;
    private SingleImageDialog mSingleImageDialog;
    //状态栏类型
    private int type = -1;

    /**
     * 获取是否plus会员
     */
    private void getPlusInfo() {
        // Uses the cached flag from the last showIsPlus so the header can show at once. This only
        // ever sets true; the loadPlusInfo reply sets the real value later.
        if (MyCenterUtil.isSuperMember()) {
            memberCenterAdapter.setHeadFlag(true);
        }
        mPresenter.loadPlusInfo();
    }

    private void initData() {
        // Every presenter request here answers asynchronously through the view callbacks, so their
        // order only affects request order. recommendFeedAdapterWrapper must already exist, which
        // is why initView runs first.
        mPresenter.loadUserInfo();

        getPlusInfo();

        // 用户权益
        mPresenter.loadPermissions();

        // 首次加载推荐数据
        mPresenter.loadRecommendProducts(
                recommendFeedAdapterWrapper.requestFeeds(false, false));

        mPresenter.loadData();
    }

    /**
     * 页面初始化
     */
    private void initView() {
        memberCenterAdapter = new MemberCenterAdapter(this);
        // A tap is ignored if clicks come too fast, the task is null, or the task is finished. A
        // task waiting for its reward claims it; a task waiting to be completed is activated and
        // then routed by its kind.
        memberCenterAdapter.setGrowthTaskListener(new GrowthValueTaskAdapter.OnButtonClickListener() {
            @Override
            public void onTaskClick(MemberTask memberTask) {

                if (ClickThrottle.isFastClick() || memberTask == null || memberTask.isFinished()) {
                    return;
                }

                if (memberTask.isWaitGetReward()) {
                    if (LoginChecker.getInstance().needLogin(HuiYuanCenter.this)) {
                        return;
                    }
                    mPresenter.receiveAward(memberTask);

                } else if (memberTask.isWaitComplete()) {
                    if (LoginChecker.getInstance().needLogin(HuiYuanCenter.this)) {
                        return;
                    }
                    // Activation is sent before the user leaves for WeChat or a link, so the task
                    // is marked as started even if they never come back.
                    mPresenter.activateTask(memberTask.getTaskId());
                    if (memberTask.isBindWechat()) {
                        mPresenter.bindWeChat();
                    } else if (memberTask.isFollowOfficialAccount()) {
                        mPresenter.openWeChat();
                    } else {
                        // Generic tasks navigate only when a link is present; an empty link makes
                        // the tap do nothing beyond the activation.
                        if (!MyCenterUtil.isEmpty(memberTask.getLinkUrl())) {
                            RouterUtil.open(HuiYuanCenter.this, RouterUtil.buildUrlWithParams(null, memberTask.getLinkUrl()));
                        }
                    }
                }
            }
        });

        memberCenterAdapter.setPermissionListener(new MemberPermissionListener() {
            @Override
            public void onItemSelected(String moduleId, int position) {
            }

            @Override
            public void onPermissionClick(String gradeType, boolean isPlus) {
                // Opens the rights gallery for the tapped grade. The extra "type" is 2 for plus
                // rights and 1 otherwise.
                Intent intent = new Intent(HuiYuanCenter.this, MemberPermissionGalleryActivity.class);
                intent.putExtra("id", gradeType);
                intent.putExtra("isSetBirthday", isSetBirthday);
                if (isPlus)
                    intent.putExtra("type", 2);
                else
                    intent.putExtra("type", 1);
                startActivity(intent);
                // Slide-left transition that matches the gallery push.
                overridePendingTransition(cn.dortemex.kf.R.anim.push_left_in, cn.dortemex.kf.R.anim.push_left_out);
            }

            @Override
            public void onCouponReceive(MembersOnlyCoupon item, ReceiveUserExclusiveBean receiveResultBean) {
                onReceiveUserExclusiveCoupon(item, receiveResultBean);
            }

            @Override
            public void showLoadingDialog(boolean isShow) {
                HuiYuanCenter.this.showLoadingDialog(isShow);
            }
        });

        // VirtualLayoutManager and DelegateAdapter let several adapters share one RecyclerView.
        // Their order in the list below sets the on-screen order.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRv.setLayoutManager(layoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        mRv.setAdapter(delegateAdapter);
        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this, UserRecommendPageType.memberCenter,
                mRv, this);
        recommendFeedAdapterWrapper.setBgColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.page_bg));
        FootAdapter footAdapter = new FootAdapter(this, this, delegateAdapter);
        footAdapter.setBgColor(ContextCompat.getColor(this, cn.dortemex.kf.R.color.page_bg));
        recommendFeedAdapterWrapper.setFootAdapter(footAdapter);

        // Member center content first, then the feed adapters, then the footer last, so the footer
        // stays under the feed as pages are appended.
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        adapters.add(memberCenterAdapter);
        adapters.addAll(recommendFeedAdapterWrapper.getAdapters());
        adapters.add(footAdapter);
        delegateAdapter.setAdapters(adapters);

        tracker = new ItemExposeMemberOneTimeTracker();
        // Bound only to the member center layout helper, so only that section's items are tracked
        // here; the feed wrapper refreshes its own exposure tracker.
        tracker.attachWithHelper(mRv, memberCenterAdapter.getLayoutHelper());


        /* 默认的title栏目是白色的，所以默认页面应该是全透明（0），下拉到80%的位置应该切换文字颜色 */
        mRv.addOnScrollListener(new ScrollHeadAlphaListener(mLlHead, DensityUtil.dip2px(50.0F), new ScrollHeadAlphaListener.OnAlphaChangeListener() {
            private boolean isWhiteTheme = false;

            @Override
            public void onAlphaChanged(float alphaRate) {
                if (alphaRate > 0.8 && isWhiteTheme) {
                    setTitleTextTheme(false);
                    isWhiteTheme = false;
                } else if (alphaRate <= 0.8F && !isWhiteTheme) {
                    setTitleTextTheme(true);
                    isWhiteTheme = true;
                }
            }
        }));

    }

    // Logs one show event with all element ids joined by commas, ending with a trailing comma. Ids
    // A and B become "A,B,".
    private void logGuessULike(List<RecommendFeedBean> recommendFeedList) {
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("page", "memberCenter");
        StringBuilder pid = new StringBuilder();
        for (RecommendFeedBean feedBean : recommendFeedList) {
            pid.append(feedBean.getElementId()).append(",");
        }

        jsonObject.put("pids", pid.toString());
        TuHuLog.logEvent("my_guess_show", JSON.toJSONString(jsonObject));
    }

    // Reloads the main data and user info but not the plus state, permissions or feed.
    private void refreshData() {
        mPresenter.loadData();
        mPresenter.loadUserInfo();
    }

    /**
     * 切换页面文字颜色
     *
     * @param showWhite true 时标题文字为白色
     */
    private void setTitleTextTheme(boolean showWhite) {
        // The style is read before any change below, so the value kept is the style the screen had
        // before this method first ran.
        if (type == -1) {
            type = StatusBarHelper.getStatusBarStyle(this);
        }
        if (showWhite) {
            tvPageBack.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.white));
            tvPageTitle.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.white));
            tvGradeRule.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.white));
            // White text sits on a transparent header over dark content, so the dark status bar
            // style is paired with it; gray text pairs with the light style.
            StatusBarHelper.setDarkStatusBar(this);
        } else {
            tvPageBack.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.gray_66));
            tvPageTitle.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.gray_33));
            tvGradeRule.setTextColor(ContextCompat.getColor(this,cn.dortemex.kf.R.color.gray_33));
            StatusBarHelper.setLightStatusBar(this);
        }
    }

    private void showGetFailedDialog(@NonNull String subMessage) {
        // Single-button failure dialog used for receive status -1 and -2. The subMessage becomes
        // the title, and the confirm listener adds no action.
        new CommonAlertDialog.Builder(HuiYuanCenter.this)
                .setStyle(7)
                .setTitle(subMessage)
                .setContent("请下次再来")
                .setConfirmText("我知道了")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {

                })
                .build()
                .show();
    }

    private void showGradeUserEnjoyDialog(String gradeDescription) {
        new CommonAlertDialog.Builder(HuiYuanCenter.this)
                .setStyle(2)
                .setTitle("此券仅限" + gradeDescription)
                .setContent("升级即可领取")
                .setCancelText("取消")
                .setConfirmText("如何升级")
                .setCancelColor("#ff999999")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {
                    // Confirm opens the growth value screen, where the user can see how to reach
                    // the grade the coupon requires.
                    Intent intent = new Intent(HuiYuanCenter.this, GrowthValueActivity.class);
                    startActivity(intent);
                })
                .setCancelListener(dialog -> {
                })
                .build()
                .show();
    }

    private void showVipEnjoyDialog() {
        new CommonAlertDialog.Builder(HuiYuanCenter.this)
                .setStyle(2)
                .setTitle("此券仅限黑卡会员专享")
                .setContent("开通黑卡会员即可领取")
                .setCancelText("取消")
                .setConfirmText("立即开通")
                .setCancelColor("#ff999999")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {
                    // The target URL comes from the shared TaskCache; if it is empty, confirm does
                    // nothing beyond the dialog's own handling.
                    String vipRouterUrl = TaskCache.vipRouterUrl;
                    if (!TextUtils.isEmpty(vipRouterUrl)) {
                        RouterUtil.open(HuiYuanCenter.this, vipRouterUrl);
                    }
                })
                .setCancelListener(dialog -> {
                })
                .build()
                .show();
    }

    @Override
    public void requestListError() {
        // On a failed task request the adapter receives null instead of a list.
        memberCenterAdapter.setGrowthTasks(null);
    }

    @Override
    public void showTaskList(List<MemberTaskData> memberTaskData) {
        memberCenterAdapter.setGrowthTasks(memberTaskData);
    }

    @Override
    public void bindWeChatSuccess(boolean isSuccess) {
        // After a successful WeChat bind, refreshData reloads so the bind task's new state is
        // shown.
        if (isSuccess)
            refreshData();
    }

    @Override
    public void onLoadMemberOnlyCouponList(List<MembersOnlyCoupon> list) {
        memberCenterAdapter.setMembersOnlyCoupons(list);
    }

    @Override
    public void showUserPermissions(boolean isSetBirthday, List<MemberGradeRightsBean> permissionsList, List<MemberGradeRightsBean> extraRightsList) {
        // Stored even when the adapter is null, so a later permission click still forwards the
        // right value.
        this.isSetBirthday = isSetBirthday;
        if (memberCenterAdapter != null)
            memberCenterAdapter.setPermissionRights(permissionsList, extraRightsList);
    }

    @Override
    public void showIsVip(boolean isVip) {
        if (memberCenterAdapter != null) memberCenterAdapter.setMemberState(isVip);
    }

    @Override
    public void onReceiveUserExclusiveCoupon(MembersOnlyCoupon item, ReceiveUserExclusiveBean receiveResultBean) {
        // Null input on either side counts as a failed claim and shows a toast.
        if (receiveResultBean == null || item == null) {
            showToast("领取失败");
            return;
        }

        // Each status has its own response. -1 and -2 show a failure dialog with a different
        // title. -21 and -22 show upgrade prompts. 0 shows nothing. Any other status shows the
        // server message if one is present.
        int status = receiveResultBean.getStatus();
        switch (status) {
            case -1:
                showGetFailedDialog("领取限额已耗尽");
                break;
            case -2:
                showGetFailedDialog("领取次数已达上限");
                break;
            case -21:
                //此券仅限Vip会员专享
                showVipEnjoyDialog();
                break;
            case -22:
                //此券仅限xx权益及以上会员专享
                showGradeUserEnjoyDialog(item.getGradeDescription());
                break;
            case 0:
                break;
            default:
                if (!TextUtils.isEmpty(receiveResultBean.getMessage())) {
                    showToast(receiveResultBean.getMessage());
                }
                break;
        }
    }

    @Override
    public void showMemberTaskList(List<MemberTask> memberTaskList) {

    }

    @Override
    public void locationTaskSuccess(boolean isSuccess) {

    }

    @Override
    public void showUserGradeInfo(MemberCenterGradeInfoRights.GradeInfoBean gradeInfo) {
        // A null grade leaves whatever the adapter already shows.
        if (gradeInfo == null) {
            return;
        }
        if (memberCenterAdapter != null) {
            memberCenterAdapter.setGradeInfo(gradeInfo);
        }
    }

    @Override
    public void showShoppingPermissions(IntegralExchangeGallery integralExchangeGallery) {
        memberCenterAdapter.setShoppingGallery(integralExchangeGallery);
    }

    @Override
    public void showLifePermissions(List<LifePermissionBean> lifePermissionBeans) {

    }

    @Override
    public void showToastMsg(String msg) {
        NotifyMsgHelper.show(this, msg, false);
    }

    @Override
    public void showIsPlus(boolean isPlus, String deadline) {
        // Stored globally so the next getPlusInfo can set the header before the network replies.
        MyCenterUtil.setPlusMember(isPlus);
        if (memberCenterAdapter != null) {
            StringBuilder date=new StringBuilder();
            if (!TextUtils.isEmpty(deadline)) {
                date.append("有效期至");
                // A deadline with at least three dash-separated parts is rewritten with year,
                // month and day suffixes after the first three parts. Any other non-empty value is
                // appended as is.
                if (deadline.contains("-") && deadline.split("-").length >= 3) {
                    String[] ds = deadline.split("-");
                    date.append(ds[0])
                            .append("年")
                            .append(ds[1])
                            .append("月")
                            .append(ds[2])
                            .append("日");
                } else {
                    date.append(deadline);
                }
            }
            memberCenterAdapter.setHeadFlag(isPlus);
        }
    }

    @Override
    public void showCmsHuiyuanList(List<CMSListData.CmsListItemData> cmsListItemDataList) {
        // Walks the CMS modules and routes each one by its module type id. Null entries and
        // unknown ids are skipped, and a later module with the same id overwrites the earlier one
        // in the adapter.
        if (cmsListItemDataList != null && cmsListItemDataList.size() > 0) {
            for (CMSListData.CmsListItemData data : cmsListItemDataList) {
                if (data == null) {
                    continue;
                }
                if (TextUtils.equals(data.getModuleTypeId(), "42")) {
                    memberCenterAdapter.setBannerItems(data.getItems());
                    // New banner items change what is on screen, so the tracker is asked to rescan
                    // for exposures; module "1" does not trigger this.
                    if (tracker != null) {
                        tracker.scanWhen(true);
                    }

                } else if (TextUtils.equals(data.getModuleTypeId(), "1")) {
                    memberCenterAdapter.setSecondaryBannerItems(data.getItems());

                } else if (TextUtils.equals(data.getModuleTypeId(), "41")) {
                    memberCenterAdapter.setTigerFriendItems(data.getItems());
                    if (tracker != null) {
                        tracker.scanWhen(true);
                    }
                }
            }
        }
    }

    /**
     * 展示加载提示
     *
     * @param isShow true 为显示，false为 隐藏
     */
    @Override
    public void showLoadingDialog(boolean isShow) {
        // The dialog is created lazily and reused. Calls after the activity is destroyed are
        // ignored, and show or hide only act when the state actually changes, so repeated calls
        // are harmless.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        if (mDialog == null || Util.isActivityDestroyed(HuiYuanCenter.this)) {
            return;
        }
        if (isShow) {
            if (!mDialog.isShowing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    @Override
    public void showToTop(boolean isShow) {
        // Called by the feed wrapper as the user scrolls, using the ShowToTopListener passed in
        // initView.
        this.toTopView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getRecommendProductRes(UserRecommendFeedBean bean) {
        // A null or empty page marks the feed as finished, so onLoadMore requests stop paging.
        if (bean == null || bean.getRecommendFeedList() == null
                || bean.getRecommendFeedList().isEmpty()) {
            recommendFeedAdapterWrapper.setNoMoreData(true);
        }else {
            // On the first page the wrapper's loading flag is cleared directly before the items
            // are appended.
            if (bean.getPageIndex() == 1) {
                recommendFeedAdapterWrapper.loading = false;
            }
            recommendFeedAdapterWrapper.setRankId(bean.getRankId());
            recommendFeedAdapterWrapper.appendFeeds(bean.getRecommendFeedList());
            logGuessULike(bean.getRecommendFeedList());
            // Posted so the exposure refresh runs after the RecyclerView has laid out the appended
            // items.
            mRv.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the bound views would be null.
        setContentView(R.layout.activity_hui_yuan_center);
        StatusBarHelper.setTransparentStatusBar(this);
        ButterKnife.bind(this);
        setNeedHead(Boolean.FALSE);

        // Leaves before the presenter, adapters and tracker are created, so none of the loads
        // start for a logged-out user.
        if (UserUtil.getInstance().isNotLogin()) {
            finish();
            return;
        }

        // initView must run before addObserver because it creates tracker, and before initData
        // because initData uses the adapters.
        mPresenter = new MemberCenterPresenterImpl(HuiYuanCenter.this, this);
        initView();
        getLifecycle().addObserver(tracker);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showAwardDialog(String imgUrl) {
        // Sets a shared flag that an award dialog is showing.
        ScreenUtil.hasAwardDialog = true;

        // Reloads data so the claimed reward appears behind the dialog.
        refreshData();

        mSingleImageDialog = new SingleImageDialog.Builder(this, SingleImageDialog.STYLE_B)
                .setImageSize(270, 355)
                .setImageUrl(imgUrl)
                .setRouteUrl("")
                .setShowClose(true)
                .setOnImageClickListener(new OnPopLayerImageClickListener(1) {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                })
                .build();
        mSingleImageDialog.show();
        // Set after show; touching outside no longer closes the dialog, so only the close button
        // dismisses it.
        mSingleImageDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisibleToUser = false;
        // Lets the next onResume know the user is coming back and needs a refresh.
        isBack = true;
        recommendFeedAdapterWrapper.onPause();
        if (tracker != null) {
            // Sends collected exposures under the route path each time the screen leaves the
            // foreground.
            tracker.reportExposure("/memberCenter");
        }
    }

    @Override
    public void enablePushSuccess(boolean isSuccess) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen recounts visible feed items.
        recommendFeedAdapterWrapper.refreshExposureTracker();
        // Plus state and user info reload only on resumes after the first, since initData already
        // requested them.
        if (!isOnCreate) {
            //isPlus
            getPlusInfo();

            //用户数据,弹窗
            mPresenter.loadUserInfo();
            if (tracker != null) {
                tracker.scanWhen(true);
            }
        } else {
            isOnCreate = false;
        }

        // A shared flag set elsewhere asks for the header info to be redrawn.
        if (ScreenUtil.needRefresh) {
            memberCenterAdapter.markHeadInfoDirty();
        }

        // After a pause this also calls loadUserInfo, so a normal return to the screen requests
        // user info twice.
        if (isBack) {
            isBack = false;
            refreshData();
        }

        isVisibleToUser = true;
    }

    @Override
    public void onLoadMore() {
        // Same call as the first load, but with the second flag true, which marks the request as
        // loading more.
        mPresenter.loadRecommendProducts(
                recommendFeedAdapterWrapper.requestFeeds(false, true));
    }

    @OnClick({R.id.tv_grade_rule,
            R.id.btn_see_details,
            R.id.img_to_top,
            R.id.tv_page_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The details button and the grade rule link both open the grade rule screen; to-top
        // scrolls the list back to its first item.
        switch (view.getId()) {
            case R.id.btn_see_details:
            case R.id.tv_grade_rule:
                MyCenterUtil.startActivity(HuiYuanCenter.this, GradeRuleActivity.class);
                break;
            case R.id.img_to_top:
                mRv.smoothScrollToPosition(0);
                break;
            case R.id.tv_page_back:
                onBackPressed();
                break;
        }
        // Click tracking runs after the handler, for every id bound above.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
