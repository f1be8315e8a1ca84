/*
 * Shows coupons, each row with a title cut at its first "(", an expiry line, a description, a
 * discount figure and a background and icon chosen by coupon type. The adapter's own type field
 * sets the mode. Mode 0 draws the coloured style. Any other value draws a greyed style with an
 * overlay badge whose image depends on whether the mode is 1. addList appends coupons and clear
 * removes them, and only clear refreshes the view.
 */
package cn.DorteMex.Activity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiQuan;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券适配器
 * 
 * 
 */
public class ClickAdapter extends android.widget.BaseAdapter {

	private List<YouHuiQuan> list;
	private Context context;
	/**
	 * Display mode rather than a coupon type; set it through setType before rows are drawn.
	 */
	private int type = 0;
	public ClickAdapter(Context context) {
		this.context = context;
		list = new ArrayList<YouHuiQuan>();
	}

	public void addList(List<YouHuiQuan> l) {
		if (l != null) {
			// Re-creates the list if it is null so appending always has a target.
			if (list == null) {
				list = new ArrayList<YouHuiQuan>();
			}
			// Each call adds every coupon once and keeps what was already there.
			list.addAll(l);
		}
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
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder holder = null;
		if (arg1 == null) {
			holder = new ViewHolder();
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.action_click_courageitem_demo, null);
			holder.expiredIcon = (ImageView) (arg1.findViewById(R.id.is_guoqi));
			holder.icon = (ImageView) (arg1.findViewById(R.id.yhq_icon));
			holder.background = (RelativeLayout) (arg1
					.findViewById(R.id.yhq_bg));
			holder.discountText = (TextView) arg1.findViewById(R.id.quan_z);
			holder.typeText = (TextView) arg1.findViewById(R.id.quan_type);
			holder.amountText = (TextView) arg1.findViewById(R.id.quan_y);
			holder.timeText = (TextView) arg1.findViewById(R.id.quan_time);
			holder.explainText = (TextView) arg1.findViewById(R.id.quan_explain);
			holder.dot1 = (TextView) arg1.findViewById(R.id.dian1);
			holder.dot2 = (TextView) arg1.findViewById(R.id.dian2);
			arg1.setTag(holder);
		} else {
			holder = (ViewHolder) arg1.getTag();
		}

		String shuzi_color = "#999999";
		Color.parseColor(shuzi_color);
		String title="",Description="";
		int indexOf=0;
		YouHuiQuan quan = list.get(arg0);
		
		// A title such as "Wash(store only)" shows as "Wash", and a title without "(" shows whole;
		// getTitle must not return null here.
		indexOf=quan.getTitle().indexOf("(");
		if(indexOf!=-1){
			title=quan.getTitle().substring(0, indexOf);
			holder.typeText.setText(title);
		}else{
			holder.typeText.setText(quan.getTitle());
		}
		Description=quan.getDescription();
		
		holder.timeText.setText("有效期至 " +quan.getEndTime());
		holder.explainText.setText(Description);
		// A non-zero discount shows its number, so 20 gives "20". A zero discount shows "0.05" for
		// coupon type 3 and "免" for any other type.
		holder.discountText.setText( quan.getDiscount()!=0?quan.getDiscount()+"":quan.getType()==3?"0.05":"免" );
	
		// Any non-zero mode takes the greyed path, which also recolours every text view to
		// #d9d9d9.
		if (type !=0 ) {
			SetYhqBackground(holder, quan.getType(), quan.getStatus() ,true );
			shuzi_color=  "#d9d9d9";
			
			holder.typeText.setTextColor(Color.parseColor(shuzi_color));
			holder.discountText.setTextColor(Color.parseColor(shuzi_color));
			holder.amountText.setTextColor(Color.parseColor(shuzi_color));
			holder.timeText.setTextColor(Color.parseColor(shuzi_color));
			holder.explainText.setTextColor(Color.parseColor(shuzi_color));
			holder.dot1.setTextColor(Color.parseColor(shuzi_color));
			holder.dot2.setTextColor(Color.parseColor(shuzi_color));
		} else {
			SetYhqBackground(holder, quan.getType(), quan.getStatus() ,false );
		}
		

		return arg1;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	class ViewHolder {
		ImageView expiredIcon;
		ImageView icon;
		RelativeLayout background;
		TextView discountText;
		TextView typeText;
		TextView amountText;
		TextView timeText;
		TextView explainText;
		TextView dot1, dot2;
	}

	/**
	 * 设置优惠券背景
	 */
	private void SetYhqBackground(ViewHolder holder, int type, int isGuoqi, boolean isguoqi ) {
		// Inside this method, type is the coupon's type and the adapter mode is read through
		// getType(). Type groups map to drawable sets: 5 and 7 to set 1, 6 to 2, 1 to 3, 2 and 11
		// to 4, 3, 99 and 15 to 5, 8 and 21 to 6, and 0, 12 and 13 to 7. Any other type leaves
		// back and icon at 0.
		int back = 0;
		int icon = 0;
		if (type == 5 || type == 7) {

			back = R.drawable.yhq_bg1;
			if (isguoqi) {
				icon = R.drawable.yhq_icon1_;
			} else {
				icon = R.drawable.yhq_icon1;
			}

		} else if (type == 6) {
			back = R.drawable.yhq_bg2;
			if (isguoqi) {
				icon = R.drawable.yhq_icon2_;
			} else {
				icon = R.drawable.yhq_icon2;
			}

		}

		else if (type == 1) {
			back = R.drawable.yhq_bg3;
			if (isguoqi) {
				icon = R.drawable.yhq_icon3_;
			} else {
				icon = R.drawable.yhq_icon3;
			}

		} else if (type == 2 || type ==11) {
			back = R.drawable.yhq_bg4;
			if (isguoqi) {
				icon = R.drawable.yhq_icon4_;
			} else {
				icon = R.drawable.yhq_icon4;
			}

		} else if (type == 3 || type == 99 || type == 15 ) {
			back = R.drawable.yhq_bg5;
			if (isguoqi) {
				icon = R.drawable.yhq_icon5_;
			} else {
				icon = R.drawable.yhq_icon5;
			}

		} else if (type == 8||type==21){

			back = R.drawable.yhq_bg6;
			if (isguoqi) {
				icon = R.drawable.yhq_icon6_;
			} else {
				icon = R.drawable.yhq_icon6;
			}

		} else if (type == 0 || type == 12  || type == 13 ) {
			back = R.drawable.yhq_bg7;
			if (isguoqi) {
				icon = R.drawable.yhq_icon7_;
			} else {
				icon = R.drawable.yhq_icon7;
			}

		}

		// In the greyed style the row background is yhq_gq whatever the coupon type, and only the
		// icon keeps the type's greyed variant. Mode 1 shows yhq_ysy_icon and other non-zero modes
		// show yhq_ygq_icon.
		if (isguoqi) {
			holder.background.setBackgroundResource(R.drawable.yhq_gq);
			holder.expiredIcon.setVisibility(View.VISIBLE);
			if (getType() == 1) {
				holder.expiredIcon.setBackgroundResource(R.drawable.yhq_ysy_icon);
			} else {
				Log.e("Type","="+this.type);
				Log.e("getType()","="+getType());
				holder.expiredIcon.setBackgroundResource(R.drawable.yhq_ygq_icon);
			}
			

			holder.icon.setBackgroundResource(icon);
		} else {
			// In the coloured style an unmatched type passes 0 to setBackgroundResource, which
			// removes the background.
			holder.background.setBackgroundResource(back);
			holder.icon.setBackgroundResource(icon);
		}
	}

}
