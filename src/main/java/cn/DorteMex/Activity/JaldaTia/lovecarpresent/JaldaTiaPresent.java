/*
 * Turns server responses for the car page into View callbacks. Each request method builds a new
 * JaldaTiaDataDao from the stored context and passes it an anonymous Iresponse, whose response or
 * error handler converts the outcome into a View call. Nothing is kept between calls, so each
 * result depends only on its own response. Most methods report failure through the same View
 * method with false, null or an empty string. loadMaintenanceReminder, loadTouBaoCities and
 * loadAndroidJumpValue, and loadLinkList on an unsuccessful response, end without any callback.
 */
package cn.DorteMex.Activity.JaldaTia.lovecarpresent;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CityList;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.dortemex.baseutility.bean.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.json.JSONObject;

import java.util.List;

/**
 * Presenter for the car page. It creates a new JaldaTiaDataDao per request and holds the view and
 * context for as long as callbacks can still arrive.
 */
public class JaldaTiaPresent implements JaldaTiaInterContract.Present {
	public JaldaTiaInterContract.View view;
	public Context context;

	public JaldaTiaPresent(Context context, JaldaTiaInterContract.View view) {
		this.view = view;
		this.context = context;
	}

	@Override
	public final void loadCarList() {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadUserVehicles(new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// A parse or conversion exception is swallowed and falls through to the
					// failure report below, so bad JSON also gives the view false and null.
					try {
						List<PriviRaDetailModel> carHistorys = JaldaTiaDataUtil
								.toPriviRaList(JSON
										.parseArray(
												cs.getString("Vehicles"),
												UserVehicleModel.class));
						if (carHistorys != null && carHistorys.size() > 0) {
							view.setCarList(true, carHistorys);
							return;
						} else {
							view.setCarList(false, null);
							return;
						}

					} catch (Exception e) {

					}
				}
				view.setCarList(false, null);
			}

			@Override
			public void error() {
				view.setCarList(false, null);
			}
		}, true);

	}

	@Override
	public final void updateCarInfo(PriviRaDetailModel carInfo) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.updateCarObject(carInfo, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// On success the server's Time value fills upDateCarInfo's second argument,
					// the slot named errorDec.
					String lastBaoyangTime = cs.getString("Time");
					view.upDateCarInfo(true, lastBaoyangTime);
				} else {
					// Routing through error() gives an unsuccessful response the same false and
					// empty-string reply as a transport error.
					error();
				}
			}

			@Override
			public void error() {
				view.upDateCarInfo(false, "");
			}
		});
	}

	// 获得违章查询城市
	@Override
	public final void loadWzCity(final PriviRaDetailModel model) {
		new JaldaTiaDataDao(context).loadQueryConfigCityList(new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					if (cs.has("ConfigCityList")) {
						List<CityList> cityLists = JSONArray.parseArray(
								cs.getString("ConfigCityList"), CityList.class);
						String carnoProvince = model.getCarno_Province();
						String carnoCity = model.getCarno_City();
						if (cityLists != null && cityLists.size() > 0) {
							// Matching uses exact string equality, first on the province and then
							// on the city, and the first hit wins. If a province matches but none
							// of its cities does, the search continues through the remaining
							// provinces.
							for (CityList clsT : cityLists) {
								if (carnoProvince.equals(clsT.getProvince())) {
									List<citys> citysystem = clsT.getCities();
									for (citys model1 : citysystem) {
										if (carnoCity.equals(model1.getCity())) {
											// The province's short form from the list entry is
											// written onto the matched city object before it
											// reaches the view.
											model1.setProvinceCode(clsT.getProvinceSimple());
											view.setWZCity(true, model1);
											return;
										}
									}
								}
							}
							error();
						} else {
							// If no city matches, the loop ends and reports failure, as does an
							// empty or missing list.
							error();
						}
					} else {
						error();
					}
				} else {
					error();
				}
			}

			@Override
			public void error() {
				view.setWZCity(false, null);
			}
		});
	}

	// 查询违章记录
	@Override
	public final void queryViolationRecords(PriviRaDetailModel carInfo, citys city) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadCarViolateInfo(city, carInfo, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					if (cs.has("CarViolateInfo")) {

						JSONObject jsonObject = cs.getJSONObject("CarViolateInfo");
						// The nested CarViolateInfo object is only checked for a result key. The
						// three totals are read from the top level of the response.
						if (jsonObject != null && jsonObject.has("result")) {
							String fraction = cs.getString("TotalFraction");
							String money = cs.getString("TotalMoney");
							String totalNumber = cs.getString("TotalNumber");
							// TotalNumber "3" gives status 2. "0", empty or missing gives 3, the
							// same status error() sends with null totals.
							if (!TextUtils.isEmpty(totalNumber)
									&& !"0".equals(totalNumber)) {
								view.setWZREcords(fraction, money, totalNumber, 2);

							} else {
								view.setWZREcords(fraction, money, totalNumber, 3);

							}
							return;

						} else {
							error();
						}
					} else {
						error();
					}
				} else {
					error();
				}
			}

			@Override
			public void error() {
				view.setWZREcords(null, null, null, 3);

			}
		});

	}

	// 自动定位
	@Override
	public final void autoSetProvince2(String carno) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.fetchLocaleByLicensePlate(carno, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					String city = cs.getString("City");
					String province = cs.getString("Province");
					// Both values must be non-empty; a response with a province but no city is
					// treated as a failure.
					if (TextUtils.isEmpty(province)
							|| TextUtils.isEmpty(city)) {
						error();
					} else {
						view.autoSetProvince(true, province, city);
					}

				} else {
					error();
				}
			}

			@Override
			public void error() {
				view.autoSetProvince(false, null, null);
			}
		});
	}

	// 获得maintenanceReminder
	@Override
	public final void loadMaintenanceReminder(final PriviRaDetailModel currentModel) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadBaoYangRemind(currentModel, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// 1.解析json
					List<JaldaTiaMaintenanceModel> list = JSON.parseArray(
							cs.getString("UserBirefBaoYangPackages"),
							JaldaTiaMaintenanceModel.class);
					String lastBaoyangTime = cs.getString("LastBaoyangTime");
					// This default prompt stays when the list is empty or its first package has
					// another type. Only the first package is examined. For types xby and dby its
					// name and total price are prepended, so name N with price 199 yields
					// N199元起，立即保养.
					String pageMessage = "立即保养";
					if (list != null && list.size() > 0) {
						JaldaTiaMaintenanceModel buCar = list.get(0);
						if ("xby".equals(buCar.getPackageType())) {
							pageMessage = buCar.getPackageName()
									+ buCar.getTotalPrice() + "元起，立即保养";
						} else if ("dby".equals(buCar.getPackageType())) {
							pageMessage = buCar.getPackageName()
									+ buCar.getTotalPrice() + "元起，立即保养";
						}
					}
					// The list is passed even when null, and the composed prompt fills the
					// parameter named UserBirefBaoYangPackages.
					view.setBaoYangTiXing(list, pageMessage, lastBaoyangTime);
				}
			}

			// Neither an unsuccessful response nor an error produces a callback, so the view gets
			// no reminder update then.
			@Override
			public void error() {
			}
		});
	}

	@Override
	public final void checkHasKX(PriviRaDetailModel currentModel) {
		// No request is made unless getNian, getPaiLiang and getVehicleID all return non-empty
		// values; any empty one answers false at once.
		if (TextUtils.isEmpty(currentModel.getNian())
				|| TextUtils.isEmpty(currentModel.getPaiLiang())
				|| TextUtils.isEmpty(currentModel.getVehicleID())) {
			view.setIsHasKX(false);
			return;
		}
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadVehicleSalesName(currentModel, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					if (cs.has("SalesName")) {
						org.json.JSONArray mJsArray = cs.getJSONArray("SalesName");
						// The answer is true only when SalesName exists as a non-empty array.
						// Every other outcome, including a missing key, answers false.
						if (mJsArray != null && mJsArray.length() > 0) {
							view.setIsHasKX(true);
							return;
						} else {
							view.setIsHasKX(false);
							return;
						}
					} else {
						view.setIsHasKX(false);
					}
				} else {
					view.setIsHasKX(false);
				}
			}

			@Override
			public void error() {
				view.setIsHasKX(false);
			}
		});

	}

	@Override
	public final void checkHasPLAndNian(PriviRaDetailModel model) {
		// Unlike checkHasKX, only the vehicle ID is required here.
		if (TextUtils.isEmpty(model.getVehicleID())) {
			view.setIsHasPLAndNian(false);
			return;
		}
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadVehicle(model, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// The response body is not inspected; any successful response answers true.
					view.setIsHasPLAndNian(true);
				} else {
					view.setIsHasPLAndNian(false);
				}
			}

			@Override
			public void error() {
				view.setIsHasPLAndNian(false);
			}
		});
	}

	// 查询可以头保的城市
	@Override
	public final void loadTouBaoCities() {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadRegionName(new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					List<TuHuCity> tuhCities = JSON
							.parseArray(cs.getString("ProviceList"), TuHuCity.class);
					// The view is called only for a non-empty list. An empty list, an unsuccessful
					// response or an error leaves it without a callback.
					if (tuhCities != null && tuhCities.size() > 0) {
						view.setTouBaoCity(tuhCities);
					}
				}
			}

			@Override
			public void error() {
			}
		});
	}

	// 获得linklist
	@Override
	public final void loadLinkList(final String verify) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.loadWaterfallFlow(verify, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				// An unsuccessful response gives no callback. Only an empty or missing list
				// reaches error() and sends null.
				if (cs.isSuccessful()) {
					List<JaldaTiaLinkModel> list = JSON.parseArray(
							cs.getString("WaterfallFlowData"), JaldaTiaLinkModel.class);
					if (list != null && list.size() > 0) {
						// Unless verify is "5", the list is padded with empty JaldaTiaLinkModel
						// items up to a multiple of four. For example, 6 links become 8 with two
						// blanks, while 4 or 8 stay as they are.
						if (!TextUtils.equals("5", verify)) {
							while (list.size() % 4 != 0) {
								list.add(new JaldaTiaLinkModel());
							}
						}
						view.setLinkList(verify, list);
						return;
					} else {
						error();
					}
				}

			}

			@Override
			public void error() {
				view.setLinkList(verify, null);
			}
		});
	}

	@Override
	public final void loadAndroidJumpValue() {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		// This is the same vehicle request as loadCarList but with false as the last argument, and
		// the result only feeds the default-car choice.
		dao.loadUserVehicles(new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					try {
						List<PriviRaDetailModel> carHistorys = JaldaTiaDataUtil
								.toPriviRaList(JSON
										.parseArray(
												cs.getString("Vehicles"),
												UserVehicleModel.class));
						// The car returned by pickDefaultCar must be non-null and have a describe
						// text that is not blank after trimming before its jump key and value are
						// read.
						PriviRaDetailModel myCar = JaldaTiaDataUtil
								.pickDefaultCar(carHistorys);
						if (myCar != null && !TextUtils.isEmpty(myCar.getDescribe())) {
							if (TextUtils.isEmpty(myCar.getDescribe().trim().trim())) {
								return;
							}
							String androidKey = myCar.getAndroidKey();
							String androidValue = myCar.getAndroidValue();
							// The view is called only when both key and value are non-empty. Any
							// other combination ends without a callback.
							if (!TextUtils.isEmpty(androidKey)
									&& !TextUtils.isEmpty(androidValue)) {
								view.setAndroidJumpValue(androidKey, androidValue);
								return;
							}
						} else {
							return;
						}

					} catch (Exception e) {

					}
				}
			}

			@Override
			public void error() {

			}
		}, false);

	}

	@Override
	public final void setDefaultCar(final PriviRaDetailModel classModel) {
		JaldaTiaDataDao dao = new JaldaTiaDataDao(context);
		dao.setDefaultCar(classModel, new Iresponse() {
			@Override
			public void getRes(Response cs) {
				if (cs.isSuccessful()) {
					// The view receives the same model instance that was passed in, with only the
					// success flag varying.
					view.setDefaultCarCallBack(true, classModel);
				} else {
					view.setDefaultCarCallBack(false, classModel);
				}
			}

			@Override
			public void error() {
				view.setDefaultCarCallBack(false, classModel);

			}
		});

	}
}
