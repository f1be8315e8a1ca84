/*
 * Lists coupons with a title, an amount label and a check image marking the coupon whose PKID
 * equals the stored selection string typea. The amount label text depends on the coupon's
 * promotion type, discount and type. One special row, matched by title and a fixed PKID, hides the
 * amount. setcicki changes the selection, and the caller refreshes the list.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 * 
 *
 */
public class YhqAdapter extends android.widget.BaseAdapter{
	private Context mContext;

	/**
	 * Holds the selected coupon's PKID; getView calls equals on it, so it must not be null.
	 */
	private String typea;

	public YhqAdapter(Context ctx, String type) {
		this.mContext = ctx;
		this.list = new ArrayList<YouHuiQuan>();
		this.typea = type;
	}

	private List<YouHuiQuan> list = null;

	/**
	 * Stores the caller's list itself, so setListClear later empties that same list object; a null
	 * argument is ignored.
	 */
	public void addList(List<YouHuiQuan> list) {
		if (list != null) {
			this.list = list;
		}
	}

	public void setListClear() {
		if (list != null && !list.isEmpty()) {
			this.list.clear();
		}
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public String setcicki(String type) {
		this.typea = type;
		return typea;
	}

	class YhqViewHolder {
		TextView titleView;
		TextView minMoneyView;
		ImageView checkImage;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		YhqViewHolder yhqviewholder;
		if (convertView == null) {
			yhqviewholder = new YhqViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.yhq_layout, parent,false);
			yhqviewholder.titleView = (TextView) convertView
					.findViewById(R.id.yhq_title);
			yhqviewholder.minMoneyView = (TextView) convertView
					.findViewById(R.id.yhq_minmoney);
			yhqviewholder.checkImage = (ImageView) convertView
					.findViewById(R.id.yhp_cick_box);
			convertView.setTag(yhqviewholder);
		} else {
			yhqviewholder = (YhqViewHolder) convertView.getTag();
		}
		YouHuiQuan yhq = list.get(position);
		
		// Both title and PKID must match for the amount to be hidden; a coupon with only the same
		// title is shown like any other.
		if ("不使用优惠券".equals(yhq.getTitle()) && "100000000088".equals(yhq.getPKID())) {
			yhqviewholder.titleView.setText(""
					+ yhq.getTitle());
			yhqviewholder.minMoneyView.setVisibility(View.GONE);
		}else {
			yhqviewholder.titleView.setText(""
					+ yhq.getTitle());
			// An empty promotion type or the literal text "null" falls through to the plain
			// discount-plus-"元" label.
			if (!TextUtils.isEmpty(yhq.getPromotionType())&&!TextUtils.equals("null", yhq.getPromotionType())) {
				if ("0".equals(yhq.getPromotionType())) {
					yhqviewholder.minMoneyView.setText(yhq.getDiscount()+"元");
				}else if ("1".equals(yhq.getPromotionType())) {
					if (yhq.getDiscount() == 0) {
						yhqviewholder.minMoneyView.setText("用后返劵");
					}else{
						yhqviewholder.minMoneyView.setText(yhq.getDiscount()+"元");
					}
				}else if ("2".equals(yhq.getPromotionType())) {
					if (yhq.getDiscount() == 0) {
						yhqviewholder.minMoneyView.setText("免费劵");
						// With promotion type "2" and zero discount the label starts as "免费劵", and
						// the coupon type may override it. Type 15 becomes "0.01元", type 3 becomes
						// "0.05元", and any other type keeps "免费劵".
						switch (yhq.getType()) {
						case 15:
							yhqviewholder.minMoneyView.setText(0.01+"元");
							break;
						case 3:
							yhqviewholder.minMoneyView.setText(0.05+"元");
							break;
						case 99:
							yhqviewholder.minMoneyView.setText("免费劵");
							break;
							
						default:
							break;
						}
						
					}else{
						yhqviewholder.minMoneyView.setText(yhq.getDiscount()+"元");
					}
				}else{
					yhqviewholder.minMoneyView.setText(yhq.getDiscount()+"元");
				}
			}else{
				yhqviewholder.minMoneyView.setText(yhq.getDiscount()+"元");
			}
			
			// Visibility is restored here because a recycled row may come from the special row
			// that hid it.
			yhqviewholder.minMoneyView.setVisibility(View.VISIBLE);
		}

		if (typea.equals(list.get(position).getPKID())) {
			// 如果此优惠券和用户选中ID相同，将checkbox图片更改为选中样式
			yhqviewholder.checkImage.setBackgroundResource(R.drawable.cick_yes);
		} else {
			yhqviewholder.checkImage.setBackgroundResource(R.drawable.cick_no);
		}
		return convertView;
	}
}
