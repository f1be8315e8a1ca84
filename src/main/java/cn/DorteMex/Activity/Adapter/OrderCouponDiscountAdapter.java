/*
 * Shows coupons in one of two row layouts chosen by a type flag. Type 1 fills the
 * applicable-coupon layout with name, count, unit price, rebate and rebate amount; any other type
 * fills the second layout with name, count and a failure message. Each row is inflated once and
 * its child views are cached in a holder stored as the view's tag, so recycled rows skip the
 * lookups. Rows alternate background shades, and only the first row shows a header.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CouponDiscount;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器
 */
public class OrderCouponDiscountAdapter extends android.widget.BaseAdapter {
	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 until data is set.
	 */
	private List<CouponDiscount> mList = new ArrayList<CouponDiscount>(0);
	private int type;
	/**
	 * Holds the holder of the row most recently bound; getView replaces it on every call.
	 */
	private CouponDiscountViewHolder viewHolder = new CouponDiscountViewHolder();

	public OrderCouponDiscountAdapter(Context context) {
		if (context != null) {
			this.mContext = context;
		}
	}

	/**
	 * Keeps the caller's list itself and does not call notifyDataSetChanged, so the caller must
	 * refresh the adapter afterwards; a null list keeps the previous one.
	 */
	public void ListData(List<CouponDiscount> coudiscount) {
		if (coudiscount != null) {
			this.mList = coudiscount;
		}
	}

	/**
	 * Rounds a numeric string to two decimals, so "12.5" becomes "12.50"; null gives "0.00", and a
	 * non-numeric string makes Double.valueOf throw NumberFormatException.
	 */
	private String decimalTwo(String amount) {
		if (amount != null) {
			return String.format("%.2f", Double.valueOf(amount));
		}
		return "0.00";
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View mView, ViewGroup parent) {
		// A new row is inflated with the parent only for layout params, not attached, and each
		// child view is looked up once; a recycled row reuses the holder kept in its tag.
		if (mView == null) {
			viewHolder = new CouponDiscountViewHolder();
			mView = LayoutInflater.from(mContext).inflate(R.layout.yqh_discount_list_adapter, parent, false);
			viewHolder.layoutA = ((LinearLayout) mView.findViewById(R.id.Layout_Coupon_a));
			viewHolder.layoutB = ((LinearLayout) mView.findViewById(R.id.Layout_Coupon_b));
			viewHolder.name = ((TextView) mView.findViewById(R.id.coupon_name));
			viewHolder.nameB = ((TextView) mView.findViewById(R.id.coupon_name_b));
			viewHolder.price = ((TextView) mView.findViewById(R.id.coupon_name_dj));
			viewHolder.rebate = ((TextView) mView.findViewById(R.id.coupon_name_zk));
			viewHolder.priceRebate = ((TextView) mView.findViewById(R.id.coupon_name_zk_je));
			viewHolder.count = ((TextView) mView.findViewById(R.id.coupon_name_count));
			viewHolder.countB = ((TextView) mView.findViewById(R.id.coupon_name_count_b));
			viewHolder.contentColor = ((LinearLayout) mView.findViewById(R.id.content_color));
			viewHolder.contentColorB = ((LinearLayout) mView.findViewById(R.id.content_color_b));
			viewHolder.titleOrder = ((LinearLayout) mView.findViewById(R.id.title_discount_order));
			viewHolder.titleOrderB = ((LinearLayout) mView.findViewById(R.id.title_discount_order_b));
			viewHolder.failMessage = ((TextView) mView.findViewById(R.id.coupon_FaillMessage));

			mView.setTag(viewHolder);
		}else{
			viewHolder=(CouponDiscountViewHolder) mView.getTag();
		}
		CouponDiscount coupDiscount = mList.get(position);
		// The type is read on each bind, so setType followed by a refresh decides the layout.
		// Every row contains both layouts, and the unused one is set to GONE.
		if (this.type == 1) {// 适用优惠券数据
			viewHolder.name
					.setText(new StringBuilder().append(coupDiscount.getName()).toString());// 限定类型
			viewHolder.count
					.setText(new StringBuilder().append(coupDiscount.getCount()).toString());// 数量
			viewHolder.price.setText(new StringBuilder().append(
					decimalTwo(coupDiscount.getPrice())).append("")
					.toString());
			viewHolder.rebate.setText(new StringBuilder().append(
					coupDiscount.getRebate()).toString());
			viewHolder.priceRebate.setText(new StringBuilder().append(
					decimalTwo(coupDiscount.getPriceRebate())).append("").toString());
			// Odd positions get #fafafa and even ones #f0f0f0, so row 0 is #f0f0f0 and row 1 is
			// #fafafa.
			setBackgroundColor(viewHolder.contentColor, position % 2 != 0 ? "#fafafa" :"#f0f0f0");
			// Visibility is set on every bind because a recycled row may still carry the header
			// state of the row it showed before.
			viewHolder.titleOrder.setVisibility(position == 0 ? View.VISIBLE:View.GONE);
			viewHolder.layoutA.setVisibility(View.VISIBLE);
			viewHolder.layoutB.setVisibility(View.GONE);

		} else {// 不适用优惠券数据
			viewHolder.nameB.setText(new StringBuilder().append(coupDiscount.getName()).toString());// 限定类型
			viewHolder.countB
					.setText(new StringBuilder().append(coupDiscount.getCount()).toString());// 数量
			// A blank or null failure message is shown as empty text.
			viewHolder.failMessage.setText(MyCenterUtil.isBlankOrNull(coupDiscount.getFailMessage()) ? "" : coupDiscount.getFailMessage());
			setBackgroundColor(viewHolder.contentColorB, position % 2 != 0 ? "#fafafa" :"#f0f0f0");
			viewHolder.titleOrderB.setVisibility(position == 0 ? View.VISIBLE:View.GONE);
			viewHolder.layoutA.setVisibility(View.GONE);
			viewHolder.layoutB.setVisibility(View.VISIBLE);
		}

		return mView;
	}

	public void setType(int type) {
		this.type = type;
	}

	class CouponDiscountViewHolder{
		LinearLayout layoutA;
		LinearLayout layoutB;
		TextView name;                  //限制类型
		TextView nameB;                 //限制类型
		TextView price;                 //单价
		TextView rebate;                //折扣
		TextView priceRebate;           //折扣额
		TextView count;                 //数量
		TextView countB;                 //数量
		LinearLayout contentColor;          //内容背景颜色
		LinearLayout contentColorB;          //内容背景颜色
		LinearLayout titleOrder;             //标题
		LinearLayout titleOrderB;            //标题
		TextView failMessage;
	}

	/**
	 * 设置背景颜色
     */
	public void setBackgroundColor(View view,String color){
		// Color.parseColor accepts the #RRGGBB strings passed here and throws
		// IllegalArgumentException on an unknown color.
		view.setBackgroundColor(Color.parseColor(color));
	}

	public LinearLayout.LayoutParams getLayoutParams(int height,TextView textView){
		// The cast assumes the text view sits in a LinearLayout; the height is written into the
		// view's own params object, which is then returned.
		LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) textView.getLayoutParams();
		linearParams.height= height;
		return linearParams;
	}
}
