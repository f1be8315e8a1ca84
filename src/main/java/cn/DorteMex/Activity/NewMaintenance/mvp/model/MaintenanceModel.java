package cn.DorteMex.Activity.NewMaintenance.mvp.model;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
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

/**
 * 保养
 *
 */
public interface MaintenanceModel {

    /**
     * Callback contract for maintenance data requests. Older calls answer through Iresponse, newer
     * ones through ApiResCallback or an Rx observer.
     */
    void requestRecords(Context context, PriviRaDetailModel carModel, Iresponse response);

    /**
     * requestMyMaintenance and requestMaintenance share the same request in the implementation.
     */
    void requestMyMaintenance(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response);

    void requestActivityCenter(PriviRaDetailModel priviRaDetailModel, String activityId, MaybeObserver<ActivityCenterResBean> observer);

    void requestEasyMaintenance(PriviRaDetailModel priviRaDetailModel, String floorId, String easyPackageId, ApiResCallback<MaintApiResBean<EasyMaintBean>> easyPackageReq);

    void requestCoupon(String code, ApiResCallback<BaseBean> apiResCallback);

    void requestMaintenance(Context context, MaintenanceRequestBeen maintenanceRequest, Iresponse response);

    void requestItemChange(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, NewMaintenanceItem maintenanceItem, Iresponse response);

    void requestProductChange(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, NewMaintenanceItem maintenanceItem, NewProduct newProduct, Iresponse response);

    /**
     * categorySize, index and selectCount are not in the request body. item supplies the original
     * product, and substituteItem supplies the package type.
     */
    void requestProductByPid(PriviRaDetailModel priviRaDetailModel, String pid, String maintenanceType, String activityId, int categorySize, int index, int selectCount, NewMaintenanceItem item,
                             NewCategoryItem substituteItem,
                             ApiResCallback<MaintApiResBean<NewProduct>> apiResCallback);

    void requestCategory(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String maintenanceType, Iresponse response);

    void requestCategoryItems(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String maintenanceType, String level, Iresponse response);

    void requestMaintenanceItems(Context context, PriviRaDetailModel priviRaDetailModel, String activityId, String maintenanceType, String packageType, String styles, String sizes, Iresponse reqProductCallback);

}
