/*
 * A dialog wrapping a DatePicker with cancel and confirm buttons that reports the chosen date
 * through DateSetListener. The picker is set up in the constructor. setStartEndTime and
 * setMaxAvailableDay may then add limits; the second enables an age check that onClick applies
 * before reporting. Save and restore keep the picker's year, month and day across recreation.
 */
package cn.DorteMex.Activity.MyPersonCenter.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import androidx.annotation.NonNull;

import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.kf.R;

import java.util.Calendar;

/**
 * 滚动时间选取器
 */
public class ScrollDatePickerDialog extends Dialog implements View.OnClickListener, DatePicker.OnDateChangedListener {

    /**
     * Bundle keys for the picker's state; the month is stored 0-based, as DatePicker reports it.
     */
    private static final String YEAR = "year";
    private static final String MONTH = "month";
    private static final String DAY = "day";

    private DateSetListener mDateSetListener;
    private DatePicker mDatePicker;
    /**
     * Null until setMaxAvailableDay runs, and isDayAfter then lets every date pass.
     */
    private Calendar mMaxAvailableCalendar;

    public ScrollDatePickerDialog(@NonNull Context context, DateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        this(context, R.style.Dialog, listener, year, monthOfYear, dayOfMonth);
    }

    public ScrollDatePickerDialog(@NonNull Context context, int themeResId, DateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId);
        this.mDateSetListener = listener;
        initView(context, year, monthOfYear, dayOfMonth);
    }

    private void initView(Context context, int year, int monthOfYear, int dayOfMonth) {
        final LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout and picker id come from a different R class than the button ids below, so
        // both resource sets must define them.
        View rootView = inflater.inflate(cn.DorteMex.android.R.layout.dialog_scroll_datepicker, null);
        setContentView(rootView);
        setCanceledOnTouchOutside(true);
        mDatePicker = rootView.findViewById(cn.DorteMex.android.R.id.date_picker);
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.btn_ensure).setOnClickListener(this);
    }

    private boolean isDayAfter() {
        if (mMaxAvailableCalendar == null) return false;
        Calendar currCalendar = Calendar.getInstance();
        // set changes only the date fields, so the time of day stays at the moment of this call.
        currCalendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        return currCalendar.after(mMaxAvailableCalendar);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            cancel();
        } else if (id == R.id.btn_ensure) {
            if (isDayAfter()) {
                // Confirmation is refused while the chosen date is after the cutoff; this method
                // does not dismiss the dialog in either branch.
                NotifyMsgHelper.showToast(getContext(), "年龄需大于等于18岁，请重新选择", false, Gravity.CENTER_HORIZONTAL|Gravity.TOP);
            } else if (mDateSetListener != null) {
                mDatePicker.clearAnimation();
                // DatePicker months are 0-based, so one is added to meet the listener's 1-12
                // contract.
                mDateSetListener.onDateSet(mDatePicker, mDatePicker.getYear(),
                        mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
            }
        }
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Re-initialising with the new values also re-registers this dialog as the change
        // listener.
        mDatePicker.init(year, monthOfYear, dayOfMonth, this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        int year = savedInstanceState.getInt(YEAR);
        int month = savedInstanceState.getInt(MONTH);
        int day = savedInstanceState.getInt(DAY);
        mDatePicker.init(year, month, day, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt(YEAR, mDatePicker.getYear());
        state.putInt(MONTH, mDatePicker.getMonth());
        state.putInt(DAY, mDatePicker.getDayOfMonth());
        return state;
    }

    /**
     * 限制所选日期对应的年龄不小于18岁
     */
    public void setMaxAvailableDay() {
        Calendar calendar = Calendar.getInstance();
        // Cutoff is today minus 18 years plus one day. A birth date exactly 18 years back is on or
        // before it and passes; any later date is rejected.
        calendar.add(Calendar.YEAR, -18);
        calendar.add(Calendar.DAY_OF_MONTH, +1);
        this.mMaxAvailableCalendar = calendar;
    }

    /**
     * 设置选取的开始/结束时间范围
     */
    public void setStartEndTime(long minMillis, long maxMillis) {
        // A value of 0 or less leaves that bound unset. When both are set but reversed, the
        // minimum is pulled down to the maximum; for example min 200 and max 100 become 100 and
        // 100.
        if (minMillis > 0 && maxMillis > 0 && minMillis > maxMillis) {
            minMillis = maxMillis;
        }
        if (minMillis > 0) {
            mDatePicker.setMinDate(minMillis);
        }
        if (maxMillis > 0) {
            mDatePicker.setMaxDate(maxMillis);
        }
    }

    public interface DateSetListener {
        /**
         * @param month 1-12
         */
        void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    }
}
