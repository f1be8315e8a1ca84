/*
 * Declares hub list loaders that return nothing and report through a supplied RxJava
 * MaybeObserver, which gets one typed result, completes empty, or receives an error.
 */
package cn.DorteMex.Activity.Hub.model;

import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;

import io.reactivex.MaybeObserver;

public interface HubListModel {

    void loadHubProducts(int currentPage, String currentPrice, int orderType, String filterJson,
                         MaybeObserver<HubProductData> observer);

    void loadServiceImageData(MaybeObserver<HubServiceImageData> observer);

    void loadHubRims(String uuid, MaybeObserver<HubRimsData> observer);
}
