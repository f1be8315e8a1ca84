/*
 * Shows maintenance packages on the order confirmation screen in a RecyclerView, building each row
 * by hand from inflated child views. Collapsed, the list shows only the first package; expanded,
 * it shows all of them. Each bind sets the package title in bindPackageName, then bindPackageItems
 * fills the row's goods container with one goods line. In display mode 3 it also adds tagged
 * explain lines for integration items, gifts and install services, all made by createItemView
 * through one shared ItemViews holder. An explain line whose name and note are both non-empty
 * shows a tire icon; a tap on it is debounced, then sends that name and note to the registered
 * OnProductActionListener.
 */
package cn.DorteMex.Activity.OrderSubmit.product.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmInstallProduct;
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages;
import cn.DorteMex.android.R;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceSimplifyGoodsAdapter extends RecyclerView.Adapter<MaintenanceSimplifyGoodsAdapter.PackageViewHolder> {

    public MaintenanceSimplifyGoodsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only the value 3 is tested. It hides the package count and adds the integration, gift and
     * service lines; any other value shows just the goods line. The setter does not notify, so the
     * caller must refresh after changing it.
     */
    private int displayMode;

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * May be null; dispatchProductClick then drops the tap.
     */
    public OnProductActionListener listener;

    public void setListener(OnProductActionListener listener) {
        this.listener = listener;
    }

    /**
     * goodsViewType builds the image, price and count line; explainViewType builds the tagged text
     * line. getItemViewType also reports the explain value.
     */
    private final int goodsViewType = 0;
    private final int explainViewType = 1;

    /**
     * Stays null until addPackages first gets a non-empty list; every reader treats null and empty
     * alike.
     */
    public List<ConfirmOrderPackages> packages;
    public Context context;

    @Override
    public int getItemCount() {
        // With 4 packages, collapsed gives 1 and expanded gives 4, so collapsed only
        // packages.get(0) is ever bound.
        if (packages != null && !packages.isEmpty()) {
            if (expanded) {
                return packages.size();
            }
            return 1;
        }

        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores the type, so both states inflate the same layout. The
        // differing value only puts collapsed and expanded holders into separate recycle pools.
        if (packages != null && !packages.isEmpty() && !expanded) {
            return explainViewType;
        }
        return super.getItemViewType(position);
    }

    /**
     * Appends, keeping duplicates, and ignores null or empty input. It does not notify, so the
     * caller must refresh the list.
     */
    public void addPackages(List<ConfirmOrderPackages> products) {
        if (products != null && !products.isEmpty()) {
            if (packages == null)
                packages = new ArrayList<>();
            packages.addAll(products);
        }
    }

    public void clear() {
        if (packages != null && !packages.isEmpty()) {
            packages.clear();
        }
        // Notifies even when nothing was removed; the list object itself is kept for later
        // appends.
        notifyDataSetChanged();
    }

    /**
     * setExpanded does not notify; the caller must refresh so getItemCount and getItemViewType are
     * asked again.
     */
    public boolean expanded;

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean getExpanded() {
        return expanded;
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        // position is always below packages.size() because getItemCount never reports more items
        // than the list holds.
        bindPackageName(holder, this.packages.get(position));
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.order_confirm_maintenance_goods_item, parent, false));
    }


    /**
     * 设置包名并绑定套餐项
     */
    private void bindPackageName(@NonNull PackageViewHolder holder, ConfirmOrderPackages confirmOrderPackages) {
        String packageName = confirmOrderPackages.getPackageName();
        //标题右边距8dp
        holder.titleView.setText(packageName);
        // Fresh params on every bind replace whatever the layout gave the title, so a recycled
        // holder always ends up with the same wrap-content size and margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, DensityUtil.dp2px(context, 8F), 0);
        holder.titleView.setLayoutParams(layoutParams);
        bindPackageItems(holder, confirmOrderPackages);
    }

    /**
     * Guards run in order: a null view, StringUtils' fast-click debounce, then the id check.
     * bindClickListeners accepts any views, but only the tire icon dispatches.
     */
    private void handleTireIconClick(View v, String productName, String note) {
        if (v == null) {
            return;
        }
        if (StringUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.order_confirm_merge_product_tire_ico) {
            dispatchProductClick(productName,note);
        }
    }

    private void dispatchProductClick(String productName, String note) {
        if (listener == null)return;
        listener.onProductAction(productName,note);
    }

    public interface OnProductActionListener {
        void onProductAction(String productName, String note);
    }


    /**
     * Captures the name and note when the line is built. Each icon therefore reports its own
     * line's values even though ItemViews is rebound for every later line.
     */
    class OrderProductClickListener implements View.OnClickListener {

        private final String firstValue;
        private final String secondValue;

        public OrderProductClickListener(String firstValue, String secondValue) {
            this.firstValue = firstValue;
            this.secondValue = secondValue;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // The tap is handled first, then passed to the Sensors click tracker.
            handleTireIconClick(v, firstValue, secondValue);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }

    /**
     * One listener instance is shared by all given views. Nothing is attached when either string
     * is empty, so the icon then stays without a click handler.
     */
    private void bindClickListeners(String firstValue, String secondValue, View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        if (StringUtils.isEmpty(firstValue) || StringUtils.isEmpty(secondValue)) {
            return;
        }
        OrderProductClickListener listener = new OrderProductClickListener(firstValue, secondValue);

        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    @SuppressLint("SetTextI18n")
    private View createItemView(int itemViewType, String productName, String imageUrl, String productId, double price, double marketingPrice, int quantity, int tagType, String gfitProductName, String gfitProductNote, boolean isGift) {
        // Created once and rebound on every call; its fields only point into the view inflated
        // last.
        if (itemViews == null)
            itemViews = new ItemViews();
        StringUtils.nullToEmpty(productId);
        View view = null;
        if (itemViewType == goodsViewType) {
            view = View.inflate(this.context, R.layout.order_confirm_goods_item, null);
            itemViews.bindViews(view);
            // The marketing price stands in when price is not positive. For price 0 and
            // marketingPrice 99, the line shows ¥ with 99 formatted, struck through in gray99. For
            // price 59 it shows 59 unstruck in gray33.
            String productPrice = "¥" + StringUtils.formatPrice(price > 0 ? price : marketingPrice);
            String goodsQty = "x" + quantity;
            itemViews.productTitle.setText(productName);
            itemViews.productTitle.setPadding(0, 0, 0, 0);
            ImageLoader.with(this.context).loadImage(R.drawable.goods_lack, StringUtils.nullToEmpty(imageUrl), itemViews.productImage);
            itemViews.productPrice.setText(productPrice);
            itemViews.productQuantity.setText(goodsQty);
            // -1 means "no count": bindPackageItems passes it for counts of 0 or less, and for
            // every goods line in mode 3.
            itemViews.productQuantity.setVisibility(quantity == -1 ? View.GONE : View.VISIBLE);
            itemViews.productPrice.setPaintFlags(price > 0 ? itemViews.productPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : itemViews.productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            itemViews.productPrice.setTextColor(this.context.getResources().getColor(price > 0 ? cn.dortemex.kf.R.color.gray33 : cn.dortemex.kf.R.color.gray99));
            itemViews.productQuantity.setTextColor(this.context.getResources().getColor(price > 0 ? cn.dortemex.kf.R.color.gray33 : cn.dortemex.kf.R.color.gray99));
            if (itemViews.contentParent != null)
                itemViews.contentParent.setPadding(0, 0, 0, DensityUtil.dp2px(this.context, 8F));
            if (itemViews.divider != null)
                itemViews.divider.setPadding(0, 0, 0, 0);
        } else if (itemViewType == explainViewType) {
            view = View.inflate(this.context, R.layout.maintenance_order_confirm_explain_item, null);
            itemViews.bindViews(view);
            //0 商品、1 服务、2 赠品
            String tagTypeText = "";
            // tagType -1 and 22 match none of these, so they get no label.
            if (tagType == 0) tagTypeText = "[商品]";
            else if (tagType == 1) tagTypeText = "[服务]";
            else if (tagType == 2) tagTypeText = "[赠品]";

            // Unlabeled lines still get placeholder text, but in a transparent colour, so the tag
            // keeps its width without being visible.
            itemViews.tagText.setText(!StringUtils.isEmpty(tagTypeText) ? tagTypeText : "[类型]");
            itemViews.tagText.setTextColor(context.getResources().getColor(!StringUtils.isEmpty(tagTypeText) ? cn.dortemex.kf.R.color.color999999 : cn.dortemex.kf.R.color.transparent));

            itemViews.nameText.setText(productName);

            if (productName.contains("免费常规检测服务")) {
                //“免费常规检测服务”展示金额，价格为0时划线
                itemViews.priceText.setText(StringUtils.formatPriceText(price > 0 ? price : marketingPrice));
                itemViews.priceText.setPaintFlags(price > 0 ? itemViews.priceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG : itemViews
                        .priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // Forcing isGift makes the price and its label visible below, even on a service or
                // integration line.
                isGift = true;
            }

            // This runs after the name check, so for any gift tag with a positive marketing price
            // it overwrites the text and always strikes it. For example, price 0 with
            // marketingPrice 30 shows 30 struck through.
            if ((tagType == 2 || tagType == 22) && marketingPrice > 0) {
                //展示金额，有划线
                itemViews.priceText.setText(StringUtils.formatPriceText(marketingPrice));
                itemViews.priceText.setPaintFlags(itemViews
                        .priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // The price is shown only for gifts or for the name match above; other explain lines
            // hide it.
            itemViews.priceText.setVisibility(isGift ? View.VISIBLE : View.GONE);
            itemViews.priceLabel.setVisibility(isGift ? View.VISIBLE : View.GONE);
            itemViews.quantityText.setText("x" + quantity);
            itemViews.quantityText.setVisibility(quantity == -1 ? View.GONE : View.VISIBLE);
            // Both strings are needed. bindPackageItems passes them only for gifts and services;
            // integration items get empty strings, so they never show the icon.
            if (!StringUtils.isEmpty(gfitProductName) && !StringUtils.isEmpty(gfitProductNote))
                itemViews.tireIcon.setVisibility(View.VISIBLE);
            else
                itemViews.tireIcon.setVisibility(View.GONE);
            itemViews.contentLayout.setPadding(0, 0, 0, DensityUtil.dp2px(this.context, 7F));
            // A click handler is attached only while the icon is visible.
            if (itemViews.contentLayout != null && itemViews.tireIcon.getVisibility() == View.VISIBLE) {
                bindClickListeners(gfitProductName, gfitProductNote, itemViews.tireIcon);
            }
        }
        return view;
    }

    private ItemViews itemViews;

    /**
     * 绑定套餐项
     */
    private void bindPackageItems(@NonNull PackageViewHolder holder, ConfirmOrderPackages confirmOrderPackages) {
        // Clears both containers so a recycled holder does not pile up lines from its earlier
        // package; only goodsContainer is refilled below.
        holder.goodsContainer.removeAllViews();
        holder.mergeContainer.removeAllViews();
        String productName = confirmOrderPackages.getName();
        String productId = confirmOrderPackages.getPid();
        String imageUrl = confirmOrderPackages.getImageUrl();
        int quantity = confirmOrderPackages.getCount();
        double marketingPrice = confirmOrderPackages.getMarketingPrice();
        double productPrice = confirmOrderPackages.getPrice();

        // The goods line always comes first. Its tagType and empty gift fields are not read on the
        // goods branch.
        View itemView = createItemView(goodsViewType, productName, imageUrl, productId, productPrice, marketingPrice, displayMode == 3 || quantity <= 0 ? -1 : quantity, -1, "", "", false);
        holder.goodsContainer.addView(itemView);
        // Mode 3 appends its lines in a fixed order: integration items, then gifts, then services.
        if (displayMode == 3) {
            List<ConfirmInstallProduct> itemsList = confirmOrderPackages.getIntegrationItemsList();
            if (itemsList != null && !itemsList.isEmpty()) {
                for (int i = 0, size = itemsList.size(); i < size; i++) {
                    ConfirmInstallProduct productItem = itemsList.get(i);
                    // A skipped null entry still uses up its index. If entry 0 is null, no
                    // integration line gets the label.
                    if (productItem == null) continue;
                    // 第一个标记为商品(0)，其他-1
                    int tagType = (i == 0) ? i : -1;
                    View productView = createItemView(explainViewType, productItem.getProductName(), productItem.getImageUrl(), productItem.getProductId(), productItem.getPrice(), productItem.getMarketingPrice(), productItem.getCount() > 0 ? productItem.getCount() : -1, tagType, "", "", false);
                    if (productView != null) {
                        holder.goodsContainer.addView(productView);
                    }
                }
            }

            List<ConfirmInstallProduct> gifts = confirmOrderPackages.getPackageGifts();
            if (gifts != null && !gifts.isEmpty()) {
                for (int i = 0, size = gifts.size(); i < size; i++) {
                    ConfirmInstallProduct gift = gifts.get(i);
                    if (gift == null) continue;
                    // 第一个标记为赠品(2)，其他22
                    int tagType = (i == 0) ? 2 : 22;
                    String gfitProductName = gift.getProductName();
                    String gfitProductNote = gift.getRemark();
                    // isGift true keeps the price visible on every gift line.
                    View giftView = createItemView(explainViewType, gift.getProductName(), gift.getImageUrl(), gift.getProductId(), gift.getPrice(), gift.getMarketingPrice(), gift.getCount() > 0 ? gift.getCount() : -1, tagType, gfitProductName, gfitProductNote, true);
                    if (giftView != null) {
                        holder.goodsContainer.addView(giftView);
                    }
                }
            }

            List<ConfirmInstallProduct> installServices = confirmOrderPackages.getIntegrationInstallServices();
            if (installServices != null && !installServices.isEmpty()) {
                for (int i = 0, size = installServices.size(); i < size; i++) {
                    ConfirmInstallProduct service = installServices.get(i);
                    if (service == null) continue;
                    // 第一个标记为服务(1)，其他-1
                    int tagType = (i == 0) ? 1 : -1;
                    String gfitProductName = service.getProductName();
                    String gfitProductNote = service.getRemark();
                    // Services pass isGift false, so the price stays hidden unless the name
                    // matches. Name and remark are passed so a service can show the tire icon.
                    View serviceView = createItemView(explainViewType, service.getProductName(), service.getImageUrl(), service.getProductId(), service.getPrice(), service.getMarketingPrice(), service.getCount() > 0 ? service.getCount() : -1, tagType, gfitProductName, gfitProductNote, false);
                    if (serviceView != null) {
                        holder.goodsContainer.addView(serviceView);
                    }
                }
            }
        }
    }


    /**
     * Looks the row's views up once, when the holder is created, so each bind reuses them.
     */
    public static class PackageViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView freightIcon;
        public LinearLayout goodsContainer;
        public LinearLayout mergeContainer;

        public PackageViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsContainer = itemView.findViewById(R.id.order_confirm_item_goods_parent);
            titleView = itemView.findViewById(R.id.order_confirm_item_product_title);
            freightIcon = itemView.findViewById(R.id.order_confirm_item_product_freight);
            mergeContainer = itemView.findViewById(R.id.order_confirm_merge_product_module_parent);
        }
    }

    /**
     * Views of the row createItemView inflated last: a goods row (order_confirm_goods_item) or an
     * explain row (maintenance_order_confirm_explain_item). bindViews looks every view up in the
     * given row, so the views of the other kind are null.
     */
    static class ItemViews {
        // 商品
        TextView productTitle;
        ImageView productImage;
        TextView productPrice;
        TextView productQuantity;
        View contentParent;
        View divider;
        // 服务、赠品说明
        TextView tagText;
        TextView nameText;
        TextView priceText;
        View priceLabel;
        TextView quantityText;
        View tireIcon;
        View contentLayout;

        /**
         * Each call overwrites all thirteen fields, so the references to the previous line's views
         * are lost.
         */
        void bindViews(View view) {
            productTitle = view.findViewById(R.id.order_confirm_merge_product_name);
            productImage = view.findViewById(R.id.order_confirm_merge_product_imageView);
            productPrice = view.findViewById(R.id.order_confirm_merge_product);
            productQuantity = view.findViewById(R.id.order_confirm_merge_product_count);
            contentParent = view.findViewById(R.id.order_confirm_merge_wrap);
            divider = view.findViewById(R.id.order_confirm_goods_item);
            tagText = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_title);
            nameText = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_name);
            priceText = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_prices);
            priceLabel = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_standard);
            quantityText = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_count);
            tireIcon = view.findViewById(R.id.order_confirm_merge_product_tire_ico);
            contentLayout = view.findViewById(R.id.order_confirm_merge_product_tire_gifts_parent);
        }
    }
}
