/*
 * Fetches a shop's video data and hands the outcome to a StoreDetailBaseListener. A response that
 * BaseObserver reports as successful goes to onVideoData, and any other response goes to onFailed
 * with the caller's request id.
 */
package cn.DorteMex.Activity.stores.base.model;

import app.net.api.helper.ApiHelper;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.base.listener.StoreDetailBaseListener;
import cn.DorteMex.domain.store.StoreVideoBean;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.StoreService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * 详情页BaseModel
 */
public class StoreDetailBaseModelImpl implements StoreDetailBaseModel {

    @Override
    public void loadStoreVideo(BaseRxActivity context, final int requestId, String getShopId, final StoreDetailBaseListener listener) {
        // The shop id is sent under the key "shopId".
        HashMap param = ApiHelper.buildParams("shopId", getShopId);
        // The call subscribes on the IO scheduler, is bound to the activity until DESTROY, and
        // delivers on the main thread, so listener methods run on the UI thread.
        ApiHelper.wrapRequest(context, RetrofitManager.getInstance(1)
                .createService(StoreService.class)
                .getStoreVideoData(param)
                .subscribeOn(Schedulers.io()))
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<StoreVideoBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, StoreVideoBean response) {
                        if (isSuccess) {
                            listener.onVideoData(response);
                        } else {
                            listener.onFailed(requestId);
                        }

                    }
                });
    }
}
