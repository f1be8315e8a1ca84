/*
 * Lists LocationEntity items as single-line address choices and recolours the selected one. The
 * caller's list is stored by reference, so its current contents drive getCount, getItem and
 * getView, and it must not be null because getCount calls size() on it. Each row reuses a recycled
 * view and the LocationViewHolder tagged on it, so inflation and view lookup happen once per view.
 */
package cn.DorteMex.Activity.battery.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.entity.LocationEntity;
import cn.DorteMex.android.R;

import java.util.List;

/**
 * Description : 地址选择适配器
 */

public class StorageBatteryLocationAdapter extends BaseAdapter {

  private List<LocationEntity> mLocationList;
  private LayoutInflater mLayoutInflater;

  public StorageBatteryLocationAdapter(@NonNull Context context,
      @NonNull List<LocationEntity> locationList) {
    mLayoutInflater = LayoutInflater.from(context);
    mLocationList = locationList;
  }

  @Override public int getCount() {
    return mLocationList.size();
  }

  @Override public LocationEntity getItem(int position) {
    return mLocationList.get(position);
  }

  @Override public long getItemId(int position) {
    // The id is just the row index, so an item's id changes when items before it are inserted or
    // removed.
    return position;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    StorageBatteryLocationAdapter.LocationViewHolder holder = null;
    if (convertView == null) {
      holder = new StorageBatteryLocationAdapter.LocationViewHolder();
      // Inflating against parent with attachToRoot false keeps the item root's XML layout
      // parameters and leaves attaching the row to the ListView.
      convertView = mLayoutInflater.inflate(
          R.layout.item_activity_storage_battery_location, parent, false);
      holder.locationText = (TextView) convertView.findViewById(
          R.id.tv_item_activity_storage_battery_location);
      convertView.setTag(holder);
    } else {
      holder = (StorageBatteryLocationAdapter.LocationViewHolder) convertView.getTag();
    }
    LocationEntity entity = mLocationList.get(position);
    if (entity != null) {
      // Both branches set a colour on every bind, so a recycled row never keeps the highlight of
      // an item it showed before; a null entry skips this block and leaves the row unchanged.
      if(entity.isSelected()){
        holder.locationText.setTextColor(Color.parseColor("#f57b33"));
      }else {
        holder.locationText.setTextColor(Color.parseColor("#333333"));
      }
      String location = entity.getLocation();
      // An empty location clears the text from the recycled row.
      if (!TextUtils.isEmpty(location)) {
        holder.locationText.setText(location);
      } else {
        holder.locationText.setText("");
      }
    }
    return convertView;
  }

  class LocationViewHolder {
    TextView locationText;
  }
}
