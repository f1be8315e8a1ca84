/*
 * Backs an Android RecyclerView of orders, with recommended products appended below them, on top
 * of BaseFootViewAdapter's data list. getNewItemViewType sorts each entry into an order row,
 * load-more row, empty-tip row, empty-want header or product cell. onNewCreateViewHolder inflates
 * the matching layout and onNewBindViewHolder hands the entry to the bind method for that type.
 * bindOrderItem shows or hides each section of an order row and wires its buttons to
 * RclViewOnItemClickListener, with a double-click guard shared by all instances. Order holders
 * bound with collage data are kept in boundViewHolders so refreshCollageTimers can update their
 * countdown text in place.
 */
package cn.DorteMex.Activity.OrderCenterCore.adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderShopReceive;
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSimpleList;
import cn.DorteMex.Activity.OrderCenterCore.bean.PreSaleOrderInfo;
import cn.DorteMex.Activity.OrderCenterCore.util.OrderInfoMethod;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.DataLoaderInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class RecyclerOrderInfoAdapter extends BaseFootViewAdapter<OrderSimpleList> {
    /**
     * Only stored by setSearchKey and returned by getSearchKey; nothing else in this adapter reads
     * it.
     */
    private String searchKey = "";
    /**
     * When true, the order row bound at position 0 hides its divider view.
     */
    private boolean hideFirstDivider = false;

    /**
     * Cap applied by getNewItemCount to the size of the latest appended batch.
     */
    public static final int PAGE_SIZE = 30;
    /**
     * Size of the last non-empty list passed to addOrdersWithHeader; resetAppendedCount sets it
     * back to 0.
     */
    private int appenedCount = 0;
    /**
     * Order holders bound with a collage entry, kept so refreshCollageTimers can rewrite their
     * countdown views without a rebind.
     */
    private List<RecyclerOrderInfoViewHolder> boundViewHolders;

    /**
     * listType 0 enables the delete icon, free-service badge, collage refresh and canceled flag on
     * detail clicks; recommendOffset is the data index of the first recommended product and is
     * subtracted so products are numbered from 0.
     */
    private int listType, recommendOffset = 0;
    private RclViewOnItemClickListener itemClickListener;
    private LinearLayout.LayoutParams itemLayoutParams;
    /**
     * When true, entries that would be order rows are typed as load-more rows instead, which bind
     * nothing.
     */
    private boolean hasMore = false;
    private Drawable emptyDrawable;
    /**
     * Compared with "orderSuccess" both when product holders are created and when they are bound.
     */
    private String fromPage = "";
    private String sourceTag = "";//来源页
    /**
     * When true, entries carrying an order number or status are shown as empty-tip rows instead of
     * orders; this check runs before hasMore.
     */
    private boolean showingNullTip = false;
    /**
     * Set only when the constructor gets a non-null activity; inflation, resources and routing all
     * read it.
     */
    private Context context;
    private ImageLoaderUtil imageLoader;
    /**
     * Static, so every adapter instance shares one timestamp; a tap in one list within 300 ms of
     * an accepted tap in another is also ignored.
     */
    static long lastClickTime;

    /**
     * fromPage is read in onNewCreateViewHolder, so product holders created before this call keep
     * the source they were built with.
     */
    public void setPageSource(String fromPage, String sourceTag) {
        this.fromPage = fromPage;
        this.sourceTag = sourceTag;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    @Override
    public void clear() {
        // Does not notify the RecyclerView; the caller must. appenedCount and recommendOffset are
        // left as they are.
        if (data != null) {
            data.clear();
        }
        // Dropping bound holders here keeps refreshCollageTimers from writing to holders whose
        // positions point into the old list.
        if (boundViewHolders != null) {
            boundViewHolders.clear();
        }
    }

    /**
     * Appends without any duplicate check and without notifying; creates the list first if the
     * base class has none.
     */
    public void appendOrders(List<OrderSimpleList> list) {
        if (list == null) {
            return;
        }
        if (data == null) {
            data = new ArrayList<>(0);
        }
        data.addAll(list);
    }

    /**
     * Appends the given items after an empty placeholder entry that serves as their header row.
     *
     * @param list
     */
    public void addOrdersWithHeader(List<OrderSimpleList> list) {
        // data must already exist here, since add is called on it directly; an empty or null list
        // skips the append but still notifies.
        if(list!=null&&!list.isEmpty()) {
            // Read before appenedCount changes. Example: 10 orders and appenedCount 0 give offset
            // 11; the placeholder goes to index 10 and the first product, at index 11, is bound as
            // product 0.
            recommendOffset = getNewItemCount() + 1;
            appenedCount = list.size();
            // A fresh entry is typed TYPE_EMPTY_WANT by getNewItemViewType when its recommend
            // product, order number and status are all empty.
            data.add(new OrderSimpleList());
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public LinearLayout.LayoutParams getItemLayoutParams() {
        return itemLayoutParams;
    }

    public boolean isHideFirstDivider() {
        return hideFirstDivider;
    }

    /**
     * @param hideFirstDivider
     */
    public void setHideFirstDivider(boolean hideFirstDivider) {
        this.hideFirstDivider = hideFirstDivider;
    }

    /**
     * Counts every entry, including the placeholder and products and any the PAGE_SIZE cap in
     * getNewItemCount hides.
     */
    public int getOrderCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * @return
     */
    public String getSearchKey() {
        return searchKey;
    }

    public RecyclerOrderInfoAdapter(int type, Activity activity,
                                    DataLoaderInterface dataLoaderInterface) {
        super(activity, dataLoaderInterface);
        // With a null activity, context, imageLoader, boundViewHolders and itemLayoutParams stay
        // null, so binding order rows or setting the empty drawable needs a real activity.
        if (activity != null) {

            listType = type;
            context = activity;
            imageLoader = ImageLoaderUtil.getInstance(activity);
            boundViewHolders = new ArrayList<>(0);
            itemLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Returns true when less than 300 ms has passed since the last accepted tap, and does not move
     * the timestamp then, so a burst of taps is measured against its first one. Example: accepted
     * at 1000, tap at 1200 gives a gap of 200 and is rejected; tap at 1350 gives 350, is accepted
     * and stores 1350.
     */
    public boolean isDoubleClick() {
        long curTime = System.currentTimeMillis();
        long timeGap = curTime - lastClickTime;
        // A gap of 0 or below, such as two taps in the same millisecond, counts as a fresh tap.
        if (0 < timeGap && timeGap < 300) {
            return true;
        }
        lastClickTime = curTime;
        return false;
    }

    public void setEmptyDrawable(int resid) {
        // Needs context, so the adapter must have been built with a non-null activity.
        emptyDrawable = context.getResources().getDrawable(resid);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // The lookup is only installed for grid layouts; linear layouts ignore span sizes.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Product cells take 1 span and every other type, footer types included, takes
                    // 2, so products pair up side by side when the grid has two spans.
                    int type = getItemViewType(i);
                    if (type == TYPE_ORDER || type == TYPE_LOAD_MORE || type == TYPE_EMPTY || type == TYPE_EMPTY_WANT) {
                        return 2;
                    } else if (type == TYPE_PRODUCT) {
                        return 1;
                    } else {
                        return 2;
                    }
                }
            });
        }
    }

    // Items appended beyond PAGE_SIZE are not counted
    @Override
    public int getNewItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        // Example: 70 entries with appenedCount 40 give 70 - (40 - 30) = 60, leaving the last 10
        // entries of data out of the count; with appenedCount 30 or less every entry counts.
        return appenedCount > PAGE_SIZE ? data.size() - (appenedCount - PAGE_SIZE) : data.size();
    }

    private final static int TYPE_ORDER = 0;
    private final static int TYPE_LOAD_MORE = 1;
    private final static int TYPE_PRODUCT = 2;
    private final static int TYPE_EMPTY_WANT = 3;// 带我想的空页面
    private final static int TYPE_EMPTY = 4;

    public void setShowingNullTip(boolean showingNullTip) {
        this.showingNullTip = showingNullTip;
    }

    public List<OrderSimpleList> getOrders() {
        return data;
    }

    @Override
    public int getNewItemViewType(int position) {
        // Assumes the entry at position is non-null.
        OrderSimpleList orderSimpleList = data.get(position);
        // An entry with no recommend product but an order number or status is an order-like row;
        // showingNullTip outranks hasMore when picking its type.
        if (orderSimpleList.getRecommendProduct() == null && (!TextUtils.isEmpty(orderSimpleList.getOrderNo()) || !TextUtils.isEmpty(orderSimpleList.getStatus()))) {
            if (!showingNullTip) {
                if (hasMore) {
                    return TYPE_LOAD_MORE;
                } else {
                    return TYPE_ORDER;
                }
            } else {
                return TYPE_EMPTY;
            }
        } else if (orderSimpleList.getRecommendProduct() == null && TextUtils.isEmpty(orderSimpleList.getOrderNo()) && TextUtils.isEmpty(orderSimpleList.getStatus())) {
            return TYPE_EMPTY_WANT;
        } else {
            // Any entry carrying a recommend product becomes a product cell, whatever its order
            // number or status.
            return TYPE_PRODUCT;
        }
    }

    public void refreshCollageTimers() {
        // Only list type 0 tracks collages, and nothing runs until at least one holder has been
        // bound.
        if (listType == 0 && data != null && !data.isEmpty()
                && boundViewHolders != null && !boundViewHolders.isEmpty()) {
            int allCount = boundViewHolders.size();
            int l = data.size();
            for (int i = 0; i < allCount; i++) {
                // Uses the position each holder recorded in bindOrderItem; positions at or past
                // the current list size are skipped, which covers entries removed since binding.
                int index = boundViewHolders.get(i).position;
                if (index < l) {
                    SimpleOrderListCollage collage = data.get(index).getSimpleOrderListCollage();
                    RecyclerOrderInfoViewHolder viewHolder = boundViewHolders.get(i);
                    if (collage != null) {
                        if ("".equals(collage.getGroupStatus())) {
                            if (!MyCenterUtil.isNullOrEmpty(collage.getTime())) {
                                // Writes the entry's current show status and count time back
                                // through setCollageStatus before the countdown text is shown.
                                setCollageStatus(index, collage.getShowGroupStatus(), collage.getCountTime());
                                // Collage time is rendered as HTML; the views are changed directly
                                // and the adapter is not notified, so this can run repeatedly
                                // without rebinding.
                                viewHolder.collageTime.setText(Html.fromHtml(collage.getTime()));
                                viewHolder.collageTime.setVisibility(View.VISIBLE);
                            }
                        } else {
                            viewHolder.collageTime.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.collageTime.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * @param itemClickListener
     */
    public void setOnItemClickListener(RclViewOnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * @param index
     * @param showstatus
     */
    public void setOrderShowStatus(int index, boolean showstatus) {
        // No bounds check: index must lie inside data. The flag set here is what makes a
        // list-type-0 row click report the order as canceled.
        if (data != null && !data.isEmpty()) {
            data.get(index).setShowStatus(showstatus);
            data.get(index).setShowStatusText("");
        }
    }

    /**
     * @param orderId
     */
    public void removeOrderById(String orderId) {
        // A blank id or empty list returns at once.
        if (StringUtil.isBlank(orderId) || data == null || data.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            OrderSimpleList itemOrder = data.get(i);
            // getOrderId() + "" turns the id into a string, so the match works whatever type the
            // id has; a null entry is skipped.
            if (itemOrder != null && orderId.equals(itemOrder.getOrderId() + "")) {
                // Only the first match is removed, and nothing is notified; bound click handlers
                // keep the positions they captured.
                data.remove(i);
                break;
            }
        }
    }

    /**
     * @param index
     * @param status
     * @param countTime
     */
    public void setCollageStatus(int index, String status, long countTime) {
        // index must be in range; entries without a collage are left unchanged.
        if (data != null && !data.isEmpty() && data.get(index).getSimpleOrderListCollage() != null) {
            data.get(index).getSimpleOrderListCollage().setShowGroupStatus(status);
            data.get(index).getSimpleOrderListCollage().setCountTime(countTime);
        }
    }

    public Drawable getEmptyDrawable() {
        return emptyDrawable;
    }

    /**
     * Restores getNewItemCount to counting every entry.
     */
    public void resetAppendedCount() {
        appenedCount = 0;
    }

    /**
     * @param orderId
     * @param time
     * @param countTime
     */
    public void updateCollageTime(String orderId, String time, long countTime) {
        // orderId must not be null, and every matching entry must carry a collage object, since it
        // is dereferenced without a check.
        if (data != null && !data.isEmpty()) {
            int count = data.size();
            for (int i = 0; i < count; i++) {
                // Does not stop at the first match, so every entry with this id is updated.
                if (orderId.equals(data.get(i).getOrderId() + "")) {
                    data.get(i).getSimpleOrderListCollage().setTime(time);
                    data.get(i).getSimpleOrderListCollage().setCountTime(countTime);
                }
            }
        }
    }

    /**
     * @param position
     * @param countTime
     */
    public void setCollageCountTime(int position, long countTime) {
        // position must be in range and its entry must have a collage object.
        if (data != null && !data.isEmpty()) {
            data.get(position).getSimpleOrderListCollage().setCountTime(countTime);
        }
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List list) {
        // The type is worked out again from position, and each case checks the holder's class so a
        // holder of another type is never cast.
        switch (getNewItemViewType(i)) {
            case TYPE_EMPTY:
                if (viewHolder instanceof RecyclerOrderInfoNullView) {
                    OrderSimpleList orderSimpleList = data.get(i);
                    bindNullView((RecyclerOrderInfoNullView) viewHolder, orderSimpleList);
                }
                break;
            case TYPE_ORDER:
                if (viewHolder instanceof RecyclerOrderInfoViewHolder) {
                    bindOrderItem((RecyclerOrderInfoViewHolder) viewHolder, i);
                }
                break;
            case TYPE_LOAD_MORE:
                break;
            case TYPE_PRODUCT:
                if (viewHolder instanceof RecommendProductViewHolder) {
                    // The product's index in the recommend list is its adapter position minus
                    // recommendOffset.
                    RecommendProduct product = data.get(i).getRecommendProduct();
                    // The page source tag is passed on only for the order-success page; other
                    // pages pass an empty tag.
                    if(TextUtils.equals(fromPage, "orderSuccess")) {
                        ((RecommendProductViewHolder) viewHolder).bindSourcedProduct(product, i - recommendOffset,sourceTag);
                    }else{
                        ((RecommendProductViewHolder) viewHolder).bindSourcedProduct(product, i - recommendOffset,"");
                    }
                }
                break;
            case TYPE_EMPTY_WANT:
                if (viewHolder instanceof CarNullOrWantedHeadViewHolder) {
                    bindCarNullHead((CarNullOrWantedHeadViewHolder) viewHolder);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mHolder = null;
        switch (viewType) {
            case TYPE_ORDER:
                ViewGroup itemView = (ViewGroup) LayoutInflater.from(context).inflate(
                        R.layout.orderitem, parent, false);
                mHolder = new RecyclerOrderInfoViewHolder(itemView);
                break;
            case TYPE_LOAD_MORE:
                break;
            case TYPE_EMPTY:
                // The empty-tip layout is bound later by bindNullView, which fills it to the
                // parent.
                View emptyView = LayoutInflater.from(context).inflate(R.layout.orderitem_null, parent, false);
                mHolder = new RecyclerOrderInfoNullView(emptyView);
                break;
            case TYPE_PRODUCT:
                String from;
                // The source string is fixed when the holder is created; fromPage values other
                // than the listed ones give "default".
                if(TextUtils.equals(fromPage, "orderSuccess")) {
                    from = "orderSuccess";
                }else if(TextUtils.equals(fromPage, "")){
                    from = "";
                }else if(TextUtils.equals(fromPage, "")){
                    from = "";
                }else{
                    from = "default";
                }
                mHolder = new RecommendProductViewHolder(LayoutInflater.from(context).inflate(R.layout.hortallistview_item, parent, false),from);

                break;
            case TYPE_EMPTY_WANT:
                mHolder = new CarNullOrWantedHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_null, parent, false), 1);
                break;
            default:
                break;
        }
        return mHolder;
    }

    public void bindOrderItem(RecyclerOrderInfoViewHolder viewHolder, int i) {
        if (viewHolder instanceof RecyclerOrderInfoViewHolder) {
            // Assumes i is inside data and the entry is non-null.
            OrderSimpleList orderSimpleList = data.get(i);
            final String status = orderSimpleList.getStatusName();
            // The delete icon needs list type 0 and a matching status name; its click handler is
            // attached further down either way.
            if (listType == 0 && ("".equals(status) || "".equals(status))) {
                viewHolder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.deleteIcon.setVisibility(View.GONE);
            }
            if (hideFirstDivider && i == 0) {
                viewHolder.linenView.setVisibility(View.GONE);
            } else {
                viewHolder.linenView.setVisibility(View.VISIBLE);
            }
            // The stored position is what refreshCollageTimers uses to find this holder's entry.
            viewHolder.setPosition(i);
            SimpleOrderListCollage simpleOrderListCollage = orderSimpleList
                    .getSimpleOrderListCollage();
            if (simpleOrderListCollage != null) {
                // A group status that does not match hides the countdown at bind time;
                // refreshCollageTimers decides when it reappears.
                if (!"".equals(simpleOrderListCollage.getGroupStatus())) {
                    viewHolder.collageTime.setVisibility(View.GONE);
                }
                // Remember bound holders so their collage countdown can be refreshed
                if (!boundViewHolders.contains(viewHolder)) {
                    boundViewHolders.add(viewHolder);
                }
                viewHolder.collageName.setText(MyCenterUtil
                        .isNullOrEmpty(simpleOrderListCollage
                                .getShowGroupStatus()) ? "" : simpleOrderListCollage
                        .getShowGroupStatus());
                // The whole collage block is hidden when the group status is null or empty.
                viewHolder.collageParent
                        .setVisibility((MyCenterUtil.isNullOrEmpty(simpleOrderListCollage
                                .getGroupStatus())) ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.collageParent.setVisibility(View.GONE);
            }
            // The free-service badge needs list type 0 and the entry's contains flag.
            if (listType == 0 && orderSimpleList.isContains()) {
                viewHolder.freeService.setVisibility(View.VISIBLE);
            } else {
                viewHolder.freeService.setVisibility(View.GONE);
            }
            viewHolder.statusText.setText(status);
            viewHolder.orderIdText.setText(ApiHelper
                    .newBuilder("")
                    .append(orderSimpleList.getOrderNo())
                    .toString());
            String productUrl = orderSimpleList.getProductImage();

            // Image choice: temporary products get a fixed external-goods drawable, a missing URL
            // gets the missing-goods drawable, otherwise the URL loads with a small default
            // placeholder.
            if (orderSimpleList.isTempProduct()) {
                imageLoader.loadResource(R.drawable.goods_external, viewHolder.image);
            } else {
                if (MyCenterUtil.isNullOrEmpty(productUrl)) {
                    imageLoader.loadResource(R.drawable.goods_lack,
                            viewHolder.image);
                } else {
                    imageLoader.loadImage(
                            R.drawable.default_small,
                            productUrl,
                            viewHolder.image);
                }
            }

            viewHolder.title.setText(orderSimpleList.getProductName());

            String sumCount = data.get(i).getSumNumber();
            if (!MyCenterUtil.isNullOrEmpty(sumCount)) {
                ApiHelper.setConcatText(
                        "",
                        sumCount,
                        "",
                        viewHolder.number
                );
                // A count of exactly "0" hides the quantity even though its text was set.
                viewHolder.number.setVisibility("0".equals(sumCount) ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.number.setVisibility(View.GONE);
            }

            if (!MyCenterUtil.isNullOrEmpty(orderSimpleList.getSumMoney())) {
                viewHolder.price.setText(ApiHelper
                        .newBuilder("")
                        .append(StringUtil.formatPriceString(orderSimpleList.getSumMoney()))
                        .toString());
            }
            // Set to true by each action that ends up shown; at the end it decides whether the
            // bottom action bar is visible.
            boolean showDeliveryButton = false;
            final OrderShopReceive orderShopReceive = orderSimpleList.getShopReceive();
            // Stays 0 when the order has no shop receive data, which hides every shop button
            // below.
            int shopReceiveType = 0;
            if (orderShopReceive != null) {
                shopReceiveType = orderShopReceive.getReceiveStatus();
                String shopName = orderShopReceive.getShopName();
                viewHolder.shopName.setText(shopName);
                viewHolder.shopMakeParent.setVisibility(StringUtil.isBlank(shopName) ? View.GONE : View.VISIBLE);
                // Receive status 4 selects a fixed status message, a grey background and the
                // invalid icon; any other status clears the message.
                viewHolder.shopStatus.setText(shopReceiveType == 4 ? "\u60a8\u7684\u9884\u7ea6\u65f6\u95f4\u5df2\u8fc7\u671f\uff0c\u8bf7\u8054\u7cfb\u95e8\u5e97\u9884\u7ea6" : "");
                setTextColorFromHex(shopReceiveType == 4 ? "" : "", viewHolder.shopStatus);

                final String shopContent;
                // Status 3 gets a fixed content message, which is shown only when not blank and
                // the status is not 4.
                if (shopReceiveType == 3) {
                    shopContent = "\u60a8\u7684\u9884\u7ea6\u65f6\u95f4\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u9884\u7ea6";
                } else {
                    shopContent = "";
                }
                viewHolder.shopContent.setText(shopContent);
                viewHolder.shopContent.setVisibility(!StringUtil.isBlank(shopContent) && shopReceiveType != 4 ? View.VISIBLE : View.GONE);

                String shopMakeTime =  orderShopReceive.getReceiveTime();

                viewHolder.shopTime.setText(ApiHelper
                        .newBuilder("")
                        .append(OrderInfoMethod.formatOrderTime(shopMakeTime))
                        .toString());

                viewHolder.shopShapeRadius.setBackgroundResource(shopReceiveType == 4 ? R.drawable.bg_shape_solid_f5f5f5_radius_4 : R.drawable.bg_shape_solid_fdf5f6_radius_4);
                viewHolder.shopReceiveMake.setBackgroundResource(shopReceiveType == 4 ? R.drawable.shop_receive_invalid : R.drawable.shop_receive_make);
                setTextColorFromHex(shopReceiveType == 4 ? "" : "", viewHolder.shopTitle, viewHolder.shopName, viewHolder.shopTime);
            }

            // The shop block shows only for receive status above 1; status 1 shows only the make
            // button.
            viewHolder.shopReceiveParent.setVisibility(orderShopReceive != null && shopReceiveType > 1 ? View.VISIBLE : View.GONE);

            String orderType = orderSimpleList.getOrderType();
            if ("".equals(status)
                    && !"".equalsIgnoreCase(orderType)
            ) {
                showDeliveryButton = true;
                viewHolder.payButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.payButton.setVisibility(View.GONE);
            }

            // Comment status "1" or "4" shows the evaluate button.
            if ("1".equals(orderSimpleList.getCommentStatus())
                    || "4".equals(orderSimpleList.getCommentStatus())
            ) {
                showDeliveryButton = true;
                viewHolder.evaluateButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.evaluateButton.setVisibility(View.GONE);
            }

            final PreSaleOrderInfo preSaleOrderInfo = orderSimpleList.getPreSaleOrderInfo();
            boolean preOrderSent = false;
            PreSaleOrderInfo mPreSaleOrderInfo = preSaleOrderInfo;
            if (mPreSaleOrderInfo != null) {
                // A sent pre-sale order shows the remind button; otherwise it is hidden.
                preOrderSent = mPreSaleOrderInfo.isSent();
                String preSaleReceive = mPreSaleOrderInfo.getPreSaleInfo();
                // Pre-sale text and its block are shown only when the text is not blank.
                if (!StringUtil.isBlank(preSaleReceive)) {
                    showDeliveryButton = true;
                    viewHolder.preSaleContent.setText(preSaleReceive);
                    viewHolder.preSaleContent.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.preSaleContent.setVisibility(View.GONE);
                }
                viewHolder.preSaleReceiveParent.setVisibility(StringUtil.isBlank(preSaleReceive) ? View.GONE : View.VISIBLE);
            } else {
                viewHolder.preSaleReceiveParent.setVisibility(View.GONE);
            }
            viewHolder.preSaleDeliveryButton.setVisibility(preOrderSent ? View.VISIBLE : View.GONE);

            // The string form of the id is what every callback below receives.
            final String orderId = orderSimpleList.getOrderId() + "";
            final String orderNo = orderSimpleList.getOrderNo();
            // Decides both whether the logistics button shows and whether a row tap may follow the
            // entry's app route.
            final boolean userOldIconLogistics = orderSimpleList.isShowLogistics();

            // Handles the pay button; it receives this adapter together with the order fields
            // captured here.
            OrderActionClickListener click = new OrderActionClickListener(this, orderId, orderNo, orderSimpleList, orderType);

            // Handlers capture i and the entry at bind time; a removal without a rebind leaves
            // them reporting the old position.
            viewHolder.deliveryButton.setOnClickListener(v -> {
                if (!isDoubleClick() && itemClickListener != null) {
                    // Most handlers send onOrderAction before their specific callback, and do
                    // nothing while no listener is set.
                    itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
                    itemClickListener.onViewDetail(orderId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewHolder.evaluateButton.setOnClickListener(v -> {
                if (!isDoubleClick() && itemClickListener != null) {
                    itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
                    itemClickListener.onCommentClick(orderId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewHolder.payButton.setOnClickListener(click);

            viewHolder.orderContentParent.setOnClickListener(v -> {
                if (!isDoubleClick() && itemClickListener != null) {
                    String route = orderSimpleList.getAppRouter();
                    // Row taps try the app route first, then the order type, then the list-type-0
                    // show status, which sets the canceled flag of onOrderDetailClick.
                    if (!userOldIconLogistics && !MyCenterUtil.isNullOrEmpty(route)) {
                        itemClickListener.onRouterClick(route);
                    } else if ("".equalsIgnoreCase(orderType)) {
                        itemClickListener.onItemAction(orderId, i, "");
                    } else if (listType == 0 && orderSimpleList.isShowStatus()) {
                        itemClickListener.onOrderDetailClick(orderNo, orderId,
                                orderSimpleList.getTirePid(), i, true, true);
                    } else {
                        itemClickListener.onOrderDetailClick(orderNo, orderId,
                                orderSimpleList.getTirePid(), i, true, false);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            viewHolder.deleteIcon.setOnClickListener(v -> {
                if (!isDoubleClick() && itemClickListener != null) {
                    itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
                    itemClickListener.onOrderDelete(orderId + "", i);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Shown when an invoice was applied for or the entry is valid; the button name is
            // chosen again when the click happens.
            if (orderSimpleList.isInvoiceApplied() || orderSimpleList.isValid()) {
                if (orderSimpleList.isInvoiceApplied()) {
                    viewHolder.invoicesButton.setText("");
                }
                if (orderSimpleList.isValid()) {
                    viewHolder.invoicesButton.setText("");
                }
                viewHolder.invoicesButton.setOnClickListener(v -> {
                    if (!isDoubleClick() && itemClickListener != null) {
                        String buttonName = orderSimpleList.isInvoiceApplied() ? "" : "";
                        itemClickListener.onOrderAction("orderList_action_btn", orderId, buttonName);
                        // Sum money is read through data.get(i) at click time, so it follows
                        // whatever entry then sits at index i.
                        itemClickListener.onInvoiceClick(buttonName, orderId + "", orderSimpleList.getOrderNo(), data.get(i).getSumMoney(), orderSimpleList.getStatus());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                viewHolder.invoicesButton.setVisibility(View.VISIBLE);
                if (orderSimpleList.isValid()) {
                    viewHolder.invoicesButton.setText("");
                }
                showDeliveryButton = true;
            } else {
                viewHolder.invoicesButton.setVisibility(View.GONE);
            }

            // Receive status 1 shows the make button, 2 or 3 the already-made button, and any
            // other value neither.
            if (shopReceiveType == 1) {
                viewHolder.makeButton.setText("");
                viewHolder.makeButton.setVisibility(View.VISIBLE);
                viewHolder.alreadyMakeButton.setVisibility(View.GONE);
            } else if (shopReceiveType == 2 || shopReceiveType == 3) {
                viewHolder.makeButton.setVisibility(View.GONE);
                viewHolder.alreadyMakeButton.setText("");
                viewHolder.alreadyMakeButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.makeButton.setVisibility(View.GONE);
                viewHolder.alreadyMakeButton.setVisibility(View.GONE);
            }
            final String action = ApiHelper.concat(shopReceiveType, "");
            // Handlers are attached only for the matching statuses; otherwise the hidden button
            // keeps whatever handler a recycled holder had.
            if (shopReceiveType == 1) {
                viewHolder.makeButton.setOnClickListener(v -> {
                    if (!isDoubleClick() && itemClickListener != null) {
                        itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
                        itemClickListener.onReceiveClick(action, orderId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                showDeliveryButton = true;
            }
            if (shopReceiveType == 2 || shopReceiveType == 3) {
                viewHolder.alreadyMakeButton.setOnClickListener(v -> {
                    if (!isDoubleClick() && itemClickListener != null) {
                        itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
                        itemClickListener.onReceiveClick(action, orderId);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                showDeliveryButton = true;
            }

            // This button opens the route through RouterUtil itself, with no double-click check
            // and no listener callback.
            if (viewHolder.logisticsButton != null && userOldIconLogistics) {
                viewHolder.logisticsButton.setOnClickListener(v -> {
                    String route = orderSimpleList.getAppRouter();
                    if (!MyCenterUtil.isNullOrEmpty(route)) {
                        RouterUtil.openWithIntent(context, RouterUtil.buildUrlWithParams(null, route), null);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                viewHolder.logisticsButton.setText("");
                showDeliveryButton = true;
            }

            // The remind callback has no double-click guard.
            viewHolder.preSaleDeliveryButton.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onRemindClick(orderId);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            viewHolder.logisticsButton.setVisibility(userOldIconLogistics ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the bar's space in the layout when no action is
            // shown.
            viewHolder.bottomParent.setVisibility(showDeliveryButton ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @SensorsDataInstrumented
    public void onOrderButtonClick(final String orderId, final String orderNo, final OrderSimpleList orderSimpleList, final String orderType, View view) {
        if (!isDoubleClick() && itemClickListener != null) {
            itemClickListener.onOrderAction("orderList_action_btn", orderId, "");
            itemClickListener.onPayClick(orderNo, orderId, orderSimpleList.getTirePid(),
                    ApiHelper.newBuilder("").
                            append(OrderInfoMethod.resolveOrderStatusCode(orderType, orderSimpleList.getInstallShopId())).toString());
        }
        // Click tracking runs whether or not the guard let the click through.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * @param nullView
     * @param orderSimpleList
     */
    public void bindNullView(RecyclerOrderInfoNullView nullView, OrderSimpleList orderSimpleList) {
        // A null entry or an empty status leaves the tip text and button handler unset; the layout
        // settings below are applied in every case.
        if (nullView instanceof RecyclerOrderInfoNullView) {
            if (orderSimpleList != null) {
                String status = orderSimpleList.getStatus();
                if (!MyCenterUtil.isNullOrEmpty(status)) {
                    nullView.emptyContent.setText(status);
                    nullView.emptyButton.setOnClickListener(v -> {
                        if (itemClickListener != null) {
                            itemClickListener.onNullButtonClick();
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
            }
            RelativeLayout.LayoutParams emptyPararms = new RelativeLayout
                    .LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            nullView.emptyParent.setLayoutParams(emptyPararms);
            // Forces the empty block to fill its parent, centred, with 20 dp of top padding
            // converted to pixels.
            nullView.emptyParent.setPadding(0, DensityUtils.dp2px(20), 0, 0);
            nullView.emptyParent.setGravity(Gravity.CENTER);
        }
    }

    public void bindCarNullHead(CarNullOrWantedHeadViewHolder headView) {
        if (headView instanceof CarNullOrWantedHeadViewHolder) {
            if (headView.contentLayout != null) {
                // Content gets full width and wraps its height inside the header.
                FrameLayout.LayoutParams layoutParameter = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                headView.contentLayout.setLayoutParams(layoutParameter);
            }
        }
    }

    /**
     * Applies a parsed color to each text view; parse failures are only logged.
     *
     * @param color
     * @param textViews
     */
    private void setTextColorFromHex(String color, TextView... textViews) {
        // Color.parseColor throws on an unparsable string; the catch stops the loop at the first
        // failure, so later views keep their previous color.
        try {
            if (textViews != null && textViews.length > 0) {
                for (int i = 0; i < textViews.length; i++) {
                    textViews[i].setTextColor(Color.parseColor(color));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every callback runs on the view's click; onOrderAction fires first for most order buttons,
     * followed by the specific callback.
     */
    public interface RclViewOnItemClickListener {
        /**
         * Every call from this adapter passes isShowStatus as true; isCanceled follows the entry's
         * show status in list type 0.
         */
        void onOrderDetailClick(String orderNo, String orderId, String tirePid, int position, boolean isShowStatus, boolean isCanceled);

        void onPayClick(String orderNo, String orderId, String tirePid, String orderType);

        void onRemindClick(String orderId);

        void onViewDetail(String orderId);

        void onItemAction(String orderId, int position, String orderType);

        void onInvoiceClick(String type, String orderId, String orderNo, String sumMoney, String status);

        void onCommentClick(String orderId);

        /**
         * Receives the order id and the position captured when the row was bound.
         */
        void onOrderDelete(String orderIds, int position);

        void onOrderAction(String btnText, String orderId, String type);

        /**
         * action is the string built from the receive status in bindOrderItem.
         */
        void onReceiveClick(String action, String orderId);

        /**
         * Fired from the empty-tip button, which is wired only when the entry's status is not
         * empty.
         */
        void onNullButtonClick();

        /**
         * Receives the entry's app route when a row is tapped without the logistics flag.
         */
        void onRouterClick(String router);
    }
}
