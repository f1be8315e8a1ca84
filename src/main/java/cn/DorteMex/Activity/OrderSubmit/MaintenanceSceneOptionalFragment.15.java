package cn.DorteMex.Activity.OrderSubmit;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;

import scene.MaintenanceSceneListener;
import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.NewMaintenance.been.PackageOrderType;
import cn.DorteMex.Activity.OrderSubmit.bean.SmallOrderPayData;
import cn.DorteMex.Activity.OrderSubmit.maintenance.component.SelectPayMethodFloatComponent;
import cn.DorteMex.Activity.OrderSubmit.maintenance.tracker.MaintenanceTracker;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmContactAddress;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallType;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmMaintenanceOrderData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmPayMots;
import cn.DorteMex.android.R;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.Order;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.LocationCache;
import com.dortemex.android.cashier.entity.PaymentSelectedInfoEntity;
import com.dortemex.android.cashier.message.MessageSelectPayMethodResultEntity;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import format.AddressFormatter;

import location.LocationListener;

import paymethod.PayMethodDialog;
import paymethod.PayMethodSelector;

import maintenanceconfirm.MaintenanceConfirmContract;
import maintenanceaction.MaintenanceActionListener;

@SuppressLint({"NonConstantResourceId"})
public class MaintenanceSceneOptionalFragment
        extends BaseOrderFragment<MaintenanceConfirmContract.Presenter>
        implements MaintenanceConfirmContract.View2, View.OnClickListener,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener, MaintenanceActionListener,
        MaintenanceSceneListener {
    private static final int REQUEST_CODE = 110;
    private ConfirmMaintenanceOrderData orderData;
    private MaintenanceTracker tracker;
    private Shop shop;
    private LocationCache dialogHelper;
    private PayMethodDialog locationHelper;
    private String orderType;
    private boolean hasPaymentInfo, isBookHintShown;
    private List<PackageOrderType> packageOrderTypes;
    private List<SmallOrderPayData> smallOrderPayDataList;
    private int payMethod;
    private boolean hasShopSelect;
    private boolean multiShopHidden;
    private boolean addressRegionHidden;
    private String locationTip;
    private boolean decimalPart;

    @BindView(R.id.order_confirm_merge_address_parent)
    public RelativeLayout order_confirm_merge_address_parent;
    @BindView(R.id.order_confirm_merge_address_region_parent)
    public LinearLayout ll_order_confirm_merge_address_region_parent;
    @BindView(R.id.order_confirm_merge_address_region_address_wrap)
    public LinearLayout order_confirm_merge_address_region_address_wrap;
    @BindView(R.id.order_confirm_merge_address_region_confirm)
    public Button bt_order_confirm_merge_address_region_confirm;
    @BindView(R.id.order_confirm_merge_address_region_updater)
    public Button bt_order_confirm_merge_address_region_updater;
    @BindView(R.id.order_confirm_merge_address_region_switch_parent)
    public LinearLayout ll_order_confirm_merge_address_region_switch_parent;

    @BindView(R.id.order_confirm_merge_address_single)
    public RelativeLayout order_confirm_merge_address_contact_single;
    @BindView(R.id.order_confirm_merge_address_name_phone)
    public TextView tv_order_confirm_merge_address_name_phone;
    @BindView(R.id.address_name_phone_icon_right)
    public TextView tv_address_name_phone_icon_right;
    @BindView(R.id.tv_more_shop)
    public TextView tv_more_shop;//更多门店
    @BindView(R.id.tv_more_shop_arrow)
    public THDesignIconFontTextView tv_more_shop_arrow;//更多门店箭头
    @BindView(R.id.order_confirm_merge_install_tips)
    public THDesignTextView order_confirm_merge_install_tips;//安装提示Tips
    @BindView(R.id.order_confirm_merge_address_region_address)
    public TextView tv_order_confirm_merge_address_region_address;
    @BindView(R.id.ll_multi_shop_module)
    public LinearLayout ll_multi_shop_and_address_module;//多家门店模块容器

    @BindView(R.id.order_confirm_merge_delivery_add_address_parent)
    public RelativeLayout order_confirm_merge_delivery_add_address_parent;
    @BindView(R.id.tv_order_confirm_merge_delivery_address)
    public TextView tv_order_confirm_merge_delivery_address;
    @BindView(R.id.tv_order_confirm_merge_address_contact_single)
    public TextView tv_order_confirm_merge_address_contact_single;
    @BindView(R.id.tv_order_confirm_merge_address_contact_single_v2)
    public TextView tv_order_confirm_merge_address_contact_single_v2;
    @BindView(R.id.rl_reveal_config)
    public RelativeLayout rl_reveal_config;//配送地址展示控制，决定是显示配送地址还是新增收货地址
    @BindView(R.id.tv_order_confirm_merge_delivery_add_address)
    public THDesignTextView tv_order_confirm_merge_delivery_add_address;//添加配送地址

    @BindView(R.id.order_confirm_merge_user_area_pay_and_invoice_group)
    public LinearLayout order_confirm_merge_user_area_pay_and_invoice_group;
    @BindView(R.id.tv_order_confirm_merge_user_area_pay_name)
    public TextView tv_order_confirm_merge_user_area_pay_name;
    @BindView(R.id.tv_order_confirm_merge_user_area_pay_installment)
    public TextView tv_order_confirm_merge_user_area_pay_installment;
    @BindView(R.id.order_confirm_merge_user_area_pay_icon)
    public IconFontTextView order_confirm_merge_user_area_pay_icon;
    @BindView(R.id.order_confirm_select_pay_method_group)
    public SelectPayMethodFloatComponent order_confirm_select_pay_method_group;

    @Override
    public void updatePaymentView() {
        // Every view-binding method checks context, order data and attachment together, because
        // the bound views and the presenter are only usable while the fragment is added; otherwise
        // the branch is reported instead of rendering.
        if (mContext != null && orderData != null && isAdded()) {
            //处理支付信息
            if (hasPaymentInfo) {
                order_confirm_merge_user_area_pay_and_invoice_group.setVisibility(View.GONE);
            } else {
                order_confirm_merge_user_area_pay_and_invoice_group.setVisibility(View.VISIBLE);

                // The list is reused across refreshes and cleared, so entries from an earlier
                // response never leak into the new one.
                if (smallOrderPayDataList == null) {
                    smallOrderPayDataList = new ArrayList<>();
                } else {
                    smallOrderPayDataList.clear();
                }
                int size = 0;
                // No pay modes from the server falls back to online payment (1) and leaves size at
                // 0, which hides the switch icon.
                if (orderData.getPayMots() == null || orderData.getPayMots().isEmpty()) {
                    payMethod = 1;
                } else {
                    List<ConfirmPayMots> payMots = orderData.getPayMots();

                    if (payMots != null) {
                        size = payMots.size();
                    }

                    //获取支付信息的的有效数据
                    if (payMots == null || payMots.isEmpty()) {
                        payMethod = 1;
                    } else {
                        // Null entries are skipped, so the list can be shorter than size; size
                        // still counts them for the icon check below.
                        for (int i = 0; i < size; i++) {
                            ConfirmPayMots paymentItem = payMots.get(i);
                            if (paymentItem != null) {
                                smallOrderPayDataList.add(new SmallOrderPayData(paymentItem.getPayMothed(), paymentItem.getCode(), true));
                            }
                        }
                        // The first valid mode becomes the default; if every entry was null,
                        // payMethod keeps whatever value it had before.
                        if (smallOrderPayDataList != null && !smallOrderPayDataList.isEmpty()) {
                            payMethod = smallOrderPayDataList.get(0).getMethod();
                        }
                    }
                }
                String payMethodStr = payMethod == 1 ? "在线支付" : "到店支付";
                tv_order_confirm_merge_user_area_pay_name.setText(payMethodStr);
                tv_order_confirm_merge_user_area_pay_installment.setVisibility(View.GONE);
                // The arrow only appears when exactly two modes exist, meaning there is something
                // to switch to; with one mode the row is informational.
                order_confirm_merge_user_area_pay_icon.setVisibility(size == 2 ? View.VISIBLE : View.GONE);
            }
        } else {
            // The report tag falls back to the maintenance label when orderType is empty, so every
            // report has a category.
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "支付方式模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }

    @Override
    public void bindPayMethodSelector() {
        if (mContext != null && orderData != null && isAdded()) {
            if (hasPaymentInfo) {
                order_confirm_select_pay_method_group.setVisibility(View.VISIBLE);
                // Choosing the float selector always implies online payment, overriding any
                // pay-at-shop value set by updatePaymentView.
                payMethod = 1;
                order_confirm_select_pay_method_group.bindView(orderData.getPaymentInfo() == null ? null : orderData.getPaymentInfo().getPaymentSubCategoryInfos());

                order_confirm_select_pay_method_group.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeated taps are dropped so only one pay-method dialog opens.
                        if (ClickUtil.isFastClick()) {
                            return;
                        }
                        MaintenanceSceneOptionalFragment.this.order_confirm_select_pay_method_group.selectPayMethodClickElement();
                        MaintenanceSceneOptionalFragment.setLocationPending(MaintenanceSceneOptionalFragment.this, true);
                        // A null amount is passed when there is no price info; the dialog is still
                        // shown.
                        MaintenanceSceneOptionalFragment.getOptionalPresenter(MaintenanceSceneOptionalFragment.this)
                                .showPayMethodDialog(MaintenanceSceneOptionalFragment.getOrderData(MaintenanceSceneOptionalFragment.this) == null
                                        || MaintenanceSceneOptionalFragment.getOrderData(MaintenanceSceneOptionalFragment.this).getConfirmPriceInfo() == null
                                        ? null
                                        : MaintenanceSceneOptionalFragment.getOrderData(MaintenanceSceneOptionalFragment.this).getConfirmPriceInfo().getActualPayMoney());
                    }
                });

                locationHelper.initPaymentInfo(orderType, orderData.getPaymentInfo(), new PayMethodSelector.OnSelectedListener() {
                    @Override
                    public void onSelected(PaymentSelectedInfoEntity item) {
                        // A null selection is ignored and leaves the current pay state unchanged.
                        if (item != null) {
                            MaintenanceSceneOptionalFragment fragment = MaintenanceSceneOptionalFragment.this;
                            MaintenanceSceneOptionalFragment.setPayMethod(fragment, 1);
                            // The confirm request is resubmitted with the current shop and
                            // integral setting so prices reflect the newly selected payment;
                            // getIntegral() is dereferenced without a null check, so integral data
                            // must be present here.
                            MaintenanceSceneOptionalFragment.invokeConfirmAddress(fragment, "SELECT_PAY_METHOD",
                                    1,
                                    MaintenanceSceneOptionalFragment.getSelectedShop(MaintenanceSceneOptionalFragment.this),
                                    null,
                                    MaintenanceSceneOptionalFragment.getOrderData(MaintenanceSceneOptionalFragment.this).getIntegral().isUseIntegral()
                            );
                        }
                    }
                });
            } else {
                order_confirm_select_pay_method_group.setVisibility(View.GONE);
            }
        } else {
            ExceptionBranchReporter.report(TextUtils.isEmpty(orderType) ? "保养" : orderType
                    , "选择支付方式模块:页面不存在或核心数据异常", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }

    public Order buildOrder(List<GoodsInfo> list) {
        Order order = new Order();
        // Values are stringified with an empty-string prefix; a missing price block gives "" for
        // the service fee but "0" for the total.
        order.setAzf(orderData.getConfirmPriceInfo() != null ? "" + orderData.getConfirmPriceInfo().getServiceMoney() : "");
        order.setConsignee(orderData.getAddress() != null ? orderData.getAddress().getConsignees() : "");
        order.setTel(orderData.getAddress() != null ? orderData.getAddress().getCellphone() : "");
        // Uses the same online/pay-at-shop mapping as the pay row so the built order matches what
        // the user saw.
        order.setPayType(payMethod == 1 ? "在线支付" : "到店支付");
        order.setShopName(shop != null ? shop.getShopName() : "");
        order.setPriceTotal(orderData.getConfirmPriceInfo() != null ? "" + orderData.getConfirmPriceInfo().getPayAmount() : "0");
        order.setGoodsInfo(list);
        return order;
    }

    public void updateAddress(Address addressResult) {
        switchAddress(addressResult);
    }

    /**
     * 支付方式选择页面返回的信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void messageSelectPayMethodResult(MessageSelectPayMethodResultEntity messageSelectPayMethodResult) throws JSONException {
        if (locationHelper != null && messageSelectPayMethodResult != null) {
            // The pay button option goes straight to payment; list and e-card options only change
            // the selection and refresh prices.
            if (TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_PayButton")) {
                confirmPay();
            } else if (TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_PayMethodList") || TextUtils.equals(messageSelectPayMethodResult.getOption(), "Option_ECard")) {
                PaymentSelectedInfoEntity paymentSelectedInfoEntity = locationHelper.getSelectedPayment(messageSelectPayMethodResult);
                // A result that does not resolve to a payment entry leaves payMethod and the order
                // untouched.
                if (paymentSelectedInfoEntity != null) {
                    payMethod = 1;
                    submitModuleRequest("SELECT_PAY_METHOD",
                            1,
                            shop,
                            null,
                            orderData.getIntegral().isUseIntegral());
                }
            }
        }
    }

    public void handleAddressResult(Intent data) {
        // Intent results arriving after the fragment is detached or without data are dropped.
        if (mContext != null && isAdded() && data != null) {
            initFromIntent(data);
        }
    }

    /**
     * 【地址模块刷新】
     * 1、多家门店隐藏场景，整体地址和门店不展示
     */
    @Override
    public void refreshAddressView() {
        // This runs before the attachment check, so the whole shop and address module is hidden
        // even when the rest of the refresh is skipped.
        setViewsVisible(!multiShopHidden, ll_multi_shop_and_address_module);

        if (mContext != null && orderData != null && isAdded()) {

            // All optional address rows start hidden and each branch below re-shows only what
            // applies, so stale visibility from an earlier refresh never survives.
            setViewsVisible(
                    false,
                    ll_order_confirm_merge_address_region_parent,
                    tv_order_confirm_merge_address_contact_single_v2,
                    order_confirm_merge_delivery_add_address_parent,
                    rl_reveal_config,
                    ll_order_confirm_merge_address_region_switch_parent,
                    order_confirm_merge_install_tips
            );

            showDisclaimerDialog();

            // Contact info counts as present only when both consignee and phone are non-empty;
            // otherwise the else branch prompts to complete the address.
            if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(orderData.getAddress().getConsignees()) && !StringUtils.isNullOrEmpty(orderData.getAddress().getCellphone())) {
                ConfirmContactAddress address = orderData.getAddress();

                // Two spaces separate name and phone, e.g. "Li  13800000000".
                String strName = StringUtils.nullToEmpty(address.getConsignees())
                        + "  " + StringUtils.nullToEmpty(address.getCellphone());
                tv_order_confirm_merge_address_name_phone.setText(strName);
                // Unit 2 is scaled pixels, so the 14 follows the user's font scale.
                tv_order_confirm_merge_address_name_phone.setTextSize(2, 14f);
                TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_blackblue8, tv_order_confirm_merge_address_name_phone);
                tv_order_confirm_merge_address_contact_single_v2.setText(strName);
                tv_order_confirm_merge_address_contact_single.setText(strName);
                tv_order_confirm_merge_address_contact_single.setTextSize(2, 14f);
                TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_blackblue9, tv_order_confirm_merge_address_contact_single);

                setAddressEmptyState(false);

                // With the region hidden, the screen is in shop mode and shows the shop chooser
                // instead of a delivery address.
                if (!addressRegionHidden) {
                    //配送地址
                    String strAddress = AddressFormatter.join(
                            StringUtils.nullToEmpty(address.getProvince()),
                            StringUtils.nullToEmpty(address.getCity()),
                            StringUtils.nullToEmpty(address.getDistrict()),
                            StringUtils.nullToEmpty(address.getTownName()),
                            StringUtils.nullToEmpty(address.getAddressDetail()));
                    // The blank prefix leaves room for an inline marker drawn before the address
                    // text.
                    DistanceFormatter.setPrefixedText("     ", strAddress, tv_order_confirm_merge_delivery_address);

                    // Install mode is read from the first install type only; code 2 is treated as
                    // delivery without install.
                    boolean withInstall = orderData.getInstallTypes() != null
                            && orderData.getInstallTypes().size() > 0
                            && ((ConfirmInstallType) orderData.getInstallTypes().get(0)).code != 2;

                    if (withInstall) {

                        if (!StringUtils.isNullOrEmpty(strAddress)) {
                            order_confirm_merge_delivery_add_address_parent.setVisibility(View.VISIBLE);
                        } else {
                            order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                        }
                        order_confirm_merge_address_parent.setVisibility(View.GONE);
                        tv_order_confirm_merge_address_contact_single_v2.setVisibility(View.VISIBLE);
                        order_confirm_merge_address_contact_single.setVisibility(View.GONE);
                        // A single install type with code 0 means there is no shop choice, so the
                        // more-shops link is hidden and only the address prompt remains.
                        if (orderData.getInstallTypes().size() == 1
                                && ((ConfirmInstallType) orderData.getInstallTypes().get(0)).code == 0) {
                            tv_more_shop.setVisibility(View.GONE);
                            tv_more_shop_arrow.setVisibility(View.GONE);
                            if (orderData.getAddress() != null && !StringUtils.isNullOrEmpty(strAddress)) {
                                rl_reveal_config.setVisibility(View.GONE);
                            } else {
                                rl_reveal_config.setVisibility(View.VISIBLE);
                                setRevealMarkIcon(cn.dortemex.kf.R.string.location_location);
                                tv_order_confirm_merge_delivery_add_address.setText("请添加收货地址");
                                tv_order_confirm_merge_delivery_add_address.setVisibility(View.VISIBLE);
                                // Text shown when the contact exists but the delivery address is
                                // empty, inviting the user to add receiving info.
                                tv_order_confirm_merge_address_contact_single_v2.setText("新增收获信息");
                            }
                        } else {
                            // Once a shop is chosen, the more-shops link is hidden in every branch
                            // that shows it.
                            if (hasShopSelect) {
                                tv_more_shop.setVisibility(View.GONE);
                                tv_more_shop_arrow.setVisibility(View.GONE);
                            } else {
                                tv_more_shop.setVisibility(View.VISIBLE);
                                tv_more_shop_arrow.setVisibility(View.VISIBLE);
                            }
                            tv_order_confirm_merge_delivery_add_address.setVisibility(StringUtils.isNullOrEmpty(strAddress) ? View.VISIBLE : View.GONE);
                        }
                    } else {
                        tv_order_confirm_merge_delivery_add_address.setVisibility(StringUtils.isNullOrEmpty(strAddress) ? View.VISIBLE : View.GONE);
                        order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                        order_confirm_merge_address_parent.setVisibility(View.GONE);
                        order_confirm_merge_address_contact_single.setVisibility(View.VISIBLE);
                        tv_more_shop.setVisibility(View.GONE);
                        tv_more_shop_arrow.setVisibility(View.GONE);
                    }
                    String townName = address.getTownName();
                    int townId = address.getTownId();
                    String completeAddressTip = address.getCompleteAddressTip();

                    // A complete-address tip shows the region confirm panel; the confirm button
                    // and address wrap appear only when a town id above zero and a town name are
                    // known, and the update button colour switches to match.
                    if (!StringUtils.isNullOrEmpty(completeAddressTip)) {
                        if (townId > 0 && !StringUtils.isNullOrEmpty(townName)) {
                            bt_order_confirm_merge_address_region_confirm.setVisibility(View.VISIBLE);
                            order_confirm_merge_address_region_address_wrap.setVisibility(View.VISIBLE);
                            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#DF3448"));
                        } else {
                            bt_order_confirm_merge_address_region_confirm.setVisibility(View.GONE);
                            order_confirm_merge_address_region_address_wrap.setVisibility(View.GONE);
                            bt_order_confirm_merge_address_region_updater.setTextColor(Color.parseColor("#FFFFFF"));
                        }
                        tv_order_confirm_merge_address_region_address.setText(completeAddressTip);
                    }
                    // addressRegionHidden is always false inside this branch, so the panel depends
                    // only on the tip being present.
                    if (!addressRegionHidden && !StringUtils.isNullOrEmpty(completeAddressTip)) {
                        ll_order_confirm_merge_address_region_parent.setVisibility(View.VISIBLE);
                    } else {
                        ll_order_confirm_merge_address_region_parent.setVisibility(View.GONE);
                    }
                    // INVISIBLE rather than GONE keeps the row's width stable while hiding the
                    // arrow.
                    tv_address_name_phone_icon_right.setVisibility(View.INVISIBLE);

                } else {
                    if (hasShopSelect) {
                        tv_more_shop.setVisibility(View.GONE);//更多门店
                        tv_more_shop_arrow.setVisibility(View.GONE);//更多门店箭头
                    } else {
                        tv_more_shop.setVisibility(View.VISIBLE);
                        tv_more_shop_arrow.setVisibility(View.VISIBLE);
                        order_confirm_merge_address_parent.setVisibility(View.VISIBLE);
                    }
                    order_confirm_merge_delivery_add_address_parent.setVisibility(View.GONE);
                    tv_address_name_phone_icon_right.setVisibility(View.VISIBLE);
                    order_confirm_merge_install_tips.setVisibility(View.VISIBLE);
                }

                // Within the outer branch both fields are already non-empty, so this prompt only
                // applies if the data changes between the checks.
                if ((StringUtils.isNullOrEmpty(address.getConsignees()) || StringUtils.isNullOrEmpty(address.getCellphone()))) {
                    tv_order_confirm_merge_address_name_phone.setText("请添加收货人信息");
                    TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_name_phone);
                    tv_order_confirm_merge_address_contact_single.setText("请添加收货人信息");
                    TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.ued_red6, tv_order_confirm_merge_address_contact_single);
                    setAddressEmptyState(true);
                }
            } else {
                // The completion prompt is shown once; isBookHintShown stops it from repeating on
                // every refresh.
                if (!isBookHintShown)
                    checkAddressAndUpdate();

                // Same single-type, code 0 rule as above: no shop choice means no more-shops link,
                // even without contact info.
                if (orderData.getInstallTypeCode() == 0 && orderData.getInstallTypes() != null && orderData.getInstallTypes().size() == 1) {
                    tv_more_shop.setVisibility(View.GONE);
                    tv_more_shop_arrow.setVisibility(View.GONE);
                }
                // Logged with an empty detail so the frequency of the prompt is tracked, not
                // treated as a failure.
                ExceptionBranchReporter.report(
                        !TextUtils.isEmpty(orderType) ? orderType : "保养"
                        , "用户地址模块:展示完善地址弹窗", "");
            }
        } else {
            ExceptionBranchReporter.report(
                    !TextUtils.isEmpty(orderType) ? orderType : "保养"
                    , "用户地址模块:页面不存在或核心数据为空", "mContext为空:" + (this.mContext == null) + ",核心数据为空:" + (orderData == null) + ",页面不存在:" + !isAdded());
        }
    }
}
