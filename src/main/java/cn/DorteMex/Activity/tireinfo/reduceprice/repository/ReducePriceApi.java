/*
 * Builds RxJava Observables for price-drop notification requests against ReducePriceService. Each
 * method fills a request object where one is needed and converts it with JsonUtils.toRequestBody.
 * Every method then applies the same tail: replay with a CustomFunction built from the application
 * inherited from PriroBexRepository, subscription on the io scheduler, and observation on the
 * Android main thread. Nothing is subscribed here; the caller subscribes to the returned
 * Observable. The methods keep no state between calls and do not depend on each other's order.
 */
package cn.DorteMex.Activity.tireinfo.reduceprice.repository;

import android.app.Application;

import app.prirobex.PriroBexRepository;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.reducePrice.PriceNotificationData;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import cn.DorteMex.domain.tireInfo.NotificationReq;
import cn.DorteMex.domain.tireInfo.SetNotificationReq;
import cn.DorteMex.domain.tireInfo.ShowNotificationReq;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.ReducePriceService;
import net.tsz.afinal.http.RetrofitManager;

import com.android.tuhukefu.utils.JsonUtils;

public class ReducePriceApi extends PriroBexRepository {

    public ReducePriceApi(Application application) {
        super(application);
    }

    /**
     * 请求大降价信息
     */
    public Observable<cn.DorteMex.domain.Response<PriroBexContent>> getPriceNotificationContent2() {
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .getPriceNotificationContent()
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 开启降价提醒
     *
     * @param pid    产品id
     * @param price  价格
     * @param number 数量
     */
    public Observable<Response<NotificationStatus>> setNotification2(String pid, String price,
            int number) {
        SetNotificationReq txt = new SetNotificationReq();
        txt.setPid(pid);
        txt.setPrice(price);
        // The pid is split on a literal pipe: "A1|B2" sets productId "A1" and variantId "B2",
        // while "A1" or "A|B|C" leaves both unset. The full pid is sent in every case.
        if (!CarTextUtils.isEmptyOrNull(pid)) {
            String[] split = pid.split("\\|");
            if (split.length == 2) {
                txt.setProductId(split[0]);
                txt.setVariantId(split[1]);
            }
        }
        txt.setNumber(number);
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .setNotification(JsonUtils.toRequestBody(txt))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 关闭降价提醒
     *
     * @param pid            产品id
     * @param notificationId 活动id
     */
    public Observable<Response<NotificationStatus>> cancelNotification2(String pid,
            String notificationId) {
        NotificationReq txt = new NotificationReq();
        txt.setPid(pid);
        // notificationId is converted with CarTextUtils.parseLongOrZero before being set, whereas
        // isShowNotification2 passes it unchanged as a string to setActivityId.
        txt.setNotificationId(CarTextUtils.parseLongOrZero(notificationId));
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .cancelNotification(JsonUtils.toRequestBody(txt))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 是否开启降价提醒
     *
     * @param notificationId 活动id
     */
    public Observable<Response<NotificationStatus>> isShowNotification2(String pid,
            String notificationId) {
        ShowNotificationReq txt = new ShowNotificationReq();
        txt.setPid(pid);
        // The notificationId argument fills the activityId field of ShowNotificationReq.
        txt.setActivityId(notificationId);
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .isShowNotification(JsonUtils.toRequestBody(txt))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * 获取活动开启关闭及提醒状态
     *
     * @param pid            pid
     * @param notificationId 活动id
     */
    public Observable<Response<PriceNotificationData>> getNotification2(String pid,
            String notificationId) {
        // Builds the same NotificationReq as cancelNotification2, but sends it to getNotification
        // and expects PriceNotificationData back.
        NotificationReq txt = new NotificationReq();
        txt.setPid(pid);
        txt.setNotificationId(CarTextUtils.parseLongOrZero(notificationId));
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .getNotification(JsonUtils.toRequestBody(txt))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
