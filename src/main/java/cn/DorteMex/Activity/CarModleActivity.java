/*
 * Lists the vehicle models of one brand, passed in as the "BrandList" extra, and turns the user's
 * pick into the car record that the next screen works on. onCreate sorts the list with
 * PinyinComparator2 and shows it. The brand name and logo in the header come from the first
 * vehicle. On a tap, setCarModleSelect copies the vehicle into the single mPriviRaDetailModel,
 * which is then published to ScreenManager. The activity then goes to ReserveShopUI when isshop is
 * set, and otherwise picks its target by intoType.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ModelAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.addCar.SelectCarPYMActivity;
import cn.DorteMex.Activity.JaldaTia.MyJaldaTiaActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.PinyinComparator2;

import java.util.ArrayList;
import java.util.Collections;

import net.tsz.afinal.FinalBitmap;

public class CarModleActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView list_car;
	private ModelAdapter modelAdapter;
	private PinyinComparator2 pinyinComparator;
	private ArrayList<Vehicle> listV;
	private TextView tv_brandname;
	private ImageView img_modle;
	private FinalBitmap fBitmap;
	private String shopName = null;
	private PriviRaDetailModel mPriviRaDetailModel;
	private Boolean isshop;
	private String intoType = null;
	private boolean isBYAdd = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.modle_name_list);
		super.onCreate(savedInstanceState);
		fBitmap = FinalBitmap.create(this);
		fBitmap.configLoadfailImage(R.drawable.default_small);
		intoType = getIntent().getStringExtra("intoType");
		// "BrandList" must hold at least one Vehicle, because the brand header below reads
		// listV.get(0).
		listV = (ArrayList<Vehicle>) getIntent().getSerializableExtra(
				"BrandList");
		isshop = getIntent().getBooleanExtra("isshop", false);
		isBYAdd = getIntent().getBooleanExtra("isBYAdd", false);
		shopName = getIntent().getStringExtra("shopName");
		LogUtil.debug("CarModleActivity: " + listV);
		mPriviRaDetailModel = new PriviRaDetailModel();
		pinyinComparator = new PinyinComparator2();
		top_left_button.setOnClickListener(this);
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText(R.string.choosemodel);
		list_car = (ListView) findViewById(R.id.list_car);
		modelAdapter = new ModelAdapter(CarModleActivity.this);
		tv_brandname = (TextView) findViewById(R.id.tv_brandname);
		img_modle = (ImageView) findViewById(R.id.img_modle);
		list_car.setAdapter(modelAdapter);
		// The sort reorders listV in place before it reaches the adapter, so the rows and listV
		// share one order and the header vehicle is the first one in that order.
		Collections.sort(listV, pinyinComparator);
		modelAdapter.addList(listV);
		list_car.setOnItemClickListener(this);
		tv_brandname.setText(CarNameUtil.getBrandName(listV.get(0).getBrand()));
		fBitmap.display(img_modle, listV.get(0).getUrl());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// This list has no header views, so the clicked position arg2 is also the adapter
		// position.
		Vehicle vehicwe = (Vehicle) list_car.getItemAtPosition(arg2);
		// The same mPriviRaDetailModel instance is overwritten on every tap, so it always holds
		// the most recently tapped model.
		setCarModleSelect(vehicwe);
		// The model is published before the branch, so ReserveShopUI, which gets no "car" extra,
		// can still reach it through ScreenManager.
		ScreenManager.getInstance().setPriviRaDetailModel(mPriviRaDetailModel);
		if (isshop) {
			Intent intent = new Intent(CarModleActivity.this,
					ReserveShopUI.class);
			intent.putExtra("shopName", shopName);
			intent.putExtra("isSelect", true);
			startActivity(intent);
		} else {
			Intent intent = null;
			// TextUtils.equals accepts null, so a missing intoType matches none of the named cases
			// and takes the final else route.
			if (TextUtils.equals("rl_car_info_home_search", intoType)) {
				VehicleDataHelper.saveCar(mPriviRaDetailModel);
				ScreenManager.getInstance().setPriviRaDetailModel(
						mPriviRaDetailModel);
				intent = new Intent(CarModleActivity.this,
						MyJaldaTiaActivity.class);
				// CLEAR_TOP returns to an existing MyJaldaTiaActivity in the back stack instead of
				// stacking another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("intoType", intoType);
				intent.putExtra("isBYAdd", isBYAdd);
				intent.putExtra("car", mPriviRaDetailModel);
			} else if (TextUtils.equals("tyre_layout", intoType)){
				intent = new Intent(this, ChooseTyreTypeActivity.class);
				intent.putExtra("car", mPriviRaDetailModel);
				intent.putExtra("intoType", intoType);
			} else if (TextUtils.equals("baoyang_layout", intoType)) {
				intent = new Intent(CarModleActivity.this, SelectCarPYMActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("intoType", intoType);
				intent.putExtra("isBYAdd", isBYAdd);
				intent.putExtra("car", mPriviRaDetailModel);
			}else {
				VehicleDataHelper.saveCar(mPriviRaDetailModel);
				ScreenManager.getInstance().setPriviRaDetailModel(
						mPriviRaDetailModel);
				intent = new Intent(CarModleActivity.this,
						MyJaldaTiaActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("intoType", intoType);
				intent.putExtra("isBYAdd", isBYAdd);
				intent.putExtra("car", mPriviRaDetailModel);
			}
			startActivity(intent);
		}
		// The slide animation is applied after either startActivity call, so the shop route and
		// the other routes look the same.
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * When vehicle is null the model keeps its earlier field values, and the caller still
	 * navigates with them.
	 */
	private void setCarModleSelect(Vehicle vehicle) {
		if (vehicle != null) {
			LogUtil.debug("Data->setCarModleSelect():" + vehicle);
			mPriviRaDetailModel.setBrand(vehicle.getBrand());
			mPriviRaDetailModel.setVehicleName(vehicle.getVehicle());
			mPriviRaDetailModel.setVehicleLogin(vehicle.getUrl());
			mPriviRaDetailModel.setVehicleID(vehicle.getProductID());
			mPriviRaDetailModel.setVehicleImage(vehicle.getSrc());
			// The update time is the current epoch time in milliseconds, stored as a decimal
			// string.
			mPriviRaDetailModel.setLastUpDateTime(System.currentTimeMillis()
					+ "");
		}
	}
}
