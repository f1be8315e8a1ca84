/*
 * Binds OrdersItemsModelBean rows for one order, described by an OrdersModel, into the
 * evaluatecenterview layout. The order's shop comment status and order type choose between a
 * follow-up look (shop image plus a fixed prompt) and a plain look (product image plus the item's
 * remark). Clicking a row's button first writes a comment_center log entry through
 * comment_centerLog. It then opens EvaluateDetail with the item, the order ids and the clickbttype
 * given to the constructor.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.TuHuLog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论适配器
 */
public class EvaluateViewAdapter extends BaseAdapter {

	private ImageLoaderUtil imgLoader;
	private LayoutInflater layoutInflater;
	private List<OrdersItemsModelBean> list;
	private Context context;
	private OrdersModel ordersModel;
	private boolean shoplist = false;
	/**
	 * Passed unchanged to EvaluateDetail as the clickbttype extra for every row.
	 */
	private String clickbttype = "";

	public EvaluateViewAdapter(Context context, OrdersModel ordersModels,
			String clickbttypes) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<OrdersItemsModelBean>();
		this.ordersModel = ordersModels;
		imgLoader = ImageLoaderUtil.getInstance(this.context);
		this.clickbttype = clickbttypes;
	}

	public boolean isShoplist() {
		return shoplist;
	}

	/** 为 true 时隐藏评价说明文字 */
	public void setShoplist(boolean shoplist) {
		this.shoplist = shoplist;
	}

	/**
	 * Replaces the reference without calling notifyDataSetChanged.
	 */
	public void setList(List<OrdersItemsModelBean> list) {
		this.list = list;
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenterview,
					arg2, false);
			holder = new ViewHolder();
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.now_evaluate);
			holder.goodsPic = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.shopEvaluate = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.lineView = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.goodsName.setText(list.get(position).getProductName());
		// Only hides the remark when shoplist is true. With shoplist false, the visibility is left
		// as the recycled view had it, except that the follow-up branch below forces it to
		// VISIBLE.
		if (shoplist)
			holder.shopEvaluate.setVisibility(View.GONE);

		if (position == 0) {
			holder.lineView.setVisibility(View.GONE);
		}else{
			holder.lineView.setVisibility(View.VISIBLE);
		}
		// The test reads the order, not the row, so every row takes the same branch. Example:
		// ShopCommentStatus 3 with order type "6美容" gives "立即追评" and the shop image on each row.
		// Status 3 with any other type takes the else branch. getOrderType must be non-null for
		// equals to be called.
		if (ordersModel.getShopCommentStatus() == 3
				&& (ordersModel.getOrderType().equals("10服务") || ordersModel
						.getOrderType().equals("6美容"))) {
			holder.evaluateButton.setText("立即追评");
			imgLoader.displayImage(ordersModel.getShopImage(), holder.goodsPic,
					DensityUtils.dp2px(context, 100), DensityUtils
							.dp2px(context, 100));
			holder.shopEvaluate.setVisibility(View.VISIBLE);
			holder.shopEvaluate.setText("门店回复了您的评论");
		} else {
			holder.evaluateButton.setText("立即评价");
			imgLoader.displayImage(list.get(position).getProductImage(), holder.goodsPic,
					DensityUtils.dp2px(context, 100), DensityUtils
							.dp2px(context, 100));
			// setTextSize(float) uses sp units. The size and colour are set only in this branch,
			// so a follow-up row keeps whatever the view last had.
			holder.shopEvaluate.setTextSize(12);
			holder.shopEvaluate.setTextColor(context.getResources().getColor(
					R.color.car_item_buy_num_color));
			holder.shopEvaluate.setText(list.get(position).getRemark());
		}

		holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				// Type 2 makes comment_centerLog store the product id under the ProductID key,
				// even though its parameter is named ShopID.
				comment_centerLog(ordersModel.getOrderNo(), list.get(position).getProductID()+"", 2);
				Intent intent = new Intent(context,
						EvaluateDetail.class);
				intent.putExtra("clickbttype", clickbttype);
				// The bean must implement Serializable, or this cast throws ClassCastException.
				intent.putExtra("OrdersItemsModel", (Serializable) list
						.get(position));
				intent.putExtra("OrderId", ordersModel.getOrderId());
				intent.putExtra("ShopID", ordersModel.getInstallShopId());
				intent.putExtra("ProductID", list.get(position).getProductID());
				intent.putExtra("OrderDetailID", list.get(position)
						.getOrderDetailID());
				intent.putExtra("ShopCommentStatus", ordersModel
						.getShopCommentStatus());
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/** type 为 1 时按 ShopID 记录，为 2 时按 ProductID 记录 */
	public void comment_centerLog(String OrderNo, String ShopID, int type) {
		JSONObject jsonObject = new JSONObject();
		String userid = UserUtil.getInstance().getUserId(context);
		try {
			jsonObject.put("l_id", userid);
			jsonObject.put("l_lt", LocationModel.getLatitude());
			jsonObject.put("l_lg", LocationModel.getLongitude());
			jsonObject.put("l_pv", LocationModel.getProvince());
			jsonObject.put("OrderNo", OrderNo);
			if (type == 1)
				jsonObject.put("ShopID", ShopID);
			else if (type == 2)
				jsonObject.put("ProductID", ShopID);
		} catch (JSONException e) {
		}

		TuHuLog.getInstance().log("comment_center", jsonObject.toString());
	}

	/**
	 * Holds the row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		Button evaluateButton;
		ImageView goodsPic;
		TextView goodsName;
		TextView shopEvaluate;
		View lineView;
	}
}
