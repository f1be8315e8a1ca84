/*
 * Binds gas station entries into recycled rows, showing name, address and a straight-line distance
 * in kilometres. The distance appears only when the station location and both user coordinates
 * from LocationHelper are present. Data is read from mDatas by position rather than from item.
 * Long presses pass the bound position to longClickListener if set.
 */
package cn.DorteMex.Activity.oilconsumption.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GasstationAddress;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.ViewHolder;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

public class GasStationAdapter extends CommonAdapter<GasstationAddress> {
	public GasStationAdapter(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	public void bindItem(ViewHolder holder, GasstationAddress item, final int position) {
		((TextView) holder.getView(R.id.gas_name_txt)).setText(mDatas.get(position).getGasstationName());
		// Only the visibility depends on this check; the address text is still set afterwards
		// either way.
		if(TextUtils.isEmpty(mDatas.get(position).getAddress())){
			holder.getView(R.id.gas_address_txt).setVisibility(View.GONE);
		}else{
			holder.getView(R.id.gas_address_txt).setVisibility(View.VISIBLE);
		}
		// This is the same condition as the distance text below, so a hidden label gets empty text
		// and a visible one gets a distance.
		if(mDatas.get(position).getLocation() != null && !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude()) ){
			holder.getView(R.id.gas_km_txt).setVisibility(View.VISIBLE);
		}else{
			holder.getView(R.id.gas_km_txt).setVisibility(View.GONE);
		}
		((TextView) holder.getView(R.id.gas_address_txt)).setText(mDatas.get(position).getAddress());
		((TextView) holder.getView(R.id.gas_km_txt)).setText(
				(mDatas.get(position).getLocation() != null && !TextUtils.isEmpty(LocationHelper.getLatitude()) && !TextUtils.isEmpty(LocationHelper.getLongitude()) )
				?new BigDecimal(DistanceUtil.getDistance(new LatLng(Double.parseDouble(LocationHelper.getLatitude()),
						Double.parseDouble(LocationHelper.getLongitude())), mDatas.get(position).getLocation()) / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+"km" :"");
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
		return 0;
	}

	@Override
	public ViewHolder createHolder(ViewGroup parent, int viewType) {
		// Inflates the constructor's layout id for every row regardless of viewType, matching the
		// single type from getViewType.
		return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
	}

}
