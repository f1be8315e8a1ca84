/*
 * Store-detail response callbacks that add delivery of loaded store video data.
 */
package cn.DorteMex.Activity.stores.base.listener;

import cn.DorteMex.domain.store.StoreVideoBean;

/**
 * 详情页 Base Listener
 */
public interface StoreDetailBaseListener extends OnResponseListener{
    void onVideoData(StoreVideoBean storeVideoBean);
}
