/*
 * Adapter that lists an order's items for evaluation. Each row shows an item's image, name and
 * remark, and its button opens EvaluateDetail. The context must be an EvaluateEndShopList, because
 * each click casts it to log the click. Set the order id, shop id and comment status through the
 * setters before rows are clicked, since every click copies them into the Intent.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetail;
import cn.DorteMex.Activity.OrderInfoCore.EvaluateEndShopList;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class EvaluateEndShopAdater extends BaseAdapter {

	private Context context;
	private LayoutInflater layoutInflater;

	private List<SelectShopItemsModel> list;
	private ImageLoader imgLoader;

	private OrdersModel ordersModel;
	/**
	 * Kept as a string but parsed to an int when it is passed to EvaluateDetail.
	 */
	private String OrderId;
	private int ShopID;
	private int shopCommentStatus;

	private boolean shoplist = false;

	public void setShopCommentStatus(int shopCommentStatus) {
		this.shopCommentStatus = shopCommentStatus;
	}

	public void setShopID(int shopID) {
		ShopID = shopID;
	}

	public void setOrderId(String orderId) {
		OrderId = orderId;
	}

	public boolean isShoplist() {
		return shoplist;
	}

	public void setShoplist(boolean shoplist) {
		this.shoplist = shoplist;
	}

	public List<SelectShopItemsModel> getList() {
		return list;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setList(List<SelectShopItemsModel> list) {
		this.list = list;
	}

	public EvaluateEndShopAdater(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<SelectShopItemsModel>();
		imgLoader = ImageLoader.getInstance(this.context);
	}

	/**
	 * Empties the current list in place, so a list passed to setList is emptied too.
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
		// The row position serves as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenterview, parent, false);

			holder = new ViewHolder();
			holder.evaluateButton = (Button) convertView.findViewById(R.id.now_evaluate); // 立即评价
			holder.evaluateBackground = convertView.findViewById(R.id.now_evaluate);// 立即评价背景
			holder.goodsPic = (ImageView) convertView.findViewById(R.id.iv_goods_pic); // 商品图片
			holder.goodsName = (TextView) convertView.findViewById(R.id.tv_goods_name); //商品名
			holder.shopEvaluate = (TextView) convertView.findViewById(R.id.tv_shop_evaluate); // 门店评价状态
			holder.shopLayout = (LinearLayout) convertView.findViewById(R.id.ll_in_shop);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 商品图片
		imgLoader.displayImage(list.get(position).getProductImage(), holder.goodsPic,
				DensityUtil.dp2px(context, 100.0F), DensityUtil.dp2px(context, 100.0F));
		// 商品商品名
		holder.goodsName.setText(list.get(position).getProductName());
		// 商品门店评价状态
		holder.shopEvaluate.setText(list.get(position).getRemark());
		
		// Items with a positive OrderDetailID hide the shop section; zero or negative show it.
		// Both branches are needed because a recycled row may carry the other state.
		if (list.get(position).getOrderDetailID() > 0) {
			holder.shopLayout.setVisibility(View.GONE);
		} else {
			holder.shopLayout.setVisibility(View.VISIBLE);
		}

		// Sets the button background alpha to 51 of 255, about 20% opacity.
		holder.evaluateBackground.getBackground().setAlpha(51);

		// A new listener is set on each bind so the click uses this bind's final position, not the
		// position of the row's earlier item.
		holder.evaluateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A positive OrderDetailID logs click type 2 and sends clickbttype "1". Otherwise
				// it logs type 1 and sends "0". The other extras are the same in both branches.
				if (list.get(position).getOrderDetailID() > 0) {
					((EvaluateEndShopList) context).comment_success_clickLog(OrderId + "", list.get(position).getProductID(), 2); //返回结果点击记录
					
					Intent intent = new Intent(context,
							EvaluateDetail.class);
					intent.putExtra("clickbttype","1");
					try {
						// For example, "123" becomes 123. A non-numeric id throws, so this extra
						// is left out and the activity still starts.
						intent.putExtra("OrderId", (Integer.parseInt(OrderId)));
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.putExtra("ShopID", ShopID);
					intent.putExtra("ShopCommentStatus", shopCommentStatus);
					
					
					LogUtil.debug("shopCommentStatus===" + shopCommentStatus);

					intent.putExtra("ProductID", list.get(position).getProductID());
					intent.putExtra("OrderDetailID", list.get(position).getOrderDetailID());

					context.startActivity(intent);

				} else {
					((EvaluateEndShopList)context).comment_success_clickLog(OrderId + "", list.get(position).getProductID(), 1); //返回结果点击记录
					
					Intent intent = new Intent(context,
							EvaluateDetail.class);
					intent.putExtra("clickbttype","0");
					try {
						intent.putExtra("OrderId", (Integer.parseInt(OrderId)));
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.putExtra("ShopID", ShopID);
					intent.putExtra("ShopCommentStatus", shopCommentStatus);

					intent.putExtra("ProductID", list.get(position).getProductID());
					intent.putExtra("OrderDetailID", list.get(position).getOrderDetailID());

					context.startActivity(intent);

				}
				
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is inflated.
	 * evaluateButton and evaluateBackground point to the same view.
	 */
	class ViewHolder {
		ImageView goodsPic; // 商品图片
		TextView goodsName; //商品名字
		Button evaluateButton;
		View evaluateBackground;
		TextView shopEvaluate;
		LinearLayout shopLayout;

	}

}
