/*
 * Shows a bottom-anchored dialog for picking a province, city and district from three linked
 * wheels, assembled by a nested Builder. The caller sets the province tree, calls preselect to
 * fill selectedIndexes, then calls create. create fills the province wheel, and setupCityWheel and
 * setupDistrictWheel fill the two lower wheels from the chosen province and city. When a wheel
 * stops scrolling, its handler writes the new position into selectedIndexes, zeroes the indexes
 * below it and rebuilds the wheels below, so each wheel lists the children of the row above it.
 * Confirm reads the wheels' positions and passes the matching entities to
 * OnLocationSelectedListener, while the cancel button and the backdrop view call onCancel.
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

import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.widget.wheel.WheelView;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.OnWheelScrollListener;

import cn.DorteMex.Activity.battery.adapter.BatteryLocationWheelAdapter;

public class ChooseLocationDialog extends Dialog {
	public ChooseLocationDialog(Context context) {
		super(context);
	}

	public ChooseLocationDialog(Context context, int theme) {
		super(context, theme);
	}

	public ChooseLocationDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * The window is set up on every show and before super.show(), so the sheet sits at the bottom,
	 * fills the screen over a transparent background and uses the data-sheet animation. All window
	 * settings are skipped when getWindow() returns null.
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
	 * The fields are read by the wheel and click listeners that create installs, at the moment
	 * each event fires. A change made to the builder after create therefore still reaches the
	 * dialog, for example a new listener or autoDismiss value.
	 */
	public static class Builder {
		public Activity activity;

		public List<ProvinceEntity> provinces;

		public BatteryLocationWheelAdapter provinceAdapter;
		public BatteryLocationWheelAdapter cityAdapter;
		public BatteryLocationWheelAdapter districtAdapter;

		/**
		 * These references let a later setupCityWheel or setupDistrictWheel call remove the
		 * listener it added on an earlier call before adding a replacement.
		 */
		private OnWheelChangedListener cityChangedListener;
		private OnWheelScrollListener cityScrollListener;
		private OnWheelScrollListener districtScrollListener;

		/**
		 * Holds the province, city and district indexes in that order. preselect must run before
		 * create whenever provinces is non-empty, because create and both setup methods read this
		 * array.
		 */
		public int[] selectedIndexes;

		public boolean autoDismiss = true;
		public OnLocationSelectedListener listener;

		public boolean useV3Layout;
		public Builder(Activity activity, boolean useV3Layout) {
			this.activity = activity;
			this.useV3Layout = useV3Layout;
		}

		public Builder setProvinces(@NonNull List<ProvinceEntity> provinces) {
			this.provinces = provinces;
			return this;
		}

		public Builder setAutoDismiss(boolean autoDismiss) {
			this.autoDismiss = autoDismiss;
			return this;
		}

		public Builder setListener(OnLocationSelectedListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Names are compared level by level with equals. When a name appears twice, the last match
		 * wins, and a name with no match (including null) leaves its index at 0. Example: with
		 * provinces [A, B] and provinceName "B", index 0 becomes 1, and cityName is then looked up
		 * only among B's cities. setProvinces must be called first.
		 */
		public Builder preselect(String provinceName, String cityName, String districtName) {
			selectedIndexes = new int[]{0, 0, 0};

			for (int i = 0; i < provinces.size(); i++) {
				if (provinces.get(i).getProvinceName().equals(provinceName)) {
					selectedIndexes[0] = i;
				}
			}

			// With an empty province list, index 0 is not below size 0, so the city and district
			// lookups are skipped and all indexes stay 0.
			if (selectedIndexes[0] < provinces.size()) {
				List<CityEntity> cities = provinces.get(selectedIndexes[0]).getCityList();
				if (cities != null && cities.size() > 0) {
					for (int i = 0; i < cities.size(); i++) {
						if (cities.get(i).getCityName().equals(cityName)) {
							selectedIndexes[1] = i;
						}
					}

					if (selectedIndexes[1] < cities.size()) {
						List<DistrictEntity> districts = cities.get(selectedIndexes[1]).getDistrictList();
						if (districts != null && districts.size() > 0) {
							for (int i = 0; i < districts.size(); i++) {
								if (districts.get(i).getDistrictName().equals(districtName)) {
									selectedIndexes[2] = i;
								}
							}
						}
					}
				}
			}

			return this;
		}

		public ChooseLocationDialog create() {
			// The flag chooses between two layouts. Both must define every view id looked up
			// below.
			View view = LayoutInflater.from(activity).inflate(useV3Layout?cn.DorteMex.android.R.layout.dialog_activity_storage_battery_location_v3:cn.DorteMex.android.R.layout.dialog_activity_storage_battery_location, null);
			// The dialog's theme is the same style that show later assigns to windowAnimations.
			final ChooseLocationDialog dialog = new ChooseLocationDialog(this.activity, R.style.MMTheme_DataSheet);
			dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

			View locationView = view.findViewById(cn.DorteMex.android.R.id.view_dialog_activity_battery_location);
			TextView cancelView = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_activity_battery_location_cancel);
			TextView confirmView = view.findViewById(cn.DorteMex.android.R.id.tv_dialog_activity_battery_location_confirm);
			final WheelView provinceWheel = view.findViewById(cn.DorteMex.android.R.id.wv_dialog_activity_battery_location_province);
			final WheelView cityWheel = view.findViewById(cn.DorteMex.android.R.id.wv_dialog_activity_battery_location_city);
			final WheelView districtWheel = view.findViewById(cn.DorteMex.android.R.id.wv_dialog_activity_battery_location_district);
			provinceWheel.setDividerLineWidth(2.0f);
			cityWheel.setDividerLineWidth(2.0f);
			districtWheel.setDividerLineWidth(2.0f);

			// The V3 look uses light dividers and a faded shadow on each wheel, while the other
			// layout turns shadows off.
			if (useV3Layout) {
				provinceWheel.setDividerColor(activity.getResources().getColor(R.color.colorEEEEEE));
				cityWheel.setDividerColor(activity.getResources().getColor(R.color.colorEEEEEE));
				districtWheel.setDividerColor(activity.getResources().getColor(R.color.colorEEEEEE));
				// 设置渐变阴影颜色
				provinceWheel.setShadowColor(0xEFFFFFFF,0xCFFFFFFF,0x3FFFFFFF);
				cityWheel.setShadowColor(0xEFFFFFFF,0xCFFFFFFF,0x3FFFFFFF);
				districtWheel.setShadowColor(0xEFFFFFFF,0xCFFFFFFF,0x3FFFFFFF);
			}else{
				provinceWheel.setDrawShadows(false);
				cityWheel.setDrawShadows(false);
				districtWheel.setDrawShadows(false);
			}

			// With an empty province list, no adapter is set, the wheels stay empty, and confirm
			// reports nothing.
			if (provinces != null && !provinces.isEmpty()) {
				String[] itemList = new String[provinces.size()];
				for (int index = 0; index < provinces.size(); index++) {
					itemList[index] = provinces.get(index).getProvinceName();
					}
				provinceAdapter = new BatteryLocationWheelAdapter(activity, itemList,useV3Layout);
				provinceWheel.setViewAdapter(provinceAdapter);
				provinceWheel.setVisibleItems(7);
				provinceWheel.setCurrentItem(selectedIndexes[0]);
				provinceWheel.addChangingListener(new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {}
				});
				// A province change resets the city and district to their first rows, then
				// rebuilds both lower wheels from the new province's cities. Example: settling on
				// index 5 makes selectedIndexes {5, 0, 0}. The indexes are reset before
				// setupCityWheel runs because that method reads slots 1 and 2.
				provinceWheel.addScrollingListener(new OnWheelScrollListener() {
					@Override
					public void onScrollingFinished(WheelView wheel) {
						List<CityEntity> cities = provinces.get(wheel.getCurrentItem()).getCityList();
						selectedIndexes[0] = wheel.getCurrentItem();
						selectedIndexes[1] = 0;
						selectedIndexes[2] = 0;
						setupCityWheel(cityWheel, districtWheel, cities);
					}

					@Override
					public void onScrollingStarted(WheelView wheel) {}
				});

				// Builds the city and district wheels from the preselected province. Each setup
				// call replaces the listeners of the previous one.
				setupCityWheel(cityWheel, districtWheel, provinces.get(selectedIndexes[0]).getCityList());
			}

			// The backdrop area acts like cancel. It always dismisses, whatever autoDismiss is set
			// to, then calls onCancel if a listener is set. Click tracking runs last.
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
					// The wheels' current positions are read here rather than selectedIndexes, and
					// each index is checked against the live lists. If the province or city index
					// is out of range, nothing is reported. If the city is valid but has no
					// district in range, the district is reported as null.
					if (listener != null) {
						int provinceIndex = provinceWheel.getCurrentItem();
						if (provinceIndex >= 0 && provinceIndex < provinces.size()) {
							ProvinceEntity province = provinces.get(provinceIndex);
							if (province != null) {
								int cityIndex = cityWheel.getCurrentItem();
								List<CityEntity> cities = province.getCityList();
								if (cities != null && !cities.isEmpty() && cityIndex >= 0 && cityIndex < cities.size()) {
									CityEntity city = cities.get(cityIndex);
									if (city != null) {
										List<DistrictEntity> districts = city.getDistrictList();
										int districtIndex = districtWheel.getCurrentItem();
										if (districts != null && !districts.isEmpty() && districtIndex >= 0 && districtIndex < districts.size()) {
											DistrictEntity district = districts.get(districtIndex);
											listener.onSelected(province, city, district);
										} else {
											listener.onSelected(province, city, null);
										}
									}
								}
							}
						}
					}

					// Dismissal does not depend on whether onSelected was called. When autoDismiss
					// is false, the caller has to close the dialog itself.
					if (autoDismiss) dialog.dismiss();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});

			return dialog;
		}

		/**
		 * An empty or null city list clears the city and district wheels. The district wheel is
		 * also cleared when the chosen city has no districts.
		 */
		public final void setupCityWheel(final WheelView cityWheel, final WheelView districtWheel, final List<CityEntity> cities) {
			// This path builds the city labels, shows selectedIndexes[1], replaces the listeners
			// bound to the previous list, and then builds the district wheel from the selected
			// city. selectedIndexes[1] must be a valid index into cities.
			if (cities != null && !cities.isEmpty()) {
				String[] items = new String[cities.size()];
				for (int index = 0; index < cities.size(); index++) {
					items[index] = cities.get(index).getCityName();
				}
				cityAdapter =  new BatteryLocationWheelAdapter(activity, items,useV3Layout);
				cityWheel.setViewAdapter(cityAdapter);
				cityWheel.setVisibleItems(7);
				cityWheel.setCurrentItem(selectedIndexes[1]);
				// Each rebuild replaces the previous listeners, so only the current city list is
				// used on later scrolls.
				if (cityChangedListener != null) cityWheel.removeChangingListener(cityChangedListener);
				if (cityScrollListener != null) cityWheel.removeScrollingListener(cityScrollListener);
				cityChangedListener = new OnWheelChangedListener() {
					@Override
					public void onChanged(WheelView wheel, int oldValue, int newValue) {
						if (newValue >= 0) {
							cities.size();
						}
					}
				};
				cityWheel.addChangingListener(cityChangedListener);
				cityScrollListener = new OnWheelScrollListener() {
					@Override
					public void onScrollingFinished(WheelView wheel) {
						int selectedIndex = wheel.getCurrentItem();
						cityWheel.setCurrentItem(selectedIndex);
						// Out-of-range positions are ignored, so selectedIndexes and the district
						// wheel stay as they were. Otherwise the district slot is reset to 0
						// before setupDistrictWheel runs, because that method reads it.
						if (selectedIndex >= 0 && selectedIndex < cities.size()) {
							List<DistrictEntity> districts = cities.get(selectedIndex).getDistrictList();
							selectedIndexes[1] = selectedIndex;
							selectedIndexes[2] = 0;
							setupDistrictWheel(districtWheel, districts);
						}
					}

					@Override
					public void onScrollingStarted(WheelView wheel) {}
				};
				cityWheel.addScrollingListener(cityScrollListener);

				// A preselected district shows on first open because the district list is taken
				// from the city at selectedIndexes[1].
				setupDistrictWheel(districtWheel, cities.get(selectedIndexes[1]).getDistrictList());
			} else {
				cityWheel.setViewAdapter(null);
				districtWheel.setViewAdapter(null);
			}
		}

		/**
		 * Follows the same pattern as setupCityWheel: it shows selectedIndexes[2], which must be
		 * within districts, and replaces only the scroll listener it tracks. A null or empty list
		 * clears the wheel.
		 */
		public final void setupDistrictWheel(WheelView districtWheel, List<DistrictEntity> districts) {
			if (districts != null && !districts.isEmpty()) {
				String[] items = new String[districts.size()];
				for (int index = 0; index < districts.size(); index++) {
					items[index] = districts.get(index).getDistrictName();
				}
				districtAdapter = new BatteryLocationWheelAdapter(activity, items,useV3Layout);
				districtWheel.setViewAdapter(districtAdapter);
				districtWheel.setVisibleItems(7);
				districtWheel.setCurrentItem(selectedIndexes[2]);
				if (districtScrollListener != null) districtWheel.removeScrollingListener(districtScrollListener);
				districtScrollListener = new OnWheelScrollListener() {
					@Override
					public void onScrollingFinished(WheelView wheel) {
						// Records the position the wheel settled on. No other wheel depends on
						// this value, so nothing is rebuilt.
						selectedIndexes[2] = wheel.getCurrentItem();
					}

					@Override
					public void onScrollingStarted(WheelView wheel) {}
				};
				districtWheel.addScrollingListener(districtScrollListener);
			} else {
				districtWheel.setViewAdapter(null);
			}
		}
	}

	/**
	 * Receives the dialog's outcome. onSelected gets the province and city, plus the district or
	 * null, and onCancel is called after a cancel-button or backdrop click.
	 */
	public interface OnLocationSelectedListener {
		void onSelected(ProvinceEntity province, CityEntity city, DistrictEntity district);

		void onCancel();
	}
}
