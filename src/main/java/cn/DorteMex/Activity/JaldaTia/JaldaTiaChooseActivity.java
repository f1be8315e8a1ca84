/*
 * Shows the signed-in user's cars from the server and lets one be picked as the default car. Each
 * resume reads up to three recently updated local CarModel rows and turns them into JSON. getdata
 * then sends that JSON, or a plain query when there are none, and onTaskFinish fills the list.
 * onTaskFinish also clears the local CarModel table and caches one default car both in FinalDb and
 * in ScreenManager. A tap syncs the chosen default to the server and then opens a tyre screen. The
 * back button and the back key both go through startUI, which picks the return path from the
 * incoming intoType.
 */
package cn.DorteMex.Activity.JaldaTia;

import com.dortemex.android.models.ModelsManager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import cn.DorteMex.Activity.Adapter.ChooseJaldaTiaAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.CarBrandActivity;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.Activity.TirChoose.TireUI;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.view.PullRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择爱车
 */
public class JaldaTiaChooseActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XGGnetTask.OnTaskFinishListener {

	private ListView mJaldaTiaListView;
	private ChooseJaldaTiaAdapter adapter;
	private String intoType;
	private PullRefreshLayout layout;
	private FinalDb db;
	/**
	 * Replaced with the server's "PriviRa" list on each successful load, and cleared at the start
	 * of every onTaskFinish.
	 */
	private List<PriviRaDetailModel> jaldaTiaDatas;//爱车的数据集合
	private String userId;
	private List<CarModel> carModels;
	/**
	 * JSON for up to three recent local cars, set in getByHistory; null when the local table is
	 * empty, which makes getdata use the plain query.
	 */
	private String json;
	/**
	 * One of the two intoType values for which startUI only finishes this screen.
	 */
	private static final String INTO_TYPE= "rl_car_infos_choose_tyre";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_love_car_choose);
		super.onCreate(savedInstanceState);
		userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		intoType = getIntent().getStringExtra("intoType");
		initHead();
		initView();
		// json is still null here, so this first request is the plain query; onResume then calls
		// getByHistory, which sends a second request.
		getdata(json);
	}

	@SuppressLint("InflateParams")
	private void initView() {
		db = FinalDb.create(this);
		carModels = new ArrayList<CarModel>();
		jaldaTiaDatas = new ArrayList<PriviRaDetailModel>();
		layout = (PullRefreshLayout) findViewById(R.id.prl_container);
		layout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				getdata(json);
			}
		});
		mJaldaTiaListView = (ListView) findViewById(R.id.history_car);
		adapter = new ChooseJaldaTiaAdapter(this);
		mJaldaTiaListView.setAdapter(adapter);
		mJaldaTiaListView.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so cars added on other screens are sent again and the list is
		// reloaded.
		getByHistory();
	}

	/**
	 * 获取爱车列表
	 * @param json 本地车型转JSON
	 */
	private void getdata(String json) {
		// The refresh spinner is turned off only in onTaskFinish, which is the shared callback for
		// both endpoints.
		layout.setRefreshing(true);
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		String url ="";
		//无本地车型时直接查询，否则同时上传本地车型
		if(TextUtils.isEmpty(json)){
			params.put("userID", userId);
			params.put("isAPI", "1");
			url = "/PriviRa/SelectCarObject.html";
		}else{
			params.put("jsonStr", json);
			params.put("userID", userId);
			url = "/PriviRa/LoadPriviRaByApi.html";
		}
		task.setRequest(params, url);
		task.setOnTaskFinishListener(this);
		task.setShowProgress(false);
		task.startTask();
	}

	// 初始化头部
	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.love_car_choose);
		top_right_center_text.setOnClickListener(this);
		top_right_center_text.setVisibility(View.VISIBLE);
		top_right_center_text.setText("管理");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			startUI(intoType);
			break;

		case R.id.text_top_right_center: // 管理
			Intent carxinxi = new Intent(JaldaTiaChooseActivity.this,
					JaldaTiaArchivesActivity.class);
			carxinxi.putExtra("intoType",
					"choose_love_car");
			startActivity(carxinxi);
			break;

		// Opens the brand picker with CLEAR_TOP and passes on intoType, so that screen knows where
		// it was entered from.
		case R.id.home_addcar_layout:
			Intent intent=new Intent(this,CarBrandActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("intoType", intoType);
			startActivity(intent);
			break;
			
		default:
			break;
		}
	}

	/**
	 * 获取最近更新的3辆车
	 */
	private void getByHistory(){
		// The text is used as FinalDb's ordering clause, so "limit 3" goes with it and keeps only
		// the three newest rows.
		carModels = db.findAll(CarModel.class, "lastUpdateTime desc limit 3");
		json = getLocalCarModle(carModels);
		LogUtil.debug("getByHistory:" + json);
		getdata(json);
	}

	/**
	 * 获取本地车辆转json
	 * @param carModels
	 */
	private String getLocalCarModle(List<CarModel> carModels) {
		String history = null;
		// An empty list returns null rather than "[]", so getdata falls back to the plain query.
		if(!carModels.isEmpty()){
			JSONArray array = new JSONArray();
			for(CarModel model : carModels){
				JSONObject object = new JSONObject();
				try {
					object.put("Brand", model.getBrand());
					object.put("CarPlate", model.getBrand());
					object.put("ClickCount", null);
					object.put("CreateTime", null);
					object.put("HistoryPKID", null);
					object.put("IsDefaultCar", false);
					object.put("IsDelete", false);
					object.put("LastUpDateTime", model.getLastUpdateTime());
					object.put("LiYangID", null);
					object.put("LiYangName", model.getMode());
					object.put("Nian", model.getYear());
					object.put("OnRoadMonth", null);
					object.put("PaiLiang", model.getDischarge());
					object.put("PKID", null);
					object.put("PeltaVik", model.getTyresize());
					object.put("TripDistance", null);
					object.put("VehicleID", model.getCarId());
					object.put("VehicleName", model.getName());
					array.put(object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			history = array.toString();
		}
		return history;
	}

	/**
	 * 系统按钮点击事件
	 * @param keyCode
	 * @param event
	 * @return
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and routed through startUI, like the header back button.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			startUI(intoType);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void startUI(String intoType) {
		// "baoyang_layout" and INTO_TYPE only finish; "rl_car_infos_tyre_detail" reopens
		// ChooseTyreTypeActivity with CLEAR_TOP; any other value, null included, opens
		// TuHuTabActivity with key 102.
		if ("baoyang_layout".equals(intoType) || INTO_TYPE.equals(intoType)) {
			finish();
		} else if ("rl_car_infos_tyre_detail".equals(intoType)) {
			Intent intent = new Intent(this, ChooseTyreTypeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		} else {
			Intent intent = new Intent(this, TuHuTabActivity.class);
			intent.putExtra("key", 102);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		PriviRaDetailModel choose = (PriviRaDetailModel) mJaldaTiaListView.getItemAtPosition(position);
		LogUtil.debug("获取的车辆:" + choose);
		if(choose == null) return;
		// Returns early when CarNameUtil.isFastClick() reports true, so a double tap does not send
		// two SetDefaultCar requests.
		if(CarNameUtil.isFastClick()) return;
		setChooseAsDefault(choose);
	}
	/**
	 * 设所选车辆为默认
	 */
	private void setChooseAsDefault(final PriviRaDetailModel car) {
		// userId is read again from preferences here rather than taken from the field set in
		// onCreate.
		userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		// The flag is set on the in-memory object before the request, so it stays true even if the
		// server call fails.
		car.setIsDefaultCar(true);
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("userID", userId);
		params.put("carID", car.getPKID());
		params.put("IsDefaultCar", "true");
		task.setRequest(params, "/PriviRa/SetDefaultCar.html");
		task.setShowProgress(false);
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				// Local state is updated only after the server accepts the change: first the
				// FinalDb row, then the ScreenManager copy, then navigation.
				if (result != null && result.isSuccess()) {
					// 更新本地缓存
					setDbDefaultCar(car);
					// 更新内存中的默认车
					ScreenManager.getInstance().setPriviRaDetailModel(car);
				Intent carxs = new Intent();
					String vehicleID = car.getVehicleID();
					String carType = ModelsManager.getInstance().getBrandSeries(car);
					String peltaVikForSingle = car.getPeltaVikForSingle();
					// A missing tyre size, including the literal text "null", sends the user to
					// ChooseTyreTypeActivity; otherwise TireUI gets the brand-series name, the
					// vehicleID as ProductID, and the size.
					if("null".equals(peltaVikForSingle) || TextUtils.isEmpty(peltaVikForSingle)){
						carxs = new Intent(JaldaTiaChooseActivity.this, ChooseTyreTypeActivity.class);
						carxs.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}else{
						carxs = new Intent(JaldaTiaChooseActivity.this, TireUI.class);
						carxs.putExtra("carType", carType);
						carxs.putExtra("ProductID", vehicleID);
						carxs.putExtra("carTypeSize", peltaVikForSingle);
					}
					carxs.putExtra("car", car);
					startActivity(carxs);
				} else {
					Toast.makeText(JaldaTiaChooseActivity.this, "默认爱车同步到服务器失败", Toast.LENGTH_LONG).show();
				}
			}
		});
		task.startTask();

	}
	/**
	 * 更新默认车到本地缓存
	 * @param car
	 */
	private void setDbDefaultCar(PriviRaDetailModel car) {
		String vehicleId = car.getVehicleID();
		// 查询本地缓存简单车辆库是包含此车型
		PriviRaDetailModel model = db.findByWhere(PriviRaDetailModel.class, "VehicleID", vehicleId, "", "");
		// If a row with this VehicleID already exists, it is updated in place; otherwise the table
		// is emptied and this car is saved, so it holds one car.
		if (model != null) {
			// 转义单引号，避免拼接SQL出错
			String whereId = vehicleId == null ? null : vehicleId.replace("'", "''");
			db.update(car, "VehicleID='" + whereId + "'");
		} else {
			//清除之前的就用户数据，添加爱车到本地缓存
			if (!TextUtils.isEmpty(userId)) {
				db.deleteAll(PriviRaDetailModel.class);
				db.save(car);
			}
		}
	}

	/**
	 * 服务器加载完成后回调
	 */
	@Override
	public void onTaskFinish(Response result) {
		// Runs for success and failure alike, so the pull-to-refresh spinner always stops.
		layout.setRefreshing(false);
		if(jaldaTiaDatas !=null)  jaldaTiaDatas.clear();
		if (result != null && result.isSuccess()) {
			jaldaTiaDatas = result.getList("PriviRa", new PriviRaDetailModel());
			//先清除本地缓存的爱车车型
			cleanCarModleSqlite(jaldaTiaDatas);
			//寻找默认车型
			PriviRaDetailModel car = findDefaultCarModel(jaldaTiaDatas);
			//保存默认车型
			saveDefaultCarModel(car);
			// Empty server lists still reach the adapter; the default-car steps above do nothing
			// when the list is empty.
			adapter.addModel(jaldaTiaDatas);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 将本地缓存存一辆车
	 * @param model
	 */
	private void saveDefaultCarModel(PriviRaDetailModel model) {
		if (model != null) {
			// Empties the table first so that it holds only this car, then stamps it with the
			// current epoch milliseconds as a string.
			db.deleteAll(PriviRaDetailModel.class);
			model.setLastUpDateTime(System.currentTimeMillis() + "");
			db.save(model);
			ScreenManager.getInstance().setPriviRaDetailModel(model);
		}
	}

	/**
	 * 寻找默认车型，
	 * 若无默认车型，则选取第一辆车作为默认车型
	 * @param data
	 * @return
	 */
	private PriviRaDetailModel findDefaultCarModel(List<PriviRaDetailModel> data) {
		PriviRaDetailModel model = null;
		if (data != null) {
			for (int i = 0; i < data.size(); i++) {
				PriviRaDetailModel carModel = data.get(i);
				// No break: the last flagged car wins. For flags [false, true, true] the result is
				// index 2; with none flagged it is index 0; an empty list gives null.
				if (carModel.isIsDefaultCar()) {
					model = carModel;
				}
			}
			if(model == null && !data.isEmpty()){
				model = data.get(0);
			}
		}
		return model;
	}
	/**
	 * 清除本地缓存的车模
	 */
	private void cleanCarModleSqlite(List<PriviRaDetailModel> data) {
		// The list's contents are not read; only a non-null list triggers deleting all CarModel
		// rows.
		if (data != null) {
			db.deleteAll(CarModel.class);
		}
	}
}
