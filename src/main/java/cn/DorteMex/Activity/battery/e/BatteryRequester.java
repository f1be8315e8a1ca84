package cn.DorteMex.Activity.battery.e;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.battery.entity.BatteryLocationDataRequest;
import cn.DorteMex.Activity.battery.entity.CarDisplacementData;
import cn.DorteMex.Activity.battery.entity.PostJasonData;
import cn.DorteMex.Activity.battery.entity.PostVehicle;
import cn.DorteMex.Activity.battery.entity.ProvinceListData;
import cn.DorteMex.Activity.battery.entity.ResponseBatteryProperty;
import cn.DorteMex.Activity.battery.g.BatteryPageView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;

import com.google.gson.Gson;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.MelveRixService;
import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The battery page's requests: the battery list for a car and region, the displacement of a car
 * and the region list. Each call reports its start by request code, and its answer (or failure)
 * back to the page; the calls stop when the activity is destroyed.
 */
public class BatteryRequester {

    private final BatteryPageView view;

    public BatteryRequester(BatteryPageView view) {
        this.view = view;
    }

    /**
     * Posts the car and the province/city/district with the brand and proof id, as the old battery
     * page does. The page gets the answer through onBatteryPropertyData, or null on failure (its
     * network-error hint). batteryAb is not sent: the tree gives no request field for it; the page
     * hands the flag to its modules itself (BATTERY_AB).
     */
    public void getBatteryList(BaseRxActivity activity, final int requestCode, PriviRaDetailModel car,
                               BatteryLocationDataRequest location, String brand, String proofId, boolean batteryAb) {
        view.onStart(requestCode);
        List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(car.getPropertyList());
        PostVehicle vehicle = new PostVehicle(car.getNian(), car.getPaiLiang(), car.getTID(), car.getVehicleID(),
                car.getBrand(), car.getVehicleName(), car.getLiYangName(), propertyList);
        PostJasonData postJsonData = new PostJasonData(vehicle, location.getProvince(), location.getCity(),
                location.getDistrict(), brand);
        postJsonData.setProofId(proofId);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(postJsonData));
        RetrofitManager.getInstance(9)
                .createService(StorageBatteryService.class).postBatteryPropertyAPI(body)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ResponseBatteryProperty>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ResponseBatteryProperty> response) {
                        view.onBatteryPropertyData(isSuccess && response != null ? response.getData() : null);
                    }
                });
    }

    /**
     * vehicleId is sent under the key "VehicleID". A failed call reports onFailed(requestCode).
     */
    public void getCarDisplacement(BaseRxActivity activity, final int requestCode, String vehicleId) {
        view.onStart(requestCode);
        HashMap<String, String> map = new HashMap<>();
        map.put("VehicleID", vehicleId);
        RetrofitManager.getInstance(2)
                .createService(StorageBatteryService.class).getCarDisplacementData(map)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CarDisplacementData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, CarDisplacementData response) {
                        if (isSuccess) {
                            view.onCarDisplacementData(response);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * The region list (provinces with their cities and districts), from the same region service
     * the other pages use. A failed call reports onFailed(requestCode).
     */
    public void getLocationData(BaseRxActivity activity, final int requestCode) {
        view.onStart(requestCode);
        HashMap<String, String> map = new HashMap<>();
        RetrofitManager.getInstance(1)
                .createService(MelveRixService.class).getLocationData(map)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ProvinceListData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ProvinceListData response) {
                        if (isSuccess) {
                            view.onLocationData(response);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }
}
