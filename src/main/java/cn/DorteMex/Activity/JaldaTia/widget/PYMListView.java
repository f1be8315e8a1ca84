/*
 * Lets the user pick one part of a car's specification from a server-loaded list, with vehicleType
 * choosing the step. bindData stores the shared car model, clears the list and requests the values
 * for that step, which needs the earlier steps already filled in. The response fills the list, and
 * a tap writes the chosen value back into the same car model. Results and failures reach
 * OnPymSelectListener.
 */
package cn.DorteMex.Activity.JaldaTia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.DorteMex.Activity.JaldaTia.adapter.ChooseCarPYMAdapter;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CarModelBean;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ListViewUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ViewConstructor")
public class PYMListView extends View {

	private Context context;
	private String title;
	private int vehicleType;// 0 displacement 1 production 2 version

	private View pymView;
	private List<String> dataList;
	private ChooseCarPYMAdapter adapter;
	private ListView listView;
	private String articleWebview;
	private PriviRaDetailModel carModel;
	/**
	 * Maps each shown version name to its bean so a tap on a name can recover the IDs; it is not
	 * cleared between loads, so a name keeps pointing at the latest bean that carried it.
	 */
	private Map<String, CarModelBean> modelMap;
	private OnPymSelectListener listener;

	public PYMListView(Context context,
					   String title,
					   int vehicleType) {
		super(context);
		this.context = context;
		this.title = title;
		this.vehicleType = vehicleType;
		initView();
	}

	private void initView() {
		pymView = LayoutInflater.from(context)
				.inflate(R.layout.view_pym_list, null);
		listView = pymView.findViewById(R.id.listView);
		dataList = new ArrayList<>();
		adapter = new ChooseCarPYMAdapter(
				context, dataList);
		listView.setAdapter(adapter);

		modelMap = new HashMap<>();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Taps within 300 ms of the previous one are still sent to analytics but otherwise
				// ignored.
				if (ClickUtil.isFastClickWithin(
						300L)) {
					SensorsDataAutoTrackHelper.trackListView(parent, view, position);
					return;
				}
				// carModel is set by bindData, which has to run before the list can be tapped.
				String selectedName = dataList.get(position);
				switch (vehicleType) {
					case 0:
						// Displacement and year choices set only one field and report needRefresh
						// as false.
						carModel.setPaiLiang(selectedName);

						if (listener != null) {
							listener.onSelectionChanged(false, vehicleType,
									carModel);
						}

						break;

					case 1:
						carModel.setNian(selectedName);

						if (listener != null) {
							listener.onSelectionChanged(false, vehicleType,
									carModel);
						}
						break;

					case 2:
						// A version name missing from the map is ignored; a match copies the name
						// and both IDs and reports needRefresh as true.
						CarModelBean carModelBean = modelMap.get(selectedName);
						if (carModelBean != null) {
							carModel.setLiYangName(carModelBean.getName());
							carModel.setLiYangID(carModelBean.getLiYangID());
							carModel.setTID(carModelBean.getTID());

							if (listener != null) {
								listener.onSelectionChanged(true, vehicleType,
										carModel);
							}
						}
						break;
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	public View getView() {
		return pymView;
	}

	public void bindData(PriviRaDetailModel priviRaDetailModel) {
		this.carModel = priviRaDetailModel;
		// Old entries are cleared before the request so stale values do not show while it is
		// pending, and the article link is dropped with them.
		dataList.clear();
		adapter.notifyDataSetChanged();
		articleWebview = null;
		requestVehicles();
	}

	private void requestVehicles() {
		// Each step returns without a request until its prerequisites are set: step 0 needs a
		// vehicle ID, step 1 a displacement, step 2 both displacement and year; the list then
		// stays empty.
		if (vehicleType == 0 && TextUtils.isEmpty(carModel.getVehicleID())) {
			return;
		}
		if (vehicleType == 1 && TextUtils.isEmpty(carModel.getPaiLiang())) {
			return;
		}
		if (vehicleType == 2 && (TextUtils.isEmpty(carModel.getPaiLiang()) || TextUtils.isEmpty(carModel
				.getNian()))) {
			return;
		}
		AddOrUpdateCarDao dao = new AddOrUpdateCarDao(
				context);
		// The vehicle ID is always sent; displacement only from step 1 on and year only for step
		// 2, with empty strings in their place otherwise.
		dao.requestVehicleData(vehicleType,
				carModel.getVehicleID(),
				vehicleType != 0 ? carModel.getPaiLiang() : "",
				vehicleType == 2 ? carModel.getNian() : "",
																  new DataCallback<ResponseVehicle>() {
																	  @Override
																	  public void onSuccess(
																			  ResponseVehicle data) {
																		  if (context == null) {
																			  return;
																		  }
																		  if (data != null) {
																			  // Status 0 stores the article link when present,
																			  // tells the listener data arrived, then replaces the
																			  // list with the values for this step.
																			  if (data.getStatus() == 0) {
																				  if (data.getVehicleArticle() != null) {
																					  articleWebview = data.getVehicleArticle()
																							  .getWebview();
																				  }

																				  if (listener != null) {
																					  listener.onDataLoaded();
																				  }

																				  dataList.clear();
																				  switch (vehicleType) {
																					  case 0:
																						  List<String> displacements = data
																								  .getDisplacements();
																						  if (displacements != null) {
																							  adapter.setSelectVehicleType(
																									  0);
																							  dataList.addAll(
																									  displacements);
																						  }
																						  break;

																					  case 1:
																						  List<String> productYears = data
																								  .getProductYears();
																						  if (productYears != null) {
																							  adapter.setSelectVehicleType(
																									  1);
																							  dataList.addAll(
																									  productYears);
																						  }
																						  break;

																					  case 2:
																						  List<CarModelBean> vehicles = data
																								  .getVehicles();
																						  if (vehicles != null) {
																							  adapter.setSelectVehicleType(
																									  2);
																							  dataList.addAll(parseModels(
																									  vehicles));
																						  }
																						  break;
																				  }
																				  adapter.notifyDataSetChanged();
																				  ListViewUtil.setListViewHeight(listView);
																			  } else if (data.getStatus() == -1 ||
																					  data.getStatus() == -2) {
																				  // Statuses -1 and -2 go to onError with the server
																				  // message; any other status, like a null response,
																				  // is handled as a failure.
																				  if (listener != null) {
																					  listener.onError(
																							  data.getStatus(),
																							  data.getMessage());
																				  }
																			  } else {
																				  onFailure(null);
																			  }
																		  } else {
																			  onFailure(null);
																		  }
																	  }

																	  @Override
																	  public void onFailure(
																			  String failureMessage) {
																		  if (context == null) {
																			  return;
																		  }
																		  // A failed displacement request sets the model's
																		  // onlyHasTwo flag; every step then reports
																		  // needRefresh as true with the model.
																		  if (vehicleType == 0) {
																			  carModel.setOnlyHasTwo(
																					  true);
																		  }
																		  if (listener != null) {
																			  listener.onSelectionChanged(
																					  true,
																					  vehicleType,
																					  carModel);
																		  }
																	  }
																  });
	}

	private List<String> parseModels(List<CarModelBean> carModelBeanList) {
		List<String> models = new ArrayList<>();
		// Null or empty input gives an empty list and null beans are skipped; duplicate names are
		// all listed but map to the last bean with that name.
		if (carModelBeanList != null && carModelBeanList.size() != 0) {
			for (int i = 0; i < carModelBeanList.size(); i++) {
				CarModelBean carModelBean = carModelBeanList.get(i);
				if (carModelBean == null) {
					continue;
				}
				models.add(carModelBean.getName());
				modelMap.put(carModelBean.getName(), carModelBean);
			}
		}
		return models;
	}

	/**
	 * Null until a successful response for the current binding carries an article.
	 */
	public String getArticleWebview() {
		return articleWebview;
	}

	public void setListener(OnPymSelectListener listener) {
		this.listener = listener;
	}

	public interface OnPymSelectListener {
		void onError(int errorCode, String errorMessage);

		void onDataLoaded();

		/**
		 * needRefresh is true after a version choice or a failed load, and false after a
		 * displacement or year choice.
		 */
		void onSelectionChanged(boolean needRefresh, int vehicleType,
				PriviRaDetailModel carModel);
	}
}
