/*
 * Hosts the region list and decides which region is selected, keeping the choice as the md
 * district in the ScreenManager singleton. initView must run after inflation and before Open or
 * SetSection, because both scroll the list. AddDatas loads rows, ScreenSelectedArea matches the
 * selection against them, and RegionCallBack receives the chosen region. Open reports the
 * selection, while SetSection only highlights it; a row tap always reports.
 */
package cn.DorteMex.view.store.mdArea;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.DorteMex.android.R;
import cn.DorteMex.domain.ShopCategories;
import cn.DorteMex.ui.ScreenManager;

import java.util.List;

public class MDAreaLayout extends LinearLayout {
	private ListView AreaList;
	private AreaListAdapter mAreaListAdapter;
	private Context mContext;
	private String lat = "";
	private String lng = "";

	/**
	 * True while the list only highlights the selection. It blocks onRegionSelected in AddDatas
	 * and ScreenSelectedArea.
	 */
	private boolean is_SetSection = false;
	private int S_position;
	private ScreenManager sc = ScreenManager.getInstance();
	private RegionCallBack mAreaCallBack;

	public MDAreaLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mAreaListAdapter = new AreaListAdapter(context);
	}

	public void initView() {
		AreaList = (ListView) findViewById(R.id.area_list1);
		mAreaListAdapter.setAreaList(AreaList);
		AreaList.setAdapter(mAreaListAdapter);
		AreaList.setOnItemClickListener(new AreaItemClickListener(this));
	}

	/**
	 * 添加商圈数据
	 * 
	 * @param datas
	 *            商圈列表数据
	 */
	public void AddDatas(List<ShopCategories> datas) {
		// With no list, the selection falls back to the located district when the located city is
		// the one being browsed, or to the browsed city's name otherwise. The adapter's rows are
		// left unchanged.
		if (datas == null) {
			String city = sc.getCity();
			String md_City = sc.getMd_City();
			String md_District = sc.getMd_District();
			if (TextUtils.isEmpty(md_District)||ScreenManager.getInstance().isLocationOpened()) {
				if (TextUtils.equals(city, md_City)) {
					md_District = sc.getDistrict();
				} else {
					md_District = md_City;
				}
			}

			sc.setMd_District(md_District);
			mAreaListAdapter.setScreenDistrict(md_District);
			if (mAreaCallBack != null&&!is_SetSection) {
				mAreaCallBack.onRegionSelected(md_District);
			}
		} else {
			is_SetSection = false;
			mAreaListAdapter.AddDatas(datas);
			ScreenSelectedArea();
		}

	}

	public void Open() {
		is_SetSection = false;
		ScreenSelectedArea();
		mAreaListAdapter.notifyDataSetChanged();
		AreaList.setSelection(S_position);
	}

	public void SetSection() {
		is_SetSection = true;
		ScreenSelectedArea();
		mAreaListAdapter.notifyDataSetChanged();
		AreaList.setSelection(S_position);
	}

	/* 筛选时记录选中商圈 */
	public void ScreenSelectedArea() {
		String city = sc.getCity();
		String md_City = sc.getMd_City();
		String md_District = sc.getMd_District();
		// The stored md district wins unless it is empty or location mode is on. In that case the
		// located district becomes the candidate, but only when the located city is the one being
		// browsed.
		if (TextUtils.isEmpty(md_District)||ScreenManager.getInstance().isLocationOpened()) {
			if (TextUtils.equals(city, md_City)) {
				md_City = sc.getDistrict();
			}
		} else {
			md_City = md_District;
		}
		// S_position ends as the matching index, or the first row when nothing matches.
		S_position = 0;
		String SelectedArea = "";
		for (ShopCategories area : mAreaListAdapter.getmDatas()) {
			if (TextUtils.equals(md_City, area.getRegion())) {
				SelectedArea = md_City;
				break;
			}
			S_position++;
		}
		// With an empty list the candidate is kept and S_position stays 0. Example: rows A, B, C
		// with candidate B give S_position 1. Candidate D leaves S_position at 3 and SelectedArea
		// empty, which the next step turns into row A at 0.
		if (mAreaListAdapter.getmDatas().size() != 0) {
			md_City = SelectedArea;
		}

		if (mAreaListAdapter.getmDatas().size() != 0
				&& TextUtils.isEmpty(md_City)) {
			md_City = mAreaListAdapter.getmDatas().get(0).getRegion();
			S_position = 0;
		}

		sc.setMd_District(md_City);
		mAreaListAdapter.setScreenDistrict(md_City);
		if (mAreaCallBack != null&&!is_SetSection) {
			mAreaCallBack.onRegionSelected(md_City);
		}
	}

	class AreaItemClickListener implements AdapterView.OnItemClickListener {
		private MDAreaLayout owner;

		public AreaItemClickListener(MDAreaLayout owner) {
			this.owner = owner;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String title = mAreaListAdapter.getmDatas().get(position)
					.getRegion();
			owner.sc.setMd_District(title);
			// Turning location mode off makes later ScreenSelectedArea calls keep this tapped
			// region instead of the located district.
			ScreenManager.getInstance().setIsLocationOpened(false);
			if (mAreaCallBack != null) {
				mAreaCallBack.onRegionSelected(title);
			}
		}
	}

	public RegionCallBack getmAreaCallBack() {
		return mAreaCallBack;
	}

	public void setmAreaCallBack(RegionCallBack mAreaCallBack) {
		this.mAreaCallBack = mAreaCallBack;
	}

}
