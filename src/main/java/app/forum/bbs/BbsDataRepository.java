/*
 * Carries out the forum data requests. Each method builds a BBSService call from RetrofitManager
 * and subscribes it on the IO scheduler. It then passes the call through replay with a
 * CustomFunction made from the stored activity, binds it to that activity's DESTROY event, and
 * hands the result with the caller's observer to subscribeObserveMain. The activity given to the
 * constructor is the only state, and all three requests share it.
 */
package app.forum.bbs;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.model.BBSProductBrowseItemBean;
import cn.DorteMex.Activity.forum.model.BBSProductData;
import cn.DorteMex.Activity.forum.model.BBSShopBean;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;

import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;

import schedulers.RxSchedulers;

public class BbsDataRepository implements BbsDataSource {
    /**
     * Feeds both CustomFunction and bindUntilEvent, so it must be a live BaseRxActivity before any
     * request method runs.
     */
    public BaseRxActivity activity;

    public BbsDataRepository(BaseRxActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getShopList2(RequestBody requestBody, BaseObserver<BaseBBSJava<BBSShopBean>> callback) {
        // The shop list is the only call here that asks RetrofitManager for instance 9; the other
        // two ask for 13.
        app.address.RxSchedulers.subscribeObserveMain(RetrofitManager.getInstance(9)
                        .createService(BBSService.class)
                        .getShopList(requestBody)
                        .subscribeOn(RxSchedulers.io())
                        .replay(new CustomFunction(activity))
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)),
                callback);
    }

    @Override
    public void getProductList(RequestBody requestBody, BaseObserver<BaseBBSJava<BBSProductData>> callback) {
        app.address.RxSchedulers.subscribeObserveMain(RetrofitManager.getInstance(13)
                        .createService(BBSService.class)
                        .getSearch(requestBody)
                        .subscribeOn(RxSchedulers.io())
                        .replay(new CustomFunction(activity))
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)),
                callback);
    }

    @Override
    public void getBrowseHistory(BaseObserver<BaseBBSJava<List<BBSProductBrowseItemBean>>> callback) {
        // Takes no request body, unlike the other two calls.
        app.address.RxSchedulers.subscribeObserveMain(RetrofitManager.getInstance(13)
                        .createService(BBSService.class)
                        .getBrowseHistoryList()
                        .subscribeOn(RxSchedulers.io())
                        .replay(new CustomFunction(activity))
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY)),
                callback);
    }
}
