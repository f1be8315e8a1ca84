package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;

import action.MaintenanceActionListener;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.lego.rn.view.RNBizView;
import cn.DorteMex.Activity.OrderSubmit.maintenance.locationprompt.LocationPrompt;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.RepairCheckServiceBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmIntegral;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenanceOptionRnData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.MaintenancePopupTipData;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.util.weakHandler.WeakHandler;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationCache;
import contract.MaintenanceConfirmContract;
import java.util.ArrayList;
import java.util.List;
import location.LocationListener;
import ordermodule.PayMethodDialog;
import ordermodule.ShopModuleHelper;
import scene.MaintenanceSceneListener;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter> implements MaintenanceConfirmContract.View2, View.OnClickListener, MaintenanceGoodsItemAdapter.OnProductClickListener, LocationListener, MaintenanceActionListener, MaintenanceSceneListener {

    private final String tag;

    private boolean isDiffLatLng;
    private PayMethodDialog payMethodDialog;
    private LocationCache locationCache;
    private LocationPrompt locationPrompt;
    private boolean locationFlag;

    private String locationTip;


    private String preferredShopId;

    @Override
    public void updateIntegralView() {
        if (mContext == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "积分抵扣模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",页面不存在:" + !isAdded());
            return;
        }
        // Points deduction is offered only for payMethod 1, which getPayMethodName labels online
        // payment. Any other method hides the row and resets the selector text.
        if (orderData == null || orderData.getIntegral() == null || this.payMethod != 1) {
            if (order_confirm_merge_user_area_integral_select_icon != null) {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no));
            }
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "积分抵扣模块:积分抵扣只支持在线支付方式", "");
            return;
        }
        ConfirmIntegral integral = orderData.getIntegral();
        String integralContent = "";
        if (!integral.isIntegralValidity()) {
            // INVISIBLE rather than GONE keeps the selector's space in the row. The hint appears
            // only when a positive minimum threshold exists; otherwise the content stays empty.
            order_confirm_merge_user_area_integral_select_icon.setVisibility(View.INVISIBLE);
            if (integral.getMinAvailIntegral() > 0.0D) {
                integralContent = "剩余" + StringUtils.formatNumber(integral.getIntegralNum()) + "，满" + StringUtils.formatNumber(integral.getMinAvailIntegral()) + "可用于抵扣";
            }
        } else {
            order_confirm_merge_user_area_integral_select_icon.setVisibility(View.VISIBLE);
            if (integral.isUseIntegral()) {
                // When points are applied, the row shows the deducted amount as a negative price
                // in red. Otherwise it shows the available points and their money value.
                integralContent = "-¥" + StringUtils.formatNumber(integral.getAmount());
                tv_order_confirm_merge_user_area_integral_content.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            } else {
                integralContent = "可用" + StringUtils.formatNumber(integral.getIntegralNum()) + "，抵扣" + StringUtils.formatNumber(integral.getAmount()) + "元";
                tv_order_confirm_merge_user_area_integral_content.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue8));
            }
        }
        tv_order_confirm_merge_user_area_integral_name.setText("积分");
        tv_order_confirm_merge_user_area_integral_content.setText(integralContent);
        if (order_confirm_merge_user_area_integral_select_icon != null) {
            if (integral.isUseIntegral()) {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_action));
                order_confirm_merge_user_area_integral_select_icon.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_red6));
            } else {
                order_confirm_merge_user_area_integral_select_icon.setText(getContext().getResources().getString(cn.dortemex.kf.R.string.address_list_select_no));
                order_confirm_merge_user_area_integral_select_icon.setTextColor(getContext().getResources().getColor(cn.dortemex.kf.R.color.ued_blackblue5));
            }
            // The click listener is set again on every refresh. This replaces the previous
            // listener rather than adding one.
            order_confirm_merge_user_area_integral_select_icon.setOnClickListener(this::onIntegralSelectClick);
        }
        // hasIntegral true hides the row even after its content has been filled in.
        if (!hasIntegral) {
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.VISIBLE);
        } else {
            rl_order_confirm_merge_user_area_integral_parent.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 1 is treated as paying at the shop.
     */
    private String getPayMethodName(int payMethod) {
        return payMethod == 1 ? "在线支付" : "到店支付";
    }

    private Order order;
    private OrderConfirmUI orderConfirmUi;
    private ConfirmMaintenanceOrderData orderData;

    private List<GoodsInfo> goodsList;
    private ArrayList<String> installServiceIds;
    private List<RepairCheckServiceBean> checkServices;

    private String activityId;
    private String orderType;
    private String fallbackShopId;
    private String remark;
    private int payMethod;

    private Dialog dialog;


    private Address address;

    private SceneMarketingManager marketingManager;

    private ShopModuleHelper shopModuleHelper;


    @BindView(R.id.ll_multi_shop_module)
    public LinearLayout ll_multi_shop_and_address_module;
    @BindView(R.id.rl_reveal_config)
    public RelativeLayout rl_reveal_config;
    @BindView(R.id.order_confirm_merge_delivery_add_address_parent)
    public RelativeLayout order_confirm_merge_delivery_add_address_parent;

    @BindView(R.id.rl_order_confirm_merge_user_area_integral_parent)
    public RelativeLayout rl_order_confirm_merge_user_area_integral_parent;
    @BindView(R.id.tv_order_confirm_merge_user_area_integral_name)
    public TextView tv_order_confirm_merge_user_area_integral_name;
    @BindView(R.id.tv_order_confirm_merge_user_area_integral_content)
    public TextView tv_order_confirm_merge_user_area_integral_content;
    @BindView(R.id.order_confirm_merge_user_area_integral_select_icon)
    public TextView order_confirm_merge_user_area_integral_select_icon;

    @BindView(R.id.notice_view)
    public RelativeLayout relative_notice;
    @BindView(R.id.notice_message)
    public TextView tv_notice_message;

    @BindView(R.id.lytRnView)
    public LinearLayout lytRnView;


    private int shopId;
    private MaintenancePopupTipData popupTipData;
    public RNBizView rnView;

    public int getShopId() {
        return shopId;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void refreshShopModule() {
        // The multi-shop container is toggled before the guard, so it follows multiShopHidden even
        // when the rest of the shop module is hidden.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);
        // The shop module applies only when addressRegionHidden is true, which the report text
        // treats as the in-store case. Without it, or without a live page and order data, the
        // helper is hidden and the branch is reported.
        if (mContext == null || !addressRegionHidden || orderData == null || !isAdded()) {
            shopModuleHelper.hide();
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "门店模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",是否到店:" + addressRegionHidden + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }
        setViewsVisible(false, order_confirm_merge_delivery_add_address_parent, rl_reveal_config);
        if (orderData.getRecommendShop() != null && orderData.getRecommendShop().getShops() != null && !orderData.getRecommendShop().getShops().isEmpty()) {
            // The first non-null shop with its check status set becomes the selected shop. Later
            // checked shops are ignored.
            for (Shop shop : orderData.getRecommendShop().getShops()) {
                if (shop != null && shop.isCheckStatus()) {
                    this.shop = shop;
                    break;
                }
            }
            // Having shops but none selected counts as "no shop": the empty state is shown and
            // tracked, and the helper's shops are not set.
            if (shop == null) {
                showEmptyShop();
                if (addressRegionHidden) {
                    // The empty-shop event is tracked only when both goods and install service ids
                    // are non-empty.
                    if (goodsList != null && !goodsList.isEmpty() && installServiceIds != null && !installServiceIds.isEmpty()) {
                        OrderSubmitTracker.trackShopEmpty(mContext, goodsList, "", orderType, activityId, installServiceIds);
                    }
                }
                ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "门店模块:无门店", "");
                return;
            }
            setViewsVisible(false, rl_reveal_config);
            shopModuleHelper.setShops(orderData.isSatisfactionFlag(), orderData.getRecommendShop().getShops(), shop -> onShopSelected(shop), () -> {
                openShopList(false);
                return null;
            }, shop -> onShopInfoClick(shop));
            // A non-numeric shop id goes through StringUtils.parseInt, so the id kept here is
            // whatever that helper yields for it.
            this.shopId = StringUtils.parseInt(shop.getShopId());
            // The log callback fires at most once per fragment, on the first refresh that has a
            // shop and a UI callback.
            if (orderConfirmUi != null && !this.tuHuLogCreated) {
                this.tuHuLogCreated = true;
                orderConfirmUi.onCreatedTuHuLog(this.orderType, this.shopId + "", "MaintenanceOptionalFragment");
            }
            shop.getShopName();
            this.distance = StringUtils.parseDouble(shop.getDistance());
            // defaultDistance keeps the first positive distance seen. Later refreshes update
            // distance but not this baseline.
            if (defaultDistance <= 0) {
                defaultDistance = distance;
            }
            // The fallback shop id is filled only once, from the first selected shop, and is never
            // overwritten here.
            if (StringUtils.isNullOrEmpty(fallbackShopId)) {
                fallbackShopId = shop.getShopId();
            }
            relative_notice.setVisibility(View.GONE);
            if (addressRegionHidden && shop != null && !StringUtils.isNullOrEmpty(preferredShopId)) {
                // Ids are compared as parsed integers, so "012" and "12" match. The tip shows only
                // when the selected shop differs from the preferred one and the server sent a
                // non-empty tip.
                if (StringUtils.parseInt(shop.getShopId()) != StringUtils.parseInt(preferredShopId) && !StringUtils.isNullOrEmpty(orderData.getRecommendShop().getShopTip())) {
                    tv_notice_message.setText(orderData.getRecommendShop().getShopTip());
                    relative_notice.setVisibility(View.VISIBLE);
                }
            }
        } else {
            showEmptyShop();
            if (addressRegionHidden) {
                if (goodsList != null && !goodsList.isEmpty() && installServiceIds != null && !installServiceIds.isEmpty()) {
                    OrderSubmitTracker.trackShopEmpty(mContext, goodsList, "", orderType, activityId, installServiceIds);
                }
            }
            shopModuleHelper.hide();
        }
    }

    public void sendHandlerMessage(int what, int arg) {
        // The message is obtained only to read back its what code. The actual send goes through
        // weakHandler with that code and arg, so weakHandler must already be initialised.
        Message message = getWeakHandler().obtainMessage(what);
        weakHandler.sendMessage(message.what, arg);
    }

    public boolean isShopChanged(String preferredShopId) {
        if (orderData != null && orderData.getRecommendShop() != null) {
            // A change is reported only for the shop-memory path in the in-store case once a
            // positive shopId is known. In every other case this returns false.
            if (orderData.getRecommendShop().isShopMemoryPath() && addressRegionHidden && shopId > 0) {
                // shopId is compared as its decimal string, so a preferred id with leading zeros
                // or spaces counts as different.
                if (!TextUtils.equals(preferredShopId, shopId + "")) {
                    return true;
                }
            }
        }
        return false;
    }

    private enum LocationOptionType {
        NONE, UPDATE_LOCATION, DISTANCE, ALL_STATUS
    }

    private WeakHandler weakHandler;
    private boolean hasIntegral;
    private double distance;
    private double defaultDistance;


    private boolean locationPending;
    private boolean hasPendingCheck;
    private boolean needRefresh;
    private boolean tuHuLogCreated;
    private boolean multiShopHidden;
    private boolean addressRegionHidden;

    private Shop shop;

    @SuppressLint("HandlerLeak")
    public void initHandler(Context context) {
        // The handler runs on the main looper. The context must be a BaseRxActivity, or the cast
        // throws ClassCastException.
        weakHandler = new WeakHandler(Looper.getMainLooper(), msg -> handleMessage(msg), (BaseRxActivity) context);
    }

    private MaintenanceTracker tracker;

    @Override
    public void refreshOptionalRn() {
        if (mContext == null || orderData == null || !isAdded()) {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType, "超值购模块:页面不存在或核心数据异常", "mContext为空:" + (mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
            return;
        }
        if (orderData.getOptionals() != null && orderData.getOptionals().size() > 0) {
            MaintenanceOptionRnData data = new MaintenanceOptionRnData();
            data.setOptionals(orderData.optionals);
            data.setOptionalExtendInfo(orderData.getOptionalExtendInfo());
            // The RN view receives the optionals and their extend info as one JSON string.
            String str = JsonUtil.toJson(data);
            lytRnView.setVisibility(View.VISIBLE);
            // The same rnView instance is reused across refreshes. Detaching the children first
            // keeps it from being added to this layout a second time, since a view can have only
            // one parent.
            lytRnView.removeAllViews();
            lytRnView.addView(rnView);
            rnView.setData(str);
        } else {
            // With no optionals, the RN view is detached and the container is collapsed.
            lytRnView.removeAllViews();
            lytRnView.setVisibility(View.GONE);
        }
    }

    public boolean isLocationFlag() {
        return locationFlag;
    }
}
