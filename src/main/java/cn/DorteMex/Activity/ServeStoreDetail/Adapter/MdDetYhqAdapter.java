/*
 * Shows coupons in a list, one row each, with a title, a minimum spend, the validity dates and a
 * discount label. The row at SelectedPosition gets the selected icon and colours.
 * setSelectedPosition does not refresh the list, so a new selection appears only on the next bind.
 * upData replaces the list and refreshes it, and null input is ignored.
 */
package cn.DorteMex.Activity.ServeStoreDetail.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.YouHuiJuan;

import java.util.ArrayList;
import java.util.List;

public class MdDetYhqAdapter extends BaseAdapter {
	private List<YouHuiJuan> mData;
	private Context mContext;
	/**
	 * -1 means no row is selected, because no position equals it.
	 */
	private int SelectedPosition =-1;
	private int Description_color;//描述文本颜色（选中）
	private int _Description_color;//描述文本颜色（未选中）
	private int Discount_Color;//折扣文本颜色（选中）
	private int _Discount_Color;//折扣文本颜色（未选中）
	
	public void setSelectedPosition(int SelectedPosition) {
		this.SelectedPosition = SelectedPosition;
	}
	
	public int getSelectedPosition() {
		return SelectedPosition;
	}

	public MdDetYhqAdapter(Context mContext) {
		this.mContext = mContext;
		mData=new ArrayList<>();
		// The colours are parsed once here so getView does not parse them again for every row.
		Description_color=Color.parseColor("#666666");
		_Description_color=Color.parseColor("#bfbfbf");
		Discount_Color=Color.parseColor("#47ab0f");
		_Discount_Color=Color.parseColor("#bfbfbf");
	}
	
	public void upData(List<YouHuiJuan> mData){
		if(mData!=null){
			this.mData.clear();
			this.mData=mData;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.md_det_yhq_item, null);
			holder.icon=(ImageView) convertView.findViewById(R.id.icon);
			holder.description=(TextView) convertView.findViewById(R.id.Description);
			holder.minMoney=(TextView)convertView.findViewById(R.id.MinMoney);
			holder.endTime=(TextView) convertView.findViewById(R.id.EndTime);
			holder.discount=(TextView) convertView.findViewById(R.id.Discount);
			convertView.setTag(holder);
		}else{
			holder=(ViewHolder) convertView.getTag();
		}
		
		YouHuiJuan bean=mData.get(position);
		
		holder.description.setText(bean.getTitle());
		
		// A minimum of zero or less hides the line. Otherwise the amount is shown followed by the
		// usable-above suffix.
		if(bean.getMinMoney()<=0){
			holder.minMoney.setVisibility(View.GONE);
		}else{
			holder.minMoney.setVisibility(View.VISIBLE);
			holder.minMoney.setText(bean.getMinMoney()+"元以上可用");
		}
		
		// Keeps only the date part before the first space and changes slashes to dashes, so "a/b/c
		// 10:00" becomes "a-b-c". Both times must contain a space; otherwise indexOf returns -1
		// and the substring call fails.
		String STime=TextUtils.substring(bean.getStartTime(), 0, bean.getStartTime().indexOf(" "));
		String ETime=TextUtils.substring(bean.getEndTime(), 0, bean.getEndTime().indexOf(" "));
		
		STime=STime.replace("/","-");
		ETime=ETime.replace("/","-");
		holder.endTime.setText("有效期"+STime+"至"+ETime);
		
		// By default the label is the discount with a ¥ prefix. Promotion type 0, and any type
		// other than 1 or 2, keep this label.
		String disValue="¥" + bean.getDiscount();
		switch (bean.getPromotionType()) {
		case 0:
			break;
		case 1://返券
			// For types 1 and 2 the discount must parse as an integer; otherwise parseInt throws
			// NumberFormatException. In type 1 a zero or negative discount shows the return-coupon
			// text.
			if(Integer.parseInt(bean.getDiscount())<=0){
				disValue="用后返券";
			}
			break;
		case 2:
			// In type 2 a zero or negative discount picks a fixed label from the rule id, which
			// must also parse as an integer. A positive discount is shown as it is, without the ¥
			// prefix.
			if(Integer.parseInt(bean.getDiscount())<=0){
				switch (Integer.parseInt(bean.getRuleId())) {
				case 42:
					disValue="¥0.05";
					break;
				case 44:
					disValue="¥0.01";
					break;
				case 46:
					disValue="免费券";
					break;
				default:
					disValue="免费券";
					break;
				}
			}else{
				disValue=bean.getDiscount();
			}
			break;
		}
		
		holder.discount.setText(disValue);
		
		// Only the row equal to SelectedPosition gets the selected icon and the darker colours;
		// every other row is redrawn with the grey ones.
		if(SelectedPosition==position){//选中
			holder.icon.setImageResource(R.drawable.yhq_icon);
			holder.description.setTextColor(Description_color);
			holder.minMoney.setTextColor(Description_color);
			holder.endTime.setTextColor(Description_color);
			
			holder.discount.setTextColor(Discount_Color);
		}else{
			holder.icon.setImageResource(R.drawable._yhq_icon);
			holder.description.setTextColor(_Description_color);
			holder.minMoney.setTextColor(_Description_color);
			holder.endTime.setTextColor(_Description_color);
			
			holder.discount.setTextColor(_Discount_Color);
		}
		
		return convertView;
	}
	
	class ViewHolder{
		ImageView icon;
		TextView description,minMoney,endTime,discount;
	}
}
