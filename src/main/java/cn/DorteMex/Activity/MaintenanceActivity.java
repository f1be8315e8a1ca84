/*
 * Lets the user pick a displacement and a production year for the stored default car, then saves
 * that choice and looks up a matching maintenance package. onCreate takes the displacement and
 * year list from the intent extra "map" and the default car from the local database, and shows a
 * message and finishes when either is missing. Two grid adapters share the outer fields click_pl
 * and click_scnf. Tapping a displacement selects it, resets the year to the first one and tells
 * the year grid which displacement's years to list. The button turns both indexes into text,
 * uploads the car for a logged-in user, and requests the package, opening MaintenanceH5Activity
 * when one is found.
 */
package cn.DorteMex.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarNianPaiLiang;
import cn.DorteMex.domain.ShopMaintenance;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.XGGnetTask;
import cn.DorteMex.util.ActivityAnimUtil;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

public class MaintenanceActivity extends BaseActivity {

	// 车型
	private PriviRaDetailModel mPriviRaDetailModel;

	// 排量和年份
	private List<CarNianPaiLiang> marr;

	// 车型LOGO
	private ImageView maintenance_car_logo;

	// 车型名
	private TextView maintenance_car_name;

	// 车型的排量和年份
	private TextView maintenance_car_l;

	/**
	 * Its click listener turns the two selection indexes into nian and pailiang and starts both
	 * network requests.
	 */
	private Button maintenance_btn;

	// 排量
	private GridView maintenance_car_plgrid;

	// 年份
	private GridView maintenance_car_scnfgrid;

	// 排量适配
	private PaiLiangAdapter pl_Adaterpter;

	// 年份适配
	private NianAdapter scnf_Adapter;

	// 当前点击的排量
	private int click_pl = 0;

	// 当前点击的年份
	private int click_scnf = 0;

	// 从网路获取图片
	private FinalBitmap bitmap;
	
	// 当前Activity里面的数据库
	private FinalDb db;

	/**
	 * Year text taken on the last button tap; it is set before updateDefualtCar and getXBY run,
	 * and getXBY reads it from this field.
	 */
	private String nian;

	/**
	 * Displacement text from the same tap, taken from the marr entry at click_pl.
	 */
	private String pailiang;

	/**
	 * 头部
	 */
	private void initHead() {
		top_left_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		top_center_text.setText(getString(R.string.car_maintenance));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_maintenance);
		// The database and image loader are created first because the default-car lookup below
		// uses db and initView uses bitmap.
		db = FinalDb.create(this);
		bitmap = FinalBitmap.create(this);
		super.onCreate(savedInstanceState);

		// 获取上一个页面传过来的排量和年份信息
		HashMap<String, Object> amap = (HashMap<String, Object>) getIntent()
				.getSerializableExtra("map");
		// 有传入数据
		if (amap != null) {
			// 获取排量和年份
			marr = (List<CarNianPaiLiang>) amap.get("map");
			// 没有排量和年份
			if (marr == null) {
				showAppMsg("对不起，没查询到该车型的排量和年份");
				finish();
			}
			// 有排量和年份
			else {
				// 初始化头部
				initHead();

				// 从本地数据库中里去查询默认的车型
				mPriviRaDetailModel = db
						.findByWhere(PriviRaDetailModel.class,
								"IsDefaultCar", "1", "", "");

				// 如果本地数据库中没有
				if (mPriviRaDetailModel == null) {
					showAppMsg("未获取到本地默认车型");
					finish();
				}
				// initView reads marr and the model, and is reached only on this branch, where
				// marr is not null.
				initView();
			}
		}
		// 没有传入数据
		else {
			showAppMsg("对不起，没查询到该车型的排量和年份");
			finish();
		}
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		maintenance_car_logo = (ImageView) findViewById(R.id.maintenance_car_logo);
		maintenance_car_name = (TextView) findViewById(R.id.maintenance_car_name);
		maintenance_car_l = (TextView) findViewById(R.id.maintenance_car_l);
		maintenance_btn = (Button) findViewById(R.id.maintenance_btn);
		maintenance_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with click_pl 1 and click_scnf 2, the year is the third entry of the
				// second displacement's year list. click_scnf is reset to 0 on each displacement
				// tap, so it points at the first year of the list now shown.
				nian = marr.get(click_pl).getNian().get(click_scnf);

				pailiang = marr.get(click_pl).getPaiLiang();

				// The upload happens only when a user id is stored; getXBY below runs either way.
				updateDefualtCar(nian, pailiang);

				// getXBY sends the nian and pailiang chosen here, whether or not a user is
				// logged in.
				getXBY();
			}
		});

		if (mPriviRaDetailModel != null) {
			// 车型的图片
			bitmap.display(maintenance_car_logo,
					mPriviRaDetailModel.getVehicleLogin());
			// 车型的名称
			maintenance_car_name.setText(mPriviRaDetailModel.getVehicleName());
			// 当前车型的排量
			mPriviRaDetailModel.getPaiLiang();
			maintenance_car_l.setText("请选择排量和年份,查看套餐详情");
		}

		// 设置下面年份和排量
		maintenance_car_plgrid = (GridView) findViewById(R.id.maintenance_car_plgrid);
		maintenance_car_scnfgrid = (GridView) findViewById(R.id.maintenance_car_scnfgrid);

		// The labels keep marr's order, so a grid position is also the marr index stored in
		// click_pl.
		String[] str = new String[marr.size()];
		for (int i = 0; i < marr.size(); i++) {
			str[i] = marr.get(i).getPaiLiang();
		}

		pl_Adaterpter = new PaiLiangAdapter(this, str);
		// The year adapter starts on click_pl, which is still 0 here, so the first displacement's
		// years are listed first.
		scnf_Adapter = new NianAdapter(this, marr, click_pl);

		// 设置适配器
		maintenance_car_plgrid.setAdapter(pl_Adaterpter);
		maintenance_car_scnfgrid.setAdapter(scnf_Adapter);
	}

	/**
	 * 升级默认车型
	 */
	public void updateDefualtCar(String nian, String pailiang) {
		// With no stored user id the method does nothing, and the model keeps its earlier year and
		// displacement.
		String userId = PreferenceUtil.getString(this, "userid", null,
				"tuhu_table");

		// 已登录时上传默认车型
		if (userId != null) {
			XGGnetTask task = new XGGnetTask(this);
			AjaxParams params = new AjaxParams();
			// 设置车型信息
			mPriviRaDetailModel.setNian(nian);
			mPriviRaDetailModel.setPaiLiang(pailiang);
			params.put("CarID", mPriviRaDetailModel.getPKID());
			params.put("ProductID", mPriviRaDetailModel.getVehicleID());
			params.put("paiLiang", mPriviRaDetailModel.getPaiLiang());
			params.put("nian", mPriviRaDetailModel.getNian());
			params.put("liYangID", mPriviRaDetailModel.getLiYangID());
			params.put("TotalMileage", mPriviRaDetailModel.getTripDistance());
			params.put("SalesName", mPriviRaDetailModel.getLiYangName());
			params.put("TID", mPriviRaDetailModel.getTID());
			params.put("LIYANGID", mPriviRaDetailModel.getLiYangID());
			params.put("CarNumber", mPriviRaDetailModel.getCarNumber());
			String onRoadMonth = mPriviRaDetailModel.getOnRoadMonth();
			// 上路时间拆分为年和月
			if (onRoadMonth != null && onRoadMonth.contains("-")) {
				try {
					params.put("BuyYear", onRoadMonth.split("-")[0]);
					params.put("BuyMonth", onRoadMonth.split("-")[1]);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 设置用户id
			params.put("userID", userId);
			// 设置默认车型
			params.put("isDefaultCar", "true");
			// This upload shows no progress indicator; the package request started right after it
			// by the button does show one.
			task.setShowProgress(false);
			task.request(params, "/PriviRa/UpdateCarObject.html");
			// The listener is attached before execute, so it is in place when the response
			// arrives; its body does not read taskResult.
			task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
				@Override
				public void onTaskFinish(Response taskResult) {

					// Every stored car row is removed before this one is saved, so afterwards the
					// table holds this car alone, flagged as the default.
					db.deleteAll(PriviRaDetailModel.class);
					// 将当前车型设置成默认车型
					mPriviRaDetailModel.setIsDefaultCar(true);
					// 设置更新的时间

					mPriviRaDetailModel.setLastUpDateTime(""
							+ System.currentTimeMillis());
					db.save(mPriviRaDetailModel);
					// 设置成全局默认车型
					ScreenManager.getInstance().setPriviRaDetailModel(
							mPriviRaDetailModel);
				}
			});
			task.execute();
		}

	}

	/**
	 * 排量的适配器
	 */
	class PaiLiangAdapter extends BaseAdapter {

		// 排量数组
		private String[] plates;

		// 上下文
		private Context context;

		public PaiLiangAdapter(Context context, String[] plates) {
			super();
			this.context = context;
			this.plates = plates;
		}

		@Override
		public int getCount() {
			// A null array gives an empty grid instead of an exception.
			return this.plates != null ? this.plates.length : 0;
		}

		@Override
		public Object getItem(int position) {
			return this.plates[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			PaiLiangHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_maintenance, null);
				holder = new PaiLiangHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (PaiLiangHolder) convertView.getTag();
			}
			// The highlight follows the shared click_pl, so after notifyDataSetChanged only the
			// selected cell is drawn highlighted.
			if (click_pl == position) {
				holder.title.setTextColor(context.getResources()
						.getColorStateList(R.drawable.shape_text_h));
				holder.title
						.setBackgroundResource(R.drawable.background_maintenance_h);
			} else {
				holder.title.setTextColor(context.getResources()
						.getColorStateList(R.drawable.shape_text_r));
				holder.title
						.setBackgroundResource(R.drawable.background_maintenance_r);
			}
			holder.title.setText(this.plates[position]);
			// A new listener is set on every bind and captures this cell's position, so a recycled
			// view never keeps an old index.
			holder.title.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					click_pl = position;
					// The year index goes back to 0 because the new displacement may have fewer
					// years than the old index.
					click_scnf = 0;
					// check moves the year grid to the same displacement; this adapter is
					// refreshed separately so the highlight moves.
					check(click_pl);
					PaiLiangAdapter.this.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		class PaiLiangHolder {
			TextView title;
		}
	}

	/**
	 * 排量改变后联动刷新年份
	 */
	public void check(int selectpp) {
		// selectedPosition picks which marr entry the year grid lists. For example, check(2) makes
		// getCount return the size of marr.get(2).getNian().
		scnf_Adapter.setSelectedPosition(selectpp);
		scnf_Adapter.notifyDataSetChanged();
	}

	/**
	 * 年份适配器
	 */
	class NianAdapter extends BaseAdapter {

		// 排量和年份列表
		private List<CarNianPaiLiang> nians;

		// 上下文
		private Context context;

		private int selectedPosition = 0;

		public void setSelectedPosition(int position) {
			selectedPosition = position;
		}

		public NianAdapter(Context context, List<CarNianPaiLiang> plates,
				int pposition) {
			super();
			this.context = context;
			this.nians = plates;
			this.selectedPosition = pposition;
		}

		@Override
		public int getCount() {
			// Returns 0 when the list is null, when selectedPosition is past its end, or when that
			// entry has no year list; otherwise it returns the number of years for the selected
			// displacement.
			return nians != null && nians.size() > selectedPosition ? nians
					.get(selectedPosition).getNian() != null ? nians.get(
					selectedPosition).getNian().size() : 0 : 0;
		}

		@Override
		public Object getItem(int position) {
			// Reads from the same selected entry as getCount, so every position maps to a counted
			// year.
			return this.nians.get(selectedPosition).getNian().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			NianHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_maintenance, null);
				holder = new NianHolder();
				holder.title = (TextView) convertView.findViewById(R.id.title);
				convertView.setTag(holder);
			} else {
				holder = (NianHolder) convertView.getTag();
			}
			// Compares against the outer click_scnf, which goes back to the first year when the
			// displacement changes.
			if (click_scnf == position) {
				holder.title.setTextColor(context.getResources()
						.getColorStateList(R.drawable.shape_text_h));
				holder.title
						.setBackgroundResource(R.drawable.background_maintenance_h);
			} else {
				holder.title.setTextColor(context.getResources()
						.getColorStateList(R.drawable.shape_text_r));
				holder.title
						.setBackgroundResource(R.drawable.background_maintenance_r);
			}
			holder.title.setText((CharSequence) this.nians.get(selectedPosition).getNian()
					.get(position));
			holder.title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only the year index changes; the displacement grid and click_pl stay as they
					// are.
					click_scnf = position;
					NianAdapter.this.notifyDataSetChanged();
				}
			});
			return convertView;
		}

		class NianHolder {
			TextView title;
		}
	}

	/**
	 * 获取保养套餐
	 */
	private void getXBY() {
		// Nothing is requested without a default car or without its vehicle ID.
		if (mPriviRaDetailModel != null) {
			// These values are copied into finals so the callback passes the next screen the same
			// values this request used, even if the fields change before the response.
			final String vehicleID = mPriviRaDetailModel.getVehicleID();
			final String nian = this.nian;
			final String paiLiang = pailiang;
			if (vehicleID != null) {
				XGGnetTask task = new XGGnetTask(this);
				AjaxParams params = new AjaxParams();
				params.put("vehicleID", vehicleID);
				params.put("nian", nian);
				params.put("paiLiang", paiLiang);
				task.request(params, "/baoyang/GetPackageProductByVehicle");
				task.setShowProgress(true);
				task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
					@Override
					public void onTaskFinish(Response taskResult) {
						if (taskResult != null) {
							int Code = taskResult.getInt("Code");
							// Example: Code 1 opens the package page. Code 2, or a success flag
							// with any other code, shows the not-found message. Any other code
							// without the success flag does nothing.
							if (taskResult.isSuccess() || Code == 1 || Code == 2) {
								if (Code == 1) {
									Intent intent = new Intent(
											MaintenanceActivity.this,
											MaintenanceH5Activity.class);
									HashMap<String, Object> map = new HashMap<String, Object>();
									ShopMaintenance shopmaintenance = new ShopMaintenance();
									// The package items go into a HashMap under "map", the key
									// MaintenanceH5Activity reads back as its list of
									// ShopMaintenance.
									map.put("map",
											taskResult.getList("List",
													shopmaintenance));
									intent.putExtra("map", map);
									// The response field packagePID travels as PackagePID and
									// Description travels as DisplayName; these keys must match
									// what MaintenanceH5Activity reads.
									intent.putExtra("PackagePID",
											taskResult.getString("packagePID"));
									intent.putExtra("VehicleID", vehicleID);
									intent.putExtra("Nian", nian);
									intent.putExtra("PaiLiang", paiLiang);
									intent.putExtra("Count",
											taskResult.getString("Count"));
									intent.putExtra("Image",
											taskResult.getString("Image"));
									intent.putExtra("DisplayName",
											taskResult.getString("Description"));
									intent.putExtra("PackPrice",
											taskResult.getString("PackPrice"));
									// The transition is set before startActivity. This screen then
									// finishes, so going back from the package page skips it.
									ActivityAnimUtil.setTransition(
											R.anim.push_left_in,
											R.anim.push_left_out);
									startActivity(intent);
									finish();
								} else {
									showAppMsg("对不起没有找到该保养套餐，后续将陆续推出");
								}

							}
						}
					}
				});
				task.start();
			}
		}

	}
}
