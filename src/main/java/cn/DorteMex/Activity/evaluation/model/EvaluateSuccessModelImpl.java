/*
 * Issues five network requests for the page shown after an evaluation and hands each outcome to an
 * EvaluateSuccessListener. Every method takes the same path: it calls listener.onStart(tag),
 * builds its arguments, and creates a CommentSuccessService from RetrofitManager. The call runs on
 * the IO scheduler, is bound to the activity until DESTROY, and delivers on the main thread.
 * Because bindUntilEvent disposes the subscription when the activity is destroyed, no callback
 * reaches a destroyed activity. Any response that does arrive goes to either a success callback or
 * onFailed with the caller's tag, so one listener can tell concurrent requests apart. No state is
 * kept between calls.
 */
package cn.DorteMex.Activity.evaluation.model;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;
import cn.DorteMex.Activity.evaluation.listener.EvaluateSuccessListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.CommentSuccessBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreSalesInfoData;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * @explain：操作数据模块
 */
public class EvaluateSuccessModelImpl implements EvaluateSuccessModel {

    /**
     * Fetches the CommentSuccessBean that onMiniGramCode receives for a product. The map carries
     * the fixed pairs type and source plus pid. Unlike most success callbacks in this class, a
     * successful response with a null body is routed to onFailed.
     */
    @Override
    public void getMiniGramCode(BaseRxActivity activity, final int tag, String pId,
                                @EvaluateSuccessListener.EvaluateSuccessTag final EvaluateSuccessListener listener) {
        // onStart fires before the request is built, so the caller always sees it first, even when
        // the request later fails.
        listener.onStart(tag);
        HashMap map = new HashMap<>();
        map.put("type", "productdetail");
        // TextUtils.isEmpty is true for both null and an empty string. So pId null is sent as an
        // empty pid rather than a null map value.
        map.put("pid", TextUtils.isEmpty(pId) ? "" : pId);
        map.put("source", "app");

        // "width" goes into the same request map before the service is created
        ApiHelper.withContext((Context)activity, ApiHelper.putAndCreateService(map, "width", "500", 1, CommentSuccessService.class)
                .getWxMiniGramCode(map).subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CommentSuccessBean>(){
                    @Override
                    protected void onResponse(boolean success, CommentSuccessBean result) {
                        // Requiring a non-null result means onMiniGramCode never receives null,
                        // unlike onStoreSalesInfo and onBannerList.
                        if (success && result != null) {
                            listener.onMiniGramCode(result);
                        } else {
                            listener.onFailed(tag);
                        }
                    }
                });
    }

    /**
     * @explain：评价成功页
     */
    @Override
    public void getStoreSalesInfo2(BaseRxActivity activity, final int tag, String orderId,
            final @EvaluateSuccessListener.EvaluateSuccessTag EvaluateSuccessListener listener) {
        listener.onStart(tag);
        HashMap<String, String> map = new HashMap<>();
        // orderId goes in unchecked; a null orderId is stored as a null value, which HashMap
        // permits.
        map.put("orderId", orderId);
        ApiHelper.withContext((Context)activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class).getStoreSalesInfo(map)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreSalesInfoData>() {
                    @Override
                    protected void onResponse(boolean success, StoreSalesInfoData result) {
                        // Only the success flag is checked, so onStoreSalesInfo can receive a null
                        // result, and EvaluateSuccessPresenterImpl passes it to the view as is.
                        if (success) {
                            listener.onStoreSalesInfo(result);
                        } else {
                            listener.onFailed(tag);
                        }
                    }
                });
    }

    /**
     * Submits a score for a shop comment, and mask picks the single key the score travels under.
     * For example, shopCommentId "c1", score 4 and mask true yield {shopCommentId: "c1",
     * maskSurveyScore: "4"}. With mask false the same call yields {shopCommentId: "c1", score:
     * "4"}.
     */
    @Override
    public void submitStoreSales2(BaseRxActivity activity, final int tag, String shopCommentId,
            int score, final boolean mask, final @EvaluateSuccessListener.EvaluateSuccessTag EvaluateSuccessListener listener) {
        listener.onStart(tag);
        HashMap<String, String> map = new HashMap<>();
        map.put("shopCommentId", shopCommentId);
        if (mask) {
            map.put("maskSurveyScore", String.valueOf(score));
        } else {
            map.put("score", String.valueOf(score));
        }
        ApiHelper.withContext((Context)activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class).submitStoreSales(map)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean success, BaseBean result) {
                        // mask is captured as final and handed back on success, so the listener
                        // learns which kind of score was accepted without keeping state of its
                        // own.
                        if (success) {
                            listener.onSubmitStoreSales(mask);
                        } else {
                            listener.onFailed(tag);
                        }
                    }
                });
    }

    /**
     * The JSON keys are not in the tree: they follow the parameter names, in the camelCase of
     * submitShopSurvey's body for the same endpoint. Success needs the transport flag and a true
     * payload.
     */
    @Override
    public void submitSurvey(BaseRxActivity activity, final int tag, String shopCommentId, String questionId,
            String itemIds, String feedback, final EvaluateSuccessListener listener) {
        listener.onStart(tag);
        JSONObject json = new JSONObject();
        // A JSONException here is only logged, and the body is still sent with whatever keys were
        // added before it. A null argument makes JSONObject.put drop that key instead of writing
        // JSON null.
        try {
            json.put("shopCommentId", shopCommentId);
            json.put("examinationQuestionId", questionId);
            json.put("examinationQuestionItemIds", itemIds);
            json.put("feedback", feedback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is sent as a UTF-8 string body. This is the only request in this class that
        // goes through RetrofitManager instance 9 rather than 1.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        ApiHelper.withContext((Context)activity, RetrofitManager.getInstance(9)
                .createService(CommentSuccessService.class).submitSurvey(body)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<Boolean>>() {
                    @Override
                    protected void onResponse(boolean success, Response<Boolean> result) {
                        // Boolean.TRUE.equals treats a null data field the same as false, so both
                        // lead to onFailed.
                        if (success && result != null && Boolean.TRUE.equals(result.getData())) {
                            listener.onSubmitSurvey();
                        } else {
                            listener.onFailed(tag);
                        }
                    }
                });
    }

    /**
     * Fetches the banner list with a fixed argument and forwards a successful BannerList, null
     * included. The presenter turns a null list into view.onBannerList(null).
     */
    @Override
    public void loadBanners(BaseRxActivity activity, final int tag,
            final @EvaluateSuccessListener.EvaluateSuccessTag EvaluateSuccessListener listener) {
        listener.onStart(tag);
        ApiHelper.withContext((Context)activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class).getBannerList("61")
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BannerList>() {
                    @Override
                    protected void onResponse(boolean success, BannerList result) {
                        if (success) {
                            listener.onBannerList(result);
                        } else {
                            listener.onFailed(tag);
                        }
                    }
                });
    }
}
