/*
 * List adapter for the evaluation centre, one row per OrdersItemsModelBean item of a single order.
 * getView inflates or recycles a row, shows name, image and remark, hides the divider on the first
 * row, and sets an evaluate button. A tap logs a comment_center event through comment_centerLog,
 * then opens the comment screen with a Bundle built from the row item and the OrdersModel given at
 * construction. setList appends to the current items and does not refresh, so the caller must call
 * notifyDataSetChanged.
 */
package cn.DorteMex.Activity.evaluation.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory;
import cn.DorteMex.Activity.AutomotiveProducts.holder.TextColorHelper;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.baseutility.util.LocationCache;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import cn.DorteMex.util.TuHuLog;

public class EvaluateViewAdapter extends BaseAdapter {

    private List<OrdersItemsModelBean> nDataList;
    private LayoutInflater layoutInflater;
    private Context mContext;
    /**
     * Shared by every row: the order number, order id, install shop id and shop comment status are
     * read from it on each tap, so it must not be null by then.
     */
    private OrdersModel ordersModel;

    private ImageLoader imgLoader;
    private String clickbttype;
    private int mDip100;

    public EvaluateViewAdapter(Context context, OrdersModel ordersModel, String clickMethod) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
        nDataList = new ArrayList<>();
        this.ordersModel = ordersModel;
        imgLoader = ImageLoader.getInstance(context);
        clickbttype = clickMethod;
        // The 100dp image size is converted once here and reused for every row.
        mDip100 = DensityUtil.dip2px(mContext, (float) 100);
    }

    public void clear() {
        nDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds a JSON payload of user id, cached location, order number and one id. PIdorSIID 1
     * stores idString as ShopID, 2 stores it as ProductID, and any other value adds neither.
     */
    public void comment_centerLog(String orderNo, String idString, int PIdorSIID) {
        JSONObject json = new JSONObject();
        String userid = UserUtil.getInstance().getUserId(mContext);
        try {
            json.put("l_id", userid);
            json.put("l_lt", LocationCache.getLatitude());
            json.put("l_lg", LocationCache.getLongitude());
            json.put("l_pv", LocationCache.getProvince());
            json.put("OrderNo", orderNo);
            if (PIdorSIID == 1) {
                json.put("ShopID", idString);
            } else if (PIdorSIID == 2) {
                json.put("ProductID", idString);
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
        }

        TuHuLog.getInstance().trackEvent(mContext, "MyOrderInfoUl", "EvaluateCenter", "comment_center", json.toString()); // 大数据上传

    }

    @Override
    public int getCount() {
        return nDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return nDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EvaluateViewHolder holder = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_evaluate_center_common, parent, false);

            holder = new EvaluateViewHolder();
            holder.evaluateButton = convertView.findViewById(R.id.now_evaluate);
            holder.goodsImage = convertView.findViewById(R.id.iv_goods_pic);
            holder.goodsName = convertView.findViewById(cn.dortemex.kf.R.id.tv_goods_name);
            holder.shopEvaluateText = convertView.findViewById(R.id.tv_shop_evaluate_text);
            holder.dividerLine = convertView.findViewById(R.id.v_item_evaluate_center_divider_line);

            convertView.setTag(holder);
        } else {
            holder = (EvaluateViewHolder) convertView.getTag();
        }

        OrdersItemsModelBean model = nDataList.get(position);
        holder.goodsName.setText(model.getProductName());

        // Only the first row hides its divider, so lines appear between rows but not above the
        // list.
        if (position == 0) {
            holder.dividerLine.setVisibility(View.GONE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);

        }

        holder.evaluateButton.setText("立即评价");

        String productImgUrl = nDataList.get(position).getProductImage();

        if (MyCenterUtil.isEmpty(productImgUrl)) {
            imgLoader.loadImageResource(R.drawable.goods_lack, holder.goodsImage);
        } else {
            imgLoader.loadImage(productImgUrl, holder.goodsImage, mDip100, mDip100);
        }

        // setTextSize with one argument uses sp units, so the remark is 12sp.
        holder.shopEvaluateText.setTextSize(12);
        TextColorHelper.setTextColor(mContext, cn.dortemex.kf.R.color.car_item_buy_num_color, holder.shopEvaluateText);
        holder.shopEvaluateText.setText(nDataList.get(position).getRemark());

        holder.evaluateButton.setOnClickListener(v -> {
            // The lambda reads nDataList.get(position) when tapped, not when bound, so it uses
            // whatever item sits at that index at click time; a null product id becomes the text
            // "null" in the log.
            comment_centerLog(ordersModel.getOrderNo(), nDataList.get(position).getProductID() + "", 2);
            Bundle b = new Bundle();
            // The bundle passes isCommentMechanic as 0 and the row item itself as
            // OrdersItemsModel. OrderId and OrderDetailID are turned into strings, while ShopID
            // and ShopCommentStatus stay ints.
            b.putInt("isCommentMechanic", 0);
            b.putString("clickbttype", clickbttype);
            b.putSerializable("OrdersItemsModel", nDataList.get(position));
            b.putString("OrderId", String.valueOf(ordersModel.getOrderId()));
            b.putInt("ShopID", ordersModel.getInstallShopId());
            b.putString("ProductID", nDataList.get(position).getProductID());
            b.putString("OrderDetailID", String.valueOf(nDataList.get(position).getOrderDetailID()));
            b.putInt("ShopCommentStatus", ordersModel.getShopCommentStatus());
            RouteFactory.buildRoute(FilterRouterAtivityEnums.comment, b).navigate(mContext);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        return convertView;
    }

    public void setList(@NonNull List<OrdersItemsModelBean> list) {
        // Items are appended, not replaced, so calling setList twice shows both lists; call clear
        // first to replace them.
        nDataList.addAll(list);
    }


    class EvaluateViewHolder {
        Button evaluateButton;

        ImageView goodsImage;

        TextView goodsName;

        TextView shopEvaluateText;

        View dividerLine;
    }
}
