package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;

import cg.MaintenanceSceneListener;
import cn.DorteMex.Activity.OrderSubmit.maintenance.component.StartPayInterceptorType;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.MaintenancePresenter;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.CouponBean;
import cn.DorteMex.domain.Order;
import cn.DorteMex.util.EventTracker;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignTextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import java.util.ArrayList;

import q2.LocationListener;

import t2.PayMethodDialog;

import x2.MaintenanceConfirmContract;

import y2.MaintenanceActionListener;

@SuppressLint("NonConstantResourceId")
public class MaintenanceSceneOptionalFragment extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2,
        View.OnClickListener,
        MaintenanceGoodsItemAdapter.GoodsItemListener,
        LocationListener,
        MaintenanceActionListener,
        MaintenanceSceneListener {

    private static final String PAGE_TYPE = "保养";

    private boolean couponExpanded, useProof, isCardPayment, locationPending, hasPaymentInfo;

    private boolean loaded, refreshed;

    private String orderType, couponProofId, cachedOrderId;
    private ArrayList<String> installServiceIds;

    private ConfirmMaintenanceOrderData orderData;
    private PayMethodDialog locationHelper;

    private Order order;

    private double basePrice;

    private int shopId;

    /**
     * 消息通知
     */
    @BindView(R.id.noticeLayoutTextView)
    public NoticeLayoutTextView noticeLayoutTextView;

    @BindView(R.id.order_confirm_merge_address_parent)
    public RelativeLayout order_confirm_merge_address_parent;

    /** --------------------------------优惠券区域 */
    @BindView(R.id.order_confirm_merge_user_area_coupon_parent)
    public RelativeLayout order_confirm_merge_user_area_coupon_parent;//优惠券容器
    @BindView(R.id.tv_order_confirm_merge_user_area_coupon_name)
    public TextView tv_order_confirm_merge_user_area_coupon_name;//优惠券名称
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down)
    THDesignCountDownTimerView order_confirm_merge_user_area_coupon_count_down;//优惠券倒计时
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down_desc)
    THDesignTextView order_confirm_merge_user_area_coupon_count_down_desc;//优惠券倒计时描述
    @BindView(R.id.tv_order_confirm_merge_user_area_coupon_prices)
    public TextView tv_order_confirm_merge_user_area_coupon_prices;//优惠券价格
    @BindView(R.id.order_confirm_merge_user_area_coupon_count_down_group)  //优惠券倒计时布局
    public LinearLayout order_confirm_merge_user_area_coupon_count_down_group;
    @BindView(R.id.order_confirm_merge_user_area_coupon_icon)
    public IconFontTextView order_confirm_merge_user_area_coupon_icon;//优惠券展开和收起icon
    /**--------------------------------- 优惠券区域*/

    private MaintenanceActionListener dataListener;


    private MaintenanceTracker tracker;


    @BindView(R.id.lyt_fatigue)
    public LinearLayout lyt_fatigue;

    @BindView(R.id.txt_fatigue)
    public TextView txt_fatigue;


    /**
     * 挽留激励文案，页面不存在或核心数据为空时上报异常
     */
    @Override
    public void refreshAwardHint() {
        // Guards against running after the fragment is detached or before order data has loaded.
        // The reason is sent with the report.
        if (mContext == null || orderData == null || !isAdded()) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "挽留模块:页面不存在或核心数据异常",
                    detail);
            return;
        }

        // The incentive banner is shown and tracked only when a non-empty award hint exists;
        // otherwise it is removed from the layout.
        if (orderData.getRetrieved() != null && !TextUtils.isEmpty(orderData.getRetrieved().getAwardHint())) {
            lyt_fatigue.setVisibility(View.VISIBLE);
            txt_fatigue.setText(orderData.getRetrieved().getAwardHint());
            OrderSubmitTracker.trackElement("incentive",
                    "a1.b561.c1223.showElement",
                    orderData.getRetrieved().getAwardHint());
        } else {
            lyt_fatigue.setVisibility(View.GONE);
        }
    }

    /**
     * 基础信息区域
     * 修改预约信息
     *
     * @param isToInstallClick：是点击的上门服务
     * @param isToStoreClick：是点击的到店服务
     */
    public void updateBasisInfo(boolean isToInstallClick, boolean isToStoreClick) {
        int pickupSwitch = 0;
        int selectType = 0;
        int value = 0;
        if (null != orderData && null != orderData.getInstallTypes() && !orderData.getInstallTypes().isEmpty()) {
            // Two install types means both pickup and delivery are offered; pickup is switched on
            // unless the first code is 1. For example, first code 0 with two entries gives
            // selectType 0 and pickupSwitch 1.
            boolean doubleItem = orderData.getInstallTypes().size() == 2;
            value = orderData.getInstallTypes().get(0).getCode();
            if (doubleItem) {
                selectType = 0;
                pickupSwitch = value != 1 ? 1 : 0;
            } else {
                // With a single install type, code 0 maps to selectType 2 and any other code maps
                // to 1; pickup is then always off.
                selectType = value == 0 ? 2 : 1;
                pickupSwitch = 0;
            }
        }

        // Value stays 0 when orderData or its install types are null or empty, so that case also
        // takes this branch and opens the consignee list.
        if (value == 0) {
            if (selectType == 2) {
                // The first argument is 1 unless the install button was clicked. Only the request
                // value differs between the two calls: 1 when selectType is 2, otherwise 111.
                jumpToStoreOrAddressList(!isToInstallClick ? 1 : 0, selectType, 1, "收货人");
            } else {
                jumpToStoreOrAddressList(!isToInstallClick ? 1 : 0, selectType, 111, "收货人");
            }
        } else {
            // A click on the install button always clears pickup, even when two install types had
            // switched it on.
            if (isToInstallClick) {
                pickupSwitch = 0;
            }
            if (isToStoreClick) {
                jumpToStoreOrAddressList(pickupSwitch, selectType, 110, "门店");
            } else {
                // Any click other than the store button opens the consignee list with selectType
                // 0, whatever was computed above.
                jumpToStoreOrAddressList(pickupSwitch, 0, 1, "收货人");
            }
        }
        //埋点
        SensorsDataAPI.sharedInstance().setViewID(order_confirm_merge_address_parent, "placeOrder_maint_basis_info");
    }

    /**
     * 消息通知
     */
    @Override
    public void updateNoticeLayout() {
        if (mContext == null || orderData == null || !isAdded()) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded();
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "消息通知模块:页面不存在或核心数据为空",
                    detail);
            return;
        }
        String triageTitle = null;
        String triageContent = null;

        if (orderData.getTimeInfo() != null) {
            String arrivalTime = StringUtils.nullToEmpty(orderData.getTimeInfo().getArrivalTime());
            // With no arrival time the notice is hidden here, but the title and content check
            // below can show it again.
            if (StringUtils.isEmpty(arrivalTime)) {
                setViewsVisible(false, noticeLayoutTextView);
            }
            triageTitle = orderData.getTimeInfo().getTitle();
            triageContent = orderData.getTimeInfo().getContent();

            if (!StringUtils.isEmpty(triageTitle) && !StringUtils.isEmpty(triageContent)) {
                noticeLayoutTextView.setNoticeLayout(true);
                //设置数据
                noticeLayoutTextView.setData((Activity) mContext, triageTitle, triageContent);
                noticeLayoutTextView.setVisibility(View.VISIBLE);
                animateViewIn(noticeLayoutTextView);
            } else {
                noticeLayoutTextView.setVisibility(View.GONE);
            }

            //展示埋点
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("OrderType", orderType);
            // Sends an empty string in place of a non-positive shop id.
            jsonObject.put("shopID", shopId > 0 ? shopId : "");
            jsonObject.put("showContent", arrivalTime);

            EventTracker.getInstance().track(
                    mContext,
                    getArguments().getString("previousClassName"),
                    "MaintenanceOrderFragment",
                    "orderconfirm_shopinstock",
                    JSON.toJSONString(jsonObject.toString())
            );
        }
    }

    /**
     * 优惠券区域
     */
    @Override
    public void updateCouponArea() {
        // This returns and reports when coupons are not in use too, so that normal case is also
        // logged as an exception branch.
        if (mContext == null || orderData == null || !isAdded() || !useProof) {
            String detail = "mContext为空:" + (mContext == null) +
                    ",核心数据为空:" + (orderData == null) +
                    ",页面不存在:" + !isAdded() +
                    ",是否使用优惠券:" + useProof;
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "优惠券模块:页面不存在或核心数据异常",
                    detail);
            return;
        }
        // The coupon row is hidden while couponExpanded is true.
        setViewsVisible(!couponExpanded, order_confirm_merge_user_area_coupon_parent);
        //默认将自动推荐优惠券的价格和名称显示出来，隐藏优惠券倒计时的文案提示
        order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.GONE);
        tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.VISIBLE);
        /**
         * 优惠券名称
         */
        CouponBean coupon = orderData.getCoupon();
        if (coupon == null) {
            //无优惠券（不使用优惠券/未推荐到优惠券/置之为空）
            if (!StringUtils.isEmpty(couponProofId) || !TextUtils.equals("不使用优惠券", tv_order_confirm_merge_user_area_coupon_name.getText().toString())) {
                tv_order_confirm_merge_user_area_coupon_name.setText("无可用优惠券");
            } else {
                tv_order_confirm_merge_user_area_coupon_name.setText("不使用优惠券");
            }
            /**优惠券价格 -----------------用户未选优惠券时 隐藏已选优惠券金额*/
            tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            //将优惠券权益置之为空
            couponProofId = "";
            basePrice = 0;
        } else {
            //有优惠券
            String couponName = coupon.getPromtionName();
            tv_order_confirm_merge_user_area_coupon_name.setText(StringUtils.nullToEmpty(couponName));
            couponProofId = coupon.getProofId();
            /**优惠券价格 -----------------用户已选优惠券时 显示已选优惠券金额*/
            basePrice = coupon.getDiscountAmount();
            // The amount is shown with a leading minus sign, e.g. 20 becomes "- ¥" plus the
            // formatted 20. It is hidden when the amount is zero or less.
            String price = "- ¥" + StringUtils.formatPrice(basePrice);
            tv_order_confirm_merge_user_area_coupon_prices.setText(price);
            order_confirm_merge_user_area_coupon_icon.setVisibility(View.VISIBLE);

            if (basePrice > 0) {
                tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.VISIBLE);
            } else {
                tv_order_confirm_merge_user_area_coupon_prices.setVisibility(View.GONE);
            }
        }

        // The countdown only runs for a selected coupon whose countdown is positive. The value is
        // in seconds: 90 becomes 90000 ms for the timer.
        boolean isCanShowMaintCouponCountdown = coupon != null && coupon.getCountdown() > 0;
        //优惠券有倒计时时，显示优惠券的倒计时组件
        if (isCanShowMaintCouponCountdown) {
            //隐藏优惠券的文本名称
            tv_order_confirm_merge_user_area_coupon_name.setVisibility(View.GONE);
            //显示优惠券的倒计时组
            order_confirm_merge_user_area_coupon_count_down_group.setVisibility(View.VISIBLE);
            //更新优惠券的倒计时时间设置上去
            order_confirm_merge_user_area_coupon_count_down.startTimer(coupon.getCountdown() * 1000L);
            //设置文案
            String couponDesc = orderData.getCoupon() != null && orderData.getCoupon().getMaintCouponTag() != null && !StringUtils.isEmpty(orderData.getCoupon().getMaintCouponTag().getTagText()) ? orderData.getCoupon().getMaintCouponTag().getTagText() : "惊喜福利券";
            order_confirm_merge_user_area_coupon_count_down_desc.setText(couponDesc);
        }
        //优惠券区域点击
        order_confirm_merge_user_area_coupon_parent.setOnClickListener(v -> onCouponClick(v));
    }

    @Override
    protected MaintenanceConfirmContract.Presenter createPresenter() {
        return new MaintenancePresenter(this);
    }

    public void refreshAll() {
        dismissLoadingDialog();
        showKeepPopupOrExit();
    }

    public void confirmPay() {
        //提交前校验参数
        if (!checkSubmitValid()) return;
        // Every confirm resets the card-payment flag before choosing a path.
        isCardPayment = false;
        // A cached order id means the order already exists, so payment goes straight to it and no
        // second order is submitted.
        if (hasPaymentInfo && !StringUtils.isEmpty(cachedOrderId)) {
            trackPaymentFlow(3);
            submitPayment(cachedOrderId);
        } else if (hasPaymentInfo && !locationPending
                && orderData != null
                && orderData.getPaymentInfo() != null
                && orderData.getPaymentInfo().getPaymentEventType() != null
                && orderData.getPaymentInfo().getPaymentEventType() == StartPayInterceptorType.ShowSelectPayMethod.getType()) {
            // Set before showing the dialog, so a second tap while it is pending skips this branch
            // and falls through to submitOrder.
            locationPending = true;
            // Passes null as the amount when no confirm price info is present.
            locationHelper.show(orderData.getConfirmPriceInfo() != null ? orderData.getConfirmPriceInfo().getActualPayMoney() : null);
        } else {
            submitOrder();
        }
    }

    public Address convertAddress(ConfirmContactAddress model) {
        if (model == null) {
            ExceptionBranchReporter.report(
                    TextUtils.isEmpty(orderType) ? PAGE_TYPE : orderType,
                    "地址模型转换:无地址",
                    "");
            // Callers must handle null; an absent address is reported, not thrown.
            return null;
        }
        Address address = new Address();
        address.setCellphone(model.getCellphone());
        address.setConsignees(model.getConsignees());
        address.setAddressID(model.getAddressId());
        address.setCity(model.getCity());
        // The numeric ids are turned into strings by concatenation.
        address.setCityID(model.getCityId() + "");
        address.setProvince(model.getProvince());
        address.setProvinceID(model.getProvinceId() + "");
        address.setDistrict(model.getDistrict());
        address.setDistrictID(model.getDistrictId() + "");
        address.setAddressDetail(model.getAddressDetail());
        //无完整地址提示时，补充街道信息
        if (StringUtils.isEmpty(model.getCompleteAddressTip())) {
            address.setStreetId(model.getTownId() + "");
            address.setStreet(model.getTownName());
        }
        return address;
    }


    @Override
    public void clickPay() {
        submitOrder();
    }
}
