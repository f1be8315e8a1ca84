/*
 * Requests the group-buy list on an IO thread and publishes the result on the main thread through
 * setData.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;

import cn.DorteMex.domain.home.PinTuanList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.http.RetrofitManager;

/**
 * PinTuanBuyListViewModel
 *
 * @description 拼团列表 ViewModel
 */
public class PinTuanBuyListViewModel extends BaseViewModel<PinTuanList> {

    public void loadPinTuanBuyList(Activity context) {


        addDisposable(ApiHelper
                .withContext(context, RetrofitManager.getInstance(1)
                        .createService(HomeServiceVer1.class)
                        .getPinTuanBuyList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pinTuanList -> setData(pinTuanList), throwable -> {
                    // A failed request publishes null, so observers must treat null as a load
                    // failure and can clear the list.
                    setData(null);
                }));

    }
}
