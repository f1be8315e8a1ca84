/*
 * Declares the View and Presenter for live and shop-channel data: the Presenter loads pages by
 * page number, and the View receives the data objects with no id passed back.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.domain.live.ShopChannelData;
import cn.DorteMex.domain.live.DramerioLiveData;

import com.dortemex.arch.mvp.BaseContract;

public interface StoreLiveContract {

    interface View extends BaseContract.View {

        void getDramerioLiveDataSuccess(DramerioLiveData data);

        void getShopChannelsSuccess(ShopChannelData data);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadDramerioLive(int currentPage, String uuid);

        void loadShopChannels(int currentPage);

    }
}
