/*
 * Implements the maintenance data source in two ways. Record and remind loads are handed to a new
 * MaintenanceEngine built on the given context, and the caller's callback goes with them. The
 * smart check is posted directly through Retrofit: it runs on the IO scheduler, delivers on the
 * main thread and is disposed when the activity is destroyed.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource.impl;

import android.content.Context;

import api.base.RequestCallback;
import base.api.data.engine.MaintenanceEngine;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.datasource.MaintenanceDataSource;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenancePlanUtils;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.util.JsonUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MaintenanceDataSourceImpl implements MaintenanceDataSource {

    @Override
    public void loadMaintenanceRecords(Context context, PriviRaDetailModel car,
            RequestCallback callback) {
        // A new engine is created on every call, and the caller's callback is passed straight to
        // it.
        MaintenanceEngine maintenanceEngine = new MaintenanceEngine(context);
        maintenanceEngine.loadMaintenanceRecords(car, callback);
    }

    @Override
    public void loadSmartCheckResult(BaseRxActivity activity, PriviRaDetailModel car,
            ResponseCallback<MaintApiResBean<CarStatusBean>> callback) {
        // The body is a JSON object with one key, vehicle, that holds the car info string built by
        // MaintenancePlanUtils.
        Map<String, Object> map = new HashMap<>();
        map.put("vehicle", MaintenancePlanUtils.buildCarInfoJsonString(car));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        // Binding before observeOn ties the subscription to the activity, so a reply that arrives
        // after DESTROY never reaches the callback.
        RetrofitManager.getInstance(8)
                       .createService(CarService.class)
                       .getSmartCheckResult(body)
                       .subscribeOn(Schedulers.io())
                       .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                       .observeOn(AndroidSchedulers.mainThread())
                       .subscribe(new BaseObserver<MaintApiResBean<CarStatusBean>>() {
                           @Override
                           protected void onResponse(boolean isSuccess,
                                   MaintApiResBean<CarStatusBean> data) {
                               // Only a successful, non-null reply is passed on. A failed or empty
                               // reply is dropped here, so onError is not called from this method.
                               if (isSuccess && data != null) {
                                   callback.onSuccess(data);
                               }
                           }
                       });
    }

    @Override
    public void loadRemindRecords(Context context, String vehicleId,
            PriviRaDetailModel carInfo, RequestCallback callback) {
        // Like the records load, this builds its own engine and hands it the vehicle id, the car
        // and the callback unchanged.
        MaintenanceEngine maintenanceEngine = new MaintenanceEngine(context);
        maintenanceEngine.loadRemindRecords(vehicleId, carInfo, callback);
    }
}
