/*
 * Store detail view callbacks, adding delivery of loaded store video.
 */
package cn.DorteMex.Activity.stores.base.view;

import cn.DorteMex.domain.store.StoreVideoBean;

public interface StoreDetailBaseView extends StoreBaseDataView {

    void onVideoData(StoreVideoBean video);

}
