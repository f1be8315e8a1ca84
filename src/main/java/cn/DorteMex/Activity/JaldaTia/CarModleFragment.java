/*
 * Shows the maintenance variants (sale names) of the car passed in the "car" extra and forwards
 * the car once one is chosen. onCreate reads the car and intoType, then asks "/Car/SelectVehicle"
 * for variants by vehicle ID, displacement and year. onTaskFinish fills two lists in step: list
 * holds the names shown, and listName holds {LiYangID, TID, Name}, so a tapped position indexes
 * both. A tap, a failed response or a null response each end in startAppointActivity, which
 * carries the car back to an earlier screen.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.ScreenUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 车型
 *
 */
public class CarModleFragment extends BaseActivity implements XGGnetTask.OnTaskFinishListener {
	private ArrayList<String> list;
	private ArrayAdapter<String> mAdapter;
	private ListView list_carxinxi;
	private String carID, PaiLiangStr, NianStr, ModleStr;
	private ArrayList<String[]> listName;
	private String intoType;
	private PriviRaDetailModel mPriviRaDetailModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.car_xinxi_modle_list);
		super.onCreate(savedInstanceState);
		mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
		intoType = getIntent().getStringExtra("intoType");
		initView();
		initHead();
		listName = new ArrayList<String[]>();
		carID = mPriviRaDetailModel.getVehicleID();
		PaiLiangStr = mPriviRaDetailModel.getPaiLiang();
		NianStr = mPriviRaDetailModel.getNian();
		list = new ArrayList<String>();
		// The request is sent only when all three values are non-empty; otherwise the list stays
		// empty and the screen waits for the user to go back.
		if (!TextUtils.isEmpty(carID) && !TextUtils.isEmpty(PaiLiangStr)
				&& !TextUtils.isEmpty(NianStr)) {
			getData(carID, PaiLiangStr, NianStr);
		}

	}

	/**
	 * 添加头布局
	 */
	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CarModleFragment.this.finish();
			}
		});
		top_center_text.setText(R.string.car_modle);
		top_center_text.setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		list_carxinxi = (ListView) findViewById(R.id.list_carxinxi_modle);
		// This adapter is bound to the empty list but is not set on the ListView; the view only
		// gets an adapter in onTaskFinish.
		mAdapter = new ArrayAdapter<String>(this, R.layout.car_xinxi_list_item, list);
		list_carxinxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ModleStr = (String) list_carxinxi.getItemAtPosition(position);
				try {
					mPriviRaDetailModel.setLiYangName(ModleStr);
					// listName entries are {LiYangID, TID, Name}, added in the same loop as list,
					// so position 2 in the view is listName.get(2). Any exception here is caught,
					// and the car is still forwarded with whatever fields were set before it.
					mPriviRaDetailModel.setLiYangID(listName.get(position)[0]);
					mPriviRaDetailModel.setTID(listName.get(position)[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
				startAppointActivity(intoType, mPriviRaDetailModel);
			}

		});
	}

	/**
	 * 根据车型VehicleID,排量,年份 获取保养车型
	 *
	 * @param vehicleID
	 * @param paiLiang
	 * @param nian
	 */
	private void getData(String vehicleID, String paiLiang, String nian) {
		XGGnetTask task = new XGGnetTask(this);
		AjaxParams params = setParams(vehicleID, paiLiang, nian);
		task.setRequest(params, "/Car/SelectVehicle");
		task.setOnTaskFinishListener(this);
		task.start();
	}

	private AjaxParams setParams(String vehicleID, String paiLiang, String nian) {
		AjaxParams params = new AjaxParams();
		params.put("VehicleID", vehicleID);
		params.put("PaiLiang", paiLiang);
		params.put("Nian", nian);
		return params;
	}

	/**
	 * 跳转
	 *
	 * @param intoType
	 * @param car
	 */
	private void startAppointActivity(String intoType, PriviRaDetailModel car) {
		Intent intent = null;
		// The car goes back to CarModlePaiLiangActivity only in the maintenance flow with a
		// non-zero selectCarFlag; every other case opens MyJaldaTiaActivity and resets the flag to
		// -1.
		if ("baoyang_layout".equals(intoType) && ScreenUtil.selectCarFlag != 0) {// 保养预约界面
			intent = new Intent(this, CarModlePaiLiangActivity.class);
		} else {// 全车型--进入用户车辆界面
			intent = new Intent(this, MyJaldaTiaActivity.class);
			ScreenUtil.selectCarFlag = -1;
		}
		// CLEAR_TOP finishes any activities above an existing instance of the target in the task,
		// so the earlier screen is reused instead of stacked again.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("car", car);
		intent.putExtra("intoType", intoType);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onTaskFinish(Response result) {
		if (result != null) {
			if (result.isSuccess()) {
				list.clear();
				if (result.has("SalesName")) {
					try {
						JSONArray SalesName = result.getJSONArray("SalesName");
						for (int i = 0; i < SalesName.length(); i++) {
							String[] name = new String[3];
							String LiYangID = SalesName.getJSONObject(i).getString("LiYangID");
							// org.json's getString turns a JSON null into the text "null", so that
							// text is mapped back to a Java null for each of the three fields.
							if ("null".equals(LiYangID))
								LiYangID = null;
							String TID = SalesName.getJSONObject(i).getString("TID");
							if ("null".equals(TID))
								TID = null;
							String NamE = SalesName.getJSONObject(i).getString("Name");
							if ("null".equals(NamE))
								NamE = null;
							name[0] = LiYangID;
							name[1] = TID;
							name[2] = NamE;
							listName.add(name);
							list.add(NamE);
						}

						// An empty SalesName array leaves the ListView as it was, with no rows and
						// no forward.
						if (list != null && !list.isEmpty()) {
							mAdapter = new ArrayAdapter<String>(this, R.layout.car_xinxi_list_item,
									list);
							list_carxinxi.setAdapter(mAdapter);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			} else {
				// On a failed response the variant fields are cleared, so the next screen does not
				// keep a stale variant, and the user is sent on at once.
				mPriviRaDetailModel.setLiYangName(null);
				mPriviRaDetailModel.setLiYangID(null);
				mPriviRaDetailModel.setTID(null);
				startAppointActivity(intoType, mPriviRaDetailModel);
			}
		} else {
			mPriviRaDetailModel.setLiYangName(null);
			mPriviRaDetailModel.setLiYangID(null);
			mPriviRaDetailModel.setTID(null);
			startAppointActivity(intoType, mPriviRaDetailModel);
		}
	}
}
