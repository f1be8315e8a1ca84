package cn.DorteMex.Activity.forum.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

import app.scheduler.MainScheduler;
import cn.DorteMex.domain.Response;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;
import schedulers.RxSchedulers;

/**
 * Looks up the forum circles of a car: the circle ids bound to one vehicle id, delivered to the
 * caller's observer on the main thread.
 */
public class BBSCircleViewModel extends ViewModel {

    public void getDefaultCircleId(String vehicleId, BaseObserver<Response<List<Integer>>> observer) {
        RetrofitManager.getInstance(13).createService(BBSService.class)
                .getCircleInfoByVehicleIds(Collections.singletonList(vehicleId))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(observer);
    }
}
