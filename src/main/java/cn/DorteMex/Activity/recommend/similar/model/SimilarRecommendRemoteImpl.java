/*
 * Sends the similar-recommendation request. It builds a request for a product page, adds the
 * stored area, the current coordinates and, when one is selected, the current car. It then posts
 * the request as a JSON body through Retrofit and subscribes the callback along with the lifecycle
 * binder given at construction.
 */
package cn.DorteMex.Activity.recommend.similar.model;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.DradeRexAggListReq;
import cn.DorteMex.domain.home.DradeRexCarReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;

import app.common.util.StringUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

public class SimilarRecommendRemoteImpl implements SimilarRecommendRemote {

    private LifecycleBinder<CommonViewEvent> eventView;

    public SimilarRecommendRemoteImpl(LifecycleBinder<CommonViewEvent> eventView) {
        this.eventView = eventView;
    }

    @Override
    public void requestSimilarRecommend(String productId, int page, String limit, MaybeObserver<Response<UserRecommendFeedBean>> callBack) {
        DradeRexAggListReq dradeRexAggListReq = new DradeRexAggListReq(productId,page,limit);

        // Each location lookup falls back to an empty string, and the two id strings are then
        // converted with parseIntegerSafe.
        String addr = LocationUtil2.getLocation(TuHuApplication.getInstance(), "");
        String provinceName = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String cityId = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String provinceId = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
        String cityName = LocationUtil2.getCityName(TuHuApplication.getInstance(), "");
        dradeRexAggListReq.setAreaInfo(new AreaInfo2(addr, CarTextUtils.parseIntegerSafe(provinceId), provinceName, CarTextUtils.parseIntegerSafe(cityId), cityName));
        // Coordinates come as text from LocationHelper and are parsed to doubles before being set
        // as the start point.
        double longitude = CarTextUtils.parseDoubleSafe(LocationHelper.getLongitude());
        double latitude = CarTextUtils.parseDoubleSafe(LocationHelper.getLatitude());
        dradeRexAggListReq.setLngBegin(longitude);
        dradeRexAggListReq.setLatBegin(latitude);
        // The vehicle block is attached only when a current car exists; without one the request
        // goes out with no vehicle.
        PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
        if (currentCar != null) {
            DradeRexCarReq car = new DradeRexCarReq();
            car.setVehicleId(currentCar.getVehicleID());
            car.setPaiLiang(currentCar.getPaiLiang());
            car.setNian(currentCar.getNian());
            car.setTid(currentCar.getTID());
            car.setOnRoadTime(currentCar.getOnRoadMonth());
            car.setPeltaVik(currentCar.getPeltaVikForSingle());
            car.setSpecialPeltaVik(currentCar.getSpecialPeltaVikForSingle());
            car.setTotalMileage(currentCar.getTripDistance());
            dradeRexAggListReq.setVehicle(car);
        }
        // The request object is serialized to a JSON request body for the aggregate endpoint; the
        // returned Maybe does nothing until it is subscribed.
        Maybe<Response<UserRecommendFeedBean>> similarObservable =RetrofitManager.getInstance(13).createService(RecommendProductService.class).getDradeRexAgg(JsonUtils.toRequestBody(dradeRexAggListReq));
        // Subscription goes through StringUtils.subscribeWithLifecycle with eventView, the Maybe
        // and callBack, which receives the outcome.
        StringUtils.subscribeWithLifecycle(eventView, similarObservable, callBack);

    }
}
