/*
 * Builds request bodies for price-drop notification calls and returns the ReducePriceService calls
 * as RxJava Observables. Each public method fills a request object from its arguments and
 * serializes it with GsonUtils2.toRequestBody. It then passes the call through replay with a
 * CustomFunction built from the Application held by BaseRepository. Subscription happens on
 * RxSchedulers.io() and results are observed on MainScheduler.mainThread(). No state is kept
 * between calls; each call creates a fresh service from RetrofitManager instance 12.
 */
package app.prirobex;

import android.app.Application;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.reducePrice.NotificationStatus;
import cn.DorteMex.domain.reducePrice.PriceNotificationData;
import cn.DorteMex.domain.reducePrice.PriroBexContent;
import cn.DorteMex.domain.tireInfo.NotificationReq;
import cn.DorteMex.domain.tireInfo.SetNotificationReq;
import cn.DorteMex.domain.tireInfo.ShowNotificationReq;
import cn.DorteMex.util.TextUtil;

import io.reactivex.Observable;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.ReducePriceService;
import net.tsz.afinal.http.RetrofitManager;

import schedulers.RxSchedulers;

import base.arch.mvvm.model.BaseRepository;

import app.scheduler.MainScheduler;

public class PriroBexRepository extends BaseRepository {

    public PriroBexRepository(Application application) {
        super(application);
    }

    public Observable<Response<NotificationStatus>> cancelNotification2(String pid, String mEventId) {
        NotificationReq req = new NotificationReq();
        req.setPid(pid);
        // The event id arrives as a string and is set as the notification id only after conversion
        // by TextUtil.parseLongOrZero.
        req.setNotificationId(TextUtil.parseLongOrZero(mEventId));
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .cancelNotification(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }

    public Observable<Response<PriceNotificationData>> getNotification2(String pid, String mEventId) {
        NotificationReq req = new NotificationReq();
        req.setPid(pid);
        req.setNotificationId(TextUtil.parseLongOrZero(mEventId));
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .getNotification(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * Takes no arguments and sends no request body; it only fetches the notification content.
     */
    public Observable<Response<PriroBexContent>> getPriceNotificationContent2() {
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .getPriceNotificationContent()
                .replay(new CustomFunction(application))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }

    public Observable<Response<NotificationStatus>> isShowNotification2(String pid, String mEventId) {
        ShowNotificationReq req = new ShowNotificationReq();
        req.setPid(pid);
        // Unlike the cancel and get calls, the event id is sent unparsed, as the activity id
        // string.
        req.setActivityId(mEventId);
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .isShowNotification(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }

    public Observable<Response<NotificationStatus>> setNotification2(String pid,  String closeTime,  int from) {
        SetNotificationReq req = new SetNotificationReq();
        req.setPid(pid);
        // The closeTime argument is what fills the request's price field.
        req.setPrice(closeTime);
        // A pid of the form "A|B" is also split into product and variant ids, so "123|456" gives
        // product 123 and variant 456. A blank pid, one with no bar, or one with three parts such
        // as "1|2|3" leaves both unset, and the whole pid is still sent.
        if (!TextUtil.isBlankText(pid)) {
            // The bar is escaped because split takes a regular expression, where a bare | matches
            // the empty string and would split between every character.
            String[] pids = pid.split("\\|");
            if (pids.length == 2) {
                req.setProductId(pids[0]);
                req.setVariantId(pids[1]);
            }
        }
        // The from argument is sent as the request's number field.
        req.setNumber(from);
        return RetrofitManager.getInstance(12)
                .createService(ReducePriceService.class)
                .setNotification(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }
}
