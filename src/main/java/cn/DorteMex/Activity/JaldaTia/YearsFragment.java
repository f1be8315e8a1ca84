/*
 * Lists the model years of one vehicle. It reads a PriviRaDetailModel from the "car" extra,
 * requests "/Car/SelectVehicle" with the vehicle ID and displacement, and fills a ListView with
 * the "Value" of each "Nian" entry in the response. Tapping a year writes it into the model and
 * opens CarModleFragment with the model and the incoming "intoType".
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
import cn.DorteMex.util.ActivityAnimUtil;

import java.util.ArrayList;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YearsFragment extends BaseActivity implements XGGnetTask.OnTaskFinishListener{

	//车的ID
    private String carID;
    //排量
    private String PaiLiangStr;
    private String NianStr;
    private ListView list_carxinxi;
    private PriviRaDetailModel mPriviRaDetailModel;
    private String intoType;

    private ArrayList<String> list;
    private ArrayAdapter<String> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentView(R.layout.car_xinxi_nian_list);
        super.onCreate(savedInstanceState);
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        carID=mPriviRaDetailModel.getVehicleID();
        intoType = getIntent().getStringExtra("intoType");
        PaiLiangStr=mPriviRaDetailModel.getPaiLiang();
        list = new ArrayList<String>();
        initView();
        initHead();
        // Years are requested only when both ID and displacement are present; otherwise the list
        // stays empty.
        if(!TextUtils.isEmpty(carID)&&!TextUtils.isEmpty(PaiLiangStr))
        getData(carID, PaiLiangStr, null);
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        top_center_text.setText(R.string.car_nian);
        top_center_text.setVisibility(View.VISIBLE);
    }

    private void initView() {
        list_carxinxi = (ListView) findViewById(R.id.list_carxinxi_nian);

        list_carxinxi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Read back from the adapter, so the string is one of the parsed "Value" entries.
                NianStr = (String)list_carxinxi.getItemAtPosition(position);
                mPriviRaDetailModel.setNian(NianStr);
				if (mPriviRaDetailModel != null) {
					Intent intent = new Intent(YearsFragment.this,
							CarModleFragment.class);
					intent.putExtra("intoType",intoType);
					intent.putExtra("car", mPriviRaDetailModel);
					// If CarModleFragment is already in the task, the activities above it are
					// closed before it receives this intent.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					LogUtil.log("YearsFragment:"+mPriviRaDetailModel.getLiYangID());
					ActivityAnimUtil.setTransition(R.anim.push_left_in, R.anim.push_left_out);
					startActivity(intent);
				}
            }
        });
    }

    private void getData(String VehicleID, String PaiLiang, String Nian) {
        XGGnetTask task=new XGGnetTask(YearsFragment.this);
        AjaxParams params=setParams(VehicleID, PaiLiang, Nian);
        task.setRequest(params, "/Car/SelectVehicle");
        task.setOnTaskFinishListener(this);
        task.start();

    }

    private AjaxParams setParams(String VehicleID, String PaiLiang, String Nian) {
        AjaxParams params=new AjaxParams();
        params.put("VehicleID", VehicleID);
        params.put("PaiLiang", PaiLiang);
        // getData always passes null here, so no year filter is sent.
        params.put("Nian", Nian);
        return params;
    }


    /**
     * 回调函数
     */


    @Override
    public void onTaskFinish(Response result) {
        // Anything but a successful response carrying "Nian" leaves the list untouched.
        if(null!=result&&result.isSuccess()&&result.has("Nian")){
            try {
                JSONArray array=result.getJSONArray("Nian");
                for(int i=0;i<array.length();i++){
                    JSONObject jsonobject=array.getJSONObject(i);
                    // Entries are appended to the existing list, which is not cleared first.
                    list.add(jsonobject.getString("Value"));
                }
                if(null!=list&&!list.isEmpty()){
                    // The adapter is set only when something was parsed, so an empty array shows
                    // no rows.
                    mAdapter =new ArrayAdapter<String>(YearsFragment.this,R.layout.car_xinxi_list_item,list);
                    list_carxinxi.setAdapter(mAdapter);
                }
            } catch (JSONException e) {
                // When an entry fails to parse, the adapter is not set, so the rows parsed before
                // it are not shown.
                e.printStackTrace();
            }
        }
    }

}
