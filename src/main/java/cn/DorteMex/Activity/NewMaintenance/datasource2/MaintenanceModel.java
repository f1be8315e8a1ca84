/*
 * Declares the data-access contract for the maintenance flow: callers pass vehicle details
 * (PriviRaDetailModel), activity ids, selected items and location, and get results back
 * asynchronously instead of as return values. Four callback styles are used: RequestCallback for
 * requests that take a Context, ResponseCallback for typed API responses, RxJava MaybeObserver
 * where the result is pushed to the caller's observer, and ApiCallback for the coupon map. The
 * nested interfaces form a chain: CategoryApi extends MaintenanceModel, and the other two extend
 * CategoryApi. Any implementer of a nested interface must therefore also provide every method
 * declared at the top level.
 */
package cn.DorteMex.Activity.NewMaintenance.datasource2;

import android.content.Context;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import api.base.RequestCallback;

import com.android.tuhukefu.callback.ApiCallback;

import io.reactivex.MaybeObserver;

import java.util.List;
import java.util.Map;

/**
 * Every method returns void, so success and failure arrive only through the callback or observer
 * argument, and a caller cannot rely on any result before that callback runs.
 */
public interface MaintenanceModel {

    /**
     * Province and city are supplied by the caller here, while MaintenanceModelImpl's other
     * requests use the location it captured when it was constructed.
     */
    void startMaintenanceFlow(Context context,
                              PriviRaDetailModel priviRaDetailModel,
                              String activityID,
                              String pid,
                              String maintenanceType,
                              String province,
                              String city, RequestCallback callback);

    /**
     * The selected item is the source of the product that is submitted, so it must carry one.
     */
    void submitProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityID, String source,
                       NewMaintenanceItem selectedItem, RequestCallback callback);

    /**
     * inStall is forwarded unchanged to the client request in MaintenanceModelImpl.
     */
    void checkItem(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,
                   String inStall, RequestCallback callback);

    /**
     * Takes both the current item and the replacement product, together with inStall.
     */
    void submitItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,
                           NewMaintenanceItem maintenanceItem, NewProduct product, String inStall, RequestCallback callback);

    /**
     * In MaintenanceModelImpl the two strings after activityID are forwarded in that order to
     * requestPackageByInstallType.
     */
    void sendCoupon(Context context, PriviRaDetailModel priviRaDetailModel, String activityID,
                    String mode, String ruleGuid, RequestCallback callback);

    /**
     * MaintenanceModelImpl handles this and submitRequestWithContext identically, driving the
     * request from the fields of been.
     */
    void submitMaintenanceRequest(Context context, MaintenanceRequestBeen been, RequestCallback callback);

    void submitRequestWithContext(Context context, MaintenanceRequestBeen been, RequestCallback callback);

    /**
     * Persists the vehicle, and the outcome is reported through the RequestCallback.
     */
    void savePriviRa(Context context, PriviRaDetailModel priviRaDetailModel, RequestCallback callback);

    /**
     * The result arrives as a raw String through the MaybeObserver, so any parsing is left to the
     * caller.
     */
    void getExternalData2(Context context, MaintenanceRequestBeen been, MaybeObserver<String> callback);

    void queryStatus(String activityId, String orderId, ResponseCallback<Response<String>> callback);

    /**
     * maintenanceItem must carry a product, because its pid and count are read to build the
     * replacement request.
     */
    void getProductByPid2(PriviRaDetailModel priviRaDetailModel, String pid, String level,
                          String activityId, int selectedBrandIndex, int brandCount, int brandTotalCount,
                          NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem,
                          ResponseCallback<MaintApiResBean<NewProduct>> callback);


    /**
     * floorActivityId and floorId are optional: empty values are left out of the request.
     */
    void getEasyMaintenance(PriviRaDetailModel priviRaDetailModel, String floorActivityId,
                            String floorId, ResponseCallback<MaintApiResBean<EasyMaintBean>> callback);

    /**
     * Sends the whole list of package requests together with the vehicle and region in one call.
     */
    void getEasyPackageCoupon(PriviRaDetailModel priviRaDetailModel,
                              List<EasyPackageCouponRequest> easyPackageCouponRequests,
                              ResponseCallback<MaintApiResBean<EasyPackageCoupon>> callback);

    /**
     * No vehicle model is taken, so only the package price list is sent.
     */
    void getEasyCouponMessage(List<EasyPackageCouponPrice> easyPackageCouponRequests,
                              ResponseCallback<MaintApiResBean<EasyCouponMessage>> callback);

    /**
     * Has the same inputs as getProductByPid2 without the brand counts, and is answered with a
     * ChangeProductBean.
     */
    void getChangeProduct(PriviRaDetailModel priviRaDetailModel, String pid, String level,
                          String activityId,
                          NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem,
                          ResponseCallback<MaintApiResBean<ChangeProductBean>> callback);



    /**
     * The request is keyed only by the rule GUID.
     */
    void getCoupon3(String ruleGuid,ResponseCallback<BaseBean> callback);

    /**
     * The observer parameter receives the result directly, and the implementation handles the
     * subscription.
     */
    void getActivityCenter(PriviRaDetailModel priviRaDetailModel,String activityKey, MaybeObserver<ActivityCenterResBean> observable);

    /**
     * Adds dynamic data and reservation creation on top of everything in CategoryApi.
     */
    interface MaintenanceSimpleModelApi extends CategoryApi{
        void getDynamicData(PriviRaDetailModel priviRaDetailModel,
                            List<NewMaintenanceCategory> newMaintenanceCategoryList,
                            String pid, String maintenanceType, List<String> couponIds,
                            ResponseCallback<Response<DynamicDataBean>> callback);

        /**
         * The Boolean parameters are boxed, so callers may pass null.
         */
        void createReservation(Context context, PriviRaDetailModel priviRaDetailModel,
                               String orderId, String maintenanceType, String pid, String activityId,
                               Boolean useCoupon, String orderSource, Boolean allowAddInstallPackage, String couponGUID, RequestCallback callback);

    }

    /**
     * Adds shop lookups to CategoryApi; activityInfo, productPrices and where are plain strings
     * passed through to implementers.
     */
    interface ShopVerifyApi extends CategoryApi{
        void getVerifyShops(int serviceCategoryId, List<MaintenanceVerifyShopRequestBean> requestBeans,
                            String province, String city, String district, String activityInfo, ResponseCallback<Response<MaintenanceVerifyShopResultBean>> callback);

        void getShowShops(PriviRaDetailModel priviRaDetailModel,
                          List<NewMaintenanceCategory> newMaintenanceCategoryList, String extra, String activityId, List<String> packageTypes,
                          MaintenanceShowShopRequest showShopRequest, String productPrices, String where, ResponseCallback<Response<DynamicDataBean>> callback);
    }

    /**
     * Sits at the base of the nested chain, so both sibling interfaces inherit these three methods
     * as well as all of MaintenanceModel.
     */
    interface CategoryApi extends MaintenanceModel {
        void getCategoryDynamicData(PriviRaDetailModel priviRaDetailModel,
                                    List<NewMaintenanceCategory> newMaintenanceCategoryList,
                                    String pids, String maintenanceType, List<String> couponIds,
                                    ResponseCallback<Response<DynamicDataBean>> callback);

        void refreshProductPrices(List<NewCategoryItem> presenterCategoryList, ResponseCallback<RefreshProductPriceResult> callback);

        /**
         * The map's string keys each map to a list of coupons, and the result arrives through
         * ApiCallback rather than ResponseCallback.
         */
        void getCouponMap(List<String> couponIds, ApiCallback<Map<String, List<CouponBean>>> callback);
    }
}
