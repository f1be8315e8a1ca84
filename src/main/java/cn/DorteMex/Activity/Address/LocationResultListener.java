package cn.DorteMex.Activity.Address;

import android.text.TextUtils;

import com.baidu.location.Poi;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.location.BaiduLocationDelegator;
import cn.dortemex.baseutility.util.LocationModelIF;

/**
 * Location answer of {@link SearchAddressActivity}: the places around the fix fill the nearby
 * list, and the located city limits the suggestions when the caller passed none.
 */
class LocationResultListener implements LocationModelIF.LocationFinishListener {

	private final SearchAddressActivity activity;

	LocationResultListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationOK(String province, String city, String district) {
		if (TextUtils.isEmpty(activity.city)) {
			activity.city = city;
		}
		List<String> names = new ArrayList<>();
		List<Poi> pois = BaiduLocationDelegator.getPois();
		if (pois != null) {
			for (Poi poi : pois) {
				if (poi != null && !TextUtils.isEmpty(poi.getName())) {
					names.add(poi.getName());
				}
			}
		}
		activity.poiLocationAddressAdapter.setData(names);
	}

	@Override
	public void onLocationError() {
	}
}
