/*
 * Shows a car's condition screen. The car passed in the launching intent under "car" supplies its
 * identifiers, mileage and on-road month, which fill the header views and the request sent to
 * /Api/SelectMaintenanceType.html. The reply's recommended items become a count in the header, a
 * comma-joined type string and the adapter's recommended list, while its Maintenance items fill
 * the list. A floating layer below the top bar collects a new mileage or on-road month; each
 * accepted entry updates the fields and the car and marks the screen changed, and the request is
 * sent again once the layer finishes closing. Each call to finish returns the car, with any edits,
 * under result code 127.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.JaldaTiaStateAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppVersionUtil;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating;
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating.CommitListener;
import cn.DorteMex.view.Floatinglayer.FloatingAnimationListener;
import cn.DorteMex.util.ActivityAnimUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 我的爱车-》车况
 * 
 */
@Deprecated
public class JaldaTiaStateActivity extends BaseActivity implements
		View.OnClickListener, CommitListener , FloatingAnimationListener{

	// -----Head顶部
	private ImageView car_icon; // 车辆图标
	/**
	 * Obtained in onCreate before initValue runs, because initValue uses it to load the car icon.
	 */
	private ImageLoader imgLoader;
	private TextView baoyang_num, // 保养项目
			carstateline, car_onroad_time,  car_distance,car_distance_tex;

	/**
	 * Rows that open the mileage keyboard and the year-month picker; the maintenance button also
	 * clicks them itself when either value is missing.
	 */
	View distance_layout, onroad_time_layout;

	private ListView state_list;
	private JaldaTiaStateAdapter JaldaTiaStateAdapter;
	/**
	 * Car from the intent; it may be null, in which case initValue does nothing. CommitDate,
	 * CommitMileage and Forecast change it, and finish returns it to the caller.
	 */
	private PriviRaDetailModel car;

	// -----网络数据
	private List<MaintenanceTypeMode> maintenanceList = new ArrayList<MaintenanceTypeMode>();
	// 车辆ID
	private String VehicleID = null;
	// 排量
	private String PaiLiang = null;
	// 年份
	private String Nian = null;
	// 车型ID
	private String LiYangID = null;
	// 填写的车型ID
	private String TID = null;
	/**
	 * Recommended item names from the latest reply, cleared before each refill and handed to the
	 * adapter.
	 */
	private ArrayList<String> RecommendedMaintenance_list = new ArrayList<String>();
	private View tobaoyang;
	/**
	 * Time the odometer was last updated; isNeedForecast compares it with a 31-day limit.
	 */
	private String carUpdateTime;
	/**
	 * Mileage with any "km" suffix removed, so Forecast can parse it and the request can send it
	 * as a number.
	 */
	private String tripDistance;
	/**
	 * On-road month as shown on screen; totalMonth holds the month count derived from it.
	 */
	private String onRoadMonth;
	/**
	 * Comma-joined recommended names, passed to the maintenance screen only when not empty.
	 */
	private String baoyangType;
	/**
	 * Months since the on-road month, as text; the request sends it under the onRoadMonth key.
	 */
	private String totalMonth;
	/**
	 * Input layer shared by the mileage and date rows; this activity listens for its commits and
	 * for its close events.
	 */
	private DateDickerAndKeyBoardFloating DateDickerAndKeyBoardFloating;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lovecarstate);

		Intent intent = getIntent();
		car = (PriviRaDetailModel) intent.getSerializableExtra("car");
		imgLoader = ImageLoader.getInstance(context);
		initView();
		initValue(car);

		// Built after initValue so the car handed to it below already holds the loaded values.
		DateDickerAndKeyBoardFloating = new DateDickerAndKeyBoardFloating(this,
				R.layout.datedicker_keyboard_floating_layout);

		RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		Intent triggerIntent =  new Intent() ;
		triggerIntent.putExtra("car", car);
		DateDickerAndKeyBoardFloating.onIntent(triggerIntent);
		DateDickerAndKeyBoardFloating.reset();
		// Places the layer directly below the view with id topstate, filling the remaining space.
		mParams.addRule(RelativeLayout.BELOW, R.id.topstate);
		DateDickerAndKeyBoardFloating.appendToWindowWithParams(4, mParams);
		// Commits arrive in CommitDate and CommitMileage; the animation callback lets CloseEnd
		// send the request again after edits.
		DateDickerAndKeyBoardFloating
				.setCommitListener(JaldaTiaStateActivity.this);
		DateDickerAndKeyBoardFloating
		.setCallback(this);

		// Must run after initValue, which fills tripDistance, onRoadMonth and carUpdateTime.
		isNeedForecast();
		// Rewrites both labels from the fields, which Forecast may have replaced with a projected
		// mileage through initValue.
		if (car != null) {
			LogUtil.log("___________>" + onRoadMonth + "_________" + tripDistance);
			if (car_distance != null && car_onroad_time != null) {
				if (onRoadMonth != null && !"".equals(onRoadMonth)) {
					car_onroad_time.setText(onRoadMonth);
				} else {
					car_onroad_time.setText("请选择上路时间");
				}
				if (tripDistance != null && !"".equals(tripDistance)) {
					car_distance.setText(tripDistance + "km");
				} else {
					car_distance.setText("请填写行驶里程");
				}
			}
		}

	}

	/**
	 * 初始化view
	 */
	private void initView() {

		tobaoyang = findViewById(R.id.tobaoyang);
		tobaoyang.setOnClickListener(this);
		top_left_button = (ImageView) findViewById(R.id.btn_top_left);
		top_left_button.setOnClickListener(this);
		baoyang_num = (TextView) findViewById(R.id.baoyang_num);
		carstateline = (TextView) findViewById(R.id.carstateline);
		car_icon = (ImageView) findViewById(R.id.car_icon);
		car_distance_tex = (TextView) findViewById(R.id.car_distance_tex);
		car_distance = (TextView) findViewById(R.id.kilometre_ed);
		car_onroad_time = (TextView) findViewById(R.id.newtime_tx);
		distance_layout = findViewById(R.id.layout_car_drive_distance_layout);
		distance_layout.setOnClickListener(this);
		onroad_time_layout = findViewById(R.id.layout_car_onroad_time);
		onroad_time_layout.setOnClickListener(this);

		state_list = (ListView) findViewById(R.id.state_list);
		// Shows a divider drawable under the header while the list is dragged or flung and clears
		// it when the list comes to rest.
		state_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == SCROLL_STATE_FLING
						|| scrollState == SCROLL_STATE_TOUCH_SCROLL)
					carstateline
							.setBackgroundResource(R.drawable.carstatescrollline);
				else if (scrollState == SCROLL_STATE_IDLE) {
					carstateline
							.setBackgroundResource(R.color.transparent);
				}

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		JaldaTiaStateAdapter = new JaldaTiaStateAdapter(this);
		state_list.setAdapter(JaldaTiaStateAdapter);
	}

	/**
	 * 填充数据
	 * 
	 * @param car
	 */
	private void initValue(PriviRaDetailModel car) {
		if (car != null) {
			VehicleID = car.getVehicleID();
			PaiLiang = car.getPaiLiang();
			Nian = car.getNian();
			LiYangID = car.getLiYangID();
			TID = car.getTID();
			// Strips the unit, so a stored "12000km" becomes "12000".
			tripDistance = car.getTripDistance().replace("km", "");
			onRoadMonth = car.getOnRoadMonth();
			totalMonth = CarTextUtils.monthsSince(onRoadMonth) + "";
			carUpdateTime = car.getOdometerUpdatedTime();
			LogUtil.log("car.getVehicleLogin()=" + car.getVehicleLogin());
			imgLoader.displayImage(R.drawable.qita, car.getVehicleLogin(),
					car_icon);
			// Placeholder prompt; a reply that has RecommendedMaintenance replaces it with the
			// item count.
			if (TextUtils.isEmpty(tripDistance) || TextUtils.isEmpty(onRoadMonth))
				baoyang_num.setText("完善里程信息，查看爱车需要哪些保养");
			// Every call with a car sends the request, including the call that Forecast makes.
			getHeadData();
		}
	}

	/**
	 * 网络获取Head部总数据
	 */
	private void getHeadData() {
		XGGnetTask httpTask = new XGGnetTask(JaldaTiaStateActivity.this);
		AjaxParams params = setParams(VehicleID, PaiLiang, Nian, LiYangID, TID);// 车辆ID,排量,年份,车型ID,TID
		httpTask.setRequestParams(params, "/Api/SelectMaintenanceType.html");
		httpTask.setShowLoading(true);
		httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response apiResult) {

				// -----1.建议保养
				if (apiResult != null) {
					if (apiResult.hasKey("RecommendedMaintenance")) {
						JSONArray recommendedMaintenance_JSONArray = apiResult
								.getJSONArray("RecommendedMaintenance");
						// -----转换到Object
						try {
							// Clearing first keeps repeated fetches, such as those after each
							// edit, from piling up entries.
							RecommendedMaintenance_list.clear();
							StringBuffer sb = new StringBuffer();
							int length = recommendedMaintenance_JSONArray
									.length();
							// Joins names with commas and no trailing comma, so ["A","B","C"]
							// gives "A,B,C".
							for (int i = 0; i < length; i++) {
								RecommendedMaintenance_list
										.add(recommendedMaintenance_JSONArray
												.getString(i).toString());
								sb.append(RecommendedMaintenance_list.get(i));
								if (i != length - 1)
									sb.append(",");
							}
							// The joined string is also stored in ScreenManager for other screens
							// to read.
							ScreenManager.getInstance().setShowType(
									sb.toString());
							baoyangType = sb.toString();
						} catch (JSONException e) {
							LogUtil.log(e.getMessage());
						}

						// Runs even when a JSONException stopped the loop, so the adapter may get
						// the names read so far.
						JaldaTiaStateAdapter.setRecommendedMaintenance_list(RecommendedMaintenance_list);
						baoyang_num.setText(RecommendedMaintenance_list.size()+"个项目需要保养");
					}

					if (apiResult.hasKey("Maintenance")) {
						// Replaces the field with the parsed list; the list view is made visible
						// and filled only when that list has items.
						maintenanceList = apiResult.getList("Maintenance",
								new MaintenanceTypeMode());
						if (maintenanceList != null
								&& !maintenanceList.isEmpty()) {
							state_list.setVisibility(View.VISIBLE);
							JaldaTiaStateAdapter.addData(maintenanceList);
						}
					}
				}
			}
		});
		httpTask.execute();

	}

	/**
	 * 设置请求Params
	 * 
	 * @param VehicleID
	 *            车辆ID
	 * @param PaiLiang
	 *            排量
	 * @param Nian
	 *            年份
	 * @param LiYangID
	 *            车型ID
	 * @param TID
	 *            填写的车型ID
	 */
	private AjaxParams setParams(String VehicleID, String PaiLiang,
			String Nian, String LiYangID, String TID) {
		AjaxParams p = new AjaxParams();
		p.put("VehicleID", VehicleID);
		p.put("PaiLiang", PaiLiang);
		p.put("Nian", Nian);
		p.put("LiYangID", LiYangID);
		p.put("TID", TID);
		// These two come from fields, not parameters, so the latest committed mileage and month
		// age are sent.
		p.put("tripDistance", tripDistance);
		p.put("onRoadMonth", totalMonth);
		// Province is added only when the stored preference is not empty.
		if (!TextUtils.isEmpty(PreferenceUtil.getString(JaldaTiaStateActivity.this,"Province",null,"tuhu_table"))){
			p.put("province" ,PreferenceUtil.getString(JaldaTiaStateActivity.this,"Province",null,"tuhu_table") );
		}
		// isNew is "false" only when the installed version code is below newVersionCode.
		if(ScreenUtil.newVersionCode > AppVersionUtil.getVersionCode(this)){
			p.put("isNew", "false");	
		}else{
			p.put("isNew", "true");
		}
		return p;
	}

	/**
	 * 给客服和电话打log
	 * 
	 * @param loves
	 */
	private void doLogForKfAndTel(String loves) {
		// Sends a car_condition_click event whose JSON payload holds the clicked label under
		// "click".
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("click", loves);
		TuHuLog.getInstance().trackEvent(context, PreviousClassName,
				"JaldaTiaStateActivity", "car_condition_click",
				JSON.toJSONString(jsonObject));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		case R.id.tobaoyang:
			doLogForKfAndTel("看看需要用到哪些保养商品");
			// Checks run in order: missing mileage opens the mileage input, then a missing month
			// opens the picker, and each stops further handling.
			if (tripDistance == null
					|| TextUtils.isEmpty(tripDistance)) {
				distance_layout.performClick();
				break;
			}

			if (onRoadMonth == null
					|| TextUtils.isEmpty(onRoadMonth)) {
				onroad_time_layout.performClick();
				break;
			}

			if (car != null) {
				// Without a year or displacement, the car goes to the model selection screen,
				// through both the intent and ScreenManager, before maintenance can be shown.
				if (TextUtils.isEmpty(car.getNian())
						|| TextUtils.isEmpty(car.getPaiLiang())) {
					ScreenManager.getInstance().setPriviRaDetailModel(car);
					Intent intent = new Intent(this, SelectCarPYMActivity.class);
					intent.putExtra("car", car);
					intent.putExtra("intoType", "baoyang_layout");
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					ActivityAnimUtil.setTransitionAnim(R.anim.push_left_in, R.anim.push_left_out);
					startActivity(intent);
				} else {
					Intent intent = new Intent(this, NewCarMaintenance.class);
					intent.putExtra("car", car);
					if (!TextUtils.isEmpty(baoyangType)) {
						intent.putExtra("baoyangType", baoyangType);
					}
					ActivityAnimUtil.setTransitionAnim(R.anim.push_left_in, R.anim.push_left_out);
					startActivity(intent);

				}
			} else {
				Intent intent = new Intent(this, CarBrandActivity.class);
				intent.putExtra("intoType", "baoyang_layout");
				ActivityAnimUtil.setTransitionAnim(R.anim.push_left_in, R.anim.push_left_out);
				startActivity(intent);
			}
			break;
		case R.id.layout_car_drive_distance_layout:
				EditDistance();
			break;
		case R.id.layout_car_onroad_time:
				EditOnRoad();
			break;
		}
	}

	/**
	 * Result code 127 carries the car, including on-road month and mileage changes made here.
	 */
	private void setReults() {
		Intent intent = new Intent(this, MyJaldaTiaActivity.class);
		intent.putExtra("car", car);
		setResult(127, intent);
	}

	@Override
	public void finish() {
		setReults();
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the layer is showing only hides the layer and consumes the key, so the screen
		// stays open.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN && DateDickerAndKeyBoardFloating!=null && DateDickerAndKeyBoardFloating.isShow()) {
			DateDickerAndKeyBoardFloating.hide() ;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void EditDistance() {
		DateDickerAndKeyBoardFloating.showMileageInput();
	}

	private void EditOnRoad() {
		DateDickerAndKeyBoardFloating.showYearMonth();
	}

	private void isNeedForecast() {
		// A projection needs mileage, on-road month and update time; otherwise each label shows
		// either its value or a prompt.
		if (tripDistance != null && !"".equals(tripDistance) &&
				onRoadMonth != null && !"".equals(onRoadMonth) &&
				carUpdateTime != null){

				// 里程超过31天未更新时显示预估里程
				if (CarNameUtil.getDaysSince(carUpdateTime) > 31) {
					// Forecast runs before the labels are set; it writes the projected mileage
					// into car_distance itself.
					Forecast();
					car_distance_tex.setText("参考行驶里程");
					car_onroad_time.setText(onRoadMonth + "");	
				}else{
					car_distance_tex.setText("行驶里程");
					car_distance.setText(tripDistance+"km");
					car_onroad_time.setText(onRoadMonth + "");	
				}
			}else {

			if (tripDistance == null
					|| "".equals(tripDistance))
				car_distance.setText("请填写行驶里程");
			else
				car_distance.setText(tripDistance+"km");
			if (onRoadMonth == null
					|| "".equals(onRoadMonth))
				car_onroad_time.setText("请选择上路时间");
			else
				car_onroad_time.setText(onRoadMonth);
		}
	}

	/**
	 * 预估行驶里程
	 */
	private void Forecast() {
		// Both are month counts back from now, so their difference is the number of months between
		// going on the road and the last odometer update.
		int carUpdateMonth = CarTextUtils.monthsSince(carUpdateTime);
		int onRoadMonth = CarTextUtils.monthsSince(this.onRoadMonth);
		// 多少个月没有手动更新行驶里程
		int timeDistance = Math.abs(onRoadMonth - carUpdateMonth);
		// Returning here avoids dividing by zero when both dates fall in the same month; the
		// stored mileage then stays unchanged.
		if (timeDistance == 0) {
			return;
		}
		// Monthly average times total months on the road, with integer division done first.
		// Example: 9000 km over 18 months with 24 months on the road gives 9000/18=500, then
		// 500*24=12000.
		int distance = Integer.valueOf(tripDistance) / timeDistance
				* onRoadMonth;
		car_distance.setText(distance + "km");
		// Writing the projection into the car and reloading makes tripDistance hold it and sends
		// the request again with it.
		car.setTripDistance("" + distance);
		initValue(car);
	}

	@Override
	public void CommitDate(String Date) {

			// Empty dates and dates equal to the current month are ignored, so they neither mark
			// the screen changed nor trigger a refetch.
			if(Date != null && !TextUtils.isEmpty(Date) && !Date.equals(onRoadMonth) ){
				 isChanged = true ;
				 car_onroad_time.setText(Date + "");
				 onRoadMonth = Date;
				 // Recomputed here so the next request sends the new age in months.
				 totalMonth = CarTextUtils.monthsSince(onRoadMonth) + "";
				 if (car != null) {
					 car.setOnRoadMonth(Date + "");
				 }
			}
	}
		
	/**
	 * Set by either commit and cleared in CloseEnd, so each close that follows an edit sends
	 * exactly one request.
	 */
	private boolean isChanged = false ;

	@Override
	public void CommitMileage(String Mileage) {
		// The raw input is compared with the stored value before "km" is stripped; the label
		// always shows one "km" suffix.
		if (Mileage != null && !TextUtils.isEmpty(Mileage) && !Mileage.equals(tripDistance) ){
			isChanged = true ;
			car_distance.setText(Mileage.replace("km", "") + "km");
			tripDistance = Mileage.replace("km", "");
			if (car != null) {
				car.setTripDistance(Mileage.replace("km", ""));
			}
		}
	}

	@Override
	public void OpenStart() {
		
	}

	@Override
	public void OpenEnd() {
		
	}

	@Override
	public void CloseStart() {
		
	}

	@Override
	public void CloseEnd() {
		// The reset comes before the request, so later closes without new edits do not fetch
		// again.
		if (isChanged){
			isChanged = false ;
			getHeadData();
		}
	}

	
}
