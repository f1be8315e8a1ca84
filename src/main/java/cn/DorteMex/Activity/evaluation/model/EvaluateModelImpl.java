/*
 * Runs the evaluation network calls of EvaluateModel against CommentSuccessService and reports
 * each outcome to an EvaluateListener. Every method first calls listener.onStart(requestId), then
 * builds its request as a form map or a JSON body, subscribes on the io scheduler, binds the
 * stream to the activity until DESTROY, and observes on the main thread. BaseObserver passes
 * onResponse a success flag: true goes to the callback that matches the call, and false goes to
 * onFailed with the same requestId, so a screen running several requests can tell which one
 * failed. The class has no fields, so one instance can serve several screens.
 */
package cn.DorteMex.Activity.evaluation.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.listener.EvaluateListener;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.ProductCommentRateBean;
import cn.DorteMex.domain.comment.ProductTechnicianCommentRateBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.util.StringUtil;

import com.android.tuhukefu.utils.JsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluateModelImpl implements EvaluateModel {
    @Override
    public void selectShopComments(BaseRxActivity activity, int requestId, String orderNo, String userId, EvaluateListener listener) {
        // onStart fires synchronously, before the request is even built, so a listener can show
        // progress at once; the result or the failure comes later on the main thread.
        listener.onStart(requestId);
        // The map is untyped here and holds only the orderId entry, taken from orderNo.
        HashMap params = new HashMap<>();
        params.put("orderId", orderNo);
        // ApiHelper.putAndCreateService receives this map, the userId key with its value, and the
        // same 1 the other methods pass to RetrofitManager.getInstance; postSelectShopComments is
        // then called on the returned service with the map.
        ApiHelper.prepare(activity, ApiHelper
                .putAndCreateService(params, "userId", userId, 1, CommentSuccessService.class)
                .postSelectShopComments(params)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SelectShopCommentsModelData body) {
                        // isSuccess comes from BaseObserver; when it is false the body is dropped
                        // and only the requestId is reported.
                        if (isSuccess) {
                            listener.onSelectShopComments(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void selectProductComments(BaseRxActivity activity, int requestId, String orderListId, EvaluateListener listener) {
        listener.onStart(requestId);
        HashMap<String, String> params = new HashMap<>();
        // Product comments are looked up by order line id, not by the order number that the other
        // queries use.
        params.put("orderListId", orderListId);
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectProductComments(params)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectProductCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SelectProductCommentsModelData body) {
                        if (isSuccess) {
                            listener.onSelectProductComments(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void selectOrderComments(BaseRxActivity activity, int requestId, String orderNo, EvaluateListener listener) {
        listener.onStart(requestId);
        HashMap<String, String> params = new HashMap<>();
        // Uses the same orderId key as selectShopComments, but attaches no userId and creates the
        // service directly from RetrofitManager.
        params.put("orderId", orderNo);
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderComments(params)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectOrderCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SelectOrderCommentsModelData body) {
                        if (isSuccess) {
                            listener.onSelectOrderComments(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void submitShopComment2(BaseRxActivity activity, int requestId, SubmitShopCommentReq req, EvaluateListener listener) {
        listener.onStart(requestId);
        // The whole SubmitShopCommentReq becomes the body through JsonUtils.toRequestBody, unlike
        // submitProductComment, which builds its JSON field by field.
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .submitShopComment(JsonUtils.toRequestBody(req))
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SubmitEvaluationResponseInfo submitEvaluationResponseInfo) {
                        if (isSuccess) {
                            // Shop and product submissions both report through onSubmitComments,
                            // and this callback carries no requestId, so a listener that sends
                            // both cannot tell from it alone which one succeeded.
                            listener.onSubmitComments(submitEvaluationResponseInfo);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void submitProductComment(BaseRxActivity activity, int requestId, SubmitProductOrderCommentReg reg, EvaluateListener listener) {

        // The body is built by hand with org.json so that zero scores and missing parts can be
        // left out of it.
        listener.onStart(requestId);
        JSONObject jsonObject = new JSONObject();

        // A JSONException is only printed, and the request still goes out with whatever keys were
        // added before it was thrown.
        try {
            // putOpt skips a null value, so each of these three keys appears only when
            // StringUtil.toSafeString returns non-null.
            jsonObject.putOpt("OrderId", StringUtil.toSafeString(reg.getOrderId()));
            jsonObject.putOpt("NickName", StringUtil.toSafeString(reg.getNickName()));
            jsonObject.putOpt("Channel", StringUtil.toSafeString(reg.getChannel()));
            // The logistics block is sent only when its bean exists, and then all three rates are
            // written with put whatever their values.
            if (reg.getLogisticsCommentRateBean() != null) {
                JSONObject logisticsCommentRate = new JSONObject();
                logisticsCommentRate.put("PackagingRate", reg.getLogisticsCommentRateBean().getPackagingRate());
                logisticsCommentRate.put("AttitudeRate", reg.getLogisticsCommentRateBean().getAttitudeRate());
                logisticsCommentRate.put("SpeedRate", reg.getLogisticsCommentRateBean().getSpeedRate());
                jsonObject.put("LogisticsCommentRate", logisticsCommentRate);
            }
            // ParentCommentId is sent only when it is above 0; a value of 0 or below leaves the
            // key out.
            if (reg.getParentCommentId() > 0) {
                jsonObject.putOpt("ParentCommentId", reg.getParentCommentId());
            }
            JSONObject commentObject = new JSONObject();
            ProductCommentRateBean productCommentRateBean = reg.getProductCommentRate();
            // ProductCommentRate is added only when the bean is present. Inside it, each Rate is
            // sent only when above 0, so Rate1=5, Rate2=0, Rate3=4 yields only Rate1 and Rate3.
            if (productCommentRateBean != null) {
                if (productCommentRateBean.getRate1() > 0) {
                    commentObject.putOpt("Rate1", productCommentRateBean.getRate1());
                }
                if (productCommentRateBean.getRate2() > 0) {
                    commentObject.putOpt("Rate2", productCommentRateBean.getRate2());
                }
                if (productCommentRateBean.getRate3() > 0) {
                    commentObject.putOpt("Rate3", productCommentRateBean.getRate3());
                }
                if (productCommentRateBean.getRate4() > 0) {
                    commentObject.putOpt("Rate4", productCommentRateBean.getRate4());
                }
                if (productCommentRateBean.getRate5() > 0) {
                    commentObject.putOpt("Rate5", productCommentRateBean.getRate5());
                }
                // OrderListId and CommentContent are written whenever the bean exists; putOpt
                // drops either one if it is null.
                commentObject.putOpt("OrderListId", productCommentRateBean.getOrderListId());
                commentObject.putOpt("CommentContent", StringUtil.toSafeString(productCommentRateBean.getCommentContent()));
                // Images is always included, as an empty array when getImages is null or empty,
                // whereas Videos is left out entirely when there are none.
                JSONArray jsonArray = new JSONArray();
                List<String> images = productCommentRateBean.getImages();
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        jsonArray.put(images.get(i));
                    }
                }
                commentObject.putOpt("Images", jsonArray);
                List<Videos> videos = productCommentRateBean.getVideos();
                if (videos != null && !videos.isEmpty()) {
                    JSONArray videoArr = new JSONArray();
                    for (Videos video : videos) {
                        JSONObject videoObj = new JSONObject();
                        videoObj.put("VideoUrl", video.getVideoUrl());
                        videoObj.put("VideoImgUrl", video.getVideoImgUrl());
                        videoObj.put("VideoTime", video.getVideoTime());
                        videoArr.put(videoObj);
                    }
                    commentObject.put("Videos", videoArr);
                }
                jsonObject.putOpt("ProductCommentRate", commentObject);
            }
            // The technician block follows the same rule, with each score sent only when above 0.
            // The block is still added when every score is 0, carrying just the three name and
            // phone fields passed through toSafeString.
            ProductTechnicianCommentRateBean productTechnicianCommentRate = reg.getProductTechnicianCommentRate();
            if (productTechnicianCommentRate != null) {
                JSONObject technicianObject = new JSONObject();
                if (productTechnicianCommentRate.getProfessionalScore() > 0) {
                    technicianObject.putOpt("ProfessionalScore", productTechnicianCommentRate.getProfessionalScore());
                }
                if (productTechnicianCommentRate.getOnTimeScore() > 0) {
                    technicianObject.putOpt("OnTimeScore", productTechnicianCommentRate.getOnTimeScore());
                }
                if (productTechnicianCommentRate.getAttitudeScore() > 0) {
                    technicianObject.putOpt("AttitudeScore", productTechnicianCommentRate.getAttitudeScore());
                }
                technicianObject.putOpt("SupplierName", StringUtil.toSafeString(productTechnicianCommentRate.getSupplierName()));
                technicianObject.putOpt("TechnicianName", StringUtil.toSafeString(productTechnicianCommentRate.getTechnicianName()));
                technicianObject.putOpt("TechnicianPhone", StringUtil.toSafeString(productTechnicianCommentRate.getTechnicianPhone()));
                jsonObject.putOpt("ProductTechnicianCommentRate", technicianObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is jsonObject as it stands after the try block, sent as UTF-8 JSON to
        // submitProductCommentOrder.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .submitProductCommentOrder(requestBody)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SubmitEvaluationResponseInfo info) {
                        if (isSuccess) {
                            listener.onSubmitComments(info);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void submitTechnicianComment(BaseRxActivity activity, int requestId, String requestBody, String qualityScore, String onTimeScore, String attitudeScore, String technicianId, EvaluateListener listener) {
        listener.onStart(requestId);
        // The caller's string is sent unchanged as the JSON body and is not parsed or checked
        // here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestBody);
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .submitTechnicianEvaluation(body)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean body) {
                        if (isSuccess) {
                            listener.onSubmitTechnicianComments(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }

    @Override
    public void getAdditionCommentLabels(BaseRxActivity activity, int requestId, EvaluateListener listener) {
        listener.onStart(requestId);

        // No parameters go with this call; the label list comes from getShopAdditionCommentLabel
        // alone.
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .getShopAdditionCommentLabel()
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopAdditionCommentLabelBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, ShopAdditionCommentLabelBean body) {
                        if (isSuccess) {
                            listener.onAdditionCommentLabels(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });

    }

    @Override
    public void selectShopNewComments(BaseRxActivity activity, int requestId, String orderNo, EvaluateListener listener) {
        // Queries postSelectOrderNewComments with the orderId key. The result goes to
        // onSelectShopNewComments, whose default in EvaluateListener does nothing, so only
        // listeners that override it see the data, while onFailed still reaches every listener.
        listener.onStart(requestId);
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderNo);
        ApiHelper.prepare(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderNewComments(params)
                .subscribeOn(Schedulers.io()))
                .compose(activity
                        .bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopNewCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, SelectShopNewCommentsModelData body) {
                        if (isSuccess) {
                            listener.onSelectShopNewComments(body);
                        } else {
                            listener.onFailed(requestId);
                        }
                    }
                });
    }
}
