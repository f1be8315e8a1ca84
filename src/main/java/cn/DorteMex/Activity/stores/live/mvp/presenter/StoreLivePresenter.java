/*
 * Presenter contract tied to StoreLiveView that loads store live rooms by page index, either for
 * all rooms or for one tag.
 */
package cn.DorteMex.Activity.stores.live.mvp.presenter;

import cn.DorteMex.Activity.TirChoose.mvp.presenter.ITireBasePresenter;
import cn.DorteMex.Activity.stores.live.mvp.view.StoreLiveView;

/**
 * des: 门店的Presenter
 */

public interface StoreLivePresenter extends ITireBasePresenter<StoreLiveView> {

    void loadLiveRooms(int pageIndex);

    void loadLiveRoomsByTag(int pageIndex, String tag);

}
