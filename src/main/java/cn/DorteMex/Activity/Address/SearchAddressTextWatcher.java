package cn.DorteMex.Activity.Address;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

/**
 * Search box of {@link SearchAddressActivity}: an empty box shows the nearby places; typed text
 * is offered as the address itself and asked for suggestions in the city.
 */
class SearchAddressTextWatcher implements TextWatcher {

	private final SearchAddressActivity activity;

	SearchAddressTextWatcher(SearchAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.tvInputAddress.setText(s);
		if (TextUtils.isEmpty(s)) {
			activity.llInputAddress.setVisibility(View.GONE);
			activity.lvPoiSearchAddress.setVisibility(View.GONE);
			activity.lvPoiLocationAddress.setVisibility(View.VISIBLE);
			activity.ivNearAddress.setVisibility(View.VISIBLE);
		} else {
			activity.llInputAddress.setVisibility(View.VISIBLE);
			activity.lvPoiSearchAddress.setVisibility(View.VISIBLE);
			activity.lvPoiLocationAddress.setVisibility(View.GONE);
			activity.ivNearAddress.setVisibility(View.GONE);
			if (activity.mSuggestionSearch != null) {
				activity.mSuggestionSearch.requestSuggestion(new SuggestionSearchOption()
						.city(activity.city)
						.citylimit(true)
						.keyword(s.toString()));
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
