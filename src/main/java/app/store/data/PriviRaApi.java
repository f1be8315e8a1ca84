/*
 * Declares the loading and submission operations for a store detail screen, each bound to an Rx
 * base activity or fragment that owns the request. Most calls take a StoreDetailView to receive
 * results, but a few use other receivers. Several also carry an int request-type key and a string
 * tag alongside domain parameters such as a PriviRaDetailModel.
 */
package app.store.data;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.store.BubbleData;

import java.util.List;

import io.reactivex.MaybeObserver;
import store.StoreDetailView;
import store.comment.StoreOtherCommentListener;

public interface PriviRaApi {
    void loadDetailByNo(BaseRxActivity baseCallBackRouter, String loadMoreTag, PriviRaDetailModel model, StoreDetailView listener);

    void loadAlerts(BaseRxActivity baseCallBackRouter, String loadMoreTag, StoreDetailView listener);

    void loadOrders(BaseRxActivity baseCallBackRouter, String loadMoreTag, StoreDetailView listener);

    void loadStatus(BaseRxActivity baseCallBackRouter, String loadMoreTag, StoreDetailView listener);

    void updateHistory(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, String loadMoreTag, StoreDetailView listener, String History, String model, int quantity, PriviRaDetailModel carPageModel);

    void submitHistoryDetail(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, String loadMoreTag, PriviRaDetailModel model, String plate, String mileage, String image, StoreDetailView listener, String vin, String cycle, String time);

    /**
     * Parameter names do not follow the types here: the PriviRaDetailModel is named quantity and
     * the StoreDetailView is named carPageModel, so match arguments by type and position.
     */
    void loadRecord(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, String History, String model, PriviRaDetailModel quantity, StoreDetailView carPageModel);

    void loadServices(BaseRxActivity baseCallBackRouter, String History, StoreDetailView quantity);

    /**
     * This is the only method that takes a BaseRxFragment instead of an activity; its String
     * parameter is named carReportFragment2.
     */
    void loadHistoryFragment(BaseRxFragment carReportFragment, int lastRequestTypeCar, String carReportFragment2, StoreDetailView quantity);

    void loadFilters(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, String loadMoreTag, String filterConfig, int filterType, StoreDetailView listener);

    void loadCoupons(BaseRxActivity baseCallBackRouter, String loadMoreTag, StoreDetailView listener);

    /**
     * Results go to an RxJava MaybeObserver of a Response wrapping a BubbleData list rather than
     * to a StoreDetailView.
     */
    void loadBubbles(BaseRxActivity baseCallBackRouter, String loadMoreTag, PriviRaDetailModel model, MaybeObserver<Response<List<BubbleData>>> responseObserver);

    void loadProducts(BaseRxActivity baseCallBackRouter, int productRequestKey, String History, PriviRaDetailModel model, String title, StoreDetailView listener);

    /**
     * This method receives a list of store ids and a StoreOtherCommentListener instead of a
     * StoreDetailView.
     */
    void loadTypes(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, List<Integer> storeIds, StoreOtherCommentListener listener);

    void loadItem(BaseRxActivity baseCallBackRouter, int lastRequestTypeCar, String loadMoreTag, StoreDetailView listener);
}
