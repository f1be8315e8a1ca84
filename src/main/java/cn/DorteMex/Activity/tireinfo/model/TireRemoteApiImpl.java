/*
 * Implements the tire network contract in two ways. Most methods build a fresh CommentVoteHelper
 * from the caller's Context and pass the arguments and callback straight to one of its request
 * methods, so nothing is kept between calls. The two comment statistic methods build a JSON body
 * themselves and post it through a TireInfoService created by RetrofitManager. They then subscribe
 * the caller's MaybeObserver after composing the stream with a fragment binding.
 */
package cn.DorteMex.Activity.tireinfo.model;

import android.content.Context;

import api.base.RequestCallback;

import app.core.support.AppContextHolder;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.tireinfo.CommentVoteHelper;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CommentStatisticData;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ObservableTransformers;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields, so calls on one instance do not affect each other, and each presenter simply
 * creates its own.
 */
public class TireRemoteApiImpl implements TireRemoteApi {
    @Override
    public void fetchProductInfo(Context context, String productId, RequestCallback callback) {
        // This is the pattern of every callback method here: build a helper from the context and
        // forward the arguments. The callback is the only way the result comes back.
        new CommentVoteHelper(context).requestProductInfo(productId, callback);
    }

    @Override
    public void fetchCouponList(Context context, String productId, String goodsGroup, String shopCodeId, RequestCallback callback) {
        new CommentVoteHelper(context).requestCouponList(productId, goodsGroup, shopCodeId, callback);
    }

    @Override
    public void submitComment(Context context, String pid, String vehicleId, int star, int emotion, String images, int dimensionID, String voucherID, RequestCallback callback) {
        new CommentVoteHelper(context).requestSubmitComment(pid, vehicleId, star, emotion, images, dimensionID, voucherID, callback);
    }

    @Override
    public void fetchCommentStatistic(BaseRxFragment fragment, String pid, String vehicleId, MaybeObserver<Response<CommentStatisticData>> observer) {
        JSONObject postData = new JSONObject();
        try {
            postData.put("productId", CarTextUtils.emptyIfBlank(pid));
            postData.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSONObject is serialized once at this point and sent as UTF-8 JSON text, so later
        // changes to postData would not reach the request.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        // Subscribing here starts the request as soon as this method runs. compose applies
        // ObservableTransformers.bindFragment(fragment) before the caller's observer sees any
        // result.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getCommentStatistic(requestBody).compose(ObservableTransformers.bindFragment(fragment)).subscribe(observer);
    }

    @Override
    public void fetchCollectStatus(Context context, String productId, String sellerId, RequestCallback callback) {
        new CommentVoteHelper(context).requestCollectStatus(productId, sellerId, callback);
    }

    @Override
    public void fetchDeliveryInfo(Context context, String pid, boolean modifyDefaultAddress, String city, String countyId, RequestCallback callback) {
        // pid, city and countyId are forwarded in that order. The presenter's loadDeliveryInfo
        // fills these slots with its shopCode, PIDs and city arguments.
        new CommentVoteHelper(context).requestDeliveryInfo(pid, modifyDefaultAddress, city, countyId, callback);
    }

    @Override
    public void fetchTagList(Context context, String PIDs, String from, boolean isFullCoupon, String city, RequestCallback callback) {
        new CommentVoteHelper(context).requestTagList(PIDs, from, isFullCoupon, city, callback);
    }

    @Override
    public void fetchAdWords(Context context, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).getProductAdWordInfo(pid, callback);
    }

    @Override
    public void fetchBrowseRecord(Context context, String productId, String couponId, RequestCallback callback) {
        new CommentVoteHelper(context).requestBrowseRecord(productId, couponId, callback);
    }

    @Override
    public void fetchRadarMap(Context context, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).getTireRadarMap(pid, callback);
    }

    @Override
    public void fetchCommentList(Context context, String PID, boolean isTradeDimension, String type, RequestCallback callback) {
        new CommentVoteHelper(context).requestCommentList(PID, isTradeDimension, type, callback);
    }

    @Override
    public void fetchFullDetail(Context context, String PID, boolean isDisplayInstall, String city, int pageIndex, String pageSize, String sort, int tradeDimension, int sellerID, int CounfirmationReceipt, String orderID, String vehicleID, String rearSpecification, String brandsCallback, String serialsCallback, boolean isOil, RequestCallback callback) {
        // All fifteen request values are forwarded to requestFullDetail in declaration order.
        // Adding or reordering a parameter therefore means changing the interface, this call and
        // TireInfoPresenter.loadFullDetail together.
        new CommentVoteHelper(context).requestFullDetail(
                PID,
                isDisplayInstall,
                city,
                pageIndex,
                pageSize,
                sort,
                tradeDimension,
                sellerID,
                CounfirmationReceipt,
                orderID,
                vehicleID,
                rearSpecification,
                brandsCallback,
                serialsCallback,
                isOil,
                callback);
    }

    @Override
    public void fetchTopComments(Context context, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).getTopNComments(pid, callback);
    }

    @Override
    public void fetchCommentSummary(Context context, String pid, boolean isTradeDimension, String type, RequestCallback callback) {
        new CommentVoteHelper(context).requestCommentSummary(pid, isTradeDimension, type, callback);
    }

    @Override
    public void fetchVideo(Context context, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).getProductVideoInfo(pid, callback);
    }

    @Override
    public void fetchRecommend(Context context, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).getTireEnforceRecommend(pid, callback);
    }

    @Override
    public void fetchCoupons(Context context, String pid, int count, RequestCallback callback) {
        // count is forwarded unchanged; TireInfoPresenter.loadCoupons passes its sellerID in this
        // slot.
        new CommentVoteHelper(context).requestCoupons(pid, count, callback);
    }

    @Override
    public void fetchCommentStatisticForApi(BaseRxFragment fragment, String pid, String vehicleId, boolean needLevelLabels, String sceneChannel, MaybeObserver<Response<CommentStatisticData>> observer) {
        // Two objects are built. The outer one carries channel and apiVersion, and the inner one
        // carries the product query and is attached under the postData key once it is filled.
        JSONObject postData = new JSONObject();
        JSONObject innerPostData = new JSONObject();
        try {
            postData.put("channel", "8手机");
            // apiVersion is read from AppContextHolder at call time, so each request carries the
            // value current when it is built.
            postData.put("apiVersion", AppContextHolder.getApiVersion());
            innerPostData.put("productId", CarTextUtils.emptyIfBlank(pid));
            innerPostData.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
            innerPostData.put("needLevelLabels", needLevelLabels);
            // sceneChannel is put as given. If it is null, org.json removes the key instead of
            // sending a null value.
            innerPostData.put("sceneChannel", sceneChannel);
            // The inner object is attached only after its four fields are put. If any of those
            // puts throws, this line is skipped and the body goes out without postData.
            postData.put("postData", innerPostData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        // Uses the same service and fragment-bound chain as fetchCommentStatistic, but calls
        // getCommentStatisticForApi with the wrapped body.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getCommentStatisticForApi(requestBody).compose(ObservableTransformers.bindFragment(fragment)).subscribe(observer);
    }

    @Override
    public void fetchFlagshipInfo(Context context, String pid, String shopCode, RequestCallback callback) {
        new CommentVoteHelper(context).requestFlagshipInfo(pid, shopCode, callback);
    }

    @Override
    public void fetchOneCoupon(Context context, String couponId, String pid, RequestCallback callback) {
        new CommentVoteHelper(context).requestOneCoupon(couponId, pid, callback);
    }

    @Override
    public void insertBrowseRecord(Context context, String productId, String couponId, String userId, RequestCallback callback) {
        new CommentVoteHelper(context).requestInsertBrowseRecord(productId, couponId, userId, callback);
    }
}
