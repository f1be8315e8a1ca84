/*
 * Declares the data operations behind the maintenance pages, which report results in three styles.
 * Iresponse callbacks serve the DAO-style requests; ApiResCallback wrapping MaintApiResBean or
 * BaseBean serves the easy-package, coupon, rule and single-product requests; an RxJava
 * MaybeObserver serves the activity-center setting. Most requests carry the car model, and
 * updateCar stores it.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.model;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import io.reactivex.MaybeObserver;

import java.util.List;

/**
 * 保养
 *
 */
public interface MaintenanceModel {

    void updateCar(Context context, PriviRaDetailModel carModel, Iresponse response);

    /**
     * getMaintenancePageExternalData and getMaintenanceCategories share the same request in the implementation.
     */
    void getMaintenancePageExternalData(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response);

    /**
     * Delivers through a MaybeObserver, so the caller gets at most one ActivityCenterResBean, or
     * an error.
     */
    void getActivityCenterSetting(PriviRaDetailModel priviRaDetailModel, String activityId, MaybeObserver<ActivityCenterResBean> observer);

    /**
     * Either id may be empty; the result comes wrapped in MaintApiResBean.
     */
    void loadEasyMaintenanceData(PriviRaDetailModel priviRaDetailModel, String floorId, String easyPackageId, ApiResCallback<MaintApiResBean<EasyMaintBean>> easyPackageReq);

    /**
     * Checks a rule code; the only member reporting through ApiResCallback<BaseBean>.
     */
    void checkRule(String code, ApiResCallback<BaseBean> apiResCallback);

    void getMaintenanceCategories(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response);

    void getMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, NewMaintenanceItem maintenanceItem, Iresponse response);

    void getReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, NewMaintenanceItem maintenanceItem, NewProduct newProduct, String packageType, Iresponse response);

    /**
     * Fetches product pid to put in place of the item's current product; the item and the
     * substitute category supply the maintenance type, the package type and the original pid.
     */
    void getItemProduct(PriviRaDetailModel priviRaDetailModel, String pid, String maintenanceType, String activityId, int categorySize, int index, int selectCount, NewMaintenanceItem item,
                             NewCategoryItem substituteItem,
                             ApiResCallback<MaintApiResBean<NewProduct>> apiResCallback);

    void loadEasyPackageCoupons(PriviRaDetailModel priviRaDetailModel, List<EasyPackageCouponRequest> easyPackageCouponRequests, ApiResCallback<MaintApiResBean<EasyPackageCoupon>> apiResCallback);

    /**
     * Takes only coupon prices, with no car or location.
     */
    void loadEasyCouponMessage(List<EasyPackageCouponPrice> easyPackageCouponPrices, ApiResCallback<MaintApiResBean<EasyCouponMessage>> apiResCallback);

    void getPackageItem(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String baoYangType, String installType, Iresponse response);

    void getLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String skus, Iresponse response);

    void getProductsList(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String packageType, String baoYangType, String pidCount, String productId, Iresponse reqProductCallback);

}
