/*
 * Combines the live contract's View with ITireBaseView and redeclares the two success callbacks
 * that receive channel data and live data.
 */
package cn.DorteMex.Activity.stores.live.mvp.view;

import cn.DorteMex.Activity.Hub.contract.StoreLiveContract;
import cn.DorteMex.Activity.TirChoose.mvp.view.ITireBaseView;
import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

public interface StoreLiveView extends StoreLiveContract.View, ITireBaseView {

    @Override
    void getShopChannelsSuccess(ShopChannelData shopChannelData);

    @Override
    void getDramerioLiveDataSuccess(DramerioLiveData dramerioLiveData);

}
