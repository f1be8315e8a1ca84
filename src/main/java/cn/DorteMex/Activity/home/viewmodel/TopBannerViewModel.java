/*
 * Requests the home-page top banner for the current city. The location is wrapped in an AreaInfo
 * inside a request object and serialized to JSON. The request is sent on an IO thread, and the
 * response is published through setData on the main thread.
 */
package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.Activity.home.entity.HomePageTopBanner;
import cn.DorteMex.domain.home.AreaInfo;
import cn.DorteMex.domain.home.HomePageTopBannerReg;
import cn.DorteMex.location.TuhuLocationSenario;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * TopBannerViewModel
 *
 * @description 首页顶部轮播图广告 ViewModel
 */
public class TopBannerViewModel extends BaseViewModel<HomePageTopBanner> {

    public void loadTopBanner(Context context) {

        // Empty strings are the defaults passed to each location lookup; the request is built and
        // sent either way.
        String areaId = TuhuLocationSenario.getCityId(context, "");
        String province = TuhuLocationSenario.getProvince(context, "");
        String cityName = TuhuLocationSenario.getCity(context, "");
        AreaInfo areaInfo = new AreaInfo(province, cityName, areaId);
        // Only the area info is set on the request object before it is serialized.
        HomePageTopBannerReg homePageTopBannerReg = new HomePageTopBannerReg();
        homePageTopBannerReg.setAreaInfo(areaInfo);


        // A failed request is ignored, so it does not change the banner data.
        addDisposable(ApiHelper.withContext(context, RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .GetPrimeTopBanner(JsonUtils.toJson(homePageTopBannerReg)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, throwable -> { }));


    }
}
