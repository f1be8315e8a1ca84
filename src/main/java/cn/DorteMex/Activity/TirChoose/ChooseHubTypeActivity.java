/*
 * Lets the user pick a wheel rim size for the current car. The page takes a car from the intent,
 * from the default car in ModelsManager, or from an add-car or complete-car flow, then requests
 * the rim sizes for that car's TID and lists them between a header and a footer, with one extra
 * trailing row. Car-selection screens report back through onActivityResult, which passes the
 * returned car to resumeData again, so the list can be reloaded several times. Picking a size
 * writes it onto the car and saves it, then either opens HubListActivity or follows the
 * origin_path route from the intent, and closes the page.
 */
package cn.DorteMex.Activity.TirChoose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Hub.Adapter.ChooseHubTypeListData;
import cn.DorteMex.Activity.Hub.HubListActivity;
import cn.DorteMex.Activity.LoginActivity;
import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

@Router(value = "/wheelRim/selectSpec", interceptors = {"carLevel"})
@CommonParamsAnnotation(carLevel = 5)
public class ChooseHubTypeActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView mtype_listview;
	private PriviRaDetailModel carModel;
	private ImageView mHeadImage;
	private TextView tv_activity_hub_list_title;
	private ImageLoaderUtil imgLoader;

	// When this equals "fragment_hub_detail_choose_vehicle_tip", leaving by the back button or the
	// back key returns the current car as the result instead of just finishing.
	private String intoType = "";

	private ChooseHubTypeListData mtypeAdapter;
	// Request code for the login screen; a result code of 1000 from it leads on to a car change
	// with request code 10009.
	private final static int REQUEST_CODE_HUB_LOGIN_CHANGE_CAR = 1;

	private LinearLayout llNoRims;
	View footeview;
	View headview;
	// Rim sizes from the last successful request plus the one entry appended by setType_ListView;
	// list row p maps to entry p-1 because of the header view.
	private List<String> typeList = new ArrayList<String>();
	private String brand = null;
	// Size to preselect in the list; taken from the intent, or from the car's hub when that is
	// empty.
	private String hub = "";

	// Non-empty when the page was opened through the router; it switches the outcome of a size
	// pick from HubListActivity to the origin_path route.
	private String routerKey;

	public void initData() {
		carModel = (PriviRaDetailModel) getIntent().getSerializableExtra("");
		hub = getIntent().getStringExtra("");
		intoType = getIntent().getStringExtra("intoType");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result without data closes this page, whatever the request code.
		if (data == null) {
			finish();
			return;
		}
		/**
		 * 登录返回后，已登录则重新选择车辆
		 **/
		if (requestCode == REQUEST_CODE_HUB_LOGIN_CHANGE_CAR && 1000 == resultCode) {
			if (UserUtil.getInstance().isLoggedIn()) {
				ModelsManager.getInstance().changeCarByCode(this, getPvUrl(), 5, 10009);
			}
		} else if (requestCode == 10002 && resultCode == RESULT_OK) {
			carModel = (PriviRaDetailModel) data.getSerializableExtra("");
			resumeData(carModel);

		} else if (requestCode == 10009 && resultCode == RESULT_OK) {
			if (data.getSerializableExtra("") != null) {
				carModel = (PriviRaDetailModel) data
						.getSerializableExtra("");
				resumeData(carModel);
			} else {
				Intent intent = new Intent(this, TuHuTabActivity.class);
				intent.putExtra("key", 102);
				startActivity(intent);
			}
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_activity_hub_list_back:
			if (TextUtils.equals("fragment_hub_detail_choose_vehicle_tip", intoType)) {
				Intent intentData = new Intent();
				intentData.putExtra("", carModel);
				setResult(RESULT_OK, intentData);
				finish();
			} else {
				finish();
			}
			break;

		// Changing the car needs a login: for a logged-out user the current car is stored as the
		// default and the login screen opens, and onActivityResult continues with changeCarByCode.
		case R.id.tv_activity_hub_list_switch_scale:
			Intent intent = new Intent();
			if (!UserUtil.getInstance().isLoggedIn()) {
				intent.setClass(this, LoginActivity.class);
				intent.putExtra("", carModel);
				ModelsManager.getInstance().updateDefaultCar(carModel);
				startActivityForResult(intent, REQUEST_CODE_HUB_LOGIN_CHANGE_CAR);
			} else {
				ModelsManager.getInstance().changeCarByCode(this, getPvUrl(), 5, 10009);
			}
			break;
		case R.id.hub_type_go_home:
			intent = new Intent(this, TuHuTabActivity.class);
			intent.putExtra("key", 102);
			startActivity(intent);
			break;
		}
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hub_type);
		routerKey = getIntent().getStringExtra("ru_key");
		imgLoader = ImageLoaderUtil.getInstance(context);
		// initData must run before initView, which draws the header from carModel; the header and
		// footer are inflated before resumeData starts the request whose callback adds them to the
		// list.
		initData();
		initView();
		footeview = View.inflate(this, R.layout.hub_footeview, null);
		headview = View.inflate(this, R.layout.hub_headview, null);
		mtype_listview.setItemsCanFocus(true);
        hub_model_select("选择轮毂尺寸页面");
		resumeData(carModel);
	}

	@Override
	@SensorsDataInstrumented
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Row 0 is the header, so row p holds typeList[p-1]. With rims "15" and "16" plus the
		// appended entry (size 3), row 3 is the appended entry and opens the calculator web page,
		// while row 4 (the footer) and row 0 fall to the range check below.
		if (position - 1 == typeList.size() - 1) {
            model_select("");
			Intent intent = new Intent(this, AutomotiveProductsWebViewUI.class);
			intent.putExtra("Url","http://wx.carshop.example/Tires/Calculator/");
			startActivity(intent);

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			return;
		}
		if (position - 1 >= typeList.size() || position - 1 < 0) {

            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			return;
		}
        String size = typeList.get(position - 1);


		// The chosen size becomes the car's hub and is saved both as the default car and by
		// vehicle ID; the timestamp is set only after the default-car update.
		if (carModel != null) {
			carModel.setHub(size);
			ModelsManager.getInstance().updateDefaultCar(carModel);
			carModel.setLastUpDateTime(System.currentTimeMillis()+"");
			String vehicleID = carModel.getVehicleID();
			LogUtil.debug(carModel+"");
			PriviRaDetailModel.updateCarByCarId(carModel, vehicleID);
		}

		if (TextUtils.isEmpty(routerKey)) {

			startActivity(new Intent(this, HubListActivity.class).putExtra("", carModel)
					.putExtra("", size)
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
			overridePendingTransition(ANIMATION_RIGHT_IN, ANIMATION_RIGHT_OUT);
		}else {
			String routerUriKey = getIntent().getStringExtra("origin_path");
			if (!TextUtils.isEmpty(routerUriKey)) {
				// origin_path is removed from the intent first, so the extras handed to resolveUrl
				// no longer contain it.
				getIntent().removeExtra("origin_path");
				String routerUrl = RouterUtil.resolveUrl(getIntent().getExtras(), routerUriKey);
				RouterUtil.openWithIntent(this, routerUrl, null);
			}
		}
		// The page closes after every in-range pick, whichever target was opened.
		finish();

        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
	}

	/**
	 * 根据车辆信息刷新页面
	 * 
	 * 车辆信息不完整时跳转到车型选择补全
	 */

	private void resumeData(PriviRaDetailModel carModel2) {
		// 如果传过来的车辆信息为空，且单例中存在的话，重新获取一作为页面车辆信息
		if (carModel2 == null && ModelsManager.getInstance().getDefaultCar() != null) {
			carModel2 = ModelsManager.getInstance().getDefaultCar();
		}
		if (carModel2 == null && UserUtil.getInstance().isLoggedIn()) {
			carModel2 = ModelsManager.getInstance().getDefaultCar();
		}
		// With no car at all, the add-car flow starts and nothing else happens here; its result
		// arrives as request 10002.
		if (carModel2 == null) {
			ModelsManager.getInstance().addCarWithSource(this, getPvUrl(), 5, 10002);
		}
		/**
		 * 仅有两项车辆数据或数据完整时，直接刷新页面；
		 * 否则跳转到车型选择补全缺少的数据
		 * */
		if (null != carModel2) {
			// the car found becomes the page's car, whose hub the chosen size is set on
			carModel = carModel2;
			// A car counts as complete when isOnlyHasTwo() is true or when Nian, PaiLiang and TID
			// are all non-empty; only then is the rim request made, because that request is keyed
			// by TID.
			if (carModel2.isOnlyHasTwo()
					|| !(TextUtils.isEmpty(carModel2.getNian())
							|| TextUtils.isEmpty(carModel2.getPaiLiang()) || TextUtils
								.isEmpty(carModel2.getTID()))) {
				initCarNameHeadImage(carModel2);
				getHubTypeByProductID();
			} else {
					// 根据未完成的车辆意向进行定位
				if (TextUtils.isEmpty(carModel2.getPaiLiang())) {
					// The checks run in this order, so a car that lacks both PaiLiang and Nian
					// starts the completion at item 0; the completed car comes back as request
					// 10002.
					currentItem = 0;
				} else if (TextUtils.isEmpty(carModel2.getNian())) {
					currentItem = 1;
				} else if (TextUtils.isEmpty(carModel2.getTID())) {
					currentItem = 2;
				}
				ModelsManager.getInstance().complementCarWithItem(this, carModel2, getPvUrl(), 5,
						currentItem, 10002);

			}
		}
	}


	// Step index passed to complementCarWithItem; resumeData sets it just before the call.
	int currentItem = 0;

	/**
	 * 初始化控件
	 */
	private void initView() {
		mHeadImage = (ImageView) findViewById(R.id.tv_activity_hub_list_head_image);
		tv_activity_hub_list_title = (TextView) findViewById(R.id.tv_activity_hub_list_title);
		findViewById(R.id.ll_activity_hub_list_back).setOnClickListener(this);
		findViewById(R.id.tv_activity_hub_list_switch_scale)
				.setOnClickListener(this);

		mtype_listview = (ListView) findViewById(R.id.type_listview);
		mtype_listview.setOnItemClickListener(this);

		llNoRims = (LinearLayout) findViewById(R.id.ll_hub_type_no_rims);
		findViewById(R.id.hub_type_go_home).setOnClickListener(this);

		// At this point carModel is the intent's car; resumeData redraws the header if it settles
		// on another car.
		initCarNameHeadImage(carModel);
	}

	private void initCarNameHeadImage(PriviRaDetailModel carModel) {
		if (carModel != null) {
			String carName = carModel.getCarName();

			if (!TextUtils.isEmpty(carName)) {
				// Names longer than four characters are cut: a seven-character name shows only its
				// first four.
				if (carName.length() > 4) {
					tv_activity_hub_list_title.setText(carName.substring(0, 4) + "");
				} else {
					tv_activity_hub_list_title.setText(carName);
				}
			}
			String vehicleLogo = carModel.getVehicleLogin();
			if (!TextUtils.isEmpty(vehicleLogo)) {
				imgLoader.loadImage(vehicleLogo, mHeadImage, 50, 50);
			}
		}
	}

	// Does the same two steps resumeData performs for a complete car: redraw the header, then
	// request the rims.
	private void initHeadView(PriviRaDetailModel carModel) {

		initCarNameHeadImage(carModel);

		getHubTypeByProductID();
	}

	private void getHubTypeByProductID() {
	    	XGGnetTask task=new XGGnetTask(ChooseHubTypeActivity.this);
	    	AjaxParams params=new AjaxParams();
	    	params.put("category", "");
	        // Without a car, the request goes out with only the category parameter.
	        if(carModel != null) {
				params.put("", carModel.getTID());
			}
			task.setParamsAndPath(params, "/Product/SelectProperty");
	    	task.setShowLoading(true);
			task.setCallBack(new XGGnetTask.XGGnetTaskCallBack() {
			
			@Override
			public void onTaskFinish(Response result) {
				if (result != null && result.isSuccess()) {
					// Results that arrive after the page has started finishing are dropped before
					// any view is touched.
					if (isFinishing()) {
						return;
					}
					if (typeList != null) {
						typeList.clear();
					}
					// The list object is replaced rather than refilled; it may be null, which
					// takes the no-rims branch.
					typeList = result.getStringList("Rims");
					if (typeList != null && !typeList.isEmpty()) {
						setType_ListView();
					} else {
						llNoRims.setVisibility(View.VISIBLE);
						mtype_listview.setVisibility(View.GONE);
					}
				} else {
					// A failed request shows a toast and the same no-rims view as an empty result.
					NotifyMsgHelper.show(ChooseHubTypeActivity.this,
							"网络不给力,请稍后再试!", false);
					llNoRims.setVisibility(View.VISIBLE);
					mtype_listview.setVisibility(View.GONE);
				}
			
			}
		});
		task.getDefaultData();

	}

	public void setType_ListView() {

		llNoRims.setVisibility(View.GONE);
		mtype_listview.setVisibility(View.VISIBLE);
		// Appends the trailing entry that onItemClick treats as the last row and sends to the web
		// page; because this changes typeList itself, the row mapping there includes it.
		typeList.add("");
		mtypeAdapter = new ChooseHubTypeListData(this, typeList);
		mtypeAdapter.setData(typeList);
		if (carModel != null) {
			if (TextUtils.isEmpty(hub)) {
				if (carModel != null) {
					hub = carModel.getHub();
				}
			}
			if (!TextUtils.isEmpty(hub)) {
				mtypeAdapter.typechooke(hub);
			}

		}
		// 添加ListView的Head和Footer
		if (mtype_listview.getFooterViewsCount() <= 0) {
			mtype_listview.addFooterView(footeview, null, false);
			mtype_listview.addHeaderView(headview, null, false);
		}

		// 设置mtype_listview的Adapter
		mtype_listview.setAdapter(mtypeAdapter);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// The result is set before the default key handling runs, so it is in place when the
			// page closes.
			if (TextUtils.equals("fragment_hub_detail_choose_vehicle_tip", intoType)) {
				Intent intentData = new Intent();
				intentData.putExtra("", carModel);
				setResult(RESULT_OK, intentData);
				finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 根据所有子项的高度设置ListView的高度
	 */

	public void setListViewHeightBasedOnChildren(ListView type_listview) {
		if (type_listview == null) {
			return;
		}

		ListAdapter listAdapter = type_listview.getAdapter();
		if (listAdapter == null) {
			return;
		}

		// Sums each row's measured height plus one divider per gap: three rows of 100 with a
		// divider of 2 give 300 + 2*2 = 304.
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			View listItem = listAdapter.getView(i, null, type_listview);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = type_listview.getLayoutParams();
		int dividerHeight = type_listview.getDividerHeight();
		int listViewHeight = totalHeight + dividerHeight
				* (listAdapter.getCount() - 1);
		params.height = listViewHeight;
		type_listview.setLayoutParams(params);
	}


	// Logs the event hub_model_select with the given name under the property clic; onCreate calls
	// it once with the page name.
	private void hub_model_select(String eventName){
		JSONObject properties = new JSONObject();
		properties.put("clic", eventName);
		TuHuLog.getInstance().logEvent(ChooseHubTypeActivity.this, PreviousClassName,
				"ChooseHubTypeActivity", "hub_model_select",
				JSON.toJSONString(properties));
	}

	// Sends the same payload as hub_model_select_click; onItemClick calls it when the trailing row
	// is picked.
	private void model_select(String eventName){
		JSONObject properties = new JSONObject();
		properties.put("clic", eventName);
		TuHuLog.getInstance().logEvent(ChooseHubTypeActivity.this, PreviousClassName,
				"ChooseHubTypeActivity", "hub_model_select_click",
				JSON.toJSONString(properties));
	}

}
