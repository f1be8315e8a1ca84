/*
 * Binds fuel-record entries into recycled rows of one layout, given to the constructor, on top of
 * CommonAdapter. bindItem fills the amount line, mileage, time, oil label and optional gas station
 * fields. It also sets the row divider's inset by whether the row is last in mDatas. Long presses
 * pass the bound position to longClickListener when one is set.
 */
package cn.DorteMex.Activity.oilconsumption.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarFuelHistory;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.ViewHolder;

public class CarFuelHistoryAdapter extends CommonAdapter<CarFuelHistory> {
	public CarFuelHistoryAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	public void bindItem(ViewHolder holder, CarFuelHistory item, final int position) {

		((TextView) holder.getView(R.id.money_txt)).setText(item.getNumber() + "L * " + item
				.getPrice() + "元/L = " + item.getTotalPrice() + " 元");
		((TextView) holder.getView(R.id.Currentmileage)).setText(item.getCurrentmileage() + "KM");
		((TextView) holder.getView(R.id.CarFuelTime)).setText(item
				.getCarFuelTime());
		((TextView) holder.getView(R.id.Oillabel)).setText(item.getOillabel());
		// Both branches set visibility because rows are reused; without the VISIBLE branch, a row
		// that once hid an empty station would stay hidden.
		if(TextUtils.isEmpty(item.getGasstation())){
			holder.getView(R.id.Gasstation).setVisibility(View.GONE);
		}else{
			holder.getView(R.id.Gasstation).setVisibility(View.VISIBLE);
			((TextView) holder.getView(R.id.Gasstation)).setText(item.getGasstation());
		}
		// the divider of the last item spans the full width
		if(mDatas.size()-1 == position){
			// The cast requires the divider's parent to be a LinearLayout; the else branch puts
			// the 15dp left inset back on reused rows that were last before.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)  holder.getView(cn.DorteMex.android.tire.R.id.line).getLayoutParams();
			lp.setMargins(0,0,0,0);
			}else{
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)  holder.getView(cn.DorteMex.android.tire.R.id.line).getLayoutParams();
			lp.setMargins(DensityUtil2.dp2px(mContext,15.0F),0,0,0); }
		holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (longClickListener!=null){
					longClickListener.onLongItemClick(position);
				}
				// Returning true consumes the long press.
				return 	true;
			}
		});
	}

	@Override
	public int getViewType(int position) {
		// There is one view type, so createHolder ignores viewType.
		return 0;
	}

	@Override
	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
	}


}
