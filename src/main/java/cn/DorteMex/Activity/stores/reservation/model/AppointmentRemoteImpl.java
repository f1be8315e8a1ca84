/*
 * Sends the get-info, cancel and create requests for an order through a StoreService from
 * RetrofitManager.getInstance(1), running each call on the io scheduler and handling the reply on
 * the Android main thread. Every method calls onStart with the task id before the request is
 * built, then reports through one of the callback's result methods or onFailed. Info and cancel
 * wrap the call with StringUtils.bindToActivity and use a BaseObserver whose isSuccess flag picks
 * the callback; create subscribes a plain Observer and checks the response code itself.
 */
package cn.DorteMex.Activity.stores.reservation.model;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback2;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.store.reservation.AppointmentCheckData;
import cn.DorteMex.domain.store.reservation.ReceiveInfoData;
import cn.DorteMex.util.StringUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

public class AppointmentRemoteImpl implements AppointmentRemote {
    @Override
    public void getReceiveInfo(BaseRxActivity activity, final int taskId, String orderId, final AppointmentCallback2 callback) {
        // Start is signalled first, so the caller sees the start of this task id before any result
        // for it arrives.
        callback.onStart(taskId);

        HashMap<String, String> param = new HashMap<>();
        // The request parameters are a map holding only orderId, passed through
        // StringUtil.safeValue.
        param.put("orderId", StringUtil.safeValue(orderId));

        StringUtils.bindToActivity(activity, RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .postReceiveInfo(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ReceiveInfoData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ReceiveInfoData data) {
                        // Only the isSuccess flag from BaseObserver decides the branch; the data
                        // object is handed on without a null check.
                        if (isSuccess) {
                            callback.onReceiveInfo(data);
                        } else {
                            callback.onFailed(taskId);
                        }
                    }
                });
    }

    @Override
    public void cancelReceive(BaseRxActivity activity, final int taskId, String orderId, final String message, final AppointmentCallback2 callback) {
        HashMap<String, String> param = new HashMap<>();
        callback.onStart(taskId);
        param.put("orderId", StringUtil.safeValue(orderId));

        ((StringUtils) null).bindToActivity(activity, RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .postCancelReceive(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {

                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean baseBean) {
                        if (isSuccess) {
                            // The message is never sent to the server; it is kept only to hand
                            // back on success, e.g. message "done" gives onCancelled("done").
                            callback.onCancelled(message);
                        } else {
                            // The failure path reports the task id, not the message.
                            callback.onFailed(taskId);
                        }
                    }
                });
    }

    @Override
    public void createReceive(BaseRxActivity activity, final int taskId, String orderId, String reserveTime, final AppointmentCallback2 callback) {
        callback.onStart(taskId);

        HashMap<String, String> param = new HashMap<>();
        param.put("orderId", StringUtil.safeValue(orderId));
        // reserveTime is stored as given; no format check happens here.
        param.put("reserveTime", StringUtil.safeValue(reserveTime));


        // Uses a plain Observer, so there is no BaseObserver handling; empty results
        // reach no callback. The request is disposed when the activity is destroyed.
        RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .postCreateReceive(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(observable -> observable
                        .unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()))
                .compose(activity.<AppointmentCheckData>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppointmentCheckData>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppointmentCheckData bean) {
                        if (bean != null) {
                            // Success is a code equal to the string "1": code "1" gives
                            // onAppointmentChecked(bean), while code "0" gives onFailedMessage
                            // with the server message rather than onFailed.
                            if (String.valueOf(1).equals(bean.getCode())) {
                                callback.onAppointmentChecked(bean);
                            } else {
                                callback.onFailedMessage(bean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any stream error is reported as onFailed with the task id; no message is
                        // passed on.
                        callback.onFailed(taskId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
