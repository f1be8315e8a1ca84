/*
 * Shows the goods of an order confirmation list: each FirmOrderDataItem shown (only the first
 * unless showAll is set) becomes one RecyclerView row whose title is the package name and whose
 * two containers are refilled on every bind with child views built from its products, services and
 * gifts. bindProducts decides for each child which layout it gets and which container it goes in,
 * and createItemView inflates and fills it, choosing between two non-product layouts by
 * maintenanceMode. Gift product names collapse to one line and expand on tap; the expanded flag is
 * stored on the matching NewOrderProduct so it survives a rebind. Click keys bound on service rows
 * reach OnProductClickListener through OrderProductClickListener, onItemClick and notifyClick. Set
 * items, priceMode, maintenanceMode and showAll before binding, since every bind reads them.
 */
package cn.DorteMex.Activity.OrderSubmit.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.OrderSubmit.bean.FirmOrderDataItem;
import cn.DorteMex.Activity.OrderSubmit.bean.NewInstallService;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProduct;
import cn.DorteMex.Activity.OrderSubmit.bean.NewOrderProductGifts;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceGoodsItemAdapter extends RecyclerView.Adapter<MaintenanceGoodsItemAdapter.GoodsViewHolder> {

    /**
     * Row kind for product rows in createItemView; typeOther (1) covers service and gift rows and
     * is also the view type reported while the list is collapsed.
     */
    private final int typeProduct = 0;
    private final int typeOther = 1;
    /**
     * Last view inflated by createItemView; it is reassigned on every call and returned at its
     * end, so it only has meaning inside that call.
     */
    private View currentView;
    /**
     * When false, getItemCount shows at most one row, the first item, however many items are held.
     */
    public boolean showAll;
    /**
     * Selects the maintenance explain layout instead of order_optionals_head_layout for
     * non-product rows, and adds title margins in bindItem.
     */
    public boolean maintenanceMode;
    public List<FirmOrderDataItem> items;
    public Context context;
    /**
     * Value 3 makes products and services show getPrice; any other value shows getOriginalPrice.
     * Gifts always use getPrice.
     */
    public int priceMode;
    public OnProductClickListener listener;

    public MaintenanceGoodsItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * 产品点击事件
     */
    public interface OnProductClickListener {
        /**
         * 产品点击事件
         */
        void onProductClick(String clickKey, String clickValue);
    }

    /**
     * Row views: the title shows the package name, while productContainer and moduleContainer
     * receive the child views built by bindProducts.
     */
    public class GoodsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout productContainer;
        public TextView titleView;
        public ImageView freightView;
        public LinearLayout moduleContainer;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            productContainer = itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_item_goods_parent);
            titleView = itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_item_product_title);
            freightView = itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_item_product_freight);
            moduleContainer = itemView.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_module_parent);
        }
    }

    @NonNull
    @Override
    public MaintenanceGoodsItemAdapter.GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView
        // attaches it itself; viewType is not read, so every row has this layout.
        View itemView = LayoutInflater.from(context).inflate(cn.DorteMex.android.R.layout.order_confirm_maintenance_goods_item, parent, false);
        return new MaintenanceGoodsItemAdapter.GoodsViewHolder(itemView);
    }

    public void setMaintenanceMode(boolean maintenanceMode) {
        this.maintenanceMode = maintenanceMode;
    }

    /**
     * Applies an expanded or collapsed state: only a collapsed gift (isGift true, isLayout false)
     * is limited to one line, every other case gets unlimited lines. The arrow points up only for
     * an expanded gift, e.g. isGift true and isLayout true give Integer.MAX_VALUE lines and the up
     * arrow.
     */
    private static void applyMaxLines(TextView productNameTextView, boolean isLayout, boolean isGift, IconFontTextView textView) {
        int maxLines = Integer.MAX_VALUE;
        if ((!isLayout) || !isGift) {
            if (isGift) {
                maxLines = 1;
            }
        }
        productNameTextView.setMaxLines(maxLines);
        textView.setText((isGift && isLayout) ?
                R.string.icon_font_up_arrow : R.string.icon_font_down_arrow);
    }

    /**
     * 点击展开、收起事件
     */
    @SensorsDataInstrumented
    private void onExpandClick(boolean isGift, ItemViewHolder viewHolder, String productId, View view) {
        // Only gift rows toggle; the click on other rows is still tracked below.
        if (isGift) {
            toggleExpand(viewHolder.productName, viewHolder.expandArrow, productId, isGift);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 更新产品数据
     */
    private void bindItem(@NonNull GoodsViewHolder holder, FirmOrderDataItem data) {
        String packageName = data.getPackageName();
        holder.titleView.setText(packageName);
        if (maintenanceMode) {
            // The margins, 8dp above and below, are written into the title's existing layout
            // params object.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
            params.setMargins(0, DensityUtil.dp2px(context, 8f), 0, DensityUtil.dp2px(context, 8f));
        }
        // Children are rebuilt from the three lists on each bind, since holders are recycled
        // between items.
        bindProducts(holder, data.getProducts(), data.getInstallServices(), data.getGifts());
    }

    /**
     * 处理TextView截断展示的逻辑
     */
    private void setupTextOverflow(TextView textView, IconFontTextView arrowTextView, String text, boolean isGift) {
        // Runs only for gifts; the check waits for the first global layout because the view has no
        // width before it is measured.
        if (isGift && textView != null) {
            textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the measurement runs once per call, not on every later
                    // layout pass.
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Paint paint = textView.getPaint();
                    paint.setTextSize(textView.getTextSize());
                    textView.setText(text);
                    // Compares the one-line text width with the view width; e.g. text measuring
                    // 320px in a 280px view shows the arrow, text of 240px hides it.
                    boolean isOverflow = (int) paint.measureText(text) > textView.getWidth();
                    if (isOverflow) {
                        arrowTextView.setVisibility(View.VISIBLE);
                    } else {
                        arrowTextView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 点击处理
     */
    private void onItemClick(View v, String clickKey, String clickValue) {
        if (null == v) return;
        // Drops the click when StringUtils.isFastClick returns true.
        if (StringUtils.isFastClick()) return;
        int id = v.getId();
        // Only the service item parent and the maintenance edit icon forward the click; these are
        // the two views bindClickListeners is given.
        if (id == cn.DorteMex.android.R.id.order_confirm_merge_product_item_parent
                || id == cn.DorteMex.android.R.id.order_confirm_merge_product_tire_ico) {
            notifyClick(clickKey, clickValue);
        }
    }

    private void notifyClick(String clickKey, String clickValue) {
        if (listener == null) {
            return;
        }
        listener.onProductClick(clickKey, clickValue);
    }

    // 绑定点击事件
    private void bindClickListeners(String clickKey, String clickValue, View... views) {
        // No listener is set when no views are given or either string is empty, so such rows stay
        // without a click handler; one listener instance is shared by all the given views.
        if ((views != null && views.length > 0)
                && !StringUtils.isEmpty(clickKey) && !StringUtils.isEmpty(clickValue)) {
            OrderProductClickListener clickListener = new OrderProductClickListener(clickKey, clickValue);
            for (View view : views) {
                view.setOnClickListener(clickListener);
            }
        }
    }

    /**
     * Builds one child row. type picks the layout: typeProduct uses the goods item, typeOther uses
     * order_optionals_head_layout or, in maintenanceMode, the explain item; any other type returns
     * null, which callers skip. Views are looked up through a fresh ItemViewHolder.
     */
    private View createItemView(int type, String title, String imageUrl, String productId, String productType, double price, double maintPrice, int count, int productSource,
                                String modelCode, String sizeSpec, boolean isCheckLayout) {
        ItemViewHolder viewHolder = new ItemViewHolder();
        if (type == typeProduct) {
            // 产品
            currentView = View.inflate(context, cn.DorteMex.android.R.layout.order_confirm_goods_item, null);
        } else if (type == typeOther && !maintenanceMode) {
            // 核爆
            currentView = View.inflate(context, cn.DorteMex.android.R.layout.order_optionals_head_layout, null);
        } else if(type == typeOther && maintenanceMode) {
            currentView = View.inflate(context, cn.DorteMex.android.R.layout.maintenance_order_confirm_explain_item, null);
        } else {
            return null;
        }
        viewHolder.bind(currentView);
        // The shown price falls back to maintPrice when price is 0 or less; e.g. price 0 and
        // maintPrice 199 give "¥" plus the formatted 199, which is struck through further down.
        double priceTemp = 0;
        if (price > 0) {
            priceTemp = price;
        } else {
            priceTemp = maintPrice;
        }
        // 售价
        String nowPrice = "¥" + StringUtils.formatPrice(priceTemp);
        // 数量
        String num = "x" + count;
        if (type == typeProduct) {
            // 普通产品
            boolean isGift = !StringUtils.isEmpty(productType) && productType.equals("gift");
            // A collapsed gift gets one line, an expanded gift and every non-gift get unlimited
            // lines, matching applyMaxLines.
            viewHolder.productName.setMaxLines(isCheckLayout && isGift ? Integer.MAX_VALUE : (isGift ? 1 : Integer.MAX_VALUE));
            viewHolder.expandArrow.setText(isGift && isCheckLayout ? R.string.icon_font_up_arrow : R.string.icon_font_down_arrow);
            if (isGift)  {
                viewHolder.expandArrow.setVisibility(View.VISIBLE);
            } else {
                viewHolder.expandArrow.setVisibility(View.GONE);
            }
            viewHolder.productName.setText(title);
            // 不展示点击icon
            viewHolder.expandArrow.setVisibility(View.GONE);
            // The arrow was hidden just above whatever isGift is; for a gift this check shows it
            // again after layout when the name is wider than the view.
            setupTextOverflow(viewHolder.productName, viewHolder.expandArrow, title, isGift);
            // The lambda captures isGift and productId, so a tap toggles the stored flag of the
            // product with this id in items, or only this view when no product has that id.
            viewHolder.productNameParent.setOnClickListener(v -> onExpandClick(isGift, viewHolder, productId, v));
            // 设置图片
            ImageLoader.with(context).loadImage(cn.DorteMex.android.R.drawable.goods_lack, StringUtils.nullToEmpty(imageUrl), viewHolder.productImage);
            // Rows whose title contains this text show price itself without the maintPrice
            // fallback, so with price 0 the maintPrice is not shown.
            if (StringUtils.nullToEmpty(title).contains("免费常规检测服务")) {
                nowPrice = "¥" + StringUtils.formatPrice(price);
            }

            viewHolder.productPrice.setText(nowPrice);
            viewHolder.productCount.setText(num);
            // Price 0 or less strikes the price through and greys price and count with gray99; a
            // positive price clears the strike flag and uses gray33. The flag is cleared or added
            // bitwise so other paint flags are kept.
            viewHolder.productPrice.setPaintFlags(price > 0 ? (viewHolder.productPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) : (viewHolder.productPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.productPrice.setTextColor(context.getResources().getColor(price > 0 ? R.color.gray33 : R.color.gray99));
            viewHolder.productCount.setTextColor(context.getResources().getColor(price > 0 ? R.color.gray33 : R.color.gray99));
            if (maintenanceMode) {
                viewHolder.dividerView.setPadding(0, 0, 0, 0);
            }
            // The wrap view, when the layout has it, gets 8dp bottom padding in every mode.
            if (viewHolder.spaceView != null) {
                viewHolder.spaceView.setPadding(0 , 0, 0, DensityUtil.dp2px(context, 8));
            }
            if (viewHolder.dividerView != null) {
                viewHolder.dividerView.setPadding(0, 0,0,0);
            }
        } else if (type == typeOther && !maintenanceMode) {
            // 核爆产品
            viewHolder.serviceEditIcon.setVisibility((!StringUtils.isEmpty(modelCode) && !StringUtils.isEmpty(sizeSpec) && productSource == 1) ? View.VISIBLE : View.GONE);
            // Source 1 is labeled as a service and 2 as a gift; other sources hide the label. The
            // edit icon above shows only for source 1 with both modelCode and sizeSpec set.
            viewHolder.serviceType.setText(productSource == 1 ? "服务" : (productSource == 2 ? "赠品" : ""));
            viewHolder.serviceType.setVisibility((productSource == 1 || productSource == 2) ? View.VISIBLE : View.GONE);
            viewHolder.serviceName.setText(title);
            TextColorHelper.setTextColor(context, R.color.gray99, viewHolder.serviceName);
            TextColorHelper.setTextColor(context, R.color.gray99, viewHolder.serviceType);
            viewHolder.servicePrice.setText(nowPrice);
            viewHolder.serviceCount.setText(num);
            viewHolder.servicePrice.setPaintFlags(price > 0 ? (viewHolder.servicePrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) : (viewHolder.servicePrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            viewHolder.servicePrice.setTextColor(context.getResources().getColor(price > 0 ? R.color.gray33 : R.color.gray99));
            viewHolder.serviceCount.setTextColor(context.getResources().getColor(price > 0 ? R.color.gray33 : R.color.gray99));
            viewHolder.serviceItem.setVisibility(View.VISIBLE);

            // Only rows whose edit icon is visible get a click listener on the whole item, with
            // modelCode as key and sizeSpec as value.
            if (viewHolder.serviceEditIcon.getVisibility() == View.VISIBLE) {
                // 服务项目点击
                bindClickListeners(modelCode, sizeSpec, viewHolder.serviceItem);
            }
        } else if (type == typeOther && maintenanceMode) {
            // 新中台服务
            // Section Type
            String tempStr = "";
            // Sources 0, 1 and 2 map to a bracketed label; any other source shows a placeholder in
            // transparent text, so it keeps its space but is not seen.
            if (productSource == 0) {
                tempStr = "[商品]";
            } else if (productSource == 1) {
                tempStr = "[服务]";
            } else if (productSource == 2) {
                tempStr = "[赠品]";
            }
            viewHolder.sectionType.setText(StringUtils.isEmpty(tempStr) ? "[类型]" : tempStr);
            viewHolder.sectionType.setTextColor(StringUtils.isEmpty(tempStr) ? context.getResources().getColor(R.color.transparent) : context.getResources().getColor(R.color.color999999));
            // 标题
            viewHolder.sectionTitle.setText(title);
            // 价格
            viewHolder.sectionPrice.setText(StringUtils.formatPrice(price > 0 ? price : maintPrice));
            // Same strike rule as product rows: struck through when price is 0 or less.
            viewHolder.sectionPrice.setPaintFlags(price > 0 ? (viewHolder.sectionPrice.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) : (viewHolder.sectionPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG));
            //赠品的优惠价格
            if ((productSource == 2 || productSource == 22) && maintPrice > 0) {
                // For a gift (source 2 or 22) with a positive maintPrice, maintPrice replaces the
                // text set above and is always struck through, even when price is positive; e.g.
                // price 10 and maintPrice 30 show 30 struck.
                viewHolder.sectionPrice.setText(StringUtils.formatPrice(maintPrice));
                // 赠品加删除线
                viewHolder.sectionPrice.setPaintFlags(viewHolder.sectionPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // 数量
            viewHolder.sectionCount.setText("x" + count);
            // Count -1 hides the quantity.
            viewHolder.sectionCount.setVisibility((count == -1) ? View.GONE : View.VISIBLE);
            // 是否显示编辑按钮
            boolean editBtnShow = false;
            // Unlike the other layout, the edit button depends only on both strings being
            // non-empty, not on productSource.
            if ((!StringUtils.isEmpty(modelCode) && !StringUtils.isEmpty(sizeSpec))) {
                editBtnShow = true;
            }
            viewHolder.editButton.setVisibility(editBtnShow ? View.VISIBLE : View.GONE);
            //设置item的paddingbottom
            int paddingBottom = DensityUtil.dp2px(context, editBtnShow ? 7f : 7f);
            viewHolder.contentLayout.setPadding(0, 0, 0, paddingBottom);
            if (viewHolder.editButton.getVisibility() == View.VISIBLE) {
                // 服务项目点击
                bindClickListeners(modelCode, sizeSpec, viewHolder.editButton);
            }
        }

        return currentView;
    }

    /**
     * Fills both containers in three passes. mType starts as typeProduct and turns typeOther after
     * the first non-empty list, so products always get product rows in productContainer, services
     * and gifts that follow a non-empty list use the other layout in productContainer, and
     * services or gifts that come first use product rows in moduleContainer.
     */
    private void bindProducts(@NonNull GoodsViewHolder holder, List<NewOrderProduct> products, List<NewInstallService> services, List<NewOrderProductGifts> gifts) {
        // 清空原数据重新填充
        holder.productContainer.removeAllViews();
        holder.moduleContainer.removeAllViews();
        int mType = typeProduct;
        if (products != null && !products.isEmpty()) {
            // 普通商品
            int size = products.size();
            for (int i = 0; i < size; i++) {
                NewOrderProduct product = products.get(i);
                if (null == product)
                    continue;
                String productType = product.getProductType();
                boolean productCheckLayout = product.isCheckLayout();
                // Title prefers the short title; the -1 source is ignored by product rows; the
                // stored checkLayout flag restores an expanded gift.
                View itemView = createItemView(typeProduct,
                        StringUtils.isEmpty(product.getShortTitle()) ? product.getDisplayName() : product.getShortTitle(),
                        product.getImageUrl(), product.getProductId(),
                        productType, StringUtils.toDouble(priceMode == 3 ? product.getPrice() : product.getOriginalPrice()),
                        StringUtils.toDouble(product.getMarketingPrice()),
                        product.getCount(), -1, "", "", productCheckLayout);
                if (itemView != null) {
                    holder.productContainer.addView(itemView);
                }
            }
            // Set whenever the list is non-empty, even if every entry was null.
            mType = typeOther;
        }

        if (services != null && !services.isEmpty()) {
            // 服务
            int size = services.size();
            for (int i = 0; i < size; i++) {
                NewInstallService service = services.get(i);
                if (null == service)
                    continue;
                // Title falls back from short title to display name to name.
                String serviceTitle = !StringUtils.isEmpty(service.getShortTitle()) ? service.getShortTitle() : (
                        !StringUtils.isEmpty(service.getDisplayName()) ? service.getDisplayName() : service.getName());
                String modelCode = service.getDescription();
                String productType = service.getProductType();
                // The title is passed as modelCode and the description as sizeSpec, so a click on
                // this row reports the title as clickKey and the description as clickValue; after
                // products the row gets source 1, otherwise -1.
                View itemView = createItemView(mType, serviceTitle,
                        service.getImageUrl(), service.getProductId(), productType,
                        StringUtils.toDouble(priceMode == 3 ? service.getPrice() : service.getOriginalPrice()),
                        StringUtils.toDouble(service.getMarketingPrice()),
                        service.getCount(), mType == typeOther ? 1 : -1,
                        serviceTitle, modelCode, false);
                if (itemView != null) {
                    if (mType == typeOther) {
                        holder.productContainer.addView(itemView);
                    } else {
                        holder.moduleContainer.addView(itemView);
                    }
                }
            }
            if (mType == typeProduct) {
                mType = typeOther;
            }
        }
        // An empty gift list is skipped only by its zero size, and mType is not changed afterwards
        // since no list follows.
        if (gifts != null) {
            // 赠品
            int size = gifts.size();
            for (int i = 0; i < size; i++) {
                NewOrderProductGifts gift = gifts.get(i);
                if (null == gift)
                    continue;
                String productType = gift.getProductType();
                String title = StringUtils.isEmpty(gift.getShortTitle()) ? gift.getDisplayName() : gift.getShortTitle();
                // typeProduct only when neither products nor services were non-empty; then the
                // gift uses source -1 and goes to moduleContainer, otherwise source 2 and
                // productContainer. Example: one product and one gift give a typeOther row labeled
                // as a gift in productContainer.
                int itemType = ((mType == typeProduct) && (mType == typeProduct)) ? typeProduct : typeOther;
                View itemView = createItemView(itemType, title, gift.getImageUrl(), gift.getProductId(), productType,
                        StringUtils.toDouble(gift.getPrice()),
                        StringUtils.toDouble(gift.getMarketingPrice()),
                        gift.getCount(), (mType == typeProduct && mType == typeProduct) ? -1 : 2,
                        "", "", false);
                if (itemView != null) {
                    if (mType == typeProduct && mType == typeProduct) {
                        holder.moduleContainer.addView(itemView);
                    } else {
                        holder.productContainer.addView(itemView);
                    }
                }
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MaintenanceGoodsItemAdapter.GoodsViewHolder holder, int position) {
        // position stays below items.size() since getItemCount never exceeds it.
        bindItem(holder, items.get(position));
    }

    /**
     * 切换展开状态
     */
    public void toggleExpand(TextView productNameTextView, IconFontTextView textView, final String productId, boolean isGift) {
        // Flips the isCheckLayout flag of the first product with this id in each item, then
        // applies the new state to the given views after 10ms. An empty id returns without any
        // change.
        if (StringUtils.isEmpty(productId)) {
            return;
        }
        if (items == null || items.isEmpty()) {
            return;
        }
        int size = items.size();
        boolean found = false;
        for (int i = 0; i < size; i++) {
            FirmOrderDataItem item = items.get(i);
            if (null == item)
                continue;
            List<NewOrderProduct> products = item.getProducts();
            if (products == null || products.isEmpty()) {
                continue;
            }
            for (int j = 0; j < products.size(); j++) {
                if (!productId.equals(products.get(j).getProductId()))
                    continue;
                boolean isLayout = products.get(j).isCheckLayout();
                items.get(i).getProducts().get(j).setCheckLayout(!isLayout);
                found = true;
                // The new value is held in a local so the delayed lambda applies the flipped
                // state.
                boolean isLayout_new = items.get(i).getProducts().get(j).isCheckLayout();
                // 延时操作
                productNameTextView.postDelayed(() -> applyMaxLines(productNameTextView, isLayout_new, isGift, textView), 10);
                // Leaves only the inner loop; later items are still searched and flipped if they
                // hold the same id.
                break;
            }
        }
        // Rows built from services or gifts have no stored flag, so their state lives only in the
        // view and a rebind collapses them again.
        if (!found) {
            // 赠品或服务行没有产品数据，按当前展示状态切换
            boolean expand = productNameTextView.getMaxLines() == 1;
            productNameTextView.postDelayed(() -> applyMaxLines(productNameTextView, expand, isGift, textView), 10);
        }
    }

    public void setListener(OnProductClickListener listener) {
        this.listener = listener;
    }

    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    @Override
    public int getItemCount() {
        // Collapsed shows one row, e.g. 5 items give 1 row; showAll gives 5; null or empty gives
        // 0.
        return items != null && !items.isEmpty() ? (showAll ? items.size() : 1) : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is reported only while collapsed; otherwise the default 0.
        if (items != null && !items.isEmpty() && !showAll) {
            return typeOther;
        } else
            return super.getItemViewType(position);
    }

    /**
     * 添加新数据
     */
    public void addItems(List<FirmOrderDataItem> newItems) {
        // Adds without notifying the adapter, so the caller must call a notify method afterwards;
        // null or empty input changes nothing.
        if (newItems == null || newItems.isEmpty())
            return;
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(newItems);
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        if (items != null && !items.isEmpty()) {
            items.clear();
        }
        // Notifies even when nothing was cleared.
        this.notifyDataSetChanged();
    }

    /**
     * Carries the key and value bound by bindClickListeners to onItemClick, then tracks the click.
     */
    class OrderProductClickListener implements View.OnClickListener {

        private String clickKey;
        private String clickValue;

        public OrderProductClickListener(String clickKey, String clickValue) {
            this.clickKey = clickKey;
            this.clickValue = clickValue;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            onItemClick(v, clickKey, clickValue);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public boolean isShowAll() {
        return showAll;
    }

    /**
     * Views of one row made by createItemView. The row is a product (order_confirm_goods_item), a
     * service (order_optionals_head_layout) or a maintenance explain row
     * (maintenance_order_confirm_explain_item); bind looks every view up, so the views of the
     * other two kinds stay null.
     */
    static class ItemViewHolder {
        // 产品
        TextView productName;
        IconFontTextView expandArrow;
        View productNameParent;
        ImageView productImage;
        TextView productPrice;
        TextView productCount;
        View dividerView;
        View spaceView;
        // 核爆服务
        View serviceEditIcon;
        TextView serviceType;
        TextView serviceName;
        TextView servicePrice;
        TextView serviceCount;
        View serviceItem;
        // 新中台服务
        TextView sectionType;
        TextView sectionTitle;
        TextView sectionPrice;
        TextView sectionCount;
        View editButton;
        View contentLayout;

        /**
         * Looks up every view in one pass; findViewById returns null for ids not in the given
         * layout.
         */
        void bind(View view) {
            productName = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_name);
            expandArrow = view.findViewById(cn.DorteMex.android.R.id.font_icon_image);
            productNameParent = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_name_parent);
            productImage = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_imageView);
            productPrice = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product);
            productCount = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_count);
            dividerView = view.findViewById(cn.DorteMex.android.R.id.order_confirm_goods_item);
            spaceView = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_wrap);
            serviceEditIcon = view.findViewById(cn.DorteMex.android.R.id.order_detail_more_ico);
            serviceType = view.findViewById(cn.DorteMex.android.R.id.order_detail_product_type);
            serviceName = view.findViewById(cn.DorteMex.android.R.id.order_confirm_product_name);
            // Same id as productPrice, and serviceCount shares productCount's id, so each pair
            // refers to the same view in a layout that has it.
            servicePrice = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product);
            serviceCount = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_count);
            serviceItem = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_item_parent);
            sectionType = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_gifts_title);
            sectionTitle = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_gifts_name);
            sectionPrice = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_gifts_prices);
            sectionCount = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_gifts_count);
            editButton = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_ico);
            contentLayout = view.findViewById(cn.DorteMex.android.R.id.order_confirm_merge_product_tire_gifts_parent);
        }
    }
}
