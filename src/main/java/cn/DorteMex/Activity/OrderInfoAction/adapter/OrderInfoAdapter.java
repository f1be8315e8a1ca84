/*
 * Feeds a RecyclerView of order-detail rows from a list of OrderInfoItems. getItemViewType splits
 * the items into title rows and goods rows, and onBindViewHolder binds them through
 * bindTitleHolder or bindGoodsHolder. A goods row hands its expandable extended-service block to
 * setExtendServices and its bundle contents to setPackageProduct. It then sets the visibility of
 * the insurance, price-protection, maintenance and router views from the item's fields. Clicks go
 * to an OnOrderItemListener set through setListener, or open through RouterUtil, and each click
 * handler ends by reporting the view to the analytics auto-track helper. The expand state is
 * stored on the items, so a toggle rewrites the item and re-binds the list; addItems and
 * setServices2 leave refreshing to the caller.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.shared.util.helper.ApiHelper;
import cn.DorteMex.util.ImageLoaderUtil;

import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderFlagshipStore;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendServices;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPackageItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderPackageProduct;
import cn.DorteMex.Activity.OrderSubmit.product.adapter.ProductItemViewHolder;
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker;
import app.track2.OrderTextUtil;
import cn.DorteMex.Activity.OrderAnalytics.IntentKeys;
import cn.DorteMex.Activity.OrderAnalytics.OrderActionTracker;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import static cn.DorteMex.util.CarTextUtils.emptyIfBlank;
import static cn.DorteMex.util.CarTextUtils.formatOptionalDecimals;
import static cn.DorteMex.util.CarTextUtils.isEmptyOrNull;
import static cn.DorteMex.util.CarTextUtils.parseDoubleSafe;

/**
 * Holds two kinds of holders under the common RecyclerView.ViewHolder type, so binding picks the
 * right one with instanceof checks rather than by view type.
 */
public class OrderInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; neither
     * equals 0, which matters for the grid span lookup in onAttachedToRecyclerView.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_GOODS = 2;

    private OnOrderItemListener listener;
    private Context context;
    /**
     * Last inflated extended-service view; it is overwritten on every inflation and only the
     * returned value is used by callers.
     */
    private View extendView;
    /**
     * One shared holder reused for every extended-service child; each inflation rebinds it to the
     * new view, so its fields only point into the most recently inflated child.
     */
    private ExtendInfoViewHolder extendHolder;

    /**
     * Last inflated package item view, overwritten by each call to createPackageItemView.
     */
    private View explainView;
    /**
     * Shared holder for package item views; like extendHolder it is rebound on every inflation and
     * never kept per row.
     */
    private ProductItemViewHolder productHolder;

    /**
     * ￥,X
     */
    private String[] currencyPrefixes = {"\u00a5", "X"};

    /**
     * Backing list, created lazily by addItems; while it is null, getItemCount reports zero rows
     * and getItemViewType falls back to the default type.
     */
    private List<OrderInfoItems> orderItems;

    /**
     * Supplies the JSON key names, analytics element names and the card-number spacer used while
     * binding; it is created only when a context is given.
     */
    private IntentKeys constants;

    /**
     * Read at bind time for the install icon on title rows of product type 1, so a change shows
     * only after the next refresh.
     */
    private boolean showInstallTag;
    private String orderId;

    /**
     * With a null context nothing is stored, so orderId, context and constants all stay null.
     */
    public OrderInfoAdapter(Context context, String orderId) {
        if (context != null) {
            this.orderId = orderId;
            this.context = context;
            this.constants = new IntentKeys();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="设置子项">
    /**
     * 绑定子项
     *
     * @param item        子项内容
     * @param openExtInfo 是否展开订单项
     * @return 子项视图
     */
    private View inflateExtendServiceView(OrderListExtendServices item, boolean openExtInfo) {
        // A new view is inflated on each call; the shared holder is only a field container and is
        // rebound to this view before any field is set.
        extendView = View.inflate(context, R.layout.explain_item_extend_parent, null);
        if (extendHolder == null) extendHolder = new ExtendInfoViewHolder();
        extendHolder.bindViews(extendView);
        // Captured for the service icon click; onChildServiceClick ignores ids of zero or below.
        int orderListId = item.getPkId();
        try {
            //服务名称
            String servicesName = item.getName();
            // The service row and its clickable icon appear only when the item has a name;
            // otherwise the row is gone and no click handler is attached.
            if (!CarTextUtils.isEmptyOrNull(servicesName)) {
                extendHolder.serviceText.setText(servicesName);
                extendHolder.serviceView.setVisibility(View.VISIBLE);
                extendHolder.serviceIcon.setOnClickListener((view) -> {
                    onChildServiceClick(orderListId, view);
                });
                extendHolder.serviceIcon.setVisibility(View.VISIBLE);
            } else {
                extendHolder.serviceView.setVisibility(View.GONE);
            }
            //已安装门店
            String shopName = emptyIfBlank(item.getInstallShopName());
            if (!CarTextUtils.isEmptyOrNull(shopName)) {
                extendHolder.shopText.setText(shopName);
                extendHolder.shopView.setVisibility(View.VISIBLE);
            } else {
                extendHolder.shopView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return extendView;
    }

    /**
     * 设置子项
     */
    private void setExtendServices(OrderInfoItems orderInfoItems,
                                   List<OrderListExtendServices> extendService,
                                   GoodsViewHolder goodsHolder,
                                   boolean openExtInfo) {
        // Parsed once so the toggle lambda can report which order line to flip.
        final int orderListId = MyCenterUtil.parseInt(orderInfoItems.getOrderListId());
        // Removes children left from an earlier bind of this recycled holder and hides the block
        // until one of the branches below fills it.
        goodsHolder.extendContainer.removeAllViews();
        goodsHolder.extendLayout.setVisibility(View.GONE);
        // First branch: items of product type 1 with a non-empty services list get one child for
        // each non-null entry.
        if (orderInfoItems.getProductType() == 1
                && extendService != null
                && !extendService.isEmpty()) {
            int size = extendService.size();
            for (int i = 0; i < size; i++) {
                OrderListExtendServices item = extendService.get(i);
                if (item != null) {
                    View childView = inflateExtendServiceView(item, openExtInfo);
                    goodsHolder.extendContainer.addView(childView);
                    // When collapsed, the loop stops after the first non-null service, so three
                    // services show one child with the down arrow; when open, all three are added
                    // and the label and arrow switch to the collapse form.
                    if (!openExtInfo) {
                        goodsHolder.expandText.setText("查看更多");
                        goodsHolder.expandArrow.setText(context.getResources().getString(R.string.icon_font_down_arrow));
                        break;
                    } else {
                        goodsHolder.expandText.setText("点击收起");
                        goodsHolder.expandArrow.setText(context.getResources().getString(R.string.icon_font_up_arrow));
                    }
                }
            }
            // The toggle shows only when the list has more than one entry, and this count includes
            // null entries that produced no child.
            goodsHolder.expandToggle.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            // The click passes the current state, so setExtendInfoOpen stores its inverse on the
            // item and the whole list is bound again.
            goodsHolder.expandToggle.setOnClickListener(v -> {
                onExtendToggleClick(orderListId, openExtInfo, v);
            });
            goodsHolder.extendLayout.setVisibility(View.VISIBLE);
        } else if (orderInfoItems.getProductType() == 1
                && !isEmptyOrNull(orderInfoItems.getExtCol())) {
            // The text is normalised before parsing; a string that is not valid JSON throws and is
            // caught below.
            final String extColStr = emptyIfBlank(orderInfoItems.getExtCol());
            View childView = View.inflate(context, R.layout.explain_item_extend_parent, null);
            if (extendHolder == null) extendHolder = new ExtendInfoViewHolder();
            extendHolder.bindViews(childView);

            try {
                JSONObject extJSON = new JSONObject(extColStr);
                // The Car value is itself a JSON string and is parsed a second time into its own
                // object.
                if (extJSON.has("Car")) {
                    JSONObject carJSON = new JSONObject(extJSON.getString("Car"));
                    StringBuilder carInfo = new StringBuilder();
                    String carVehicle;
                    String carPeltaVik;
                    String carCanghao;
                    String carSalesName;
                    if (carJSON.has("Vehicle")) {
                        carVehicle = emptyIfBlank(carJSON.getString("Vehicle"));
                        carInfo.append(carVehicle);
                    }
                    if (carJSON.has(constants.paiLiangSource)) {
                        carPeltaVik = emptyIfBlank(carJSON.getString(constants.paiLiangSource));
                        carInfo.append(carPeltaVik);
                    }
                    if (carJSON.has(constants.nianSource)) {
                        carCanghao = emptyIfBlank(carJSON.getString(constants.nianSource));
                        // A value of exactly "0" is skipped; any other value is padded with one
                        // space on each side, so "2018" is added as " 2018 ".
                        if (!"0".equals(carCanghao)) {
                            carInfo.append(" " + carCanghao + " ");
                        }
                    }
                    if (carJSON.has("SalesName")) {
                        carSalesName = emptyIfBlank(carJSON.getString("SalesName"));
                        carInfo.append(carSalesName);
                    }

                    // Parts are joined without separators in the order Vehicle, tire size, the
                    // constants.nianSource value, SalesName. When all are missing or blank, the
                    // layout is hidden.
                    if (!isEmptyOrNull(carInfo.toString())) {
                        extendHolder.bannerText.setText(carInfo.toString());
                    }
                    extendHolder.bannerView.setVisibility(!isEmptyOrNull(carInfo.toString()) ? View.VISIBLE : View.GONE);
                } else {
                    extendHolder.bannerView.setVisibility(View.GONE);
                }
                // InstallShop is read only when the key exists and otherwise falls back to an
                // empty string, which hides the shop row.
                String installShopName = extJSON.has("InstallShop")
                        ? emptyIfBlank(extJSON.getString("InstallShop")) : "";
                if (extJSON.has("InstallShop") && !isEmptyOrNull(installShopName)) {
                    extendHolder.shopText.setText(installShopName);
                    extendHolder.shopView.setVisibility(View.VISIBLE);
                } else {
                    extendHolder.shopView.setVisibility(View.GONE);
                }

                //显示服务名称
                String serviceName = orderInfoItems.getServiceName();
                if (!isEmptyOrNull(serviceName)) {
                    extendHolder.serviceText.setText(serviceName);
                    extendHolder.serviceView.setVisibility(View.VISIBLE);
                } else {
                    extendHolder.serviceView.setVisibility(View.GONE);
                }
                // The child is added and the block shown only when parsing reached this point; any
                // exception earlier leaves the block hidden, as it was reset above.
                goodsHolder.extendContainer.addView(childView);
                // No toggle is needed here because this branch never adds more than one child.
                goodsHolder.expandToggle.setVisibility(View.GONE);
                goodsHolder.extendLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    // </editor-fold>

    public interface OnOrderItemListener {
        /**
         * Called from bindGoodsHolder with the event id "showElement" each time a row with the
         * matching router is bound.
         */
        void showElement(String eventId, String elName);

        /**
         * Called from the click handlers with the event id "clickElement" and the same element
         * names used for the show events.
         */
        void clickElement(String eventId, String elName);

        /**
         * needLogin is passed as true for the order-specific pages and as false for the static
         * claim page.
         */
        void startOrderWebView(String nativeUrl, boolean needLogin);

        /**
         * Receives the item's productId and router, both from the row tap and from the router
         * button.
         */
        void onItemClick(String productId, String router);

        /**
         * Receives the whole item together with the router of the button that was tapped, for the
         * product code, service flow and deposit report buttons.
         */
        void onOpenClick(OrderInfoItems orderInfoItems, String router);

        /**
         * Called with the id of the order line whose service icon was tapped, and only when that
         * id is positive.
         */
        void onChildServices(int orderListId);
    }

    /**
     * Flips the expand state of the given order line; the row redraws through the
     * notifyDataSetChanged inside setExtendInfoOpen.
     */
    @SensorsDataInstrumented
    private void onExtendToggleClick(int orderListId, boolean openExtInfo, View v) {
        setExtendInfoOpen(orderListId, !openExtInfo);
        // Every click handler ends with this report of the clicked view, whether or not its
        // guarded action ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onFlagshipStoreClick(OrderFlagshipStore item, View v) {
        // Reports the flagship-store module click with the order id, then opens the store page
        // with only the brand passed as an extra.
        OrderActionTracker.reportFlagShopModule(orderId, item.getFlagshipStoreId(), item.getFlagshipStoreName());
        Intent intent = new Intent(context, FlagshipStoreHomeActivity.class);
        intent.putExtra("brand", item.getBrand());
        context.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRouterButtonClick(OrderInfoItems item, View v) {
        // Same action as a tap on the row itself: both forward the item's productId and router.
        if (listener != null)
            listener.onItemClick(item.getProductId(), item.getRouter());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onGoodsItemClick(OrderInfoItems item, View v) {
        if (listener != null)
            listener.onItemClick(item.getProductId(), item.getRouter());
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTireInsuranceClaimClick(View v) {
        // isRapidRepeatClick drops repeated taps; the claim page opens without requiring login.
        if (listener != null && !CarTextUtils.isRapidRepeatClick())
            listener.startOrderWebView("https://res.tireshop.example/StaticPage/luntaiXian/index.html", false);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTireInsuranceClick(View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick())
            listener.startOrderWebView(new StringBuilder("http://wx.tireshop.example/Order/LunTaiXian?version=1&orderID=").append(orderId).toString(), true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onMaintenanceStatusClick(String router, String statusName, View v) {
        // Runs only with a listener, a non-empty router and no rapid repeat; the click event
        // carries orderid and status, and a JSON failure is printed without stopping the
        // navigation that follows.
        if (listener != null && !isEmptyOrNull(router) && !CarTextUtils.isRapidRepeatClick()) {
            try {
                JSONObject jo = new JSONObject();
                jo.put("orderid", orderId);
                jo.put("status", statusName);
                TrackingHelper.sendClickElement("orderDetail_dlx", jo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            listener.startOrderWebView(router, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onStatusRouterClick(String router, View v) {
        // Same guards as the maintenance open button, but it opens the router without sending the
        // extra click event.
        if (listener != null && !isEmptyOrNull(router) && !CarTextUtils.isRapidRepeatClick()) {
            listener.startOrderWebView(router, true);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onRouterClick(String router, View v) {
        // Goes straight to RouterUtil instead of the listener; openRouter applies the empty-router
        // and repeat-click guards.
        openRouter(context, null, router);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onProductCodeClick(String productCodeRouter, OrderInfoItems orderInfoItems, View v) {
        // Forwards the item with its router and records a click under the same element name used
        // for the show event sent during binding.
        if (listener != null && !isEmptyOrNull(productCodeRouter)) {
            listener.onOpenClick(orderInfoItems, productCodeRouter);
            listener.clickElement("clickElement", constants.zpsyButtonEvent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onServiceFlowClick(String serviceFlowRouter, OrderInfoItems orderInfoItems, View v) {
        if (listener != null && !isEmptyOrNull(serviceFlowRouter)) {
            listener.onOpenClick(orderInfoItems, serviceFlowRouter);
            listener.clickElement("clickElement", constants.sglcButtonEvent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onTireDepositReportClick(String tireDepositReportRouter, OrderInfoItems orderInfoItems, View v) {
        if (listener != null && !isEmptyOrNull(tireDepositReportRouter)) {
            listener.onOpenClick(orderInfoItems, tireDepositReportRouter);
            listener.clickElement("clickElement", constants.xdtjcButtonEvent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onChildServiceClick(int orderListId, View v) {
        // Zero or negative ids skip the callback, but the view is still tagged and tracked.
        if (listener != null && orderListId > 0)
            listener.onChildServices(orderListId);
        // This tags the service code view that was clicked.
        OrderSubmitTracker.setOrderTypeViewProperties(v, "");
        // The fixed analytics view id is assigned before the click is tracked, so the tracked
        // event carries it.
        SensorsDataAPI.sharedInstance().setViewID(v, "order_product_service_code");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The only caller passes a null bundle; nothing opens for an empty router or a rapid repeat
     * click.
     */
    private void openRouter(Context context, Bundle bundle, String router) {
        if (!isEmptyOrNull(router) && !CarTextUtils.isRapidRepeatClick())
            RouterUtil.open(context, RouterUtil.buildUrlWithParams(bundle, router));
    }

    /**
     * The listener is read when rows are bound and when they are clicked, so it should be set
     * before the first bind for show events to be sent.
     */
    public void setListener(OnOrderItemListener listener) {
        this.listener = listener;
    }

    public void setShowInstallTag(boolean showInstallTag) {
        this.showInstallTag = showInstallTag;
    }

    @Override
    public int getItemCount() {
        // A list that was never created counts as empty.
        return orderItems != null ? orderItems.size() : 0;
    }

    /**
     * 根据不同类型绑定不同视图
     */
    @Override
    public int getItemViewType(int position) {
        // A title row needs both the title flag and a non-empty title name; an item flagged as a
        // title but with an empty name is drawn as a goods row.
        if (orderItems != null && !orderItems.isEmpty()) {
            OrderInfoItems item = orderItems.get(position);
            if (item.isItemTitle() && !isEmptyOrNull(item.getTitleName())) {
                return TYPE_TITLE;
            }
            return TYPE_GOODS;
        }
        return super.getItemViewType(position);
    }

    /**
     * 添加商品
     */
    public void addItems(List<OrderInfoItems> orderInfoItems) {
        // A null argument is ignored; new items are appended without a notify call, so the caller
        // has to refresh the adapter for them to appear.
        if (orderInfoItems == null) return;
        if (orderItems == null) orderItems = new ArrayList<>(0);
        orderItems.addAll(orderInfoItems);

    }

    /**
     * Attaches services to the first item whose orderListId string equals the id, so 42 matches
     * "42" but not "042"; it does not notify, so the change shows only on the next bind.
     */
    public void setServices2(int orderListId, List<OrderListExtendServices> services) {
        if (orderListId > 0 && orderItems != null && !orderItems.isEmpty()) {
            int itemSize = orderItems.size();
            for (int i = 0; i < itemSize; i++) {
                OrderInfoItems item = orderItems.get(i);
                if (item != null && String.valueOf(orderListId).equals(item.getOrderListId())) {
                    orderItems.get(i).setServices(services);
                    break;
                }
            }
        }
    }

    /**
     * 清空所有商品
     */
    public void clearItems() {
        // Notifies even when the list was never created, which redraws zero rows.
        if (orderItems != null)
            orderItems.clear();
        notifyDataSetChanged();
    }

    /**
     * 绑定商品名称
     */
    private void bindTitleHolder(@NonNull TitleViewHolder titleHolder, int position) {
        // The container is hidden first, so a recycled holder never keeps an earlier title when
        // the item is not flagged as a title.
        final OrderInfoItems orderInfoItems = orderItems.get(position);
        titleHolder.container.setVisibility(View.GONE);
        if (orderInfoItems.isItemTitle()) {
            final int productType = orderInfoItems.getProductType();
            titleHolder.iconImage.setBackgroundResource(R.drawable.icon_oderinfo_install);
            // The install icon needs product type 1 and showInstallTag; each other case hides it.
            titleHolder.iconImage.setVisibility(productType == 1 && showInstallTag ? View.VISIBLE : View.GONE);
            titleHolder.titleText.setText(orderInfoItems.getTitleName());
            titleHolder.container.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定商品信息
     * attention:绑定时应该去掉绑定，再重新赋值
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void bindGoodsHolder(@NonNull GoodsViewHolder goodsHolder, int position) {

        // Views here are reset or set again on every bind because holders are reused between
        // items.
        goodsHolder.bottomLineView.setVisibility(View.GONE);

        final OrderInfoItems orderInfoItems = orderItems.get(position);
        final int productType = orderInfoItems.getProductType();
        final int orderListId = MyCenterUtil.parseInt(orderInfoItems.getOrderListId());
        // Null or empty image values become an empty string, which selects the placeholder path
        // below.
        String productImageUrl = !isEmptyOrNull(orderInfoItems.getProductImage())
                ? orderInfoItems.getProductImage() : "";

        // 产品图片
        if (!isEmptyOrNull(productImageUrl)) {
            // The network load uses goods_lack as its placeholder; without a URL only the
            // placeholder is loaded.
            GlideImageLoader.getInstance(context).loadImage(R.drawable.goods_lack, productImageUrl, goodsHolder.productImage);
        } else {
            ImageLoaderUtil.getInstance(context).loadPlaceholder(R.drawable.goods_lack, goodsHolder.productImage);
        }

        // 产品名称
        String productName = orderInfoItems.getProductName();
        goodsHolder.productName.setText(productName);
        goodsHolder.productName.setHint("");

        // The parsed price is kept for the tire-insurance check below, where a price of exactly 0
        // blanks the price text.
        final double price = parseDoubleSafe(orderInfoItems.getPrice());
        String amountStr = currencyPrefixes[0] + formatOptionalDecimals(price);
        goodsHolder.priceText.setText(amountStr);
        goodsHolder.priceText.setVisibility(View.VISIBLE);
        // 产品数量
        int numCount = orderInfoItems.getProductNumber();
        // The count is the second prefix plus the number, so 3 gives "X3", and it is hidden for 0.
        String numberStr = currencyPrefixes[1] + numCount;
        goodsHolder.countText.setText(numberStr);
        goodsHolder.countText.setVisibility(numCount == 0 ? View.GONE : View.VISIBLE);

        //外带商品修改图标
        final boolean isTempProduct = orderInfoItems.isTempProduct();
        goodsHolder.tempProductTag.setVisibility(isTempProduct ? View.VISIBLE : View.GONE);
        // A carried-in product replaces the image just requested with the goods_external drawable.
        if (isTempProduct) {
            GlideImageLoader.getInstance(context).loadResource(R.drawable.goods_external, goodsHolder.productImage);
        }

        //显示服务卡号
        String carNo = orderInfoItems.getRefueling();
        // The label, the spacer from constants and the formatted number are joined; visibility is
        // then decided on the resulting string.
        if (!isEmptyOrNull(carNo)) {
            carNo = "卡号" + constants.blankIndent + OrderTextUtil.formatCardNumber(carNo);
            goodsHolder.cardNumberText.setText(carNo);
        }
        goodsHolder.cardNumberText.setVisibility(!isEmptyOrNull(carNo) ? View.VISIBLE : View.GONE);

        // 套餐子项
        boolean openExtInfo = orderInfoItems.isOpenExtendInfo();
        List<OrderListExtendServices> extendServices = orderInfoItems.getServices();
        // The expand flag stored on the item decides whether one child or all of them are shown.
        setExtendServices(orderInfoItems, extendServices, goodsHolder, openExtInfo);
        // 套餐子项End

        //设置套餐商品
        setPackageProduct(goodsHolder, orderInfoItems);

        // 旗舰店商品
        OrderFlagshipStore orderFlagshipStore = orderInfoItems.getFlagshipStore();
        // Both visibility and click listener are reset first; the row appears only with a brand
        // and a store name, and the brand is what the click passes on.
        goodsHolder.flagshipStoreLayout.setVisibility(View.GONE);
        goodsHolder.flagshipStoreLayout.setOnClickListener(null);
        if (orderFlagshipStore != null
                && !isEmptyOrNull(orderFlagshipStore.getBrand())
                && !isEmptyOrNull(orderFlagshipStore.getFlagshipStoreName())) {
            goodsHolder.flagshipStoreText.setText("店铺     " + orderFlagshipStore.getFlagshipStoreName());
            goodsHolder.flagshipStoreLayout.setOnClickListener(v -> {
                onFlagshipStoreClick(orderFlagshipStore, v);
            });
            goodsHolder.flagshipStoreLayout.setVisibility(View.VISIBLE);
        }

        //轮胎保金
        boolean tireInsurance = orderInfoItems.isTireInsurance();
        //保外商品
        boolean buttonInsurance = orderInfoItems.isButtonInsurance();
        // Cleared here and set again only inside the tire-insurance branch.
        goodsHolder.tireInsuranceButton.setOnClickListener(null);
        if (tireInsurance) {
            // Insured items with a price of 0 show no price and no count.
            if (price == 0) {
                goodsHolder.priceText.setText("");
                goodsHolder.countText.setVisibility(View.GONE);
            }
            int tireInsuranceStatus = orderInfoItems.getTireInsuranceStatus();
            String statusName = emptyIfBlank(orderInfoItems.getTireInsuranceStatusName());

            // Statuses 1 and 2 use the yellow tag background and 3 the grey one; other values
            // leave the background unchanged.
            switch (tireInsuranceStatus) {
                case 1:
                case 2:
                    goodsHolder.statusTag.setBackgroundResource(R.drawable.shape_searchac_action_yellow);
                    break;
                case 3:
                    goodsHolder.statusTag.setBackgroundResource(R.drawable.shape_searchac_action_grey);
                    break;
                default:
                    break;
            }

            goodsHolder.statusTag.setText(statusName);
            // The tag text is set in every case but shown only when the status name is not blank.
            goodsHolder.statusTag.setVisibility(!isEmptyOrNull(statusName) ? View.VISIBLE : View.GONE);
            // The button is hidden for statuses 1 to 3 and, for any other status, follows
            // buttonInsurance.
            switch (tireInsuranceStatus) {
                case 1:
                case 2:
                case 3:
                    goodsHolder.tireInsuranceButton.setVisibility(View.GONE);
                    break;
                default:
                    goodsHolder.tireInsuranceButton.setVisibility(buttonInsurance ? View.VISIBLE : View.GONE);
                    break;
            }

            goodsHolder.claimLayout.setOnClickListener(null);
            String tireInsuranceEndDate = orderInfoItems.getTireInsuranceEndDate();
            // The claim line appears only for status 2 with a non-empty end date, and only then
            // gets a click listener.
            if (tireInsuranceStatus == 2
                    && !isEmptyOrNull(tireInsuranceEndDate)) {
                ApiHelper.setConcatText("保障至", tireInsuranceEndDate, "，我要理赔", goodsHolder.claimText);
                goodsHolder.claimLayout.setOnClickListener(v -> onTireInsuranceClaimClick(v));
            }
            goodsHolder.claimLayout.setVisibility(tireInsuranceStatus == 2
                    && !isEmptyOrNull(tireInsuranceEndDate) ? View.VISIBLE : View.GONE);
            // The listener is set whatever the status; the visibility chosen above decides whether
            // the button can be tapped.
            goodsHolder.tireInsuranceButton.setOnClickListener(v -> onTireInsuranceClick(v));

            String tireInsuranceCompany = orderInfoItems.getTireInsuranceCompany();
            // Description priority: the insurance company, then the fixed hint for status 0, else
            // INVISIBLE, which keeps the row's height in the layout.
            if (!isEmptyOrNull(tireInsuranceCompany)) {
                goodsHolder.descriptionText.setText(tireInsuranceCompany);
                goodsHolder.descriptionText.setVisibility(View.VISIBLE);
            } else if (tireInsuranceStatus == 0) {
                goodsHolder.descriptionText.setVisibility(View.VISIBLE);
                goodsHolder.descriptionText.setText("为了避免轮胎险失效，请在安装轮胎前领取");
            } else {
                goodsHolder.descriptionText.setVisibility(View.INVISIBLE);
            }

        } else {
            // 当非轮胎险时，商品描述显示为空
            goodsHolder.descriptionText.setVisibility(View.INVISIBLE);
            // Clears the tire-insurance views of a recycled holder; the maintenance branch below
            // may show statusTag again.
            hideViews(goodsHolder.statusTag, goodsHolder.tireInsuranceButton, goodsHolder.claimLayout);
        }

        boolean priceProtection = orderInfoItems.isPriceProtection();
        // The tag follows the flag alone, while the end-date text needs the flag and both times
        // non-blank, though only the end time is displayed.
        goodsHolder.priceProtectionTag.setVisibility(priceProtection ? View.VISIBLE : View.GONE);
        goodsHolder.priceProtectionText.setVisibility(View.GONE);
        String priceInsureStartTime = emptyIfBlank(orderInfoItems.getPriceInsureStartTime());
        String priceInsureEndTime = emptyIfBlank(orderInfoItems.getPriceInsureEndTime());
        if (priceProtection && !isEmptyOrNull(priceInsureStartTime) && !isEmptyOrNull(priceInsureEndTime)) {
            ApiHelper.setConcatText("保期至", priceInsureEndTime, goodsHolder.priceProtectionText);
            goodsHolder.priceProtectionText.setVisibility(View.VISIBLE);
        }

        // Reset before the maintenance branch, which only ever turns these on.
        goodsHolder.statusRouterButton.setVisibility(View.GONE);
        goodsHolder.maintenanceStatusLayout.setVisibility(View.GONE);
        boolean hasMaintenanceInsurance = orderInfoItems.isMaintenanceInsurance();
        // Maintenance insurance is handled only for items without tire insurance, so an item with
        // both flags shows only the tire-insurance views.
        if (!tireInsurance
                && hasMaintenanceInsurance) {
            int status = orderInfoItems.getStatus();
            goodsHolder.priceText.setText("");
            goodsHolder.countText.setVisibility(View.GONE);
            goodsHolder.priceText.setVisibility(View.GONE);
            String color = orderInfoItems.getColor();
            String statusName = orderInfoItems.getStatusName();
            goodsHolder.statusTag.setText(statusName);
            goodsHolder.statusTag.setBackgroundResource(R.drawable.shape_searchac_action_grey);
            // The tag shows for statuses above 1 with a name; the drawable is mutated before
            // recolouring so the new colour does not reach other views that share its state, and
            // the grey passed in is the fallback colour.
            goodsHolder.statusTag.setVisibility(!isEmptyOrNull(statusName) && status > 1 ? View.VISIBLE : View.GONE);
            ((GradientDrawable)goodsHolder.statusTag.getBackground().mutate()).setColor(OrderTextUtil.parseColorOrDefault(color, "#9C9C9C"));

            String message = orderInfoItems.getMessage();
            // A non-empty message makes the description visible again after the earlier branches
            // hid it.
            if (!isEmptyOrNull(message)) {
                goodsHolder.descriptionText.setText(message);
                goodsHolder.descriptionText.setVisibility(View.VISIBLE);
            }
            String router = orderInfoItems.getRouter();

            // Status 1 shows the open button, and its listener is attached for every maintenance
            // item.
            goodsHolder.maintenanceOpenButton.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
            goodsHolder.maintenanceOpenButton.setOnClickListener(v -> {
                onMaintenanceStatusClick(router, statusName, v);
            });

            // Statuses 2 to 4 show the status layout, and the router button inside it also needs a
            // non-empty router; status 5 shows the tag but not the layout.
            if (status > 1
                    && status < 5) {
                goodsHolder.maintenanceStatusLayout.setVisibility(View.VISIBLE);
                goodsHolder.statusRouterButton.setVisibility(!isEmptyOrNull(router) ? View.VISIBLE : View.GONE);
                goodsHolder.statusRouterButton.setOnClickListener(v -> {
                    onStatusRouterClick(router, v);
                });
            }
        } else {
            goodsHolder.maintenanceOpenButton.setVisibility(View.GONE);
        }


        String productCodeRouter = orderInfoItems.getProductCodeRouter();
        // Visibility and the show event depend on the router, but the click listener is always
        // attached, and onProductCodeClick checks the router again.
        goodsHolder.explainSourceParent.setVisibility(!isEmptyOrNull(productCodeRouter) ? View.VISIBLE : View.GONE);

        // Show events are sent on every bind, so scrolling a row back into view reports it again.
        if (listener != null && !isEmptyOrNull(productCodeRouter))
            listener.showElement("showElement", constants.zpsyButtonEvent);
        goodsHolder.explainSourceParent.setOnClickListener(view -> {
            onProductCodeClick(productCodeRouter, orderInfoItems, view);
        });

        String serviceFlowRouter = orderInfoItems.getServiceFlowRouter();
        String serviceIdType = orderInfoItems.getServiceIdType();
        // The car service button shows only for PickUpCar or SendCar; the service flow button
        // needs an empty serviceIdType, so at most one of the two is visible, and both use
        // serviceFlowRouter.
        if (isEmptyOrNull(serviceIdType)) {
            goodsHolder.carServiceButton.setVisibility(View.GONE);
        } else if ("PickUpCar".equals(serviceIdType)
                || "SendCar".equals(serviceIdType)) {
            goodsHolder.carServiceButton.setVisibility(View.VISIBLE);
        } else {
            goodsHolder.carServiceButton.setVisibility(View.GONE);
        }
        // Unlike the service flow button, this one opens the router directly through openRouter
        // instead of calling the listener.
        goodsHolder.carServiceButton.setOnClickListener(v -> {
            onRouterClick(serviceFlowRouter, v);
        });

        goodsHolder.serviceFlowButton.setVisibility(isEmptyOrNull(serviceIdType)
                && !isEmptyOrNull(serviceFlowRouter) ? View.VISIBLE : View.GONE);
        if (listener != null && !isEmptyOrNull(serviceFlowRouter))
            listener.showElement("showElement", constants.sglcButtonEvent);
        goodsHolder.serviceFlowButton.setOnClickListener(view -> {
            onServiceFlowClick(serviceFlowRouter, orderInfoItems, view);
        });

        String tireDepositReportRouter = orderInfoItems.getTireDepositReportRouter();
        // The button follows the router alone; the click handler checks the router again before
        // calling the listener.
        goodsHolder.tireDepositReportButton.setVisibility(isEmptyOrNull(tireDepositReportRouter) ? View.GONE : View.VISIBLE);
        if (listener != null && !isEmptyOrNull(tireDepositReportRouter))
            listener.showElement("showElement", constants.xdtjcButtonEvent);
        goodsHolder.tireDepositReportButton.setOnClickListener(view -> {
            onTireDepositReportClick(tireDepositReportRouter, orderInfoItems, view);
        });

        // The router button stays hidden unless the item supplies button text, which also becomes
        // its label.
        goodsHolder.routerButton.setVisibility(View.GONE);
        if (!isEmptyOrNull(orderInfoItems.getRouterButton())) {
            goodsHolder.routerButton.setVisibility(View.VISIBLE);
            goodsHolder.routerButton.setText(orderInfoItems.getRouterButton());
            goodsHolder.routerButton.setOnClickListener(view -> {
                onRouterButtonClick(orderInfoItems, view);
            });
        }

        // 订单商品项item点击
        goodsHolder.contentLayout.setOnClickListener(view -> {
            onGoodsItemClick(orderInfoItems, view);
        });

    }

    /**
     * 设置套餐
     */
    private void setPackageProduct(@NonNull GoodsViewHolder goodsHolder, OrderInfoItems orderInfoItems) {

        // Package data is optional; without it the container stays empty and hidden.
        final OrderPackageItems orderPackageItems = orderInfoItems.getPackageItems();

        // Cleared and hidden so a recycled holder keeps no stale package rows.
        goodsHolder.packageContainer.removeAllViews();
        goodsHolder.packageContainer.setVisibility(View.GONE);

        if (orderPackageItems != null) {
            //商品，服务
            List<OrderPackageProduct> products = orderPackageItems.getProducts();
            if (products != null && !products.isEmpty()) {
                int size = products.size();
                for (int i = 0; i < size; i++) {
                    OrderPackageProduct product = products.get(i);
                    if (product != null) {
                        // Only the first product gets the product label (type 0) and only the
                        // first service the service label (type 1); the rest pass -1, so two
                        // products and one service give 0, -1, 1.
                        int type = i == 0 ? i : -1;
                        View productView = createPackageItemView(product.getProductName(), product.getProductNumber(), type);
                        if (productView != null)
                            goodsHolder.packageContainer.addView(productView);
                    }
                }
            }

            List<OrderPackageProduct> services = orderPackageItems.getServices();
            if (services != null && !services.isEmpty()) {
                int size = services.size();
                for (int i = 0; i < size; i++) {
                    OrderPackageProduct product = services.get(i);
                    if (product != null) {
                        int type = i == 0 ? 1 : -1;
                        View productView = createPackageItemView(product.getProductName(), product.getProductNumber(), type);
                        if (productView != null)
                            goodsHolder.packageContainer.addView(productView);
                    }
                }
            }
            // Shown whenever package data exists, even when both lists are null or empty.
            goodsHolder.packageContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call inflates a new view and rebinds the shared productHolder to it, so the holder
     * stays valid only until the next call.
     */
    private View createPackageItemView(String itemName, int itemNumber, int type) {
        String productType = "";
        explainView = View.inflate(context,
                R.layout.order_confirm_explain_item, null);

        if (productHolder == null) productHolder = new ProductItemViewHolder();
        productHolder.bind(explainView);
        productHolder.container.setPadding(0, DensityUtil2.dp2px(4.0F),
                0, DensityUtil2.dp2px(5.0F));

        // From setPackageProduct only 0, 1 and -1 reach here; -1 leaves productType empty and
        // falls through to the placeholder label drawn in white.
        if (type == 0) productType = "[商品]";
        else if (type == 1) productType = "[服务]";
        else if (type == 2) productType = "[赠品]";

        // type:0-商品，1-服务，2-赠品
        productHolder.typeText.setText(!isEmptyOrNull(productType) ? productType : "[类型]");
        productHolder.typeText.setTextColor(!isEmptyOrNull(productType)
                ? context.getResources().getColor(R.color.color999999) : context.getResources().getColor(com.dortemex.ui.R.color.white));
        //商品名称
        productHolder.nameText.setMaxLines(2);
        productHolder.nameText.setText(itemName);

        // Fee, secondary and mark views are always hidden for package items.
        productHolder.feeView.setVisibility(View.GONE);//保指费不显示
        productHolder.secondaryView.setVisibility(View.GONE);
        productHolder.countText.setText("x" + itemNumber);
        // A number of -1 hides the count; any other value, 0 included, is shown as "x" plus the
        // number.
        productHolder.countText.setVisibility(itemNumber == -1 ? View.GONE : View.VISIBLE);
        productHolder.markView.setVisibility(View.GONE);
        return explainView;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders are matched by class rather than by the position's view type.
        if (holder instanceof TitleViewHolder)
            bindTitleHolder((TitleViewHolder) holder, position);
        if (holder instanceof GoodsViewHolder)
            bindGoodsHolder((GoodsViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each of the two types inflates its own layout without attaching it to the parent; any
        // other type returns null.
        switch (viewType) {
            case TYPE_TITLE:
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.explain_item_goodsinfo_title, parent, false));
            case TYPE_GOODS:
                return new GoodsViewHolder(LayoutInflater.from(context).inflate(R.layout.explain_item_goodsinfo_layout, parent, false));
        }
        return null;
    }

    /**
     * Null arrays and null entries are skipped; every other view is set to GONE.
     */
    private void hideViews(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 改变子项展开状态
     */
    private void setExtendInfoOpen(int orderListId, boolean openExtInfo) {
        // Only the first matching order line is changed, but notifyDataSetChanged redraws the
        // whole list.
        if (orderItems != null && !orderItems.isEmpty()) {
            int itemSize = orderItems.size();

            for (int i = 0; i < itemSize; i++) {
                if (String.valueOf(orderListId).equals(orderItems.get(i).getOrderListId())) {
                    orderItems.get(i).setOpenExtendInfo(openExtInfo);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The span lookup is installed only for grid layouts; other layout managers are left as
        // they are.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // One span only when the view type is 0 and the product type is at least 1;
                    // rows of type 1 and 2 always take two spans.
                    if (getItemViewType(position) == 0
                            && orderItems.get(position).getProductType() >= 1) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Returns the backing list itself, so changes made by the caller reach the adapter without a
     * notify; it is null before the first addItems call.
     */
    public List<OrderInfoItems> getItems() {
        return orderItems;
    }

}
