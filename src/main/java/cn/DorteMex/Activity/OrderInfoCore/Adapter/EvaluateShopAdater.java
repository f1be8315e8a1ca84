/*
 * Binds SelectShopItemsModel rows into the evaluatecenterview row layout, showing each product's
 * image, name and remark, with a button that opens EvaluateDetail. For each row, a product comment
 * status of 3 and the sign of its OrderDetailID decide which parts are shown: the shop header, the
 * divider and the remark. The same two values decide which extras the click sends. The order id,
 * shop id and shop comment status must be set through the setters before rows are clicked, and
 * OrderId is parsed to an int on click. The oneb and firstFollowUpPosition fields carry state
 * across getView calls so that only one status-3 row shows the shop header.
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
import cn.DorteMex.Activity.OrderInfoCore.EvaluateShopList;
import cn.DorteMex.Activity.OrderInfoCore.model.OrdersModel;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopItemsModel;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论适配器
 */
public class EvaluateShopAdater extends BaseAdapter {

	private ImageLoaderUtil imgLoader;
	private LayoutInflater layoutInflater;
	private List<SelectShopItemsModel> list;
	private Context context;
	private OrdersModel ordersModel;
	private boolean shoplist = false;
	private String OrderId;
	private int shopCommentStatus;
	private int ShopID;
	/**
	 * True until the first status-3 row is bound; cleared in getView together with
	 * firstFollowUpPosition.
	 */
	private boolean oneb = true;
	/**
	 * Position of the one status-3 row that owns the shop header, or -1 before any has been bound.
	 */
	private int firstFollowUpPosition = -1;

	public EvaluateShopAdater(Context context) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		list = new ArrayList<SelectShopItemsModel>();
		imgLoader = ImageLoaderUtil.getInstance(this.context);
	}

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
	 * Only swaps the reference and does not call notifyDataSetChanged, so the caller refreshes the
	 * list view itself.
	 */
	public void setList(List<SelectShopItemsModel> list) {
		this.list = list;
	}

	/**
	 * Empties whichever list is current, which after setList is the caller's own list object.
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
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		// View-holder pattern: lookups run only when a row is first inflated, and recycled rows
		// reuse the holder stored in the tag.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.evaluatecenterview,
					arg2, false);
			holder = new ViewHolder();
			holder.evaluateButton = (Button) convertView
					.findViewById(R.id.now_evaluate);
			// Same view as evaluateButton, kept as a plain View for the background alpha change
			// below.
			holder.evaluateView = convertView.findViewById(R.id.now_evaluate);
			// Read only at inflation, before any status-3 relabelling, so it keeps the layout's
			// own button text.
			holder.evaluateText = holder.evaluateButton.getText();
			holder.goodsPic = (ImageView) convertView
					.findViewById(R.id.iv_goods_pic);
			holder.goodsName = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			holder.shopEvaluate = (TextView) convertView
					.findViewById(R.id.tv_shop_evaluate);
			holder.shopLayout = (LinearLayout) convertView
					.findViewById(R.id.ll_in_shop);
			holder.lineView = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Status 3 shows the follow-up label; other rows get back the label the view was inflated
		// with.
		if (list.get(position).getProductCommentStatus() == 3) {
			holder.evaluateButton.setText("追加评价");
		} else {
			holder.evaluateButton.setText(holder.evaluateText);
		}

		imgLoader.displayImage(list.get(position).getProductImage(), holder.goodsPic,
				DensityUtils.dp2px(context, 100), DensityUtils
						.dp2px(context, 100));

		holder.goodsName.setText(list.get(position).getProductName());
		holder.shopEvaluate.setText(list.get(position).getRemark());
		// Example: with status-3 rows at positions 2 and 5, binding 2 sets firstFollowUpPosition
		// to 2 and oneb to false. Row 5 then falls to the else branch, while rebinding row 2 after
		// a scroll still shows the header.
		if (list.get(position).getProductCommentStatus() == 3
				&& (oneb || firstFollowUpPosition == position)) {
			holder.shopLayout.setVisibility(View.VISIBLE);
			holder.lineView.setVisibility(View.GONE);
			firstFollowUpPosition = position;
			oneb = false;
		} else {
			// A positive OrderDetailID hides the shop header and shows the divider everywhere
			// except position 0. An OrderDetailID of zero or less shows the shop layout instead of
			// the divider.
			if (list.get(position).getOrderDetailID() > 0) {
				holder.shopLayout.setVisibility(View.GONE);
				if (position == 0) {
					holder.lineView.setVisibility(View.GONE);
				} else {
					holder.lineView.setVisibility(View.VISIBLE);
				}
			} else {
				holder.shopLayout.setVisibility(View.VISIBLE);
				holder.lineView.setVisibility(View.GONE);
			}
		}

		// setAlpha takes 0 to 255, so 51 gives the button background 20% opacity.
		holder.evaluateView.getBackground().setAlpha(51);

		if (list.get(position).getProductCommentStatus() == 3) {
			holder.shopEvaluate.setVisibility(View.GONE);
		} else {
			holder.shopEvaluate.setVisibility(View.VISIBLE);
		}

		// A new listener is set on every bind, so a recycled button always acts for the position
		// it currently shows.
		holder.evaluateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);

				// Status-3 rows send clickbttype "3" with OrderListId, image and name. They send
				// no ShopID or status, and write no commentLog entry.
				if (list.get(position).getProductCommentStatus() == 3) {
					Intent intent = new Intent(context,
							EvaluateDetail.class);
					intent.putExtra("clickbttype", "3");
					intent.putExtra("OrderId", Integer.parseInt(OrderId));
					intent.putExtra("OrderListId", list.get(position)
							.getOrderDetailID());
					intent.putExtra("ProductImage", list.get(position)
							.getProductImage());
					intent.putExtra("ProductName", list.get(position)
							.getProductName());
					context.startActivity(intent);
					return;
				}

				// The context given to the constructor must be an EvaluateShopList for this cast
				// to succeed. Rows with a positive OrderDetailID log type 2 and send clickbttype
				// "1"; other rows log type 1 and send "0".
				if (list.get(position).getOrderDetailID() > 0) {
					((EvaluateShopList)context).commentLog(OrderId+"", list.get(position).getProductID(), 2);
					Intent intent = new Intent(context,
							EvaluateDetail.class);
					intent.putExtra("clickbttype", "1");
					// If OrderId is not numeric, the stack trace is printed and the OrderId extra
					// is left out, but the activity still starts.
					try {
						intent.putExtra("OrderId", Integer.parseInt(OrderId));
					} catch (Exception e) {
						e.printStackTrace();
					}
					intent.putExtra("ShopID", ShopID);
					intent.putExtra("ShopCommentStatus", shopCommentStatus);
					new StringBuilder("shopCommentStatus===").append(shopCommentStatus);
					LogUtil.d();
					intent.putExtra("ProductID", list.get(position)
							.getProductID());
					intent.putExtra("OrderDetailID", list.get(position)
							.getOrderDetailID());
					context.startActivity(intent);
				} else {
					((EvaluateShopList)context).commentLog(OrderId+"", list.get(position).getProductID(), 1);
					Intent intent = new Intent(context,
							EvaluateDetail.class);
					intent.putExtra("clickbttype", "0");

					try {
						intent.putExtra("OrderId", Integer.parseInt(OrderId));
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.putExtra("ShopID", ShopID);
					intent.putExtra("ShopCommentStatus", shopCommentStatus);
					intent.putExtra("ProductID", list.get(position)
							.getProductID());
					intent.putExtra("OrderDetailID", list.get(position)
							.getOrderDetailID());
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views; evaluateText holds the label restored on non-status-3 rows.
	 */
	class ViewHolder {
		Button evaluateButton;
		CharSequence evaluateText;
		View evaluateView;
		ImageView goodsPic;
		TextView goodsName;
		TextView shopEvaluate;
		LinearLayout shopLayout;
		View lineView;
	}
}
