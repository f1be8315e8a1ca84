/*
 * Runs the member plus center screen. After a login check, it stacks BlackVipCenterAdapter, the
 * recommendation feed adapters and a footer in one RecyclerView through a DelegateAdapter, then
 * asks the presenter for plus info, user rights, CMS modules and the first feed page. The
 * presenter answers through the BlackVipView callbacks below, which push data into
 * BlackVipCenterAdapter or the feed wrapper. Coupon claim results come back from the adapter
 * through CouponActionListener and are mapped by status to dialogs or toasts. onResume asks for
 * rights again on every resume except the first, and onPause flushes feed exposure tracking.
 */
package cn.DorteMex.Activity.MyPersonCenter.blackVipCenter;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.SingleJsonBuilder;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.CouponActionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberPlusGradeInfoRights;
import cn.DorteMex.Activity.MyPersonCenter.domain.MembersOnlyCoupon;
import cn.DorteMex.Activity.MyPersonCenter.domain.PlusInfo;
import cn.DorteMex.Activity.MyPersonCenter.domain.ReceiveUserExclusiveBean;
import cn.DorteMex.Activity.home.adapter.FootAdapter;
import cn.DorteMex.Activity.home.adapter.UserRecommendFeedAdapterWrapper;
import cn.DorteMex.Activity.home.adapter.UserRecommendPageType;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ActivityUtil;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.util.Util;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import app.albedor.PageTracker;
import events.EventDispatcher;
import config.AppConfigHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reached by router path with the login and blackVip interceptors applied. The class is both the
 * presenter's view and the feed wrapper's to-top listener.
 */
@Router(value = "/memberPlus", interceptors = {"login", "blackVip"})
public class BlackVipCenterActivity extends BaseRxActivity implements BlackVipView, UserRecommendFeedAdapterWrapper.ShowToTopListener  {

    @BindView(R.id.tv_page_back)
    public IconFontTextView tvPageBack;
    @BindView(R.id.tv_page_title)
    public TextView tvPageTitle;
    @BindView(R.id.ly_xufei)
    public LinearLayout ll_xufei;
    @BindView(R.id.ll_head)
    public LinearLayout mLlHead;
    @BindView(cn.dortemex.kf.R.id.rv)
    public RecyclerView mRv;
    @BindView(R.id.img_to_top)
    public View toTopView;
    // Stays true until the first onResume, so the rights query already sent by initData is not
    // sent twice.
    private boolean isOnCreate = true;
    // Set to false in onPause and back to true at the end of onResume.
    private boolean isVisibleToUser = false;
    private BlackVipCenterAdapter blackVipCenterAdapter;
    private BlackVipPresenter mPresenter;
    private UserRecommendFeedAdapterWrapper recommendFeedAdapterWrapper;
    // Loading dialog, created lazily by showLoadingDialog and dismissed in onDestroy if it is
    // still showing.
    private Dialog mDialog;
    // Copied from the latest rights response in showUserPermissions.
    private boolean isSetBirthday;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black_vip_center);
        ActivityUtil.setTransparentStatusBar(this);
        ButterKnife.bind(this);
        setNeedHead(false);
        // The early return keeps the presenter, views and network requests from being set up for a
        // page that is already finishing.
        if(UserUtil.getInstance().isNotLoggedIn()){
            // 未登录则关闭页面
            finish();
            return;
        }
        // The two images become backgrounds of the list and the header; the transparent adapter
        // colors set in initView let the list image show through.
        ImageLoader2.createForActivity(this).loadBackground("https://img2.cdn.example/orgrimmar/5471/Bm2SZUvRh4IBRRcMnAbvcA_w1125_h2424.png",mRv);
        ImageLoader2.createForActivity(this).loadBackground("https://img4.cdn.example/orgrimmar/9704/-mF_sERxjnWwme8xAvu3NA_w1125_h192.png",mLlHead);
        // Created after ButterKnife.bind and before initView/initData, because both of those use
        // mPresenter and the bound views.
        mPresenter = new BlackVipPresenterImpl(this, this);
        initView();
        initData();
    }

    private void getPlusInfo() {
        mPresenter.getPlusInfo();
    }

    private void initView() {
        // The coupon callbacks act only on received results and loading state; the result-code and
        // state-change callbacks do nothing here.
        blackVipCenterAdapter = new BlackVipCenterAdapter(this);
        blackVipCenterAdapter.setHolderCallBack(new CouponActionListener() {
            @Override
            public void onCouponReceived(MembersOnlyCoupon membersOnlyCoupon, ReceiveUserExclusiveBean receiveBean) {
                onReceiveUserExclusiveCoupon(membersOnlyCoupon, receiveBean);
            }

            @Override
            public void onResultCode(String couponId, int couponCurrentCount) {

            }

            @Override
            public void showLoadingDialog(boolean isShowing) {
                BlackVipCenterActivity.this.showLoadingDialog(isShowing);
            }

            @Override
            public void onStateChanged(String couponId, boolean isUsed) {

            }
        });
        // The virtual layout manager lets several sub-adapters share one RecyclerView through the
        // DelegateAdapter.
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        mRv.setLayoutManager(virtualLayoutManager);
        DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager);
        mRv.setAdapter(delegateAdapter);

        recommendFeedAdapterWrapper = new UserRecommendFeedAdapterWrapper(this, UserRecommendPageType.blackVipCenter, mRv, this);
        // Transparent backgrounds let the list background image show behind the feed and footer
        // rows.
        recommendFeedAdapterWrapper.setBgColor(Color.parseColor("#00000000"));
        FootAdapter footAdapter = new FootAdapter(this, this, delegateAdapter);
        footAdapter.setBgColor(Color.parseColor("#00000000"));
        recommendFeedAdapterWrapper.setFootAdapter(footAdapter);
        // List order is on-screen order: the center content first, then the feed sections, and the
        // footer last.
        List<DelegateAdapter.Adapter> mAdapters = new ArrayList<>();
        mAdapters.add(blackVipCenterAdapter);
        mAdapters.addAll(recommendFeedAdapterWrapper.getAdapters());
        mAdapters.add(footAdapter);
        delegateAdapter.setAdapters(mAdapters);

        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running total of vertical scroll in pixels, kept by onScrolled because RecyclerView
            // gives no absolute offset here.
            private int scrollY;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The renew bar shows only once scrolling settles more than 200 px down. For
                // example, 350 px down and idle shows it, while any drag or fling hides it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollY > 200) {
                    ll_xufei.setVisibility(View.VISIBLE);
                } else {
                    ll_xufei.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so returning to the top lowers the total
                // again.
                scrollY += dy;
            }
        });
    }


    // Sends the four first-load requests; the feed request's parameters come from the wrapper, so
    // later pages follow on from its state.
    private void initData() {
        // 获取plus信息
        getPlusInfo();
        //此处查询各类权益信息
        mPresenter.getUserPermissions();
        //此处获取CMS专属模块
        mPresenter.getCmsDataList();
        //此处获取猜你喜欢：
        mPresenter.getRecommendProducts(recommendFeedAdapterWrapper.requestFeeds(false, true));
    }

    // Reports one show event per loaded feed page. For ids 11 and 12 the pids value is "11,12,"
    // with a trailing comma.
    private void logGuessULike(List<RecommendFeedBean> recommendFeedList) {
        JSONObject jsonObject = SingleJsonBuilder.singleEntryJson("page", "memberPlus");
        StringBuilder pids = new StringBuilder();
        for (RecommendFeedBean recommendFeedBean : recommendFeedList) {
            pids.append(recommendFeedBean.getElementId()).append(",");
        }
        jsonObject.put("pids", pids.toString());
        PageTracker.getInstance().reportPageEvent("my_guess_show", JSON.toJSONString(jsonObject));
    }

    @OnClick({R.id.tv_page_back, R.id.img_to_top, R.id.ly_xufei})
    public void onClick(View view) {
        // One handler serves the three views bound with click listeners: renew opens the plus
        // purchase route, back acts as the system back, and the to-top view scrolls the list to
        // position 0.
        int i = view.getId();
        if (i == R.id.ly_xufei) {
            RouterUtil.open(this, AppConfigHolder.instance.getPlusBuyOrder());

        } else if (i == R.id.tv_page_back) {
            onBackPressed();
        } else if (i == R.id.img_to_top) {
            mRv.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // finished activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
        EventDispatcher.getInstance().unregister(this);
    }

    @Override
    public void onLoadMemberOnlyCouponList(List<MembersOnlyCoupon> coupons) {
        blackVipCenterAdapter.setCoupons(coupons);
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleToUser = false;
        // Sends the collected feed exposure data when the page leaves the foreground.
        recommendFeedAdapterWrapper.trackGuessLikeExposure();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposure tracking restarts for the items visible on return.
        recommendFeedAdapterWrapper.refreshExposureTracker();
        // Rights are queried again on each return to the page after the first resume, so changes
        // made elsewhere show up.
        if (!isOnCreate) {
            mPresenter.getUserPermissions();
        } else {
            isOnCreate = false;
        }

        // The header avatar is only refreshed when the app-wide permission flag is set.
        if (AppState.isPermissionGranted) {
            blackVipCenterAdapter.setRefreshUserHeadImg();
        }

        isVisibleToUser = true;
    }

    @Override
    public void getRecommendProductRes(UserRecommendFeedBean data) {
        // A null or empty page ends feed loading through finishLoading(true) without touching the
        // existing feeds.
        if (data == null || data.getRecommendFeedList() == null || data.getRecommendFeedList().isEmpty()) {
            recommendFeedAdapterWrapper.finishLoading(true);
            return;
        }
        // Page 1 replaces whatever was shown before; later pages are appended.
        if (data.getPageIndex() == 1) {
            recommendFeedAdapterWrapper.clearFeeds(false);
        }
        recommendFeedAdapterWrapper.setRankId(data.getRankId());
        recommendFeedAdapterWrapper.appendFeeds(data.getRecommendFeedList());
        logGuessULike(data.getRecommendFeedList());
        // Posted so exposure tracking runs after the RecyclerView has laid out the appended items.
        mRv.post(() -> recommendFeedAdapterWrapper.refreshExposureTracker());
    }

    @Override
    public void onLoadMore() {
        // Called by the feed wrapper to fetch the next page; results arrive in
        // getRecommendProductRes.
        mPresenter.getRecommendProducts(recommendFeedAdapterWrapper.requestFeeds(false, true));
    }

    @Override
    public void showCmsBlackVipList(List<CMSListData.CmsListItemData> cmsListItemDataList) {
        // Only CMS modules of type "1" and "7" are used, feeding the adapter's banner list and
        // banner image list; other types and null entries are skipped.
        if (cmsListItemDataList != null && cmsListItemDataList.size() > 0) {
            for (CMSListData.CmsListItemData data : cmsListItemDataList) {
                if (data != null) {
                    if (TextUtils.equals(data.getModuleTypeId(), "1")) {
                        blackVipCenterAdapter.setBannerList(data.getItems());
                    } else if (TextUtils.equals(data.getModuleTypeId(), "7")) {
                        blackVipCenterAdapter.setBannerImagesList(data.getItems());
                    }
                }
            }
        }
    }

    @Override
    public void showUserPermissions(MemberPlusGradeInfoRights data) {
        // A null response leaves the current rights list and birthday flag unchanged.
        if (blackVipCenterAdapter != null && data != null) {
            //获取信息生日状况
            isSetBirthday = data.isSetBirthday();
            //专属权益
            blackVipCenterAdapter.setPermissionList(data.getPlusRights());
        }

    }

    // Two-button dialog (style 2) naming the grade the coupon needs; both buttons only close it.
    private void showGradeUserEnjoyDialog(String grade) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 2;
        builder.setTitle("此券仅限" + grade)
                .setContent("升级即可领取")
                .setCancelText("取消")
                .setConfirmText("如何升级")
                .setCancelColor("#ff999999")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {
                })
                .setCancelListener(dialog -> {
                })
                .create()
                .show();
    }

    private void showVipEnjoyDialog() {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        builder.style = 2;
        builder.setTitle("此券仅限黑卡会员专享")
                .setContent("开通黑卡会员即可领取")
                .setCancelText("取消")
                .setConfirmText("立即开通")
                .setCancelColor("#ff999999")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {
                    // The open-membership route is followed only when the global URL has been set.
                    String url = AppGlobals.memberPlusOpenUrl;
                    if (!TextUtils.isEmpty(url)) {
                        RouterUtil.open(this, url);
                    }
                })
                .setCancelListener(dialog -> {
                })
                .create()
                .show();
    }

    private void showGetFailedDialog(@NonNull String err) {
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
        // Style 7 is the single-button form, showing the server's failure reason as the title.
        builder.style = 7;
        builder.setTitle(err)
                .setContent("请下次再来")
                .setConfirmText("我知道了")
                .setConfirmColor("#ffdf3348")
                .setConfirmListener(dialog -> {

                })
                .create()
                .show();
    }

    @Override
    public void showLoadingDialog(boolean isShowing) {
        // Created on first use and reused for every later show or hide.
        if (mDialog == null) {
            mDialog = LoadingDialogUtil.createLoadingDialog(this);
        }
        // Nothing is shown or dismissed once the activity context is invalid; repeated show or
        // hide calls have no effect.
        if (mDialog != null && !Util.isContextInvalid(this))
            if (isShowing) {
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
    public void onReceiveUserExclusiveCoupon(MembersOnlyCoupon data, ReceiveUserExclusiveBean receiveBean) {
        // A missing coupon or response counts as a failed claim and only shows a toast.
        if (receiveBean == null || data == null) {
            showToast("领取失败");
            return;
        }
        // Status 0 needs no UI, -1 and -2 show the failure dialog, -21 offers membership, -22
        // names the required grade, and any other status shows the server message if it has one.
        switch (receiveBean.getStatus()) {
            case 0:
                // 操作成功
                break;
            case -1:
                // 领取限额已耗尽
                showGetFailedDialog("领取限额已耗尽");
                break;
            case -2:
                // 领取超过限制（最大领取次数）
                showGetFailedDialog("领取次数已达上限");
                break;
            case -21:
                // 黑卡会员限制
                showVipEnjoyDialog();
                break;
            case -22:
                // 用户等级限制，弹升级提示框
                showGradeUserEnjoyDialog(data.getGradeDescription());
                break;

            default:
                if (!TextUtils.isEmpty(receiveBean.getMessage())) {
                    showToast(receiveBean.getMessage());
                }
                break;
        }

    }

    @Override
    public void showIsPlus(boolean isPlus, String date) {
        // The global plus flag is updated even when the adapter is not ready.
        MyCenterUtil.setUserFlag(isPlus);
        if (blackVipCenterAdapter != null) {
            StringBuilder msg = new StringBuilder();
            if (!TextUtils.isEmpty(date)) {
                msg.append("有效期至");
                // A dashed date with at least three parts is shown with dots, using only the first
                // three parts: "Y-M-D" becomes "Y.M.D". Any other non-empty value is shown as it
                // is; an empty value leaves the text blank.
                if (date.contains("-") && date.split("-").length >= 3) {
                    String[] dates = date.split("-");
                    msg.append(dates[0]).append(".").append(dates[1]).append(".").append(dates[2]);
                } else {
                    msg.append(date);
                }
            }
            blackVipCenterAdapter.setLimitTimeStr("" + msg.toString());
        }
    }

    @Override
    public void showPlusInfo(PlusInfo data) {
        if (data == null) {
            return;
        }
        MyCenterUtil.setUserFlag(data.isMemberPlus());
        if (blackVipCenterAdapter != null) {
            int invalidDays = data.getInvalidDays();
            int type = data.getMemberCardStatus();
            SpannableStringBuilder messageNew = new SpannableStringBuilder();
            // Seven or fewer days, including zero or negative, gives the countdown text. For 3 it
            // builds "有效期仅剩3天": the prefix spans 0–5, "3" spans 5–6 and the last character spans
            // 6–7, each with its own color.
            if (invalidDays <= 7) {
                String invalidDay = invalidDays + "";
                messageNew.append("有效期仅剩").append(invalidDay).append("天");
                String pp = messageNew.toString();
                // 有效期仅剩
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
                messageNew.setSpan(fcs, pp.indexOf("有效期仅剩"), pp.indexOf("有效期仅剩") + 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 几天
                ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#DF3348"));
                messageNew.setSpan(fcs2, pp.indexOf(invalidDay), pp.indexOf(invalidDay) + invalidDay.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                //天
                ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#D5D4D6"));
                messageNew.setSpan(fcs3, pp.indexOf("天"), pp.indexOf("天") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                // Beyond seven days the text depends on the card status; a status below 1 matches
                // neither branch and leaves the text empty.
                String invalidDate = DateUtil.formatDate(data.getInvalidDate());
                // Status 1 shows the expiry date followed by "到期", then the next start date when
                // one is given.
                if (type == 1) {
                    String invalidDateNew = DateUtil.formatDate(data.getNextBeginDate());
                    messageNew.append(invalidDate).append("到期");
                    String p = messageNew.toString();
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#D5D4D6"));
                    messageNew.setSpan(fcs, p.indexOf(invalidDate), p.indexOf(invalidDate) + invalidDate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#D5D4D6"));
                    messageNew.setSpan(fcs2, p.indexOf("到期"), p.indexOf("到期") + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Spans are found by indexOf on the full text, so the colors land on the first
                    // match of each piece.
                    if (!TextUtils.isEmpty(invalidDateNew)) {
                        messageNew.append(",").append(invalidDateNew).append("开启新版权益");
                        String pp = messageNew.toString();
                        ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#D5D4D6"));
                        messageNew.setSpan(fcs3, pp.indexOf(","), pp.indexOf(",") + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan fcs4 = new ForegroundColorSpan(Color.parseColor("#FFBDA476"));
                        messageNew.setSpan(fcs4, pp.indexOf(invalidDateNew), pp.indexOf(invalidDateNew) + invalidDateNew.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        ForegroundColorSpan fcs5 = new ForegroundColorSpan(Color.parseColor("#D5D4D6"));
                        messageNew.setSpan(fcs5, pp.indexOf("开启新版权益"), pp.indexOf("开启新版权益") + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                } else if (type >= 2) {
                    messageNew.append("有效期").append(invalidDate);
                    String p = messageNew.toString();
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#CCFFFFFF"));
                    messageNew.setSpan(fcs, p.indexOf("有效期"), p.indexOf("有效期") + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FFBDA476"));
                    messageNew.setSpan(fcs2, p.indexOf(invalidDate), p.indexOf(invalidDate) + invalidDate.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Always called, so an empty builder clears any earlier validity text.
            blackVipCenterAdapter.setLimitTimeStr(messageNew);
        }

    }

    @Override
    public void showToTop(boolean needShowToTop) {
        // Driven by the feed wrapper's scroll tracking through ShowToTopListener.
        toTopView.setVisibility(needShowToTop ? View.VISIBLE : View.GONE);
    }
}
