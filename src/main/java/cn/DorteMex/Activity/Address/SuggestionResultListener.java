package cn.DorteMex.Activity.Address;

import android.text.TextUtils;

import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;

/**
 * Suggestions of {@link SearchAddressActivity}: the details of all suggested places are asked
 * for in one request, as the map address screen does.
 */
class SuggestionResultListener implements OnGetSuggestionResultListener {

	private final SearchAddressActivity activity;

	SuggestionResultListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetSuggestionResult(SuggestionResult suggestionResult) {
		if (suggestionResult == null || suggestionResult.getAllSuggestions() == null
				|| suggestionResult.getAllSuggestions().isEmpty() || activity.mPoiSearch == null) {
			activity.poiSearchAddressAdapter.clear();
			return;
		}
		StringBuilder uids = new StringBuilder();
		for (SuggestionResult.SuggestionInfo info : suggestionResult.getAllSuggestions()) {
			if (info != null && !TextUtils.isEmpty(info.uid)) {
				uids.append(info.uid).append(",");
			}
		}
		activity.mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(uids.toString()));
	}
}
