package cn.DorteMex.Activity.Hub.mvpview;

import cn.DorteMex.Activity.Hub.contract.HubListContract;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;

/**
 * Hub列表 - View
 */
public interface HubListView extends HubListContract.View {
    //商品信息
    void showHubProducts(HubProductData productData);

    //轮辋尺寸信息
    void showHubRims(HubRimsData rimsData);

    //服务图片
    void showHubServiceImages(HubServiceImageData imageData);

}
