/*
 * Shows a bottom-anchored dialog for picking a province and a city from two linked wheels over a
 * SelectAllRegionData tree, where each province's getRegions() holds its cities. The caller sets
 * the regions, calls preselect to fill selectedIndexes, then calls create, which fills the
 * province wheel and uses setupCityWheel to fill the city wheel from the chosen province. When the
 * province wheel stops scrolling, the city index is reset and the city wheel is rebuilt. Confirm
 * passes the chosen province and city to OnRegionSelectedListener with a null district, while the
 * cancel button and the backdrop call onCancel.
 */
package cn.DorteMex.Activity.battery.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.location.request.SelectAllRegionData;
import cn.DorteMex.widget.wheel.WheelView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.OnWheelScrollListener;

import cn.DorteMex.Activity.battery.adapter.BatteryLocationWheelAdapter;

/**
 * 只选择省份和市的弹窗
 *
 */
public class ChooseLocationProvinceAndCityDialog extends Dialog {
	public ChooseLocationProvinceAndCityDialog(Context context) {
		super(context);
	}

	public ChooseLocationProvinceAndCityDialog(Context context, int theme) {
		super(context, theme);
	}

	public ChooseLocationProvinceAndCityDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * Runs before super.show() and puts the sheet at the bottom, full screen over a transparent
	 * background. It is skipped when getWindow() returns null.
	 */
	@Override
	public void show() {
		Window window = getWindow();
		if (window != null) {
			window.setGravity(Gravity.BOTTOM);
			window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
		}
		super.show();
	}

	/**
	 * The listeners installed by create read regionList, listener and autoDismiss when each event
	 * fires, not when create runs.
	 */
	public static class Builder {
		public Activity activity;

		public List<SelectAllRegionData> regionList;

		public BatteryLocationWheelAdapter provinceAdapter;
		public BatteryLocationWheelAdapter cityAdapter;

		/**
		 * Slots 0 and 1 hold the province and city indexes. preselect must run before create
		 * whenever regionList is non-empty.
		 */
		public int[] selectedIndexes;

		public boolean autoDismiss = true;
		public OnRegionSelectedListener listener;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder setRegions(@NonNull List<SelectAllRegionData> regionList) {
			this.regionList = regionList;
			return this;
		}

		public Builder setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public Builder setListener(OnRegionSelectedListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Names are compared with equals, the last duplicate wins, and a name with no match leaves
		 * its index at 0. Example: with regions [A, B, C] and provinceName "C", slot 0 becomes 2,
		 * and cityName is searched only among C's regions. setRegions must be called first.
		 */
		public Builder preselect(String provinceName, String cityName, String districtName) {
			selectedIndexes = new int[]{0, 0, 0};

			for (int i = 0; i < regionList.size(); i++) {
				if (regionList.get(i).getName().equals(provinceName)) {
					selectedIndexes[0] = i;
				}
			}

			// With an empty region list, 0 is not below size 0, so the city lookup is skipped.
			if (selectedIndexes[0] < regionList.size()) {
				List<SelectAllRegionData> cities = regionList.get(selectedIndexes[0]).getRegions();
				if (cities != null && cities.size() > 0) {
					for (int i = 0; i < cities.size(); i++) {
						if (cities.get(i).getName().equals(cityName)) {
							selectedIndexes[1] = i;
						}
					}

				}
			}

			return this;
		}

		public ChooseLocationProvinceAndCityDialog create() {
			// There is a single layout, and its styling below is fixed to match the adapters' true
			// flag.
			View view = LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.dialog_activity_storage_battery_location_two, null);
			final ChooseLocationProvinceAndCityDialog dialog = new ChooseLocationProvinceAndCityDialog(this.activity, R.style.MMTheme_DataSheet);
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			View locationView = view.findViewById(cn.DorteMex.android.R.id.view_dialog_activity_battery_location);
			TextView cancelView = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_activity_battery_location_cancel);
			TextView confirmView = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_activity_battery_location_confirm);
			final WheelView provinceWheel = view.findViewById(cn.DorteMex.android.R.id.wv_dialog_activity_battery_location_province);
			final WheelView cityWheel = view.findViewById(cn.DorteMex.android.R.id.wv_dialog_activity_battery_location_city);
			provinceWheel.setDividerLineWidth(2.0f);
			cityWheel.setDividerLineWidth(2.0f);

			//修改Wheel样式
			provinceWheel.setDividerColor(activity.getResources().getColor(R.color.colorEEEEEE));
			cityWheel.setDividerColor(activity.getResources().getColor(R.color.colorEEEEEE));
			// 设置渐变阴影颜色
			provinceWheel.setShadowColor(0xEFFFFFFF,0xCFFFFFFF,0x3FFFFFFF);
			cityWheel.setShadowColor(0xEFFFFFFF,0xCFFFFFFF,0x3FFFFFFF);

			// With an empty region list, neither wheel gets an adapter and confirm reports
			// nothing.
			if (regionList != null && !regionList.isEmpty()) {
				String[] itemList = new String[regionList.size()];
				for (int index = 0; index < regionList.size(); index++) {
					itemList[index] = regionList.get(index).getName();
				}
				provinceAdapter = new BatteryLocationWheelAdapter(activity, itemList,true);
				provinceWheel.setViewAdapter(provinceAdapter);
				provinceWheel.setVisibleItems(7);
				provinceWheel.setCurrentItem(selectedIndexes[0]);
				provinceWheel.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {}
				});
				// Settling on a new province resets the city slot before the rebuild, because
				// setupCityWheel reads it. Example: moving to index 3 gives {3, 0, 0}.
				provinceWheel.addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingFinished(WheelView wheel) {
						List<SelectAllRegionData> cities = regionList.get(wheel.getCurrentItem()).getRegions();
						selectedIndexes[0] = wheel.getCurrentItem();
						selectedIndexes[1] = 0;
						selectedIndexes[2] = 0;
						setupCityWheel(cityWheel, cities);
					}

					@Override
					public void onScrollingStarted(WheelView wheel) {}
				});

				// The city wheel first opens on the preselected province's cities and shows
				// selectedIndexes[1].
				setupCityWheel(cityWheel, regionList.get(selectedIndexes[0]).getRegions());
			}

			// The backdrop always dismisses, whatever autoDismiss is set to, then calls onCancel
			// if a listener is set.
			locationView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onCancel();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					dialog.dismiss();
					if (listener != null) {
						listener.onCancel();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			confirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					// Reads the wheels' live positions and reports a selection only when both the
					// province and city indexes are within their current lists. The district
					// argument is always null here.
					if (listener != null) {
						int provinceIndex = provinceWheel.getCurrentItem();
						if (provinceIndex >= 0 && provinceIndex < regionList.size()) {
							SelectAllRegionData province = regionList.get(provinceIndex);
							if (province != null) {
								int cityIndex = cityWheel.getCurrentItem();
								List<SelectAllRegionData> cities = province.getRegions();
								if (cities != null && !cities.isEmpty() && cityIndex >= 0 && cityIndex < cities.size()) {
									SelectAllRegionData city = cities.get(cityIndex);
									if (city != null) {
										listener.onSelected(province, city, null);
									}
								}
							}
						}
					}

					// Dismissal does not depend on whether a selection was reported. When
					// autoDismiss is false, the caller closes the dialog.
					if (autoDismiss) {
						dialog.dismiss();
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			return dialog;
		}

		/**
		 * A null or empty city list clears the city wheel.
		 */
		public final void setupCityWheel(final WheelView cityWheel, final List<SelectAllRegionData> cities) {
			// Builds the city labels from getName(), installs a fresh adapter, and positions the
			// wheel at selectedIndexes[1], which must be within cities.
			if (cities != null && !cities.isEmpty()) {
				String[] items = new String[cities.size()];
				for (int index = 0; index < cities.size(); index++) {
					items[index] = cities.get(index).getName();
				}
				cityAdapter = new BatteryLocationWheelAdapter(activity, items,true);
				cityWheel.setViewAdapter(cityAdapter);
				cityWheel.setVisibleItems(7);
				cityWheel.setCurrentItem(selectedIndexes[1]);
				cityWheel.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						if (newValue >= 0) {
							cities.size();
						}
					}
				});
				cityWheel.addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingFinished(WheelView wheel) {
						int selectedIndex = wheel.getCurrentItem();
						cityWheel.setCurrentItem(selectedIndex);
						// Only in-range positions are stored, and there is no lower wheel to
						// rebuild.
						if (selectedIndex >= 0 && selectedIndex < cities.size()) {
							selectedIndexes[1] = selectedIndex;
							selectedIndexes[2] = 0;
						}
					}

					@Override
					public void onScrollingStarted(WheelView wheel) {}
				});

			} else {
				cityWheel.setViewAdapter(null);
			}
		}
	}

	/**
	 * Receives the dialog's outcome. The district argument always arrives as null from this
	 * dialog, and onCancel follows a cancel-button or backdrop click.
	 */
	public interface OnRegionSelectedListener {
		void onSelected(SelectAllRegionData province, SelectAllRegionData city, DistrictEntity district);

		void onCancel();
	}
}
