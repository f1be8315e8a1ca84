package cn.DorteMex.Activity.stores.live.contract;

import cn.DorteMex.Activity.Hub.contract.ShopChannelContract;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

/**
 * Narrows View2 to the two result callbacks. The presenter may pass null to either one.
 */
public interface LiveView extends ShopChannelContract.View2 {
    @Override
    void getShopChannelsSuccess(ShopChannelData data);

    @Override
    void getDramerioLiveDataSuccess(DramerioLiveData dramerioLiveData);
}
