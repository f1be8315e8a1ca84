/*
 * Shows an order's products in a RecyclerView as two row kinds, title rows and product rows,
 * chosen per position from each item's title flag and title name. Callers fill the adapter's own
 * item list with addItems (which does not notify, so the caller must refresh afterwards) or empty
 * it with clearItems, and can replace one row's services with updateServices. Binding a product
 * row fills in the image, price, quantity, extended services or vehicle info parsed from JSON,
 * flagship store, tire insurance, price protection and action buttons. Expand toggles go through
 * setExtendOpen, which flips the item's flag and rebinds all rows; other clicks go to an
 * ExplainItemsListener, a web page, the flagship store screen or a routed path.
 */
package cn.DorteMex.Activity.OrderInfoAction.adapter;

import outline.generated.support.util.ApiHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipStoreHomeActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderFlagshipStore;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderInfoItems;
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderListExtendServices;
import cn.DorteMex.Activity.OrderInfoAction.util.ExplainNonStandard;
import cn.DorteMex.Activity.OrderInfoAction.util.ExplainRecordTask;
import cn.DorteMex.Activity.OrderInfoAction.util.ExplainUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.IgetIntent;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订单商品信息列表适配器
 */

public class OrderInfoExplainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Two prefixes: index 0 goes in front of the formatted price and index 1 in front of the
     * quantity in every product row.
     */
    private String[] priceSymbols = new String[]{"", ""};
    /**
     * View type for product rows, returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int itemType = 2; //布局类型
    /**
     * View type for title rows; the value 0 is also returned by getItemViewType, but only for a
     * null or empty list, and no holder is created for it.
     */
    private static final int titleType = 1; //标题类型
    private Context context;
    /**
     * Holds the last view inflated by createServiceView and is overwritten on every call.
     */
    private View extendView;
    private String orderId;
    /**
     * Null until the first addItems; addAll copies the element references into this adapter's own
     * list, so setServices and setOpenExtendInfo change objects the caller also holds.
     */
    private List<OrderInfoItems> items;
    private ExplainItemsListener itemsListener;
    /**
     * Read only when binding title rows whose product type is 1.
     */
    private boolean showInstall;//是否显示安装图标
    /**
     * A single holder shared by every inflated extension view; each bindViews call points it at
     * the newest view, so its fields refer only to the view bound last.
     */
    private OrderExtendInfoHolder extendInfoHolder;
    private ExplainNonStandard explainNonStandard;

    /**
     * With a null context the constructor stores nothing, so orderId, context and
     * explainNonStandard all stay unset.
     */
    public OrderInfoExplainAdapter(Context context, String orderId) {
        if (context == null) {
            return;
        }
        this.orderId = orderId;
        this.context = context;
        this.explainNonStandard = new ExplainNonStandard();
    }

    /**
     * Builds the intent for AutomotiveProductsWebViewUI through ApiHelper with the given url and
     * starts it; does nothing without a context.
     */
    private void openWebPage(String url) {
        if (context == null)
            return;
        Intent in = ApiHelper.createIntent(context, AutomotiveProductsWebViewUI.class, "", url);
        context.startActivity(in);
    }

    public List<OrderInfoItems> getItems() {
        return items;
    }

    public void setShowInstall(boolean showInstall) {
        this.showInstall = showInstall;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is shown before the first addItems.
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 matches neither titleType nor itemType.
        if (null == items || items.isEmpty()) {
            return 0;
        }
        OrderInfoItems info = items.get(position);
        // A row is a title only when it is flagged as a title and has a non-empty title name; a
        // flagged title with an empty name is laid out as a product row.
        return (info.isItemTitle() && !MyCenterUtil.isEmpty(info.getTitleName())) ? titleType
                : itemType;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // The span lookup is only installed for GridLayoutManager; other layout managers are left
        // as they are.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Only rows of view type 0 with a product type of at least 1 take one
                            // span; every title row (type 1) and product row (type 2) takes two.
                            if (getItemViewType(position) == 0 && items.get(position).getProductType() >= 1) {
                                return 1;
                            }
                            return 2;
                        }
                    });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class created in onCreateViewHolder for the row's view type.
        if (holder instanceof OrderExplainTitleHolder) {
            bindTitleHolder((OrderExplainTitleHolder) holder, position);
        }
        if (holder instanceof OrderExplainViewHolder) {
            bindItemHolder((OrderExplainViewHolder) holder, position);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case titleType:
                return new OrderExplainTitleHolder(
                        LayoutInflater.from(context).inflate(R.layout.explain_item_goodsinfo_title, parent, false));
            case itemType:
                return new OrderExplainViewHolder(
                        LayoutInflater.from(context).inflate(R.layout.explain_item_goodsinfo_layout, parent, false));
        }
        // Any other view type, including 0, gets no holder.
        return null;
    }

    public void setItemsListener(ExplainItemsListener itemsListener) {
        this.itemsListener = itemsListener;
    }

    /**
     * Appends to the existing list instead of replacing it and does not notify, so new rows appear
     * only after the caller notifies the adapter; a null argument is ignored.
     */
    public void addItems(List<OrderInfoItems> items) {
        if (null == items) {
            return;
        }
        if (null == this.items) {
            this.items = new ArrayList<>(0);
        }
        this.items.addAll(items);
    }

    /**
     * Keeps the same list instance and notifies even when the list was never created.
     */
    public void clearItems() {
        if (null != items) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 更新指定订单项的扩展服务
     *
     * @param orderListId 订单项id
     * @param services    服务对象
     */
    public void updateServices(int orderListId, List<OrderListExtendServices> services) {
        // Ids of zero or below never match and are ignored.
        if (orderListId <= 0) {
            return;
        }
        if (null == items || items.isEmpty()) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            OrderInfoItems item = items.get(i);
            if (item == null) {
                continue;
            }
            // Only the first item with a matching id is updated, and nothing is notified, so the
            // new services show only after that row is rebound.
            if (orderListId == item.getOrderListId()) {
                items.get(i).setServices(services);
                break;
            }
        }
    }

    private void bindTitleHolder(@NonNull OrderExplainTitleHolder holder, int position) {
        OrderInfoItems info = items.get(position);
        // Hidden first and shown again only when the item is flagged as a title.
        holder.titleLayout.setVisibility(View.GONE);

        if (info.isItemTitle()) {
            int productType = info.getProductType();
            holder.installIcon.setBackgroundResource(R.drawable.install_ico);
            // Shown only for product type 1 with showInstall set; for example, type 2 or
            // showInstall false gives GONE.
            holder.installIcon.setVisibility((productType == 1 && showInstall) ? View.VISIBLE : View.GONE);
            holder.titleText.setText(info.getTitleName());
            holder.titleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void bindItemHolder(@NonNull OrderExplainViewHolder holder, int position) {
        OrderInfoItems item = items.get(position);
        int productType = item.getProductType();
        double price;
        int productNumber;
        String serviceName = "";
        String productCodeRouter;
        int orderListId = item.getOrderListId();
        // A missing image url becomes empty, which selects the placeholder branch below.
        String imgUrl = MyCenterUtil.isEmpty(item.getProductImage()) ? "" : item.getProductImage();
        if (!MyCenterUtil.isEmpty(imgUrl)) {
            // goods_lack is passed as the placeholder shown while the image loads.
            ImageLoaderUtil.with(context).displayImage(R.drawable.goods_lack, imgUrl, holder.productImage);
        } else {
            holder.productImage.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_lack));
        }
        String productName = item.getProductName();
        holder.productName.setText(productName);
        holder.productName.setHint("");

        // The parsed price is kept because the tire insurance section below hides the price text
        // when it is exactly zero.
        price = StringUtil.toDouble(item.getPrice());
        String priceS = priceSymbols[0] + StringUtil.formatPrice(price);
        holder.productPrice.setText(priceS);
        productNumber = item.getProductNumber();
        String number = priceSymbols[1] + productNumber;
        holder.productNumber.setText(number);
        // A quantity of 0 hides the count entirely instead of showing zero.
        holder.productNumber.setVisibility(productNumber == 0 ? View.GONE : View.VISIBLE);

        boolean tempProduct = item.isTempProduct();
        holder.tempProductTag.setVisibility(tempProduct ? View.VISIBLE : View.GONE);
        if (tempProduct) {
            // A temporary product shows the goods_external resource in the image view, after the
            // normal image load has already been started.
            ImageLoaderUtil.with(context).displayResource(R.drawable.goods_external, holder.productImage);
        }
        String refueling = item.getRefueling();//加注量
        if (!MyCenterUtil.isEmpty(refueling)) {
            StringBuilder builder = ApiHelper.newBuilder("");
            // The refueling value is prefixed with explainNonStandard.indentText and reformatted
            // by ExplainUtil.formatSpacedCode.
            builder.append(explainNonStandard.indentText).append(ExplainUtil.formatSpacedCode(refueling));
            holder.refuelingText.setText(builder.toString());
        }
        holder.refuelingText.setVisibility(MyCenterUtil.isEmpty(refueling) ? View.GONE : View.VISIBLE);//加注量
        boolean openExtendInfo = item.isOpenExtendInfo();

        List<OrderListExtendServices> services = item.getServices();
        // The container is emptied and the section hidden on every bind, so a recycled holder does
        // not keep service views from an earlier row.
        holder.extendContainer.removeAllViews();
        holder.extendLayout.setVisibility(View.GONE);
        // Services take precedence: the vehicle info branch below runs only for product type 1
        // with no services and a non-empty ExtCol.
        if (productType == 1 && services != null && !services.isEmpty()) {
            int size = services.size();
            for (int i = 0; i < size; i++) {
                OrderListExtendServices extendServices = services.get(i);
                if (extendServices == null) {
                    continue;
                }
                //服务收起时只展示第一项
                if (!openExtendInfo) {
                    // Collapsed rows add only the first non-null service and stop with a down
                    // arrow; for example, three services give one view when closed and three views
                    // with an up arrow when open.
                    holder.extendContainer.addView(createServiceView(extendServices));
                    serviceName = "";
                    holder.expandText.setText(serviceName);
                    ApiHelper.setIconFont(context, R.string.icon_font_down_arrow, holder.expandArrow);
                    break;
                }
                holder.extendContainer.addView(createServiceView(extendServices));
                serviceName = "";
                holder.expandText.setText(serviceName);
                ApiHelper.setIconFont(context, R.string.icon_font_up_arrow, holder.expandArrow);
            }
            // The toggle depends on the list size, null entries included; for example, a list
            // holding a null and one service shows the toggle though only one view is added.
            holder.expandLayout.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
            holder.expandLayout.setOnClickListener(v -> {
                // openExtendInfo is captured at bind time, so each click writes its opposite into
                // the item and setExtendOpen rebinds all rows to show the new state.
                setExtendOpen(orderListId, !openExtendInfo);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.extendLayout.setVisibility(View.VISIBLE);
        } else if (productType == 1 && !MyCenterUtil.isEmpty(item.getExtCol())) {
            //显示车辆信息
            String temp = MyCenterUtil.safeText(item.getExtCol());
            // Vehicle info reuses the layout that createServiceView inflates.
            View v = View.inflate(context, R.layout.explain_item_extend_parent, null);
            if (extendInfoHolder == null) {
                extendInfoHolder = new OrderExtendInfoHolder();
            }
            extendInfoHolder.bindViews(v);
            try {
                // A JSON error, including a missing key read with getString, jumps to the catch;
                // the view is added only at the end of the try, so on failure the extension
                // section stays hidden.
                JSONObject jsonObject = new JSONObject(temp);
                if (jsonObject.has("")) {
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString(""));
                    StringBuilder sbfw = new StringBuilder();
                    // Vehicle, the displacement key and SalesName are read with getString, which
                    // throws when a key is absent, so all three must be present; the year is
                    // optional because it is checked with has first.
                    sbfw.append(MyCenterUtil.safeText(jsonObject1.getString("Vehicle")));
                    sbfw.append(MyCenterUtil.safeText(jsonObject1.getString(explainNonStandard.paiLiangKey)));
                    if (jsonObject1.has(explainNonStandard.nianKey)) {
                        String nian = MyCenterUtil.safeText(jsonObject1.getString(explainNonStandard.nianKey));
                        // A year of "0" is left out; any other year is padded with a space on each
                        // side.
                        if (!"0".equals(nian)) {
                            sbfw.append(" " + nian + " ");
                        }
                    }

                    sbfw.append(MyCenterUtil.safeText(jsonObject1.getString("SalesName")));
                    if (!MyCenterUtil.isEmpty(sbfw.toString())) {
                        extendInfoHolder.carInfoText.setText(sbfw.toString());
                    }
                    // The vehicle line is hidden when the joined text comes out empty.
                    extendInfoHolder.carInfoLayout.setVisibility(!MyCenterUtil.isEmpty(sbfw.toString()) ? View.VISIBLE : View.GONE);
                } else {
                    extendInfoHolder.carInfoLayout.setVisibility(View.GONE);
                }
                // optString returns an empty string for a missing key instead of throwing, so a
                // missing install shop only hides its line.
                String installShop = MyCenterUtil.safeText(jsonObject.optString("InstallShop"));
                if (jsonObject.has("InstallShop") && !MyCenterUtil.isEmpty(installShop)) {
                    extendInfoHolder.installShopText.setText(installShop);
                    extendInfoHolder.installShopLayout.setVisibility(View.VISIBLE);
                } else {
                    extendInfoHolder.installShopLayout.setVisibility(View.GONE);
                }
                //服务名称
                serviceName = item.getServiceName();
                // Here the service name comes from the item itself, not from an extended service
                // entry.
                if (!MyCenterUtil.isEmpty(serviceName)) {
                    extendInfoHolder.serviceNameText.setText(serviceName);
                    extendInfoHolder.serviceNameLayout.setVisibility(View.VISIBLE);
                } else {
                    extendInfoHolder.serviceNameLayout.setVisibility(View.GONE);
                }
                holder.extendContainer.addView(v);
                // This branch adds a single view, so the expand toggle is always hidden.
                holder.expandLayout.setVisibility(View.GONE);
                holder.extendLayout.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        final OrderFlagshipStore flagshipStore = item.getFlagshipStore();
        // Reset on every bind so a recycled holder neither shows nor keeps the click action of an
        // earlier row's store.
        holder.flagshipStoreLayout.setVisibility(View.GONE);
        holder.flagshipStoreLayout.setOnClickListener(null);
        // Both a brand and a store name are required; the brand is what the store screen receives.
        if (null != flagshipStore && !StringUtil.isNullOrEmpty(flagshipStore.getBrand())
                && !StringUtil.isNullOrEmpty(flagshipStore.getFlagshipStoreName())) {
            holder.flagshipStoreName.setText(ApiHelper.newBuilder("").append(flagshipStore.getFlagshipStoreName()).toString());
            holder.flagshipStoreLayout.setOnClickListener(v -> {
                // Reports the module click through ExplainRecordTask before opening
                // FlagshipStoreHomeActivity with the brand as an extra.
                ExplainRecordTask.reportFlagshopModule(orderId, flagshipStore.getFlagshipStoreId(), flagshipStore.getFlagshipStoreName());
                Intent intent = new Intent(context, FlagshipStoreHomeActivity.class);
                intent.putExtra("brand", flagshipStore.getBrand());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.flagshipStoreLayout.setVisibility(View.VISIBLE);
        }
        final boolean tireInsurance = item.isTireInsurance();//是否有轮胎险
        boolean buttonInsurance = item.isButtonInsurance();//是否展示轮胎险按钮
        // Cleared first; a new listener is set only for tire insurance rows.
        holder.insuranceButton.setOnClickListener(null);
        if (tireInsurance) {
            // With tire insurance, a zero price hides both the price text and the quantity instead
            // of showing a zero amount.
            if (price == 0.00d) {
                holder.productPrice.setText("");
                holder.productNumber.setVisibility(View.GONE);
            }
            int tireInsuranceStatus = item.getTireInsuranceStatus();
            String tireInsuranceStatusName = MyCenterUtil.safeText(item.getTireInsuranceStatusName());
            // Statuses 1 and 2 get the yellow background and 3 the grey one; any other status
            // keeps whatever background the view already has.
            if (tireInsuranceStatus == 1 || tireInsuranceStatus == 2) {
                holder.insuranceStatus.setBackgroundResource(R.drawable.shape_searchac_action_yellow);
            } else if (tireInsuranceStatus == 3) {
                holder.insuranceStatus.setBackgroundResource(R.drawable.shape_searchac_action_grey);
            }
            holder.insuranceStatus.setText(tireInsuranceStatusName);
            holder.insuranceStatus.setVisibility(!MyCenterUtil.isEmpty(tireInsuranceStatusName) ? View.VISIBLE : View.GONE);
            // The buy button is hidden for statuses 1 to 3; for any other status it follows the
            // item's buttonInsurance flag.
            if (tireInsuranceStatus == 1 || tireInsuranceStatus == 2 || tireInsuranceStatus == 3) {
                holder.insuranceButton.setVisibility(View.GONE);
            } else {
                holder.insuranceButton.setVisibility(buttonInsurance ? View.VISIBLE : View.GONE);
            }
            holder.insuranceExpireLayout.setOnClickListener(null);

            String tireInsuranceEndDate = item.getTireInsuranceEndDate();//轮胎险失效时间
            // The expiry line and its click, which opens a static information page, apply only to
            // status 2 with an end date.
            if (tireInsuranceStatus == 2 && !MyCenterUtil.isEmpty(tireInsuranceEndDate)) {
                ApiHelper.setWrappedText("", tireInsuranceEndDate, "", holder.insuranceExpireText);
                holder.insuranceExpireLayout.setOnClickListener(v -> {
                    openWebPage("https://res.shop.example/StaticPage/luntaiXian/index.html");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
            holder.insuranceExpireLayout.setVisibility((tireInsuranceStatus == 2 && !MyCenterUtil.isEmpty(tireInsuranceEndDate)) ? View.VISIBLE : View.GONE);
            // The button opens the insurance web page with this adapter's orderId appended to the
            // query string.
            holder.insuranceButton.setOnClickListener(v -> {
                StringBuilder builder = ApiHelper.newBuilder("http://wx.shop.example/Order/LunTaiXian?version=1&orderID=");
                builder.append(orderId);
                openWebPage(builder.toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            String tireInsuranceCompany = item.getTireInsuranceCompany();//轮胎险保险公司名称
            // The company line is set visible only when a name is present.
            if (!MyCenterUtil.isEmpty(tireInsuranceCompany)) {
                holder.insuranceCompany.setText(tireInsuranceCompany);
                holder.insuranceCompany.setVisibility(View.VISIBLE);
            }
        } else {
            // Rows without tire insurance hide the status, company, button and expiry views
            // together.
            hideViews(holder.insuranceStatus, holder.insuranceCompany, holder.insuranceButton, holder.insuranceExpireLayout);
        }

        final boolean priceProtection = item.isPriceProtection();//是否有价格保护
        holder.priceProtectionTag.setVisibility(priceProtection ? View.VISIBLE : View.GONE);
        holder.priceProtectionTime.setVisibility(View.GONE);
        final String priceInsureStartTime = StringUtil.nullToEmpty(item.getPriceInsureStartTime());
        final String priceInsureEndTime = StringUtil.nullToEmpty(item.getPriceInsureEndTime());
        // The protection time is shown only when both start and end times are present, although
        // only the end time is displayed.
        if (priceProtection && !StringUtil.isNullOrEmpty(priceInsureStartTime) && !StringUtil.isNullOrEmpty(priceInsureEndTime)) {
            ApiHelper.setPrefixedText("", priceInsureEndTime, holder.priceProtectionTime);
            holder.priceProtectionTime.setVisibility(View.VISIBLE);
        }

        productCodeRouter = item.getProductCodeRouter(); //产品码
        // The product code button is visible only when the item has a router path.
        holder.productCodeButton.setVisibility(!MyCenterUtil.isEmpty(productCodeRouter) ? View.VISIBLE : View.GONE);
        // The show event fires on every bind of such a row, so each full rebind, for example after
        // setExtendOpen, reports it again.
        if (null != itemsListener && !MyCenterUtil.isEmpty(productCodeRouter)) {
            itemsListener.showElement("showElement", explainNonStandard.zpsyButtonEvent);
        }
        // The click checks the listener and path again and only then forwards the item and path,
        // followed by the click event.
        holder.productCodeButton.setOnClickListener(v -> {
            if (null != itemsListener && !MyCenterUtil.isEmpty(productCodeRouter)) {
                itemsListener.onOpenClick(item, productCodeRouter);
                itemsListener.clickElement("clickElement", explainNonStandard.zpsyButtonEvent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        final String serviceFlowRouter = item.getServiceFlowRouter(); //施工流程
        String serviceIdType = item.getServiceIdType();    //服务类型
        // Visibility of the service type button depends only on serviceIdType; its click always
        // routes to serviceFlowRouter through routeTo.
        if (StringUtil.isNullOrEmpty(serviceIdType)) {
            holder.serviceTypeButton.setVisibility(View.GONE);
        } else if (!"".equals(serviceIdType) && !"".equals(serviceIdType)) {
            holder.serviceTypeButton.setVisibility(View.GONE);
        } else {
            holder.serviceTypeButton.setVisibility(View.VISIBLE);
        }
        holder.serviceTypeButton.setOnClickListener(v -> {
            routeTo(context, null, serviceFlowRouter);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The flow button needs an empty service type and a non-empty flow router.
        holder.serviceFlowButton.setVisibility(MyCenterUtil.isEmpty(serviceIdType) && !MyCenterUtil.isEmpty(serviceFlowRouter) ? View.VISIBLE : View.GONE);
        if (null != itemsListener && !MyCenterUtil.isEmpty(serviceFlowRouter)) {
            itemsListener.showElement("showElement", explainNonStandard.sglcButtonEvent);
        }
        holder.serviceFlowButton.setOnClickListener(v -> {
            if (null != itemsListener && !MyCenterUtil.isEmpty(serviceFlowRouter)) {
                itemsListener.onOpenClick(item, serviceFlowRouter);
                itemsListener.clickElement("clickElement", explainNonStandard.sglcButtonEvent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A click anywhere on the row passes the product id and the item's router to the listener.
        holder.itemLayout.setOnClickListener(v -> {
            if (null != itemsListener) {
                itemsListener.onItemClick(item.getProductId(), item.getRouter());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Inflates a new view for each service and points the shared holder at it; an exception is
     * only printed, and the partly filled view is still returned.
     */
    private View createServiceView(OrderListExtendServices extendServices) {
        extendView = View.inflate(context, R.layout.explain_item_extend_parent, null);
        if (extendInfoHolder == null) {
            extendInfoHolder = new OrderExtendInfoHolder();
        }
        extendInfoHolder.bindViews(extendView);
        int pkId = extendServices.getPkId();
        try {
            String serviceName = extendServices.getName();
            if (!MyCenterUtil.isEmpty(serviceName)) {
                extendInfoHolder.serviceNameText.setText(serviceName);
                extendInfoHolder.serviceNameLayout.setVisibility(View.VISIBLE);
                extendInfoHolder.detailButton.setOnClickListener(v -> {
                    // The detail click reaches the listener only with a positive pkId and a
                    // listener set at click time.
                    if (null != itemsListener && pkId > 0) {
                        itemsListener.onChildServices(pkId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // The detail button is made visible only when the service has a name; otherwise it
                // keeps its state from the inflated layout.
                extendInfoHolder.detailButton.setVisibility(View.VISIBLE);
            } else {
                extendInfoHolder.serviceNameLayout.setVisibility(View.GONE);
            }
            //安装门店
            String extendShopName = StringUtil.nullToEmpty(extendServices.getInstallShopName());
            // The shop name is normalised to empty first, so a null name hides the install shop
            // line.
            if (!StringUtil.isNullOrEmpty(extendShopName)) {
                extendInfoHolder.installShopText.setText(extendShopName);
                extendInfoHolder.installShopLayout.setVisibility(View.VISIBLE);
            } else {
                extendInfoHolder.installShopLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return extendView;
    }

    /**
     * Only the first item with the given id changes; the full notifyDataSetChanged is needed
     * because bindItemHolder reads the open flag only while binding.
     */
    private void setExtendOpen(int orderListId, boolean open) {
        //更新对应订单项的展开状态
        if (null == items || items.isEmpty()) {
            return;
        }
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (orderListId == items.get(i).getOrderListId()) {
                items.get(i).setOpenExtendInfo(open);
                break;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the list's clicks and tracking; the adapter calls showElement while binding
     * and calls clickElement right after onOpenClick.
     */
    public interface ExplainItemsListener {
        /**
         * 具体项目的按钮点击动作回调
         *
         * @param item      订单项目数据
         * @param paramUrl: 对应的跳转链接
         */
        void onOpenClick(OrderInfoItems item,
                         String paramUrl);

        /**
         * 点击跳转商品页面
         *
         * @param productId
         * @param routerUrl
         */
        void onItemClick(String productId, String routerUrl);

        /**
         * 打开子服务查看详情
         *
         * @param pkId 扩展服务id
         */
        void onChildServices(int pkId);

        /**
         * Called during binding with an event name from ExplainNonStandard, once per bind of a row
         * that has the matching button.
         */
        void showElement(String trackKey, String content);

        void clickElement(String trackKey, String content);
    }

    /**
     * Null views in the arguments are skipped, and an empty argument list does nothing.
     */
    private void hideViews(View... views) {
        if (null != views && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    private void routeTo(Context context, Bundle bundle, String fullPath) {
        // Routing is skipped for an empty path or when StringUtil.isRapidRepeat reports a repeated
        // tap; the bundle passed in from this adapter is always null.
        if (!MyCenterUtil.isEmpty(fullPath) && !StringUtil.isRapidRepeat()) {
            RouterUtil.openWithIntent(context, RouterUtil.buildUriString(bundle, fullPath), (IgetIntent) null);
        }
    }
}
