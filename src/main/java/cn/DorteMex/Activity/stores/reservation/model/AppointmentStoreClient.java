/*
 * Second set of appointment requests, using RetrofitManager.getInstance(9) and JSON request bodies
 * built from a parameter map, to create, fetch, cancel and update an order's booking. Each method
 * calls onStart with the task id, sends its request on the io scheduler and handles the reply on
 * the main thread inside a BaseObserver. The methods decide success differently: create looks only
 * at whether a payload came back, fetch and update also check isSuccess, and cancel checks the
 * response's own isSuccessful. Most failures surface as onFailedMessage with the server text or a
 * fixed fallback, while fetch reports onFailed with the task id.
 */
package cn.DorteMex.Activity.stores.reservation.model;

import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.reservation.callback.AppointmentCallback;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.appointment.AppointmentBean;
import cn.DorteMex.domain.store.appointment.CreateReserveResult;
import cn.DorteMex.domain.store.appointment.UpdateReserveResult;
import cn.DorteMex.util.StringUtil;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

public class AppointmentStoreClient implements AppointmentModel {
    @Override
    public void createReceive2(BaseRxActivity activity, int taskId, String orderId, String bookingTime, final AppointmentCallback callback) {
        callback.onStart(taskId);
        HashMap param = new HashMap<>();
        param.put("orderId", StringUtil.safeValue(orderId));
        param.put("bookingTime", StringUtil.safeValue(bookingTime));

        // StringUtils.createRequestBody turns the map into a body with the JSON media type; all
        // four methods here send the same content type.
        RequestBody body = StringUtils.createRequestBody(param, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .createReceive(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<CreateReserveResult>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<CreateReserveResult> data) {
                        // isSuccess is ignored here: a reply counts as created as soon as it
                        // carries a payload. With data present but the payload null, a non-empty
                        // server message is shown; otherwise the fixed fallback text is shown.
                        if (data == null || data.getData() == null) {
                            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                                callback.onFailedMessage(data.getMessage());
                            } else {
                                callback.onFailedMessage("预约失败，请重试");
                            }
                            return;
                        }
                        // The whole Response wrapper is passed on, not just the payload as in
                        // fetchReceiveInfo.
                        callback.onCreateReceive(data);
                    }
                });
    }

    @Override
    public void fetchReceiveInfo(BaseRxActivity activity, final int taskId, String orderId, final AppointmentCallback callback) {
        callback.onStart(taskId);
        HashMap param = new HashMap<>();
        param.put("orderId", StringUtil.safeValue(orderId));

        RequestBody body = StringUtils.createRequestBody(param, MediaType.parse("application/json; charset=utf-8"));
        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .selectReceiveInfo(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<AppointmentBean>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<AppointmentBean> data) {
                        // Any of the three conditions ends in onFailed with the task id; no server
                        // message is forwarded for this request.
                        if (!isSuccess || data == null || data.getData() == null) {
                            callback.onFailed(taskId);
                            return;
                        }
                        // Only the payload is forwarded to the callback.
                        callback.onReceiveInfo(data.getData());
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // super keeps BaseObserver's own error handling, and the following call
                        // also gives the view onFailed for this task id; the other three methods
                        // here do not override onError.
                        super.onError(e);
                        callback.onFailed(taskId);
                    }
                });
    }

    @Override
    public void cancelReceive2(BaseRxActivity activity, int taskId, String orderId, final AppointmentCallback callback) {
        HashMap param = new HashMap<>();
        // taskId is used only for onStart here; every failure is reported by message.
        callback.onStart(taskId);
        param.put("orderId", StringUtil.safeValue(orderId));

        RequestBody body = StringUtils.createRequestBody(param, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .cancelReceive(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<Object>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<Object> data) {
                        // Success is the response's isSuccessful flag; the isSuccess argument and
                        // the payload are not consulted.
                        if (data == null || !data.isSuccessful()) {
                            if (data != null && !TextUtils.isEmpty(data.getMessage())) {
                                callback.onFailedMessage(data.getMessage());
                            } else {
                                callback.onFailedMessage("取消预约失败，请重试");
                            }
                            return;
                        }
                        // The callback gets no data; success is signalled by the call alone.
                        callback.onCancelReceive();
                    }
                });
    }

    @Override
    public void updateReceive2(BaseRxActivity activity, final int taskId, String orderId, String bookingTime, final AppointmentCallback callback) {
        callback.onStart(taskId);

        HashMap param = new HashMap<>();
        param.put("orderId", StringUtil.safeValue(orderId));
        param.put("bookingTime", StringUtil.safeValue(bookingTime));

        RequestBody body = StringUtils.createRequestBody(param, MediaType.parse("application/json; charset=utf-8"));

        RetrofitManager.getInstance(9)
                .createService(StoreService.class)
                .updateReceive(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<UpdateReserveResult>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<UpdateReserveResult> data) {
                        if (!isSuccess || data == null || data.getData() == null) {
                            if (data != null) {
                                // When the request failed but a response object exists, its
                                // message is passed on even if empty; the fallback text is used
                                // only when data is null.
                                callback.onFailedMessage(data.getMessage());
                            } else {
                                callback.onFailedMessage("修改预约失败");
                            }
                            return;
                        }
                        // A returned payload can still report failure through getSuccess(); the
                        // check above only proves a payload exists. Example: success true with an
                        // empty payload message gives onUpdateReceive with the default success
                        // text.
                        if (data.getData().getSuccess()) {
                            String message = "修改成功";
                            if (!TextUtils.isEmpty(data.getData().getMessage())) {
                                message = data.getData().getMessage();
                            }
                            callback.onUpdateReceive(message);
                            // the success message is also shown through onFailedMessage
                            callback.onFailedMessage(message);
                            return;
                        }
                        // Payload present but getSuccess() false: the outer response message is
                        // used over the default, not the payload's own message.
                        String message = "修改预约失败";
                        if (!TextUtils.isEmpty(data.getMessage())) {
                            message = data.getMessage();
                        }
                        callback.onFailedMessage(message);
                    }
                });
    }
}
