package cn.DorteMex.Activity.battery.ui.viewmodel;

import android.app.Application;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData;
import cn.DorteMex.Activity.battery.entity.BatteryVehicle;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.PostJasonData2;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.dortemex.baseutility.util.GsonUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dortemex.ui.component.core.DataCenter;
import com.dortemex.ui.component.helper.GuessULikeView;
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel;

import net.tsz.afinal.common.observable.BaseObserver;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * View model of StorageBatteryItemModule. Each request posts its answer (null on failure) to the
 * live data under buildKey(...), which the module observes:
 * STORAGE_BATTERY_UP_RESULT, STORAGE_BATTERY_UNIFY_PRICE_API and STORAGE_BATTERY_AUTO_RECEIVE_COUPON.
 * The "what" codes name the request for the caller, which keeps them itself.
 */
public class StorageBatteryItemViewModel extends BaseViewModel<StorageBatteryItemRepository> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public StorageBatteryItemViewModel(Application application, StorageBatteryItemRepository model,
                                       DataCenter dataCenter, GuessULikeView loadSupport) {
        super(application, model, dataCenter);
    }

    /**
     * @param pids the pids as a JSON array string
     */
    public void requestLevelUpBattery(int what, PriviRaDetailModel carModel, String province, String city,
                                      String district, String pids, BatteryLocationDataRequest location) {
        List<String> pidList = new Gson().fromJson(pids, new TypeToken<List<String>>() {
        }.getType());
        PostVehicle vehicle = null;
        if (carModel != null) {
            vehicle = new PostVehicle(carModel.getNian(), carModel.getPaiLiang(), carModel.getTID(),
                    carModel.getVehicleID(), JaldaTiaUtil.parsePropertyList(carModel.getPropertyList()));
        }
        PostJasonData2 data = new PostJasonData2(vehicle, province, city, district, pidList);
        if (location != null) {
            data.addressDetail = location.getAddressDetail();
            data.lat = location.getLat();
            data.lng = location.getLng();
        }
        model.requestLevelUpBattery(RequestBody.create(JSON, GsonUtil.toJson(data)))
                .subscribe(new BaseObserver<LevelUpProductList>() {
                    @Override
                    protected void onResponse(boolean isSuccess, LevelUpProductList response) {
                        mDataCenter.getOrCreateLiveData(buildKey("STORAGE_BATTERY_UP_RESULT"), LevelUpProductList.class)
                                .postValue(isSuccess ? response : null);
                    }
                });
    }

    /**
     * @param pids the pids as a JSON array string
     */
    public void requestUnifyPrice(int what, String pids, PriviRaDetailModel carModel) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pidList", new Gson().fromJson(pids, new TypeToken<List<String>>() {
        }.getType()));
        if (carModel != null) {
            map.put("vehicle", new BatteryVehicle(carModel.getNian(), carModel.getPaiLiang(), carModel.getTID(),
                    carModel.getVehicleID(), carModel.getBrand(), carModel.getVehicleName(), carModel.getLiYangName(),
                    JaldaTiaUtil.parsePropertyList(carModel.getPropertyList())));
        }
        model.requestUnifyPrice(RequestBody.create(JSON, GsonUtil.toJson(map)))
                .subscribe(new BaseObserver<Response<BatteryUnifyPriceData>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<BatteryUnifyPriceData> response) {
                        mDataCenter.getOrCreateLiveData(buildKey("STORAGE_BATTERY_UNIFY_PRICE_API"), BatteryUnifyPriceData.class)
                                .postValue(isSuccess && response != null && response.isSuccessful() ? response.getData() : null);
                    }
                });
    }

    public void receiveCoupon(int what, String ruleGuid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ruleGuid", ruleGuid);
        model.receiveCoupon(RequestBody.create(JSON, GsonUtil.toJson(map)))
                .subscribe(new BaseObserver<Response<ResponseCouponDesc>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseCouponDesc> response) {
                        mDataCenter.getOrCreateLiveData(buildKey("STORAGE_BATTERY_AUTO_RECEIVE_COUPON"), ResponseCouponDesc.class)
                                .postValue(isSuccess && response != null && response.isSuccessful() ? response.getData() : null);
                    }
                });
    }
}
