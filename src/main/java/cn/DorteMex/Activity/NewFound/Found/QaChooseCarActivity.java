/*
 * Lets the user pick a car model and returns it to the calling screen as a HistoryCarsBean under
 * the "car" extra with RESULT_OK. The left list shows brands, sorted by pinyin initial. They come
 * from the local FinalDb table, or from the server when that table is empty, and are then stored.
 * Tapping a brand fills the second list with that brand's models, requested once and then kept in
 * the static map. Above the lists, tags show the signed-in user's account cars first, then locally
 * saved recent picks, newest first. Picking a model updates the local history table, which keeps
 * at most ten rows, before the screen finishes.
 */
package cn.DorteMex.Activity.NewFound.Found;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.CursorJoiner;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.ModelAdapter;
import cn.DorteMex.Activity.Adapter.SortAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.PersonalPage.adapter.MyBaseAdapter;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.NewFound.Domain.HistoryCarsBean;
import cn.DorteMex.Activity.NewFound.Util.DialogUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.NewFound.DiscoveryDao;
import cn.DorteMex.domain.Brand;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.domain.Vehicle;
import cn.DorteMex.util.Cn2Spell;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.PinyinComparator;
import cn.DorteMex.util.PinyinComparator2;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.XGGnetTask;

import co.lujun.androidtagview.TagContainerLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.http.AjaxParams;

/**
 * 选车页面
 */
public class QaChooseCarActivity extends BaseActivity {

	/**
	 * Brands for the first list; replaced by the server list when the database has none, and read
	 * by SaveBrandsTask while it saves them.
	 */
	private List<Brand> listBrand;
	/**
	 * New Brand copies of listBrand with sort letters filled in, sorted and handed to sortAdapter.
	 */
	private ArrayList<Brand> SourceDateList;
	private PinyinComparator pinyinComparator;
	/* 显示二级车型的View */
	private ListView choose_car_list_sec;
	/* 显示一级车型的View */
	private ListView choose_car_list;
	/* 二级车型的adapter */
	private ModelAdapter modelAdapter;
	/**
	 * Holds the first six history tags; car_types_container_sec takes the rest and is shown or
	 * hidden by click_to_expand.
	 */
	private TagContainerLayout car_types_container;
	/* dao类 */
	private DiscoveryDao dao;
	/* 用户账号下的车型 */
	private List<PriviRaDetailModel> cars;
	/* 历史记录车型 */
	private List<HistoryCarsBean> lists = new ArrayList<HistoryCarsBean>();
	private TagContainerLayout car_types_container_sec;
	/* 展开全部车辆 */
	private LinearLayout click_to_expand;
	/* 展开和收起Imageview */
	private ImageView expandble_arrow;
	/* 最近选择车型 */
	private LinearLayout my_cars_part;
	/* 当前选择车型的名称 */
	private String secCarName;
	/* 数据库管理 */
	private FinalDb db;
	private SortAdapter sortAdapter;
	/**
	 * Orders a brand's models before they are shown in the second list.
	 */
	private PinyinComparator2 pinyinComparatorV;
	/* 网络请求任务类 */
	private XGGnetTask task;
	/* 按品牌缓存车型 */
	static Map<String, ArrayList<Vehicle>> map = new HashMap<String, ArrayList<Vehicle>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedHead(false);
		setContentView(R.layout.activity_choose_car);
		// The DAO, database and network task must exist before the init calls below use them.
		// initIntentData creates the adapters that initView attaches, and initView must run before
		// the history code, which fills its views.
		dao = new DiscoveryDao(this);
		db = FinalDb.create(this);
		task = new XGGnetTask(this);
		initIntentData();
		initView();
		initHistoryCarData();
		initCarListData();
	}

	private void initIntentData() {
		// Name of the car already chosen by the caller; a history tag with exactly this full name
		// is drawn highlighted, and none is when it is absent.
		secCarName = getIntent().getStringExtra("carName");
		listBrand = new ArrayList<Brand>();
		pinyinComparatorV = new PinyinComparator2();
		pinyinComparator = new PinyinComparator();
		// Type 2 is SortAdapter's Q&A car list row (qa_car_list_item_xml, with the picked brand marked).
		sortAdapter = new SortAdapter(this, 2);
		modelAdapter = new ModelAdapter(this);
		modelAdapter.setQaIn(true);
	}

	private void initView() {
		findViewById(R.id.dismiss_the_choose_car).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		my_cars_part = (LinearLayout) findViewById(R.id.my_cars_part);
		click_to_expand = (LinearLayout) findViewById(R.id.click_to_expand);
		click_to_expand.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the second tag row, and the arrow switches between the open and close
				// drawables to match.
				if (car_types_container_sec.getVisibility() == View.VISIBLE) {
					car_types_container_sec.setVisibility(View.GONE);
					expandble_arrow.setImageResource(R.drawable.c_open);
				} else {
					car_types_container_sec.setVisibility(View.VISIBLE);
					expandble_arrow.setImageResource(R.drawable.c_close);
				}

			}
		});
		car_types_container = (TagContainerLayout) findViewById(R.id.car_types_container);
		setAttributes(car_types_container);
		car_types_container_sec = (TagContainerLayout) findViewById(R.id.car_types_container_sec);
		setAttributes(car_types_container_sec);
		expandble_arrow = (ImageView) findViewById(R.id.expandble_arrow);
		choose_car_list = (ListView) findViewById(R.id.choose_car_list);
		choose_car_list_sec = (ListView) findViewById(R.id.choose_car_list_sec);
		// The model list stays hidden until a brand is tapped and GetListCar fills it.
		choose_car_list_sec.setVisibility(View.GONE);
		choose_car_list.setAdapter(sortAdapter);
		choose_car_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		choose_car_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Marks the tapped brand and forces the rows to redraw, then loads that brand's
				// models.
				sortAdapter.setSelectedItem(position);
				sortAdapter.notifyDataSetInvalidated();
				ItemClick(position);
			}
		});
		choose_car_list_sec.setAdapter(modelAdapter);
		choose_car_list_sec.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				ClickIntentBack(position);
			}
		});
	}

	/**
	 * Gives both tag containers the same white background and identical settings through the
	 * library's setters, so the two rows look alike.
	 */
	private void setAttributes(TagContainerLayout layout) {
		layout.b(10.0f);
		layout.c(10.0f);
		layout.setBackgroundColor(getResources().getColor(R.color.white));
		layout.e(0.0f);
		layout.d(0.0f);
		layout.c(getResources().getColor(R.color.white));
	}

	/**
	 * Turns the tapped model row into a HistoryCarsBean, records it in local history unless it is
	 * one of the account's cars, and returns it. Example: with ten rows stored and a new vehicle,
	 * the bean is saved as the eleventh row. The first row of the snapshot read before the save is
	 * then deleted, leaving ten.
	 */
	private void ClickIntentBack(int posotion) {

		TuHuLog.getInstance().logEvent(QaChooseCarActivity.this, PreviousClassName,
				"QaChooseCarActivity", "find_selectcar_click", "添加新车型");
		Vehicle vehicle = (Vehicle) choose_car_list_sec
				.getItemAtPosition(posotion);
		HistoryCarsBean bean = new HistoryCarsBean();
		if (vehicle != null) {
			bean.setCarFullName(vehicle.getVehicle());
			bean.setVehicleId(vehicle.getProductID());
		}
		/* 点击的车型的ID */
		String vehicleId = bean.getVehicleId();
		/* 是否存在有车 */
		boolean exsit = false;
		// A model already on the user's account is not written to local history; getLocalHistories
		// shows account cars from the server and drops local duplicates of them.
		if (cars != null && cars.size() > 0) {
			for (int i = 0; i < cars.size(); i++) {
				if (cars.get(i).getVehicleID().equals(vehicleId)) {
					exsit = true;
				}
			}
		}
		/* 本地保存的车型ID */
		List<HistoryCarsBean> list = db
				.findAllByWhere(HistoryCarsBean.class, null);
		/*-----存的是数量最多为十个的数据库的车型-------*/
		if (list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).getVehicleId().equals(vehicleId)) {// 点击的车型在数据库中存在，则删除重新save，并且要放在最后
					db.deleteByWhere(HistoryCarsBean.class, "vehicleId",
							vehicleId);
					db.save(bean);
					exsit = true;
				}
			}
		}
		if (!exsit) {
			db.save(bean);
			if (list != null && list.size() > 0) {
				// More than nine rows before this save means the table now holds over ten, so the
				// first row returned, taken as the oldest, is removed.
				if (list.size() > 9) {
					db.deleteByWhere(HistoryCarsBean.class, "vehicleId",
							list.get(0).getVehicleId());
				}
			}
		}
		Intent intent = new Intent();
		intent.putExtra("car", bean);
		setResult(RESULT_OK, intent);
		// setResult must come before onBackPressed finishes the activity so the caller receives
		// the bean.
		onBackPressed();
		return;
	}

	/***********************************************  历史数据车型  ********************************************************/
	/**
	 * 初始化历史车数据
	 * */
	// 车型数据
	private void initHistoryCarData() {
		// Signed-in users first get their account cars from the server and then the local history;
		// guests see only local history. On a failed response only the error message appears and
		// local history is not loaded.
		String userId = MyCenterUtil.getUserId(this);
		if (!TextUtils.isEmpty(userId)) {// 已经登录
			dao.getCarObjects(userId, new Iresponse() {
				@Override
				public void getRes(Response result) {
					/* 数据获取失败时按失败处理 */
					if (!result.isSuccess()) {
						error();
						return;
					}
					getAllCarsAndShow(result);
				}

				@Override
				public void error() {
					showAppMsg("数据获取失败，请重试");
				}
			});
		} else {// 未登录
			getLocalHistories(0);
		}
	}

	/**
	 * Account cars are appended to lists before any local rows, and their count is passed on so
	 * the adapter can tell them apart. lists is not cleared here, so this path relies on running
	 * once per activity.
	 */
	private void getAllCarsAndShow(Response result) {
		int countNum = 0;
		cars = result.getList("PriviRa", new PriviRaDetailModel());
		if (cars != null && cars.size() > 0) {
			for (int i = 0; i < cars.size(); i++) {
				lists.add(new HistoryCarsBean(cars.get(i).getVehicleID(), cars.get(i).getVehicleName()));
			}
			countNum = cars.size();
		}
		getLocalHistories(countNum);
	}

	private void getLocalHistories(int hasCarCount) {
		// Creates the table when it does not exist yet, so the queries below can run.
		if (!db.isTableExist(HistoryCarsBean.class)) {
			db.creatTable(HistoryCarsBean.class);
		}
		HistoryCarAdapter adapter = new HistoryCarAdapter(secCarName, hasCarCount);
		List<HistoryCarsBean> list = db.findAllByWhere(HistoryCarsBean.class, null);
		// maps only records which vehicle IDs are on the account; the stored value is always 1.
		Map<String, Integer> maps = new HashMap<String, Integer>();
		List<HistoryCarsBean> have = new ArrayList<HistoryCarsBean>();
		/* 找出本地记录中与线上重复的车辆，并从数据库删除 */
		if (lists.size() > 0 && list != null && list.size() > 0) {
			for (HistoryCarsBean bean : lists) {
				maps.put(bean.getVehicleId(), 1);
			}
			for (int i = 0; i < list.size(); i++) {
				try {
					// An ID missing from maps unboxes null and throws, and the catch skips that
					// row. So only local rows that duplicate an account car are collected and
					// deleted from the table.
					if (maps.get(list.get(i).getVehicleId()) == 1) {
						have.add(list.get(i));
						db.deleteByWhere(HistoryCarsBean.class, "vehicleId",
								list.get(i).getVehicleId());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		/* 去掉本地记录中重复的车辆 */
		if (have.size() > 0 && list != null && list.size() > 0) {
			list.removeAll(have);
		}
		/* 组装lists */
		if (list != null && list.size() > 0) {
			// Rows are appended in reverse of table order, so the last-saved pick, which
			// ClickIntentBack and the tag click place at the end, shows first after the account
			// cars.
			for (int j = (list.size() - 1); j >= 0; j--) {
				lists.add(list.get(j));
			}
		}
		// Example: 2 account cars and 6 local rows give 8 tags. Indexes 0–5 go to the first row
		// and 6–7 to the collapsible row, and the expand control is shown because 8 is not below
		// 7.
		if (lists != null && lists.size() > 0) {
			/* 展示历史车型 */
			my_cars_part.setVisibility(View.VISIBLE);
			/* 设置所有的车型信息(线上和本地的) */
			adapter.setData(false, lists);
			/* 如果少于七个，不显示展开更多的箭头标志 */
			if (lists.size() < 7) {
				click_to_expand.setVisibility(View.GONE);
			} else {
				click_to_expand.setVisibility(View.VISIBLE);
			}
			for (int k = 0; k < lists.size(); k++) {
				if (k < 6) {/*前六个显示到第一排*/
					View temp = adapter.getView(k, null, car_types_container);
					car_types_container.addView(temp);
				} else {
					View temp = adapter.getView(k, null, car_types_container_sec);
					car_types_container_sec.addView(temp);
				}
			}
		} else {
			my_cars_part.setVisibility(View.GONE);
		}
	}

	/***************************************************  品牌车型列表  ******************************************************/
	private void ItemClick(int position) {

		// 点击品牌，获取品牌下的车型
		Brand adapter = (Brand) choose_car_list.getItemAtPosition(position);
		if (adapter != null) {
			GetListFromBrand(adapter.getBrand());
		}
	}

	/* 点击的listview的车型品牌，获取车型数据 */
	private void GetListFromBrand(String brand) {
		// Models are requested from the server only on the first tap on a brand. Later taps reuse
		// the static map, even from a new instance of this activity.
		if (map.get(brand) == null) {
			getDataBran(brand);
		} else {
			GetListCar(map.get(brand));
		}
		return;
	}

	/* 根据品牌请求车型数据 */
	private void getDataBran(final String brand) {
		// A separate task is built for each brand request rather than reusing the field, which
		// getCarBrandData uses.
		XGGnetTask task = new XGGnetTask(QaChooseCarActivity.this);
		AjaxParams param = new AjaxParams();
		param.put("Brand", brand);
		param.put("pwd", "PWD_PLACEHOLDER");
		task.setShowLoading(true);
		task.setRequest(param, "/Car/SelOneBrand");
		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {
			@Override
			public void onTaskFinish(Response result) {
				if (result != null) {
					// Only a response with code 1 updates the model list; a null result or any
					// other code leaves the second list as it was.
					if (1 == result.getCode()) {
						ArrayList<Vehicle> list = new ArrayList<Vehicle>();
						list = (ArrayList<Vehicle>) result.getList("OneBrand", new Vehicle());
						// Empty results are not cached, so the brand is requested again on the
						// next tap.
						if (null != list && !list.isEmpty()) {
							map.put(brand, list);
						}
						// If the server returned nothing and no earlier list was cached, an
						// empty list is shown.
						GetListCar(map.get(brand) != null ? map.get(brand) : new ArrayList<Vehicle>());
					}
				}
			}
		});
		task.start();
	}

	private void initCarListData() {
		// Brands come from the database when it has any; otherwise they are fetched from the
		// server.
		listBrand = db.findAll(Brand.class);
		if (listBrand != null && !listBrand.isEmpty()) {
			getDataFromDB();
		} else {
			getCarBrandData();
		}
	}

	/**
	 * 刷新页面，显示获取的数据
	 * @param datalist
	 */
	private void GetListCar(ArrayList<Vehicle> datalist) {
		// Sorts in place; when datalist comes from map, the cached list itself is reordered.
		Collections.sort(datalist, pinyinComparatorV);
		modelAdapter.updateListView(datalist);
		modelAdapter.notifyDataSetChanged();
		choose_car_list_sec.setVisibility(View.VISIBLE);
		// Scrolls back to the top for the new brand; skipped for an empty list.
		if (datalist.size() > 0) {
			choose_car_list_sec.setSelection(0);
		}
	}

	/**
	 * 获取车辆品牌，存储到数据库，显示在车品牌listview
	 */
	private void getCarBrandData() {
		// Uses the shared task field with no request parameters.
		task.setRequest(null, "/Car/GetCarBrands");

		task.setOnTaskFinishListener(new XGGnetTask.OnTaskFinishListener() {

			@Override
			public void onTaskFinish(Response result) {
				if (null != result) {
					listBrand.clear();
					// The field is replaced by the server list, which setData then stores and
					// shows.
					listBrand = result.getList("Brand", new Brand());
					if (listBrand != null) {
						setData(listBrand);
					}
				}
			}
		});
		task.start();
	}

	/* 数据库中生成车辆品牌 */
	private void setData(List<Brand> listBrand) {
		// Brands are written only when the table is empty. Display does not wait for the
		// background save, because getDataFromDB reads the in-memory listBrand.
		if (db.findAll(Brand.class).isEmpty()) {
			creatDB(listBrand);
		}
		getDataFromDB();
	}

	/* 获取车辆品牌在数据库的数据，展示信息 */
	private void getDataFromDB() {
		if (null != listBrand && !listBrand.isEmpty()) {
			// filledData builds new Brand objects, so sorting and sort letters do not touch
			// listBrand, which SaveBrandsTask may still be saving.
			SourceDateList = filledData(listBrand);
			Collections.sort(SourceDateList, pinyinComparator);
			sortAdapter.addList(SourceDateList);
			sortAdapter.notifyDataSetChanged();
		}
	}

	/* （异步）存入数据库 */
	private void creatDB(final List<Brand> listBrand) {
		if (listBrand != null) {
			new SaveBrandsTask().execute();
		}
		return;
	}

	/**
	 * Saves every brand in listBrand on a background thread. The CursorJoiner.Result type only
	 * fills the result type parameter; null is always returned, so onPostExecute has nothing to
	 * handle.
	 */
	class SaveBrandsTask extends AsyncTask<String, Void, CursorJoiner.Result> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Reads the activity field listBrand, not creatDB's argument; in setData's call they are
		 * the same list.
		 */
		protected CursorJoiner.Result saveBrands(String... params) {
			int length = listBrand.size();
			if (length > 0) {
				for (int i = 0; i < length; i++) {
					db.save(listBrand.get(i));
				}
			}
			return null;
		}

		@Override
		protected CursorJoiner.Result doInBackground(String... params) {
			return saveBrands(params);
		}

		@Override
		protected void onPostExecute(CursorJoiner.Result result) {
			handleSaveResult(result);
		}

		protected void handleSaveResult(CursorJoiner.Result result) {
			super.onPostExecute(result);
		}

	}

	/* 填充数据 */
	private ArrayList<Brand> filledData(List<Brand> list) {
		ArrayList<Brand> mSortList = new ArrayList<Brand>();
		for (int i = 0; i < list.size(); i++) {
			Brand sortModel = new Brand();
			sortModel.setBrand(list.get(i).getBrand());
			sortModel.setUrl(list.get(i).getUrl());
			// 汉字转换成拼音
			String pinyin = Cn2Spell.getPinyin(list.get(i).getBrand());
			// Example: a brand whose pinyin starts with "b" gets sort letter "B"; one starting
			// with a digit or another non-letter gets "#".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
			} else {
				sortModel.setSortLetters("#");
			}
			mSortList.add(sortModel);
		}
		return mSortList;
	}

	/**
	 * Builds the history tags by hand. getLocalHistories and deleteCar call getView directly and
	 * add the returned views to the two tag containers rather than to a list view. items is the
	 * activity's lists itself, so deleting here also changes lists.
	 */
	private class HistoryCarAdapter extends MyBaseAdapter {

		private List<HistoryCarsBean> items;

		private String selectedCarName;

		/**
		 * Number of account cars at the front of items; those rows get no delete icon.
		 */
		private int historyCount;

		public HistoryCarAdapter(String carName, int hasCarCount) {
			this.selectedCarName = carName;
			historyCount = hasCarCount;
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T extends ListItem> void setData(boolean isClear, List<T> lists) {
			// Keeps the caller's list itself; isClear is ignored.
			this.items = (List<HistoryCarsBean>) lists;
		}

		@Override
		public void clear() {
			if (items != null)
				items.clear();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			TextView textView;

			ImageView deleteImg;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = getLayoutInflater().inflate(
						R.layout.qa_textview_xml, null);
				holder.textView = (TextView) convertView
						.findViewById(R.id.text_single);
				holder.deleteImg = (ImageView) convertView
						.findViewById(R.id.cars_delete_img);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(items.get(position).getCarFullName());

			String hisCarName = items.get(position).getCarFullName();
			// A tag is highlighted with white text only when its full name equals the name passed
			// in; empty names always use the plain style.
			if (!TextUtils.isEmpty(hisCarName)) {
				if (!TextUtils.isEmpty(selectedCarName)
						&& hisCarName.equals(selectedCarName)) {
					holder.textView.setTextColor(Color.parseColor("#ffffff"));
					holder.textView.setBackgroundResource(R.drawable.qa_choosed_car_shape);
				} else {
					holder.textView.setTextColor(Color.parseColor("#333333"));
					holder.textView.setBackgroundResource(R.drawable.qa_history_car_shape);
				}
			} else {
				holder.textView.setTextColor(Color.parseColor("#333333"));
				holder.textView.setBackgroundResource(R.drawable.qa_history_car_shape);
			}
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.textView
					.getLayoutParams();
			// Sizes come from the screen width in pixels. Example: a 1080-pixel screen gives tags
			// 90 high and account-car tags 480 wide. Local tags are 480 minus 2 dp wide, with a
			// 48-pixel square delete icon (1080*2/45).
			int width = ScreenUtil.getScreenWidth(QaChooseCarActivity.this);
			// ----- 长度及其它信息根据屏幕宽度设置 ---------
			lp.height = width / 12;
			if (position < historyCount) {
				holder.deleteImg.setVisibility(View.GONE);
				// Screens of 480 pixels or less take 5 dp off the width.
				if (width > 480) {
					lp.width = width * 4 / 9;
				} else {
					lp.width = width * 4 / 9
							- DensityUtil2.dip2px(QaChooseCarActivity.this, (float) 5.0);
				}
				holder.textView.setLayoutParams(lp);

			} else {
				holder.deleteImg.setVisibility(View.VISIBLE);

				RelativeLayout.LayoutParams lp1 = (RelativeLayout.LayoutParams) holder.deleteImg
						.getLayoutParams();
				lp1.width = width * 2 / 45;
				lp1.height = lp1.width;
				holder.deleteImg.setLayoutParams(lp1);

				if (width > 480) {
					lp.width = width * 4 / 9
							- DensityUtil2.dip2px(QaChooseCarActivity.this, (float) 2.0);
				} else {
					lp.width = width * 4 / 9
							- DensityUtil2.dip2px(QaChooseCarActivity.this, (float) 5.0);
				}
				holder.textView.setLayoutParams(lp);
				// 点击删除历史车型
				holder.deleteImg.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						TuHuLog.getInstance().logEvent(QaChooseCarActivity.this,
								PreviousClassName, "QaChooseCarActivity",
								"find_selectcar_click", "删除车型");
						DialogUtil.showDialog(QaChooseCarActivity.this, "提示",
								"确定删除这个车型么？", "删除",
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										// position is fixed when the view is built; deleteCar
										// rebuilds every tag afterwards, so captured positions
										// stay in step with items.
										deleteCar(position);
									}
								}, "取消", null);
					}
				});
			}
			holder.textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("car", (Serializable) items.get(position));
					// For positions after historyCount, the picked row is deleted and saved again.
					// This moves it to the end of the table, so it shows first next time; the bean
					// is returned either way.
					if (position > historyCount) {
						db.deleteByWhere(HistoryCarsBean.class, "vehicleId",
								items.get(position).getVehicleId());
						db.save(items.get(position));
					}
					setResult(RESULT_OK, intent);
					onBackPressed();
				}

			});
			return convertView;
		}

		/**
		 * Removes the row from the table and from items. Then both tag rows are rebuilt from
		 * scratch, because the tags are plain views not bound to the adapter.
		 */
		private void deleteCar(int position) {
			db.deleteByWhere(HistoryCarsBean.class, "vehicleId",
					items.get(position).getVehicleId());
			items.remove(position);
			notifyDataSetChanged();
			car_types_container.removeAllViews();
			car_types_container_sec.removeAllViews();
			if (items != null && items.size() > 0) {
				/* ----如果小于七个汽车就隐藏展开更多的view------ */
				if (items.size() < 7) {
					click_to_expand.setVisibility(View.GONE);
				}
				for (int j = 0; j < items.size(); j++) {
					if (j < 6) {
						View temp = getView(j, null, car_types_container);
						car_types_container.addView(temp);
					} else {
						View temp = getView(j, null, car_types_container_sec);
						car_types_container_sec.addView(temp);
					}
				}
			} else {
				// With no cars left, the whole recent-cars section is hidden.
				my_cars_part.setVisibility(View.GONE);
			}
		}

	}/* end adapter */

}
