/*
 * Binds each GasstationAddress in the adapter's list to a row showing the station name, its
 * address and its straight-line distance from the device position stored in LocationHelper. The
 * address view is hidden when the address is empty. The distance view is hidden when the station
 * location or either stored coordinate is missing, and the distance text is computed only in the
 * opposite case, so a visible distance view always gets a value. A long press on a row passes its
 * position to the longItemClickListener inherited from CommonAdapter, if one is set.
 */
package cn.DorteMex.Activity.oilconsumption.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.GasstationAddress;
import cn.DorteMex.view.recyclerview.customheaderandfooter.adapter.CommonAdapter;
import cn.DorteMex.view.recyclerview.customheaderandfooter.holder.CommonViewHolder;
import cn.dortemex.baseutility.util.LocationHelper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.math.BigDecimal;

public class ChooseGasStationAdapter extends CommonAdapter<GasstationAddress> {

    public ChooseGasStationAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public CommonViewHolder createItemViewHolder(ViewGroup parent, int location) {
        // Every row inflates the one layout given to the constructor, which is consistent with
        // getViewType returning 0 for all positions.
        return new CommonViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public int getViewType(int location) {
        return 0;
    }

    @Override
    public void bindItem(CommonViewHolder helper, GasstationAddress item, int position) {
        TextView gas_name_txt = (TextView) helper.getView(R.id.gas_name_txt);
        gas_name_txt.setText(items.get(position).getGasstationName());

        if (TextUtils.isEmpty(items.get(position).getAddress())) {
            helper.getView(R.id.gas_address_txt).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.gas_address_txt).setVisibility(View.VISIBLE);
        }

        // Hides the distance when there is no station point or the current latitude or longitude
        // string is empty, since no distance can be measured then.
        if (items.get(position).getLocation() == null || TextUtils.isEmpty(LocationHelper.getLatitude()) || TextUtils.isEmpty(LocationHelper.getLongitude())) {
            helper.getView(R.id.gas_km_txt).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.gas_km_txt).setVisibility(View.VISIBLE);
        }

        TextView gas_address_txt = (TextView) helper.getView(R.id.gas_address_txt);
        gas_address_txt.setText(items.get(position).getAddress());
        TextView gas_km_txt = (TextView) helper.getView(R.id.gas_km_txt);

        String distance;

        // Same test as the visibility check above, so the empty string is only ever set on a view
        // that is already hidden.
        if (items.get(position).getLocation() == null || TextUtils.isEmpty(LocationHelper.getLatitude()) || TextUtils.isEmpty(LocationHelper.getLongitude())) {
            distance = "";
        } else {
            // LocationHelper keeps coordinates as strings, so they are parsed here, only after
            // both have been checked as non-empty.
            LatLng latLng = new LatLng(Double.parseDouble(LocationHelper.getLatitude()), Double.parseDouble(LocationHelper.getLongitude()));
            // DistanceUtil.getDistance returns metres between the two points.
            double juli = DistanceUtil.getDistance(latLng, items.get(position).getLocation());
            // Metres become kilometres with two decimals rounded half up, e.g. 2345.6 m gives
            // 2.3456 and then "2.35km".
            distance = new BigDecimal(juli / 1000).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "km";
        }

        gas_km_txt.setText(distance);

        //长按
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longItemClickListener != null) {
                    longItemClickListener.onLongItemClick(position);
                }
                // Returning true marks the long press as consumed, so it does not also fall
                // through to a normal click.
                return true;
            }
        });
    }
}
