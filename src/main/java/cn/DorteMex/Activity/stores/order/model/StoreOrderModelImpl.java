/*
 * Fetches a store's detail, one page of its comments and its quality comments over Retrofit, and
 * reports each outcome to a StoreOrderView. Every load first calls onStart with the caller's code,
 * then builds a string parameter map and runs the request on the IO scheduler. It binds the stream
 * to the activity until DESTROY and handles onResponse on the main thread. The same code comes
 * back in onFailed, so a view sharing several loads can tell them apart.
 */
package cn.DorteMex.Activity.stores.order.model;

import app.common.util.StringUtils;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.order.listener.StoreOrderView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.store.StoreCommentData;
import cn.DorteMex.domain.store.StoreDetailData;
import cn.DorteMex.domain.store.StoreQualityCommentData;
import cn.DorteMex.util.CarTextUtils;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CommentListService;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

public class StoreOrderModelImpl implements StoreOrderModel {

    /**
     * Sent as pageSize by loadStoreComments, so each comment page requests 10 entries.
     */
    private static final int PAGE_SIZE = 10;

    @Override
    public void loadStoreDetail(BaseRxActivity activity, int code, String shopId, PriviRaDetailModel model, StoreOrderView storeOrderView) {
        // onStart comes before the request is built. If the activity is destroyed first, the
        // lifecycle binding ends the stream, so onStart may have no matching result call.
        storeOrderView.onStart(code);
        HashMap map = new HashMap<>();
        map.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        // adds the vehicle id to the params and creates the service
        StoreService server = StringUtils.putAndCreateService(map, "vehicleId", model == null ? "" : model.getVehicleID(), 1, StoreService.class);
        StringUtils.replayWithActivity(activity,server.getOrderStoreDetail(map).subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreDetailData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreDetailData item) {
                        // There are three outcomes. Success with a body forwards its StoreData,
                        // while success with a null body and a failed call both end in
                        // onFailed(code).
                        if (isSuccess) {
                            if (item != null) {
                                storeOrderView.onStoreDetailData(item.getStoreData());
                            } else {
                                storeOrderView.onFailed(code);
                            }
                        } else {
                            storeOrderView.onFailed(code);
                        }
                    }
                });
    }

    /**
     * Loads one page of a store's comments, optionally narrowed by type and tagId.
     */
    @Override
    public void loadStoreComments(BaseRxActivity activity, int code, String shopId, String pageIndex, String type, String hideEmptyComment, String tagId, StoreOrderView storeOrderView) {
        storeOrderView.onStart(code);
        // shopId, type and tagId go through emptyIfBlank, but pageIndex and hideEmptyComment are
        // put exactly as passed, null included.
        HashMap<String, String> map=new HashMap<>();
        map.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        map.put("pageIndex", pageIndex);
        map.put("hideEmptyComment", hideEmptyComment);
        map.put("pageSize", String.valueOf(PAGE_SIZE));
        map.put("type", CarTextUtils.emptyIfBlank(type));
        map.put("tagId", CarTextUtils.emptyIfBlank(tagId));
        // Unlike loadStoreDetail, no vehicleId is added; the service comes straight from the
        // manager.
        RetrofitManager manager = RetrofitManager.getInstance(1);
        CommentListService server = manager.createService(CommentListService.class);
        StringUtils.replayWithActivity(activity,server.getCommentList(map).subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreCommentData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreCommentData item) {
                        if (isSuccess) {
                            // The body is forwarded without the null check that the detail and
                            // quality loads make.
                            storeOrderView.onCommentSuccess(item);
                        } else {
                            storeOrderView.onFailed(code);
                        }
                    }
                });
    }

    /**
     * Loads the quality comment list in a single request with no paging parameters.
     */
    @Override
    public void loadQualityComments(BaseRxActivity activity, int code, String shopId, String type, StoreOrderView storeOrderView) {
        storeOrderView.onStart(code);
        // Only shopId and type are sent, both through emptyIfBlank.
        HashMap<String, String> map=new HashMap<>();
        map.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        map.put("type", CarTextUtils.emptyIfBlank(type));
        RetrofitManager manager = RetrofitManager.getInstance(1);
        CommentListService server = manager.createService(CommentListService.class);
        StringUtils.replayWithActivity(activity,server.getQualityCommentList(map).subscribeOn(Schedulers.io()))
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreQualityCommentData>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreQualityCommentData item) {
                        if (isSuccess) {
                            // Only a non-null body reaches onQualityCommentSuccess. A null body on
                            // success counts as a failure.
                            if (item != null) {
                                // The view gets the list from getStoreCommentList, not the wrapper
                                // object.
                                storeOrderView.onQualityCommentSuccess(item.getStoreCommentList());
                            } else {
                                storeOrderView.onFailed(code);
                            }
                        } else {
                            storeOrderView.onFailed(code);
                        }
                    }
                });
    }
}
