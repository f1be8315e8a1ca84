/*
 * Lets the user pick an address and hands it back to the calling screen as a result. The view
 * set-up reads optional "city" and "keyWord" extras, starts location lookup and creates the map
 * search clients, whose callbacks are separate listener objects given this activity. A tap on a
 * list entry or on the typed-address row builds a result intent through the setResult overloads,
 * which then finish the activity. Search entries become PoiInfo through convertPoi, which rewrites
 * the address into a region-prefixed form, and onDestroy stops location and releases both search
 * clients.
 */
package cn.DorteMex.Activity.Address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import common.app.util.helper.CommonUtils;
import cn.DorteMex.Activity.Adapter.PoiLocationAddressAdapter;
import cn.DorteMex.Activity.Adapter.PoiSearchAddressAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.widget.ClearEditText;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.core.android.widget.iconfont.IconFontTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SearchAddressActivity extends BaseActivity implements
		PoiSearchAddressAdapter.OnItemClickListener {
	ClearEditText etSearchAddress;
	LinearLayout llInputAddress;
	TextView tvInputAddress;
	IconFontTextView ivNearAddress;
	ListView lvPoiLocationAddress, lvPoiSearchAddress;
	PoiLocationAddressAdapter poiLocationAddressAdapter;
	PoiSearchAddressAdapter poiSearchAddressAdapter;
	private LocationModel mLocationUtil;
	/**
	 * City passed in by the caller under the "city" extra; null when the extra is absent.
	 */
	String city;

	PoiSearch mPoiSearch = null;
	// 建议搜索
	SuggestionSearch mSuggestionSearch = null;

	/**
	 * Creates the location helper only on the first call and then starts it; later calls reuse the
	 * same helper and listener.
	 */
	private void startLocation() {
		if (mLocationUtil == null) {
			mLocationUtil = LocationModel.create(getApplicationContext(),
					new LocationResultListener(this));
		}
		mLocationUtil.startLocation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonUtils.initContentView(this, R.layout.activity_search_address,
				com.dortemex.ui.R.color.white, this);
		initView();
	}

	private void initView() {
		findViewById(R.id.iv_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						onBackPressed();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
					}
				});
		etSearchAddress = (ClearEditText) findViewById(R.id.et_search_address);
		llInputAddress = (LinearLayout) findViewById(R.id.ll_input_address);
		tvInputAddress = (TextView) findViewById(R.id.tv_input_address);
		tvInputAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				setResult(tvInputAddress.getText().toString());
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		ivNearAddress = (IconFontTextView) findViewById(R.id.iv_near_address);
		lvPoiLocationAddress = (ListView) findViewById(R.id.lv_poi_location_address);

		poiLocationAddressAdapter = new PoiLocationAddressAdapter(this);

		lvPoiLocationAddress.setAdapter(poiLocationAddressAdapter);

		lvPoiLocationAddress
				.setOnItemClickListener(new LocationAddressItemClickListener(this));

		lvPoiSearchAddress = (ListView) findViewById(R.id.lv_poi_search_address);
		poiSearchAddressAdapter = new PoiSearchAddressAdapter(this, this, false);
		lvPoiSearchAddress.setAdapter(poiSearchAddressAdapter);

		city = getIntent().getStringExtra("city");
		final String keyWord = getIntent().getStringExtra("keyWord");
		// The extras are read and both search clients created before the text watcher is attached
		// and the keyword is filled in.
		startLocation();
		initPoiSearch();
		etSearchAddress.addTextChangedListener(new SearchAddressTextWatcher(this));
		// Because the watcher is already attached, a prefilled keyword passes through
		// SearchAddressTextWatcher just like typed text.
		if (!TextUtils.isEmpty(keyWord)) {
			setEtSearchAddress(keyWord);
		}
	}

	/**
	 * Puts the text in the search box and moves the cursor to its end; setText also notifies the
	 * attached text watcher.
	 */
	final void setEtSearchAddress(String keyWord) {
		etSearchAddress.setText(keyWord);
		etSearchAddress
				.setSelection(etSearchAddress.getText() != null ? etSearchAddress
						.getText().length() : 0);
	}

	/**
	 * Returns only the typed text as "address"; the empty region parts are skipped by the full
	 * overload.
	 */
	private void setResult(String address) {
		setResult("", "", "", address);
	}

	private void setResult(String province, String city, String area,
			String address) {
		setResult(province, city, area, address, null);

	}

	/**
	 * Each extra is written only when non-empty, so the caller must treat a missing key as
	 * unknown; coordinates are sent as decimal strings, and the activity finishes with RESULT_OK
	 * right away.
	 */
	private void setResult(String province, String city, String area,
			String address, LatLng latLng) {
		Intent intent = new Intent();
		if (!TextUtils.isEmpty(province)) {
			intent.putExtra("province", province);
		}
		if (!TextUtils.isEmpty(city)) {
			intent.putExtra("city", city);
		}
		if (!TextUtils.isEmpty(area)) {
			intent.putExtra("area", area);
		}
		if (!TextUtils.isEmpty(address)) {
			intent.putExtra("address", address);
		}
		if (latLng != null) {
			intent.putExtra("latitude", latLng.latitude + "");
			intent.putExtra("longitude", latLng.longitude + "");
		}

		setResult(RESULT_OK, intent);

		finish();
	}

	@Override
	public void onDestroy() {
		// Location updates and both search clients are released before the base class tears the
		// activity down.
		if (mLocationUtil != null) {
			mLocationUtil.stopLocation();
		}
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (mSuggestionSearch != null) {
			mSuggestionSearch.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onItemClick(PoiInfo info) {
		// The district is sent as the "area" extra, together with the entry's coordinates.
		setResult(info.getProvince(), info.getCity(), info.getDistrict(),
				info.getAddress(), info.getLocation());
	}

	/**
	 * The raw address is set first because processAddress reads it to build the final one; the
	 * detail's area becomes the district.
	 */
	final PoiInfo convertPoi(PoiDetailInfo info) {
		PoiInfo poiInfo = new PoiInfo();
		poiInfo.setAddress(info.getAddress());
		poiInfo.setProvince(info.getProvince());
		poiInfo.setCity(info.getCity());
		poiInfo.setLocation(info.getLocation());
		poiInfo.setDistrict(info.getArea());
		poiInfo.setName(info.getName());
		poiInfo.setAddress(processAddress(poiInfo));
		return poiInfo;
	}

	/**
	 * Builds a region prefix and joins it to the raw address. When province and city differ, each
	 * non-empty part is appended: province "P", city "C", district "D" give "PCD", so raw "Road 1"
	 * becomes "PCDRoad 1", while "PCD Road 1" is kept as is because it already starts with the
	 * prefix. Equal province and city, including both null, use only city and district. An empty
	 * raw address yields "" whatever the prefix.
	 */
	private String processAddress(PoiInfo info) {
		String address = "";
		if (!TextUtils.equals(info.getProvince(), info.getCity())) {
			address = !TextUtils.isEmpty(info.getProvince()) ? new StringBuilder(
					address).append(info.getProvince()).toString() : address;

			address = !TextUtils.isEmpty(info.getCity()) ? new StringBuilder(
					address).append(info.getCity()).toString() : address;

			address = !TextUtils.isEmpty(info.getDistrict()) ? new StringBuilder(
					address).append(info.getDistrict()).toString() : address;

		} else {
			// Example: city "CityA", district "DistB" gives the prefix "CityADistB". A null
			// city or district contributes nothing to the prefix.
			address = (TextUtils.isEmpty(info.getCity()) ? "" : info.getCity())
					+ (TextUtils.isEmpty(info.getDistrict()) ? "" : info.getDistrict());
		}
		address = TextUtils.isEmpty(info.getAddress()) ? "" : info.getAddress()
				.startsWith(address) ? info.getAddress() : new StringBuilder(
				address).append(info.getAddress()).toString();

		return address;

	}

	private void initPoiSearch() {
		// Each client gets its own listener bound to this activity; both are released in
		// onDestroy.
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));

		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch
				.setOnGetSuggestionResultListener(new SuggestionResultListener(this));
	}
}
