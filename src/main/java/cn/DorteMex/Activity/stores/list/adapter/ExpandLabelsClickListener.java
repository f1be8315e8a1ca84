/*
 * Toggles one shop's label-expansion flag when its view is clicked, redraws the list, then records
 * the click for analytics.
 */
package cn.DorteMex.Activity.stores.list.adapter;

import android.view.View;

import cn.DorteMex.domain.Shop;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * ExpandLabelsClickListener  展开&关闭筛选点击
 */

public final class ExpandLabelsClickListener implements View.OnClickListener {
	public final StoreListAdapter adapter;
	public final Shop            shop;

	public ExpandLabelsClickListener(StoreListAdapter adapter, Shop shop) {
		this.adapter = adapter;
		this.shop    = shop;
	}

	@Override
	public final void onClick(View v) {
		shop.setExpandLabels(!shop.isExpandLabels());
		// Rebinds every row, so the clicked row redraws from the flipped flag.
		adapter.notifyDataSetChanged();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
}
