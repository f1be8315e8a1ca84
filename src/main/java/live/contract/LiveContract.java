package live.contract;

import cn.DorteMex.domain.live.DramerioLiveData;
import cn.DorteMex.domain.live.LiveUrl;
import cn.DorteMex.domain.live.ShopChannelData;

import com.dortemex.arch.mvp.MvpContract;

/**
 * Store live screen: the presenter loads the store's channels, a channel's live data and its play
 * URL, and keeps the stream alive with heartbeats; the view receives each result (null when the
 * request failed).
 */
public interface LiveContract {

    interface LiveView extends MvpContract.MvpView {

        void getShopChannelsSuccess(ShopChannelData data);

        void getDramerioLiveDataSuccess(DramerioLiveData data);

        void getLiveUrlSuccess(LiveUrl liveData);
    }

    interface LivePresenter extends MvpContract.Presenter<LiveView> {

        void GetShopChannels(int shopId);

        void GetDramerioLiveData(int shopId, String channel);

        void getLiveUrl(int shopId, String channel);

        /**
         * Heartbeat that extends the stream link; deviceSource is "device-channel-rate".
         */
        void refresh(String videoType, String deviceSource);
    }
}
