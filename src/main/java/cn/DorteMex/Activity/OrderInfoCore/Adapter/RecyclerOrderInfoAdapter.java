/*
 * Feeds a RecyclerView with a list of orders followed by recommended products, on top of a
 * footer-aware base adapter that owns the shared `data` list. Each entry's view type is worked out
 * from its contents. That type picks the layout to inflate, the binder to run and the grid span
 * width. Order rows send their button taps to one listener, and each tap passes a shared 300 ms
 * debounce first. Group-buy rows register their holders so that refreshCollageTimes can rewrite
 * countdown text in place after updateCollageTime or setCollageStatus change the models.
 * setOrderList puts a blank spacer entry before each page it appends and records where the new
 * items begin, which offsets recommendation indices.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.MyOrderExpressActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.viewholder.RecommendProductViewHolder;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderList;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.Activity.shoppingcar.holder.CarNullOrWantedHeadViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.draderex.RecommendProduct;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.LoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class RecyclerOrderInfoAdapter extends BaseFootViewAdapter<SimpleOrderList> {
    /**
     * getNewItemCount uses this as a cap: when the last page held more than 30 entries, the
     * surplus is left out of the count.
     */
    public static final int PAGE_SIZE = 30;

    /**
     * Holders bound as group-buy rows, in the order they were first bound. bindCollage adds each
     * holder once and only clear() empties the list, so refreshCollageTimes can reach every such
     * holder still tracked.
     */
    private List<RecyclerOrderInfoViewHolder> boundHolders;

    /**
     * Callbacks fired by the order-row buttons. Each call made in this adapter is guarded by
     * isFastClick and by a null check on the registered listener.
     */
    public interface RclViewOnItemClickListener {
        void onOrderDetailClick(String ordefNo, String orderId, String pid, int position, boolean isTemp, boolean isShowStatus);

        void onTireClick(String orderId, int position, String tirePid);

        void onInstallClick(String items, String orderTime, String pid, String orderType);

        void onInvoiceClick(String code, String OriginalNumber, String Similar, String Catid, String Money);

        void onCommentClick(String orderId);

        void onDeleteClick(String orderId);

        void onCancelClick(String orderId);

        void onReceiveClick(String receiveStatus, String orderId);

        void onOrderButtonClick(String orderId, int pay);

        void onRouterClick(String appRouter);

        void onStateChanged(boolean isSelectMode);

    }

    /**
     * Static, so one debounce window is shared by every instance of this adapter, not kept per
     * list.
     */
    static long lastClickTime;
    private boolean isSelectMode;
    /**
     * When true, every real order entry is drawn with the per-status empty view (type 4) instead
     * of an order row.
     */
    private boolean showNullItem = false;
    private RecyclerOrderInfoAdapter.RclViewOnItemClickListener itemClickListener;
    private ImageLoaderUtil imageLoader;
    private Context context;
    private boolean isFootVisible = false;
    private LinearLayout.LayoutParams lp;
    /**
     * Page mode from the constructor. Only 0 turns on the delete icon, the status banner, the
     * charge icon and the group-buy countdown refresh.
     */
    private int listType;
    private Drawable placeholderDrawable;
    /**
     * Size of the page last passed to setOrderList; it stays set until resetNewItemCount.
     */
    private int newItemCount;
    /**
     * Adapter index of the first entry of the newest page. Recommendation rows subtract it to get
     * their own zero-based index.
     */
    private int newItemStart;
    private String successTip;
    private String pageSource;
    private String shopName;

    /**
     * The string and list fields are set before the null check, so they are never null. With a
     * null context, listType stays 0 and context, imageLoader and lp stay null.
     */
    public RecyclerOrderInfoAdapter(int pageFrom, Activity context, LoadMoreListener iFootViewAdapter) {
        super(context, iFootViewAdapter);
        boundHolders = new ArrayList<>(0);
        newItemCount = 0;
        newItemStart = 0;
        successTip = "";
        pageSource = "";
        shopName = "";
        if (context != null) {
            this.listType = pageFrom;
            this.context = context;
            imageLoader = ImageLoaderUtil.getInstance(context);
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void setOnItemClickListener(RecyclerOrderInfoAdapter.RclViewOnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * onNewCreateViewHolder reads pageSource when a recommendation holder is created, so call this
     * before those rows are first laid out. "orderSuccess" also makes bound recommendations
     * receive successText.
     */
    public void setOrderSource(String pageSource, String successText) {
        this.pageSource = pageSource;
        this.successTip = successText;
    }

    public void setDefaultText(String shopName) {
        this.shopName = shopName;
    }

    /**
     * Empties both lists without notifying; the caller has to refresh the view afterwards.
     */
    @Override
    public void clear() {
        if (data != null) {
            data.clear();
        }
        if (boundHolders != null) {
            boundHolders.clear();
        }
    }

    /**
     * Removes only the first entry whose id matches, skipping null entries, and sends no
     * notification. orderId must not be null, since equals is called on it.
     */
    public void removeOrder(String orderId) {
        if (data == null || data.isEmpty()) return;

        for (int i = 0; i < data.size(); i++) {
            SimpleOrderList simpleOrderList = data.get(i);
            if (simpleOrderList == null) continue;
            if (orderId.equals(simpleOrderList.getOrderId())) {
                data.remove(i);
                break;
            }

        }
    }

    /**
     * Unlike setOrderList, adds no spacer, leaves the new-item bookkeeping alone, creates the list
     * when it is null and sends no notification.
     */
    public void appendOrders(List<SimpleOrderList> orderList) {
        if (orderList == null) return;
        if (data == null) {
            data = new ArrayList<>(0);
        }
        data.addAll(orderList);
    }

    /**
     * With a non-empty page, newItemStart is set before the spacer goes in. For example, with 10
     * entries and newItemCount at 30 or less, newItemStart = 10 + 1 = 11, the spacer lands at
     * index 10 and the page starts at 11. Unlike appendOrders, this does not create data when it
     * is null. A null or empty page only triggers the refresh.
     */
    public void setOrderList(List<SimpleOrderList> orderList) {
        if (orderList != null && !orderList.isEmpty()) {
            newItemStart = getNewItemCount() + 1;
            newItemCount = orderList.size();
            data.add(new SimpleOrderList());//空白填充
            data.addAll(orderList);
        }
        notifyDataSetChanged();
    }

    public List<SimpleOrderList> getOrderList() {
        return data;
    }

    /**
     * Raw size of the list, spacers included, with no PAGE_SIZE cap.
     */
    public int getOrderCount() {
        if (data != null)
            return data.size();
        else
            return 0;
    }

    /**
     * A tap within 300 ms of the last accepted tap counts as fast. Only accepted taps move
     * lastClickTime, so a burst is measured from its first tap. For example, after an accepted tap
     * at 1000, a tap at 1200 is fast (200) and one at 1350 is accepted (350). A gap of zero or
     * less counts as not fast.
     */
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * A recommendation always gives 2. Without one, an entry with an order id or a status gives 4
     * when showNullItem is set, otherwise 1 if it has group-buy data and 0 if not. An entry with
     * none of the three gives 3.
     */
    @Override
    public int getNewItemViewType(int position) {
        SimpleOrderList simpleOrderList = data.get(position);
        if (simpleOrderList.getRecommendProduct() == null && (!TextUtils.isEmpty(simpleOrderList.getOrderId()) || !TextUtils.isEmpty(simpleOrderList.getStatus()))) {
            if(!showNullItem) {
                if (simpleOrderList.getCollage() != null) return 1;
                else return 0;
            }else {
                return 4;
            }
        } else if (simpleOrderList.getRecommendProduct() == null && TextUtils.isEmpty(simpleOrderList.getOrderId()) && TextUtils.isEmpty(simpleOrderList.getStatus())) {
            return 3;
        } else {
            return 2;
        }
    }

    /**
     * Uses the context field, so it needs a non-null context in the constructor.
     */
    public void setPlaceholderDrawable(int resourceID) {
        placeholderDrawable = context.getResources().getDrawable(resourceID);
    }

    public Drawable getPlaceholderDrawable() {
        return placeholderDrawable;
    }

    /**
     * Only a GridLayoutManager gets a span lookup. Recommendations take 1 span and every other
     * type, including any the base class adds, takes 2. With a span count of 2 this puts
     * recommendations two per row while all other rows fill the width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager != null) {
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        int viewType = getItemViewType(position);
                        switch (viewType) {
                            case 0:
                                return 2;
                            case 1:
                                return 2;
                            case 2:
                                return 1;
                            case 3:
                                return 2;
                            case 4:
                                return 2;
                            default:
                                return 2;
                        }
                    }
                });
            }
        }

    }

    /**
     * Keeps the flag but clears the name. bindOrderItem then hides the banner, while row clicks
     * still pass true as isShowStatus to onOrderDetailClick. Only emptiness is checked, not
     * whether pos is in range, and nothing is redrawn.
     */
    public void setShowStatus2(int pos, boolean isShowStatus) {

        if (data != null && !data.isEmpty()) {
            data.get(pos).setShowStatus(isShowStatus);
            data.get(pos).setShowStatusName("");
        }

    }

    /**
     * When the last page exceeded PAGE_SIZE, the surplus is taken off. For example, 50 entries
     * with newItemCount 40 give 50 − (40 − 30) = 40; with newItemCount 20 all 50 count.
     */
    @Override
    public int getNewItemCount() {
        if (data != null && !data.isEmpty()) {
            if (newItemCount > PAGE_SIZE) {
                return data.size() - (newItemCount - PAGE_SIZE);
            } else {
                return data.size();
            }
        }
        return 0;
    }

    /**
     * Only stores the flag that isEditMode returns; no rows are rebound.
     */
    public void setShowSelect(boolean isSelect) {
        this.isSelectMode = isSelect;
    }

    public boolean isEditMode() {
        return isSelectMode;
    }

    /**
     * Triggers a full rebind so the base adapter can redraw with the new value.
     */
    public void setFootVisible(boolean visible) {
        isFootVisible = visible;
        notifyDataSetChanged();
    }

    @Override
    public void onNewBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 请根据viewtype来区别绑定holder
        int type = getNewItemViewType(position);
        // The type is worked out again from the data, and each instanceof check skips a holder
        // whose class does not match that type.
        switch (type) {
            case 0://商品项
                if (holder instanceof RecyclerOrderInfoViewHolder) {
                    bindOrderItem((RecyclerOrderInfoViewHolder) holder, position);
                }
                break;
            case 1://商品项
                if (holder instanceof RecyclerOrderInfoViewHolder) {
                    bindOrderView((RecyclerOrderInfoViewHolder) holder, position);
                }
                break;
            case 2://推荐项
                if (holder instanceof RecommendProductViewHolder) {
                    RecommendProduct product = data.get(position).getRecommendProduct();
                    // The index given to the holder is counted from newItemStart. For example,
                    // with newItemStart 11, position 13 binds as index 2.
                    if (TextUtils.equals(pageSource, "orderSuccess")) {
                        ((RecommendProductViewHolder) holder).bindSourcedProduct(product, position - newItemStart, successTip);
                    } else {
                        ((RecommendProductViewHolder) holder).bindSourcedProduct(product, position - newItemStart, "");
                    }
                }
                break;
            // The empty-cart holder needs no data from the entry.
            case 3://没数据
                break;
            case 4://单独无数据项
                if (holder instanceof RecyclerOrderInfoNullView) {
                    SimpleOrderList simpleOrderList = data.get(position);
                    ((RecyclerOrderInfoNullView)holder).bindOrderStatus(context, simpleOrderList, listType);
                }
                break;
        }

    }


    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each type inflates its own layout, and types 0 and 1 share the order holder class. An
        // unknown type returns null.
        switch (viewType) {
            case 0:
                ViewGroup view_other = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.orderitem, viewGroup, false);
                viewHolder = new RecyclerOrderInfoViewHolder(view_other);
                break;
            case 1:
                ViewGroup view_time = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.orderitem_time_view, viewGroup, false);
                viewHolder = new RecyclerOrderInfoViewHolder(view_time);
                break;
            case 2:
                // Mode string for the recommendation holder: "orderSuccess" passes through and
                // sources matching no branch become "default".
                String s;
                if (TextUtils.equals(pageSource, "orderSuccess")) {
                    s = "orderSuccess";
                } else if (TextUtils.equals(pageSource, "")) {
                    s = "";
                } else if (TextUtils.equals(pageSource, "")) {
                    s = "";
                } else {
                    s = "default";
                }
                viewHolder = new RecommendProductViewHolder(LayoutInflater.from(context).inflate(R.layout.hortallistview_item, viewGroup, false), s);
                break;
            case 3:
                viewHolder = new CarNullOrWantedHeadViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_shopping_cart_null, viewGroup, false), 1);
                break;
            case 4:
                viewHolder = new RecyclerOrderInfoNullView(LayoutInflater.from(context).inflate(R.layout.orderitem_null, viewGroup, false));
                break;
            default:
                viewHolder = null;
        }
        return viewHolder;
    }

    public void bindOrderItem(RecyclerOrderInfoViewHolder holder, int position) {
        if (holder instanceof RecyclerOrderInfoViewHolder) {
            String statusName = data.get(position).getStatusName();
            // The delete icon depends on the status name only when listType is 0. Every other case
            // hides both the icon and the status banner.
            if (listType == 0 && ("".equals(statusName) || "".equals(statusName))) {
                holder.deleteIcon.setVisibility(View.VISIBLE);
            } else {
                holder.showStatusLayout.setVisibility(View.GONE);
                holder.deleteIcon.setVisibility(View.GONE);
            }

            String showStatusName = data.get(position).getShowStatusName();
            // The banner needs listType 0, the show flag and a non-empty name. Its visibility is
            // set in every branch, so a recycled view cannot keep a stale banner.
            if (listType == 0 && data.get(position).isShowStatus()) {
                if (!MyCenterUtil.isEmpty(showStatusName)) {
                    holder.showStatusName.setText(showStatusName);
                    holder.showStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.showStatusLayout.setVisibility(View.GONE);
                }
            } else {
                holder.showStatusLayout.setVisibility(View.GONE);
            }

            if (listType == 0 && data.get(position).isContainsMfqcjc()){
                holder.chargeIcon.setVisibility(View.VISIBLE);
            }else {
                holder.chargeIcon.setVisibility(View.GONE);
            }

            holder.orderState.setText(statusName);
            holder.orderNumber.setText(ApiHelper.newBuilder("").append(data.get(position).getOrderNo()).toString());
            String productImg = data.get(position).getProductImg();
            // A temporary product always shows the cart drawable, whether or not it has an image
            // URL. Other products show the small default image, or load the URL with that image as
            // placeholder.
            if (MyCenterUtil.isEmpty(productImg)) { // getProductImg()为空
                if(data.get(position).isTempProduct()){
                    imageLoader.loadResource(R.drawable.order_ation_cart, holder.orderPic);
                }else{
                    imageLoader.loadResource(R.drawable.default_small, holder.orderPic);
                }
            } else {
                if(data.get(position).isTempProduct()) {
                    imageLoader.loadResource(R.drawable.order_ation_cart, holder.orderPic);
                }else{
                    imageLoader.loadImage(R.drawable.default_small, productImg, holder.orderPic);
                }
            }
            holder.orderDetails.setText(data.get(position).getProductName());

            // The count is hidden when it is empty or exactly "0".
            String sumNumber = data.get(position).getSumNumber();
            if (!MyCenterUtil.isEmpty(sumNumber)) {
                ApiHelper.setConcatText("", sumNumber, "", holder.orderCount);
                holder.orderCount.setVisibility("0".equals(sumNumber) ? View.GONE : View.VISIBLE);
            } else {
                holder.orderCount.setVisibility(View.GONE);
            }

            if (!MyCenterUtil.isEmpty(data.get(position).getSumMoney())) {
                // The amount is parsed as a double and rounded half-up to two places. For example,
                // "12.345" shows as 12.35 and "3" as 3.00. Text that is not a number makes
                // Double.valueOf throw.
                BigDecimal bigDecimal = BigDecimal.valueOf(Double.valueOf(data.get(position).getSumMoney()));
                BigDecimal setScale = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
                holder.orderPrice.setText("" + setScale);
            }
            String orderType = data.get(position).getOrderType();

            // Set to true by any visible action button (pay, comment, invoice, logistics). When
            // none shows, the wrap goes INVISIBLE rather than GONE, so the row keeps its height.
            boolean isShowWrapLayout = false;

            if ("".equals(statusName) && !"".equalsIgnoreCase(orderType)) {
                isShowWrapLayout = true;
                holder.payButton.setVisibility(View.VISIBLE);
            } else {
                holder.payButton.setVisibility(View.GONE);
            }

            // The comment button shows only for comment status "1" or "4".
            if ("1".equals(data.get(position).getCommentStatus()) || "4".equals(data.get(position).getCommentStatus())) {
                isShowWrapLayout = true;
                holder.commentButton.setVisibility(View.VISIBLE);
            } else {
                holder.commentButton.setVisibility(View.GONE);
            }

            // Final copies for the click lambdas, which keep them from this binding.
            final String orderId = data.get(position).getOrderId();
            final String orderNo = data.get(position).getOrderNo();

            // This button reports a cancel through onCancelClick.
            holder.deliveryStatusButton.setOnClickListener(v -> {
                if (!isFastClick()) {
                    if (itemClickListener != null)
                        itemClickListener.onCancelClick(orderId);
                }
            });


            holder.commentButton.setOnClickListener(v -> {
                if (!isFastClick()) {
                    if (itemClickListener != null)
                        itemClickListener.onCommentClick(orderId);
                }
            });

            // The anonymous class needs a final copy of the position. The pay tap goes through
            // onInstallClick, which runs the debounce and the type lookup.
            final int position1 = position;
            holder.payButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerOrderInfoAdapter.this.onInstallClick(orderNo, orderId, position1, orderType, v);
                }
            });

            // This button reports through onDeleteClick.
            holder.repurchasePayButton.setOnClickListener(v -> {
                if (!isFastClick()) {
                    if (itemClickListener != null) {
                        itemClickListener.onDeleteClick(orderId);
                    }
                }
            });

            // An app route, when present, takes priority. Otherwise, depending on the order type,
            // the row reports a tire click or an order-detail click that carries the current
            // show-status flag. The entry is read at tap time at the position captured here, so it
            // is whatever entry sits there then.
            holder.silClickLayout.setOnClickListener(v -> {
                if (!isFastClick()) {
                    if (itemClickListener != null) {
                        String appRouter = data.get(position).getAppRouter();
                        if (!MyCenterUtil.isEmpty(appRouter)) {
                            itemClickListener.onRouterClick(appRouter);
                        } else {
                            if ("".equalsIgnoreCase(orderType)) {
                                itemClickListener.onTireClick(orderId, position, "");
                            } else {
                                if (listType == 0 && data.get(position).isShowStatus()) {
                                    itemClickListener.onOrderDetailClick(orderNo, orderId,
                                            data.get(position).getTirePid(), position, true, true);
                                } else {
                                    itemClickListener.onOrderDetailClick(orderNo, orderId,
                                            data.get(position).getTirePid(), position, true, false);
                                }
                            }
                        }
                    }
                }
            });

            // Passes the row position as the int argument of onOrderButtonClick.
            holder.deleteIcon.setOnClickListener(v -> {
                if (!isFastClick()) {
                    if (itemClickListener != null) {
                        itemClickListener.onOrderButtonClick(data.get(position).getOrderId(), position);
                    }
                }
            });


            // The invoice button and its listener exist only for entries that are applied or
            // valid, and a later setText overrides an earlier one when both hold.
            if (data.get(position).isInvoiceApplied() || data.get(position).isValid()) {
                if (data.get(position).isInvoiceApplied())
                    holder.fpButton.setText("");
                if (data.get(position).isValid())
                    holder.fpButton.setText("");
                holder.fpButton.setOnClickListener(v -> {
                    if (!isFastClick()) {
                        if (itemClickListener != null) {
                            String code = data.get(position).isInvoiceApplied() ? ""
                                    : "";
                            // The arguments go by position: code, the order id as text, the order
                            // number, the amount, then the status. Their order differs from the
                            // names of the interface parameters.
                            itemClickListener.onInvoiceClick(
                                    code,
                                    "" + data.get(position).getOrderId(),
                                    data.get(position).getOrderNo(), data.get(position)
                                            .getSumMoney(), data.get(position)
                                            .getStatus());
                        }
                    }
                });

                isShowWrapLayout = true;
                holder.fpButton.setVisibility(View.VISIBLE);
                if (data.get(position).isValid())
                    holder.fpButton.setText("");
            } else {
                holder.fpButton.setVisibility(View.GONE);
            }


            // The appointment button shows only for receive status "1" or "2", and only then is a
            // listener attached.
            if ("1".equals(data.get(position).getReceiveStatus())) {
                holder.appointmentButton.setText("");
                holder.appointmentButton.setVisibility(View.VISIBLE);
            } else if ("2".equals(data.get(position).getReceiveStatus())) {
                holder.appointmentButton.setText("");
                holder.appointmentButton.setVisibility(View.VISIBLE);
            } else {
                holder.appointmentButton.setVisibility(View.GONE);
            }

            final String receiveStatus = data.get(position).getReceiveStatus();
            if ("1".equals(receiveStatus) || "2".equals(receiveStatus)) {
                holder.appointmentButton.setOnClickListener(v -> {
                    if (!isFastClick()) {
                        if (itemClickListener != null) {
                            itemClickListener.onReceiveClick(receiveStatus, orderId);
                        }
                    }
                });
            }

            final boolean showLogistics = data.get(position).isShowLogistics();
            // The button is null-checked because a layout may lack it. Its tap opens the express
            // screen directly with the order id, order type and logistics-only flag, with no
            // debounce and no listener call.
            if (holder.logisticsButton != null){
                if (showLogistics){
                    isShowWrapLayout = true;
                    holder.logisticsButton.setOnClickListener(v -> {

                        Intent intent = new Intent(context, MyOrderExpressActivity.class);
                        intent.putExtra("OrderID", orderId);
                        intent.putExtra("OrderType", orderType);
                        intent.putExtra("isOnlyLogistics", true);
                        context.startActivity(intent);
                    });
                }
                holder.logisticsButton.setVisibility(showLogistics? View.VISIBLE:View.GONE);
            }
            holder.orderWrapView.setVisibility(isShowWrapLayout ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Group-buy rows bind their countdown first; bindCollage then calls bindOrderItem for the
     * rest.
     */
    public void bindOrderView(RecyclerOrderInfoViewHolder holder, int position) {
        bindCollage(holder, position);
    }

    /**
     * Returns at once on a fast tap or with no listener. Otherwise the tire pid and install shop
     * id come from the entry at the given position, and the numeric type code is sent as text.
     */
    public void onInstallClick(String orderNo, String orderId, int position, String orderType, View v) {
        if (!isFastClick()) {
            if (itemClickListener != null) {
                String pid = data.get(position).getTirePid();

            	int type = resolveOrderType(orderType, data.get(position).getInstallShopId());

                itemClickListener.onInstallClick(orderNo, orderId, pid, ApiHelper.newBuilder("").
                        append(type).toString());
            }
        }
    }

    // 根据订单类型与InstallShopId计算类型码
    public int resolveOrderType(String orderType, String InstallShopId) {
        // Branches are checked in order and the first match wins, giving fixed codes 1, 4, 5 and
        // 6. In the last group the shop id is parsed: "12" gives 2, "0" or "-3" give 3, and "abc"
        // throws, is caught and falls through to 7. An empty id, the text "null", or any other
        // order type also give 7.
        if ("".equalsIgnoreCase(orderType)) {
            return 1;
        } else if ("".equalsIgnoreCase(orderType) || "".equalsIgnoreCase(orderType)) {
            return 4;
        } else if ("".equalsIgnoreCase(orderType)) {
            return 5;
        } else if ("".equalsIgnoreCase(orderType)) {
            return 6;
		} else if (("".equalsIgnoreCase(orderType) || "".equalsIgnoreCase(orderType))// 根据InstallShopId返回2或3
				&& !TextUtils.isEmpty(InstallShopId) && !TextUtils.equals("null", InstallShopId)) {
			try {
				int shopId = Integer.valueOf(InstallShopId);
				return shopId > 0 ? 2 : 3;
			} catch (Exception e) {
				e.printStackTrace();
			}
            return 7;
        } else {
            return 7;
        }
    }

    /**
     * After this, getNewItemCount returns the full list size until setOrderList records a new
     * page.
     */
    public void resetNewItemCount() {
        newItemCount = 0;
    }

    /**
     * Runs only when listType is 0. Each tracked holder reads the position stored at its last
     * bind, and positions past the end of data are skipped.
     */
    public void refreshCollageTimes() {
        if (listType == 0) {
            if (data != null && !data.isEmpty()) {
                if (boundHolders != null && !boundHolders.isEmpty()) {
                    int holderSize = boundHolders.size();
                    int typeSize = data.size();
                    for (int j = 0; j < holderSize; j++) {
                        int position = boundHolders.get(j).position;
                        if (position < typeSize) {
                            SimpleOrderListCollage collage = data.get(position).getCollage();
                            RecyclerOrderInfoViewHolder holder = boundHolders.get(j);
                            if (collage != null) {
                                // For the active group status with a non-empty time, the model is
                                // updated through setCollageStatus and the time is shown as HTML.
                                // Any other status is shown as HTML text wrapped in a font-color
                                // tag.
                                if ("".equals(collage.getGroupStatus())) {
                                    if (!MyCenterUtil.isEmpty(collage.getTime())) {
                                        setCollageStatus(position, collage.getShowGroupStatus(), collage.getCountTime());
                                        holder.collageText.setText(Html.fromHtml(collage.getTime()));
                                        holder.collageText.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    holder.collageText.setText(Html.fromHtml(ApiHelper.newBuilder("<font color = '#F57C33'> ").append(collage.getShowGroupStatus()).append("</font>").toString()));
                                    holder.collageText.setVisibility(View.VISIBLE);
                                }
                            } else {
                                holder.collageText.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Both dimensions MATCH_PARENT; null when the adapter was built with a null context.
     */
    public LinearLayout.LayoutParams getItemLayoutParams() {
        return lp;
    }

    /**
     * Takes effect at the next type lookup; no refresh is triggered.
     */
    public void setShowNullItem(boolean showNullItem) {
        this.showNullItem = showNullItem;
    }

    /**
     * Updates every entry with a matching id, not just the first. Each match must carry group-buy
     * data. Only the models change, and refreshCollageTimes pushes the new time onto the screen.
     * orderId must not be null.
     */
    public void updateCollageTime(String orderId, String time, long newCountTime) {
        if (data != null && !data.isEmpty()) {
            int lens = data.size();
            for (int k = 0; k < lens; k++) {
                if (orderId.equals(data.get(k).getOrderId())) {
                    data.get(k).getCollage().setTime(time);
                    data.get(k).getCollage().setCountTime(newCountTime);
                }
            }
        }
    }

    /**
     * Without a countdown view, nothing is bound at all, including the order details. The stored
     * position and the registration are what refreshCollageTimes relies on.
     */
    public void bindCollage(RecyclerOrderInfoViewHolder holder, int position) {
        if (holder.collageText != null) {
            holder.setPosition(position);
            if (!boundHolders.contains(holder)) {
                boundHolders.add(holder);
            }
            SimpleOrderListCollage collage = data.get(position).getCollage();
            // Cleared first so that a recycled holder never shows another order's countdown.
            holder.collageText.setText("");
            if (collage != null && !MyCenterUtil.isEmpty(collage.getGroupStatus())) {
                String status = collage.getGroupStatus();
                if (!MyCenterUtil.isEmpty(collage.getTime())) {
                    // The time is shown as HTML only for the active status; any other status shows
                    // its display text instead.
                    holder.collageText.setText("".equals(status) ? Html.fromHtml(collage.getTime()) : collage.getShowGroupStatus());
                } else {
                    holder.collageText.setText(collage.getShowGroupStatus());
                }
                holder.collageText.setVisibility(View.VISIBLE);
            } else {
                holder.collageText.setVisibility(View.GONE);
            }
            bindOrderItem(holder, position);
        }
    }

    /**
     * Skips entries without group-buy data. pos must be within the list.
     */
    public void setCollageStatus(int pos, String showGroupStatus, long countTime) {
        if (data != null && !data.isEmpty())
            if (data.get(pos).getCollage() != null) {
                data.get(pos).getCollage().setShowGroupStatus(showGroupStatus);
                data.get(pos).getCollage().setCountTime(countTime);
            }
    }

    /**
     * Unlike setCollageStatus, the group-buy data is not null-checked, so the entry at pos must
     * have it.
     */
    public void setCountTime2(int pos, long countTime) {
        if (data != null && !data.isEmpty())
            data.get(pos).getCollage().setCountTime(countTime);
    }
}
