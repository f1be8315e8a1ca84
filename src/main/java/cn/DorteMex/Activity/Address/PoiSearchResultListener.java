package cn.DorteMex.Activity.Address;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import cn.DorteMex.domain.PoiInfo;

/**
 * Place details of {@link SearchAddressActivity}: each found place fills the result list; a
 * failed or empty search clears it.
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {

	private final SearchAddressActivity activity;

	PoiSearchResultListener(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiResult(PoiResult poiResult) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailResult) {
		List<PoiInfo> infos = new ArrayList<>();
		if (poiDetailResult != null && poiDetailResult.error == SearchResult.ERRORNO.NO_ERROR
				&& poiDetailResult.getPoiDetailInfoList() != null) {
			for (PoiDetailInfo detailInfo : poiDetailResult.getPoiDetailInfoList()) {
				infos.add(activity.convertPoi(detailInfo));
			}
		}
		if (infos.isEmpty()) {
			activity.poiSearchAddressAdapter.clear();
			return;
		}
		activity.poiSearchAddressAdapter.setKeyWord(activity.etSearchAddress.getText() != null
				? activity.etSearchAddress.getText().toString() : "");
		activity.poiSearchAddressAdapter.setData(infos);
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
	}
}
