/*
 * Shows a year, month and day picker dialog, seeds it from a "yyyy-MM" or "yyyy-MM-dd" string and
 * reports the chosen date as a string. onCreate inflates the layout and calls initView, which
 * wires the title, back and confirm clicks and then calls init. init parses mDateTime, fills the
 * three PickerViews and installs their select listeners. A year or month change rebuilds the day
 * list through updateDay, and when mIsFromMaintenacne is set, constraint keeps the month from
 * passing the current month. Confirming pads the fields with formatDate and sends the joined date
 * to both listeners.
 */
package cn.dortemex.view;

import cn.DorteMex.view.PickerView;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

public class NewDateDickerDialog extends Dialog {
    private PickerView day_pv;
    private PickerView second_pv;
    private EnsureListener mEnsureClick;
    private DateSelectListener mIClick;
    private String year;
    private String month;
    private String day;
    private String mDateTime;
    /**
     * Keeps the string passed in, so the title click can report it unchanged while mDateTime takes
     * the confirmed value.
     */
    private String old_DateTime;
    private Activity mContext;
    private boolean mShowDay;
    private boolean mDateLogic;
    private boolean mIsFromMaintenacne;
    /**
     * Length of the selected month, recomputed from month and year by init and updateDay; it sets
     * how many entries the day list gets.
     */
    private int days = 31;

    /**
     * dateTime may be null or empty, and init then falls back to defaults. showDay shows the day
     * column, and dateLogic extends the year range two years past the current one.
     * isFromMaintenacne hides the day column when showDay is false and turns on constraint.
     */
    public NewDateDickerDialog(Activity context, int theme, String dateTime, boolean showDay, boolean dateLogic, boolean isFromMaintenacne) {
        super(context, theme);
        this.mContext = context;
        this.old_DateTime = dateTime;
        this.mDateTime = dateTime;
        this.mShowDay = showDay;
        this.mDateLogic = dateLogic;
        this.mIsFromMaintenacne = isFromMaintenacne;
    }

    private void initView() {
        TextView day_tv = (TextView)this.findViewById(R.id.day_tv);
        View view = this.findViewById(R.id.datepickerinclude_new);
        TextView head = (TextView)this.findViewById(R.id.titles);
        // The title click acts as a cancel: the listener gets old_DateTime rather than the edited
        // value, then onCancel runs, and the dialog stays open.
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (NewDateDickerDialog.this.mIClick != null) {
                    NewDateDickerDialog.this.mIClick.onDateSelected(NewDateDickerDialog.this.old_DateTime);
                }

                if (NewDateDickerDialog.this.mEnsureClick != null) {
                    NewDateDickerDialog.this.mEnsureClick.onCancel();
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ImageView backImg = (ImageView)view.findViewById(R.id.input_back2);
        // The back image closes the dialog without notifying either listener.
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NewDateDickerDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        TextView ensureText = (TextView)this.findViewById(R.id.dialog_datepicker_ensure);
        ensureText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (NewDateDickerDialog.this.day == null) {
                }

                // formatDate runs first, so a month taken from the calendar fallback, such as "3",
                // becomes "03" before it is joined into "yyyy-MM-dd" or "yyyy-MM".
                NewDateDickerDialog.this.formatDate();
                if (NewDateDickerDialog.this.mShowDay) {
                    NewDateDickerDialog.this.mDateTime = NewDateDickerDialog.this.year + "-" + NewDateDickerDialog.this.month + "-" + NewDateDickerDialog.this.day;
                } else {
                    NewDateDickerDialog.this.mDateTime = NewDateDickerDialog.this.year + "-" + NewDateDickerDialog.this.month;
                }

                if (NewDateDickerDialog.this.mIClick != null) {
                    NewDateDickerDialog.this.mIClick.onDateSelected(NewDateDickerDialog.this.mDateTime);
                }

                if (NewDateDickerDialog.this.mEnsureClick != null) {
                    NewDateDickerDialog.this.mEnsureClick.onDateEnsure(NewDateDickerDialog.this.mDateTime);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // init must run before the visibility lines below, because init is what assigns day_pv.
        this.init();
        if (this.mShowDay) {
            this.day_pv.setVisibility(View.VISIBLE);
            day_tv.setVisibility(View.VISIBLE);
        } else if (this.mIsFromMaintenacne) {
            this.day_pv.setVisibility(View.GONE);
            day_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Parses mDateTime. The year is the text before the first "-". When the trimmed string is
     * longer than 7 characters, as in "2023-05-17", month and day come from around the last "-".
     * Otherwise, as in "2023-05", the month is the text after it. An empty day falls back to
     * today's day.
     */
    private void init() {
        String year = "";
        String month = "";
        String day = "";
        if (this.mDateTime != null && this.mDateTime.length() > 0) {
            year = this.spliteString(this.mDateTime, "-", "index", "front");
            if (this.mDateTime.trim().length() > 7) {
                month = this.spliteString(this.mDateTime, "-", "index", "middle");
                day = this.spliteString(this.mDateTime, "-", "index", "back");
            } else {
                month = this.spliteString(this.mDateTime, "-", "index", "back");
            }
        }

        Calendar calendar = Calendar.getInstance();
        String currentDay = "";
        // Field 5 is DAY_OF_MONTH; it is padded to two digits so that it matches day list entries
        // such as "07".
        if (calendar.get(5) < 10) {
            currentDay = "0" + calendar.get(5);
        } else {
            currentDay = "" + calendar.get(5);
        }

        this.year = year;
        this.month = month;
        if (day != null && !day.trim().equals("")) {
            this.day = day;
        } else {
            this.day = currentDay;
        }

        PickerView year_pv = (PickerView)this.findViewById(R.id.minute_pv);
        this.second_pv = (PickerView)this.findViewById(R.id.second_pv);
        this.day_pv = (PickerView)this.findViewById(R.id.day_pv);
        ArrayList yearList = new ArrayList();
        ArrayList monthList = new ArrayList();
        ArrayList dayList = new ArrayList();
        // Field 1 is YEAR; with a current year Y the list runs from 1989 to Y, or to Y+2 when
        // mDateLogic is set.
        int maxyear = calendar.get(1);
        if (this.mDateLogic) {
            maxyear = calendar.get(1) + 2;
        }

        int i;
        for(i = 1989; i <= maxyear; ++i) {
            yearList.add(i + "");
        }

        year_pv.setData(yearList);

        // Selects the entry matching year; an empty year selects the newest entry and adopts it,
        // and a year outside the range leaves the picker's default.
        for(i = 0; i < yearList.size(); ++i) {
            if (((String)yearList.get(i)).equals(this.year)) {
                year_pv.setSelected(i);
            } else if (this.year.equals("") || this.year.length() == 0 || this.year == null) {
                year_pv.setSelected(yearList.size() - 1);
                this.year = (String)yearList.get(yearList.size() - 1);
            }
        }

        for(i = 1; i <= 12; ++i) {
            String mon = "";
            if (i < 10) {
                mon = "0" + i;
            } else {
                mon = "" + i;
            }

            monthList.add(mon);
        }

        this.second_pv.setData(monthList);

        // Field 2 is the zero-based MONTH, so it is also the index into "01".."12"; the stored
        // month is index+1 with no padding, so March gives "3".
        for(i = 0; i < monthList.size(); ++i) {
            if (((String)monthList.get(i)).equals(this.month)) {
                this.second_pv.setSelected(i);
            } else if (this.month.equals("") || this.month.length() == 0 || this.month == null) {
                this.second_pv.setSelected(calendar.get(2));
                this.month = calendar.get(2) + 1 + "";
            }
        }

        // April, June, September and November get 30 days. February gets 29 in leap years, which
        // are divisible by 4 but not 100, or divisible by 400: 2000 is a leap year, 1900 is not.
        // Every other month gets 31.
        if (!this.month.equals("04") && !this.month.equals("06") && !this.month.equals("09") && !this.month.equals("11")) {
            if (this.month.equals("02")) {
                if (Integer.parseInt(this.year) % 4 == 0 && Integer.parseInt(this.year) % 100 != 0 || Integer.parseInt(this.year) % 400 == 0) {
                    this.days = 29;
                } else {
                    this.days = 28;
                }
            } else {
                this.days = 31;
            }
        } else {
            this.days = 30;
        }

        for(i = 1; i <= this.days; ++i) {
            String day_ = "";
            if (i < 10) {
                day_ = "0" + i;
            } else {
                day_ = "" + i;
            }

            dayList.add(day_);
        }

        this.day_pv.setData(dayList);
        // A day beyond the month's length, such as "31" in April, matches nothing here and leaves
        // the picker's default.
        if (this.day != null && !this.day.trim().equals("")) {
            for(i = 0; i < dayList.size(); ++i) {
                if (((String)dayList.get(i)).equals(this.day)) {
                    this.day_pv.setSelected(i);
                } else if (this.day.equals("") || this.day.length() == 0 || this.day == null) {
                    this.day = currentDay;
                }
            }
        }

        // Month length depends on both year and month, so either selection rebuilds the day list.
        year_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                NewDateDickerDialog.this.year = text;
                NewDateDickerDialog.this.updateDay();
                if (NewDateDickerDialog.this.mIsFromMaintenacne) {
                    NewDateDickerDialog.this.constraint();
                }

            }
        });
        this.second_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                NewDateDickerDialog.this.month = text;
                NewDateDickerDialog.this.updateDay();
                if (NewDateDickerDialog.this.mIsFromMaintenacne) {
                    NewDateDickerDialog.this.constraint();
                }

            }
        });
        this.day_pv.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onSelect(String text) {
                NewDateDickerDialog.this.day = text;
            }
        });
    }

    /**
     * When the chosen month comes after the current month in the current or a later year, the
     * month is pulled back to the current one. For example, picking "11" during May of the current
     * year moves the month picker to "05".
     */
    private void constraint() {
        Calendar c = Calendar.getInstance();
        int curMonth = c.get(2) + 1;
        int i = c.get(1);
        if (Integer.valueOf(this.month) > curMonth && Integer.valueOf(this.year) >= i) {
            this.month = (curMonth < 10 ? "0" : "") + curMonth;

            for(int j = 0; j < this.second_pv.getDataList().size(); ++j) {
                if (this.second_pv.getDataList().get(j).equals(this.month)) {
                    this.second_pv.setSelected(j);
                    this.second_pv.invalidate();
                }
            }
        }

    }

    /**
     * Pads a month below 10, for example "3" becomes "03". Only inside that branch does it also
     * pad a day below 10, such as "7" to "07". Integer.valueOf throws NumberFormatException on
     * non-numeric text.
     */
    private void formatDate() {
        int mm = Integer.valueOf(this.month);
        String yearsss;
        if (mm < 10) {
            yearsss = (mm < 10 ? "0" : "") + mm;
            this.month = yearsss;
            if (this.day != null) {
                int day = Integer.valueOf(this.day);
                if (day < 10) {
                    String days = (day < 10 ? "0" : "") + day;
                    this.day = days;
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.datepicker_dialog_new);
        this.initView();
    }

    // "middle" takes the two characters before the last separator
    private static String spliteString(String srcStr, String pattern, String indexOrLast, String frontOrBack) {
        String result = "";
        int loc;
        if (indexOrLast.equalsIgnoreCase("index")) {
            loc = srcStr.indexOf(pattern);
        } else {
            loc = srcStr.indexOf(pattern);
        }

        // "front" returns the text before the first separator, or "" if there is none; any value
        // other than "front" or "middle" takes the text after the last separator, so "2023-05"
        // gives "05".
        if (frontOrBack.equalsIgnoreCase("front")) {
            if (loc != -1) {
                result = srcStr.substring(0, loc);
            }
        } else if (frontOrBack.equalsIgnoreCase("middle")) {
            int last = srcStr.lastIndexOf(pattern);
            // Throws StringIndexOutOfBoundsException when the last separator sits before index 2.
            result = srcStr.substring(last - 2, last);
        } else {
            loc = srcStr.lastIndexOf(pattern);
            result = srcStr.substring(loc + 1, srcStr.length());
        }

        return result;
    }

    /**
     * Runs only while the day column is visible. It recomputes the month length, rebuilds the day
     * list and selects the current day again.
     */
    private void updateDay() {
        if (this.day_pv.getVisibility() == View.VISIBLE) {
            if (!this.month.equals("04") && !this.month.equals("06") && !this.month.equals("09") && !this.month.equals("11")) {
                if (this.month.equals("02")) {
                    if (Integer.parseInt(this.year) % 4 == 0 && Integer.parseInt(this.year) % 100 != 0 || Integer.parseInt(this.year) % 400 == 0) {
                        this.days = 29;
                    } else {
                        this.days = 28;
                    }
                } else {
                    this.days = 31;
                }
            } else {
                this.days = 30;
            }

            ArrayList dayList = new ArrayList();

            for(int i = 1; i <= this.days; ++i) {
                String day = "";
                if (i < 10) {
                    day = "0" + i;
                } else {
                    day = "" + i;
                }

                dayList.add(day);
            }

            this.day_pv.setData(dayList);
            boolean m31 = false;

            for(int i = 0; i < dayList.size(); ++i) {
                if (((String)dayList.get(i)).equals(this.day)) {
                    this.day_pv.setSelected(i);
                    m31 = true;
                    break;
                }
            }

            // keep the previous day if it still exists, otherwise fall back to the month's last day
            if (!m31) {
                // For example, day "31" becomes "28" when the user switches to February in a
                // non-leap year.
                this.day = (String)dayList.get(dayList.size() - 1);
                this.day_pv.setSelected(dayList.size() - 1);
            }
        }

    }

    /**
     * Both listeners may stay null, since every click handler checks for null before calling them.
     */
    public void setIClick(DateSelectListener iclick) {
        this.mIClick = iclick;
    }

    public void setIEnsure(EnsureListener ensure) {
        this.mEnsureClick = ensure;
    }

    /**
     * Receives the confirmed date, or the original dateTime string when the title is tapped.
     */
    public interface DateSelectListener {
        void onDateSelected(String dateTime);
    }

    /**
     * onCancel fires from the title click; onDateEnsure fires on confirm, after the
     * DateSelectListener call.
     */
    public interface EnsureListener {
        void onCancel();

        void onDateEnsure(String dateTime);
    }
}
