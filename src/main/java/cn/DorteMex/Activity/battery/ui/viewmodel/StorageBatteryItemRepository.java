package cn.DorteMex.Activity.battery.ui.viewmodel;

import android.app.Application;

import cn.DorteMex.Activity.battery.entity.BatteryUnifyPriceData;
import cn.DorteMex.Activity.battery.entity.LevelUpProductList;
import cn.DorteMex.Activity.battery.entity.ResponseCouponDesc;
import cn.DorteMex.domain.Response;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.StorageBatteryService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

/**
 * Model of the battery list module: the level-up, unified-price and coupon requests, posted off the
 * main thread and answered on it.
 */
public class StorageBatteryItemRepository extends BaseViewModel2 {

    public StorageBatteryItemRepository(Application application) {
        super(application);
    }

    private StorageBatteryService service() {
        return RetrofitManager.getInstance(9).createService(StorageBatteryService.class);
    }

    public Observable<LevelUpProductList> requestLevelUpBattery(RequestBody body) {
        return service().postLevelUpBattery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<BatteryUnifyPriceData>> requestUnifyPrice(RequestBody body) {
        return service().getBatteryUnifyPriceApi2(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseCouponDesc>> receiveCoupon(RequestBody body) {
        return service().autoReceiveCouponByRuleGuidApi(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
