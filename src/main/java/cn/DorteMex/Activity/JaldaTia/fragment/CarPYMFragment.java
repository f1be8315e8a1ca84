/*
 * One level of a car-detail picker. It reads a car model, a level and an entry type from its
 * arguments, and asks JaldaTiaDataDao for that level's options. When an option is tapped, the
 * choice is written into the PriviRaDetailModelInstance singleton. On the final level, the choices
 * are merged into the car model and saved, remotely when the user is logged in and locally
 * otherwise. setUpView must run before setUpData, because setUpData uses views that setUpView
 * creates. When the fragment becomes visible again, it reloads from the singleton.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CarpymAdapter;
import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.ChooseCarYearActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.PriviRaDetailModelInstance;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.Response;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;

/**
 * Three-level picker: type 0 lists displacement, 1 lists year, 2 lists sales model. Choices are
 * kept in the shared PriviRaDetailModelInstance so each level's fragment can read the earlier
 * ones.
 */
@Deprecated
@SuppressLint("ValidFragment")
public class CarPYMFragment extends Base4Fragment {

    /**
     * The bundle keys read back in setUpData are "car", "carLevel", "intoType", "isBYAdd" and
     * "type".
     */
    @SuppressLint("ValidFragment")
	public static CarPYMFragment newInstance(Bundle rb){
		CarPYMFragment ch=new CarPYMFragment();
		ch.setArguments(rb);
		return ch;
	}

	/**
	 * Comes first from the "car" argument. Each time the fragment becomes visible, it is replaced
	 * by the singleton's carModel.
	 */
	private PriviRaDetailModel carDetailModel;

	/**
	 * No load is made while this is empty.
	 */
	private String vehicleId;

	private String paiLiangValue;
	private String nianValue;
	private String chexingName;

	private LinearLayout paiLiangTitleLayout;
	private LinearLayout nianTitleLayout;
	private LinearLayout chexingTitleLayout;

	private TextView paiLiangTab;
	private TextView nianTab;
	private TextView chexingTab;

	/**
	 * Each row is {LiYangID, TID, Name} from a SalesName response. Rows share their index with
	 * pymList, so a list position can find its row.
	 */
	private ArrayList<String[]> liYangInfos;

	private ListView carListView;

	private ArrayList<String> pymList;

	private CarpymAdapter carPymAdapter;

	private ImageView checkImageView;

	/**
	 * 当先是第几级
	 */
	private int type = 0;

	/**
	 * Loaded from R.array.pym_title and indexed by type to give each level's placeholder title.
	 */
	private ArrayList<String> titles;

	/**
	 * Set from the "isBYAdd" argument, defaulting to true. When it is false, saves always go to
	 * local storage.
	 */
	private boolean addToJaldaTia = true;

	private String intoType;  //是哪个页面进入的    保养 车评 轮胎 轮毂

	/**
	 * onRefresh is called from setUpData and whenever the initialized fragment becomes visible.
	 * onItemSelected is called after each list tap with the level and the tapped text.
	 */
	public interface IsSelected {
		public void onItemSelected(int type, String des);

		public void onRefresh();
	}

	IsSelected isSelectedCallBack;

	public interface SelectedCarInfoCallBack {
		public void onSelected();
	}

	SelectedCarInfoCallBack selectedCarInfoCallBack;

	private void setIsSelectedCallBack(IsSelected isSelectedCallBack) {
		this.isSelectedCallBack = isSelectedCallBack;
	}

	private void setSelectedCarInfoCallBack(
			SelectedCarInfoCallBack selectedCarInfoCallBack) {
		this.selectedCarInfoCallBack = selectedCarInfoCallBack;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.car_pym_list, container, false);
	}

	public CarPYMFragment() {

	}

	/**
	 * Defaults to 4. The value 5 makes the sales-model level load and defers saving to it. Any
	 * other value makes the year level save.
	 */
	private int carLevel;

	@Override
	protected final void setUpView() {
		// Uses rootView, so it must run after onCreateView has inflated car_pym_list.
		titles = new ArrayList<String>();
		String[] titleStr = getResources().getStringArray(R.array.pym_title);
		Collections.addAll(titles, titleStr);

		paiLiangTitleLayout = (LinearLayout) rootView.findViewById(R.id.pailiang_title);

		nianTitleLayout = (LinearLayout) rootView.findViewById(R.id.nianfen_title);

		chexingTitleLayout = (LinearLayout) rootView.findViewById(R.id.chexing_title);

		// The arrow in each of the three title bars is hidden, and all three tabs start grey.
		paiLiangTitleLayout.findViewById(R.id.jiantou).setVisibility(View.INVISIBLE);
		nianTitleLayout.findViewById(R.id.jiantou).setVisibility(View.INVISIBLE);
		chexingTitleLayout.findViewById(R.id.jiantou).setVisibility(View.INVISIBLE);
		paiLiangTab = (TextView) paiLiangTitleLayout.findViewById(R.id.tab);
		paiLiangTab.setTextColor(Color.GRAY);
		nianTab = (TextView) nianTitleLayout.findViewById(R.id.tab);
		nianTab.setTextColor(Color.GRAY);
		chexingTab = (TextView) chexingTitleLayout.findViewById(R.id.tab);
		chexingTab.setTextColor(Color.GRAY);

		checkImageView = (ImageView) rootView.findViewById(R.id.chakan);

		// Opens ChooseCarYearActivity with CLEAR_TOP. setUpData, every selection and every load
		// result hide this view again.
		checkImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				Intent intent = new Intent(context, ChooseCarYearActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				((Activity) context).overridePendingTransition(
						R.anim.in_from_bottom, com.dortemex.kefu.R.anim.hold);
			}
		});

		liYangInfos = new ArrayList<>();
		pymList = new ArrayList<String>();
		carListView = (ListView) rootView.findViewById(R.id.car_pym_list);

		carPymAdapter = new CarpymAdapter(context);
		carListView.setAdapter(carPymAdapter);

		carListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				// The adapter item is the displayed text, such as a displacement or year value.
				String item = (String) carListView.getItemAtPosition(position);
				selectItem(item, position);
				if (isSelectedCallBack != null) {
					isSelectedCallBack.onItemSelected(type, item);
				}
				// When carLevel is not 5, the year level is the last one, so it saves here.
				// Example: carLevel 4 with type 1 saves; carLevel 5 with type 1 does not, and the
				// save happens later in selectItem at type 2.
				if (carLevel != 5 && type == 1) {
					saveCarInfo(carDetailModel);
				}
			}

		});

	}

	@Override
	protected final void setUpData() {
		// Reads the arguments, fills values from the singleton, and then loads the options for
		// this level.
		carDetailModel = (PriviRaDetailModel) getArguments().getSerializable(
				"car");
		carLevel = getArguments().getInt("carLevel", 4);
		intoType = getArguments().getString("intoType");
		addToJaldaTia = getArguments().getBoolean("isBYAdd", true);
		type = getArguments().getInt("type");
		if (isSelectedCallBack != null) {
			isSelectedCallBack.onRefresh();
		}

		if (carDetailModel != null) {
			vehicleId = carDetailModel.getVehicleID();
		}
		checkImageView.setVisibility(View.GONE);
		// Must be set before refreshTitles, which returns early otherwise. It also enables the
		// reload in setUserVisibleHint.
		initialized = true;
		// Only non-empty singleton values replace the fields, so an empty value keeps any earlier
		// one.
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().paiLiang)) {
			paiLiangValue = PriviRaDetailModelInstance.getInstance().paiLiang;
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().nian)) {
			nianValue = PriviRaDetailModelInstance.getInstance().nian;
		}
		// Picks the query for this level. Type 2 needs vehicle, displacement and year plus
		// carLevel 5. Type 1 needs vehicle and displacement. Type 0 needs only the vehicle. Any
		// other combination loads nothing.
		if (!TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(paiLiangValue)
				&& !TextUtils.isEmpty(nianValue)&&type==2&&carLevel == 5) {
			loadCarData(vehicleId, paiLiangValue, nianValue);
		} else if (!TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(paiLiangValue)&&type==1) {
			loadCarData(vehicleId, paiLiangValue, null);
		} else if (!TextUtils.isEmpty(vehicleId)&&type == 0) {
			loadCarData(vehicleId, null, null);
		}
		refreshTitles();
	}

	boolean initialized = false;

	/**
	 * @param isVisibleToUser
	 *            false不可见 true可见
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) { // 可见
			if (initialized) {
				if (isSelectedCallBack != null) {
					isSelectedCallBack.onRefresh();
				}
				// The singleton model replaces the argument model even when it is null. In that
				// case vehicleId keeps its previous value.
				carDetailModel = PriviRaDetailModelInstance.getInstance().carModel;
				if (carDetailModel != null) {
					vehicleId = carDetailModel.getVehicleID();
				}
				if (!TextUtils.isEmpty(PriviRaDetailModelInstance
						.getInstance().paiLiang)) {
					paiLiangValue = PriviRaDetailModelInstance
							.getInstance().paiLiang;
				}
				if (!TextUtils.isEmpty(PriviRaDetailModelInstance
						.getInstance().nian)) {
					nianValue = PriviRaDetailModelInstance.getInstance().nian;
				}
				if (!TextUtils.isEmpty(vehicleId)
						&& !TextUtils.isEmpty(paiLiangValue)
						&& !TextUtils.isEmpty(nianValue)&&type==2&&carLevel == 5) {
					loadCarData(vehicleId, paiLiangValue, nianValue);
				}else if (!TextUtils.isEmpty(vehicleId) && !TextUtils.isEmpty(paiLiangValue)&&type==1) {
					loadCarData(vehicleId, paiLiangValue, null);
				} else if (!TextUtils.isEmpty(vehicleId)&&type == 0) {
					loadCarData(vehicleId, null, null);
				}
				refreshTitles();
			}
		}
	}

	@Override
	public void onDestroyView() {
		// Clearing initialized stops refreshTitles and the visibility reload until setUpData runs
		// again.
		super.onDestroyView();
		initialized = false;
		pymList.clear();
		carPymAdapter.clear();
	}

	/**
	 * Records the tapped value for the current level in the singleton, highlights it in the list,
	 * and at type 2 saves the car.
	 */
	private void selectItem(String itemName, final int position) {
		switch (type) {
		case 0:
			checkImageView.setVisibility(View.GONE);
			paiLiangValue = itemName;
			paiLiangTab.setText(paiLiangValue);
			PriviRaDetailModelInstance.getInstance().paiLiang = paiLiangValue;
			// A new displacement clears the year and the model fields, so stale later-level
			// choices cannot be combined with it.
			PriviRaDetailModelInstance.getInstance().nian = null;
			PriviRaDetailModelInstance.getInstance().liYangId = null;
			PriviRaDetailModelInstance.getInstance().carNumber = null;
			PriviRaDetailModelInstance.getInstance().vehicleName = null;

			break;
		case 1:
			checkImageView.setVisibility(View.GONE);
			nianValue = itemName;
			nianTab.setText(nianValue);
			PriviRaDetailModelInstance.getInstance().nian = nianValue;
			break;
		case 2:
			checkImageView.setVisibility(View.GONE);
			chexingName = (String) carListView.getItemAtPosition(position);
			// The lookup throws if there is no matching row. The exception is only printed,
			// liYangId is already set, and saving still follows.
			try {
				PriviRaDetailModelInstance.getInstance().liYangId = chexingName;
				PriviRaDetailModelInstance.getInstance().carNumber = liYangInfos
						.get(position)[0];
				PriviRaDetailModelInstance.getInstance().vehicleName = liYangInfos
						.get(position)[1];
			} catch (Exception e) {
				e.printStackTrace();
			}

			saveCarInfo(carDetailModel);
			break;

		default:
			break;
		}
		carPymAdapter.setSelected_Position(position);
		carPymAdapter.notifyDataSetChanged();
		// Storing the model in the singleton lets the next level's setUserVisibleHint read it.
		PriviRaDetailModelInstance.getInstance().carModel = carDetailModel;
	}

	/**
	 * Copies only non-empty singleton fields onto the model. liYangId goes to LiYangName,
	 * carNumber to LiYangID and vehicleName to TID. Example: row {"L1","T9","Sedan"} gives
	 * LiYangName "Sedan", LiYangID "L1" and TID "T9". A null model is ignored.
	 */
	private void saveCarInfo(final PriviRaDetailModel carModel) {
		if (carModel == null) {
			return;
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().paiLiang)) {
			carModel.setPaiLiang(PriviRaDetailModelInstance.getInstance().paiLiang);
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().nian)) {
			carModel.setNian(PriviRaDetailModelInstance.getInstance().nian);
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().liYangId)) {
			carModel.setLiYangName(PriviRaDetailModelInstance.getInstance().liYangId);
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().carNumber)) {
			carModel.setLiYangID(PriviRaDetailModelInstance.getInstance().carNumber);
		}
		if (!TextUtils.isEmpty(PriviRaDetailModelInstance.getInstance().vehicleName)) {
			carModel.setTID(PriviRaDetailModelInstance.getInstance().vehicleName);
		}

		// Runs after the copies, so the next pick starts from an empty singleton.
		PriviRaDetailModelInstance.getInstance().clearAll();
		// A car with no PKID has not been stored remotely yet and is marked as the default car.
		if (TextUtils.isEmpty(carModel.getPKID())) {
			carModel.setIsDefaultCar(true);
		}
		if (addToJaldaTia) {
			UserUtil.getInstance();
			getActivity();
			// A remote save happens only when the user is logged in and addToJaldaTia is true.
			// Every other case stores locally.
			if (UserUtil.getInstance().isLoggedIn()) {
				JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(context);
				jaldaTiaDataDao.savePriviRa(carModel, new Iresponse() {

					@Override
					public void getRes(Response res) {
						// Response may arrive after the fragment is detached or hidden; no views
						// are touched here, so the result is still stored.
						if (res != null) {
							if (res.isSuccessful()) {
								// For a new car, the PKID comes from "CarID" and the update time
								// is the local clock in milliseconds. For an existing car, the
								// server's "Time" value is used.
								if (TextUtils.isEmpty(carModel.getPKID())) {
									String pkid = res.getStringValue("CarID");
									carModel.setPKID(pkid);
									carModel.setLastUpDateTime(System
											.currentTimeMillis() + "");
								} else {
									String upDateTime = res.getStringValue("Time");
									carModel.setLastUpDateTime(upDateTime);
								}
								// The car is cached locally only after a successful response. A
								// null or failed response, or error(), stores nothing.
								JaldaTiaDataUtil.saveCar(carModel, false);
							}
						}
					}

					@Override
					public void error() {

					}
				});
			} else {
				JaldaTiaDataUtil.saveCarModel(carModel);
			}
		} else {
			JaldaTiaDataUtil.saveCarModel(carModel);
		}

	}

	/**
	 * Whichever of pl and name is null decides the level: both null lists displacements, pl alone
	 * lists years, and both set lists sales models.
	 */
	private void loadCarData(String vid, String pl, String name) {
		JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(context);
		boolean isWebType=TextUtils.equals(intoType,"webview_layout");//入口函数为webview
		jaldaTiaDataDao.loadVehicleByPaiLiangNian(vid, pl, name, new Iresponse() {

			@Override
			public void getRes(Response res) {
				// Results that arrive after the fragment is detached or hidden are dropped without
				// touching views.
				if (context == null || !isAdded()
						|| !CarPYMFragment.this.isVisible())
					return;

				checkImageView.setVisibility(View.GONE);
				// All lists are emptied before parsing, so the view shows only this response.
				pymList.clear();
				liYangInfos.clear();
				carPymAdapter.clear();
				carPymAdapter.notifyDataSetChanged();

				if (res != null) {
					if (res.isSuccessful()) {
						// Displacement options are each object's "Value" string.
						if (res.hasKey("PaiLiang")) {
							try {
								JSONArray list = res.getJSONArray("PaiLiang");
								for (int i = 0; i < list.length(); i++) {
									pymList.add(list.getJSONObject(i).getString(
											"Value"));
								}
								// The loop over historyList only breaks and selects nothing; the
								// list is shown whether or not history exists.
								if (pymList != null && !pymList.isEmpty() && PriviRaDetailModelInstance.getInstance().historyList!=null&&PriviRaDetailModelInstance.getInstance().historyList.size()>0){
									String name=PriviRaDetailModelInstance.getInstance().historyList.get(0);
									for (int i=0;i<pymList.size();i++){
										if (pymList.get(i).equals(name)){
											break;
										}
									}
								}
								if (pymList != null && !pymList.isEmpty()) {
									carPymAdapter.addList(pymList);
									carPymAdapter.notifyDataSetChanged();

								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// Year options are also each object's "Value" string.
						if (res.hasKey("Nian")) {
							try {
								JSONArray list = res.getJSONArray("Nian");
								for (int i = 0; i < list.length(); i++) {
									pymList.add(list.getJSONObject(i).getString(
											"Value"));
								}
								if (pymList != null && !pymList.isEmpty() && PriviRaDetailModelInstance.getInstance().historyList!=null&&PriviRaDetailModelInstance.getInstance().historyList.size()>1){
									String name=PriviRaDetailModelInstance.getInstance().historyList.get(1);
									for (int i=0;i<pymList.size();i++){
										if (pymList.get(i).equals(name)){
											break;
										}
									}
								}
								if (pymList != null && !pymList.isEmpty()) {
									carPymAdapter.addList(pymList);
									carPymAdapter.notifyDataSetChanged();

								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						if (res.hasKey("SalesName")) {
							try {
								JSONArray list = res.getJSONArray("SalesName");
								for (int i = 0; i < list.length(); i++) {
									String P_liYangID = list.getJSONObject(i)
											.getString("LiYangID");
									// The literal string "null" becomes a Java null. For example,
									// Name "null" adds a null entry to pymList.
									if ("null".equals(P_liYangID)) {
										P_liYangID = null;
									}
									String P_TID = list.getJSONObject(i).getString(
											"TID");
									if ("null".equals(P_TID)) {
										P_TID = null;
									}

									String P_name = list.getJSONObject(i).getString(
											"Name");
									if ("null".equals(P_name)) {
										P_name = null;
									}

									String[] infos = new String[] { P_liYangID, P_TID,
											P_name };
									liYangInfos.add(infos);
									pymList.add(P_name);
								}
								// liYangInfos is cleared with pymList, so its rows keep the
								// index match in selectItem.
								if (pymList != null && !pymList.isEmpty()) {
									carPymAdapter.addList(pymList);
									carPymAdapter.notifyDataSetChanged();
								}
							} catch (Exception e) {
								e.printStackTrace();
								// Only a SalesName parse failure falls through to error().
								// PaiLiang and Nian parse failures are just printed.
								error();
							}
						}
					} else {
						// Both an unsuccessful response and a null response end in error().
						error();
					}
				} else {
					error();
				}

			}

			@Override
			public void error() {

				if (context == null || !isAdded()
						|| !CarPYMFragment.this.isVisible())
					return;
				// Called after any failed load; carDetailModel may be null, which
				// saveCarInfo() ignores.
				if (carDetailModel != null)
					carDetailModel.setOnlyHasTwo(true);
				saveCarInfo(carDetailModel);
			}
		});
	}

	/**
	 * Shows only the title bar for the current level. Earlier levels' tabs show the values chosen
	 * so far from the singleton. It does nothing before setUpData or after onDestroyView.
	 */
	public final void refreshTitles() {
		if (!initialized) {
			return;
		}
		switch (type) {
		case 0:
			paiLiangTab.setText(titles.get(0));
			paiLiangTitleLayout.setVisibility(View.VISIBLE);
			nianTitleLayout.setVisibility(View.INVISIBLE);
			chexingTitleLayout.setVisibility(View.INVISIBLE);
			break;
		case 1:
			paiLiangTab.setText(PriviRaDetailModelInstance.getInstance().paiLiang);
			nianTab.setText(titles.get(1));
			paiLiangTitleLayout.setVisibility(View.INVISIBLE);
			nianTitleLayout.setVisibility(View.VISIBLE);
			chexingTitleLayout.setVisibility(View.INVISIBLE);
			break;
		case 2:
			paiLiangTab.setText(PriviRaDetailModelInstance.getInstance().paiLiang);
			nianTab.setText(PriviRaDetailModelInstance.getInstance().nian);
			// This guards against a title array with fewer than three entries.
			if (titles.size() > 2)
				chexingTab.setText(titles.get(2));
			paiLiangTitleLayout.setVisibility(View.INVISIBLE);
			nianTitleLayout.setVisibility(View.INVISIBLE);
			chexingTitleLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
	}

}
