/*
 * Shows a bottom dialog with a year wheel and a month wheel for picking a month, each list led by
 * a placeholder entry at index 0 that means nothing is chosen. The constructor builds the dialog
 * and then fills the wheels from the starting year and month. Wheel callbacks keep the year, month
 * and index fields in step and enable confirm only while both year and month are set. Confirm
 * passes the combined label and numbers to DateSelectListener and cancel calls its onCancel. Any
 * close releases the wheels and drops the dialog, after which show and the setters do nothing.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.DorteMex.Activity.NewMaintenance.widget.PickerView;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class LastMaintenanceTimePicker implements View.OnClickListener {

    /**
     * Chosen year and month as numbers, with 0 meaning the placeholder is selected.
     */
    private int year, month;

    private boolean indicatorVisible;

    private boolean initialized;

    private Context context;

    private Dialog dialog;

    private List<String> years, months;

    private PickerView yearPicker, monthPicker;
    private TextView confirmView;

    /**
     * Positions in years and months; because the placeholder sits at 0, a month's index equals its
     * month number.
     */
    private int yearIndex, monthIndex;

    private DateSelectListener listener;

    /**
     * initDialog must run before initData, because initData fills the wheel views that initDialog
     * looks up; a year or month of 0 starts that wheel on the placeholder.
     */
    public LastMaintenanceTimePicker(Context context, DateSelectListener listener,
                                     int year, int month, boolean indicatorVisible) {
        this.context = context;
        this.listener = listener;
        this.year = year;
        this.month = month;
        this.indicatorVisible = indicatorVisible;
        initDialog();
        initData();
        initialized = true;
    }

    /**
     * Turns false once dismiss() has nulled the dialog, so a closed picker cannot be shown again.
     */
    private boolean isReady(){
        return initialized && dialog != null;
    }
    /**
     * Confirm is unclickable and drawn in the inactive color until both year and month are
     * nonzero.
     */
    private void updateConfirmState(){
        if (year ==0 || month == 0){
            confirmView.setClickable(false);
            confirmView.setTextColor(Color.parseColor("#D0D5DD"));
        }else {
            confirmView.setClickable(true);
            confirmView.setTextColor(Color.parseColor("#101C28"));
        }
    }
    private void initData() {
        years = new ArrayList<>();
        months = new ArrayList<>();

        int currentYear = DateUtil.getCurrentYear();
        // The range starts at the earlier of the given year and two years before now, and ends at
        // the current year C. With year 0 the list becomes placeholder, C-2, C-1, C; with year C-1
        // the match is at i=1, so index 2 is selected.
        int beginYear = year > 0 ? year : currentYear;
        int startYear = Math.min(beginYear, currentYear - 2);
        int offset = 0;

        for (int i = 0; i <= currentYear - startYear; i++) {
            int targetYear = startYear + i;
            if (targetYear == year) {
                offset = i;
            }

            years.add(targetYear + "年");
        }
        // index 0 is the "not selected" placeholder
        years.add(0, "未选中");
        yearPicker.setData(years);
        yearPicker.setScrollEnabled(true);
        yearPicker.setSelected(year > 0 ? offset + 1 : 0);
        yearIndex = year > 0 ? offset + 1 : 0;

        // the current year only offers months up to the current month
        int offsetY = years.size();
        // Only the last entry is the current year, so starting there caps the months at the
        // current month; the placeholder and earlier years get 12.
        int monthSize = yearIndex == offsetY - 1 ? DateUtil.getCurrentMonth() : 12;
        int offsetM = 0;

        for (int i = 1; i <= monthSize; i++) {
            // A month outside 1..monthSize leaves offsetM at 0, so the month wheel starts on the
            // placeholder.
            if (i == month) {
                offsetM = i;
            }

            months.add(i + "月");
        }
        months.add(0, "未选中");
        monthPicker.setData(months);
        monthPicker.setScrollEnabled(true);
        monthPicker.setSelected(offsetM);
        monthIndex = offsetM;

        updateConfirmState();
    }

    private void initDialog() {
        dialog = new Dialog(context, R.style.mileage_date_picker_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(cn.DorteMex.android.R.layout.dialog_last_maintenance_time_picker);
        Window dialogWindow = dialog.getWindow();

        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);

        confirmView = dialog.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);

        dialog.setOnDismissListener(this::onDismiss);
        dialog.setOnCancelListener(this::onCancel2);

        yearPicker = dialog.findViewById(R.id.dpv_year);
        yearPicker.setIndicatorVisible(indicatorVisible);
        yearPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemScrolled(View view, String selection) {
            }

            @Override
            public void onItemSelected(int selected) {
                yearIndex = selected;
                List<String> monthList = new ArrayList<>();
                monthList.add("未选中");
                if(!TextUtils.equals("未选中",years.get(selected))){
                    year =StringUtils.parseInt(years.get(selected).replace("年",""));
                    // The month list is rebuilt for the new year, but it is swapped in and the
                    // month reset to 0 only when its length changes, as when moving onto or off
                    // the current year. Between two full years the chosen month is kept.
                    int monthSize = selected == years.size() - 1 ? DateUtil.getCurrentMonth() : 12;
                    for (int i = 1; i <= monthSize; i++) {
                        monthList.add(i + "月");
                    }
                    if (months.size() != monthList.size()) {
                        months.clear();
                        months.addAll(monthList);
                        monthPicker.setData(monthList);

                        monthIndex = 0;
                        month=0;
                    }
                }else {
                    // Choosing the year placeholder clears the year but leaves the month list and
                    // month as they were.
                    year=0;
                }
                updateConfirmState();
            }
        });
        monthPicker = dialog.findViewById(R.id.dpv_month);
        monthPicker.setIndicatorVisible(indicatorVisible);
        monthPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemScrolled(View view, String selection) {
            }

            @Override
            public void onItemSelected(int selected) {
                monthIndex = selected;
                if(TextUtils.equals("未选中",months.get(selected))){
                    month=0;
                }else {
                    // The number comes from the label once its suffix is removed.
                    month =StringUtils.parseInt(months.get(selected).replace("月",""));
                }
                updateConfirmState();
            }
        });

    }

    private void onDismiss(DialogInterface d) {
        dismiss();
    }

    private void onCancel2(DialogInterface d) {
        // Called for every cancel; a confirm click only dismisses.
        listener.onCancel();
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The reported label is the year entry followed by the month entry, exactly as the wheels
        // show them.
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onDateSelected(years.get(yearIndex) + months.get(monthIndex), year, month);
            }
        }
        // cancel() fires onCancel2 and then the dismiss listener, which releases the pickers.
        // Confirm only dismisses, so it is not followed by listener.onCancel().
        if (dialog != null && dialog.isShowing()) {
            if (v.getId() == R.id.tv_confirm) {
                dialog.dismiss();
            } else {
                dialog.cancel();
            }
        }
        // Reports the click to the Sensors Data analytics SDK after it has been handled.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The dialog's dismiss listener also routes here, so every way of closing releases both
     * wheels. Nulling the dialog makes a repeat call do nothing and turns isReady false.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            yearPicker.release();
            monthPicker.release();
        }
    }

    /**
     * Like the other setters and show, does nothing once the picker has been dismissed.
     */
    public void setCyclic(boolean cyclic) {
        if (!isReady()) return;
        this.yearPicker.setCyclic(cyclic);
        this.monthPicker.setCyclic(cyclic);
    }

    public void setCancelable(boolean cancelable) {
        if (!isReady()) return;
        this.dialog.setCancelable(cancelable);
    }

    public void setIndicatorVisible(boolean visible) {
        if (!isReady()) return;
        this.yearPicker.setIndicatorVisible(visible);
        this.monthPicker.setIndicatorVisible(visible);
    }

    public void show() {
        if (!isReady()) return;
        this.dialog.show();
    }

    public interface DateSelectListener {

        /**
         * formatDate is the year label followed by the month label; chooseYear and chooseMonth are
         * the same choice as numbers.
         */
        void onDateSelected(String formatDate, int chooseYear, int chooseMonth);

        void onCancel();

    }
}
