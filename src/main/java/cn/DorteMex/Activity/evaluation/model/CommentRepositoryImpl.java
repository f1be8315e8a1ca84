/*
 * Sends order, shop and product comment requests through CommentSuccessService and hands the
 * results to a CommentListView. Every method follows the same sequence: call
 * view.onStart(requestCode), build the request as a query map or JSON body, subscribe on the
 * RxJava io scheduler, end the stream when the activity reaches DESTROY, observe on the Android
 * main thread, then in BaseObserver's onResponse pass the payload to the matching view method when
 * success is true or call view.onFailed(requestCode) otherwise. The class keeps no fields; the
 * activity, requestCode and view are captured per call by the anonymous observers.
 */
package cn.DorteMex.Activity.evaluation.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectOrderCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectProductCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SelectShopNewCommentsModelData;
import cn.DorteMex.Activity.OrderInfoCore.model.SubmitEvaluationResponseInfo;
import cn.DorteMex.Activity.evaluation.view2.CommentListView;
import cn.DorteMex.domain.ShopAdditionCommentLabelBean;
import cn.DorteMex.domain.comment.ProductCommentRateBean;
import cn.DorteMex.domain.comment.ProductTechnicianCommentRateBean;
import cn.DorteMex.domain.comment.SubmitProductOrderCommentReg;
import cn.DorteMex.domain.comment.SubmitShopCommentReq;
import cn.DorteMex.domain.comment.Videos;
import cn.DorteMex.util.CarTextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.common.util.StringUtils;
import com.android.tuhukefu.utils.JsonUtils;

public class CommentRepositoryImpl implements CommentRepository {

    /**
     * Builds the JSON body field by field, unlike submitShopComment2, which passes its request
     * object to JsonUtils.toRequestBody. So the wire key names are fixed here, and optional parts
     * are left out rather than sent as zero or null.
     */
    @Override
    public void submitProductComment(BaseRxActivity activity, int requestCode, SubmitProductOrderCommentReg voucher, CommentListView view) {
        // onStart comes first, before any body is built, so the view is notified even when JSON
        // building later fails; every method in this class does the same.
        view.onStart(requestCode);
        JSONObject jsonObject = new JSONObject();
        try {

            // org.json's putOpt does nothing when the value is null, so each of these three keys
            // is present only when CarTextUtils.emptyIfBlank returns a non-null string.
            jsonObject.putOpt("OrderId", CarTextUtils.emptyIfBlank(voucher.getOrderId()));
            jsonObject.putOpt("NickName", CarTextUtils.emptyIfBlank(voucher.getNickName()));
            jsonObject.putOpt("Channel", CarTextUtils.emptyIfBlank(voucher.getChannel()));

            // The logistics object is attached whole or not at all. Its three rates use put, so
            // they are written even when zero, unlike the product and technician scores below.
            if (voucher.getLogisticsCommentRateBean() != null) {
                JSONObject logisticsCommentRateJsonObject = new JSONObject();
                logisticsCommentRateJsonObject.put("PackagingRate", voucher.getLogisticsCommentRateBean().getPackagingRate());
                logisticsCommentRateJsonObject.put("AttitudeRate", voucher.getLogisticsCommentRateBean().getAttitudeRate());
                logisticsCommentRateJsonObject.put("SpeedRate", voucher.getLogisticsCommentRateBean().getSpeedRate());

                jsonObject.put("LogisticsCommentRate", logisticsCommentRateJsonObject);
            }

            // A ParentCommentId of zero or less counts as absent: a comment with id 0 carries no
            // ParentCommentId key, and only a positive id is sent.
            if (voucher.getParentCommentId() > 0) {
                jsonObject.putOpt("ParentCommentId", voucher.getParentCommentId());
            }

            // The nested object is created before the null check but attached only inside it, so a
            // null ProductCommentRateBean sends no ProductCommentRate key at all.
            JSONObject productCommentRateJsonObject = new JSONObject();
            ProductCommentRateBean bean = voucher.getProductCommentRate();
            if (bean != null) {

                // Each of the five rates is copied only when positive. With Rate1 = 5 and the
                // other four at 0, the object gets Rate1: 5 and no other Rate key, so an unset
                // score is absent rather than zero.
                if (bean.getRate1() > 0) {
                    productCommentRateJsonObject.putOpt("Rate1", bean.getRate1());
                }

                if (bean.getRate2() > 0) {
                    productCommentRateJsonObject.putOpt("Rate2", bean.getRate2());
                }

                if (bean.getRate3() > 0) {
                    productCommentRateJsonObject.putOpt("Rate3", bean.getRate3());
                }

                if (bean.getRate4() > 0) {
                    productCommentRateJsonObject.putOpt("Rate4", bean.getRate4());
                }

                if (bean.getRate5() > 0) {
                    productCommentRateJsonObject.putOpt("Rate5", bean.getRate5());
                }
                // OrderListId, CommentContent and Images are put regardless of the scores, so a
                // bean with every rate at zero still yields a ProductCommentRate object.
                productCommentRateJsonObject.putOpt("OrderListId", bean.getOrderListId());
                productCommentRateJsonObject.putOpt("CommentContent", CarTextUtils.emptyIfBlank(bean.getCommentContent()));

                // Images is always written, as [] when the bean's list is null, whereas Videos is
                // added only for a non-empty list.
                JSONArray jsonArray = new JSONArray();
                List<String> images = bean.getImages();
                if (images != null) {
                    for (int i = 0; i < images.size(); i++) {
                        jsonArray.put(images.get(i));
                    }
                }
                productCommentRateJsonObject.putOpt("Images", jsonArray);

                List<Videos> videos = bean.getVideos();
                if (videos != null && !videos.isEmpty()) {
                    JSONArray videoJsonArray = new JSONArray();
                    // Each video becomes one object with VideoUrl, VideoImgUrl and VideoTime, and
                    // the list order is kept.
                    for (Videos commentVideo : videos) {
                        JSONObject videoJsonObject = new JSONObject();
                        videoJsonObject.put("VideoUrl", commentVideo.getVideoUrl());
                        videoJsonObject.put("VideoImgUrl", commentVideo.getVideoImgUrl());
                        videoJsonObject.put("VideoTime", commentVideo.getVideoTime());
                        videoJsonArray.put(videoJsonObject);
                    }
                    productCommentRateJsonObject.put("Videos", videoJsonArray);
                }
                jsonObject.putOpt("ProductCommentRate", productCommentRateJsonObject);
            }

            ProductTechnicianCommentRateBean productTechnicianCommentRate = voucher.getProductTechnicianCommentRate();

            // Technician scores follow the positive-only rule of the product rates, so zeros are
            // omitted. The three text fields always go through emptyIfBlank and putOpt.
            if (productTechnicianCommentRate != null) {
                JSONObject productTechnicianCommentRateJsonObject = new JSONObject();
                if (productTechnicianCommentRate.getProfessionalScore() > 0) {
                    productTechnicianCommentRateJsonObject.putOpt("ProfessionalScore", productTechnicianCommentRate.getProfessionalScore());
                }

                if (productTechnicianCommentRate.getOnTimeScore() > 0) {
                    productTechnicianCommentRateJsonObject.putOpt("OnTimeScore", productTechnicianCommentRate.getOnTimeScore());
                }

                if (productTechnicianCommentRate.getAttitudeScore() > 0) {
                    productTechnicianCommentRateJsonObject.putOpt("AttitudeScore", productTechnicianCommentRate.getAttitudeScore());
                }

                productTechnicianCommentRateJsonObject.putOpt("SupplierName", CarTextUtils.emptyIfBlank(productTechnicianCommentRate.getSupplierName()));
                productTechnicianCommentRateJsonObject.putOpt("TechnicianName", CarTextUtils.emptyIfBlank(productTechnicianCommentRate.getTechnicianName()));
                productTechnicianCommentRateJsonObject.putOpt("TechnicianPhone", CarTextUtils.emptyIfBlank(productTechnicianCommentRate.getTechnicianPhone()));

                jsonObject.putOpt("ProductTechnicianCommentRate", productTechnicianCommentRateJsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // OkHttp takes the charset from this media type when encoding the string, so the JSON text
        // is sent as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // The io-scheduled call is passed together with the activity to StringUtils.withActivity.
        // bindUntilEvent(DESTROY) then ends the stream once the activity is destroyed, so no view
        // callback runs after that, and observeOn delivers onResponse on the main thread. The
        // other methods repeat this chain.
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1).createService(CommentSuccessService.class)
                .submitProductCommentOrder(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    protected void onResponse(boolean success, SubmitEvaluationResponseInfo dataItem) {
                        // Both submit methods report success through onSubmitComments without a
                        // requestCode, so a view that issues both cannot tell from this callback
                        // which one finished.
                        if (success) {
                            view.onSubmitComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Sends a one-entry map, orderId mapped to the given id, to postSelectOrderNewComments. On
     * success it passes SelectShopNewCommentsModelData to onSelectShopNewComments.
     */
    @Override
    public void selectShopNewComments(BaseRxActivity activity, int requestCode, String OrderId, CommentListView view) {
        view.onStart(requestCode);
        Map<String, String> map = new HashMap<>();
        map.put("orderId", OrderId);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderNewComments(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopNewCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean success, SelectShopNewCommentsModelData dataItem) {
                        if (success) {
                            view.onSelectShopNewComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * The label call takes no arguments, so the only per-call inputs are the activity, the
     * requestCode and the view that receives the ShopAdditionCommentLabelBean.
     */
    @Override
    public void loadAdditionCommentLabels(BaseRxActivity activity, int requestCode, CommentListView view) {
        view.onStart(requestCode);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .getShopAdditionCommentLabel()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ShopAdditionCommentLabelBean>() {
                    @Override
                    protected void onResponse(boolean success, ShopAdditionCommentLabelBean dataItem) {
                        if (success) {
                            view.onAdditionCommentLabels(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Uses the same one-entry orderId map as selectShopNewComments, but sends it to
     * postSelectOrderComments and delivers the result as SelectOrderCommentsModelData.
     */
    @Override
    public void selectOrderComments(BaseRxActivity activity, int requestCode, String OrderId, CommentListView view) {
        view.onStart(requestCode);
        Map<String, String> map = new HashMap<>();
        map.put("orderId", OrderId);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectOrderComments(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectOrderCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean success, SelectOrderCommentsModelData dataItem) {
                        if (success) {
                            view.onSelectOrderComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * The fourth argument, named toString in the interface, is userId here. It is not put into the
     * map directly but handed to putAndCreateService below.
     */
    @Override
    public void selectShopComments(BaseRxActivity activity, int requestCode, String OrderId, String userId, CommentListView view) {
        view.onStart(requestCode);
        Map<String, String> map = new HashMap<>();
        map.put("orderId", OrderId);

        // The map already holding orderId goes to StringUtils.putAndCreateService together with
        // the key userId, its value and the number 1. The service that helper returns then posts
        // that same map object, so anything the helper adds to the map is sent too.
        CommentSuccessService assessService = StringUtils.putAndCreateService(map, "userId", userId, 1, CommentSuccessService.class);

        StringUtils.withActivity(activity, assessService.postSelectShopComments(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectShopCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean success, SelectShopCommentsModelData dataItem) {
                        if (success) {
                            view.onSelectShopComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * Unlike the order-level lookups, this map uses the key orderListId, so the id passed must be
     * an order list id rather than an order id.
     */
    @Override
    public void selectProductComments(BaseRxActivity activity, int requestCode, String OrderListId, CommentListView view) {
        view.onStart(requestCode);
        Map<String, String> map = new HashMap<>();
        map.put("orderListId", OrderListId);
        StringUtils.withActivity(activity, RetrofitManager.getInstance(1)
                .createService(CommentSuccessService.class)
                .postSelectProductComments(map)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SelectProductCommentsModelData>() {
                    @Override
                    protected void onResponse(boolean success, SelectProductCommentsModelData dataItem) {
                        if (success) {
                            view.onSelectProductComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }
                });
    }

    /**
     * SubmitShopCommentReq is serialised whole by JsonUtils.toRequestBody, so its key names and
     * which fields appear come from that utility and the request class, not from this method.
     */
    @Override
    public void submitShopComment2(BaseRxActivity activity, int requestCode, SubmitShopCommentReq req, CommentListView view) {
        view.onStart(requestCode);

        StringUtils.withActivity(activity, RetrofitManager.getInstance(1).createService(CommentSuccessService.class)
                .submitShopComment(JsonUtils.toRequestBody(req))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<SubmitEvaluationResponseInfo>() {
                    @Override
                    protected void onResponse(boolean success, SubmitEvaluationResponseInfo dataItem) {
                        if (success) {
                            view.onSubmitComments(dataItem);
                        } else {
                            view.onFailed(requestCode);
                        }
                    }

                    // This is the only observer in the class that overrides onError. It keeps
                    // BaseObserver's handling via super and then calls onFailed, so a thrown error
                    // also reaches the view; the other methods leave errors to BaseObserver alone.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        view.onFailed(requestCode);
                    }
                });
    }

}
