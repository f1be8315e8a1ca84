/*
 * Implements the technician requests with Retrofit and RxJava. Each method first calls the
 * callback's onStart with the caller's code; the certification request does so only after checking
 * that its account id is non-empty. Each then builds its request, runs the network call on the io
 * scheduler, and binds it to the activity so the stream ends at DESTROY. Results are handled on
 * the main thread. Good data goes to the matching callback method. Failures mostly go to onFailed,
 * but the reply-count call reports zeros instead.
 */
package app.technician;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import io.reactivex.android.schedulers.AndroidSchedulers;

import technician.TechnicianInfoCallback;

import io.reactivex.schedulers.Schedulers;

public class TechnicianApiImpl implements TechnicianApi {

    /**
     * The keys do not match the parameter names. The accountId argument is sent as shopId and
     * technicianId as accountId, both converted through TextUtil.parseIntSafe.
     */
    @Override
    public void requestTechnicianScore(BaseRxActivity activity, final int callbackCode, String accountId, String technicianId, final TechnicianInfoCallback callback) {
        callback.onStart(callbackCode);
        JSONObject body = new JSONObject();
        body.put("shopId", TextUtil.parseIntSafe(accountId));
        body.put("accountId", TextUtil.parseIntSafe(technicianId));
        RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        // Runs the call on io and ends the stream when the activity is destroyed. It then switches
        // to the main thread so callbacks run there.
        RetrofitManager.getInstance(9).createService(TechnicianService.class).getTechnicianScore(bodyJson)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ShopCommentTag>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShopCommentTag> data) {
                        // onTechnicianScore is called only when the success flag, response and
                        // payload are all present. Any missing piece, such as a success with null
                        // data, goes to onFailed with the caller's code.
                        if (isSuccess && data != null && data.getData() != null) {
                            callback.onTechnicianScore(data.getData());
                        } else {
                            callback.onFailed(callbackCode);
                        }
                    }
                });
    }

    @Override
    public void requestTechnicianCertificationInfo(BaseRxActivity activity, final int callbackCode, String accountId, final TechnicianInfoCallback callback) {
        // An empty or null account id returns at once, before onStart, so the callback receives
        // nothing.
        if (TextUtils.isEmpty(accountId)){
            return;
        }
        try {
            callback.onStart(callbackCode);
            JSONObject body = new JSONObject();
            body.put("accountId", TextUtil.parseIntSafe(accountId));
            RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
            RetrofitManager.getInstance(9).createService(TechnicianService.class).getTechnicianCertificationInfo(bodyJson)
                    .subscribeOn(Schedulers.io())
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Response<TechnicianCertificationData>>() {
                        @Override
                        public void onResponse(boolean isSuccess, Response<TechnicianCertificationData> data) {
                            // Same rule as the score request: flag, response and payload must all
                            // be present, or onFailed gets the caller's code.
                            if (isSuccess && data != null && data.getData() != null) {
                                callback.onTechnicianCertificationInfo(data.getData());
                            } else {
                                callback.onFailed(callbackCode);
                            }
                        }
                    });
        } catch (Exception e) {
            // Exceptions thrown while building or subscribing are passed to DTReportAPI. By then
            // onStart has already fired, and no further callback follows.
            DTReportAPI.s(e, null);
            e.getMessage();
        }
    }


    /**
     * The technicianId goes straight into the service call, with no JSON body, on RetrofitManager
     * instance 13. Results are reported only through onTechnicianReplyCount; onFailed is never
     * called here.
     */
    @Override
    public void requestTechnicianReplyCount(BaseRxActivity activity, final int callbackCode, String technicianId, final TechnicianInfoCallback callback) {
        callback.onStart(callbackCode);
        RetrofitManager.getInstance(13).createService(TechnicianService.class)
                .getTechnicianReplyCount(technicianId)
                .subscribeOn(Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    public void onResponse(boolean isSuccess, ResponseBody result) {
                        // A failed or empty response returns without any callback.
                        if (!isSuccess || result == null) {
                            return;
                        }
                        try {
                            // Reads the whole body as a string and parses it as a JSON object.
                            JSONObject jsonObject = JSON.parseObject(result.string());
                            // If the parse result is null, no callback is made.
                            if (jsonObject != null) {
                                // Missing keys stay 0, so a body of {"reply_count":5} yields (5,
                                // 0).
                                int replyCount = 0;
                                if (jsonObject.containsKey("reply_count")) {
                                    replyCount = jsonObject.getIntValue("reply_count");
                                }
                                int voteCount = 0;
                                if (jsonObject.containsKey("vote_count")) {
                                    voteCount = jsonObject.getIntValue("vote_count");
                                }

                                callback.onTechnicianReplyCount(replyCount, voteCount);
                            }
                        } catch (Exception e) {
                            // Any read or parse error is reported and then passed on as (0, 0).
                            DTReportAPI.s(e, null);
                            callback.onTechnicianReplyCount(0, 0);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver handles the error first, then the callback gets (0, 0).
                        super.onError(e);
                        callback.onTechnicianReplyCount(0, 0);
                    }
                });
    }

    /**
     * The body keys differ from the parameter names: accountId is sent as id, filterId as shopId,
     * and orderType as accountId. The last two become empty strings when null.
     */
    @Override
    public void requestTechnicianInfo(BaseRxActivity activity, final int callbackCode, String accountId, String filterId, String orderType, final TechnicianInfoCallback callback) {
        callback.onStart(callbackCode);
        Request<JSONObject> request = new Request<>();
        request.setChannel("Android");
        request.setData("id", accountId);
        request.setData("shopId", TextUtil.nullToEmpty(filterId));
        request.setData("accountId", TextUtil.nullToEmpty(orderType));

        // replay with ResponseCaster returns the shared source unchanged, so downstream sees the
        // same response stream.
        RetrofitManager.getInstance(9).createService(TechnicianService.class)
                .getTechnicianInfo(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .replay(new ResponseCaster())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<StoreTechnician>>() {

                    // The Disposable is ignored; ending the stream is left to the DESTROY binding.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<StoreTechnician> storeTechnicianResponse) {
                        // Only a successful response with data reaches onTechnicianInfo. An
                        // unsuccessful response triggers no callback, because onFailed is reached
                        // only through onError.
                        if (storeTechnicianResponse != null && storeTechnicianResponse.isSuccessful() && storeTechnicianResponse.getData() != null) {
                            callback.onTechnicianInfo(storeTechnicianResponse.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or stream errors call onFailed with the caller's code.
                        callback.onFailed(callbackCode);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Returns the same Observable, widened to ObservableSource, with no wrapping.
     */
    public static ObservableSource castToSource(Observable value) {
        return value;
    }

    /**
     * Same widening as castToSource. It declares throws Exception, but the body itself throws
     * nothing.
     */
    public static ObservableSource castToSourceOrThrow(Observable value) throws Exception {
        return value;
    }
}
