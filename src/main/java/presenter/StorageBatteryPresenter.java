package presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.battery.e.BatteryRequester;
import cn.DorteMex.Activity.battery.entity.BatteryAccountPrice;
import cn.DorteMex.Activity.battery.entity.BatteryCouponData;
import cn.DorteMex.Activity.battery.entity.BatteryCouponPrice;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryLogisticsData;
import cn.DorteMex.Activity.battery.entity.BatteryRegionAdaptationAllData;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.g.BatteryPageView;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.JsonUtil;

import contract.StorageBatteryView;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The battery list page's requests. The list and the displacement go through the battery page's
 * BatteryRequester (this presenter is its page and hands each answer on to the view); the region
 * check is the address page's checkRegionAdaptationForAll request, answered to the given observer.
 */
public class StorageBatteryPresenter implements BatteryPageView {

    private final StorageBatteryView view;

    private final BatteryRequester requester;

    public StorageBatteryPresenter(StorageBatteryView view) {
        this.view = view;
        this.requester = new BatteryRequester(this);
    }

    /**
     * Sends the place (names, point and address) as AddAddressOnMapV3Activity does.
     */
    public void requestRegionAdaptation(BatteryLocationDataRequest location,
                                        BaseObserver<Response<BatteryRegionAdaptationAllData>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("addressDetail", location.getAddressDetail());
        params.put("lng", location.getLng());
        params.put("lat", location.getLat());
        params.put("province", location.getProvince());
        params.put("city", location.getCity());
        params.put("district", location.getDistrict());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class)
                .getCheckRegionAdaptationAll(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public void requestBatteryProperty(BaseRxActivity activity, int statusCode, PriviRaDetailModel car,
                                       BatteryLocationDataRequest location, String brand, String proofId) {
        requester.getBatteryList(activity, statusCode, car, location, brand, proofId, false);
    }

    public void requestCarDisplacement(BaseRxActivity activity, int statusCode, String vehicleId) {
        requester.getCarDisplacement(activity, statusCode, vehicleId);
    }

    @Override
    public void onStart(int what) {
        view.onStart(what);
    }

    @Override
    public void onFailed(int reqCode) {
        view.onFailed(reqCode);
    }

    @Override
    public void onLoadFinish(boolean uploadExpose) {
        view.onPageRefresh(uploadExpose);
    }

    @Override
    public void onResultMessage(String msg, boolean success) {
        view.onShowMessage(msg, success);
    }

    @Override
    public void onCarDisplacementData(CarDisplacementData data) {
        view.onDisplacementLoaded(data);
    }

    /**
     * The requester gives no request id for the list, so none is passed on with it.
     */
    @Override
    public void onBatteryPropertyData(ResponseBatteryProperty data) {
        view.onBatteryPropertyLoaded(data, null);
    }

    @Override
    public void onClickForPromotion(BaseBean data) {
        view.onReceiveResult(data);
    }

    @Override
    public void onLocationData(ProvinceListData data) {
        view.onProvinceListLoaded(data);
    }

    @Override
    public void onLogisticsData(BatteryLogisticsData data) {
        view.onLogisticsLoaded(data);
    }

    @Override
    public void onCouponData(int reqCode, BatteryCouponData data) {
        view.onCouponDataLoaded(reqCode, data);
    }

    @Override
    public void onLevelUpProductList(int msgType, LevelUpProductList dialogMsgs) {
        view.onLevelUpProductsLoaded(msgType, dialogMsgs);
    }

    @Override
    public void onAccountPriceData(BatteryAccountPrice data) {
        view.onAccountPriceLoaded(data);
    }

    @Override
    public void onCouponPriceData(BatteryCouponPrice data) {
        view.onCouponPriceLoaded(data);
    }
}
