/*
 * Feeds a RecyclerView with a list of evaluated orders, or with one placeholder row when the list
 * is empty and the empty state is switched on. Each order row is bound by bindOrderView, which
 * fills the shop header and then builds one technician sub-view and one sub-view per product
 * through createGoodsView, adding them to the row's containers. Which buttons and texts are
 * visible depends on the comment status codes 1 and 3 and on the mode passed to the constructor.
 * Every click is forwarded to the RecyclerItemClickListener behind a StringUtil.isFastClick guard,
 * and every click is reported to SensorsDataAutoTrackHelper.
 */
package cn.DorteMex.Activity.OrderCenterCore.adapter;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateShopEmployee;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.adapter.BaseFootViewAdapter;
import cn.DorteMex.view.adapter.DataLoaderInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each row is either the empty placeholder (TYPE_NULL) or an order (TYPE_ORDER_INFO). The orders
 * live in the inherited data field.
 */
public class RecyclerEvaluateAlreadyAdapter extends BaseFootViewAdapter<OrdersModel> {
    private Context context;
    /**
     * Mode 0 shows each sub-view's remark text and ties the header group to the comment status.
     * Mode 1 shows vote and reply counts and ties the header group to having a shop id. Any other
     * value skips both branches, so those views keep their inflated or recycled state.
     */
    private int mode;
    private RecyclerItemClickListener itemClickListener;
    /**
     * goodsView and evaluateViewHolder are scratch state that every createGoodsView call
     * overwrites. Their values only matter until that call returns.
     */
    private View goodsView;
    private RecyclerEvaluateViewHolder evaluateViewHolder;
    private String emptyText;
    private int emptyType;
    private boolean showEmpty;
    private final static int TYPE_NULL = 1;
    private final static int TYPE_ORDER_INFO = 2;

    public RecyclerEvaluateAlreadyAdapter(Activity context, int mode, DataLoaderInterface dln) {
        super(context, dln);
        this.mode = mode;
        this.context = context;
    }

    /**
     * Only stores the values. The text appears the next time the placeholder row is bound.
     */
    public void setEmptyContent(String emptyContent, int emptyType) {
        this.emptyText = emptyContent;
        this.emptyType = emptyType;
    }

    @Override
    public int getItemCount() {
        if (data == null || data.isEmpty()) {
            return showEmpty ? 1 : 0;
        }
        return data.size();
    }

    /**
     * Appends to the current list and creates it on first use; a null argument is ignored. It does
     * not notify the RecyclerView, so the caller must refresh after adding.
     */
    public void addData(List<OrdersModel> listData) {
        if (listData == null) return;
        if (data == null) data = new ArrayList<>(0);
        data.addAll(listData);
    }

    @Override
    public int getNewItemCount() {
        if (data == null || data.isEmpty()) {
            return 0;
        }
        return data.size();
    }

    public List<OrdersModel> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        if (data != null && !data.isEmpty()) {
            return TYPE_ORDER_INFO;
        } else if (showEmpty) {
            return TYPE_NULL;
        } else {
            return TYPE_ORDER_INFO;
        }
    }

    @Override
    public void onAttachedToRecyclerView(final @NonNull RecyclerView recyclerView) {
        // Under a GridLayoutManager every position is given a span size of 2, whatever its type.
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
     * The new value only takes effect on the next count and type queries, so callers must refresh
     * the adapter after changing it.
     */
    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    @Override
    public RecyclerView.ViewHolder onNewCreateViewHolder(ViewGroup parent, int viewType) {
        // Returns null for any view type other than the two declared here.
        BaseViewHolder holder = null;
        switch (viewType) {
            case TYPE_NULL: {
                holder = new RecyclerOrderInfoNullView(LayoutInflater.from(context).inflate(R.layout.orderitem_null, parent, false));
                break;
            }
            case TYPE_ORDER_INFO: {
                ViewGroup parentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.orderitem, parent, false);
                holder = new RecyclerOrderInfoViewHolder(parentView);
                break;
            }
        }
        return holder;
    }

    public int getMode() {
        return mode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Payloads are ignored and the type is recomputed from the position. A holder is bound
        // only when its class matches that type.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NULL: {
                if (holder instanceof RecyclerOrderInfoNullView)
                    bindEmptyView((RecyclerOrderInfoNullView) holder);
                break;
            }
            case TYPE_ORDER_INFO: {
                if (holder instanceof RecyclerOrderInfoViewHolder)
                    bindOrderView((RecyclerOrderInfoViewHolder) holder, position);
                break;
            }
        }
    }

    /**
     * The click lambda reads itemClickListener when the button is clicked, so a listener set after
     * binding still receives the click. The parent is stretched to fill the list, pushed down by
     * 20dp, and its content is centered.
     */
    private void bindEmptyView(RecyclerOrderInfoNullView nullView) {
        nullView.emptyContent.setText(emptyText);
        nullView.emptyButton.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onEmptyButtonClick();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        nullView.emptyParent.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        nullView.emptyParent.setPadding(0, DensityUtils.dp2px(20f), 0, 0);
        nullView.emptyParent.setGravity(Gravity.CENTER);
    }

    private void bindOrderView(RecyclerOrderInfoViewHolder orderHolder, int position) {
        OrdersModel ordersModel = data.get(position);
        // Only the first order hides the divider above it.
        if (position == 0) {
            orderHolder.linenView.setVisibility(View.GONE);
        } else {
            orderHolder.linenView.setVisibility(View.VISIBLE);
        }

        int orderId = ordersModel.getOrderId();
        String orderNo = ordersModel.getOrderNo();

        orderHolder.orderIdText.setText("订单编号：" + orderNo);

        int shopCommentId = ordersModel.getShopCommentId();
        String avatar = ordersModel.getShopImage();
        int installShopId = ordersModel.getInstallShopId();
        // Image precedence: a temporary product gets a fixed drawable, otherwise a non-empty shop
        // image URL is loaded, otherwise the missing-goods drawable is used.
        if (ordersModel.isTempProduct()) {
            ImageLoaderUtil.with(context).loadResource(R.drawable.goods_external, orderHolder.image);
        } else if (!StringUtil.isNullOrEmpty(avatar)) {
            ImageLoaderUtil.with(context).loadImage(avatar, orderHolder.image);
        } else {
            orderHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_lack));
        }
        String shopName = ordersModel.getInstallShop();
        orderHolder.title.setText(shopName);

        SimpleOrderListCollage collage = ordersModel.getCollage();
        // The group-buy block appears only when a collage exists and its group status is
        // non-empty; it then shows getShowGroupStatus.
        if (collage != null && !StringUtil.isNullOrEmpty(collage.getGroupStatus())) {
            orderHolder.collageName.setText(collage.getShowGroupStatus());
            orderHolder.collageParent.setVisibility(View.VISIBLE);
        } else
            orderHolder.collageParent.setVisibility(View.GONE);

        int shopCommentStatus = ordersModel.getShopCommentStatus();
        // Status 1 shows the evaluate button and status 3 shows the add-evaluate button. Either
        // status also shows the bottom bar and the description, and in mode 0 the header group
        // too. For example, status 2 hides all of these.
        boolean showMasterState = shopCommentStatus == 1 || shopCommentStatus == 3;
        orderHolder.evaluateButton.setVisibility(shopCommentStatus == 1 ? View.VISIBLE : View.GONE);
        orderHolder.addEvaluateButton.setVisibility(shopCommentStatus == 3 ? View.VISIBLE : View.GONE);
        orderHolder.bottomParent.setVisibility(showMasterState ? View.VISIBLE : View.GONE);

        if (mode == 0)
            orderHolder.groupParent.setVisibility(showMasterState ? View.VISIBLE : View.GONE);
        else if (mode == 1) {
            // In mode 1 the header group depends only on installShopId > 0. For example, an id of
            // 0 hides it whatever the comment status is.
            if (installShopId > 0)
                orderHolder.groupParent.setVisibility(View.VISIBLE);
            else
                orderHolder.groupParent.setVisibility(View.GONE);
        }

        String shopRemark = ordersModel.getRemark();
        String shopRemarkText = "";
        // For status 1 the description is the order remark, and for status 3 it is a fixed
        // shop-reply notice. For any other status it is empty, and it is also hidden below.
        if (shopCommentStatus == 1) {
            shopRemarkText = shopRemark;
        } else if (shopCommentStatus == 3) {
            shopRemarkText = "门店回复了您的评价";
        }

        orderHolder.describe.setText(shopRemarkText);
        orderHolder.describe.setVisibility(showMasterState ? View.VISIBLE : View.GONE);
        // Listeners are reassigned on every bind and capture this order's id, model, name and
        // avatar, so a recycled holder never fires for a previous order.
        orderHolder.evaluateButton.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick())
                    itemClickListener.onShopEvaluate(orderId, 0, ordersModel.getInstallShopId(), 0, ordersModel.getShopCommentStatus());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        orderHolder.addEvaluateButton.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick())
                    itemClickListener.onGoodsClick(orderId, 0, ordersModel.getInstallShopId(), 0, ordersModel.getShopCommentStatus(), 0, shopName, avatar, null);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        EvaluateShopEmployee shopEmployee = ordersModel.getShopEmployee();

        // The containers are cleared before they are refilled because holders are recycled;
        // without this, sub-views from earlier orders would accumulate.
        orderHolder.masterParent.removeAllViews();
        orderHolder.masterParent.setVisibility(shopEmployee != null ? View.VISIBLE : View.GONE);
        if (shopEmployee != null) {
            String image = shopEmployee.getUrl();
            String name = ApiHelper.newBuilder("技师：").append(shopEmployee.getEmployeeName()).toString();

            // Passes -1 as its own status, so createGoodsView falls back to the shop status. It
            // uses the employee's order id parsed by StringUtil.toInt, type 0 and subKind 1, and
            // shows its divider only when the shop block is visible.
            View technicianView = createGoodsView("技师数据", shopCommentStatus, -1, false, true, image, name, "", StringUtil.toInt(shopEmployee.getOrderId()), ordersModel.getInstallShopId(), shopCommentId, 0, 1, null, showMasterState);
            orderHolder.masterParent.addView(technicianView);
        }

        List<OrdersItemsModelBean> productList = ordersModel.getItems();
        orderHolder.childParent.removeAllViews();
        if (productList != null && !productList.isEmpty()) {
            int size = productList.size();
            for (int index = 0; index < size; index++) {
                OrdersItemsModelBean item = productList.get(index);
                String imageUrl = item.getProductImage();
                String productName = item.getProductName();
                String remark = item.getRemark();
                int productCommentStatus = item.getProductCommentStatus();
                boolean isTempProduct = item.isTempProduct();

                // the first product hides its divider unless the shop block is shown above it
                boolean showLinen = showMasterState || index != 0;

                // Each product carries its own comment status and comment id, with type 1 and
                // subKind 0. For example, with the shop block hidden and three products, the
                // dividers are hidden, shown and shown.
                orderHolder.childParent.addView(createGoodsView("子级商品", shopCommentStatus, productCommentStatus, isTempProduct, false, imageUrl, productName, remark, ordersModel.getOrderId(), ordersModel.getInstallShopId(), item.getProductCommentId(), 1, 0, item, showLinen));
            }
            orderHolder.childParent.setVisibility(View.VISIBLE);
        } else
            orderHolder.childParent.setVisibility(View.GONE);

        // Must run after the header group's visibility is set above. The whole item area is hidden
        // only when it would be empty: no header group, no technician and no products.
        if (orderHolder.groupParent.getVisibility() == View.GONE && shopEmployee == null && (productList == null || productList.isEmpty())) {
            orderHolder.itemParent.setVisibility(View.GONE);
        } else
            orderHolder.itemParent.setVisibility(View.VISIBLE);

        // A header click sends evaluateType 1, the shop comment id, the current mode and the kind
        // "md".
        orderHolder.groupParent.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick())
                    itemClickListener.onEvaluateClick(ordersModel.getOrderNo(), ApiHelper.concat(orderId, ""), ordersModel.getInstallShopId(), 1, shopCommentId, mode, "md");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Inflates a fresh view with no parent on every call, binds it through the shared
     * evaluateViewHolder and returns it for the caller to add to a container. The listeners
     * capture the parameters, not the holder, so rebinding the holder on a later call does not
     * affect views already built. kind is compared against the tags "技师数据" and "子级商品".
     */
    private View createGoodsView(String kind, int shareCommentStatus, int commentStatus, boolean isTempProduct, boolean isTechnician, String imageUrl, String title, String describe, int orderId, int installShopId, int commentId, int type, int subKind, final OrdersItemsModelBean model, boolean line) {
        goodsView = View.inflate(context, R.layout.order_goods_item_layout, null);
        if (evaluateViewHolder == null) evaluateViewHolder = new RecyclerEvaluateViewHolder();
        evaluateViewHolder.bindViews(goodsView);
        // child products use their own comment status unless it is -1; everything else uses the shop's
        if ("子级商品".equals(kind) && commentStatus != -1) shareCommentStatus = commentStatus;
        // Because of the override above, a child product with shop status 1 and its own status 3
        // shows the add-evaluate button and hides the evaluate button.
        evaluateViewHolder.evaluateButton.setVisibility(shareCommentStatus == 1 ? View.VISIBLE : View.GONE);
        evaluateViewHolder.addEvaluateButton.setVisibility(shareCommentStatus == 3 ? View.VISIBLE : View.GONE);
        evaluateViewHolder.bottomParent.setVisibility((shareCommentStatus == 1 || shareCommentStatus == 3) ? View.VISIBLE : View.GONE);
        evaluateViewHolder.line.setVisibility(line ? View.VISIBLE : View.GONE);
        // Image precedence: a temporary product gets a fixed drawable, then a technician without a
        // URL gets the default portrait, then any non-empty URL is loaded, and otherwise the
        // missing-goods drawable is used.
        if (isTempProduct) {
            ImageLoaderUtil.with(context).loadResource(R.drawable.goods_external, evaluateViewHolder.image);
        } else if (isTechnician && StringUtil.isNullOrEmpty(imageUrl)) {
            ImageLoaderUtil.with(context).loadResource(R.drawable.technician_default_head_portrait, evaluateViewHolder.image);
        } else if (!StringUtil.isNullOrEmpty(imageUrl)) {
            ImageLoaderUtil.with(context).loadImage(imageUrl, evaluateViewHolder.image);
        } else {
            evaluateViewHolder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.goods_lack));
        }
        // Lambdas can only capture effectively final locals, and shareCommentStatus may have been
        // reassigned above.
        final int finalShareCommentStatus = shareCommentStatus;
        // For "技师数据" this calls onTechnicianEvaluate. For "子级商品" with a model it calls
        // onProductClick with the product id and the order detail id. Any other combination
        // dispatches nothing.
        evaluateViewHolder.evaluateButton.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick()) {
                    if ("技师数据".equals(kind)) {
                        itemClickListener.onTechnicianEvaluate(orderId, type, installShopId, subKind, finalShareCommentStatus);
                    }
                    if ("子级商品".equals(kind) && model != null) {
                        itemClickListener.onProductClick(orderId, type, installShopId, subKind, finalShareCommentStatus, model.getProductID(), model.getOrderDetailID(), model);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // For child products this calls onGoodsClick with type fixed at 3, the order detail id in
        // the productCommentId slot and subKind as the product type. Technicians get the same
        // callback as their evaluate button.
        evaluateViewHolder.addEvaluateButton.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick()) {
                    if ("技师数据".equals(kind)) {
                        itemClickListener.onTechnicianEvaluate(orderId, type, installShopId, subKind, finalShareCommentStatus);
                    }
                    if ("子级商品".equals(kind) && model != null) {
                        itemClickListener.onGoodsClick(orderId, 3, installShopId, model.getOrderDetailID(), finalShareCommentStatus, subKind, model.getProductName(), model.getProductImage(), model);
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        evaluateViewHolder.title.setText(title);
        // Mode 0 shows the describe text. Mode 1 with a product model shows the counts parsed by
        // toInt; for example, votes "5" and replies "2" give "5点赞  2回复". A technician view in mode
        // 1 has no model, so its describe view is left as inflated.
        if (mode == 0) {
            evaluateViewHolder.describe.setText(describe);
            evaluateViewHolder.describe.setVisibility(View.VISIBLE);
        } else if (mode == 1 && model != null) {
            int replyCount = StringUtil.toInt(model.getReplyCount());
            int voteCount = StringUtil.toInt(model.getVoteCount());
            evaluateViewHolder.describe.setText(voteCount + "点赞  " + replyCount + "回复");
            evaluateViewHolder.describe.setVisibility(View.VISIBLE);
        }
        // The order id string is passed as both the first and second argument. evaluateType is 2
        // for "子级商品" and the type argument otherwise. The sensor kind is "md" for technicians,
        // "cp" for products with a model, and empty in every other case.
        evaluateViewHolder.groupParent.setOnClickListener(view -> {
            if (itemClickListener != null) {
                if (!StringUtil.isFastClick()) {
                    String sensorKind = "";
                    if ("技师数据".equals(kind)) {
                        sensorKind = "md";
                    } else if ("子级商品".equals(kind) && model != null) {
                        sensorKind = "cp";
                    }
                    itemClickListener.onEvaluateClick(ApiHelper.concat(orderId, ""), ApiHelper.concat(orderId, ""), installShopId, "子级商品".equals(kind) ? 2 : type, commentId, mode, sensorKind);
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        return goodsView;
    }

    /**
     * May be null. In that case clicks are only tracked and nothing is dispatched.
     */
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Click callbacks: onEmptyButtonClick comes from the placeholder, onShopEvaluate from the
     * header evaluate button, and onGoodsClick from the header and product add-evaluate buttons.
     * onTechnicianEvaluate comes from both technician buttons, onProductClick from the product
     * evaluate button, and onEvaluateClick from the header and sub-view group areas.
     */
    public interface RecyclerItemClickListener {
        void onEmptyButtonClick();

        void onTechnicianEvaluate(int orderId, int type, int installShopId, int technicianId, int commentStatus);

        void onGoodsClick(int orderId, int type, int installShopId, int productCommentId, int commentStatus, int productType, String productName, String imageUrl, OrdersItemsModelBean model);

        void onEvaluateClick(String title, String describe, int installShopId, int evaluateType, int commentId, int mode, String kind);

        void onShopEvaluate(int orderId, int type, int installShopId, int shopCommentId, int commentStatus);

        void onProductClick(int orderId, int type, int installShopId, int packageId, int commentStatus, String productId, int productCommentId, OrdersItemsModelBean model);
    }

}
