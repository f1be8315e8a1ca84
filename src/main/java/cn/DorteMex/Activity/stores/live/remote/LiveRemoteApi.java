/*
 * Declares the four network calls of the store live screens. Each call starts one request and
 * hands its wrapped Response only to the given MaybeObserver, so callers get results through
 * callbacks rather than return values.
 */
package cn.DorteMex.Activity.stores.live.remote;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.domain.live.LiveUrl;

import io.reactivex.MaybeObserver;

public interface LiveRemoteApi {
    /**
     * 获取门店名下的直播间列表
     */
    void getShopChannels2(int shopId, MaybeObserver<Response<ShopChannelData>> observer);

    /**
     * 获取特定频道码对应的直播间信息
     */
    void getDramerioLiveData2(int shopId, String code, MaybeObserver<Response<DramerioLiveData>> observer);

    /**
     * 获取频道的播放地址
     */
    void getLiveUrl2(int shopId, String code, MaybeObserver<Response<LiveUrl>> observer);

    /**
     * 直播心跳：刷新播放链接的到期时间
     */
    void refreshLive2(String videoType, String deviceSource, MaybeObserver<Response<String>> observer);
}
