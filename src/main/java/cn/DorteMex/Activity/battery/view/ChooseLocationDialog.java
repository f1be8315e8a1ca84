/*
 * Shows a bottom sheet with three linked wheels for province, city and district and reports the
 * pick through OnLocationSelectedListener. The Builder keeps the chosen positions in
 * selectedIndexes, which setSelectedLocation fills from names and the scroll listeners update.
 * build puts the province wheel at that position, and setupCityWheel, which in turn calls
 * setupDistrictWheel, fills the lower wheels from the selected branch. With a non-empty province
 * list, callers need setProvinces, then setSelectedLocation, then build, since only
 * setSelectedLocation creates selectedIndexes. Confirm reads the wheels' current items, not
 * selectedIndexes.
 */
package cn.DorteMex.Activity.battery.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import cn.DorteMex.Activity.battery.entity.CityEntity;
import cn.DorteMex.Activity.battery.entity.DistrictEntity;
import cn.DorteMex.Activity.battery.entity.ProvinceEntity;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.OnWheelScrollListener;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;
import cn.DorteMex.widget.wheel.adapter.WheelAdapter;

import java.util.List;

public class ChooseLocationDialog extends Dialog {
    public ChooseLocationDialog(@NonNull Context context) {
        super(context);
    }

    public ChooseLocationDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected ChooseLocationDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void show() {
        // Applied before super.show so the first frame is bottom-aligned, full size and
        // transparent behind the sheet, with the sheet animation.
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.getAttributes().windowAnimations = R.style.MMTheme_DataSheet;
        }
        super.show();
    }

    public static class Builder {

        private Activity activity;

        private List<ProvinceEntity> provinces;

        // selected province, city and district positions
        private int[] selectedIndexes;

        /**
         * The adapters are kept as fields and replaced whenever a wheel is rebuilt.
         */
        private ArrayWheelAdapter provinceAdapter;
        private ArrayWheelAdapter cityAdapter;
        private ArrayWheelAdapter districtAdapter;

        /**
         * These fields remember the listeners last added to the city and district wheels, so a
         * rebuild can remove them first.
         */
        private OnWheelChangedListener cityChangedListener;
        private OnWheelScrollListener cityScrollListener;
        private OnWheelScrollListener districtScrollListener;

        private OnLocationSelectedListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public ChooseLocationDialog build() {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_activity_storage_battery_location, null);
            final ChooseLocationDialog dialog = new ChooseLocationDialog(activity, R.style.MMTheme_DataSheet);
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            View emptyView = view.findViewById(R.id.view_dialog_activity_battery_location);
            TextView cancelView = (TextView) view.findViewById(R.id.tv_dialog_activity_battery_location_cancel);
            TextView confirmView = (TextView) view.findViewById(R.id.tv_dialog_activity_battery_location_confirm);
            final WheelView provinceWheel = (WheelView) view.findViewById(R.id.wv_dialog_activity_battery_location_province);
            final WheelView cityWheel = (WheelView) view.findViewById(R.id.wv_dialog_activity_battery_location_city);
            final WheelView districtWheel = (WheelView) view.findViewById(R.id.wv_dialog_activity_battery_location_district);

            provinceWheel.setLineSpace(2f);
            cityWheel.setLineSpace(2f);
            districtWheel.setLineSpace(2f);

            provinceWheel.setCyclic(false);
            cityWheel.setCyclic(false);
            districtWheel.setCyclic(false);

            // With no provinces, none of the wheels gets an adapter and the initial selection
            // steps are skipped.
            if (provinces != null && !provinces.isEmpty()) {
                // The wheel labels are the province names in list order, so a wheel position is
                // also an index into provinces.
                String[] provinceArray = new String[provinces.size()];

                for (int i = 0; i < provinces.size(); i++) {
                    provinceArray[i] = provinces.get(i).getProvinceName();
                }

                provinceAdapter = new ArrayWheelAdapter(activity, provinceArray);
                provinceWheel.setAdapter(provinceAdapter);
                provinceWheel.setVisibleItems(7);
                // Starts on the province chosen by setSelectedLocation; for example, a match at
                // index 4 opens the wheel on the fifth province.
                provinceWheel.setCurrentItem(selectedIndexes[0]);
                provinceWheel.addChangingListener(new OnWheelChangedListener() {

                    @Override
                    public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    }
                });

                provinceWheel.addScrollingListener(new OnWheelScrollListener() {
                    @Override
                    public void onScrollStarted(WheelView wheel) {

                    }

                    @Override
                    public void onScrollFinished(WheelView wheel) {
                        // Only a finished scroll updates the lower wheels: the new province index
                        // is stored, the city and district positions reset to 0, and the city
                        // wheel is rebuilt from that province, which rebuilds the district wheel
                        // too.
                        int provinceIndex = wheel.getCurrentItem();
                        List<CityEntity> cities = provinces.get(provinceIndex).getCityList();
                        selectedIndexes[0] = wheel.getCurrentItem();
                        selectedIndexes[1] = 0;
                        selectedIndexes[2] = 0;
                        setupCityWheel(cityWheel, districtWheel, cities);
                    }
                });

                // Fills the lower wheels for the preselected province, using the preselected city
                // and district positions.
                setupCityWheel(cityWheel, districtWheel, provinces.get(selectedIndexes[0]).getCityList());
            }

            // Tapping the backdrop or the cancel label closes the dialog first and then calls
            // onCancel if a listener is set.
            emptyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onCancel();
                     }
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each level is bounds-checked against the current lists. An invalid province
                    // or city means onConfirm is not called at all, while a missing or
                    // out-of-range district still confirms with a null district; for example, a
                    // city with no districts reports (province, city, null).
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
                                        if (districts == null || districts.isEmpty() || districtIndex < 0 || districtIndex >= districts.size()) {
                                            listener.onConfirm(province, city, null);
                                        } else {
                                            DistrictEntity district = districts.get(districtIndex);
                                            listener.onConfirm(province, city, district);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The dialog closes on confirm whether or not the listener was called.
                    dialog.dismiss();
                }
            });

            return dialog;
        }

        /**
         * Rebuilds the city wheel for a province; with no cities the city and district wheels are
         * cleared.
         */
        private void setupCityWheel(final WheelView wheel, final WheelView districtWheel, final List<CityEntity> cities) {
            if (cities == null || cities.isEmpty()) {
                wheel.setAdapter((WheelAdapter) null);
                districtWheel.setAdapter((WheelAdapter) null);
                return;
            }

            // City names in list order, so wheel positions index cities directly.
            String[] cityArray = new String[cities.size()];

            for (int i = 0; i < cities.size(); i++) {
                cityArray[i] = cities.get(i).getCityName();
            }

            cityAdapter = new ArrayWheelAdapter<>(activity, cityArray);
            wheel.setAdapter(cityAdapter);
            wheel.setVisibleItems(7);
            // selectedIndexes[1] has to be valid for this list: it is 0 after a province scroll,
            // and on the first build it is the name match from setSelectedLocation.
            wheel.setCurrentItem(selectedIndexes[1]);
            // Each rebuild replaces the previous listeners on the same wheel, so only the current
            // city list is used on later scrolls.
            if (cityChangedListener != null) wheel.removeChangingListener(cityChangedListener);
            if (cityScrollListener != null) wheel.removeScrollingListener(cityScrollListener);
            cityChangedListener = new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (newValue < 0 || newValue >= cities.size())
                        return;
                }
            };
            wheel.addChangingListener(cityChangedListener);
            cityScrollListener = new OnWheelScrollListener() {
                @Override
                public void onScrollStarted(WheelView wheel) {

                }

                @Override
                public void onScrollFinished(WheelView wheel) {
                    // A finished city scroll stores the new city, resets the district to 0 and
                    // rebuilds the district wheel from that city; out-of-range positions are
                    // ignored.
                    int cityIndex = wheel.getCurrentItem();
                    wheel.setCurrentItem(cityIndex);
                    if (cityIndex < 0 || cityIndex >= cities.size())
                        return;
                    List<DistrictEntity> districts = cities.get(cityIndex).getDistrictList();
                    selectedIndexes[1] = cityIndex;
                    selectedIndexes[2] = 0;
                    setupDistrictWheel(districtWheel, districts);
                }
            };
            wheel.addScrollingListener(cityScrollListener);
            // The district wheel starts from the city at selectedIndexes[1], the same position
            // just set on the city wheel.
            setupDistrictWheel(districtWheel, cities.get(selectedIndexes[1]).getDistrictList());
        }

        /**
         * Fills the district wheel from one city; with no districts the wheel loses its adapter
         * and selectedIndexes[2] is left unchanged.
         */
        private void setupDistrictWheel(WheelView wheel, final List<DistrictEntity> districts) {
            if (districts == null || districts.isEmpty()) {
                wheel.setAdapter((WheelAdapter) null);
                return;
            }

            String[] districtArray = new String[districts.size()];

            for (int i = 0; i < districts.size(); i++) {
                districtArray[i] = districts.get(i).getDistrictName();
            }

            districtAdapter = new ArrayWheelAdapter(activity, districtArray);
            wheel.setAdapter(districtAdapter);
            wheel.setVisibleItems(7);
            // Starts at selectedIndexes[2], which is 0 after any province or city scroll.
            wheel.setCurrentItem(selectedIndexes[2]);
            // Only the latest district listener stays attached.
            if (districtScrollListener != null) wheel.removeScrollingListener(districtScrollListener);
            districtScrollListener = new OnWheelScrollListener() {
                @Override
                public void onScrollStarted(WheelView wheel) {

                }

                @Override
                public void onScrollFinished(WheelView wheel) {
                    // Only the district position is recorded here; confirm still reads the wheel
                    // itself.
                    selectedIndexes[2] = wheel.getCurrentItem();
                }
            };
            wheel.addScrollingListener(districtScrollListener);
        }

        public Builder setProvinces(@NonNull List<ProvinceEntity> provinces) {
            this.provinces = provinces;
            return this;
        }

        public Builder setListener(OnLocationSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Converts names to wheel positions, with all three starting at 0. The loops have no
         * break, so the last equal name wins, and a name with no match leaves its level at 0; for
         * example, an unknown city keeps city 0, and the district is then looked up within city 0.
         * It walks the province list, so setProvinces must come first.
         */
        public Builder setSelectedLocation(String province, String city, String district) {
            selectedIndexes = new int[3];
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getProvinceName().equals(province)) {
                    selectedIndexes[0] = i;
                }
            }
            List<CityEntity> cities = provinces.get(selectedIndexes[0]).getCityList();
            // Without cities, or later without districts, the remaining positions stay 0.
            if (cities == null || cities.isEmpty()) return this;
            for (int i = 0; i < cities.size(); i++) {
                if (cities.get(i).getCityName().equals(city)) {
                    selectedIndexes[1] = i;
                }
            }
            List<DistrictEntity> districts = cities.get(selectedIndexes[1]).getDistrictList();
            if (districts == null) return this;
            for (int i = 0; i < districts.size(); i++) {
                if (districts.get(i).getDistrictName().equals(district)) {
                    selectedIndexes[2] = i;
                }
            }
            return this;
        }
    }

    /**
     * onConfirm receives a non-null province and city and a district that may be null; onCancel
     * follows a backdrop or cancel tap.
     */
    public interface OnLocationSelectedListener {
        void onConfirm(ProvinceEntity province, CityEntity city, DistrictEntity district);
        void onCancel();
    }
}
