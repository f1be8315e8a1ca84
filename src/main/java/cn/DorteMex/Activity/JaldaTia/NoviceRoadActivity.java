/*
 * Lets the user pick the year and month a car first went on the road, and stores it on the car as
 * a year-month string. The car comes in through the "car" intent extra, and its OnRoadMonth seeds
 * the DatePicker. onDateChanged rewrites dateTime as "yyyy-MM" each time the picker moves. The
 * "完成" button writes dateTime back to the car, then either forwards the car to MyJaldaTiaActivity
 * or returns it as a result. Which one depends on whether an intoType extra was given.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.LogUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 上路时间
 */
public class NoviceRoadActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener, View.OnClickListener,  DatePicker.OnDateChangedListener{
	private DatePicker datedicker;
	private PriviRaDetailModel car;
	private String dateTime;
	private String intoType;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.noviceroad);
		super.onCreate(savedInstanceState);
		car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
		intoType = getIntent().getStringExtra("intoType");
		LogUtil.info("intoType"+intoType);
		// dateTime is the value that is written back on confirm; it changes only through init's
		// default or through onDateChanged.
		dateTime = car.getOnRoadMonth();
		initHead();
		initView();
	}

	private void initView() {
		
		datedicker = (DatePicker) findViewById(R.id.datedicker);
		// Relies on the DatePicker's internal view tree: the third child of its first inner group
		// is hidden so only two fields stay visible.
		ViewGroup parentView = (ViewGroup) datedicker.getChildAt(0);  
        ViewGroup targetView = (ViewGroup) parentView.getChildAt(0);
        View targetView2 = targetView.getChildAt(2);//日期选项，只选年月时不需要
        targetView2.setVisibility(View.GONE);//去掉日期就OK了  
		
		init(datedicker);
		// Dates after now cannot be picked.
		datedicker.setMaxDate(System.currentTimeMillis());
	}
	
	/**
	 * Splits at the first ("index") or last occurrence of pattern and returns the part before
	 * ("front") or after it; e.g. ("2019-05", "-", "index", "front") gives "2019", and "back"
	 * gives "05". If the pattern is not found it returns "".
	 */
	public static String spliteString(String srcStr, String pattern,
			 String indexOrLast, String frontOrBack) {
			 String result = "";
			 int loc = -1;
			 if (indexOrLast.equalsIgnoreCase("index")) {
			 loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
			 } else {
			 loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
			 }
			 if (frontOrBack.equalsIgnoreCase("front")) {
			 if (loc != -1)
			 result = srcStr.substring(0, loc); // 截取子串
			 } else {
			 if (loc != -1)
			 result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
			 }
			 return result;
			 }
			private Calendar getCalendarByInintData(String initDateTime) {
			Calendar calendar = Calendar.getInstance();
			String year = spliteString(initDateTime, "-", "index", "front");
			String month = spliteString(initDateTime, "-", "index", "back");
			// Day 0 rolls back to the last day of the month before, so the 1-based month in the
			// string becomes that month: "2019-05" gives set(2019, 5, 0), which is 31 May 2019. A
			// string with no hyphen makes Integer.valueOf get "" and throw NumberFormatException.
			calendar.set(Integer.valueOf(year.trim()),
			Integer.valueOf(month.trim()), 0);
			 return calendar;
			 }

	public void init(DatePicker picker) {
		Calendar calendar = Calendar.getInstance();
		// An absent, empty or literal "null" value falls back to the current year and 1-based
		// month, unpadded, e.g. "2019-5". Integer.valueOf still reads that form.
		if (dateTime == null||"".equals(dateTime)||"null".equals(dateTime)) {
			dateTime = calendar.get(calendar.YEAR) + "-" +((calendar.get(Calendar.MONTH) + 1));
		} else {
			calendar = getCalendarByInintData(dateTime);
		}
		LogUtil.debug("calendar："+dateTime);
		picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 0, this);
	}

	
	/**
	 * 头部
	 */
	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.newtime);
		top_center_text.setVisibility(View.VISIBLE);
		top_right_center_text.setVisibility(View.VISIBLE);
		top_right_center_text.setText("完成");
		top_right_center_text.setOnClickListener(this);

	}


	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;

		case R.id.text_top_right_center:
			car.setOnRoadMonth(dateTime);
			car.setLastUpDateTime(System.currentTimeMillis() + "");
			// With an intoType, the updated car goes forward to MyJaldaTiaActivity with CLEAR_TOP
			// and this screen stays open; without one, it goes back to the caller with result code
			// 11 and the screen finishes.
			if(!TextUtils.isEmpty(intoType)){
				Intent carxid = new Intent(NoviceRoadActivity.this,
						MyJaldaTiaActivity.class);
				carxid.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				carxid.putExtra("intoType",intoType);
				carxid.putExtra("car", car);
				startActivity(carxid);
				LogUtil.info("intoType"+intoType);
				
			}else{
				Intent intent = new Intent(NoviceRoadActivity.this,CarXinxiActivity.class);
				intent.putExtra("car", car);
				setResult(11, intent);
				finish();
			}
			
			break;
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
		Calendar newCal = Calendar.getInstance();
		newCal.set(datedicker.getYear(), datedicker.getMonth(),
				datedicker.getDayOfMonth());
		// Month is zero-padded here, so a confirmed pick always has the "yyyy-MM" form, e.g.
		// "2019-05".
		DateFormat formatter = new SimpleDateFormat("yyyy-MM");
		dateTime = formatter.format(newCal.getTime());
		LogUtil.debug("dateTime:"+ dateTime);
	}
}
