/*
 * A dialog fragment pinned to the bottom of the screen that lets the user re-pick a district
 * within a province and city supplied in its arguments. onCreateView inflates the layout, then
 * reads the arguments, then sets up the window and the views. The picker's change listener keeps
 * selectedDistrict current. Tapping confirm passes the province, city and chosen district to the
 * listener, then closes the dialog.
 */
package cn.DorteMex.Activity.Address;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.core.android.widget.base.BaseV4DialogFragment;

import cn.DorteMex.android.R;
import cn.DorteMex.view.PickerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ReSelectDistrictDialog extends BaseV4DialogFragment {

    String provinceName;
    String cityName;

    List<String> districtList;
    String selectedDistrict;

    PickerView districtPicker;

    TextView addressDetailView;

    TextView confirmButton;

    private DistrictSelectListener callback;

    /**
     * The no-argument constructor leaves callback null, so confirm then only dismisses.
     */
    public ReSelectDistrictDialog(DistrictSelectListener callback) {
        this.callback = callback;
    }

    public ReSelectDistrictDialog() {
    }

    /**
     * Expects an arguments bundle holding the keys "province", "city" and "districtList".
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        provinceName = arguments.getString("province");
        cityName = arguments.getString("city");
        districtList = arguments.getStringArrayList("districtList");
    }

    private void initView(View parent) {

        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        // A transparent window background means only the inflated layout's own drawing is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        //去掉上下padding
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = getDialog().getWindow()
                .getAttributes();
        // Bottom gravity, full width and wrapped height make the dialog sit as a sheet along the
        // bottom edge.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.windowAnimations = R.style.ActionSheetDialogAnimation;
        getDialog().getWindow().setAttributes(params);

        //初始化
        districtPicker = parent.findViewById(R.id.district_list);
        addressDetailView = parent.findViewById(R.id.address_detail);
        confirmButton = parent.findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);

        districtPicker.setOnValueChangeListener(new PickerView.ValueChangeListener() {
            @Override
            public void onValueSelected(String selectedDistrict) {
                ReSelectDistrictDialog.this.selectedDistrict = selectedDistrict;
            }
        });
        districtPicker.setTextSizeFixed(false, 16);
        // Seeds selectedDistrict from the value setDataKeepSelection returns. Confirming without
        // scrolling still reports that district instead of null.
        selectedDistrict = districtPicker.setDataKeepSelection(districtList);

        // Province "A" with city "B" shows "A-B". Province alone shows "A". Without a province,
        // the header keeps its layout text.
        if (!TextUtils.isEmpty(provinceName) && !TextUtils.isEmpty(cityName)) {
            addressDetailView.setText(provinceName + "-" + cityName);
        } else if (!TextUtils.isEmpty(provinceName)) {
            addressDetailView.setText(provinceName);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            // Compares against the clicked view's id, so only the confirm button reacts.
            case R.id.btn_confirm:
                if (callback != null) {
                    callback.onDistrictSelected(provinceName, cityName, selectedDistrict);
                }
                dismiss();
                break;
            default:
                break;
        }
        // Analytics tracking runs for every click, after any dismiss.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_re_selected_district_dialog, container, false);
        // Must run before initView, which reads districtList and the names loaded here.
        readArguments();
        initView(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Receives the unchanged province and city passed in, plus the district chosen in the picker.
     */
    public interface DistrictSelectListener {

        /**
         *
         * @param provinceName 省/市/自治区
         * @param cityName     市
         * @param districtName 区县
         */
        void onDistrictSelected(String provinceName,
                                String cityName,
                                String districtName);
    }
}
