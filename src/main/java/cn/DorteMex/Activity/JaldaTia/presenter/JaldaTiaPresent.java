/*
 * Loads and saves car data for the car screen and hands each result to the
 * JaldaTiaContract.Callback given at construction. Most methods build a fresh CarDao for one
 * request and turn its Iresponse or ApiResCallback answer into a view call, often with a success
 * flag so that failure arrives in the same view method. Car status goes through the
 * JaldaTiaModelImpl built in the constructor. loadDefaultCar calls the HomeService Retrofit
 * endpoint directly, running on the io scheduler and delivering on the main thread. No result is
 * cached; each call issues its own request.
 */
package cn.DorteMex.Activity.JaldaTia.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.contract.model.impl.JaldaTiaModelImpl;
import cn.DorteMex.Activity.JaldaTia.dao.CarDao;
import cn.DorteMex.Activity.JaldaTia.certification.JaldaTiaContract;
import cn.DorteMex.Activity.JaldaTia.certification.status.JaldaTiaModel;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.MaintenanceRecordModel;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.impl.MaintenanceRecordModelImpl;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CityList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.ui.UiConstants;
import cn.dortemex.util.Util;

import com.alibaba.fastjson.JSON;
import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import org.json.JSONArray;
import org.json.JSONObject;


public class JaldaTiaPresent extends BasePresenter<JaldaTiaContract.Callback> implements JaldaTiaContract.Presenter {

    /**
     * Used to build a CarDao for each request and for the context check in loadExamineRecord.
     */
    private Context context;
    /**
     * Receives the results; only some callbacks check it for null before use.
     */
    private JaldaTiaContract.Callback carView;
    private JaldaTiaModel carModel;
    private MaintenanceRecordModel maintenanceModel;

    public JaldaTiaPresent(BaseRxActivity context, JaldaTiaContract.Callback viewInter) {
        carView = viewInter;
        this.context = context;
        // Both models are created once here and reused by later calls.
        carModel = new JaldaTiaModelImpl(context);
        maintenanceModel = new MaintenanceRecordModelImpl();
    }

    @Override
    public void loadMaintenanceTime(final PriviRaDetailModel car) {
        new CarDao(context).requestMaintenanceTime(car, new Iresponse() {
            @Override
            public void error() {
                // Failure is signalled here with an empty time string, while saveCar signals it
                // with null.
                carView.onLastUpdateSaved(false, "");
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    // The server's "Time" field is passed on unparsed.
                    String time = res.getString("Time");
                    carView.onLastUpdateSaved(true, time);
                } else {
                    error();
                }
            }
        });
    }

    /**
     * Saves the edited car on the server; the update time it answers with ("Time", as the other
     * car updates read it) goes to the view, which stores it on the car.
     */
    public void saveCar(PriviRaDetailModel car) {
        new CarDao(context).saveCar(car, new Iresponse() {
            @Override
            public void error() {
                // A transport error reports null as the time.
                carView.onLastUpdateSaved(false, null);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                // The success flag comes from the response, and "Time" is read even when the save
                // was refused.
                carView.onLastUpdateSaved(res.isSuccess(), res.getString("Time"));
            }
        });
    }

    @Override
    public void saveNextMaintenance(Context context, String nextMaintTime, PriviRaDetailModel priviRaDetailModel) {
        // Without a car, nothing is requested.
        if (null == priviRaDetailModel) {
            return;
        }
        // Neither callback reports back to the view.
        maintenanceModel.loadRecordsByType(context, nextMaintTime, priviRaDetailModel, new Iresponse() {
            @Override
            public void error() {

            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {

            }
        });
    }

    @Override
    public void loadCarStatusBar(final PriviRaDetailModel car) {
        carModel.loadCarStatus(car, new ResponseCallback<CarStatusBarBean>() {
            @Override
            public void onError(String errMessage) {
                // On error the view still gets the car, paired with a null status.
                if (carView != null) {
                    carView.onCarStatusLoaded(null, car);
                }
            }

            @Override
            public void onSuccess(CarStatusBarBean response) {
                // A successful call with a null body is dropped without notifying the view.
                if (response != null && carView != null) {
                    carView.onCarStatusLoaded(response, car);
                }

            }
        });
    }

    @Override
    public void loadCityInfo(final PriviRaDetailModel car) {
        // Fetches the whole configured city list and searches it locally for the province and city
        // stored on the car.
        new CarDao(context).requestConfigCityList(new Iresponse() {
            @Override
            public void error() {
                carView.onCityLookup(false, null);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    if (res.has("ConfigCityList")) {
                        //返回data数据解析之后为CityList列表，循环进行判断并返回
                        List<CityList> cityList = JSON.parseArray(res.getString("ConfigCityList"), CityList.class);
                        String carno_Province = car.getCarno_Province();
                        String carno_City = car.getCarno_City();

                        if (cityList != null && cityList.size() > 0) {
                            for (CityList cityBean : cityList) {
                                // Matching uses String.equals, so it is exact and case-sensitive.
                                // Example: a car with province P and city C matches only a
                                // CityList whose getProvince is P and that contains a citys entry
                                // named C.
                                if (carno_Province.equals(cityBean.getProvince())) {
                                    for (citys city : cityBean.getCities()) {
                                        if (carno_City.equals(city.getCity())) {
                                            // The province short code is copied onto the matched
                                            // city before it reaches the view, so the view gets
                                            // the code with the city.
                                            city.setProvinceCode(cityBean.getProvinceSimple());
                                            carView.onCityLookup(true, city);
                                            // The first matching province and city wins; if none
                                            // matches, failure is reported.
                                            return;
                                        }
                                    }
                                }
                            }
                            // Reached when the list has provinces but none of them holds the car's
                            // city.
                            error();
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
        });
    }

    @Override
    public void checkDisplacements(PriviRaDetailModel car) {
        // Without a vehicle ID the fields are hidden and no request is made.
        if (TextUtils.isEmpty(car.getVehicleID())) {
            carView.showPlAndYearFields(false);
            return;
        }
        CarDao carDao = new CarDao(context);
        // UiConstants.useNewVehicleApi chooses between the typed displacement request and the
        // older success-flag request.
        if (UiConstants.useNewVehicleApi) {
            carDao.requestVehicleDisplacements(car, new ApiResCallback<ResponseVehicle>() {

                @Override
                public void onFailure(String errMessage) {
                    carView.showPlAndYearFields(false);
                }

                @Override
                public void onSuccess(ResponseVehicle res) {
                    // The fields show only when at least one displacement is returned.
                    if (res != null && res.getDisplacements() != null && res.getDisplacements().size() > 0) {
                        carView.showPlAndYearFields(true);
                    } else {
                        carView.showPlAndYearFields(false);
                    }
                }
            });
        } else {
            carDao.checkVehicleDisplacement(car, new Iresponse() {
                @Override
                public void error() {
                    carView.showPlAndYearFields(false);
                }

                @Override
                public void getRes(cn.dortemex.baseutility.bean.Response res) {
                    if (res.isSuccess()) {
                        // The older request answers only with a success flag, and that flag alone
                        // decides the fields.
                        carView.showPlAndYearFields(true);
                    } else {
                        carView.showPlAndYearFields(false);
                    }
                }
            });
        }
    }

    @Override
    public void loadProvinceList() {
        new CarDao(context).requestProvinceList(new Iresponse() {
            @Override
            public void error() {

            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    // An empty or missing list leaves the view uncalled, as does an unsuccessful
                    // response.
                    List<TuHuCity> provinceList = JSON.parseArray(res.getString("ProviceList"), TuHuCity.class);
                    if (null != provinceList && provinceList.size() > 0) {
                        carView.onCitiesLoaded(provinceList);
                    }
                }
            }
        });
    }

    @Override
    public void updateMileage(Context context, final String mileage, final String carId) {
        // The context argument is used here, not the stored field.
        new CarDao(context).updateMileage(context, mileage, carId, new ApiResCallback<UpdateMileageResultBean>() {
            @Override
            public void onFailure(String errMessage) {
                if (carView != null) {
                    // The submitted mileage is passed back in both outcomes; failure carries no
                    // result bean.
                    carView.setUpdateMileageResult(false, mileage, null);
                }
            }

            @Override
            public void onSuccess(UpdateMileageResultBean response) {
                if (carView != null){
                    carView.setUpdateMileageResult(true, mileage, response);
                }
            }
        });
    }

    @Override
    public void getCarList() {
        new CarDao(context).requestCarList(new ApiResCallback<List<UserVehicleModel>>() {
            @Override
            public void onFailure(String errMessage) {
                carView.onCarListLoaded(false, null);
            }

            @Override
            public void onSuccess(List<UserVehicleModel> response) {
                if (response != null) {
                    // Server vehicles are converted with JaldaTiaUtil.toPriviRaList; an empty
                    // converted list is reported as failure, the same as a null response.
                    List<PriviRaDetailModel> list = JaldaTiaUtil.toPriviRaList(response);
                    if (list != null && list.size() > 0) {
                        carView.onCarListLoaded(true, list);
                    } else {
                        carView.onCarListLoaded(false, null);
                    }
                } else {
                    carView.onCarListLoaded(false, null);
                }
            }
        });
    }

    @Override
    public void loadDefaultCar() {
        // Unlike the other loaders, this uses RxJava directly, so onResponse runs on the Android
        // main thread.
        RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getJaldaTiaList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<List<UserVehicleModel>>>() {
                    @Override
                    protected void onResponse(boolean success, Response<List<UserVehicleModel>> userVehicleInfo) {
                        if (userVehicleInfo != null && userVehicleInfo.isSuccessful() && userVehicleInfo.getData() != null) {
                            // An exception from the conversion or the field reads ends the
                            // handling without a view call.
                            try {
                                List<PriviRaDetailModel> data = JaldaTiaUtil.toPriviRaList(userVehicleInfo.getData());
                                // JaldaTiaUtil.findDefaultCar picks the default car from the
                                // converted list; a null result or a blank getDescribe ends the
                                // handling here.
                                PriviRaDetailModel defaultCar = JaldaTiaUtil.findDefaultCar(data);
                                if (defaultCar != null && !TextUtils.isEmpty(defaultCar.getDescribe()) && !TextUtils.isEmpty(defaultCar.getDescribe().trim().trim())) {
                                    String androidKey = defaultCar.getAndroidKey();
                                    String androidValue = defaultCar.getAndroidValue();
                                    // The view is called only when both key and value are filled.
                                    if (!TextUtils.isEmpty(androidKey) && !TextUtils.isEmpty(androidValue)) {
                                        carView.onAndroidKeyLoaded(androidKey, androidValue);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                });
    }

    @Override
    public void loadCityByCarNum(String carPlate) {
        new CarDao(context).requestCityByCarNum(carPlate, new Iresponse() {
            @Override
            public void error() {
                // Failure carries null province and city.
                carView.onCityChosen(false,null,null);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    String city = res.getString("City");
                    String province = res.getString("Province");
                    // Both fields must be non-empty. For example, a filled City with an empty
                    // Province counts as failure.
                    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)) {
                        carView.onCityChosen(true, province, city);
                    }else {
                        error();
                    }
                } else {
                    error();
                }
            }
        });
    }

    @Override
    public void refreshCarState(final PriviRaDetailModel car) {
        // The result goes to onDefaultCarSet together with the same car object, whether the call
        // succeeds or not.
        new CarDao(context).refreshCarState(car, new Iresponse() {
            @Override
            public void error() {
                carView.onDefaultCarSet(false, car);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    carView.onDefaultCarSet(true, car);
                } else {
                    carView.onDefaultCarSet(false, car);
                }
            }
        });
    }

    @Override
    public void checkSalesInfo(PriviRaDetailModel car) {
        // The request is sent only when getNian, getPaiLiang and getVehicleID are all non-empty;
        // otherwise the Kx fields are hidden at once.
        if (!TextUtils.isEmpty(car.getNian()) && !TextUtils.isEmpty(car.getPaiLiang()) && !TextUtils.isEmpty(car.getVehicleID())) {
            new CarDao(context).requestSalesNames(car, new Iresponse() {
                @Override
                public void error() {
                    carView.showKxFields(false);
                }

                @Override
                public void getRes(cn.dortemex.baseutility.bean.Response res) {
                    if (res.isSuccess()) {
                        if (res.has("SalesName")) {
                            JSONArray array = res.getJsonArray("SalesName");
                            // The fields show only for a non-empty SalesName array; a missing key,
                            // an empty array or a failed call hides them.
                            if (array != null && array.length() > 0) {
                                carView.showKxFields(true);
                            } else {
                                carView.showKxFields(false);
                            }
                        } else {
                            carView.showKxFields(false);
                        }
                    } else {
                        carView.showKxFields(false);
                    }
                }
            });
        } else {
            carView.showKxFields(false);
        }
    }

    @Override
    public void loadMaintenancePackage(PriviRaDetailModel car) {
        // On error or an unsuccessful response the view is not called.
        new CarDao(context).requestMaintenancePackages(car, new Iresponse() {
            @Override
            public void error() {

            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    // The package list and the last maintenance time are read from the same
                    // response.
                    List<JaldaTiaMaintenanceModel> maListBean = JSON.parseArray(res.getString("UserBirefBaoYangPackages"), JaldaTiaMaintenanceModel.class);
                    String maTime = res.getString("LastBaoyangTime");
                    String packageType;
                    // Only the first package shapes the button text. Example: type "xby", name N
                    // and price 199 give "N199元起，立即保养"; "dby" builds the same text; any other
                    // type, or no package, gives "立即保养".
                    if (maListBean != null && maListBean.size() > 0) {
                        JaldaTiaMaintenanceModel model = maListBean.get(0);
                        if ("xby".equals(model.getPackageType())) {
                            packageType = model.getPackageName() + model.getTotalPrice() + "元起，立即保养";
                        } else if ("dby".equals(model.getPackageType())) {
                            packageType = model.getPackageName() + model.getTotalPrice() + "元起，立即保养";
                        } else {
                            packageType = "立即保养";
                        }
                    } else {
                        packageType = "立即保养";
                    }
                    // No spans are added here; the builder only wraps the text.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(packageType);
                    // maListBean may be null or empty at this point.
                    carView.onMaintenanceLoaded(maListBean, spannable, maTime);
                }
            }
        });
    }

    @Override
    public void loadViolationInfo(PriviRaDetailModel car, citys ct) {
        // The city is passed to the DAO first and the car second.
        new CarDao(context).requestViolationInfo(ct, car, new Iresponse() {
            @Override
            public void error() {
                // Status 3 with null totals is the failure form; the view also gets 3 when there
                // are no violations.
                carView.showWeiZhangResult(null, null, null, 3);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    if (res.has("CarViolateInfo")) {
                        JSONObject object = res.getJsonObject("CarViolateInfo");
                        // The CarViolateInfo object must carry a "result" key, but the totals are
                        // read from the top level of the response.
                        if (object != null && object.has("result")) {
                            String TotalFraction = res.getString("TotalFraction");
                            String TotalMoney = res.getString("TotalMoney");
                            String TotalNumber = res.getString("TotalNumber");
                            // Status 2 means violations exist. Example: TotalNumber "3" gives 2,
                            // while "0" or an empty value gives 3.
                            if (!TextUtils.isEmpty(TotalNumber) && !"0".equals(TotalNumber)) {
                                carView.showWeiZhangResult(TotalFraction, TotalMoney, TotalNumber, 2);
                            } else {
                                carView.showWeiZhangResult(TotalFraction, TotalMoney, TotalNumber, 3);
                            }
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
        });
    }

    @Override
    public void loadExamineRecord(final PriviRaDetailModel car) {
        new CarDao(context).requestExamineRecord(car, new ApiResCallback<CarExamineRecordBean>() {

            @Override
            public void onFailure(String errMessage) {
                // Both callbacks stop when Util.isContextInvalid reports the context unusable, so
                // no view call is made then.
                if (Util.isContextInvalid(context)) {
                    return;
                }
                carView.onExamineRecordLoaded(car.getPKID(), null);
            }

            @Override
            public void onSuccess(CarExamineRecordBean recordBean) {
                if (Util.isContextInvalid(context)) {
                    return;
                }
                if (recordBean != null) {
                    // Status 2 marks the record as checked.
                    if (recordBean.getStatus() == 2) {
                        recordBean.setCheckedStatus(true);
                    }
                    // The record is stamped with the car's PKID, the same id passed beside it to
                    // the view.
                    recordBean.setCarId(car.getPKID());

                    carView.onExamineRecordLoaded(car.getPKID(), recordBean);
                } else {
                    // A null body is routed through onFailure, so the view gets a null record for
                    // this car.
                    onFailure("数据为空");
                }
            }
        });
    }

    @Override
    public void loadWaterfallFlow(final String type) {
        new CarDao(context).requestWaterfallFlow(type, new Iresponse() {
            @Override
            public void error() {
                // Failure passes the type back with a null list.
                carView.onLinksLoaded(type, null);
            }

            @Override
            public void getRes(cn.dortemex.baseutility.bean.Response res) {
                if (res.isSuccess()) {
                    List<JaldaTiaLinkModel> list = JSON.parseArray(res.getString("WaterfallFlowData"), JaldaTiaLinkModel.class);
                    if (list != null && list.size() > 0) {
                        // 非"5"类型时补齐为4的整数倍
                        if (!TextUtils.equals("5",type)){
                            // Example: 6 links become 8 with two empty JaldaTiaLinkModel entries,
                            // and 8 stays 8; type "5" keeps its original count.
                            while (list.size() % 4 != 0) {
                                list.add(new JaldaTiaLinkModel());
                            }
                        }
                        carView.onLinksLoaded(type, list);
                    } else {
                        // An empty list counts as failure; an unsuccessful response calls nothing.
                        error();
                    }
                }
            }
        });
    }
}
