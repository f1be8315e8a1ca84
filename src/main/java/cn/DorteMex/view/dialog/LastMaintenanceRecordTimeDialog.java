/*
 * Shows a bottom-anchored, full-width dialog with two pickers for choosing a year and a month no
 * later than the current month, then reports the choice through Callback. The constructor builds
 * the views first and fills the pickers second, because initDateData writes into the pickers that
 * initViews looks up. Picker listeners keep initialYear, initialMonth and the two indices in step
 * with the selection, and onClick reads them on confirm. Any dismissal nulls the dialog and
 * releases the pickers, so an instance can be shown only once.
 */
package cn.DorteMex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.widget.PickerView;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.StringUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 最后一次保养记录时间选择自定义弹窗
 */
public class LastMaintenanceRecordTimeDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private PickerView yearPicker;
    private PickerView monthPicker;
    private Callback listener;
    private List<String> yearList;
    private List<String> monthList;
    /**
     * Hold the preselected year and month, where 0 means none; the picker listeners then overwrite
     * them, so they also serve as the current selection.
     */
    private int initialYear;
    private int initialMonth;
    /**
     * Positions within yearList and monthList, which onClick uses to build the result label.
     */
    private int yearIndex;
    private int monthIndex;
    private boolean cyclic;
    private TextView confirmView;
    private boolean initialized;

    public LastMaintenanceRecordTimeDialog(Context context, Callback listener, int initialYear,
                                           int initialMonth, boolean cyclic) {
        this.context = context;
        this.listener = listener;
        this.initialYear = initialYear;
        this.initialMonth = initialMonth;
        this.cyclic = cyclic;
        initViews();
        initDateData();
        // Set last so that isReady stays false throughout construction.
        initialized = true;
    }

    /**
     * Becomes false once dismissDialog has nulled the dialog, which turns the public setters and
     * show into no-ops.
     */
    private boolean isReady() {
        return initialized && dialog != null;
    }

    private void initDateData() {
        yearList = new ArrayList<>();
        monthList = new ArrayList<>();
        // 计算出可选的年份范围，以最后一年向前20年的区间为准
        int maxYear = DateUtil.getCurrentYear();
        // The range always reaches 20 years back from the current year, and further when
        // initialYear is older: with current year Y and initialYear Y-25, minYear is Y-25 and 26
        // entries are built.
        int minYear = Math.min(initialYear > 0 ? initialYear : maxYear, maxYear - 20);
        int yearCount = maxYear - minYear;
        int yearDisplay = 0;
        int monthDisplay = 0;
        // The bound is inclusive, so the current year is the last entry. An initialYear later than
        // the current year matches no entry and leaves index 0.
        for (int i = 0; i <= yearCount; i++) {
            int displayYear = minYear + i;
            if (displayYear == initialYear) {
                yearDisplay = i;
            }
            yearList.add(displayYear + "年");
        }
        yearPicker.setData(yearList);
        yearPicker.setCanScroll(true);
        // With no initial year the newest year is selected, and yearDisplay is then synced so the
        // month range below uses the current-year limit.
        yearPicker.setSelected(initialYear == 0 ? yearList.size() - 1 : yearDisplay);
        if (initialYear == 0) {
            yearDisplay = yearList.size() - 1;
        }
        yearIndex = yearDisplay;
        // 计算出可选的月份范围，最后一年可选至当前月份，其余年份可选1-12月份
        int monthCount = yearDisplay == yearList.size() - 1 ? DateUtil.getCurrentMonth() : 12;
        for (int i = 0; i < monthCount; i++) {
            int total = i + 1;
            if (total == initialMonth) {
                monthDisplay = i;
            }
            monthList.add(total + "月");
        }
        monthPicker.setData(monthList);
        monthPicker.setCanScroll(true);
        // An initialMonth of 0 selects the latest month; a month beyond the range matches nothing
        // and selects index 0.
        monthPicker.setSelected(initialMonth == 0 ? monthList.size() - 1 : monthDisplay);
        monthIndex = initialMonth == 0 ? monthList.size() - 1 : monthDisplay;
    }

    private void initViews() {
        dialog = new Dialog(context, R.style.mileage_date_picker_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_last_maintenance_record_time);

        Window w = dialog.getWindow();
        if (w != null) {
            WindowManager.LayoutParams lp = w.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            w.setAttributes(lp);
        }
        dialog.findViewById(R.id.tv_back).setOnClickListener(this);
        confirmView = dialog.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // Routes every close, including a confirm, through dismissDialog so that the pickers are
        // released.
        dialog.setOnDismissListener(this::onDismiss);
        // Fires for the back button, and for the back key or an outside touch while the dialog is
        // cancelable.
        dialog.setOnCancelListener(this::handleCancel);
        yearPicker = dialog.findViewById(R.id.dpv_year);
        yearPicker.setCyclic(cyclic);
        yearPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selected) {
                yearIndex = selected;
                // update month data
                List<String> monthNewData = new ArrayList<>();
                // Stores the numeric year so that onClick can return it without parsing again.
                initialYear = StringUtil.parseInt(yearList.get(selected).replace("年", ""));
                int monthCount = selected == yearList.size() - 1 ? DateUtil.getCurrentMonth() : 12;
                for (int i = 0; i < monthCount; i++) {
                    monthNewData.add((i + 1) + "月");
                }
                // Month data is replaced only when the count changes, that is, when moving into or
                // out of the current year, and the selection then resets to the first month.
                // Otherwise the chosen month is kept.
                if (monthList.size() != monthNewData.size()) {
                    monthList.clear();
                    monthList.addAll(monthNewData);
                    monthPicker.setData(monthNewData);
                    monthIndex = 0;
                    initialMonth = 1;
                }
            }

            @Override
            public void onItemSelected(View view, String text) {

            }
        });
        monthPicker = dialog.findViewById(R.id.dpv_month);
        monthPicker.setCyclic(cyclic);
        monthPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selected) {
                monthIndex = selected;
                initialMonth = StringUtil.parseInt(monthList.get(selected).replace("月", ""));
            }

            @Override
            public void onItemSelected(View view, String text) {
            }
        });
    }

    private void onDismiss(DialogInterface dialog) {
        dismissDialog();
    }

    private void handleCancel(DialogInterface dialog) {
        listener.onCancel();
    }

    /**
     * The null check keeps a repeated call, such as one that re-enters through the dismiss
     * listener, from releasing the pickers twice.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            yearPicker.release();
            monthPicker.release();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                // Parses the selected label only when no year is stored; after any year selection
                // the stored value is used.
                int year = initialYear == 0 ? StringUtil.parseInt(yearList.get(yearIndex).replace("年", "")) : initialYear;
                int month = initialMonth == 0 ? StringUtil.parseInt(monthList.get(monthIndex).replace("月", "")) : initialMonth;
                // Joins the two labels as they are displayed, for example a label ending in 年
                // followed by "7月".
                String result = yearList.get(yearIndex) + monthList.get(monthIndex);
                listener.onConfirm(result, year, month);
            }
        }
        // Confirm closes through dismiss and back through cancel, so only back fires onCancel.
        if (dialog != null && dialog.isShowing()) {
            if (v.getId() == R.id.tv_confirm) {
                dialog.dismiss();
            } else {
                dialog.cancel();
            }
        }
        // Reports the click to the analytics auto-tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setPickersEnabled(boolean enabled) {
        if (!isReady()) return;
        yearPicker.setTouchEnabled(enabled);
        monthPicker.setTouchEnabled(enabled);
    }

    public void setCancelable(boolean enabled) {
        if (!isReady()) return;
        dialog.setCancelable(enabled);
    }

    public void setPickersCyclic(boolean cyclic) {
        if (!isReady()) return;
        yearPicker.setCyclic(cyclic);
        monthPicker.setCyclic(cyclic);
    }

    public void show() {
        if (!isReady()) return;
        dialog.show();
    }

    /**
     * Receives either the confirmed choice, as label text plus the numeric year and month, or
     * notice that the dialog was cancelled.
     */
    public interface Callback {

        void onConfirm(String result, int year, int month);

        void onCancel();

    }
}
