package cn.DorteMex.Activity.OrderSubmit;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.DorteMex.Activity.Adapter.DistanceFormatter;
import cn.DorteMex.Activity.Adapter.OptionalServiceAdapter;
import cn.DorteMex.Activity.Address.DeliveryVehicleActivity;
import cn.DorteMex.Activity.Address.bean.RegionByAddressData;
import cn.DorteMex.Activity.Address.entity.DeliveryVehicleEntity;
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.OrderInfoAction.util.view.ExplainSingleDialog;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewMaintenanceCare;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.MaintenanceGoodsItemAdapter;
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseOrderFragment;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmount;
import cn.DorteMex.Activity.OrderSubmit.product.bean.DeductionAmountData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.MaintainOptionalsTire;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderMaintenanceService;
import cn.DorteMex.Activity.OrderSubmit.product.presenter.MaintenanceOrderPresenter;
import cn.DorteMex.Activity.OrderSubmit.product.util.OrderSubmitTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.TrieServiceDataList;
import cn.DorteMex.util.AnalyticsUtil;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.LoadingHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import com.alibaba.fastjson.JSONObject;
import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.annotations.NonNull;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import listener.ConfirmCallback;
import listener.LoadTimeObserver;
import listener.LocationListener;

import contract.OrderConfirmContract;

import callback.ConfirmListener;

@Deprecated
public class MaintenanceConfirmFragment extends BaseOrderFragment<OrderConfirmContract.Presenter>
        implements OrderConfirmContract.View2,
        ConfirmListener, View.OnClickListener,
        OptionalServiceAdapter.OnOptionalItemClickListener,
        ConfirmCallback,
        MaintenanceGoodsItemAdapter.OnProductClickListener,
        LocationListener {

    private static final int REQUEST_CODE_COUPON = 111;

    private View contentView;
    private Unbinder unbinder;
    private cn.DorteMex.util.weakHandler.WeakHandler weakHandler;

    /**
     * 地址
     */
    private Address address;
    /**
     * 车辆信息
     */
    private PriviRaDetailModel priviRaDetail;
    /**
     * 商品列表
     */
    private List<FirmOrderDataItem> firmOrderDataItems;
    private OrderMaintenanceService maintenanceService;
    private NewMaintenanceCare maintenanceCare;
    private Shop shop;
    private boolean easyPackageSelected;
    private boolean addOnSelected;
    /**
     * 是否选择了轮胎
     */
    private boolean hasTireOptional;
    private boolean isInstall;
    private int shopId;
    private String orderType;
    private boolean hasNotified;
    private LoadTimeObserver paymentHelper;
    private LoadingHelper loadingDialog;
    private DeliveryVehicleEntity deliveryVehicle;
    private RegionByAddressData regionData;

    private OrderConfirmUI orderConfirmUI;

    @BindView(2131366642)
    public LinearLayout ll_order_confirm_merge_estimated_time_parent;
    @BindView(R.id.order_confirm_merge_product_optional_recyclerView)
    public RecyclerView optionalRecyclerView;
    @BindView(2131366641)
    public TextView tv_order_confirm_merge_estimated_time;
    @BindView(2131366640)
    public ImageView order_confirm_merge_estimated_icon;
    @BindView(2131366509)
    public NoticeLayoutTextView noticeLayoutTextView;
    @BindView(R.id.order_confirm_merge_product_optional_parent)
    public LinearLayout order_confirm_merge_product_optional_parent;
    private List<TrieServiceDataList> serviceDataList;
    private OptionalServiceAdapter optionalAdapter;
    private String addressText, arrivalText;

    /**
     * The default mode 1 always refreshes the points view when deduction data arrives; see
     * onDeductionLoaded.
     */
    private int deductionMode = 1;

    private double couponPrice = 0;

    private double installPrice = 0;
    private double packagePrice = 0;

    private DeductionAmountData deductionAmountData;

    private boolean careSelected;

    /**
     * The default payment method is 4.
     */
    private int payMethod = 4;

    /**
     * The default timeliness-based payment value is 2, the same value used when no arrival time is
     * given.
     */
    private int payMethodOne = 2;
    private String addressName;
    private Dialog dialog;

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onLocationError() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void openWyPage(String title, String content, String okContent, final String url) {
        if (!StringUtils.isEmpty(title)) {
            Intent intent = new Intent(context, AutomotiveProductsWebViewUI.class);
            // The title only decides whether the page opens; the URL is always this fixed address
            // and content, okContent and url are not used.
            intent.putExtra("Url", "https://res.tuhu.org/StaticPage/bywy2/index.html");
            startActivity(intent);
        }
    }

    @Override
    public void showExplainDialog(String main, String ok) {
        // Both the message and the button text are required; otherwise no dialog is shown and the
        // current one stays open.
        if (StringUtils.isEmpty(main) || StringUtils.isEmpty(ok)) {
            return;
        }
        // Any dialog already open is dismissed first so that only one is referenced by the dialog
        // field.
        dismissDialog();
        dialog = new ExplainSingleDialog.Builder(context, R.style.MMThemeCancelDialog, R.layout.explain_dialog_s).setContentAndButton(main, ok).create();
        if (dialog != null && isAdded()) {
            dialog.show();
        }
    }

    @Override
    public void onOrderFailed(int orderType, @NonNull String msg, @NonNull org.json.JSONObject orderNewDataJson) {
        showError(msg);
        // The product label is chosen by priority: easy package first, then add-on, otherwise the
        // self-selected label.
        OrderSubmitTracker.trackSubmitOrder(orderType, easyPackageSelected ? "保养套餐" : addOnSelected ? "保养单品" : "保养自选", "下单失败", orderNewDataJson, msg);
    }

    @Override
    public void onOptionalSubmit(String title, int count) {
        // A tire submit goes through only for install orders that have a loaded tire option which
        // is also checked.
        if (isInstall && optionalTire != null && hasTireOptional) {
            submitOrder(title, count);
        }
    }

    @Override
    public void onArriveTimeLoaded(OrderArriveTimeData arriveTimeData) {
        // On a missing or failed response, or once the fragment is detached, the views are left
        // untouched but the loading dialog is still closed and the shop-stock event is still
        // reported with the last arrivalText.
        if (arriveTimeData == null || !arriveTimeData.isSuccessful() || !isAdded()) {
            loadingDialog.dismiss();
            JSONObject date = new JSONObject();
            date.put("OrderType", orderType);
            // A shopId of zero or less is reported as an empty string instead of the number.
            date.put("shopID", shopId > 0 ? shopId : "");
            date.put("showContent", arrivalText);
            reportTrack(date, "orderconfirm_shopinstock");
            return;
        }
        tv_order_confirm_merge_estimated_time.setText("");
        order_confirm_merge_estimated_icon.setVisibility(View.GONE);
        int type = arriveTimeData.getTimelinessType();
        // payMethodOne follows the timeliness type, but falls back to 2 whenever the server sends
        // no date text.
        payMethodOne = type;
        arrivalText = StringUtils.emptyIfNull(arriveTimeData.getDateTime());
        if (StringUtils.isEmpty(arrivalText)) {
            payMethodOne = 2;
            noticeLayoutTextView.setVisibility(View.GONE);
            order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.GONE);
        } else {
            // Types 3, 1 and 0 each pick their own badge; any other type keeps the icon's current
            // background.
            switch (type) {
                case 3:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.today_arrival_detail);
                    break;
                case 1:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.tomorrow_arrive_tag);
                    break;
                case 0:
                    order_confirm_merge_estimated_icon.setBackgroundResource(cn.dortemex.kf.R.drawable.new_install_now_tag);
                    break;
                default:
                    break;
            }
            tv_order_confirm_merge_estimated_time.setText(arrivalText);
            order_confirm_merge_estimated_icon.setVisibility(View.VISIBLE);
            ll_order_confirm_merge_estimated_time_parent.setVisibility(View.VISIBLE);
        }

        JSONObject track = new JSONObject();
        track.put("ETA", arrivalText);
        reportTrack(track, "orderconfirm");

        String title = arriveTimeData.getNoticeTitle();
        String content = arriveTimeData.getNoticeContent();
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(content)) {
            noticeLayoutTextView.setVisibility(View.GONE);
        } else {
            noticeLayoutTextView.setData((Activity) context, title, content);
            noticeLayoutTextView.setVisibility(View.VISIBLE);
            fadeInView(noticeLayoutTextView);
        }
        // The dialog is closed before the shop-stock event, so that event is sent on both the
        // failure path and the success path.
        loadingDialog.dismiss();

        JSONObject date = new JSONObject();
        date.put("OrderType", orderType);
        date.put("shopID", shopId > 0 ? shopId : "");
        date.put("showContent", arrivalText);
        reportTrack(date, "orderconfirm_shopinstock");
    }

    public View createOptionalHeadView(int position, String servicesName, String count, double servicesPrice, double servicesPriceMarketing, boolean isLast) {
        View mHeadView = LayoutInflater.from(context).inflate(R.layout.order_optionals_head_layout, null);

        if (!StringUtils.isEmpty(servicesName)) {
            mHeadView.findViewById(R.id.order_optionals_services_parent).setVisibility(View.VISIBLE);
            TextView servicesNameView = mHeadView.findViewById(R.id.order_optionals_services_name);
            // Position 1 rows use the darker gray for the name, price and count; every other
            // position uses the lighter gray.
            int colorId = position == 1 ? cn.dortemex.kf.R.color.gray_33 : cn.dortemex.kf.R.color.gray_99;
            servicesNameView.setTextColor(context.getResources().getColor(colorId));
            TextView servicesPriceView = mHeadView.findViewById(R.id.order_optionals_services_prices);
            servicesPriceView.setTextColor(context.getResources().getColor(colorId));

            TextView servicesCount = mHeadView.findViewById(R.id.order_optionals_services_count);
            int colorId2 = position == 1 ? cn.dortemex.kf.R.color.gray_33 : cn.dortemex.kf.R.color.gray_99;
            servicesCount.setTextColor(context.getResources().getColor(colorId2));

            TextView servicesPriceViewMarketing = mHeadView.findViewById(R.id.order_optionals_services_prices_standard);
            servicesPriceViewMarketing.setVisibility(View.GONE);

            servicesNameView.setText(servicesName);
            if (!StringUtils.isEmpty(count))
                DistanceFormatter.setPrefixedText("x", count, servicesCount);
            // For positions 2 and 3 the shown price is servicesPrice when positive, otherwise the
            // marketing price struck through; e.g. 0 and 199 shows 199 with a line through it.
            if (position == 2 || position == 3) {
                servicesPriceView.setText(StringUtils.formatPrice(servicesPrice > 0 ? servicesPrice : servicesPriceMarketing));
                servicesPriceViewMarketing.setVisibility(View.VISIBLE);
                servicesPriceView.setPaintFlags(servicesPrice > 0 ? servicesPriceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG) : servicesPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        View line = mHeadView.findViewById(R.id.order_optionals_services_line);
        // The divider line is shown only under the last row.
        if (isLast)
            line.setVisibility(View.VISIBLE);
        else
            line.setVisibility(View.GONE);
        return mHeadView;
    }

    public void onAddressChanged(Address address) {
        // Address changes are ignored for install orders, which depend on the shop rather than a
        // delivery address.
        if (address == null || !isAdded() || isInstall) {
            return;
        }
        applyAddress(address);
        refreshDeliveryInfo();
        updateConfigViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is dropped for every request code, including cancelled results that
        // carry no data.
        if (data == null) return;
        switch (requestCode) {
            case 1:
                applyAddressSelection(data, false);
                break;
            case REQUEST_CODE_COUPON:
                handleCouponListResult(resultCode, data);
                break;
            case 112:
                handleCouponResult(data);
                break;
            case 113:
                handleInvoiceResult(data);
                break;
            case 118:
                onDeliveryVehicleResult(data);
                break;
            case 117:
                // Request 117 applies the product result first and then the same delivery-vehicle
                // handling as request 118.
                handleProductResult(data);
                onDeliveryVehicleResult(data);
                break;
            case 110:
                handleActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        initWeakHandler(activity);
    }

    @Override
    @OnClick({2131366513, 2131366625, 2131366631, 2131366621, 2131366637, 2131366702, 2131366713, 2131366720,
            2131366707, 2131366579, 2131366587, 2131368573, 2131366732})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A fast repeat click is still reported to the analytics helper but performs no action;
        // every other path reports the click at the end.
        if (StringUtils.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.notice_view:
                hideNotice();
                break;
            case R.id.order_confirm_bottom_detail_parent:
                showPriceDetailPopup();
                break;
            case R.id.order_confirm_bottom_order_buy:
                if (!validateOrderForm()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // A selected easy package goes to submitOptionalOrder and anything else to
                // submitPackageOrder; validateOrderForm must pass first or nothing is submitted.
                if (easyPackageSelected)
                    submitOptionalOrder();
                else
                    submitPackageOrder();
                break;
            case 2131366621:
                showReceiverInfo(false);
                break;
            case 2131366625:
                openAddressEditor();
                break;
            case 2131366631:
                openCouponList();
                break;
            case 2131366637:
                refreshDeliveryChoice();
                break;
            case 2131366702:
                openInvoiceEditor();
                break;
            case 2131366707:
                showOptionalPicker();
                break;
            case 2131366713:
                saveAddressToServer();
                break;
            case R.id.order_confirm_merge_user_area_pay_parent:
                showPaymentDialog();
                break;
            case R.id.order_confirm_merge_user_deliveryFee_distance:
                showShippingDescription();
                break;
            case R.id.tireBookHint_layout:
                openWebView("http://res.tuhu.org/StaticPage/mianze/mianze.html");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields, the presenter and the cached contentView across
        // configuration changes; onCreateView depends on this to reuse the inflated layout.
        setRetainInstance(true);
        initPresenter();
        bindOrderConfirmUI();
        initArguments();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once per fragment instance; with
        // setRetainInstance(true) the same contentView is returned on later calls, so initView and
        // onLoadData do not run again after a configuration change.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.order_confirm_maintenance_group, container, false);
            unbinder = ButterKnife.bind(this, contentView);
            initView();
            onLoadData();
        } else {
            // A retained contentView may still be attached to the previous container; it must be
            // detached first or adding it to the new container throws because a view can have only
            // one parent.
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is cleared and pending messages removed so that delayed messages queued
        // through sendDelayedMessage do not run after the fragment is destroyed.
        if (weakHandler != null) {
            weakHandler.setCallback(null);
            weakHandler.removeCallbacksAndMessages(null);
            weakHandler = null;
        }
        // Unbinding here rather than in onDestroyView matches the retained contentView, whose
        // bound views stay in use until the fragment itself is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onPriceChanged(String title,
                               String tireCap,
                               int tireCount,
                               String usedInstallSingle,
                               String mPackageNo,
                               String cashSubtraction,
                               boolean checked) {

        // The branch is picked by substring of the row title, so a title containing both markers
        // always takes the care branch. couponPrice and installPrice are the deduction amount
        // multiplied by the unit price, e.g. cashSubtraction "2" and usedInstallSingle "30.5" give
        // 61.0.
        if (title.contains("保养无忧服务")) {
            careSelected = checked;
            double privilegePrice = StringUtils.parseDouble(usedInstallSingle);
            couponPrice = StringUtils.parseDouble(cashSubtraction) * privilegePrice;
            refreshPriceTotals();
            // Messages 3 and 6 are posted 200 ms later so the price totals above are recalculated
            // before the dependent views refresh.
            sendDelayedMessage(3, 200);
            sendDelayedMessage(6, 200);
        } else if (title.contains("轮胎") || title.contains("tire")) {
            hasTireOptional = checked;
            double privilegePrice = StringUtils.parseDouble(usedInstallSingle);
            installPrice = StringUtils.parseDouble(cashSubtraction) * privilegePrice;
            // For tires packagePrice is taken from mPackageNo as a plain number, not multiplied
            // like installPrice.
            packagePrice = StringUtils.parseDouble(mPackageNo);
            onTireOptionChanged();
        }
        // The adapter is refreshed on every call, including titles that match neither branch, so
        // the checked state always redraws.
        optionalAdapter.notifyDataSetChanged();
    }

    private MaintainOptionalsTire optionalTire;

    @Override
    public void onOptionalTireLoaded(MaintainOptionalsTire optionalsTire) {
        boolean isError = false;

        // Tire options apply only to install orders; any other case, or a failed response, just
        // closes the loading dialog.
        if (!isInstall || optionalsTire == null || !optionalsTire.isSuccessful()) {
            loadingDialog.dismiss();
            return;
        }

        // On "ServiceNotSupported" the previously stored optionalTire is kept and isError skips
        // rebuilding the tire row, so only the dialog is shown and the page is reported.
        if ("ServiceNotSupported".equals(StringUtils.emptyIfNull(optionalsTire.getStatus()))) {
            isError = true;
            LifecycleDialog view = new ExplainSingleDialog.Builder(context, R.layout.explain_dialog_g).setContent("当前门店无法安装您选择的轮胎，已为您推荐其他品牌轮胎")
                    .setButtonText("", "我知道了").setListener(new ExplainSingleDialog.ExplainDialogListener() {
                        @Override
                        public void onConfirmClick(Object o, String s) {

                        }

                        @Override
                        public void onConfirmWithInput(Object o, String s, String s1) {

                        }

                        @Override
                        public void onCancel() {

                        }
                    }).create();

            if (view != null && isAdded()) {
                OrderSubmitTracker.trackTireNotSupported(addressText, shopId, priviRaDetail);
                view.show();
            }
        } else {
            optionalTire = optionalsTire;
        }

        if (!isError && optionalTire != null && optionalTire.getOrderDataItem() != null) {
            FirmOrderDataItem mOrderItem = optionalTire.getOrderDataItem();

            List<NewOrderProduct> mProductList = mOrderItem.getProducts();
            if (mProductList != null && !mProductList.isEmpty()) {
                NewOrderProduct mProduct = mProductList.get(0);
                if (mProduct != null) {
                    // The purchase limit is read from preferences, with -1 when the key is absent.
                    int purchaseRestriction = PreferenceUtil2.getInt(context, "purchase_restriction", -1);
                    TrieServiceDataList mServiceDataList = buildServiceItem(3,
                            mOrderItem.getPackageName(),
                            mProduct.getDisplayName(),
                            mProduct.getRemark(),
                            mProduct.getProductId(),
                            "",
                            mProduct.getPrice(),
                            mProduct.getMarketingPrice(),
                            mProduct.getImageUrl(),
                            mProduct.getCount(),
                            purchaseRestriction,
                            null,
                            null);
                    // An existing tire row is replaced in place; only a newly added row resets
                    // installPrice and packagePrice from the product's price and marketing price.
                    if (optionalAdapter.hasTireService()) {
                        optionalAdapter.updateTireService(purchaseRestriction, mOrderItem.getPackageName(), mServiceDataList);
                    } else {
                        serviceDataList.add(mServiceDataList);
                        installPrice = StringUtils.parseDouble(mProduct.getPrice());
                        packagePrice = StringUtils.parseDouble(mProduct.getMarketingPrice());
                    }
                    refreshOptionalProducts();
                    // The list is rebuilt and the prices refreshed only when the RecyclerView is
                    // bound; otherwise the new item stays in serviceDataList but is not shown.
                    if (optionalRecyclerView != null) {
                        optionalAdapter.clearData();
                        optionalAdapter.addData(serviceDataList);
                        optionalAdapter.notifyDataSetChanged();
                        optionalRecyclerView.setVisibility(View.VISIBLE);
                        AnalyticsUtil.logShowEvent("placeOrder_jiajiagou", null, null);
                        // The optional-products section is hidden whenever serviceDataList is null
                        // or empty.
                        order_confirm_merge_product_optional_parent.setVisibility(serviceDataList != null && !serviceDataList.isEmpty() ? View.VISIBLE : View.GONE);
                        reportOrderDetails("showPlaceOrderPage");
                        sendDelayedMessage(3, 200);
                        refreshPriceTotals();
                    }
                }
            }
        } else {
            reportOrderDetails("showPlaceOrderPage");
        }
        loadingDialog.dismiss();
    }

    public void onDeliveryResult(Intent data) {
        if (context == null || !isAdded() || data == null)
            return;
        applyIntentData(data);
    }

    @Override
    protected OrderConfirmContract.Presenter createPresenter() {
        return new MaintenanceOrderPresenter(this);
    }

    protected void setPaymentHelper(LoadTimeObserver paymentHelper) {
        this.paymentHelper = paymentHelper;
    }

    @Override
    public void onDeductionLoaded(DeductionAmount amount) {
        // The amount argument must not be null; only its inner data may be null.
        deductionAmountData = amount.getDeductionAmountData();
        if (deductionAmountData != null) {
            // Deduction is cleared when mode is 2, or when mode is 0 and the points are no longer
            // valid; only in the other cases is the points view refreshed.
            if (deductionMode == 2 || (deductionMode == 0 && !deductionAmountData.isIntegralValidity()))
                setDeductionData(null);
            else
                refreshIntegralView();
        } else
            setDeductionData(null);
        loadingDialog.dismiss();
    }

    @Override
    public void openDeliveryVehicle() {
        // Door-to-door pickup needs an install order with a chosen shop, and is skipped when there
        // are no product ids.
        if (!isInstall || shop == null) return;

        if (StringUtils.isEmpty(collectProductIds().toString())) {
            return;
        }
        AnalyticsUtil.logClickEvent("placeOrder_maintenance_door2doorPickup", null, null, null);
        Bundle bundle = new Bundle();
        Intent intent = new Intent(context, DeliveryVehicleActivity.class);

        // The shop is copied into the saved vehicle entity so the next screen opens with the
        // current shop.
        if (null != deliveryVehicle && null != shop) {
            deliveryVehicle.setShop(shop);
            bundle.putSerializable("deliveryVehicle", deliveryVehicle);
        }

        StringBuilder pids = new StringBuilder();
        if (firmOrderDataItems != null && !firmOrderDataItems.isEmpty()) {
            int size = firmOrderDataItems.size();
            for (int index = 0; index < size; index++) {
                pids = appendServiceIds(pids, firmOrderDataItems.get(index).getInstallServices());
            }
        }

        // Install service ids are gathered in order: order items, then the checked tire option,
        // then the maintenance service, and the care service only when it is selected.
        if (isInstall && optionalTire != null && hasTireOptional) {
            FirmOrderDataItem tireMOrderDataItem = optionalTire.getOrderDataItem();
            if (tireMOrderDataItem != null) {
                pids = appendServiceIds(pids, tireMOrderDataItem.getInstallServices());
            }
        }

        if (maintenanceService != null) {
            pids = appendServiceIds(pids, maintenanceService.getInstallServices());

            if (maintenanceCare != null && careSelected) {
                pids = appendServiceIds(pids, maintenanceCare.getInstallServices());
            }
        }

        bundle.putString("pids", pids.toString());
        bundle.putString("allpids", collectProductIds().toString());
        bundle = fillOrderBundle(bundle, 1, 0);
        intent.putExtras(bundle);
        // The result comes back under request code 118 and is handled in onActivityResult by
        // onDeliveryVehicleResult.
        startActivityForResult(intent, 118);
    }

}
