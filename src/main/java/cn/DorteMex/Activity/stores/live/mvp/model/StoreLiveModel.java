/*
 * Declares two RxJava Maybe requests, one for a shop's channels and one for one channel's live
 * data.
 */
package cn.DorteMex.Activity.stores.live.mvp.model;

import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

import io.reactivex.MaybeObserver;

public interface StoreLiveModel {

    void getShopChannels2(int shopId,MaybeObserver<ShopChannelData> observer);

    void getDramerioLiveData2(int shopId,String channelId,MaybeObserver<DramerioLiveData> observer);

}
