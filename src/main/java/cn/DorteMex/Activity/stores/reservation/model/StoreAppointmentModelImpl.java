/*
 * Sends the three appointment requests through StoreService and turns each reply into listener
 * calls on the main thread. Every method calls listener.onStart with the requestCode, builds an
 * orderId map and subscribes the request on an io thread. Fetch and cancel go through
 * ApiHelper.prepare with a BaseObserver, whose success flag selects either the result callback or
 * onFailed. Booking is subscribed with a plain Observer and decides success from the reply's own
 * code, so its failures can carry the server message.
 */
package cn.DorteMex.Activity.stores.reservation.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.listener.StoreAppointmentListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

public class StoreAppointmentModelImpl implements StoreAppointmentModel {

    @Override
    public void requestReceiveInfo(BaseRxActivity activity, int requestCode, String orderId, StoreAppointmentListener listener) {
        // onStart goes out before the request is made; the outcome later arrives as onReceiveInfo,
        // or as onFailed with this same requestCode.
        listener.onStart(requestCode);
        HashMap<String, String> args = new HashMap<>();
        args.put("orderId", StringUtil.emptyIfBlank(orderId));
        // ApiHelper.prepare gets the activity along with the io-subscribed call, and the result is
        // then moved to the main thread so listener methods run there.
        ApiHelper.prepare(activity,
                RetrofitManager.getInstance(1).createService(StoreService.class).postReceiveInfo(args)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReceiveInfoData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ReceiveInfoData baseBean) {
                        if (isSuccess) {
                            listener.onReceiveInfo(baseBean);
                        } else {
                            // A failed fetch passes no message to the listener, only the
                            // requestCode.
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void cancelReceive(BaseRxActivity activity, int requestCode, String orderId, StoreAppointmentListener listener) {
        HashMap<String, String> args = new HashMap<>();
        // Here the map is created before onStart; neither step depends on the other, so the order
        // has no effect.
        listener.onStart(requestCode);
        args.put("orderId", StringUtil.emptyIfBlank(orderId));
        ApiHelper.prepare(activity,
                RetrofitManager.getInstance(1).createService(StoreService.class).postCancelReceive(args)
                        .subscribeOn(Schedulers.io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean baseBean) {
                        if (isSuccess) {
                            // onCancelReceive takes no data, so the reply body is not passed on.
                            listener.onCancelReceive();
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void createReceive(BaseRxActivity activity, int requestCode, String orderId, String reserveTime, StoreAppointmentListener listener) {
        listener.onStart(requestCode);
        HashMap<String, String> args = new HashMap<>();
        args.put("orderId", StringUtil.emptyIfBlank(orderId));
        args.put("reserveTime", StringUtil.emptyIfBlank(reserveTime));
        // Booking is subscribed without a BaseObserver, so the reply's own code decides success
        // further down.
        RetrofitManager.getInstance(1).createService(StoreService.class).postCreateReceive(args)
                .subscribeOn(Schedulers.io())
                .replay(ob -> ob.unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppointmentCheckData>() {
                    @Override
                    public void onNext(AppointmentCheckData baseBean) {
                        // A null item is ignored and reaches no listener method.
                        if (baseBean != null) {
                            // Success means a code equal to the string "1". For example, code "1"
                            // sends the whole reply to onCreateReceive, while code "0" sends
                            // whatever getMessage returns, null included, to onFailedMessage.
                            if (String.valueOf(1).equals(baseBean.getCode())) {
                                listener.onCreateReceive(baseBean);
                            } else {
                                listener.onFailedMessage(baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Network errors report only the request code, without a message.
                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(requestCode);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
