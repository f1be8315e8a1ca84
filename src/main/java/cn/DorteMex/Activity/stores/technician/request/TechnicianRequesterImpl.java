/*
 * Runs four independent network lookups for a technician and turns each response into a
 * TechnicianCallback event. Every method builds its service from RetrofitManager, runs the call on
 * the IO scheduler, binds it to the activity so it ends at DESTROY, and delivers on the Android
 * main thread. They differ in how the request is built (a Request body, a parameter map or a bare
 * id string). They also differ in how a result is judged: a Response wrapper, BaseObserver's
 * success flag, or JSON parsed by hand.
 */
package cn.DorteMex.Activity.stores.technician.request;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.technician.callback.TechnicianCallback;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

public class TechnicianRequesterImpl implements TechnicianRequester {

    @Override
    public void loadInfo(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback) {
        // onStart fires before the request is built, so the caller can show loading even if the
        // call later errors.
        callback.onStart(requestCode);
        Request request = new Request();
        request.setChannel("Android");
        HashMap<String, String> params = new HashMap<>();
        // The id goes into the Request body under the key "id", not into a parameter map as in the
        // score and certification lookups.
        request.setData("id", employeeId);
        // replay with ResponseMapper shares one subscription to the source and hands it back
        // unchanged, so downstream sees the same single response.
        RetrofitManager.getInstance(9)
                .createService(TechnicianService.class)
                .getTechnicianInfo(request.getRequestBody())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(ResponseMapper.instance)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<StoreTechnician>>() {
                    // Nothing keeps the Disposable; ending the stream is left to the lifecycle
                    // binding.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<StoreTechnician> response) {
                        // Only a non-null, successful response with data reaches onTechnicianInfo;
                        // any other response ends the request with neither a result nor an
                        // onFailed event.
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            callback.onTechnicianInfo(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or conversion errors surface as onFailed with the same
                        // requestCode that onStart received.
                        callback.onFailed(requestCode);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void loadScore(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback) {
        callback.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        // The score lookup sends the id as a string in a map keyed employeeId.
        params.put("employeeId", employeeId);
        // Unlike loadInfo, the replay selector here is a CustomFunction built from the activity.
        RetrofitManager.getInstance(1)
                .createService(TechnicianService.class)
                .getTechnicianScore(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopCommentTag>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ShopCommentTag tag) {
                        // Success is decided by BaseObserver; a failed response maps to onFailed
                        // rather than to an empty score.
                        if (isSuccess) {
                            callback.onTechnicianScore(tag);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }


    @Override
    public void loadReplyCount(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback) {
        callback.onStart(requestCode);
        // This chain has no replay step and asks for the raw ResponseBody, because the counts are
        // parsed by hand below.
        RetrofitManager.getInstance(7)
                .createService(TechnicianService.class)
                .getTechnicianReplyCount(employeeId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ResponseBody responseBody) {
                        // An unsuccessful or empty body, or a body that parses to null, produces
                        // no callback at all, unlike parse and stream errors, which report 0, 0.
                        if (isSuccess && responseBody != null) {
                            try {
                                // string() reads the whole body once; the JSON is expected to be a
                                // flat object holding reply_count and vote_count.
                                JSONObject countObj = JSON.parseObject(responseBody.string());
                                if (countObj != null) {
                                    //reply_count:所有评价数 , vote_count:点赞数
                                    int reply_count = 0, vote_count = 0;
                                    // A missing key keeps its default of 0, so {"reply_count": 12}
                                    // yields onTechnicianReplyCount(12, 0).
                                    if (countObj.containsKey("reply_count")) {
                                        reply_count = countObj.getIntValue("reply_count");
                                    }
                                    if (countObj.containsKey("vote_count")) {
                                        vote_count = countObj.getIntValue("vote_count");
                                    }
                                    callback.onTechnicianReplyCount(reply_count, vote_count);
                                }
                            } catch (Exception e) {
                                // Any exception while reading or parsing the body falls back to
                                // zero counts instead of onFailed.
                                callback.onTechnicianReplyCount(0, 0);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // BaseObserver's own error handling runs first, then the view gets zero
                        // counts; this lookup never raises onFailed.
                        super.onError(e);
                        callback.onTechnicianReplyCount(0, 0);
                    }
                });
    }

    @Override
    public void loadCertification(BaseRxActivity activity, int requestCode, String employeeId, TechnicianCallback callback) {
        // A null or empty id returns before onStart, so the view sees no event for this
        // requestCode.
        if (TextUtils.isEmpty(employeeId)) return;
        // The try covers only building and subscribing; errors delivered later through the stream
        // go to BaseObserver, not to this catch.
        try {
            callback.onStart(requestCode);
            HashMap<String, Integer> params = new HashMap<>();
            // The id must parse as an int. A value such as "12a", or one past the int range,
            // throws here after onStart has fired, and the catch below ends the call with no
            // request and no onFailed.
            params.put("employeeId", Integer.parseInt(employeeId));
            RetrofitManager.getInstance(1)
                    .createService(TechnicianService.class)
                    .getTechnicianCertificationInfo(params)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .replay(new CustomFunction(activity))
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<TechnicianCertificationData>() {
                        @Override
                        protected void onResponse(boolean isSuccess, TechnicianCertificationData data) {
                            if (isSuccess) {
                                callback.onTechnicianCertificationInfo(data);
                            } else {
                                callback.onFailed(requestCode);
                            }
                        }
                    });
        } catch (Exception e) {
            e.getMessage();
        }
    }


}
