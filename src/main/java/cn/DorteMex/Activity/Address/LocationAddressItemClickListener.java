package cn.DorteMex.Activity.Address;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped nearby place of {@link SearchAddressActivity} is written into the search box, which
 * searches it as if it had been typed.
 */
class LocationAddressItemClickListener implements AdapterView.OnItemClickListener {

	private final SearchAddressActivity activity;

	LocationAddressItemClickListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String name = activity.poiLocationAddressAdapter.getItem(position);
		if (name != null) {
			activity.setEtSearchAddress(name);
		}
	}
}
