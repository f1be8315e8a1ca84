/*
 * Sends the store appointment requests: create, query, cancel, update and time-board lookup. Each
 * method calls onStart with the request code, builds a JSON RequestBody from a small parameter
 * map, and sends it through StoreService on RetrofitManager instance 9. The request runs on the IO
 * scheduler and its response is observed on the main thread. A BaseObserver then maps the response
 * to one callback method. Create, cancel and update report failures as text through
 * onFailedMessage. Query and time board report onFailed with the request code, and also do so from
 * onError.
 */
package app.store.appointment;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import appointmentcallback.AppointmentCallback;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.appointment.AppointmentBean;
import cn.DorteMex.domain.store.appointment.CreateReserveResult;
import cn.DorteMex.domain.store.appointment.ReserveTimeBoardBean;
import cn.DorteMex.domain.store.appointment.UpdateReserveResult;
import cn.DorteMex.util.TextUtil;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import app.browsehistory.RequestBodyUtil;
import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

/**
 * Holds no fields; every call creates its own service and request body.
 */
public class AppointmentApiImpl implements AppointmentApi {


    @Override
    public void createReserve(BaseRxActivity activity, final int requestCode, String orderId,
                              String bookingTime, AppointmentCallback callback) {
        // onStart runs synchronously on the calling thread, before the request is sent.
        callback.onStart(requestCode);
        HashMap params = new HashMap<>();
        params.put("orderId", TextUtil.safeString(orderId));
        params.put("bookingTime", TextUtil.safeString(bookingTime));
        // The map is serialized as the JSON body; every method here uses the same media type
        // string.
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class).createReceive(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<CreateReserveResult>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<CreateReserveResult> data) {
                        // Creation counts as successful whenever a payload is present; isSuccess
                        // is not checked, unlike the query and time-board calls.
                        if (data != null && data.getData() != null) {
                            callback.onCreateReceive(data);
                        } else {
                            // A server message is preferred; when the response is null or its
                            // message is empty, the fixed failure text below is sent instead.
                            if (data != null && !TextUtils.isEmpty(data.getMessage()))
                                callback.onFailedMessage(data.getMessage());
                            else
                                callback.onFailedMessage("\u9884\u7ea6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }

                    }
                });

    }

    @Override
    public void queryReserveInfo(BaseRxActivity activity, final int requestCode, String orderId, AppointmentCallback callback) {
        callback.onStart(requestCode);
        HashMap params = new HashMap<>();
        params.put("orderId", TextUtil.safeString(orderId));
        // The query also tells the server the channel, using the literal App.
        params.put("channel", "App");
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class).selectReceiveInfo(requestBody).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<AppointmentBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<AppointmentBean> data) {
                        // Needs isSuccess as well as a payload; any other outcome reports only the
                        // request code, with no message.
                        if (isSuccess && data != null && data.getData() != null) {
                            callback.onReceiveInfo(data.getData());
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }

                    // Errors also reach the caller as onFailed, after the base class has handled
                    // them.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        callback.onFailed(requestCode);
                    }
                });

    }

    @Override
    public void cancelReserve(BaseRxActivity activity, final int requestCode, String orderId, 
                              AppointmentCallback callback) {
        // Here the map is made before onStart, the reverse of the other methods; nothing between
        // the two depends on that order.
        HashMap params = new HashMap<>();
        callback.onStart(requestCode);
        params.put("orderId", TextUtil.safeString(orderId));
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).
                createService(StoreService.class).cancelReceive(requestBody)
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<Object>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<Object> data) {
                        // Judged by the response's own success flag rather than by a payload,
                        // because the payload type is Object and nothing in it is read.
                        if (data != null && data.isSuccessful()) {
                            callback.onCancelReceive();
                        } else {
                            if (data != null && !TextUtils.isEmpty(data.getMessage()))
                                callback.onFailedMessage(data.getMessage());
                            else
                                callback.onFailedMessage("\u53d6\u6d88\u9884\u7ea6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
                        }

                    }
                });


    }

    @Override
    public void updateReserve(BaseRxActivity activity, final int requestCode, String orderId,
                              String bookingTime, AppointmentCallback callback) {
        callback.onStart(requestCode);
        HashMap params = new HashMap<>();
        params.put("orderId", TextUtil.safeString(orderId));
        params.put("bookingTime", TextUtil.safeString(bookingTime));
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class).updateReceive(requestBody).subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<UpdateReserveResult>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<UpdateReserveResult> data) {
                        // Starts as the failure text and is replaced step by step, so the last
                        // assignment wins.
                        String msg = "\u4fee\u6539\u9884\u7ea6\u5931\u8d25";
                        if (isSuccess && data != null && data.getData() != null) {
                            // The payload's own success flag decides the branch; for example,
                            // success with an empty message calls onUpdateReceive with the fixed
                            // success text, then onFailedMessage below with that same text.
                            if (data.getData().getSuccess()) {
                                msg = "\u4fee\u6539\u6210\u529f";
                                if (!TextUtils.isEmpty(data.getData().getMessage()))
                                    msg = data.getData().getMessage();
                                // onUpdateReceive is reached only on success; the failure path
                                // falls through to onFailedMessage alone.
                                callback.onUpdateReceive(msg);
                            } else {
                                // The emptiness check and the text shown both use the payload's
                                // message.
                                if (!TextUtils.isEmpty(data.getData().getMessage()))
                                    msg = data.getData().getMessage();
                            }
                            // 无论修改成功与否都回调提示消息
                            callback.onFailedMessage(msg);
                        } else {
                            // When the response exists, its message is passed even if empty; only
                            // a null response gets the fixed text.
                            if (data != null)
                                callback.onFailedMessage(data.getMessage());
                            else
                                callback.onFailedMessage("\u4fee\u6539\u9884\u7ea6\u5931\u8d25");
                        }
                    }
                });

    }

    @Override
    public void getReserveTimeBoard(@NonNull BaseRxActivity activity, final int requestCode, String orderId, @NonNull String sceneType, AppointmentCallback callback) {
        callback.onStart(requestCode);
        HashMap params = new HashMap<>();
        params.put("orderId", TextUtil.safeString(orderId));
        params.put("channel", "App");
        // sceneType goes into the map unwrapped, unlike orderId, relying on its NonNull contract.
        params.put("sceneType", sceneType);
        RequestBody requestBody = RequestBodyUtil.buildJsonBody(params, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9).createService(StoreService.class).getReceiveTimeBoard(requestBody)
                .subscribeOn(RxSchedulers.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ReserveTimeBoardBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<ReserveTimeBoardBean> data) {
                        // Same rule as the query: both isSuccess and a payload are needed, and
                        // failures report the request code.
                        if (isSuccess && data != null && data.getData() != null) {
                            callback.onReceiveTimeBoard(data.getData());
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // As in the query, errors end in onFailed after the base handling.
                        super.onError(e);
                        callback.onFailed(requestCode);
                    }
                });
    }
}
