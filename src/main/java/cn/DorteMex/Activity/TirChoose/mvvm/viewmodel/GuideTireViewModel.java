/*
 * Loads the tyre shopping-guide list, an A/B test result and tyre adaptation data for one vehicle,
 * and publishes each through its own ResultLiveData. initRequests must run first, because it
 * builds the three request beans from the device location and the vehicle model. Until then, each
 * load method only shows the network error. Each load subscribes to a repository observable and
 * turns its data, empty or error outcome into posted data, a posted failure, or a view event.
 */
package cn.DorteMex.Activity.TirChoose.mvvm.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import base.arch.mvvm.livedata.ResultLiveData;
import cn.DorteMex.Activity.TirChoose.data.repository.GuideTireRepository;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireAdapterReq;
import cn.DorteMex.domain.tire.GuideTireFilter;
import cn.DorteMex.domain.tire.GuideTireReq;
import cn.DorteMex.domain.tire.GuideTireRouterReq;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tireList.GuideTireList;
import cn.DorteMex.domain.tireList.TireAbTestGuide;
import cn.DorteMex.domain.tireList.TireAdaptationData;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.mvvm.viewmodel.BaseViewModel;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 轮胎导购ViewModel
 */

public class GuideTireViewModel extends BaseViewModel<GuideTireRepository> {

    /**
     * These request beans are built together in initRequests, so a non-null guideTireReq also
     * means the other two exist.
     */
    private GuideTireReq guideTireReq;
    private ResultLiveData<GuideTireList> guideTireListResult;
    private ResultLiveData<TireAdaptationData> tireAdaptationResult;
    private ResultLiveData<TireAbTestGuide> tireAbTestResult;

    private GuideTireAdapterReq adapterReq;

    private GuideTireRouterReq routerReq;

    public GuideTireViewModel(@NonNull Application application, GuideTireRepository repository) {
        super(application, repository);
    }

    /**
     * Each getter stores what ensureLiveData returns back into its field, so the view and the load
     * callbacks work with the same instance.
     */
    public ResultLiveData<TireAbTestGuide> getAbTestResult() {
        return tireAbTestResult = ensureLiveData(tireAbTestResult);
    }

    public ResultLiveData<TireAdaptationData> getAdaptationResult() {
        return tireAdaptationResult = ensureLiveData(tireAdaptationResult);
    }

    public ResultLiveData<GuideTireList> getGuideTireListResult() {
        return guideTireListResult = ensureLiveData(guideTireListResult);
    }

    /**
     * initRequests(初始化所有请求所需bean)
     */
    public void initRequests(Context context, PriviRaDetailModel model) {

        guideTireReq = new GuideTireReq();
        adapterReq = new GuideTireAdapterReq();
        routerReq = new GuideTireRouterReq();
        // Location values default to an empty string. City and province ids are set only when
        // non-empty, and must then parse as integers or parseInt throws.
        String longitude = LocationUtil.getLongitude(context, "");
        String latitude = LocationUtil.getLatitude(context, "");
        String cityID = LocationUtil.getCityId(context, "");
        String provinceId = LocationUtil.getProvinceId(context, "");
        AreaInfo2 areaInfo = new AreaInfo2(longitude, latitude);
        if (!StringUtils.isEmpty(cityID)) {
            areaInfo.setCityId(Integer.parseInt(cityID));
        }
        if (!StringUtils.isEmpty(provinceId)) {
            areaInfo.setProvinceId(Integer.parseInt(provinceId));
        }
        guideTireReq.setAreaInfo(areaInfo);
        guideTireReq.setChannel("APP");
        guideTireReq.setOrderChannel("8手机");
        guideTireReq.setOrderType(0);
        // Without a vehicle model, no filter or vehicle is set on any request and routerReq gets
        // no area info.
        if (model != null) {
            GuideTireFilter filter = new GuideTireFilter();
            String peltaVik = model.getSpecialPeltaVikForSingle();
            String peltaVikForSingle = model.getPeltaVikForSingle();
            // A non-empty special size takes priority: it goes to the filter's special field, the
            // adapter request and the router's special size, and setSpecialPeltaVik records that
            // choice. Otherwise the ordinary size fills the normal fields.
            boolean isLowPro = !TextUtils.isEmpty(peltaVik);
            if (isLowPro) {
                filter.setSpecialPeltaVik(peltaVik);
                adapterReq.setPeltaVik(peltaVik);
                routerReq.setSpecialSize(peltaVik);
            } else {
                filter.setPeltaVik(peltaVikForSingle);
                adapterReq.setPeltaVik(peltaVikForSingle);
                routerReq.setPeltaVik(peltaVikForSingle);
            }
            guideTireReq.setFilter(filter);
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setDisplacement(model.getPaiLiang());
            vehicle.setNian(model.getNian());
            vehicle.setTid(model.getTID());
            vehicle.setVehicleId(model.getVehicleID());
            guideTireReq.setVehicle(vehicle);

            routerReq.setVehicle(vehicle);
            routerReq.setAreaInfo(areaInfo);

            adapterReq.setSpecialPeltaVik(isLowPro);
            adapterReq.setTid(model.getTID());
            adapterReq.setVehicleId(model.getVehicleID());
        }
    }

    /**
     * loadGuideTireList(获取导购列表)
     */
    public void loadGuideTireList() {
        // Hides any earlier no-data view before loading. The loading view is shown on subscription
        // and hidden again in each onNext branch and in onError.
        postShowNoDataViewEvent(false);
        if (NetworkUtil.isNetworkAvailable(getApplication()) && guideTireReq != null) {

            model.fetchGuideTireList(guideTireReq).subscribe(new Observer<Response<GuideTireList>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    postShowInitLoadViewEvent(true);
                }

                @Override
                public void onNext(Response<GuideTireList> response) {
                    if (response != null && response.getData() != null) {
                        GuideTireList data = response.getData();
                        // A response whose guide list is null or empty counts as no data rather
                        // than as a failure, so the empty-state view shows instead of a failure
                        // result.
                        if (data == null || data.getGuideTireList() == null || data.getGuideTireList().isEmpty()) {
                            postShowInitLoadViewEvent(false);
                            postShowNoDataViewEvent(true);
                        } else {
                            getGuideTireListResult().postData(data);
                            postShowInitLoadViewEvent(false);
                        }
                    } else {

                        postShowInitLoadViewEvent(false);
                        postShowNoDataViewEvent(true);
                    }
                }

                @Override
                public void onError(Throwable e) {
                    postShowInitLoadViewEvent(false);
                    // Unlike an empty response, an error posts a failure to the result and does
                    // not show the no-data view.
                    getGuideTireListResult().postFailure();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // Reached both when the network is down and when initRequests has not run yet; both
            // cases show the network-error message and view.
            NotifyMsgHelper.showMessage(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
        }
    }

    /**
     * loadTireAbTest(获取版本业务)
     */
    public void loadTireAbTest() {
        if (NetworkUtil.isNetworkAvailable(getApplication()) && guideTireReq != null) {
            // Sends routerReq even though the guard checks guideTireReq; this works because
            // initRequests creates both together.
            model.fetchGuideTireAbTest(routerReq).subscribe(new Observer<Response<TireAbTestGuide>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Response<TireAbTestGuide> tireAbTestGuideResponse) {
                    if (tireAbTestGuideResponse != null && tireAbTestGuideResponse.getData() != null) {
                        TireAbTestGuide data = tireAbTestGuideResponse.getData();
                        getAbTestResult().postData(data);
                    } else {
                        // A response without data posts a failure, as do errors from the
                        // request.
                        getAbTestResult().postFailure();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getAbTestResult().postFailure();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            NotifyMsgHelper.showMessage(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
        }
    }

    /**
     * loadTireAdaptation(获取轮胎适配数据)
     */
    public void loadTireAdaptation() {
        if (NetworkUtil.isNetworkAvailable(getApplication()) && guideTireReq != null) {
            // This repository call emits the adaptation data directly rather than wrapped in
            // Response, so only a null item or an error posts a failure.
            model.fetchTireAdaptation(adapterReq).subscribe(new Observer<TireAdaptationData>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(TireAdaptationData tireAdaptationData) {
                    if (tireAdaptationData != null) {
                        getAdaptationResult().postData(tireAdaptationData);
                    } else {
                        getAdaptationResult().postFailure();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    getAdaptationResult().postFailure();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            NotifyMsgHelper.showMessage(getApplication(), "网络不给力,请稍后重试!", false);
            postShowNetWorkErrViewEvent(true);
        }
    }
}
