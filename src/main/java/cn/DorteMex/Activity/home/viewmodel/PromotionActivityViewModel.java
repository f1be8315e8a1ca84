/*
 * Loads the home-page promotion zone for the given zone id, running the request on an IO thread
 * and publishing on the main thread.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;

import cn.DorteMex.domain.home.HomePagePromotionZoneBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * PromotionActivityViewModel
 *
 * @description 专题活动 ViewModel
 */
public class PromotionActivityViewModel extends BaseViewModel<HomePagePromotionZoneBean> {


    public void loadPromotionZone(Activity context, int zoneId) {

        // Both outcomes reach setData: the bean on success and null on any error, so a failure
        // replaces whatever zone was shown before.
        addDisposable(
                ApiHelper.withContext(context,
                                RetrofitManager.getInstance(1)
                                        .createService(HomeService.class)
                                        .getHomePagePromotionZone(zoneId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bean -> setData(bean),
                                throwable -> setData(null))
        );


    }
}
