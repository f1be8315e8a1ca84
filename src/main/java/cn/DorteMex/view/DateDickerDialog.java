/*
 * Dialog for picking a year and month, used for a vehicle's on-road date or a maintenance date,
 * built on PickerView wheels. The date in the PriviRaDetailModel passed to setCar seeds the
 * wheels. setCar must therefore run before the dialog is first shown, because onCreate inflates
 * the layout, wires the views and then calls init and setData, and both read that model. Wheel
 * selections keep the year, month and day1 fields current. The confirm button joins year and month
 * and passes the result to the CarMaintenanceActivity host and to the DateSelectListener,
 * whichever of them is set. The constructor used decides the header text, which rows are hidden
 * and who receives the result.
 */
package cn.DorteMex.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.JaldaTia.PickerView;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceAddListActivity;
import cn.DorteMex.Activity.Maintenance.CarMaintenanceListActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年月选择对话框
 */
public class DateDickerDialog extends Dialog {
	/**
	 * Callback for the add-maintenance host; onDateConfirmed receives year and month joined by a
	 * dash when the confirm button is tapped.
	 */
	public interface DateSelectListener{
		
	public void onDateConfirmed(String choseTime);
	public void onDateChanged(String changeTime);
		
	}
	private TextView mTitles;
	private Context context;
	private TextView ensure,dialog_datepicker_head;
	private TextView dialog_car_drive_distance,dialog_car_onroad_time;
	private ImageView input_back2;
	PickerView second_pv,minute_pv,day_pv;
	/**
	 * Current wheel selections kept as strings; month and day are usually zero-padded, for example
	 * "06".
	 */
	private String year,month,day1;
	private int days = 31;
	/**
	 * Set in onCreate; setCar checks it so that it only rebuilds the wheels once the views exist.
	 */
	private boolean isCreate = false;
	private boolean isCarTime = false;
	private PriviRaDetailModel car;
	private String dateTime,dateTime1,intoType;

	private LinearLayout dialog_timepick_back,linearLayout5;
	private TextView day_tv;
	private DateSelectListener mclick;
	private boolean isAdd;
	private CarMaintenanceActivity mContext;//车辆详情页车辆上路时间
	private CarMaintenanceListActivity mContext2;//保养历史页车辆上路时间
	private  CarMaintenanceAddListActivity context3;

	/**
	 * Detail-page variant; its header shows the vehicle name, and a confirmed date is also pushed
	 * to mContext.setOnRoadEditText.
	 */
	public DateDickerDialog(Context context, int theme , CarMaintenanceActivity mContext) {
		super(context, theme);
		this.mContext = mContext;
	}



	public DateDickerDialog(Context context) {
		super(context);
	}

	public DateDickerDialog(Context context, int theme , CarMaintenanceListActivity mContext2) {
		super(context, theme);
		this.mContext2 = mContext2;
	}


	/**
	 * Add-maintenance variant; a non-null listener hides linearLayout5, and setData retitles the
	 * dialog for picking a maintenance time.
	 */
	public DateDickerDialog(CarMaintenanceAddListActivity context3, int theme, DateSelectListener mclick ) {
		super(context3, theme);
		this.mclick = mclick;
		this.context3 = context3;
	}
	
	
	/**
	 * Refreshes the distance and on-road labels only if onCreate has already found them, showing a
	 * prompt when a value is empty. On the detail page it also re-runs init so the wheels follow
	 * the new model.
	 */
	public void setCar(PriviRaDetailModel car){
		this.car = car;
		if (dialog_car_drive_distance!=null && dialog_car_onroad_time!=null){
			if (!"".equals(car.getOnRoadMonth())) {
				dialog_car_onroad_time.setText(car.getOnRoadMonth());
			}else {
				dialog_car_onroad_time.setText("请选择上路时间");
			}
			if (!"".equals(car.getTripDistance())) {
				dialog_car_drive_distance.setText(car.getTripDistance()+" km");
			}else {
				dialog_car_drive_distance.setText("请填写行驶里程");
			}
		}
		if(mContext!=null && mContext instanceof CarMaintenanceActivity){
			if (isCreate) {
				init();
			}
		}
	}
	
	/**
	 * Writes the time into the held model, so the next init seeds the wheels from it; does nothing
	 * until setCar has been called.
	 */
	public void setCarTime(String time){
		if (car!=null) {
			isCarTime = true;
			car.setOnRoadMonth(time);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.datepicker_dialog);
		isCreate = true;
		inttView();
		setData();
	}
	/**
	 * Requires car to be set. The distance and on-road labels are overwritten only for non-empty
	 * values, so the layout's own text stays otherwise.
	 */
	public void setData(){
		if (mContext!=null){
			dialog_datepicker_head.setTextSize(19);
			dialog_datepicker_head.setText(car.getVehicleName());
		}else if (mContext2!=null){
			dialog_datepicker_head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			dialog_datepicker_head.setText("保养记录");
		}
		if (!"".equals(car.getTripDistance())) {
			dialog_car_drive_distance.setText(car.getTripDistance()+" km");
		}
		if (!"".equals(car.getOnRoadMonth())) {
			dialog_car_onroad_time.setText(car.getOnRoadMonth());
		}

		if(context3!=null){
			mTitles.setText("选择保养时间");
		}

	}

	/**
	 * Order matters: init assigns day_pv, so the day wheel can only be hidden after init has run.
	 * Once it is hidden, updateDay skips rebuilding the day list and the dialog picks year and
	 * month only.
	 */
	private void inttView() {
		dialog_timepick_back = (LinearLayout) findViewById(R.id.dialog_timepick_back);
		linearLayout5 = (LinearLayout) findViewById(R.id.linearLayout5);
		day_tv = (TextView) findViewById(R.id.day_tv);
		mTitles = (TextView)findViewById(R.id.titles);
		// The back button lives inside the included datepickerinclude layout, so it is looked up
		// through that view.
		input_back2 = (ImageView) findViewById(R.id.datepickerinclude).findViewById(R.id.input_back2);
		input_back2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		ensure = (TextView) findViewById(R.id.dialog_datepicker_ensure);
		ensure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				LogUtil.log("-----1---day1"+day1);
				// In the current year a month later than now is pulled back to the current month,
				// zero-padded; for example, in March a selected "05" becomes "03".
				if (Integer.valueOf(year)==Calendar.getInstance().get(Calendar.YEAR)){
					int month_now = Calendar.getInstance().get(Calendar.MONTH)+1;
					if (Integer.valueOf(month)>=month_now){
						month = month_now<10?("0"+month_now):(month_now+"");
					}
				}
				dateTime = year+"-"+month;
				if(mContext!=null && mContext instanceof CarMaintenanceActivity){
					mContext.setOnRoadEditText(dateTime);
				}
				if (mclick!=null){
					mclick.onDateConfirmed(dateTime);
				}

			}
		});
		dialog_car_drive_distance = (TextView) findViewById(R.id.dialog_diatance_car_drive_distance);
		dialog_car_onroad_time = (TextView) findViewById(R.id.dialog_diatance_car_onroad_time);
		dialog_datepicker_head = (TextView) findViewById(R.id.dialog_datepicker_head);
		init();
		if(mContext2!=null){
			findViewById(R.id.textView10).setVisibility(View.GONE);
		}
		if (mclick!=null){
			linearLayout5.setVisibility(View.GONE);
		}
		day_pv.setVisibility(View.GONE);
		day_tv.setVisibility(View.GONE);
	}

	
	/**
	 * Splits the model's on-road date into parts. A string longer than 7 characters such as
	 * "2015-06-12" gives year "2015", month "06" and day "12"; "2015-06" gives year and month
	 * only.
	 */
	private void init() {
		dateTime =car.getOnRoadMonth();
		String yearStr = "";
		String monthStr = "";
		String dayStr = "";
		if (dateTime!=null && dateTime.length()>0) {
			yearStr = spliteString(dateTime, "-", "index", "front");
			if (dateTime.toString().trim().length()>7) {
				monthStr = spliteString(dateTime, "-", "index", "middle");
				dayStr = spliteString(dateTime, "-", "index", "back");
			}else{
				monthStr = spliteString(dateTime, "-", "index", "back");
			}
			
			LogUtil.log("--------yearStr"+yearStr+"monthStr"+monthStr+"dayStr"+dayStr);
		}

		// 当前时间
		Calendar c = Calendar.getInstance();
		// Today's day of month, zero-padded, used as the day when the stored date has none.
		String day = "";
		if (c.get(Calendar.DATE) < 10)
			day = "0"+c.get(Calendar.DATE);
		else
			day = c.get(Calendar.DATE)+"";
		
		year = yearStr;
		month = monthStr;
		if (dayStr !=null && !(dayStr.trim().equals("")) ) {
			day1 = dayStr;
		}else {
			day1 = day;
		}
		LogUtil.log("--------day1"+day1+"dayStr"+dayStr);
		minute_pv = (PickerView) findViewById(R.id.minute_pv);
		second_pv = (PickerView) findViewById(R.id.second_pv);
		day_pv = (PickerView) findViewById(R.id.day_pv);
		List<String> data = new ArrayList<String>();
		List<String> second = new ArrayList<String>();
		List<String> dayList = new ArrayList<String>();
		// Year choices run from 1989 to the current year, inclusive.
		for (int i = 1989; i <= c.get(Calendar.YEAR); i++) {

			data.add(i + "");
		}
		minute_pv.setItems(data);
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).equals(year)) {
				minute_pv.setSelectedIndex(i);
			} else {
				// When no year was stored, the last entry (the current year) is selected and
				// becomes year.
				if (year.equals("") || year.length() == 0
						|| year == null) {
					minute_pv.setSelectedIndex(data.size()-1);
					year = data.get(data.size() - 1);
				}
			}
		}

		for (int i = 1; i <= 12; i++) {
			second.add((i < 10) ? "0" + i : i + "");
		}
		second_pv.setItems(second);
		for (int i = 0; i < second.size(); i++) {

			if (second.get(i).equals(month)) {
				second_pv.setSelectedIndex(i);
			} else {
				if (month.equals("") || month.length() == 0
						|| month == null) {
					// Calendar.MONTH is 0-based, so it is also the index of the current month in
					// the list; month is set to that value plus one, unpadded, for example "3" in
					// March.
					second_pv.setSelectedIndex(c.get(Calendar.MONTH));
					month = c.get(Calendar.MONTH)+1+"";
				}
			}
		}
		// Gregorian month length: 2000 and 2016 give February 29 days, 1900 gives 28.
		if (month.equals("04") || month.equals("06") || month.equals("09") || month.equals("11")) {
			days = 30;
		} else if (month.equals("02")) {
			if ((Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0)
					|| (Integer.parseInt(year) % 400 == 0)) {
				days = 29;
			} else {
				days = 28;
			}
		} else {
			days = 31;
		}

		
		for (int i = 1; i <= days; i++) {
			dayList.add((i < 10) ? "0" + i : i + "");
		}
		day_pv.setItems(dayList);
		if (day1 !=null && !(day1.trim().equals(""))) {
			for (int i = 0; i < dayList.size(); i++) {
				if (dayList.get(i).equals(day1)) {
					day_pv.setSelectedIndex(i);
				} else {
					if (day1.equals("") || day1.length() == 0
							|| day1 == null) {
						day1 = day;
					}
				}
			}
		}
		// The year and month wheels resize the day list through updateDay; the day wheel only
		// records its choice.
		minute_pv.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String text) {
				year = text;
				updateDay();
			}
		});
		second_pv.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String text) {
				month = text;
				updateDay();
			}
		});
		day_pv.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(String text) {
				day1 = text;

			}
		});
	}
	/**
	 * Rebuilds the day list for the chosen month and keeps day1 if it still exists. Otherwise the
	 * last day is used, so "31" becomes "30" after switching to "04".
	 */
	private void updateDay(){
		if(day_pv.getVisibility()==View.VISIBLE){
		boolean isHas = false;
		if (month.equals("04") || month.equals("06") || month.equals("09")
				|| month.equals("11")) {
			days = 30;
		} else if (month.equals("02")) {
			if ((Integer.parseInt(year) % 4 == 0 && Integer.parseInt(year) % 100 != 0)
					|| (Integer.parseInt(year) % 400 == 0)) {
				days = 29;
			} else {
				days = 28;
			}
		} else {
			days = 31;
		}
		List<String> day = new ArrayList<String>();
		for (int i = 1; i <= days; i++) {
			day.add((i < 10) ? "0" + i : i + "");
		}
		day_pv.setItems(day);
		for (int i = 0; i < day.size(); i++) {
			if (day.get(i).equals(day1)) {
				isHas = true;
				day_pv.setSelectedIndex(i);
				break;
			}
		}
		if (!isHas) {
			day1 = day.get(day.size() - 1);
			day_pv.setSelectedIndex(day.size() - 1);
		}
	}}

    /**
     * The separator position is found with indexOf whatever splitMethod holds. With "front" the
     * result is the text before the first separator, or "" if there is none. With "middle" it is
     * the two characters before the last separator. With any other value it is the text after the
     * last separator, or the whole string if there is no separator.
     */
    public static String spliteString (String target, String separator, String splitMethod , String optMethod) {
        int index = 0;
        String result = "";
        if (splitMethod.equalsIgnoreCase("index")) {
            index = target.indexOf(separator);
        } else {
            index = target.indexOf(separator);
        }
        if (optMethod.equalsIgnoreCase("front")) {
            if (index != -1)

                result = target.substring(0, index);
        } else if (optMethod.equalsIgnoreCase("middle")){
            // For "2015-06-12" the last dash is at 7, so substring(5, 7) gives "06".
            int last_index = 0;
            last_index = target.lastIndexOf(separator);
            result = target.substring(last_index-2, last_index);
        }else {

            result = target.substring(target.lastIndexOf(separator) + 1,
                    target.length());
        }
        return result;
    }
}
