/*
 * Loads recommended shops for the current car near the user's location and publishes the result.
 * The location names and codes come from the stored location, and the coordinates come from the
 * location helper. A request is made only when a vehicle id, a latitude and a longitude are all
 * non-empty. Otherwise the LiveData is left untouched. An error, a null response or null data all
 * publish null.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.home.entity.RecommendShopResponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCmsRecommendShopReq;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import app.util2.GsonUtils2;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class RecommendShopViewModel extends BaseViewModel2<RecommendShopResponse> {

    public void loadRecommendShops() {
        PriviRaDetailModel model = ModelsManager.getInstance().getCurrentCar();
        // With no current car the vehicle id is empty, which stops the request at the check below.
        String vehicleID = model != null ? model.getVehicleID() : "";
        // Each location lookup falls back to an empty string when nothing is stored.
        String province = LocationUtil2.getProvince(TuHuApplication.getInstance(), "");
        String city = LocationUtil2.getCity(TuHuApplication.getInstance(), "");
        String cityCode = LocationUtil2.getCityId(TuHuApplication.getInstance(), "");
        String provinceCode = LocationUtil2.getProvinceId(TuHuApplication.getInstance(), "");
        String districtName = LocationUtil2.getDistrict(TuHuApplication.getInstance(), "");
        // The province and city codes are stored as strings and parsed to integers for the area
        // object.
        AreaInfo2 areaInfo2 = new AreaInfo2(province, CarTextUtils.parseInt(provinceCode), city, CarTextUtils.parseInt(cityCode), districtName);
        // Only the vehicle id and the coordinates are checked. The area fields can be empty and
        // still be sent.
        if (!CarTextUtils.isEmpty(vehicleID) && !CarTextUtils.isEmpty(LocationHelper.getLatitude()) && !CarTextUtils.isEmpty(LocationHelper.getLongitude())) {
            // The coordinates are kept as strings and parsed to doubles only after they pass the
            // emptiness check.
            double lat = CarTextUtils.parseDouble(LocationHelper.getLatitude());
            double lng = CarTextUtils.parseDouble(LocationHelper.getLongitude());
            HomeCmsRecommendShopReq req = new HomeCmsRecommendShopReq(vehicleID, areaInfo2, lat, lng);
            addDisposable(RetrofitManager.getInstance(9)
                    .createService(HomeService.class)
                    .getHomeCmsRecommendShopList(GsonUtils2.toRequestBody(req))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleResponse, this::handleError));
        }
    }

    private void handleResponse(Response<RecommendShopResponse> response) throws Exception {
        // Null is published rather than skipped, so observers see that the load produced no shops.
        if (response == null || response.getData() == null) {
            setValue(null);
            return;
        }
        setValue(response.getData());
    }

    /**
     * Network errors publish null, just like an empty response.
     */
    private void handleError(Throwable e) throws Exception {
        setValue(null);
    }

    /**
     * A public method that publishes null, the same as the private error handler.
     */
    public void onError(Throwable e) {
        setValue(null);
    }

}
