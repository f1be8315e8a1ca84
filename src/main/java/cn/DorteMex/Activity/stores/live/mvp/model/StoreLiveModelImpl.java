/*
 * Implements the live-store requests by building StoreLiveService through RetrofitManager and
 * applying RxSchedulers. Each call subscribes the caller's MaybeObserver directly, so that
 * observer receives the Disposable and the single result or error.
 */
package cn.DorteMex.Activity.stores.live.mvp.model;

import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.util.RxSchedulers;

import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.StoreLiveService;
import net.tsz.afinal.http.RetrofitManager;

public class StoreLiveModelImpl implements StoreLiveModel {

    @Override
    public void getShopChannels2(int shopId, MaybeObserver<ShopChannelData> observer) {
        // No lifecycle binding is added here. Disposing the request is left to the observer.
        RetrofitManager.getInstance(1)
                .createService(StoreLiveService.class)
                .getShopChannels(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);

    }

    @Override
    public void getDramerioLiveData2(int shopId, String channelId, MaybeObserver<DramerioLiveData> observer) {
        // Follows the same chain as getShopChannels2, adding the channel id.
        RetrofitManager.getInstance(1)
                .createService(StoreLiveService.class)
                .getDramerioLiveData(shopId, channelId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

}
