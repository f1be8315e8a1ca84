/*
 * Extends LiveContract.LiveView, redeclaring its shop-channel and live-URL success callbacks with
 * the same signatures.
 */
package live.callback;

import cn.DorteMex.domain.live.LiveUrl;
import cn.DorteMex.domain.live.ShopChannelData;

import live.contract.LiveContract;

public interface LiveChannelView extends LiveContract.LiveView {

    @Override
    void getShopChannelsSuccess(ShopChannelData data);

    @Override
    void getLiveUrlSuccess(LiveUrl liveData);

}
