/*
 * Books a service appointment at the shop described by the intent extras. The user picks one of
 * their cars from a list that opens and closes, then sends car, shop, name and phone to
 * "/push/CreateAppointmentOrder". With a stored user id the cars come from
 * "/PriviRa/SelectCarObject.html"; without one, the single car held by ScreenManager is used. In
 * both cases the first car is preselected through setInq, which fills the brand, vehicle and name
 * fields that checkInput and doOrderEmail rely on. onTaskFinish handles only the appointment
 * response: a CarID saves the car locally; otherwise a success dialog shows and the screen returns
 * to the tab activity.
 */
package cn.DorteMex.Activity;

import cn.DorteMex.Activity.tuhutab.TuHuTabActivity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ReserveShopAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.PriviRaHolder;
import cn.DorteMex.util.PhoneUtil2;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarModel;
import cn.DorteMex.ui.ScreenManager;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

/**
 * 功能：预约门店
 * 
 */
@SuppressWarnings("unused")
public class ReserveShopUI extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PriviRaHolder,
		XGGnetTask.OnTaskFinishListener {
	private RelativeLayout selectCar;
	private ListView lv;
	private ReserveShopAdapter adapter;
	private TextView tv_carName;
	private EditText phone, name;
	private ImageView iv_xiabiao;

	/**
	 * selectCarName, carBrand and carVehicle are set only by setInq; while selectCarName is empty,
	 * checkInput blocks submission.
	 */
	private String selectCarName, shopName, carBrand, carVehicle, ShopID,
			ShopImg;

	private PriviRaDetailModel car;

	private List<PriviRaDetailModel> carModels;

	private String userId;

	private String shopWorkTime;

	private String shopAddr;

	private Boolean isSelect;

	@Override
	public PriviRaDetailModel getmPriviRaDetailModel() {
		return car;
	}

	@Override
	public void setmPriviRaDetailModel(PriviRaDetailModel car) {
		this.car = car;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.reserve_shop);
		super.onCreate(savedInstanceState);

		shopName = getIntent().getStringExtra("shopName");
		ShopID = getIntent().getStringExtra("ShopID");
		shopWorkTime = getIntent().getStringExtra("shopWorkTime");
		shopAddr = getIntent().getStringExtra("shopAddr");
		ShopImg = getIntent().getStringExtra("ShopImg");
		isSelect = getIntent().getBooleanExtra("isSelect", false);
		carModels = new ArrayList<PriviRaDetailModel>();
		// car can be null here; in that case initView loads the car list through getByHistory.
		car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");

		initHead();
		initView();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent clears the car list and refills it, from history when no car is known yet.
		isSelect = intent.getBooleanExtra("isSelect", false);
		if (adapter != null && adapter.getCount() > 0) {
			adapter.clear();
		}
		// A fresh list keeps carModelsAdd from appending to the cars of the previous intent.
		carModels = new ArrayList<PriviRaDetailModel>();

		if (car == null) {
			getByHistory();
		} else {
			carModelsAdd();
		}
	}

	private void initView() {

		iv_xiabiao = (ImageView) findViewById(R.id.detail_xiabiao_image);
		tv_carName = (TextView) findViewById(R.id.tv_car_name);

		ImageView iv_shop = (ImageView) findViewById(R.id.iv_shop);
		ImageLoader.getInstance(this).display(ShopImg, iv_shop);
		TextView tv_shopName = (TextView) findViewById(R.id.tv_shop_name);
		tv_shopName.setText(getResources().getString(R.string.app_name)
				+ shopName);
		TextView tv_shopAddr = (TextView) findViewById(R.id.tv_shop_addr);
		tv_shopAddr.setText(getResources().getString(R.string.dizhi) + shopAddr);
		TextView tv_shopWorkTime = (TextView) findViewById(R.id.tv_shop_work_time);
		tv_shopWorkTime.setText(getResources().getString(R.string.worktime)
				+ shopWorkTime);
		name = (EditText) findViewById(R.id.et_yy_name);
		phone = (EditText) findViewById(R.id.et_yy_phone);
		Button btn_ok = (Button) findViewById(R.id.btn_yy_ok);
		btn_ok.setOnClickListener(this);

		selectCar = (RelativeLayout) findViewById(R.id.rl_select_car);
		selectCar.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.lv_yuyu_shop);
		lv.setOnItemClickListener(this);
		adapter = new ReserveShopAdapter(this);

		lv.setAdapter(adapter);
		lv.setVisibility(View.GONE);
		if (car == null) {
			getByHistory();
		}
	}

	/**
	 * Sizes the list to show every row without scrolling. Each row is measured with unspecified
	 * specs, and the divider height times (count - 1) is added, e.g. three 80px rows with a 2px
	 * divider give 240 + 4 = 244. The cast requires the list's layout params to be
	 * MarginLayoutParams.
	 */
	public void setListViewHeigh() {
		if (adapter != null) {
			int height = 0;
			for (int i = 0; i < adapter.getCount(); i++) {
				View item = adapter.getView(i, null, lv);
				item.measure(0, 0);
				height += item.getMeasuredHeight();
			}
			int dividerheight = lv.getDividerHeight();
			dividerheight = Math.max(0, lv.getCount() - 1) * dividerheight;
			ViewGroup.LayoutParams lay = lv.getLayoutParams();
			lay.height = height + dividerheight;
			((ViewGroup.MarginLayoutParams) lay).setMargins(10, 10, 10, 10);
			lv.setLayoutParams(lay);
		}

	}

	private void initHead() {
		top_left_button.setOnClickListener(this);
		top_center_text.setText(R.string.yuyuemendian);
		top_center_text.setVisibility(View.VISIBLE);
	}

	private void setData(CarModel carModel) {

		if (carModel != null) {
			getByHistory();
		}

	}

	private void getdata() {
		XGGnetTask httpTask = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("userID", userId);
		params.put("isAPI", "1");
		httpTask.setRequest(params, "/PriviRa/SelectCarObject.html");
		httpTask.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				// A null or failed result leaves the list and the car label unchanged.
				if (result != null && result.isSuccess()) {
					carModels = result.getList(
							"PriviRa", new PriviRaDetailModel());
					if (carModels != null && !carModels.isEmpty()) {
						LogUtil.print("onTaskFinish:" + carModels + "---size:"
								+ carModels.size());
						// 为适配器绑定数据源
						adapter.addModel(carModels);
						int length = carModels.size();
						LogUtil.print("length" + length + "   isSelect"
								+ isSelect);

						// The first car is marked selected and shown as the current choice.
						if (length > 0) {
							selectCar.setOnClickListener(ReserveShopUI.this);
							adapter.getIsSelected().put(0, true);
							setInq(adapter.getItem(0));
						}
						adapter.notifyDataSetChanged();
						// Only the server path resizes the list to its rows.
						setListViewHeigh();
					} else {
						iv_xiabiao.setVisibility(View.GONE);
						tv_carName.setText("请添加您的爱车！");
					}
				}

			}
		});
		httpTask.execute();
	}

	private void getByHistory() {
		// A stored user id decides the source: the server list, or the single car kept by
		// ScreenManager.
		userId = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
		if (userId == null) {
			car = ScreenManager.getInstance().getPriviRaDetailModel();
			carModelsAdd();
		} else {
			getdata();
		}

	}

	/**
	 * Appends the current car, if any, then either shows the add-a-car prompt and hides the arrow,
	 * or fills the adapter and preselects the first entry.
	 */
	private void carModelsAdd() {
		if (car != null) {
			carModels.add(car);
		}
		if (carModels.isEmpty()) {
			iv_xiabiao.setVisibility(View.GONE);
			tv_carName.setText("请添加您的爱车！");
		} else {
			adapter.addModel(carModels);
			int length = carModels.size();
			LogUtil.print("length" + length + "   isSelect" + isSelect);
			if (length > 0) {
				selectCar.setOnClickListener(ReserveShopUI.this);
				adapter.getIsSelected().put(0, true);
				setInq(adapter.getItem(0));
			}
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * The raw brand is what gets submitted, while the label shows the name from
	 * CarNameUtil.getBrandName.
	 */
	private void setInq(PriviRaDetailModel userModel) {
		carBrand = userModel.getBrand();
		carVehicle = userModel.getVehicleName();
		selectCarName = userModel.getBrand() + "-" + userModel.getVehicleName();
		tv_carName.setText("您的爱车："
				+ CarNameUtil.getBrandName(userModel.getBrand()) + "-"
				+ userModel.getVehicleName());
	}

	/**
	 * Opens the tab activity with key 103 and closes this screen.
	 */
	private void BackAction() {
		Intent intent = new Intent(ReserveShopUI.this, TuHuTabActivity.class);
		intent.putExtra("key", 103);
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		case R.id.btn_top_left:
			BackAction();
			break;
		case R.id.rl_select_car:// 选择爱车
			hideCarList();
			break;
		case R.id.btn_yy_ok:// 预约提交
			LogUtil.print("selectCarName: " + selectCarName);
			if (checkInput()) {
				doOrderEmail();
			}
			break;
		default:
			break;
		}
	}

	private void doOrderEmail() {
		XGGnetTask httpTask = new XGGnetTask(this);
		AjaxParams params = new AjaxParams();
		params.put("carBrand", carBrand);
		params.put("carVehicle", carVehicle);
		params.put("shopName", shopName);
		params.put("ShopID", ShopID);
		params.put("Channel", "android");
		params.put("userName", name.getText().toString());
		params.put("userMobile", phone.getText().toString());
		httpTask.setRequest(params, "/push/CreateAppointmentOrder");
		httpTask.setPost(true);
		httpTask.setOnTaskFinishListener(this);
		httpTask.execute();

	}

	/**
	 * Checks run in order and only the first failing message is shown; the phone must also pass
	 * PhoneUtil2.isMobileNumber.
	 */
	private Boolean checkInput() {
		Boolean flag = true;
		if (TextUtils.isEmpty(selectCarName)) {
			showAppMsg("提示：请到首页添加您的爱车！");
			flag = false;
		} else if (TextUtils.isEmpty(name.getText())) {
			showAppMsg("提示：姓名不能为空！");
			flag = false;
		} else if (TextUtils.isEmpty(phone.getText())) {
			showAppMsg("提示：电话号码不能为空！");
			flag = false;
		} else if (!PhoneUtil2.isMobileNumber(phone.getText().toString())) {
			showAppMsg("提示：请输入正确的11位手机号码！");
			flag = false;
		}
		return flag;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// The selection map is fetched before adapter.initDate(), and then the clicked row's entry
		// is flipped. Only when it ends up true does setInq make that row the chosen car, and the
		// list is then closed.
		PriviRaDetailModel user = adapter.getItem(paramInt);
		HashMap<Integer, Boolean> checkNum = adapter.getIsSelected();
		adapter.initDate();
		if (checkNum.get(paramInt)) {
			checkNum.put(paramInt, false);
		} else {
			checkNum.put(paramInt, true);
		}
		if (checkNum.get(paramInt)) {
			setInq(user);
		}
		adapter.notifyDataSetChanged();
		hideCarList();
	}

	@SuppressWarnings("null")
	@Override
	public void onTaskFinish(Response result) {
		if (result != null) {
			if (result.isSuccess()) {
				// A CarID in the response is stored on the car along with the current time in
				// milliseconds, the car is saved locally, and it is re-added to the list.
				if(result.containsKey("CarID")){
					String CarID = result.getString("CarID");
					if (!TextUtils.isEmpty(CarID)) {
						car.setPKID(CarID);
					}
					car.setLastUpDateTime(System.currentTimeMillis() + "");
					PriviRaDetailModel.saveOrUpdateCar(car);
					carModelsAdd();
				} else {
					showSLDialog();
				}
			} else{
				showAppMsg("提示：操作失败！");
			}
		}

	}

	/**
	 * A background thread waits 1500 ms, dismisses the dialog and calls BackAction. The dialog is
	 * not shown if the activity is already finishing.
	 */
	private void showSLDialog() {
		final Dialog dialog = new Dialog(this,
				R.style.MyDialogStyleBottomtishi);
		dialog.setContentView(R.layout.order_over_dialog);
		TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_tips);
		tv_tip.setText("预约成功！");
		dialog.setCanceledOnTouchOutside(false);
		new Thread(new Runnable() {
			public void run() {
				try {
					Thread.sleep(1500);
					dialog.dismiss();
					BackAction();
				} catch (InterruptedException e) {
					LogUtil.error(e.getMessage());
				}
			}
		}).start();
		if (!isFinishing()) {
			dialog.show();
		}

	}

	/**
	 * Toggles the car list and swaps the arrow icon to match its new state.
	 */
	private void hideCarList() {
		boolean isHide = lv.getVisibility() == View.VISIBLE;
		if (isHide) {
			lv.setVisibility(View.GONE);
			iv_xiabiao.setImageResource(R.drawable.detail_you);
		} else {
			lv.setVisibility(View.VISIBLE);
			iv_xiabiao.setImageResource(R.drawable.detail_r);
		}
	}

}
