/*
 * Lets the user pick a car's engine displacement, then its production year, then its model, each
 * from a list fetched from "/Car/SelectVehicle". onCreate reads the CarModel from the intent and
 * requests the displacement list. onTaskFinish tells the reply apart by the key it holds
 * ("PaiLiang", "Nian" or "SalesName"), fills the matching ListView and wires its listeners. Each
 * pick requests the next list, filtered by the picks so far. The flags Discharge, Yers and Mode
 * mark finished steps, and the OK button needs all three before it saves the CarModel locally and
 * opens NewCarMaintenance. Reopening an earlier section clears the later picks from both the flags
 * and carModel.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.NewMaintenance.NewCarMaintenance;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.CarModel;
import cn.DorteMex.util.XGGnetTask;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.CarNameUtil;
import cn.DorteMex.util.LogUtil;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;

public class CarInformationActivity extends BaseActivity implements View.OnClickListener, XGGnetTask.OnTaskFinishListener {
	private ListView ListView1;//车辆排量	
	private ListView ListView2;//车辆年份
	private ListView ListView3;//车辆型号
	
	private TextView brand_name;
	private ImageView car_pic;
	private CarModel carModel;//车型

	private TextView tv_discharge;//发动机排量
	private TextView tv_years;//年份
	private TextView tv_model;//型号
	
	private RelativeLayout car_engine;	
	private RelativeLayout car_year;
	private RelativeLayout car_model;
	
	private List<String> listDischarge;
	private List<String> listYers;
	private List<String> listMode;
	
	private MyAdapter adapter1;
	private MyAdapter adapter2;
	private MyAdapter adapter3;
	
	private Intent intent;
	
	private ImageView question1;
	private ImageView question2;
	private ImageView question3;
	
	private ImageView down_up1;
	private ImageView down_up2;
	private ImageView down_up3;
	
	private String paliang;
	private String pailiang;
	private String Nian;
	private String Level5;
	
	private Button ok_btn;
	
	private boolean Discharge = false;
	private boolean Yers = false;
	private boolean Mode = false;
	
	private FinalDb db;
	
	private FinalBitmap fb;
	
	private String carID;
	private Map<String, String> listMap;//型号

	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, and the inherited top_left_button and
		// top_center_text are used only after both calls.
		setContentView(R.layout.car_show);
		super.onCreate(savedInstanceState);
		fb = FinalBitmap.create(this);//初始化FinalBitmap模块
		fb.configLoadfailImage(R.drawable.qita);
		db = FinalDb.create(this);
		//获得个人信息返回的车型，及车ID	
		carModel = (CarModel) getIntent().getSerializableExtra("Car");
		
		// The caller must pass a CarModel under the "Car" extra, because it is dereferenced here
		// without a check.
		carID = carModel.getCarId();
			
		top_left_button.setOnClickListener(this);//返回按钮
		top_center_text.setVisibility(View.VISIBLE);
		top_center_text.setText(R.string.carinfomation);//标题		
		
		car_engine = (RelativeLayout)findViewById(R.id.car_engine);
		car_year = (RelativeLayout)findViewById(R.id.car_year);
		car_model = (RelativeLayout)findViewById(R.id.car_model);
			
		listDischarge = new LinkedList<String>();
		listYers = new LinkedList<String>();
		listMode = new LinkedList<String>();
		listMap = new LinkedHashMap<String, String>();
		
		question1 = (ImageView)findViewById(R.id.question1);
		question1.setOnClickListener(this);
		question2 = (ImageView)findViewById(R.id.question2);
		question2.setOnClickListener(this);
		question3 = (ImageView)findViewById(R.id.question3);
		question3.setOnClickListener(this);
		
		down_up1 = (ImageView)findViewById(R.id.down_up1);
		down_up2 = (ImageView)findViewById(R.id.down_up2);
		down_up3 = (ImageView)findViewById(R.id.down_up3);
		
		brand_name = (TextView)findViewById(R.id.brand_name);
		// A name containing "-" supplies both the brand and model parts through CarNameUtil.
		// Otherwise the brand comes from getBrand() and the raw name is appended after a "-".
		if(carModel.getName().contains("-")){
			brand_name.setText(CarNameUtil.getBrandName(carModel.getName())
					+ "-" + CarNameUtil.getModelName((carModel.getName())));
		} else{
			brand_name.setText(CarNameUtil.getBrandName(carModel.getBrand()) + "-" + carModel.getName());
		}
		car_pic = (ImageView)findViewById(R.id.car_pic);
		
		tv_discharge = (TextView)findViewById(R.id.tv_discharge);
		tv_years = (TextView)findViewById(R.id.tv_years);
		tv_model = (TextView)findViewById(R.id.tv_model);
		LogUtil.log("listDischarge:"+listDischarge.toString());
		
		ListView1 = (ListView)findViewById(R.id.ListView1);
		ListView2 = (ListView)findViewById(R.id.ListView2);
		ListView3 = (ListView)findViewById(R.id.ListView3);
		
		ok_btn = (Button)findViewById(R.id.ok);
		
		// The first request sends no displacement or year, and its reply is expected to carry the
		// "PaiLiang" list that starts the chain.
		getData(null, null);
		fb.display(car_pic, carModel.getBrandPic());
		
		ok_btn.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_top_left://返回按钮
			finish();
			break;
			
		case R.id.question1://帮助按钮
			intent = new Intent(this, ChooseEnginePutoutActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			break;
		case R.id.question2://帮助按钮
			intent = new Intent(this, ChooseCarYearActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);			
			break;
		case R.id.question3://帮助按钮
			intent = new Intent(this, ChooseEngineTypeActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);			
			break;
		case R.id.ok://完成按钮
			LogUtil.print("返回是否有值:--"+"Discharge:"+Discharge+"--Yers:"+Yers+"--Mode:"+Mode);			
			// The checks run in step order, so only the first missing choice is reported.
			if(Discharge){//车辆排量
				if(Yers){//车辆年限
					if(Mode){//车辆型号
						LogUtil.print("选完保养:"+carModel);						
							String carId = carModel.getCarId();
							// Persists the chosen displacement, year and model id to the row with
							// the same carId before the maintenance screen receives the same
							// object.
							db.update(carModel, "carId='"+carId+"'");							
							intent = new Intent(this, NewCarMaintenance.class);//保养
							intent.putExtra("Car", carModel);//选中的车
							startActivity(intent);		
							
					}else {//车辆型号必填
						Toast.makeText(context, "请选择车辆型号!", Toast.LENGTH_SHORT).show();						
					}
				}
				else {//车辆年限必填
					Toast.makeText(context, "请选择车辆年份!", Toast.LENGTH_SHORT).show();						
				}
			}
			else {//车辆排量必填
				Toast.makeText(context, "请选择车辆排量!", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}		
	}
	
	/**
	 * Each call starts a new asynchronous task and its result arrives in onTaskFinish. (null,
	 * null) asks for displacements, (p, null) for years with that displacement, and (p, a) for
	 * models with both.
	 */
	private void getData(String p,String a) {//直接调用网络请求，用于车排量，年份，型号
		XGGnetTask task = new XGGnetTask(this);
		task.setRequest(setParams(carID,p,a), "/Car/SelectVehicle");
		task.setOnTaskFinishListener(this);
		task.startTask();
	}

	/**
	 * Reverse lookup that scans keys in the map's insertion order and returns the first key whose
	 * value equals s, or null if none does. With {"12":"A","15":"B"} and s "B" it returns "15",
	 * and two ids sharing a name resolve to the earlier one. s must not be null.
	 */
	private String getID(Map<String, String> m ,String s) {//根据值，实现对比，并返回键
		Set<String> set = m.keySet();
		Iterator<String> iterator = set.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (s.equals(m.get(key))) {
				return key;
			}
		}
		return null;
	}
	
	/*
	 * 车辆选取传参
	 */
	private AjaxParams setParams(String carID, String String1,String String2) {// 传入参数
					
		// ProductID is always sent, and the two filters are whatever the caller passed, including
		// null on the first request.
		AjaxParams params = new AjaxParams();
		params.put("ProductID", carID);
		params.put("PaiLiang", String1);
		params.put("Nian", String2);
		return params;
	}

	@Override
	public void onTaskFinish(Response taskResult) {
		// A null result changes nothing, so the lists and flags keep their current state.
		if (taskResult == null) {
			// 网络连接不可用
		} else if (taskResult.isSuccess()) {
			// 假如连接网络成功			
			try {				
				// Only one key is handled per reply, tested in the order "PaiLiang", "Nian",
				// "SalesName".
				if(taskResult.has("PaiLiang")){//车辆排量
					JSONArray jArray = taskResult.getJsonArray("PaiLiang");						
					// Appends without clearing, because the displacement list is requested only
					// once, from onCreate.
					for (int i = 0; i < jArray.length(); i++) {
						listDischarge.add(jArray.getJSONObject(i).getString("Value"));					
					}
					adapter1 = new MyAdapter(this, listDischarge);
					ListView1.setAdapter(adapter1);
					ListView1.setVisibility(View.VISIBLE);
					
					tv_discharge.setText("如何确定发动机排量");
					// A fresh displacement list means no displacement is chosen yet, even if the
					// incoming CarModel had one.
					carModel.setDischarge(null);
					
					ListView1.setOnItemClickListener(new AdapterView.OnItemClickListener(){//点击选取的车排量

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							paliang = (String) ListView1.getItemAtPosition(position);
							carModel.setDischarge(paliang);						
							
							tv_discharge.setGravity(Gravity.CENTER);
							tv_discharge.setText(paliang);
							Discharge = true;
							// Stores the pick in paliang, which the later year request reuses as
							// its displacement filter.
							getData(paliang, null);
							question1.setVisibility(View.GONE);
							down_up1.setBackgroundResource(R.drawable.go_down);
							ListView1.setVisibility(View.GONE);							
							// Opens the year section only when it is hidden, so an open year list
							// is left as it is.
							if(ListView2.getVisibility() == View.GONE){							
								ListView2.setVisibility(View.VISIBLE);
								question2.setVisibility(View.VISIBLE);
								down_up2.setBackgroundResource(R.drawable.go_up);
								tv_years.setText("如何确定生产年份");
							}														
						}
						
					});
					
					// Opening or closing the displacement section both discard the year and model.
					// Those depended on the old displacement, so all three flags and carModel
					// fields are reset.
					car_engine.setOnClickListener(new View.OnClickListener() {//隐藏显示车排量					
						@Override
						public void onClick(View v) {
							if(ListView1.getVisibility() == View.GONE)
							{
								ListView1.setVisibility(View.VISIBLE);
								if(question1.getVisibility() == View.GONE){
									question1.setVisibility(View.VISIBLE);
								}
								
								tv_discharge.setText("如何确定发动机排量");
								tv_years.setText("");
								tv_model.setText("");
								ListView2.setVisibility(View.GONE);
								question2.setVisibility(View.GONE);
								question3.setVisibility(View.GONE);
								
								down_up2.setBackgroundResource(R.drawable.go_down);
								down_up3.setBackgroundResource(R.drawable.go_down);
								
								ListView3.setVisibility(View.GONE);
								carModel.setDischarge(null);
								carModel.setYear(null);
								carModel.setMode(null);
								Discharge = false;
								Yers = false;
								Mode = false;
								
								down_up1.setBackgroundResource(R.drawable.go_up);
							}
							else if(ListView1.getVisibility() == View.VISIBLE)
							{
								if(question1.getVisibility() == View.VISIBLE){
									question1.setVisibility(View.GONE);
								}
								
								tv_discharge.setText("");
								tv_years.setText("");
								tv_model.setText("");
								ListView1.setVisibility(View.GONE);
								ListView2.setVisibility(View.GONE);
								ListView3.setVisibility(View.GONE);
								carModel.setDischarge(null);
								carModel.setYear(null);
								carModel.setMode(null);
								Discharge = false;
								Yers = false;
								Mode = false;
								down_up1.setBackgroundResource(R.drawable.go_down);
							}							
						}
					});					
					
				}
				else if(taskResult.has("Nian")){//车辆年份
					// Cleared because each displacement pick fetches a new year list, which would
					// otherwise pile onto the previous one.
					listYers.clear();
					JSONArray jArray = taskResult.getJsonArray("Nian");						
					for (int i = 0; i < jArray.length(); i++) {
						listYers.add(jArray.getJSONObject(i).getString("Value"));					
					}
					adapter2 = new MyAdapter(this, listYers);
					ListView2.setAdapter(adapter2);
					// Listeners are set again on every year reply. Each registration replaces the
					// previous one on the same view.
					ListView2.setOnItemClickListener(new AdapterView.OnItemClickListener(){//点击选取的车年份						

						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							String yers = (String) ListView2.getItemAtPosition(position);
							Nian = yers;
							carModel.setYear(Nian);
							tv_years.setText(yers);
							Yers = true;							
							// Requests models for the last picked displacement together with this
							// year.
							getData(paliang, yers);
							question2.setVisibility(View.GONE);
							down_up2.setBackgroundResource(R.drawable.go_down);
							ListView2.setVisibility(View.GONE);							
						}
						
					});
					
					// Either branch clears the year and model, so the user must pick the year
					// again before OK passes.
					car_year.setOnClickListener(new View.OnClickListener() {//隐藏显示年份						
						@Override
						public void onClick(View v) {
							if(ListView2.getVisibility() == View.GONE){
								ListView2.setVisibility(View.VISIBLE);
								question2.setVisibility(View.VISIBLE);
								question3.setVisibility(View.GONE);
								
								tv_years.setText("如何确定生产年份");
								ListView3.setVisibility(View.GONE);
								tv_model.setText("");
								carModel.setYear(null);
								carModel.setMode(null);
								Yers = false;
								Mode = false;								
								down_up2.setBackgroundResource(R.drawable.go_up);
								down_up3.setBackgroundResource(R.drawable.go_down);
								
							}else if(ListView2.getVisibility() == View.VISIBLE){
								question2.setVisibility(View.GONE);
								ListView2.setVisibility(View.GONE);
								ListView3.setVisibility(View.GONE);
								
								tv_years.setText("");
								tv_model.setText("");
								carModel.setYear(null);
								carModel.setMode(null);
								Yers = false;
								Mode = false;								
								down_up2.setBackgroundResource(R.drawable.go_down);
							}
						}
					});
					
				}else if(taskResult.has("SalesName")){//车辆型号				
					// Both are cleared together because listMode holds the display names and
					// listMap ties each name back to its id.
					listMode.clear();
					listMap.clear();
					JSONArray jArray2 = taskResult.getJsonArray("SalesName");						
					for (int i = 0; i < jArray2.length(); i++) {
						String id = jArray2.getJSONObject(i).getString("id");
						String name = jArray2.getJSONObject(i).getString("name");
						// Because listMap is a LinkedHashMap, getID scans ids in the same order as
						// the list shows the names.
						listMap.put(id, name);//id与型号绑定
						listMode.add(name);
					}
					ListView3.setVisibility(View.VISIBLE);
					// Shown explicitly because the empty-model branch of a failed reply may have
					// hidden this section earlier.
					car_model.setVisibility(View.VISIBLE);
					question3.setVisibility(View.VISIBLE);
					down_up3.setBackgroundResource(R.drawable.go_up);
					
					tv_model.setText("如何确定发动机型号");					
					carModel.setMode(null);
					
					adapter3 = new MyAdapter(this, listMode);
					ListView3.setAdapter(adapter3);
					ListView3.setOnItemClickListener(new AdapterView.OnItemClickListener(){//点击选取的车型号
	
						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Level5 = (String) ListView3.getItemAtPosition(position);
							// carModel stores the model's id rather than its display name, and the
							// id is found by matching the clicked name.
							String item = getID(listMap,Level5);//此处是型号
							LogUtil.print("通过值对比获得键:" + item);
							carModel.setMode(item);
							tv_model.setGravity(Gravity.CENTER);
							tv_model.setText(Level5);
							Mode = true;
							question3.setVisibility(View.GONE);
							down_up3.setBackgroundResource(R.drawable.go_down);
							ListView3.setVisibility(View.GONE);
						}				
					});
					car_model.setOnClickListener(new View.OnClickListener() {//隐藏显示型号					
						@Override
						public void onClick(View v) {
							// Both branches clear the chosen model, and only the model step is
							// affected. The earlier picks stay valid.
							if(ListView3.getVisibility() == View.GONE)
							{
								ListView3.setVisibility(View.VISIBLE);
								question3.setVisibility(View.VISIBLE);
								
								tv_model.setText("如何确定发动机型号");
								carModel.setMode(null);
								Mode = false;							
								down_up3.setBackgroundResource(R.drawable.go_up);								
							}
							else if(ListView3.getVisibility() == View.VISIBLE)
							{
								question3.setVisibility(View.GONE);
								ListView3.setVisibility(View.GONE);
								
								tv_model.setText("");							
								carModel.setMode(null);
								Mode = false;							
								down_up3.setBackgroundResource(R.drawable.go_down);
							}							
						}
					});
				}
			} catch (JSONException e) {
				// A malformed entry stops the loop. The entries added before it stay in the list
				// and no adapter is set for that reply.
				LogUtil.logError(e.getMessage(), e);
			}
		} else {
			// Failed replies are handled only with code 0. Any other code is ignored.
			if (taskResult.getCode() == 0) {
				if(taskResult.has("PaiLiang")){//车辆排量
					JSONArray jArray = taskResult.getJsonArray("PaiLiang");						
					// With no displacements at all, every section is hidden and all flags are set,
					// so OK saves the car and continues with no choices. A non-empty list in a
					// failed reply does nothing.
					if(jArray.length()<=0){
						car_engine.setVisibility(View.GONE);
						car_year.setVisibility(View.GONE);
						car_model.setVisibility(View.GONE);
						Discharge = true;
						Yers = true;
						Mode = true;
					}
				}
				else {//车辆型号: an empty model list, or no list at all
					// Marks the model step as done and hides its section, so OK can pass once
					// displacement and year are chosen.
					Mode = true;
					listMode.clear();
					carModel.setMode(null);
					car_model.setVisibility(View.GONE);
				}				
			}
		}		
		
	}
	
	/**
	 * Shows one string per row. It keeps a reference to the caller's list, so getCount and getView
	 * follow later changes to that list.
	 */
	public class MyAdapter extends BaseAdapter{//自定义适配器		
		private Context context;
		private List<String> list;
		
		public MyAdapter(Context context, List<String> li){
			this.context = context;
			this.list = li;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just the positions, and click handlers read the row value through
			// getItemAtPosition instead.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates and tags a new row only when there is no recycled view, and recycled rows
			// reuse the TextView stored in their ViewHolder.
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(R.layout.item_information, null);
				holder.text = (TextView) convertView.findViewById(R.id.tv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			holder.text.setText(list.get(position));
			return convertView;
		}
		
		class ViewHolder{			
			TextView text;
		}		
	}		
}
