/*
 * Connects a store detail view to its model. loadStoreVideo hands the activity, device type and
 * store id to a model the constructor creates, and passes this presenter as the model's listener.
 * Each start, failure or video-data callback the presenter then receives is forwarded unchanged to
 * the view given to the constructor, with the same type value.
 */
package cn.DorteMex.Activity.stores.base.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.stores.base.listener.StoreDetailBaseListener;
import cn.DorteMex.Activity.stores.base.model.StoreDetailBaseModelImpl;
import cn.DorteMex.Activity.stores.base.view.StoreDetailBaseView;
import cn.DorteMex.domain.store.StoreVideoBean;

public class StoreDetailBasePresenterImpl implements StoreDetailBasePresenter, StoreDetailBaseListener {

    /**
     * 模块
     */
    private StoreDetailBaseModelImpl model;

    /**
     * View
     */
    private StoreDetailBaseView view;

    public StoreDetailBasePresenterImpl(StoreDetailBaseView view) {
        model = new StoreDetailBaseModelImpl();
        this.view = view;
    }

    @Override
    public void loadStoreVideo(BaseRxActivity activity, int deviceType, String storeId) {
        model.loadStoreVideo(activity, deviceType, storeId, this);

    }

    @Override
    public void onStart(int type) {
        view.onStart(type);
    }

    @Override
    public void onFailed(int type) {
        view.onFailed(type);
    }

    @Override
    public void onVideoData(StoreVideoBean video) {
        view.onVideoData(video);
    }
}
