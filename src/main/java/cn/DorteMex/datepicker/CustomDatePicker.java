package cn.DorteMex.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bottom dialog that picks a date (and, with showSpecificTime, an hour and minute) between a
 * begin and an end time given as "yyyy-MM-dd HH:mm" (DateFormatUtils.formatMillis(.., true)).
 * Confirming reports the picked time in milliseconds to the callback.
 */
public class CustomDatePicker implements View.OnClickListener {

    public interface DatePickCallback {
        void onTimeSelected(long timestamp);
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4;

    private final Context context;
    private final DatePickCallback callback;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();

    private Dialog dialog;
    private TextView cancelView, confirmView;
    private final PickerView[] pickers = new PickerView[5];

    private boolean showSpecificTime;

    public CustomDatePicker(Context context, DatePickCallback callback, String beginTime, String endTime) {
        this.context = context;
        this.callback = callback;
        begin.setTimeInMillis(DateFormatUtils.parseMillis(beginTime, true));
        end.setTimeInMillis(DateFormatUtils.parseMillis(endTime, true));
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        initView();
    }

    private void initView() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(16);
        cancelView = new TextView(context);
        cancelView.setText("取消");
        cancelView.setPadding(padding, padding, padding, padding);
        cancelView.setOnClickListener(this);
        confirmView = new TextView(context);
        confirmView.setText("确定");
        confirmView.setGravity(Gravity.END);
        confirmView.setPadding(padding, padding, padding, padding);
        confirmView.setOnClickListener(this);
        bar.addView(cancelView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirmView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pickers.length; i++) {
            final int unit = i;
            PickerView picker = new PickerView(context, null);
            picker.setListener(new PickerView.OnPickerListener() {
                @Override
                public void onSelected(View choosePickView, String str) {
                    onUnitSelected(unit, str);
                }

                @Override
                public void onIndexChanged(int index) {
                    // The picked value arrives through onSelected.
                }
            });
            pickers[i] = picker;
            columns.addView(picker, new LinearLayout.LayoutParams(0, dp(200), 1));
        }
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
        showSpecificTime(false);
    }

    private int dp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    @Override
    public void onClick(View v) {
        if (v == confirmView && callback != null) {
            callback.onTimeSelected(selected.getTimeInMillis());
        }
        dialog.dismiss();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Shows the hour and minute columns; without them the picked time is the start of the day.
     */
    public void showSpecificTime(boolean show) {
        showSpecificTime = show;
        pickers[HOUR].setVisibility(show ? View.VISIBLE : View.GONE);
        pickers[MINUTE].setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setScrollLoop(boolean canLoop) {
        for (PickerView picker : pickers) {
            picker.setCanLoop(canLoop);
        }
    }

    public void setCanShowAnim(boolean canShowAnim) {
        for (PickerView picker : pickers) {
            picker.setCanShowAnim(canShowAnim);
        }
    }

    /**
     * Opens the picker at the given "yyyy-MM-dd HH:mm" time, kept within the begin and end times.
     */
    public void show(String time) {
        selected.setTimeInMillis(DateFormatUtils.parseMillis(time, true));
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (!showSpecificTime) {
            selected.set(Calendar.HOUR_OF_DAY, 0);
            selected.set(Calendar.MINUTE, 0);
        }
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        refreshFrom(YEAR);
        dialog.show();
    }

    private void onUnitSelected(int unit, String value) {
        int picked;
        try {
            picked = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return;
        }
        if (unit == MONTH) {
            picked -= 1;
        }
        // A shorter month may not hold the current day; it is cut to the month's last day.
        int day = selected.get(Calendar.DAY_OF_MONTH);
        if (unit == YEAR || unit == MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, 1);
        }
        selected.set(field(unit), picked);
        if (unit == YEAR || unit == MONTH) {
            selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refreshFrom(unit + 1);
    }

    /**
     * Rebuilds the columns from the given unit down, each limited by the begin and end times for
     * the values picked above it, and keeps the picked value inside those limits.
     */
    private void refreshFrom(int firstUnit) {
        for (int unit = firstUnit; unit <= MINUTE; unit++) {
            if (!showSpecificTime && unit >= HOUR) {
                break;
            }
            int field = field(unit);
            int min = atBound(begin, unit) ? begin.get(field) : selected.getActualMinimum(field);
            int max = atBound(end, unit) ? end.get(field) : selected.getActualMaximum(field);
            int value = Math.max(min, Math.min(max, selected.get(field)));
            selected.set(field, value);
            List<String> items = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                int shown = unit == MONTH ? v + 1 : v;
                items.add(unit == YEAR ? String.valueOf(shown) : String.format(Locale.CHINA, "%02d", shown));
            }
            PickerView picker = pickers[unit];
            picker.setItems(items);
            picker.setSelectedIndex(value - min);
            picker.setCanScroll(items.size() > 1);
        }
    }

    /**
     * Whether every unit above the given one equals the bound, so the bound limits this unit.
     */
    private boolean atBound(Calendar bound, int unit) {
        for (int above = YEAR; above < unit; above++) {
            if (selected.get(field(above)) != bound.get(field(above))) {
                return false;
            }
        }
        return true;
    }

    private static int field(int unit) {
        switch (unit) {
            case YEAR:
                return Calendar.YEAR;
            case MONTH:
                return Calendar.MONTH;
            case DAY:
                return Calendar.DAY_OF_MONTH;
            case HOUR:
                return Calendar.HOUR_OF_DAY;
            default:
                return Calendar.MINUTE;
        }
    }
}
