/*
 * Declares the View and Presenter for the hub list: the Presenter takes paging, sort and filter
 * input and requests service images and rim choices, and the View receives each typed result with
 * a uuid or rim string.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.domain.hubList.HubProductData;
import cn.DorteMex.domain.hubList.HubRimsData;
import cn.DorteMex.domain.hubList.HubServiceImageData;

import com.dortemex.arch.mvp.BaseContract;

public interface HubListContract {

    interface View extends BaseContract.View {

        void getHubListSuccess(HubProductData data, String uuid);

        void getServiceImageDataSuccess(HubServiceImageData data, String uuid);

        void getChooseHubRimsDataSuccess(HubRimsData data, String rim);
    }

    interface Presenter extends BaseContract.Presenter<HubListContract.View> {

        void loadHubList(int currentPage, String pageSize, int orderType, String productJsonArray);

        void loadServiceImage();

        void loadChooseHubRims(String uuid);
    }
}
