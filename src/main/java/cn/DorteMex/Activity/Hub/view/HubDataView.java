package cn.DorteMex.Activity.Hub.view;

import cn.DorteMex.Activity.Hub.mvpview.HubListView;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;

/**
 * Adds the hub detail sections to the list view contract; each method fills one section with its
 * loaded data.
 */
public interface HubDataView extends HubListView {

    /**
     * 产品信息
     *
     * @param data 产品信息
     */
    void showProductData(HubProductData data);

    /**
     * 轮毂服务图
     *
     * @param data 服务图
     */
    void showServiceImage(HubServiceImageData data);

    /**
     * 轮毂信息
     *
     * @param data 轮毂信息
     */
    void showRims(HubRimsData data);

}
