/*
 * Feeds a RecyclerView with order cards, or with a single placeholder row when there are no orders
 * and the placeholder is enabled. getDataCount and getItemType decide which row type each position
 * gets. createItemViewHolder inflates the matching layout, and bindItem routes to bindEmptyHolder
 * or bindOrderHolder. bindOrderHolder fills each card from an OrdersModel and adds one row per
 * technician and per product through buildGoodsItem, which reuses a single GoodsViewHolder. Taps
 * go through the click methods into the OrderActionListener given to setListener, and every tap is
 * reported to the Sensors Data tracker.
 */
package cn.DorteMex.Activity.order.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateShopEmployee;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.view.adapter.BaseListAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseListAdapter<OrdersModel> {

    /**
     * View-type codes returned by getItemType and switched on in createItemViewHolder and
     * bindItem. The empty type appears only when the list holds no orders.
     */
    private static final int TYPE_ORDER = 2;
    private static final int TYPE_EMPTY = 1;
    /**
     * The Activity passed to the constructor, used to inflate layouts and load images.
     */
    private Context context;
    /**
     * Message for the placeholder row, set through setEmptyInfo and written each time that row is
     * bound.
     */
    private String emptyText;
    private int emptyLevel;
    /**
     * May be null, so every click handler checks it before forwarding.
     */
    private OrderActionListener listener;
    /**
     * When true and there are no orders, the list shows one placeholder row instead of nothing.
     */
    private boolean isShowEmpty;
    /**
     * Page mode given at construction. Values 0 and 1 change which parts of a card show and what
     * the goods rows describe; other values skip those branches.
     */
    private int mPageType;

    /**
     * The most recently inflated goods row and the one holder object rebound to every such row.
     * Each buildGoodsItem call overwrites both.
     */
    private View groupView;
    private GoodsViewHolder groupHolder;

    public OrderListAdapter(Activity context, int pageType, LoadMoreListener listener) {
        super(context, listener);
        this.mPageType = pageType;
        this.context = context;
    }

    /**
     * Stretches the placeholder to fill its parent, with a 20 dp top gap and centered content. The
     * button forwards to onEmptyButtonClick.
     */
    private void bindEmptyHolder(EmptyViewHolder holder) {
        holder.emptyContent.setText(emptyText);
        holder.emptyButton.setOnClickListener(v -> {
            onEmptyButtonClick(v);
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        holder.emptyParent.setLayoutParams(layoutParams);
        holder.emptyParent.setPadding(0, DensityUtil2.dpToPxSystem(20.0F), 0, 0);
        holder.emptyParent.setGravity(Gravity.CENTER);
    }

    /**
     * Fills one order card from the data at parentPosition. Holders are recycled, so most
     * visibilities are set on both branches. The technician and product containers are cleared
     * before rows are added, so rows from an earlier card do not pile up.
     */
    private void bindOrderHolder(OrderViewHolder holder, final int parentPosition) {
        OrdersModel ordersModel = data.get(parentPosition);
        // Hides the divider above the first card only.
        if (parentPosition == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        final int orderId = ordersModel.getOrderId();
        String orderNo = ordersModel.getOrderNo();
        holder.orderIdText.setText("订单编号：" + orderNo);
        final int shopCommentId = ordersModel.getShopCommentId();
        String shopImage = ordersModel.getShopImage();
        int installShopId = ordersModel.getInstallShopId();
        // Image priority is the external-product drawable for temp products, then the shop image
        // URL, then the missing-goods drawable when isNullOrEmpty is true for that URL.
        if (ordersModel.isTempProduct()) {
            GlideImageLoader.with(context).loadDrawable(R.drawable.goods_external, holder.productImage);
        } else if (!CarTextUtils.isNullOrEmpty(shopImage)) {
            GlideImageLoader.with(context).loadUrl(shopImage, holder.productImage);
        } else {
            StringUtils.setImageResource(context, R.drawable.goods_lack, holder.productImage);
        }

        final String shopName = ordersModel.getInstallShop();
        holder.titleText.setText(shopName);
        SimpleOrderListCollage collage = ordersModel.getCollage();
        // The collage block shows only when a collage exists with a non-empty group status, and it
        // displays that collage's display status.
        if (collage != null && !CarTextUtils.isNullOrEmpty(collage.getGroupStatus())) {
            holder.collageNameText.setText(collage.getShowGroupStatus());
            holder.collageLayout.setVisibility(View.VISIBLE);
        } else {
            holder.collageLayout.setVisibility(View.GONE);
        }

        // Status 1 shows the evaluate button and status 3 the follow-up button. Either one also
        // shows the bottom strip and the description. Any other value, such as 2, hides all of
        // these.
        final int shopCommentStatus = ordersModel.getShopCommentStatus();
        boolean isShowShopComment = (shopCommentStatus == 1 || shopCommentStatus == 3) ? true : false;
        holder.evaluateButton.setVisibility(shopCommentStatus == 1 ? View.VISIBLE : View.GONE);
        holder.addEvaluateButton.setVisibility(shopCommentStatus == 3 ? View.VISIBLE : View.GONE);
        holder.bottomScrollView.setVisibility(isShowShopComment ? View.VISIBLE : View.GONE);

        // Page type 0 ties the shop-comment block to the status above. Page type 1 shows it only
        // for a positive install shop id. Other page types leave its visibility as it was.
        if (mPageType == 0) {
            holder.groupLayout.setVisibility(isShowShopComment ? View.VISIBLE : View.GONE);

        } else if (mPageType == 1) {
            if (installShopId > 0) {
                holder.groupLayout.setVisibility(View.VISIBLE);
            } else {
                holder.groupLayout.setVisibility(View.GONE);
            }
        }

        String remarkStr = ordersModel.getRemark();
        String describeStr;
        // Status 1 shows the order remark and status 3 a fixed reply notice. Any other status gets
        // an empty string, which stays hidden because the description is visible only for 1 or 3.
        if (shopCommentStatus == 1) {
            describeStr = remarkStr;
        } else if (shopCommentStatus == 3) {
            describeStr = "门店回复了您的评价";
        } else {
            describeStr = "";
        }
        holder.describeText.setText(describeStr);
        holder.describeText.setVisibility(isShowShopComment ? View.VISIBLE : View.GONE);

        holder.evaluateButton.setOnClickListener(v -> onCommentClick(orderId, ordersModel, v));

        // Picks the first label when the order remark is non-empty, otherwise the second.
        if (!TextUtils.isEmpty(ordersModel.getRemark())) {
            holder.evaluateButton.setText("评价送积分");
        } else {
            holder.evaluateButton.setText("立即评价");
        }
        holder.addEvaluateButton.setOnClickListener(v -> onActionClick(orderId, ordersModel, shopName, shopImage, v));

        EvaluateShopEmployee shopEmployee = ordersModel.getShopEmployee();
        // Cleared first because a recycled holder may still carry rows from a previously bound
        // card.
        holder.masterLayout.removeAllViews();
        holder.masterLayout.setVisibility(shopEmployee != null ? View.VISIBLE : View.GONE);
        if (shopEmployee != null) {
            String employeeHead = shopEmployee.getUrl();
            String technicalName = StringUtils.newStringBuilder("技师：").append(shopEmployee.getEmployeeName()).toString();

            // The technician row passes -1 as product status, so buildGoodsItem falls back to the
            // shop status. It flags itself as a technician view to get the default head image,
            // uses the order id parsed from the employee record, and sends page type 0 and level
            // flag 1 to its click handlers.
            View techView = buildGoodsItem("技师数据", shopCommentStatus, -1, false, true, employeeHead,
                    technicalName, "", StringUtils.parseInt(shopEmployee.getOrderId()),
                    ordersModel.getInstallShopId(), shopCommentId, 0, 1, null, isShowShopComment);
            holder.masterLayout.addView(techView);
        }

        List<OrdersItemsModelBean> orderInfos = ordersModel.getItems();
        final int itemSize;
        // Cleared for the same recycling reason as the technician container.
        holder.childLayout.removeAllViews();
        if (orderInfos != null && !orderInfos.isEmpty()) {
            itemSize = orderInfos.size();
            for (int i = 0; i < itemSize; i++) {
                OrdersItemsModelBean itemsModelBean = orderInfos.get(i);
                String shopItemImage = itemsModelBean.getProductImage();
                String shopItemName = itemsModelBean.getProductName();
                String itemRemark = itemsModelBean.getRemark();
                int productCmtStatus = itemsModelBean.getProductCommentStatus();
                boolean isTempProduct = itemsModelBean.isTempProduct();
                // The first product row shows its separator line only when the shop-comment block
                // is shown; later rows always show it. For example, three items with status 2 give
                // lines on items 1 and 2 only.
                boolean isShowItemLine = isShowShopComment || i != 0;

                // Product rows pass their own comment status, page type 1, level flag 0 and the
                // item bean for the click handlers.
                View childView = buildGoodsItem("子级商品", shopCommentStatus, productCmtStatus, isTempProduct, false, shopItemImage,
                        shopItemName, itemRemark, ordersModel.getOrderId(), ordersModel.getInstallShopId(), itemsModelBean.getProductCommentId(),
                        1, 0, itemsModelBean, isShowItemLine);
                holder.childLayout.addView(childView);
            }
            holder.childLayout.setVisibility(View.VISIBLE);

        } else {

            holder.childLayout.setVisibility(View.GONE);
        }

        // Runs after the group, technician and product sections are decided. The card body is
        // hidden only when none of the three has anything to show.
        if (holder.groupLayout.getVisibility() == View.GONE && shopEmployee == null
                && (orderInfos == null || orderInfos.isEmpty())) {
            holder.parentLayout.setVisibility(View.GONE);
        } else {
            holder.parentLayout.setVisibility(View.VISIBLE);
        }
        // Tapping the shop-comment block submits using the order number as target.
        holder.groupLayout.setOnClickListener(v -> onShopCommentClick(ordersModel, orderId, shopCommentId, v));
    }

    /**
     * Inflates a fresh goods row with no parent and fills it for either the technician tag "技师数据"
     * or the product tag "子级商品". The shared groupHolder is rebound to each new view, so its fields
     * describe only the row being built. Click listeners capture the arguments, so reusing
     * groupHolder later does not change what an earlier row sends.
     */
    private View buildGoodsItem(String itemDataType, int shopCommentStatus, int productCommentStatus, boolean isTempProduct, boolean isTechView,
                                String itemImage, String itemTitle, String itemDescribe, int orderId, int installShopId,
                                int productCommentId, int pageType, int levelFlag, final OrdersItemsModelBean itemBean, boolean isShowLine) {
        groupView = View.inflate(context, R.layout.order_goods_item_layout, null);
        if (groupHolder == null) {
            groupHolder = new GoodsViewHolder();
        }
        groupHolder.bindViews(groupView);
        int commentStatus;
        // Product rows use their own status unless it is -1, while the technician row always uses
        // the shop status. For example, shop status 1 with product status 3 shows the follow-up
        // button on that product.
        if ("子级商品".equals(itemDataType) && productCommentStatus != -1) {
            commentStatus = productCommentStatus;
        } else {
            commentStatus = shopCommentStatus;
        }
        // Without an item bean, as for the technician row, the label is always the second one.
        if (itemBean != null && !TextUtils.isEmpty(itemBean.getRemark())) {
            groupHolder.evaluateButton.setText("评价送积分");
        } else {
            groupHolder.evaluateButton.setText("立即评价");
        }
        groupHolder.evaluateButton.setVisibility(commentStatus == 1 ? View.VISIBLE : View.GONE);
        groupHolder.addEvaluateButton.setVisibility(commentStatus == 3 ? View.VISIBLE : View.GONE);
        groupHolder.bottomParent.setVisibility((commentStatus == 1 || commentStatus == 3) ? View.VISIBLE : View.GONE);

        groupHolder.itemLine.setVisibility(isShowLine ? View.VISIBLE : View.GONE);

        // Image priority is the temp-product drawable, then the default head for a technician
        // without an image, then the URL, then the missing-goods drawable.
        if (isTempProduct) {
            GlideImageLoader.with(context).loadDrawable(R.drawable.goods_external, groupHolder.itemImage);
        } else if (isTechView && CarTextUtils.isNullOrEmpty(itemImage)) {
            GlideImageLoader.with(context).loadDrawable(R.drawable.technician_default_head_portrait, groupHolder.itemImage);
        } else if (!CarTextUtils.isNullOrEmpty(itemImage)) {
            GlideImageLoader.with(context).loadUrl(itemImage, groupHolder.itemImage);
        } else {
            StringUtils.setImageResource(context, R.drawable.goods_lack, groupHolder.itemImage);
        }

        final int _commentStatus = commentStatus;
        final int _pageType = pageType;
        groupHolder.evaluateButton.setOnClickListener(v -> onEvaluateClick(itemDataType, orderId, _pageType, installShopId, levelFlag, _commentStatus, itemBean, v));
        groupHolder.addEvaluateButton.setOnClickListener(v -> onSecondaryActionClick(itemDataType, orderId, _pageType, installShopId, levelFlag, _commentStatus, itemBean, v));

        groupHolder.titleView.setText(itemTitle);
        // Page type 0 shows the passed description. Page type 1 with an item bean shows counts, so
        // vote 4 and reply 2 become "4点赞  2回复". A technician row in page type 1 has no bean, so
        // its description keeps what the layout defines.
        if (mPageType == 0) {
            groupHolder.describeView.setText(itemDescribe);
            groupHolder.describeView.setVisibility(View.VISIBLE);
        } else if (mPageType == 1 && itemBean != null) {
            int answerCount = CarTextUtils.parseInt(itemBean.getReplyCount());
            int voteCount = CarTextUtils.parseInt(itemBean.getVoteCount());
            groupHolder.describeView.setText(voteCount + "点赞  " + answerCount + "回复");
            groupHolder.describeView.setVisibility(View.VISIBLE);
        }

        // Tapping the row body submits the comment view for this technician or product.
        groupHolder.groupParent.setOnClickListener(v -> onGoodsActionClick(itemDataType, itemBean, orderId,
                installShopId, _pageType, productCommentId, v));

        return groupView;
    }

    /**
     * Each handler below reports the click to the analytics helper whether or not the listener was
     * called.
     */
    @SensorsDataInstrumented
    private void onEmptyButtonClick(View v) {
        // Forwards the home action only when a listener is set.
        if (listener != null) {
            listener.onHomeClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Skips the call when no listener is set or isRapidRepeatClick returns true. Otherwise it
     * passes item type 0, a zero product id and the order's shop comment status.
     */
    @SensorsDataInstrumented
    private void onCommentClick(final int orderId, final OrdersModel ordersModel, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            listener.onShopCommentClick(orderId, 0, ordersModel.getInstallShopId(), 0, ordersModel.getShopCommentStatus());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Opens the follow-up action for the shop as a whole: item type 0, detail id 0, goods type 0,
     * shop name and image in the two string slots, and no item bean.
     */
    @SensorsDataInstrumented
    private void onActionClick(final int orderId, final OrdersModel ordersModel, final String shopName, final String shopImage, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            listener.onProductActionClick(orderId, 0, ordersModel.getInstallShopId(), 0, ordersModel.getShopCommentStatus(), 0, shopName, shopImage, null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Submits the order number as target, the order id as a string as group id, and the install
     * shop id in the third slot. It adds item type 1, the shop comment id, the page mode and the
     * tag "md".
     */
    @SensorsDataInstrumented
    private void onShopCommentClick(final OrdersModel ordersModel, final int orderId, final int shopCommentId, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            listener.onShopCommentSubmit(ordersModel.getOrderNo(), StringUtils.concatIntString(orderId, ""), ordersModel.getInstallShopId(), 1, shopCommentId, mPageType, "md");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Routes the evaluate tap by row tag. The technician row goes to onTechnicianEvaluate, and a
     * product row with a bean goes to onProductEvaluate with its product and order detail ids. Any
     * other tag, or a product without a bean, sends nothing.
     */
    @SensorsDataInstrumented
    private void onEvaluateClick(String itemDataType, final int orderId, final int pageType,
                                 final int installShopId, final int levelFlag, final int _commentStatus,
                                 final OrdersItemsModelBean itemBean, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            if ("技师数据".equals(itemDataType)) {
                listener.onTechnicianEvaluate(orderId, pageType, installShopId, levelFlag, _commentStatus);
            }
            if ("子级商品".equals(itemDataType) && itemBean != null) {
                listener.onProductEvaluate(orderId, pageType, installShopId, levelFlag,
                        _commentStatus, itemBean.getProductID(), itemBean.getOrderDetailID(), itemBean);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Routes technician taps like onEvaluateClick. A product row instead opens its follow-up
     * action with item type 3, its order detail id, the level flag, and its name and image.
     */
    @SensorsDataInstrumented
    private void onSecondaryActionClick(String itemDataType, final int orderId, final int pageType,
                                        final int installShopId, final int levelFlag, final int _commentStatus,
                                        final OrdersItemsModelBean itemBean, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            if ("技师数据".equals(itemDataType)) {
                listener.onTechnicianEvaluate(orderId, pageType, installShopId, levelFlag, _commentStatus);
            }
            if ("子级商品".equals(itemDataType) && itemBean != null) {
                listener.onProductActionClick(orderId, 3, installShopId, itemBean.getOrderDetailID(),
                        _commentStatus, levelFlag, itemBean.getProductName(), itemBean.getProductImage(), itemBean);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Tag is "md" for the technician, "cp" for a product with a bean, and empty otherwise. Item
     * type is 2 for any product row and the passed page type (0) for the technician. The order id,
     * as a string, fills both id slots.
     */
    @SensorsDataInstrumented
    private void onGoodsActionClick(String itemDataType, final OrdersItemsModelBean itemBean,
                                    final int orderId, final int installShopId,
                                    final int pageType, final int productCommentId, View v) {
        if (listener != null && !CarTextUtils.isRapidRepeatClick()) {
            String commentType;
            if ("技师数据".equals(itemDataType)) {
                commentType = "md";
            } else if ("子级商品".equals(itemDataType) && itemBean != null) {
                commentType = "cp";
            } else {
                commentType = "";
            }
            int itemType = "子级商品".equals(itemDataType) ? 2 : pageType;
            listener.onShopCommentSubmit(StringUtils.concatIntString(orderId, ""),
                    StringUtils.concatIntString(orderId, ""), installShopId, itemType,
                    productCommentId, mPageType, commentType);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * Dispatches on the same type getItemType reports. The instanceof checks skip binding if a
     * holder of the other kind arrives.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, List payloads) {
        int type = getItemType(position);
        switch (type) {
            case TYPE_EMPTY:
                if (holder instanceof EmptyViewHolder) {
                    bindEmptyHolder((EmptyViewHolder) holder);
                }
                break;
            case TYPE_ORDER:
                if (holder instanceof OrderViewHolder) {
                    bindOrderHolder((OrderViewHolder) holder, position);
                }
                break;
        }
    }

    /**
     * Inflates without attaching to parent, leaving that to RecyclerView. Any type other than the
     * two codes returns null.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder = null;
        switch (type) {
            case TYPE_EMPTY:
                View emptyView = LayoutInflater.from(context).inflate(R.layout.orderitem_null, parent, false);
                holder = new EmptyViewHolder(emptyView);
                break;
            case TYPE_ORDER:
                ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.orderitem, parent, false);
                holder = new OrderViewHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Appends the given orders; null input is ignored and the backing list is created on first
     * use. No change notification is sent here.
     */
    public void addOrders(List<OrdersModel> orders) {
        if (orders == null) return;
        if (data == null) {
            data = new ArrayList<>(0);
        }
        data.addAll(orders);
    }

    public int getPageType() {
        return mPageType;
    }

    /**
     * Counts only real orders, so it returns 0 while the placeholder row is showing.
     */
    public int getOrderCount() {
        return data == null || data.isEmpty() ? 0 : data.size();
    }

    /**
     * Returns the backing list itself, so changes to it alter the adapter's data.
     */
    public List<OrdersModel> getOrders() {
        return data;
    }

    /**
     * The text appears the next time the placeholder row is bound.
     */
    public void setEmptyInfo(String emptyText, int orderFlag) {
        this.emptyText = emptyText;
        this.emptyLevel = orderFlag;
    }

    /**
     * Takes effect the next time count and types are queried. With no orders, false gives an empty
     * list and true gives one placeholder row.
     */
    public void setShowEmpty(boolean mShowEmpty) {
        this.isShowEmpty = mShowEmpty;
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * With a GridLayoutManager, every position gets span size 2; other managers are left alone.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 2;
                }
            });
        }
    }

    /**
     * No orders with the placeholder on gives 1, and with it off gives 0. Five orders give 5
     * regardless of the flag.
     */
    @Override
    public int getDataCount() {
        return (data == null || data.isEmpty())
                ? (isShowEmpty ? 1 : 0)
                : data.size();
    }

    /**
     * Must agree with getDataCount: the placeholder type appears only in the
     * no-orders-with-placeholder case, which has a single position.
     */
    @Override
    public int getItemType(int position) {
        return ((data == null || data.isEmpty()) && isShowEmpty)
                ? TYPE_EMPTY
                : TYPE_ORDER;
    }

    /**
     * Receives the calls the click handlers forward, in the argument order each handler uses.
     */
    public interface OrderActionListener {

        void onProductEvaluate(int orderId, int itemType, int companyID, int pdID, int _action,
                               String pdName, int complateStatus, OrdersItemsModelBean itemBean);

        void onTechnicianEvaluate(int orderId, int itemType, int shopId, int pdID, int _action);

        void onProductActionClick(int orderId, int itemType, int companyID, int detailID,
                                  int _action, int goodsType, String url, String desc, OrdersItemsModelBean bean);

        void onShopCommentClick(int orderId, int itemType, int shopId, int pdID, int _action);

        void onShopCommentSubmit(String targetID, String groupID, int orderId, int itemType,
                                 int _action, int installShopId, String serviceTag);

        void onHomeClick();
    }

}
