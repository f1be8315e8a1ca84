/*
 * Loads one store's detail, its quality comments and a page of its ordinary comments, reporting
 * each result to an OnOrderStoreDetailListener. Every method follows the same path: it calls
 * listener.onStart with the request code, builds a string parameter map, runs the Retrofit service
 * call on the io scheduler through ApiHelper.withContext, ties the stream to the activity until
 * DESTROY, and hands the BaseObserver result to the listener on the main thread. A failed response
 * always ends in onFailed with the same request code. No state is kept between calls apart from
 * the page size constant.
 */
package cn.DorteMex.Activity.stores.order.model;

import app.shared.util.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.OnOrderStoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreDetailData;
import cn.DorteMex.domain.store.StoreQualityCommentData;
import cn.DorteMex.util.StringUtil;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 订单门店详情业务类实现
 *
 */
public class OrderStoreDetailModelImpl implements OrderStoreDetailModel {

    /**
     * Sent with every comment-list request as the pageSize parameter, so each loadComments call
     * sends the text "10".
     */
    private final static int PAGE_SIZE = 10;

    @Override
    public void loadOrderStoreDetail(BaseRxActivity activity,
                                     final int requestCode,
                                     String shopId,
                                     PriviRaDetailModel vehicleInfo,
                                     final OnOrderStoreDetailListener listener) {
        // onStart fires synchronously, before any request is built, so the caller always sees the
        // start before a success or failure callback. The listener must not be null, or this line
        // throws.
        listener.onStart(requestCode);

        final HashMap<String, String> param = new HashMap<>();
        param.put("shopId", StringUtil.emptyIfBlank(shopId));
        // A null vehicleInfo still puts the vehicleId key, with an empty value, so the map always
        // carries both shopId and vehicleId.
        param.put("vehicleId", vehicleInfo == null ? "" : vehicleInfo.getVehicleID());
        // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so no listener
        // callback arrives after that. observeOn then moves the response to the main thread, so
        // listener methods can touch the UI.
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getOrderStoreDetail(param)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreDetailData>() {
                    @Override
                    protected void onResponse(boolean success, StoreDetailData data) {
                        // Only the inner StoreData is passed on. A successful response whose body
                        // is null is reported through onFailed, just like a failed one.
                        if (success) {
                            if (data != null) {
                                listener.onStoreDetailData(data.getStoreData());
                            } else {
                                listener.onFailed(requestCode);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadQualityComments(BaseRxActivity activity, final int requestCode, final String shopId, final String pid, final OnOrderStoreDetailListener listener) {
        listener.onStart(requestCode);

        HashMap<String, String> param = new HashMap<>();
        param.put("shopId", StringUtil.emptyIfBlank(shopId));
        // The comment type arrives as pid but is sent to the server under the key "type".
        param.put("type", StringUtil.emptyIfBlank(pid));
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getQualityCommentList(param)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreQualityCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreQualityCommentData data) {
                        if (success) {
                            if (data != null) {
                                // The wrapper is unwrapped, and only its comment list reaches
                                // onQualityCommentSuccess. A null wrapper on success falls through
                                // to onFailed.
                                listener.onQualityCommentSuccess(data.getStoreCommentList());
                            } else {
                                listener.onFailed(requestCode);
                            }
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }

    @Override
    public void loadComments(BaseRxActivity activity, final int requestCode, String shopId, String pageIndex, final String pid, String isHideComments, String tagId, final OnOrderStoreDetailListener listener) {
        listener.onStart(requestCode);

        HashMap<String, String> param = new HashMap<>();
        param.put("shopId", StringUtil.emptyIfBlank(shopId));
        // pageIndex and isHideComments go into the map exactly as given, without emptyIfBlank, so
        // a null argument stays null in the map.
        param.put("pageIndex", pageIndex);
        param.put("hideEmptyComment", isHideComments);
        param.put("pageSize", String.valueOf(PAGE_SIZE));
        param.put("type", StringUtil.emptyIfBlank(pid));
        param.put("tagId", StringUtil.emptyIfBlank(tagId));
        ApiHelper.withContext(activity, RetrofitManager.getInstance(1)
                .createService(CommentListService.class)
                .getCommentList(param)
                .subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCommentData>() {
                    @Override
                    protected void onResponse(boolean success, StoreCommentData data) {
                        // Unlike the other two loaders, this one has no null check. On success the
                        // whole StoreCommentData goes to onCommentSuccess, whether or not it is
                        // null.
                        if (success) {
                            listener.onCommentSuccess(data);
                        } else {
                            listener.onFailed(requestCode);
                        }
                    }
                });
    }
}
