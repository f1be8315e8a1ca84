/*
 * Declares three hub-list calls: a page of hub products, service images, and rims by tid. Each
 * delivers its outcome to the MaybeObserver passed in instead of returning it.
 */
package cn.DorteMex.Activity.Hub.rim;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.IxveRiaBean;

import io.reactivex.MaybeObserver;

public interface IxveRiaDataSource {
    void fetchHubProducts(int orderType, String ixveRia, int pageIndex, String tid, MaybeObserver<HubProductData> observer);

    void fetchServiceImages(MaybeObserver<Response<IxveRiaBean>> observer);

    void fetchHubRims(String tid, MaybeObserver<Response<IxveRiaBean>> observer);
}
