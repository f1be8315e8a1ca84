/*
 * Adapter for the evaluation list, one row per order. getView binds the shop image, order number
 * and install shop, and shows the shop-evaluation bar according to the order's shop comment
 * status. It fills a nested grid with an EvaluateViewAdater built per row. Tapping the row, image,
 * content area or grid opens the order details through jumpIntent. Tapping the evaluate button
 * logs through comment_centerLog and opens EvaluateDetail for the shop.
 */
package cn.DorteMex.Activity.OrderInfoCore.Adapter;

import android.content.Context;
import android.content.Intent;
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

import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.MyOrderInfoUl;
import cn.DorteMex.Activity.OrderInfoCore.OrderAction.OrderInfomation;
import cn.DorteMex.domain.OrdersItemsModelBean;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ActivityAnimUtil;
import cn.DorteMex.view.ScrollToGridView;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class EvaluateCenterAdater extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	/**
	 * Rows shown by getCount and getView; getView and every click listener read this by position.
	 */
	private List<OrdersModel> list = new ArrayList<>();
	private FinalBitmap fb;

	public EvaluateCenterAdater(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<OrdersModel>();
		fb = FinalBitmap.create(this.context);
	}

	/**
	 * Stores the caller's list by reference and does not notify, so the caller must call
	 * notifyDataSetChanged afterwards.
	 */
	public void setList(List<OrdersModel> list) {
		this.list = list;
	}

	public List<OrdersModel> getList() {
		return list;
	}

	/**
	 * Swaps in a new list instead of clearing in place, so a list previously passed to setList is
	 * left untouched.
	 */
	public void clear() {
		list = new ArrayList<OrdersModel>();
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
		EvaluateCenterViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenteritem,
					parent, false);
			holder = new EvaluateCenterViewHolder();
			holder.gridView = (ScrollToGridView) convertView
					.findViewById(R.id.gridview);
			holder.shopLayout = (LinearLayout) convertView
					.findViewById(R.id.Layout_shop);
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.bt_evaluate);
			holder.detailsText = (TextView) convertView
					.findViewById(R.id.tv_order_details);
			holder.orderPic = (ImageView) convertView
					.findViewById(R.id.iv_order_pic);
			holder.orderNumberText = (TextView) convertView
					.findViewById(R.id.order_number);
			holder.shopEvaluateText = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.allLayout=(LinearLayout)convertView.findViewById(R.id.ll_all_layout);
			holder.contentLayout=(RelativeLayout)convertView.findViewById(R.id.rl_neirong);
			convertView.setTag(holder);
		} else {
			holder = (EvaluateCenterViewHolder) convertView.getTag();
		}
		//点击整个条目进入订单详情
		holder.allLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpIntent(list.get(position).getOrderNo());
			
			}
		});
		// Listeners are reattached on every bind because a recycled row's holder would otherwise
		// keep listeners bound to its old position.
		holder.orderPic.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpIntent(list.get(position).getOrderNo());
			}
		});
		holder.contentLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				jumpIntent(list.get(position).getOrderNo());
				
			}
		});
		
		// Status 1 shows the "evaluate now" label with a hint text; status 3 shows the follow-up
		// label and a fixed orange notice; any other status hides the shop bar.
		if (list.get(position).getShopCommentStatus() == 1) {
			holder.shopLayout.setVisibility(View.VISIBLE);
			holder.evaluateButton.setText("立即评价");
			holder.shopEvaluateText.setVisibility(View.VISIBLE);
			holder.shopEvaluateText.setTextSize(12f);
			holder.shopEvaluateText.setTextColor(context.getResources().getColor(R.color.car_item_buy_num_color));
			// The hint comes from the "tuhu_location" preferences and is empty when the key is
			// absent.
			holder.shopEvaluateText.setText(PreferenceUtil.getString(context,
					"commentListCellPointText", "", "tuhu_location"));
		} else if (list.get(position).getShopCommentStatus() == 3) {
			holder.shopLayout.setVisibility(View.VISIBLE);
			holder.evaluateButton.setText("立即追评");
			holder.shopEvaluateText.setVisibility(View.VISIBLE);
			holder.shopEvaluateText.setTextSize(13f);
			holder.shopEvaluateText.setTextColor(0xfff57c33);
			holder.shopEvaluateText.setText("门店回复了您的评论");
			
		} else {
			holder.shopLayout.setVisibility(View.GONE);
		}
		holder.detailsText.setText(list.get(position).getInstallShop());
		holder.evaluateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//Log
				comment_centerLog(list.get(position).getOrderNo(),
							"" + list.get(position).getInstallShopId(), 1);
				// Opens EvaluateDetail with clickbttype "0" for a shop evaluation, unlike the
				// nested adapter's "1" or "2".
				Intent intent = new Intent(context, EvaluateDetail.class);
				intent.putExtra("clickbttype", "0");
				OrdersModel ordersModel = list.get(position);//获取订单
				intent.putExtra("ShopID", ordersModel.getInstallShopId());//安装店id
				intent.putExtra("ShopCommentStatus",ordersModel.getShopCommentStatus());//获取店铺评论状态
				intent.putExtra("OrderId", ordersModel.getOrderId());//订单号
				context.startActivity(intent);
			}
		});
		

		// Orders of other types get adapter mode "1" with all of their items. The two service-type
		// strings get mode "2" with at most the first item.
		if (!list.get(position).getOrderType().equals("10服务")
				&& !list.get(position).getOrderType().equals("6美容")) {
			
			// A fresh nested adapter is built on each bind, so grid state never carries over
			// between orders.
			EvaluateViewAdater adaterView = new EvaluateViewAdater(context,
					list.get(position), "1");
			adaterView.clear();
			if (null == list.get(position).getItems()
					|| list.get(position).getItems().size() == 0) {

			} else {
				// The nested adapter shares the order's own item list rather than a copy.
				adaterView.setList(list.get(position).getItems());
			}
			holder.gridView.setAdapter(adaterView);
			if (adaterView.getCount()==0) {
				holder.gridView.setVisibility(View.GONE);
			}else {
				holder.gridView.setVisibility(View.VISIBLE);
			}
			adaterView.notifyDataSetChanged();
		} else {
			EvaluateViewAdater adaterView = new EvaluateViewAdater(context,
					list.get(position), "2");
			adaterView.clear();
			// For status 3 no items are set and no adapter is attached, so the grid is hidden by
			// the zero-count check below.
			if (list.get(position).getShopCommentStatus() == 3) {
				holder.shopLayout.setVisibility(View.VISIBLE);
			}else {
				holder.shopLayout.setVisibility(View.GONE);
				// A one-element list is built so the service order shows only its first item.
				List<OrdersItemsModelBean> aList = new ArrayList<OrdersItemsModelBean>();
				if (list.get(position).getItems() == null || list.get(position).getItems().size() == 0) {
					
				} else {
					aList.add(list.get(position).getItems().get(0));
					adaterView.setList(aList);
				}
				holder.gridView.setAdapter(adaterView);			
			}
			adaterView.notifyDataSetChanged();
			if (adaterView.getCount()==0) {
				holder.gridView.setVisibility(View.GONE);
			}else {
				holder.gridView.setVisibility(View.VISIBLE);
			}
		}
		
		// Any grid cell opens the order details; the tapped cell's index (position1) is not used.
		holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position1, long id) {
				jumpIntent(list.get(position).getOrderNo());
			}
		});
		// Loads the shop image asynchronously into the recycled view; the order number label is
		// rebound on every call.
		fb.display(holder.orderPic, list.get(position).getShopImage());
		holder.orderNumberText.setText("订单编号: " + list.get(position).getOrderNo());
		return convertView;
	}

	/**
	 * Casts context to MyOrderInfoUl, so this adapter must be built with that activity; request
	 * code 130 returns the result there. The animation is set before the start so it applies to
	 * this transition.
	 */
	private void jumpIntent(String orderNo) {
		Intent toDet = new Intent(context, OrderInfomation.class);
		toDet.putExtra("OrderNO", orderNo);
		toDet.putExtra("OrderTypeClasee", true);
		ActivityAnimUtil.setActivityAnim(R.anim.push_left_in, R.anim.push_left_out);
		((MyOrderInfoUl) context).startActivityForResult(toDet, 130);
	}

	/**
	 * 添加评论聚合页签
	 *
	 * @param OrderNo
	 * @param ShopProductId
	 * @param type          1服务 2商品
	 */
	public void comment_centerLog(String OrderNo, String ShopProductId, int type) {
		// The JSON holds the user id, location and province, and the order number. It also holds
		// ShopID for type 1 or ProductID for type 2; any other type adds neither. A JSONException
		// is ignored and whatever was already put is still logged.
		JSONObject jsonObject = new JSONObject();
		String userid = PreferenceUtil.getString(context, "userid", null, "tuhu_table");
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
		TuHuLog.getInstance().log(context, "MyOrderInfoUl", "EvaluateCenter", "comment_center", jsonObject.toString());

	}

	/**
	 * Caches the row's child views in the row's tag so findViewById runs once per inflated row.
	 */
	class EvaluateCenterViewHolder {
		private LinearLayout shopLayout,allLayout;
		private ImageView orderPic;

		private TextView  orderNumberText, shopEvaluateText;
		private Button evaluateButton;
		private TextView detailsText;
		private ScrollToGridView gridView;
		private RelativeLayout contentLayout;
	}

}
