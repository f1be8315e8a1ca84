/*
 * Declares the data operations that the maintenance presenter calls: loading first-page and
 * package data, activity settings, item products, replacement and level-up products, and package
 * details, and claiming a coupon. Every method returns void and delivers its result later. Most
 * use the Iresponse callback, while receiveCoupon uses a typed ResultCallback; the presenter turns
 * either result into view updates. Most calls take the PriviRaDetailModel and a version code,
 * which the implementation passes into the data access object it builds.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceModel;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.ActivityBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.android.tuhukefu.callback.ResultCallback;

public interface MaintenanceModel {

    /**
     * This is the only operation with a typed ResultCallback. All the others hand a raw Response
     * to an Iresponse.
     */
    void receiveCoupon(Context context, ActivityBeen activityBeen, ResultCallback<BaseBean> callback);

    /**
     * Takes the same request object as loadBaoYangPackages. The url field set by the caller
     * decides which endpoint is hit.
     */
    void loadFirstPageData(Context context, MaintenanceRequestBeen requestBeen, Iresponse iresponse);

    void loadJaldaTiaData(Context context, PriviRaDetailModel priviRaDetailModel, Iresponse iresponse);

    void loadBaoYangPackages(Context context, MaintenanceRequestBeen requestBeen, Iresponse iresponse);

    void loadActivitySetting(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, Iresponse iresponse);

    void loadItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, NewMaintenanceItem maintenanceItem, Iresponse iresponse);

    void loadReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, NewMaintenanceItem maintenanceItem, NewProduct currentProduct, Iresponse iresponse);

    void loadPackage(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String baoYangType, String packageType, Iresponse iresponse);

    void loadLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String acticityId, Iresponse iresponse);

    /**
     * acticityId and activityId are separate arguments, passed on in these same positions.
     * Swapping them changes which parameter the data access object receives.
     */
    void loadProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String acticityId, String baoYangPackageType, String packageType, String activityId, Iresponse iresponse);
}
