/*
 * Requests the home-page top banner with province, city name and numeric city id as separate
 * parameters, then unwraps the inner banner bean from the response before publishing it.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.entity.TopBanner;
import cn.DorteMex.location.TuhuLocationSenario;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.http.RetrofitManager;

/**
 * TopBannerViewModelVer1
 *
 * @description 首页顶部轮播图广告 ViewModel
 */
public class TopBannerViewModelVer1 extends BaseViewModel<TopBanner.TopBannerBean> {

    public void loadTopBanner(Activity context) {

        String areaId = TuhuLocationSenario.getCityId(context, "");
        String province = TuhuLocationSenario.getProvince(context, "");
        String cityName = TuhuLocationSenario.getCity(context, "");


        // An empty city id is sent as 0; otherwise it is parsed as an int. Null responses are
        // filtered out, so they never reach the mapping or setData.
        addDisposable(ApiHelper.withContext(context, RetrofitManager.getInstance(1)
                .createService(HomeServiceVer1.class)
                .GetPrimeTopBanner(province, cityName, TextUtils.isEmpty(areaId) ? 0 : Integer.parseInt(areaId)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(data -> data != null)
                .map(toTopBannerBean())
                .subscribe(data -> setData(data), throwable -> {
                        // Errors are consumed without changing the published banner.
                        throwable.toString();
                }));


    }

    /**
     * In RxJava 2 a null returned by this mapping turns into an error, so setData never receives
     * null.
     */
    @NonNull
    private Function<TopBanner, TopBanner.TopBannerBean> toTopBannerBean() {
        return TopBanner::getTopBanner;
    }
}
