/*
 * Contract for asking a presenter to load a store's video.
 */
package cn.DorteMex.Activity.stores.base.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;

public interface StoreDetailBasePresenter {

    void loadStoreVideo(BaseRxActivity baseRxActivity, int i, String str);
}
