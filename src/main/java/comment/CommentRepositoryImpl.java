/*
 * Sends comment queries and submissions to the backend through Retrofit services and reports the
 * outcome through CommentCallback. Each method calls callback.onStart with its request code, then
 * builds a request from a map, a Gson body or hand-built JSON. It then runs one RxJava chain: the
 * network call on the io scheduler, the stream bound to the activity until DESTROY, and results
 * delivered on the Android main thread. A successful response goes to a callback method specific
 * to that request, and any other response goes to onFailed with the request code. No state is kept
 * between calls.
 */
package comment;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.OrderInfoCore.model.evaluate.EvaluateDetailInfoBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.ProductCommentRateBean;
import cn.DorteMex.domain.comment.ProductTechnicianCommentRateBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import app.address.RetrofitServiceHelper;
import app.order.comment.CommentCallback;
import io.reactivex.schedulers.Schedulers;

/**
 * Has no fields. Each call builds its own service and subscription, so calls with different
 * request codes run independently and each reports under its own code.
 */
public class CommentRepositoryImpl implements CommentRepository {


    @Override
    public void getSelectOrderComments(BaseRxActivity activity, final int requestCode, String orderId, final CommentCallback callback) {
        // Sent before any network work, so the caller can show progress even if the request later
        // fails.
        callback.onStart(requestCode);
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        // Uses RetrofitManager instance 9, while every other method here uses 1. It sends the map
        // as a Gson-serialized request body rather than passing the map itself.
        RetrofitManager.getInstance(9)
                .createService(CommentSuccessService.class)
                .getSelectOrderCommentsNew(GsonUtils2.toRequestBody(params))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<EvaluateDetailInfoBean>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<EvaluateDetailInfoBean> data) {
                        if (isSuccess) {
                            // Passes only the payload inside the Response envelope, whereas the
                            // other methods hand the whole model to their callback.
                            callback.onSelectOrderComments(data.getData());
                        } else {
                            // requestCode is final so the anonymous observer can capture it. The
                            // caller uses it to tell which request failed.
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void postSelectShopComments2(BaseRxActivity activity, final int requestCode, String orderId, String userId, CommentCallback callback) {
        callback.onStart(requestCode);
        // Raw map. The same instance goes to createServiceWith and then to postSelectShopComments,
        // so the userId argument reaches the request through the helper rather than through a put
        // here.
        HashMap params = new HashMap<>();
        params.put("orderId", orderId);

        RetrofitServiceHelper.createServiceWith(params, "userId", userId, 1, CommentSuccessService.class)
                .postSelectShopComments(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopCommentsModelData>() {
                    @Override
                    public void onResponse(boolean isSuccess, SelectShopCommentsModelData data) {
                        if (isSuccess) {
                            // The whole model is handed to showShopComments, with no unwrapping.
                            callback.showShopComments(data);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void getSelectProductComments(BaseRxActivity activity, final int requestCode, String orderListId, CommentCallback callback) {
        callback.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        // The key is lower-camel orderListId, and the map is passed to the service as is.
        params.put("orderListId", orderListId);

        RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectProductComments(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<SelectProductCommentsModelData>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectProductCommentsModelData>() {
                    @Override
                    public void onResponse(boolean isSuccess, SelectProductCommentsModelData data) {
                        if (isSuccess) {
                            callback.showProductComments(data);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void submitShopComment2(BaseRxActivity activity, final int requestCode, SubmitShopCommentReq req, CommentCallback callback) {
        callback.onStart(requestCode);
        // The whole request object is serialized with Gson, so its field names decide the JSON
        // keys.
        RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .submitShopComment(GsonUtils2.toRequestBody(req))
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<SubmitEvaluationResponseInfo>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    public void onResponse(boolean isSuccess, SubmitEvaluationResponseInfo data) {
                        if (isSuccess) {
                            callback.showSubmitResult(data);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }

                    // This is the only method here that overrides onError. It runs BaseObserver's
                    // handling first and then calls onFailed, so a transport error also reaches
                    // the caller.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        callback.onFailed(requestCode);
                    }
                });
    }

    @Override
    public void postSelectOrderNewComments2(BaseRxActivity activity, final int requestCode, String orderId, CommentCallback callback) {
        callback.onStart(requestCode);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderNewComments(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<SelectShopNewCommentsModelData>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopNewCommentsModelData>() {
                    @Override
                    public void onResponse(boolean isSuccess, SelectShopNewCommentsModelData data) {
                        if (isSuccess) {
                            callback.showShopNewComments(data);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void submitProductComment(BaseRxActivity activity, final int requestCode, SubmitProductOrderCommentReg req, CommentCallback callback) {
        // The body is built by hand with org.json, using PascalCase keys. Optional sections are
        // left out when their source is null or unset.
        callback.onStart(requestCode);
        JSONObject jsonObjectMain = new JSONObject();
        try {
            // org.json putOpt skips a key whose value is null. Strings first pass through
            // TextUtil.nullToEmpty.
            jsonObjectMain.putOpt("OrderId", TextUtil.nullToEmpty(req.getOrderId()));
            jsonObjectMain.putOpt("NickName", TextUtil.nullToEmpty(req.getNickName()));
            jsonObjectMain.putOpt("Channel", TextUtil.nullToEmpty(req.getChannel()));
            // The logistics section appears only when its bean is non-null. Its three rates are
            // written with put, so a rate of 0 is still sent.
            if (req.getLogisticsCommentRateBean() != null) {
                JSONObject jsonObjectLogisticsCommentRate = new JSONObject();
                jsonObjectLogisticsCommentRate.put("PackagingRate", req.getLogisticsCommentRateBean().getPackagingRate());
                jsonObjectLogisticsCommentRate.put("AttitudeRate", req.getLogisticsCommentRateBean().getAttitudeRate());
                jsonObjectLogisticsCommentRate.put("SpeedRate", req.getLogisticsCommentRateBean().getSpeedRate());
                jsonObjectMain.put("LogisticsCommentRate", jsonObjectLogisticsCommentRate);
            }
            // ParentCommentId is written only when it is positive. For 0 or a negative value the
            // key is absent.
            if (req.getParentCommentId() > 0) {
                jsonObjectMain.putOpt("ParentCommentId", req.getParentCommentId());
            }

            // The object is created up front but attached under ProductCommentRate only when the
            // request carries a product rate.
            JSONObject jsonObjectProductRate = new JSONObject();
            ProductCommentRateBean productCommentRate = req.getProductCommentRate();
            if (productCommentRate != null) {
                // Each rate is written only when it is above 0. Example: Rate1=5, Rate2=0 and
                // Rate3..5=4 give Rate1:5, Rate3:4, Rate4:4 and Rate5:4, with no Rate2 key.
                if (productCommentRate.getRate1() > 0)
                    jsonObjectProductRate.putOpt("Rate1", productCommentRate.getRate1());
                if (productCommentRate.getRate2() > 0)
                    jsonObjectProductRate.putOpt("Rate2", productCommentRate.getRate2());
                if (productCommentRate.getRate3() > 0)
                    jsonObjectProductRate.putOpt("Rate3", productCommentRate.getRate3());
                if (productCommentRate.getRate4() > 0)
                    jsonObjectProductRate.putOpt("Rate4", productCommentRate.getRate4());
                if (productCommentRate.getRate5() > 0)
                    jsonObjectProductRate.putOpt("Rate5", productCommentRate.getRate5());
                jsonObjectProductRate.putOpt("OrderListId", productCommentRate.getOrderListId());
                jsonObjectProductRate.putOpt("CommentContent", TextUtil.nullToEmpty(productCommentRate.getCommentContent()));
                // Images is always present once the product section exists. A null image list
                // yields an empty array.
                JSONArray jsonArray = new JSONArray();
                List<String> images = productCommentRate.getImages();
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        jsonArray.put(images.get(i));
                    }
                }
                jsonObjectProductRate.putOpt("Images", jsonArray);
                // The Videos key is added only for a non-empty list. Each video becomes an object
                // holding VideoUrl, VideoImgUrl and VideoTime.
                if (productCommentRate.getVideos() != null && !productCommentRate.getVideos().isEmpty()) {
                    JSONArray videoArray = new JSONArray();
                    for (Videos video : productCommentRate.getVideos()) {
                        JSONObject videoObject = new JSONObject();
                        videoObject.put("VideoUrl", video.getVideoUrl());
                        videoObject.put("VideoImgUrl", video.getVideoImgUrl());
                        videoObject.put("VideoTime", video.getVideoTime());
                        videoArray.put(videoObject);
                    }
                    jsonObjectProductRate.put("Videos", videoArray);
                }
                jsonObjectMain.putOpt("ProductCommentRate", jsonObjectProductRate);
            }

            // For the technician section, the three scores are gated on being above 0, while
            // supplier name, technician name and phone are always written.
            JSONObject jsonObjectProductTechnicianRate = new JSONObject();
            ProductTechnicianCommentRateBean productTechnicianCommentRate = req.getProductTechnicianCommentRate();
            if (productTechnicianCommentRate != null) {
                // Example: a ProfessionalScore of 0 leaves that key out, and an AttitudeScore of 5
                // is sent as 5.
                if (productTechnicianCommentRate.getProfessionalScore() > 0)
                    jsonObjectProductTechnicianRate.putOpt("ProfessionalScore", productTechnicianCommentRate.getProfessionalScore());
                if (productTechnicianCommentRate.getOnTimeScore() > 0)
                    jsonObjectProductTechnicianRate.putOpt("OnTimeScore", productTechnicianCommentRate.getOnTimeScore());
                if (productTechnicianCommentRate.getAttitudeScore() > 0)
                    jsonObjectProductTechnicianRate.putOpt("AttitudeScore", productTechnicianCommentRate.getAttitudeScore());
                jsonObjectProductTechnicianRate.putOpt("SupplierName", TextUtil.nullToEmpty(productTechnicianCommentRate.getSupplierName()));
                jsonObjectProductTechnicianRate.putOpt("TechnicianName", TextUtil.nullToEmpty(productTechnicianCommentRate.getTechnicianName()));
                jsonObjectProductTechnicianRate.putOpt("TechnicianPhone", TextUtil.nullToEmpty(productTechnicianCommentRate.getTechnicianPhone()));
                jsonObjectMain.putOpt("ProductTechnicianCommentRate", jsonObjectProductTechnicianRate);
            }

        } catch (JSONException e) {
            // A JSONException stops the filling at that point. After reporting, the request is
            // still sent with whatever had been built.
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }

        // The body is sent as JSON with a UTF-8 charset, matching the hand-built string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObjectMain.toString());
        RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .submitProductCommentOrder(requestBody)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<SubmitEvaluationResponseInfo>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    public void onResponse(boolean isSuccess, SubmitEvaluationResponseInfo data) {
                       // Success and failure are split the same way as in the other methods, with
                       // the submit result going to showSubmitResult.
                       if (isSuccess){
                           callback.showSubmitResult(data);
                       }else{
                           callback.onFailed(requestCode);
                       }
                    }
                });
    }

    @Override
    public void getShopAdditionLabels(BaseRxActivity activity, final int requestCode, CommentCallback callback) {
        callback.onStart(requestCode);
        // Takes no input beyond the activity and code. The labels request carries no body or
        // parameters.
        RetrofitManager.getInstance(1).createService(CommentSuccessService.class)
                .getShopAdditionCommentLabel()
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<ShopAdditionCommentLabelBean>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopAdditionCommentLabelBean>() {

                    @Override
                    public void onResponse(boolean isSuccess, ShopAdditionCommentLabelBean data) {
                        if (isSuccess) {
                            callback.showShopAdditionLabels(data);
                        } else {
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }


    @Override
    public void postSelectOrderComments2(BaseRxActivity activity, final int requestCode, String orderId, CommentCallback callback) {
        callback.onStart(requestCode);
        // The order id is sent as a plain map under orderId, the same as in
        // postSelectOrderNewComments2.
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderComments(params)
                .subscribeOn(Schedulers.io())
                .replay(new CustomFunction<SelectOrderCommentsModelData>(activity))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectOrderCommentsModelData>() {

                    @Override
                    public void onResponse(boolean isSuccess, SelectOrderCommentsModelData data) {
                        if (isSuccess){
                            // The whole SelectOrderCommentsModelData goes to showOrderComments.
                            callback.showOrderComments(data);
                        }else{
                            callback.onFailed(requestCode);
                        }
                    }
                });
    }
}
