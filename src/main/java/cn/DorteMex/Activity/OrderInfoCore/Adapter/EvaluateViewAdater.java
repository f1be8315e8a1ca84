/*
 * Adapter for the grid nested in each evaluation row, one cell per order item. It is built for one
 * OrdersModel and a clickbttype mode, and is emptied with clear before setList gives it items.
 * getView shows the product name and image, or the shop image and reply notice for a service order
 * whose shop comment status is 3. The evaluate button logs the product and opens EvaluateDetail
 * with the item and order identifiers.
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

import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.DensityUtil2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateViewAdater extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Starts as the adapter's own empty list; setList then replaces it by reference.
	 */
	private List<OrdersItemsModelBean> list;
	/**
	 * When true, getView hides the hint text; when false it leaves the visibility as the recycled
	 * view had it.
	 */
	private boolean shoplist = false;
	private OrdersModel ordersModel;
	private FinalBitmap fb;
	/**
	 * 1来自非服务类订单 2来自服务或美容订单
	 */
	private String clickbttype="";
	public EvaluateViewAdater(Context context, OrdersModel ordersModel,
			String clickbttype) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<OrdersItemsModelBean>();
		this.ordersModel = ordersModel;
		fb = FinalBitmap.create(this.context);
		this.clickbttype=clickbttype;
	}
	public boolean isShoplist() {
		return shoplist;
	}
	public void setShoplist(boolean shoplist) {
		this.shoplist = shoplist;
	}
	public void setList(List<OrdersItemsModelBean> list) {
		this.list = list;
	}

	/**
	 * Empties the current list in place, so calling this after setList would also empty the
	 * caller's list.
	 */
	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		EvaluateViewViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenterview,
					parent, false);
			holder = new EvaluateViewViewHolder();
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.now_evaluate);
			holder.goodsPic = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.shopEvaluateText = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.divider=convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateViewViewHolder) convertView.getTag();
		}
		holder.goodsName.setText(list.get(position).getProductName());
		if (shoplist) {
			holder.shopEvaluateText.setVisibility(View.GONE);
		}
		// The first cell hides its divider; the others show it, so rebinding a recycled view
		// resets the divider either way.
		if (position==0) {
			holder.divider.setVisibility(View.GONE);
		}else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		// Only a status 3 service or beauty order shows the shop image in every cell; all other
		// cases show the item's own image and remark.
		if (ordersModel.getShopCommentStatus() == 3 && (ordersModel.getOrderType().equals("10服务")|| ordersModel.getOrderType().equals("6美容"))) {//服务
			holder.evaluateButton.setText("立即追评");
			// Images are requested at 100dp square, converted to pixels for the current screen
			// density.
			fb.displayForFresco(holder.goodsPic, ordersModel.getShopImage(),DensityUtil2.dipToPx(context, 100f),DensityUtil2.dipToPx(context, 100f));
			holder.shopEvaluateText.setVisibility(View.VISIBLE);
			holder.shopEvaluateText.setText("门店回复了您的评论");
		}else {
			holder.evaluateButton.setText("立即评价");
			fb.displayForFresco(holder.goodsPic,
					list.get(position).getProductImage(),DensityUtil2.dipToPx(context, 100f),DensityUtil2.dipToPx(context, 100f));
			holder.shopEvaluateText.setTextSize(12f);
			holder.shopEvaluateText.setTextColor(context.getResources().getColor(R.color.car_item_buy_num_color));
			holder.shopEvaluateText.setText(list.get(position).getRemark());
		}
		holder.evaluateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Logged as type 2, so the item's product ID is recorded rather than the shop ID.
				comment_centerLog(ordersModel.getOrderNo(), ""
						+ list.get(position).getProductID(), 2);
				
				Intent intent = new Intent(context, EvaluateDetail.class);
				intent.putExtra("clickbttype", clickbttype);
				// The item bean is cast to Serializable; a bean that did not implement it would
				// throw ClassCastException here.
				intent.putExtra("OrdersItemsModel", (Serializable) list.get(position));
				intent.putExtra("OrderId", ordersModel.getOrderId());
				intent.putExtra("ShopID", ordersModel.getInstallShopId());
				intent.putExtra("ProductID", list.get(position).getProductID());
				intent.putExtra("OrderDetailID", list.get(position).getOrderDetailID());
				intent.putExtra("ShopCommentStatus",ordersModel.getShopCommentStatus());//获取店铺评论状态
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * 添加评论聚合页签
	 * 
	 * @param OrderNo
	 * @param ShopProductId
	 * @param type
	 *            1服务 2商品
	 */
	public void comment_centerLog(String OrderNo, String ShopProductId, int type) {
		// Builds the same log payload as the row adapter, using org.json here. A JSONException
		// from put is ignored and the partial object is still logged.
		JSONObject jsonObject = new JSONObject();
		String userid = PreferenceUtil.getString(context, "userid", null,
				"tuhu_table");
		try {
			jsonObject.put("l_id", userid);
			jsonObject.put("l_lt", ScreenManager.getInstance().getLat());
			jsonObject.put("l_lg", ScreenManager.getInstance().getLng());
			jsonObject.put("l_pv", ScreenManager.getInstance().getProvince());
			jsonObject.put("OrderNo", OrderNo);
			if (type == 1) {
				jsonObject.put("ShopID", ShopProductId);
			} else if (type == 2) {
				jsonObject.put("ProductID", ShopProductId);
			}
		} catch (JSONException e) {
		}
		TuHuLog.getInstance().log(context, "MyOrderInfoUl", "EvaluateCenter",
				"comment_center", jsonObject.toString());
	}

	/**
	 * Caches the cell's child views in the view's tag so they are looked up once per inflated
	 * view.
	 */
	class EvaluateViewViewHolder {
		private Button evaluateButton;
		private ImageView  goodsPic;
		private TextView goodsName,shopEvaluateText;
		private View divider;
	}

}
