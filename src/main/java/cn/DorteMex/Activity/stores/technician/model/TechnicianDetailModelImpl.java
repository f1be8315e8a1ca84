/*
 * Loads separate parts of a technician's detail page and reports each to a
 * TechnicianDetailListener. In a typical method, listener.onStart(requestId) is sent first, then a
 * Retrofit call runs on the io scheduler. The call is bound to the activity's DESTROY event and
 * observed on the Android main thread, and it ends in one data callback or onFailed(requestId).
 * loadReplies and loadInfo sign their query parameters. They join the parameter values in key
 * order, then the token, a seconds timestamp and a random nonce, and pass the result to MD5.a. The
 * methods share no state, so they may be called in any order or at the same time.
 */
package cn.DorteMex.Activity.stores.technician.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.common.bean.Request;
import cn.DorteMex.Activity.stores.technician.listener.TechnicianDetailListener;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopCommentTag;
import cn.DorteMex.domain.bbs.TechnicianInfoData;
import cn.DorteMex.domain.bbs.TopicReplyData;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreTechnician;
import cn.DorteMex.domain.store.TechnicianCertificationData;

import com.sina.weibo.sdk.utils.MD5;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.TechnicianService;
import net.tsz.afinal.http.RetrofitManager;

import org.apache.http.message.BasicNameValuePair;

import app.shared.util.helper.ApiHelper;

public class TechnicianDetailModelImpl implements TechnicianDetailModel {
    @Override
    public void loadReplies(BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {
        // onStart is sent synchronously, before the request is built, so it always comes before
        // any result or onFailed for this requestId.
        listener.onStart(requestId);
        // technicianId is inserted into the path as given; a null id becomes the text "null".
        String uri = "/v1/users/" + technicianId + "/replies";
        String token = "YOUR_SIGN_SECRET";
        // A sorted map makes iteration follow ascending key order, which fixes the order of values
        // in the signature string.
        ConcurrentSkipListMap<String, String> param = new ConcurrentSkipListMap<>();
        param.put("page", "1");
        String time = String.valueOf(System.currentTimeMillis());
        // Keeps the first 10 digits of the millisecond time, which gives whole seconds while the
        // millisecond value has 13 digits; for example 1234567890123 becomes 1234567890.
        long timestamp = Long.parseLong(time.substring(0, 10));
        // nonce is in the range 0 to 999.
        int nonce = new SecureRandom().nextInt(1000);

        // Concatenates values only, in key order; here the map holds just page, so the string is
        // "1".
        StringBuilder builder = new StringBuilder();
        List<BasicNameValuePair> pairs = toNameValuePairs(param);
        if (!pairs.isEmpty()) {
            for (int i = 0; i < pairs.size(); i++) {
                builder.append(pairs.get(i).getValue());
            }
        }

        // timestamp and nonce are added after the concatenation, so they are sent as parameters
        // but enter the signature only through the explicit appends below. Adding them earlier
        // would put them into the value string twice.
        param.put("timestamp", timestamp + "");
        param.put("nonce", nonce + "");
        // With timestamp 1234567890 and nonce 42, the input is "1", then the token, then
        // "1234567890" and "42".
        String sign = MD5.a(builder.toString() + token + timestamp + nonce);

        param.put("sign", sign);

        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no listener
        // callback runs after that.
        RetrofitManager.getInstance(4)
                .createService(TechnicianService.class)
                .getTechnicianReply(uri, param)
                .subscribeOn(Schedulers.io())
                .replay(observable -> observable)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicReplyData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicReplyData replyData) {
                        // A null body produces no callback at all after onStart.
                        if (replyData != null) {
                            listener.onTechnicianReplies(replyData.getReplyList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any network or parsing error reaches onFailed; no message is passed on.
                        listener.onFailed(requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadTopComments(BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {
        listener.onStart(requestId);
        // This request goes to a different RetrofitManager instance and carries employeeId instead
        // of a signed query.
        HashMap<String, String> param = new HashMap<>();
        param.put("employeeId", technicianId);
        ApiHelper.wrapObservable(
                activity,
                RetrofitManager.getInstance(1)
                        .createService(TechnicianService.class)
                        .getTechnicianTop2Comments(param)
                        .subscribeOn(Schedulers.io())
        ).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCommentData>() {

                    @Override
                    protected void onResponse(boolean isSuccessful, StoreCommentData commentData) {
                        // Success with null data produces no callback; only an unsuccessful
                        // response reaches onFailed.
                        if (isSuccessful) {
                            if (commentData != null) {
                                listener.onTechnicianComments(commentData.getCommentList());
                            }
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void loadInfo(BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {

        listener.onStart(requestId);
        String uri = "/v1/users/" + technicianId + "/info";
        String token = "YOUR_SIGN_SECRET";
        ConcurrentSkipListMap<String, String> param = new ConcurrentSkipListMap<>();
        // With keys sorted as detail, num, type, the concatenated values are "1" + "2" + "1" =
        // "121".
        param.put("detail", "1");
        param.put("num", "2");
        param.put("type", "1");

        String time = String.valueOf(System.currentTimeMillis());
        long timestamp = Long.parseLong(time.substring(0, 10));
        int nonce = new SecureRandom().nextInt(1000);

        StringBuilder builder = new StringBuilder();
        List<BasicNameValuePair> pairs = toNameValuePairs(param);
        if (!pairs.isEmpty()) {
            for (int i = 0; i < pairs.size(); i++) {
                builder.append(pairs.get(i).getValue());
            }
        }

        param.put("timestamp", timestamp + "");
        param.put("nonce", nonce + "");
        // For example, the sign input is "121", the token, the seconds timestamp and the nonce,
        // joined in that order.
        String sign = MD5.a(builder.toString() + token + timestamp + nonce);

        param.put("sign", sign);

        RetrofitManager.getInstance(4)
                .createService(TechnicianService.class)
                .getTechnicianInfo(uri, param)
                .subscribeOn(Schedulers.io())
                .replay(observable -> observable)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TechnicianInfoData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TechnicianInfoData value) {
                        if (value != null) {
                            listener.onTechnicianInfo(value.getTechnicianInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadDetail(BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {
        listener.onStart(requestId);
        // The id travels in a Request body with channel "Android" rather than in the URL, and the
        // call goes to RetrofitManager instance 9.
        Request request = new Request();
        request.setChannel("Android");
        HashMap<String, Object> param = new HashMap<>();
        request.setData("id", technicianId);
        RetrofitManager.getInstance(9)
                .createService(TechnicianService.class)
                .getTechnicianInfo(request.getRequestBody())
                .subscribeOn(Schedulers.io())
                .replay(observable -> observable)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<StoreTechnician>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<StoreTechnician> value) {
                        // An unsuccessful response or null data reaches onFailed, as stream
                        // errors do.
                        if (value != null && value.isSuccessful()) {
                            StoreTechnician data = value.getData();
                            if (data != null) {
                                listener.onTechnicianInfo(data);
                                return;
                            }
                        }
                        listener.onFailed(requestId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onFailed(requestId);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadScore(BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {
        listener.onStart(requestId);
        HashMap<String, String> param = new HashMap<>();
        param.put("employeeId", technicianId);
        ApiHelper.wrapObservable(
                activity,
                RetrofitManager.getInstance(1)
                        .createService(TechnicianService.class)
                        .getTechnicianScore(param)
                        .subscribeOn(Schedulers.io())
        ).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopCommentTag>() {
                    @Override
                    protected void onResponse(boolean isSuccessful, ShopCommentTag shopCommentTag) {
                        if (isSuccessful) {
                            // Any successful response is passed on as it is, even when
                            // shopCommentTag is null.
                            listener.onTechnicianScore(shopCommentTag);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void loadCertification(final BaseRxActivity activity, final int requestId, String technicianId, final TechnicianDetailListener listener) {
        // A null or empty id returns at once without sending onStart, so the listener hears
        // nothing.
        if (!TextUtils.isEmpty(technicianId)) {
            try {
                listener.onStart(requestId);
                HashMap<String, Integer> param = new HashMap<>();
                // A non-numeric id such as "abc" throws NumberFormatException here after onStart
                // was sent; the catch logs it and no onFailed follows.
                param.put("employeeId", Integer.parseInt(technicianId));
                RetrofitManager.getInstance(1)
                        .createService(TechnicianService.class)
                        .getTechnicianCertificationInfo(param)
                        .subscribeOn(Schedulers.io())
                        .replay(new CustomFunction(activity))
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<TechnicianCertificationData>() {
                            @Override
                            protected void onResponse(boolean isSuccessful, TechnicianCertificationData data) {
                                if (isSuccessful) {
                                    listener.onTechnicianCertificationInfo(data);
                                } else {
                                    listener.onFailed(requestId);
                                }
                            }
                        });
            } catch (Exception e) {
                // Only exceptions thrown while building and subscribing land here; errors raised
                // later in the stream go to the observer instead.
                ApiHelper.logException(
                        e, ApiHelper.buildMessage(">>>> getTechnicianCertificationInfo: ")
                );
            }
        }
    }

    /**
     * Copies the entries in ascending key order into name-value pairs; the callers read only the
     * values.
     */
    private List<BasicNameValuePair> toNameValuePairs(final ConcurrentSkipListMap<String, String> params) {
        List<BasicNameValuePair> pairs = new LinkedList<BasicNameValuePair>();
        for (Map.Entry<String, String> info : params.entrySet()) {
            BasicNameValuePair pair = new BasicNameValuePair(info.getKey(), info.getValue());
            pairs.add(pair);
        }
        return pairs;
    }
}
