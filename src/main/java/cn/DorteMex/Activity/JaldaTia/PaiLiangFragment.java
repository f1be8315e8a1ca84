/*
 * Loads the PaiLiang options for the vehicle passed in the "car" extra and shows them as a plain
 * string list. onCreate sends /Car/SelectVehicle with only the VehicleID when that id is
 * non-empty. onTaskFinish collects each "Value" of the "PaiLiang" array into list. A tap stores
 * the chosen string on the car and passes the car, together with intoType, to YearsFragment with
 * CLEAR_TOP.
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
import cn.DorteMex.util.LogUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaiLiangFragment extends BaseActivity implements XGGnetTask.OnTaskFinishListener{

	
	private String carID;
	private ListView list_carxinxi;
	private PriviRaDetailModel mPriviRaDetailModel;
	private ArrayList<String> list;
	private ArrayAdapter<String> mAdapter;
	private String PaiLiangStr;
	private String intoType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.car_xinxi_pailiang_list);
		super.onCreate(savedInstanceState);
		mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
		intoType = getIntent().getStringExtra("intoType");
		// The car extra must be present; its VehicleID is the only key sent in the first request.
		carID = mPriviRaDetailModel.getVehicleID();
		LogUtil.debug("PaiLiangFragment:"+carID);
		list = new ArrayList<String>();
		initView();
		initHead();
		// With an empty VehicleID, no request is sent and the list stays without an adapter.
		if(!TextUtils.isEmpty(carID)){
			getData(carID, null, null);
		}
	}

	
	// 初始化头部
		private void initHead() {
			top_left_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			top_center_text.setText(R.string.car_pailiang);
			top_center_text.setVisibility(View.VISIBLE);


		}
	private void initView() {
		list_carxinxi = (ListView) findViewById(R.id.list_carxinxi_pailiang);
		list_carxinxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				PaiLiangStr = (String) list_carxinxi
						.getItemAtPosition(position);
				// The chosen text is written into the shared car object, which then travels on as
				// the "car" extra.
				mPriviRaDetailModel.setPaiLiang(PaiLiangStr);
				// 去查询年分的方法
				if (mPriviRaDetailModel != null) {
					Intent paiLiang = new Intent(PaiLiangFragment.this,YearsFragment.class);// 变更意图
					paiLiang.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					paiLiang.putExtra("intoType", intoType);
					paiLiang.putExtra("car", mPriviRaDetailModel);
					startActivity(paiLiang);
				}
			}
		});

	}

	private void getData(String vehicleId, String paiLiang, String nian) {
		XGGnetTask task = new XGGnetTask(PaiLiangFragment.this);
		AjaxParams params = setParams(vehicleId, paiLiang, nian);
		// The same endpoint takes VehicleID, PaiLiang and Nian; here PaiLiang and Nian are passed
		// as null.
		String url = "/Car/SelectVehicle";
		task.setRequest(params, url);
		task.setOnTaskFinishListener(this);
		task.startTask();
	}

	private AjaxParams setParams(String vehicleId, String paiLiang, String nian) {
		AjaxParams params = new AjaxParams();
		params.put("VehicleID", vehicleId);
		params.put("PaiLiang", paiLiang);
		params.put("Nian", nian);
		return params;
	}

	@Override
	public void onTaskFinish(Response result) {
		if (result != null && result.isSuccess()) {
			// A successful response without a "PaiLiang" key leaves the list unchanged.
			if (result.hasKey("PaiLiang"))
				try {
					JSONArray paiLiangs = result.getJSONArray("PaiLiang");
					for (int i = 0; i < paiLiangs.length(); i++) {
						JSONObject obj = paiLiangs.getJSONObject(i);
						// Entries are appended to the existing list; it is never cleared, so a
						// second response would add its values after the first ones.
						list.add(obj.getString("Value"));
					}
					LogUtil.debug("排量 :"+list);
					// The adapter is created only when at least one value came back; an empty
					// array leaves the ListView without an adapter.
					if (list != null && !list.isEmpty()) {
						mAdapter = new ArrayAdapter<String>(
								PaiLiangFragment.this,
								R.layout.car_xinxi_list_item, list);
						list_carxinxi.setAdapter(mAdapter);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
		}

	}
	
}
