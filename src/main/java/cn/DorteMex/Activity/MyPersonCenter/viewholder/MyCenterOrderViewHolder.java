/*
 * Drives the order section of the personal-center list: a badge count for each order state, a
 * tire-insurance entry and a logistics strip. bindData starts two independent network loads,
 * loadOrderCounts and loadLogistics, when the list refreshes or when the shared
 * ScreenUtil.needRefresh flag is set; each load hides its views when the user is not logged in.
 * Each order entry in onClick sets that flag before navigating, so the next bind after returning
 * reloads the counts. The order-count response goes to bindOrderCounts, which also saves nonzero
 * counts to preferences and decides whether the evaluate marker image shows.
 */
package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.Logistics;
import cn.DorteMex.Activity.MyPersonCenter.domain.LogisticsEntity;
import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.Activity.MyPersonCenter.view.OrderLogisticsBanner;
import cn.DorteMex.Activity.MyPersonCenter.view.OrderLogisticsBannerViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.UserOrderInfo;
import cn.DorteMex.domain.UserOrderInfoEntity;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.SpUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TrackerManager;
import cn.DorteMex.util.router.AppRouter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.observable.BaseProductObserver;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

public class MyCenterOrderViewHolder extends PersonCenterViewHolder {
    /**
     * Values passed under the "type" key to the /orders route; they choose which order tab opens.
     */
    private static final String TYPE_ALL = "all";
    private static final String TYPE_WAIT_CHECKOUT = "waitCheckout";
    private static final String TYPE_WAIT_RECEIVER = "waitReceiver";
    private static final String TYPE_WAIT_INSTALL = "waitInstall";
    private static final String TYPE_WAIT_COMMENT = "waitComment";
    @BindView(cn.dortemex.thcrashreporter.R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_tire_insurance)
    RelativeLayout mRlTireInsurance;
    @BindView(R.id.tv_tire_insurance)
    TextView mTvTireInsurance;
    @BindView(R.id.mImgEvaluateWaitShaiDan)
    ImageView mImgEvaluateWaitShaiDan;
    @BindView(R.id.tv_activity_my_center_unpaid_count)
    TextView mTvUnpaidOrderNumber;
    @BindView(R.id.tv_activity_my_center_confirm_wait)
    TextView mTvConfirmWaitOrderNumber;
    @BindView(R.id.tv_activity_my_center_install_wait)
    TextView mTvInstallWaitOrderNumber;
    @BindView(R.id.tv_activity_my_center_evaluate_wait)
    TextView mTvEvaluateWaitOrderNumber;
    @BindView(R.id.banner_order_logistics)
    OrderLogisticsBanner mLogisticsBanner;
    @BindView(R.id.fl_banner_logistics_one)
    FrameLayout mFlLogisticsOne;

    /**
     * Created on the first single-item logistics response and reused after that; its item view is
     * re-added to mFlLogisticsOne each time.
     */
    private OrderLogisticsBannerViewHolder logisticsViewHolder;

    /**
     * Set while an order-count request is in flight so that repeated binds do not start
     * overlapping requests; the response and error paths both clear it.
     */
    private boolean orderInfoLoading = false;
    /**
     * Holds the link from the last order-info response; hideTireInsurance resets it to empty, and
     * an empty link makes the insurance click do nothing but track.
     */
    private String tireInsuranceLink;

    /**
     * Passed into the tracking event for every order-module click.
     */
    private String sourceName;

    public MyCenterOrderViewHolder(View itemView, String sourceName) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.sourceName = sourceName;
        mTvTitle.getPaint().setFakeBoldText(true);

        // Looks the marker image up again through getView, then gives it a 60 dp top margin and a
        // right margin of three tenths of the width less 16 dp, minus 11 dp. For example, with
        // screenWidth 1080 and dp2px returning 48 for 16 and 33 for 11: (1080 - 48) * 3 / 10 is
        // 309 by integer division, and 309 - 33 gives 276 px.
        mImgEvaluateWaitShaiDan = (ImageView) getView(R.id.mImgEvaluateWaitShaiDan);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mImgEvaluateWaitShaiDan.getLayoutParams();
        int marginRight = (ScreenUtil.screenWidth - DensityUtil.dp2px(16)) * 3 / 10 - DensityUtil.dp2px(11);
        layoutParams.setMargins(0, DensityUtil.dip2px(context, 60), marginRight, 0);

        // Forces the single-logistics container to full width and a fixed 99 dp height; this is
        // skipped when the view has no layout params yet.
        ViewGroup.LayoutParams lp = mFlLogisticsOne.getLayoutParams();
        if (lp != null) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(99);
            mFlLogisticsOne.setLayoutParams(lp);
        }

    }

    @OnClick({R.id.ll_activity_my_center_more_order, R.id.rl_activity_my_center_confirm_wait,
            R.id.rl_activity_my_center_evaluate_wait, R.id.rl_activity_my_center_install_wait,
            R.id.rl_activity_my_center_sales_return, R.id.rl_activity_my_center_unpaid, R.id.tv_tire_insurance})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each order entry logs a tracking event and opens /orders with the matching type; returns
        // open /refundList with no bundle. Setting ScreenUtil.needRefresh makes the next bindData
        // reload counts and logistics.
        switch (view.getId()) {
            case R.id.ll_activity_my_center_more_order:
                trackOrderClick("全部订单");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(createTypeBundle(TYPE_ALL), "/orders"));
                ScreenUtil.needRefresh = true;
                break;

            case R.id.rl_activity_my_center_confirm_wait:
                trackOrderClick("待收货");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(createTypeBundle(TYPE_WAIT_RECEIVER), "/orders"));
                ScreenUtil.needRefresh = true;
                break;
            case R.id.rl_activity_my_center_evaluate_wait:
                // Only a visible marker records the per-user "clicked+<userId>" preference; once
                // that is true, bindOrderCounts keeps the marker hidden for that user even while
                // comments are pending.
                if (mImgEvaluateWaitShaiDan.getVisibility() == View.VISIBLE) {
                    String clickedSpName = "clicked+" + UserUtil.getInstance().getUserId(context);
                    SpUtil.putBoolean(context, clickedSpName, true);
                }
                mImgEvaluateWaitShaiDan.setVisibility(View.GONE);

                trackOrderClick("待评价");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(createTypeBundle(TYPE_WAIT_COMMENT), "/orders"));
                ScreenUtil.needRefresh = true;
                break;
            case R.id.rl_activity_my_center_install_wait:
                trackOrderClick("待安装");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(createTypeBundle(TYPE_WAIT_INSTALL), "/orders"));
                ScreenUtil.needRefresh = true;
                break;
            case R.id.rl_activity_my_center_sales_return:
                trackOrderClick("退货");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(null, "/refundList"));
                ScreenUtil.needRefresh = true;
                break;
            case R.id.rl_activity_my_center_unpaid:
                trackOrderClick("待付款");
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(createTypeBundle(TYPE_WAIT_CHECKOUT), "/orders"));
                ScreenUtil.needRefresh = true;
                break;
            case R.id.tv_tire_insurance:

                // With no link the click is only tracked. The early return skips the tracking call
                // at the end, so the call is made here, and needRefresh stays unchanged.
                if (MyCenterUtil.isEmpty(tireInsuranceLink)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                ScreenUtil.needRefresh = true;
                Bundle bundle = new Bundle();
                bundle.putString("url", tireInsuranceLink);
                AppRouter.navigate((Activity) context, AppRouter.buildRoute(bundle, "/webView"));
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds the Bundle that the /orders route reads, for example {"type": "waitComment"}.
     */
    private Bundle createTypeBundle(String value) {
        return ApiHelper.bundleOf("type", value);
    }

    @Override
    public void bindData(PersonCenterModule data, String currentTime, boolean isRefresh) {
        // Both branches do the same work: an explicit refresh always reloads, otherwise only a
        // pending needRefresh does. The flag is cleared right away, before the requests answer, so
        // later binds skip loading until a click or an order-count error sets it again.
        if (isRefresh) {
            loadOrderCounts();
            loadLogistics();
            ScreenUtil.needRefresh = false;
        } else if (ScreenUtil.needRefresh) {
            loadOrderCounts();
            loadLogistics();
            ScreenUtil.needRefresh = false;
        }
    }

    private void loadOrderCounts() {

        // When logged out, every badge, the marker and the insurance entry are hidden without a
        // request, and orderInfoLoading is left as it is.
        if (!UserUtil.getInstance().isLogin()) {
            mTvEvaluateWaitOrderNumber.setVisibility(View.GONE);
            mTvConfirmWaitOrderNumber.setVisibility(View.GONE);
            mTvInstallWaitOrderNumber.setVisibility(View.GONE);
            mTvUnpaidOrderNumber.setVisibility(View.GONE);
            mImgEvaluateWaitShaiDan.setVisibility(View.GONE);
            hideTireInsurance();
            return;
        }

        if (orderInfoLoading) {
            return;
        }
        orderInfoLoading = true;

        // Scheduling comes from applySchedulers; the observer callbacks below update the views
        // held by this holder.
        MyCenterService orderService = RetrofitManager.getInstance(1).createService(MyCenterService.class);
        orderService.getOrderInfo().compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseProductObserver<UserOrderInfoEntity>(getActivity(), false) {

                    @Override
                    protected void onResponse(UserOrderInfoEntity userOrderInfoEntity) {
                        // A null body is routed through onError, so it clears the loading flag,
                        // hides the insurance entry and asks for a reload on the next bind.
                        if (userOrderInfoEntity == null) {
                            onError("");
                            return;
                        }
                        orderInfoLoading = false;
                        // An unsuccessful response or one without order info leaves the earlier
                        // badges as they were and only hides the insurance entry.
                        if (userOrderInfoEntity.isSuccessful() && userOrderInfoEntity.getOrderInfo() != null) {
                            bindOrderCounts(userOrderInfoEntity.getOrderInfo());
                        } else {
                            hideTireInsurance();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        orderInfoLoading = false;
                        hideTireInsurance();
                        // Setting the flag makes the next bindData retry both loads even when it
                        // is not a refresh.
                        ScreenUtil.needRefresh = true;
                    }
                });
    }

    private void bindOrderCounts(UserOrderInfo userOrderInfo) {

        // Each count arrives as a string: null or empty counts as 0, and any other value goes
        // through Integer.parseInt, which throws NumberFormatException on non-numeric text. The
        // reply count below goes through StringUtils.toInt instead.
        String confirmWaitCount = userOrderInfo.getConfirmWaitCount();
        int confirmWaitNumber = 0;
        if (!TextUtils.isEmpty(confirmWaitCount)) {
            confirmWaitNumber = Integer.parseInt(confirmWaitCount);
        }

        String installWaitCount = userOrderInfo.getInstallWaitCount();
        int installWaitNumber = 0;
        if (!TextUtils.isEmpty(installWaitCount)) {
            installWaitNumber = Integer.parseInt(installWaitCount);
        }

        String unpaidCount = userOrderInfo.getUnpaidCount();
        int unpaidNumber = 0;
        if (!TextUtils.isEmpty(unpaidCount)) {
            unpaidNumber = Integer.parseInt(unpaidCount);
        }

        int shopReplyNumber = StringUtils.toInt(userOrderInfo.getShopReplayCount());

        String shopCommentCount = userOrderInfo.getShopCommentCount();
        int shopCommentNumber = 0;
        if (!TextUtils.isEmpty(shopCommentCount)) {
            shopCommentNumber = Integer.parseInt(shopCommentCount);
        }

        String productCommentCount = userOrderInfo.getProductCommentCount();
        int productCommentNumber = 0;
        if (!TextUtils.isEmpty(productCommentCount)) {
            productCommentNumber = Integer.parseInt(productCommentCount);
        }

        // The evaluate badge sums three counts; for example, reply "2", shop comment "" and
        // product comment "3" give 2 + 0 + 3 = 5, shown as "5".
        int evaluateWaitNumber = shopReplyNumber + shopCommentNumber + productCommentNumber;

        // Nonzero counts are also saved to preferences under fixed keys; a zero count hides its
        // badge but leaves the value saved earlier in place.
        if (evaluateWaitNumber > 0) {
            mTvEvaluateWaitOrderNumber.setVisibility(View.VISIBLE);
            mTvEvaluateWaitOrderNumber.setText(formatCount(evaluateWaitNumber));
            SpUtil.putInt(context, "comment_wait_count", evaluateWaitNumber);
            String clickedSpName = "clicked+" + UserUtil.getInstance().getUserId(context);
            if (!SpUtil.getBoolean(context, clickedSpName)) {
                mImgEvaluateWaitShaiDan.setVisibility(View.VISIBLE);
            } else {
                mImgEvaluateWaitShaiDan.setVisibility(View.GONE);
            }
        } else {
            mTvEvaluateWaitOrderNumber.setVisibility(View.GONE);
            mImgEvaluateWaitShaiDan.setVisibility(View.GONE);
        }

        if (confirmWaitNumber > 0) {
            mTvConfirmWaitOrderNumber.setVisibility(View.VISIBLE);
            mTvConfirmWaitOrderNumber.setText(formatCount(confirmWaitNumber));
            SpUtil.putInt(context, "confirm_wait_count", confirmWaitNumber);
        } else {
            mTvConfirmWaitOrderNumber.setVisibility(View.GONE);
        }

        if (installWaitNumber > 0) {
            mTvInstallWaitOrderNumber.setVisibility(View.VISIBLE);
            mTvInstallWaitOrderNumber.setText(formatCount(installWaitNumber));
            SpUtil.putInt(context, "install_wait_count", installWaitNumber);
        } else {
            mTvInstallWaitOrderNumber.setVisibility(View.GONE);
        }

        if (unpaidNumber > 0) {
            mTvUnpaidOrderNumber.setVisibility(View.VISIBLE);
            mTvUnpaidOrderNumber.setText(formatCount(unpaidNumber));
            SpUtil.putInt(context, "unpaid_count", unpaidNumber);
        } else {
            mTvUnpaidOrderNumber.setVisibility(View.GONE);
        }

        // The link is kept for onClick. An empty link hides the row with INVISIBLE, which keeps
        // its layout space, and an empty tip falls back to the string resource.
        tireInsuranceLink = userOrderInfo.getTireInsuranceLink();
        if (MyCenterUtil.isEmpty(tireInsuranceLink)) {
            mRlTireInsurance.setVisibility(View.INVISIBLE);
        } else {
            mRlTireInsurance.setVisibility(View.VISIBLE);
            String tireInsuranceTip = userOrderInfo.getTireInsuranceTip();
            if (MyCenterUtil.isEmpty(tireInsuranceTip)) {
                tireInsuranceTip = context.getString(R.string.person_center_order_tire_insurance);
            }
            mTvTireInsurance.setText(tireInsuranceTip);
        }

    }

    /**
     * Picks a badge background by size: 5 gives the circle, 42 the short shape, and 99 or more the
     * long shape.
     */
    private int getBadgeDrawable(int count) {

        if (count < 10) {
            return R.drawable.activity_my_center_circle_bg;
        } else if (count < 99) {
            return R.drawable.activity_my_center_short_bg;
        } else {
            return R.drawable.activity_my_center_long_bg;
        }
    }

    /**
     * Caps the badge text: 150 becomes "99+", while 99 stays "99".
     */
    private String formatCount(int count) {

        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    /**
     * Also clears the link, so a later tap on the insurance text only tracks the click.
     */
    private void hideTireInsurance() {

        mRlTireInsurance.setVisibility(View.INVISIBLE);
        tireInsuranceLink = "";
    }

    /**
     * There is no in-flight guard here, so each bind that reloads starts a new logistics request;
     * when logged out, both logistics views are hidden.
     */
    private void loadLogistics() {

        if (!UserUtil.getInstance().isLogin()) {
            mLogisticsBanner.setVisibility(View.GONE);
            mFlLogisticsOne.setVisibility(View.GONE);
            return;
        }

        MyCenterService service = RetrofitManager.getInstance(1).createService(MyCenterService.class);
        service.getOrderLogistics().compose(BaseObserverSchedulers.applySchedulers(getContext()))
                .subscribe(new BaseProductObserver<LogisticsEntity>(getActivity(), false) {

                    @Override
                    protected void onResponse(LogisticsEntity data) {
                        // A null response, an unsuccessful one, a null list and an empty list all
                        // hide both logistics views.
                        if (data == null || !data.isSuccessful() ||
                                data.getLogisticsList() == null || data.getLogisticsList().isEmpty()) {
                            mLogisticsBanner.setVisibility(View.GONE);
                            mFlLogisticsOne.setVisibility(View.GONE);
                            return;
                        }
                        List<Logistics> list = data.getLogisticsList();
                        // A single entry is shown in the static container. removeAllViews first
                        // detaches the reused holder's item view, because a view that already has
                        // a parent cannot be added again.
                        if (list.size() == 1) {
                            mLogisticsBanner.setVisibility(View.GONE);
                            mFlLogisticsOne.setVisibility(View.VISIBLE);
                            mFlLogisticsOne.removeAllViews();

                            if (logisticsViewHolder == null) {
                                logisticsViewHolder = new OrderLogisticsBannerViewHolder(context);
                            }
                            Logistics logistics = list.get(0);
                            logisticsViewHolder.bindData(logistics);
                            mFlLogisticsOne.addView(logisticsViewHolder.getItemView());

                        } else {
                            // Two or more entries switch to the scrolling banner and hide the
                            // static container.
                            mLogisticsBanner.setVisibility(View.VISIBLE);
                            mFlLogisticsOne.setVisibility(View.GONE);
                            mLogisticsBanner.setSource(list)
                                    .startScroll();
                        }
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // Errors hide both views, but unlike the order-count error they do not set
                        // needRefresh.
                        mLogisticsBanner.setVisibility(View.GONE);
                        mFlLogisticsOne.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Logs a my_order_module_click event under MyCenterUI that carries the holder's sourceName and
     * a JSON payload such as {"action":"待付款"}.
     */
    private void trackOrderClick(String clickName) {
        JSONObject object = ApiHelper.jsonOf("action", clickName);
        TrackerManager.getInstance().logEvent(context, ApiHelper.concat(new StringBuilder(), sourceName, ""), "MyCenterUI", "my_order_module_click", JSON
                .toJSONString(object));
    }

}
