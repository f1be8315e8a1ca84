/*
 * Loads the promotions zone without parameters, requesting on an IO thread and delivering on the
 * main thread.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;

import cn.DorteMex.Activity.home.entity.PromotionsZone;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.http.RetrofitManager;

/**
 * PromotionsZoneViewModel
 *
 * @description 专题活动 ViewModel
 */
public class PromotionsZoneViewModel extends BaseViewModel<PromotionsZone> {

    public void loadPromotionsZone(Activity context) {
        // Success publishes the returned zone; any error publishes null, overwriting the previous
        // value rather than keeping it.
        addDisposable(
                ApiHelper
                        .withContext(context, RetrofitManager.getInstance(1)
                                .createService(HomeServiceVer1.class)
                                .getPromotionsZone())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(promotionsZone -> setData(promotionsZone),
                                throwable -> setData(null))
        );
    }
}
