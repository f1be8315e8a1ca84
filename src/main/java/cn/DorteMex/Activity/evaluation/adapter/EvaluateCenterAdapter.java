/*
 * Feeds a list view with orders that can be reviewed, one row per OrdersModel, and turns taps into
 * screen launches. Orders arrive through setList, which appends without notifying, and through
 * clear, which swaps in an empty list and redraws. getView binds a recycled row: the collage
 * status text, a shop block whose look depends on the shop comment status, an optional technician
 * block, the shop image, the order number and a nested grid of items. Row and grid taps go through
 * jumpIntent to the order detail screen. The two evaluate buttons open EvaluateDetail, and the
 * shop one sends a log event first.
 */
package cn.DorteMex.Activity.evaluation.adapter;

import app.common.util.text.ApiHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.model.EvaluateShopEmployee;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AnimCommon;
import cn.DorteMex.widget.ScrollGridView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCenterAdapter extends BaseAdapter {
    /**
     * Obtained once from ImageLoaderUtil.getInstance in the constructor and reused for every row's
     * images.
     */
    private ImageLoaderUtil imgLoader;
    private LayoutInflater layoutInflater;
    /**
     * Set in the constructor and replaced only by clear, so it is never null inside this class;
     * setList adds to it.
     */
    private List<OrdersModel> mList;
    private Context context;

    public EvaluateCenterAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        mList = new ArrayList<>();
        imgLoader = ImageLoaderUtil.getInstance(context);
    }

    /**
     * Opens OrderInfomation for the given order with request code 130. The context must be a
     * MyOrderInfoUl activity, because the cast throws ClassCastException for any other context.
     */
    private void jumpIntent(String orderID) {
        Intent intent = new Intent(context, OrderInfomation.class);
        intent.putExtra("OrderID", orderID);
        intent.putExtra("OrderTypeClasee", true);
        // animX and animY are written through the AnimCommon class itself, so these push-left
        // values stay set after this call returns.
        AnimCommon.animX = R.anim.push_left_in;
        AnimCommon.animY = R.anim.push_left_out;
        ((MyOrderInfoUl) context).startActivityForResult(intent, 130);
    }

    /**
     * Assigns a fresh empty list instead of clearing the old one, then notifies so the view shows
     * no rows.
     */
    public void clear() {
        mList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // mList is never null here, so this returns the current size; the null branch would return
        // 0.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // A position outside 0 to size-1 throws IndexOutOfBoundsException from List.get.
        if (mList != null) {
            return mList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same order can get a different id after clear and a new
        // setList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and its child views looked up only when no recycled view is offered;
        // the holder is stored as the tag and reused afterwards. Because rows are recycled, the
        // steps below set visibility on each branch so a reused row is updated for the new order.
        if (convertView == null) {
            convertView = layoutInflater.inflate(
                    R.layout.item_fragment_evaluate_center, parent, false);
            holder = new ViewHolder();
            holder.goodsGridView = convertView.findViewById(R.id.gv_item_fragment_evaluate_center_goods);
            holder.layoutShop = convertView.findViewById(R.id.Layout_shop);
            holder.evaluateButton = convertView.findViewById(R.id.bt_evaluate);
            holder.titleView = convertView.findViewById(R.id.tv_item_fragment_evaluate_center_title);
            holder.orderPicView = convertView.findViewById(R.id.iv_order_pic);
            holder.orderNumberView = convertView.findViewById(R.id.tv_item_fragment_evaluate_center_order_number);
            holder.shopEvaluateView = convertView.findViewById(R.id.tv_shop_evaluate);
            holder.allLayout = convertView.findViewById(R.id.ll_all_layout);
            holder.collageTextView = convertView.findViewById(R.id.order_collage_text);

            holder.includeLayout = convertView.findViewById(R.id.include_layout);
            holder.nowEvaluateButton = convertView.findViewById(R.id.now_evaluate);
            holder.goodsPicView = convertView.findViewById(R.id.iv_goods_pic);
            holder.goodsNameView = convertView.findViewById(R.id.tv_goods_name);
            holder.shopEvaluateTextView = convertView.findViewById(R.id.tv_shop_evaluate_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrdersModel model = mList.get(position);
        // A null entry returns the row without binding anything.
        if (model == null) return convertView;

        SimpleOrderListCollage collage = model.getCollage();
        // The collage text shows only when the order has a collage with a non-empty group status,
        // and it displays getShowGroupStatus rather than the raw status.
        if (collage != null && !MyCenterUtil.isEmpty(collage.getGroupStatus())) {
            holder.collageTextView.setText(collage.getShowGroupStatus());
            holder.collageTextView.setVisibility(View.VISIBLE);
        } else {
            holder.collageTextView.setVisibility(View.GONE);
        }

        // Appending an empty string turns the order id into text for the intent.
        holder.allLayout.setOnClickListener(view -> jumpIntent(model.getOrderId() + ""));
        int shopCommentStatus = model.getShopCommentStatus();
        // Status 1 shows the shop block with the "evaluate now" label and the remark in grey at
        // 11sp. Status 3 shows "add a follow-up" with a fixed orange 13sp notice that the shop
        // replied. Any other status hides the block. Size and colour are set in both branches
        // because a recycled view keeps the previous row's styling.
        if (shopCommentStatus == 1) {
            holder.layoutShop.setVisibility(View.VISIBLE);
            holder.evaluateButton.setText("立即评价");
            holder.shopEvaluateView.setVisibility(View.VISIBLE);
            holder.shopEvaluateView.setTextSize(11);
            holder.shopEvaluateView.setTextColor(Color.parseColor("#999999"));
            // safeText turns a missing remark into empty text instead of passing null to
            // setText.
            holder.shopEvaluateView.setText(MyCenterUtil.safeText(model.getRemark()));
        } else if (shopCommentStatus == 3) {
            holder.layoutShop.setVisibility(View.VISIBLE);
            holder.evaluateButton.setText("立即追评");
            holder.shopEvaluateView.setVisibility(View.VISIBLE);
            holder.shopEvaluateView.setTextSize(13);
            holder.shopEvaluateView.setTextColor(Color.parseColor("#f57c33"));
            holder.shopEvaluateView.setText("门店回复了您的评论");
        } else {
            holder.layoutShop.setVisibility(View.GONE);
        }
        holder.titleView.setText(model.getInstallShop() + "");
        // Logs with comment type 1, so the shop id is sent under ShopID, then opens EvaluateDetail
        // for the shop review with isCommentMechanic 0 and clickbttype "0". The status is read
        // from the model at click time.
        holder.evaluateButton.setOnClickListener(view -> {
            log(model.getOrderNo(), model.getInstallShopId() + "", 1);
            Intent intent = new Intent(context, EvaluateDetail.class);
            intent.putExtra("clickbttype", "0");
            intent.putExtra("isCommentMechanic", 0);
            intent.putExtra("ShopID", model.getInstallShopId());
            intent.putExtra("ShopCommentStatus", model.getShopCommentStatus());
            intent.putExtra("OrderId", model.getOrderId());
            context.startActivity(intent);
        });

        // Hidden first, so an order without a shop employee never shows a technician block left
        // over from a recycled row.
        holder.includeLayout.setVisibility(View.GONE);
        final EvaluateShopEmployee shopEmployee = model.getShopEmployee();
        if (shopEmployee != null) {
            // The technician button appears only for status 1. It sends isCommentMechanic 1 and
            // the employee's own order id instead of the model's.
            if (shopCommentStatus == 1) {
                holder.nowEvaluateButton.setText("立即评价");
                holder.nowEvaluateButton.setOnClickListener(view -> {
                    Intent intent = new Intent(context, EvaluateDetail.class);
                    intent.putExtra("clickbttype", "0");
                    intent.putExtra("isCommentMechanic", 1);
                    intent.putExtra("ShopID", model.getInstallShopId());
                    intent.putExtra("ShopCommentStatus", shopCommentStatus);
                    intent.putExtra("OrderId", shopEmployee.getOrderId());
                    context.startActivity(intent);
                });
                holder.nowEvaluateButton.setVisibility(View.VISIBLE);
            } else {
                holder.nowEvaluateButton.setVisibility(View.GONE);
            }
            ViewGroup.LayoutParams layoutParams = holder.goodsPicView.getLayoutParams();
            // Makes a square thumbnail at 50/360 of the screen width. Multiplying first keeps
            // integer precision: for example, 1080 px gives 1080 * 50 / 360 = 150 px.
            layoutParams.width = layoutParams.height = CGlobal.screenWidth * 50 / 360;
            holder.goodsPicView.setLayoutParams(layoutParams);
            // With a photo url, ic_order_tech serves as the placeholder; without one, that image
            // is loaded directly.
            if (!MyCenterUtil.isEmpty(shopEmployee.getUrl())) {
                imgLoader.loadWithPlaceholder(R.drawable.ic_order_tech, shopEmployee.getUrl(), holder.goodsPicView);
            } else {
                imgLoader.loadResource(R.drawable.ic_order_tech, holder.goodsPicView);
            }
            // Prefixes the technician label to the employee name.
            holder.goodsNameView.setText(ApiHelper.newBuilder("技师：").append(MyCenterUtil.safeText(shopEmployee.getEmployeeName())).toString());
            holder.shopEvaluateTextView.setVisibility(View.GONE);
            holder.includeLayout.setVisibility(View.VISIBLE);
        }
        // The shop image goes into the order picture view for every order, with or without items.
        imgLoader.loadUrl(model.getShopImage(), holder.orderPicView);
        holder.orderNumberView.setText(ApiHelper.newBuilder("订单编号: ").append(model.getOrderNo()).toString());
        // A new EvaluateViewAdapter is built on every bind. The grid only receives it, and is only
        // shown, when the order has at least one item.
        EvaluateViewAdapter adapter = new EvaluateViewAdapter(context, model,"1");
        List<OrdersItemsModelBean> modelItems = model.getItems();
        if (modelItems != null && !modelItems.isEmpty()) {
            adapter.setList(modelItems);
            holder.goodsGridView.setAdapter(adapter);
            holder.goodsGridView.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            holder.goodsGridView.setVisibility(View.GONE);
        }
        // Tapping any item in the grid opens the same order detail as tapping the row.
        holder.goodsGridView.setOnItemClickListener((parent1, view1, position1, id) -> jumpIntent(model.getOrderId() + ""));
        return convertView;
    }

    /**
     * Holds the row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class ViewHolder {
        Button evaluateButton;
        LinearLayout layoutShop;
        TextView titleView;
        ImageView orderPicView;
        TextView orderNumberView;
        TextView shopEvaluateView;
        ScrollGridView goodsGridView;
        LinearLayout allLayout;
        TextView collageTextView;
        View includeLayout;
        Button nowEvaluateButton;
        ImageView goodsPicView;
        TextView goodsNameView;
        TextView shopEvaluateTextView;
    }

    /**
     * Builds a JSON payload with the user id, the LocationModel latitude, longitude and province,
     * and the order number. contentId goes under ShopID for type 1 and under ProductID for type 2,
     * and it is dropped for any other type.
     */
    public void log(String orderNo, String contentId, int commentType) {
        JSONObject object = new JSONObject();
        String userId = UserUtil.getInstance().getUserId(context);
        try {
            object.put("l_id", userId);
            object.put("l_lt", LocationModel.getLatitude());
            object.put("l_lg", LocationModel.getLongitude());
            object.put("l_pv", LocationModel.getProvince());
            object.put("OrderNo", orderNo);
            if (commentType == 1) {
                object.put("ShopID", contentId);
            } else if (commentType == 2) {
                object.put("ProductID", contentId);
            }
        } catch (JSONException e) {
        }
        // A JSONException from the puts is ignored, so the event is still sent with the fields
        // added before it, under MyOrderInfoUl, EvaluateCenter and comment_center.
        TuHuLog.getInstance().logEvent(context, "MyOrderInfoUl", "EvaluateCenter",
                "comment_center", object.toString());
    }

    /**
     * Appends, so repeated calls accumulate orders and keep duplicates. It does not call
     * notifyDataSetChanged, so the caller must. The argument must not be null.
     */
    public void setList(@NonNull List<OrdersModel> ordersModelList) {
        mList.addAll(ordersModelList);
    }

}
