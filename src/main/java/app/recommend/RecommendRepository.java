/*
 * Implements RecommendCallback by building a feed request from the page arguments, the stored
 * location preferences, the current coordinates and the current car. It then posts the request to
 * RecommendProductService through RetrofitManager instance 13. Request errors are routed to the
 * lifecycle provider given at construction, and the response goes to the caller's MaybeObserver.
 */
package app.recommend;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.DradeRexAggListReq;
import cn.DorteMex.domain.home.DradeRexCarReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CommonEventTransformer;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.http.RetrofitManager;

import app.location.LocationPrefs;

public class RecommendRepository implements RecommendCallback {

    /**
     * Lifecycle and view-event provider handed to CommonEventTransformer on every request.
     */
    public CommonLifecycleProvider<CommonViewEvent> eventCallback;

    public RecommendRepository(CommonLifecycleProvider<CommonViewEvent> eventCallback) {
        this.eventCallback = eventCallback;
    }

    @Override
    public void loadRecommendList(String compage, int page, String selected,
            MaybeObserver<Response<UserRecommendFeedBean>> callback) {
        DradeRexAggListReq req = new DradeRexAggListReq(compage, page, selected);
        // Each stored location value is read with an empty string as the default.
        String pp = LocationPrefs.getPp(TuHuApplication.getInstance(), "");
        String pc = LocationPrefs.getPc(TuHuApplication.getInstance(), "");
        String cityid = LocationPrefs.getCityId(TuHuApplication.getInstance(), "");
        String pvid = LocationPrefs.getProvinceId(TuHuApplication.getInstance(), "");
        String pd = LocationPrefs.getPd(TuHuApplication.getInstance(), "");
        // Province and city ids are stored as strings and converted with TextUtil.parseIntegerSafe
        // before going into AreaInfo2.
        req.setAreaInfo(new AreaInfo2(pp, TextUtil.parseIntegerSafe(pvid), pc, TextUtil.parseIntegerSafe(cityid), pd));
        // Coordinates come from LocationHelper as strings, are parsed with
        // TextUtil.parseDoubleSafe and are sent as the start point.
        double lng = TextUtil.parseDoubleSafe(LocationHelper.getLongitude());
        double lat = TextUtil.parseDoubleSafe(LocationHelper.getLatitude());
        req.setLngBegin(lng);
        req.setLatBegin(lat);
        PriviRaDetailModel carModel = ModelsManager.getInstance().getCurrentCar();
        // Vehicle details are attached only when a current car is set; otherwise the request goes
        // out without a vehicle.
        if (carModel != null) {
            DradeRexCarReq car = new DradeRexCarReq();
            car.setVehicleId(carModel.getVehicleID());
            car.setPaiLiang(carModel.getPaiLiang());
            car.setNian(carModel.getNian());
            car.setTid(carModel.getTID());
            car.setOnRoadTime(carModel.getOnRoadMonth());
            car.setPeltaVik(carModel.getPeltaVikForSingle());
            car.setSpecialPeltaVik(carModel.getSpecialPeltaVikForSingle());
            car.setTotalMileage(carModel.getTripDistance());
            req.setVehicle(car);
        }
        // The request is subscribed inside this method, so each call sends one request and nothing
        // is returned to the caller.
        RetrofitManager.getInstance(13).createService(RecommendProductService.class)
                .getDradeRexAgg(GsonUtils2.toRequestBody(req))
                .compose(new CommonEventTransformer(eventCallback))//将请求异常交给视图事件处理
                .subscribe(callback);
    }


}
