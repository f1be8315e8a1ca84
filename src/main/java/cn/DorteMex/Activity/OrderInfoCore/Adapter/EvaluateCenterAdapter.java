/*
 * Lists orders for the review center, one row per order, with the shop image, shop name, order
 * number, an optional group-buy label and a grid of the order's items. Taps on the row body, shop
 * image, content area or any grid cell open the order detail screen through jumpIntent. The
 * evaluate button instead records a comment_center event through log and opens EvaluateDetail for
 * the order's shop. The shop section and button text follow the order's shop comment status, and
 * the grid's contents follow its order type.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SimpleOrderListCollage;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.widget.MyGridView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCenterAdapter extends BaseAdapter {
	private List<OrdersModel> list = new ArrayList<OrdersModel>();
	private LayoutInflater layoutInflater;
	private Context context;
	private ImageLoaderUtil imgLoader;

	public List<OrdersModel> getList() {
		return list;
	}

	/**
	 * Appends rather than replaces: each call adds the given orders after those already held, and
	 * a null argument is ignored. The caller must call notifyDataSetChanged itself; for example,
	 * two calls with 10 orders each give 20 rows once refreshed.
	 */
	public void setList(List<OrdersModel> list) {
		if (list == null) {
			return;
		}
		if (this.list == null) {
			this.list = new ArrayList<OrdersModel>(0);
		}
		this.list.addAll(list);
	}

	/**
	 * Replaces the list with a new empty one and refreshes, so the next setList starts from zero
	 * rows.
	 */
	public void clear() {
		list = new ArrayList<OrdersModel>();
		notifyDataSetChanged();
	}

	public EvaluateCenterAdapter(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<OrdersModel>();
		imgLoader = ImageLoaderUtil.getInstance(context);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_evaluate_center,
					parent, false);
			holder = new ViewHolder();
			holder.gridView = (MyGridView) convertView
					.findViewById(R.id.gridview);
			holder.shopLayout = (LinearLayout) convertView
					.findViewById(R.id.Layout_shop);
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.bt_evaluate);
			holder.orderDetails = (TextView) convertView
					.findViewById(R.id.tv_order_details);
			holder.orderImage = (ImageView) convertView
					.findViewById(R.id.iv_order_pic);
			holder.orderNumber = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.shopEvaluate = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.allLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_all_layout);
			holder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.rl_neirong);
			holder.collageText = (TextView) convertView.findViewById(R.id.order_collage_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final OrdersModel order = list.get(position);

		if (order != null) {
			SimpleOrderListCollage Collage = order.getCollage();
			// The group-buy label shows only when the order has a collage whose group status is
			// not empty. Otherwise it is hidden, so a recycled row does not keep an earlier
			// order's label.
			if(Collage!=null&&!MyCenterUtil.isEmpty(Collage.getGroupStatus())){
				holder.collageText.setText(Collage.getShowGroupStatus());
				holder.collageText.setVisibility(View.VISIBLE);
			}else{
				holder.collageText.setVisibility(View.GONE);
			}
			// Three areas of the row lead to the same detail screen; the numeric order ID is
			// turned into a string first, e.g. 12345 becomes "12345".
			holder.allLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					EvaluateCenterAdapter.this
							.jumpIntent(order.getOrderId() + "");
				}
			});
			holder.orderImage.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					EvaluateCenterAdapter.this
							.jumpIntent(order.getOrderId() + "");

				}
			});
			holder.contentLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					EvaluateCenterAdapter.this
							.jumpIntent(order.getOrderId() + "");

				}
			});
			// Status 1 shows a gray prompt read from preferences under commentListCellPointText,
			// empty when unset. Status 3 shows an orange notice that the store replied, with a
			// follow-up label on the button. Any other status hides the shop section.
			if (order.getShopCommentStatus() == 1) {
				holder.shopLayout.setVisibility(View.VISIBLE);
				holder.evaluateButton.setText("立即评价");
				holder.shopEvaluate.setVisibility(View.VISIBLE);
				holder.shopEvaluate.setTextSize(12);
				holder.shopEvaluate.setTextColor(Color.parseColor("#999999"));
				holder.shopEvaluate.setText(PreferenceUtil.getString(context, "commentListCellPointText", "", "tuhu_location"));
			} else if (order.getShopCommentStatus() == 3) {
				holder.shopLayout.setVisibility(View.VISIBLE);
				holder.evaluateButton.setText("立即追评");
				holder.shopEvaluate.setVisibility(View.VISIBLE);
				holder.shopEvaluate.setTextSize(13);
				holder.shopEvaluate.setTextColor(0xfff57c33);
				holder.shopEvaluate.setText("门店回复了您的评论");
			} else {
				holder.shopLayout.setVisibility(View.GONE);
			}
			holder.orderDetails.setText(order.getInstallShop());
			holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					// Type 1 makes log send the shop ID under ShopID; EvaluateDetail then receives
					// clickbttype "0", the shop ID, the comment status and the order ID.
					log(order.getOrderNo(), order.getInstallShopId() + "", 1);
					Intent intent = new Intent(context, EvaluateDetail.class);
					intent.putExtra("clickbttype", "0");
					intent.putExtra("ShopID", order.getInstallShopId());
					intent.putExtra("ShopCommentStatus", order.getShopCommentStatus());
					intent.putExtra("OrderId", order.getOrderId());
					context.startActivity(intent);
				}
			});

			// Order types 10服务 and 6美容 build the grid in mode "2" with only the first item, and
			// every other type uses mode "1" with all items. The visibility set here overrides the
			// status branch above, so for these types the shop section stays visible only for
			// status 3 and is hidden even for status 1.
			if (order.getOrderType().equals("10服务")
					|| order.getOrderType().equals("6美容")) {
				EvaluateViewAdapter evaluateViewAdapter = new EvaluateViewAdapter(
						context, order, "2");
				evaluateViewAdapter.clear();
				// With status 3 the freshly built adapter is not attached to the grid and only
				// decides the grid's visibility below.
				if(order.getShopCommentStatus() == 3){
					holder.shopLayout.setVisibility(View.VISIBLE);
				}else{
					holder.shopLayout.setVisibility(View.GONE);
					List m = new ArrayList();
					// An order with no items leaves the one-item list unused and the adapter
					// without items.
					if (order.getItems() != null && order.getItems().size() != 0) {
						m.add(order.getItems().get(0));
						evaluateViewAdapter.setList(m);
					}
					holder.gridView.setAdapter(evaluateViewAdapter);
				}

				evaluateViewAdapter.notifyDataSetChanged();
				if (evaluateViewAdapter.getCount() == 0) {
					holder.gridView.setVisibility(View.GONE);
				} else {
					holder.gridView.setVisibility(View.VISIBLE);
				}
			} else {
				EvaluateViewAdapter evaluateViewAdapter = new EvaluateViewAdapter(
						context, order, "1");
				evaluateViewAdapter.clear();
				if (order.getItems() != null && order.getItems().size() != 0) {
					evaluateViewAdapter.setList(order.getItems());
				}
				holder.gridView.setAdapter(evaluateViewAdapter);
				// The grid is hidden whenever its adapter reports no items, so an order without
				// items shows no empty grid area.
				if (evaluateViewAdapter.getCount() == 0) {
					holder.gridView.setVisibility(View.GONE);
				} else {
					holder.gridView.setVisibility(View.VISIBLE);
				}
				evaluateViewAdapter.notifyDataSetChanged();

			}
			holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onItemClick(AdapterView<?> adapterView, View itemView,
										int itemPosition, long itemId) {
					SensorsDataAutoTrackHelper.trackListView(adapterView, itemView, itemPosition);
					EvaluateCenterAdapter.this
							.jumpIntent(order.getOrderId() + "");
				}
			});
			imgLoader.loadImage(order.getShopImage(),
					holder.orderImage);
			holder.orderNumber.setText("订单编号: " + order.getOrderNo());
		}
		return convertView;
	}

	/**
	 * Opens OrderInfomation for the given order ID with OrderTypeClasee set to true, after queuing
	 * the push-left enter and exit animations. It starts that screen for a result with request
	 * code 130 by casting the context to MyOrderInfoUl, so the adapter must be built with that
	 * activity or the cast throws ClassCastException.
	 */
	private void jumpIntent(String OrderID) {
		Intent intent = new Intent(context, OrderInfomation.class);
		intent.putExtra("OrderID", OrderID);
		intent.putExtra("OrderTypeClasee", true);
		ActivityAnimUtil.setAnim(R.anim.push_left_in, R.anim.push_left_out);
		((MyOrderInfoUl) context).startActivityForResult(intent, 130);

	}

	class ViewHolder {
		ImageView orderImage;
		TextView orderNumber;
		TextView shopEvaluate;
		TextView orderDetails;
		Button evaluateButton;
		MyGridView gridView;
		LinearLayout shopLayout;
		LinearLayout allLayout;
		RelativeLayout contentLayout;
		TextView collageText;// 拼团状态标识
	}

	/**
	 * Builds a JSON event holding the user ID, latitude, longitude, province and order number. The
	 * id argument goes under ShopID for type 1 and ProductID for type 2, and other types send no
	 * id. A JSONException is swallowed, so the event is still logged with whatever fields were
	 * added before the failure.
	 */
	public void log(String orderNo, String shopID, int type) {
		JSONObject object = new JSONObject();
		String customerID = UserUtil.getInstance().getUserId(context);
		try {
			object.put("l_id", customerID);
			object.put("l_lt", LocationModel.getLatitude());
			object.put("l_lg", LocationModel.getLongitude());
			object.put("l_pv", LocationModel.getProvince());
			object.put("OrderNo", orderNo);
			if (type == 1) {
				object.put("ShopID", shopID);
			} else if (type == 2) {
				object.put("ProductID", shopID);
			}
		} catch (JSONException e) {
		}
		TuHuLog.getInstance().logEvent("comment_center", object.toString());
	}

}
