/*
 * Re-declares the shop channel list and live data callbacks of StoreLiveContract.View for the
 * store live screen, adding no members of its own.
 */
package cn.DorteMex.Activity.stores.live.contract;

import cn.DorteMex.Activity.Hub.contract.StoreLiveContract;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

public interface LiveView extends StoreLiveContract.View {
    @Override
    void getShopChannelsSuccess(ShopChannelData data);

    @Override
    void getDramerioLiveDataSuccess(DramerioLiveData dramerioLiveData);
}
