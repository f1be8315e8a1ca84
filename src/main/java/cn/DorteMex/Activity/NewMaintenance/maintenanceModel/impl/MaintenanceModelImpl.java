/*
 * Implements MaintenanceModel by building a new data access object on each call and delegating to
 * it. The one exception is receiveCoupon, which sends a Retrofit request directly through RxJava.
 * The class keeps no fields, so its methods do not depend on each other or on call order. Results
 * flow back through the caller's callback rather than a return value. The objects built here take
 * the context in their constructors, and also the PriviRaDetailModel and version code where those
 * are passed.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceModel.impl;

import aop.rx.observable.log.AppLogger;

import android.content.Context;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Activity.NewMaintenance.been.ActivityBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRequestBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.maintenanceModel.MaintenanceModel;
import cn.DorteMex.Activity.NewMaintenance.utils.MyMaintenanceDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.android.tuhukefu.callback.ResultCallback;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.CouponService;
import net.tsz.afinal.http.RetrofitManager;

public class MaintenanceModelImpl implements MaintenanceModel {

    @Override
    public void loadJaldaTiaData(Context context, PriviRaDetailModel priviRaDetailModel, Iresponse iresponse) {

        // Updates the car through JaldaTiaDataDao, which reports the outcome directly to
        // iresponse.
        JaldaTiaDataDao jaldaTiaDataDao = new JaldaTiaDataDao(context);
        jaldaTiaDataDao.updateCar(priviRaDetailModel, iresponse);
    }

    @Override
    public void loadBaoYangPackages(Context context, MaintenanceRequestBeen requestBeen, Iresponse iresponse) {
        // This is the same DAO call as in loadFirstPageData. The two differ only in the url the
        // presenter writes into requestBeen, so the caller chooses the endpoint, not this method.
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context);
        myMaintenanceDao.requestData(requestBeen, iresponse);
    }

    @Override
    public void loadFirstPageData(Context context, MaintenanceRequestBeen requestBeen, Iresponse iresponse) {
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context);
        myMaintenanceDao.requestData(requestBeen, iresponse);
    }

    @Override
    public void loadActivitySetting(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, Iresponse iresponse) {

        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel);
        myMaintenanceDao.getActivitySetting(versionCode, iresponse);
    }

    @Override
    public void receiveCoupon(Context context, ActivityBeen activityBeen, ResultCallback<BaseBean> callback) {

        // The request body has a single key, GetRuleGUID, taken from the activity. A null guid is
        // still put into the map.
        Map<String, Object> map = new HashMap<>();
        map.put("GetRuleGUID", activityBeen.getGetRuleGuid());
        // The request is subscribed on the IO scheduler and wrapped by AppLogger. It is bound to
        // the activity lifecycle, so it is disposed at DESTROY. It is observed on the main thread,
        // so the callback runs there. The cast requires context to be a BaseRxActivity; any other
        // Context throws ClassCastException here.
        AppLogger.wrap(context, RetrofitManager.getInstance(1).createService(CouponService.class)
                        .getCoupon(map)
                        .subscribeOn(Schedulers.io()))
                .compose(((BaseRxActivity) context).bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseBean>() {
                    @Override
                    protected void onResponse(boolean isSuccess, BaseBean baseBean) {

                        // onSuccess receives the BaseBean whatever the value of isSuccess, so the
                        // caller must check the bean itself. The presenter does this with
                        // isSuccessful().
                        callback.onSuccess(baseBean);
                    }
                });
    }

    @Override
    public void loadItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, NewMaintenanceItem maintenanceItem, Iresponse iresponse) {

        // Only the item's current product is sent to the DAO, not the whole item.
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel, versionCode);
        myMaintenanceDao.getProduct(maintenanceItem.getProduct(), iresponse);
    }

    @Override
    public void loadReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, NewMaintenanceItem maintenanceItem, NewProduct currentProduct, Iresponse iresponse) {
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel, versionCode);
        // Unlike loadItemProduct, this passes the whole item and the product currently shown to
        // the DAO.
        myMaintenanceDao.getReplaceProducts(maintenanceItem, currentProduct, iresponse);
    }

    @Override
    public void loadPackage(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String baoYangType, String packageType, Iresponse iresponse) {
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel, versionCode);
        myMaintenanceDao.getPackage(baoYangType, packageType, iresponse);
    }

    @Override
    public void loadLevelUpProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String acticityId, Iresponse iresponse) {
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel, versionCode);
        myMaintenanceDao.getLevelUpProducts(acticityId, iresponse);
    }

    @Override
    public void loadProducts(Context context, PriviRaDetailModel priviRaDetailModel, String versionCode, String acticityId, String baoYangPackageType, String packageType, String activityId, Iresponse iresponse) {
        MyMaintenanceDao myMaintenanceDao = new MyMaintenanceDao(context, priviRaDetailModel, versionCode);
        // Arguments are passed on in the order the interface declares them, including the two
        // separate activity id strings.
        myMaintenanceDao.getProducts(acticityId, baoYangPackageType, packageType, activityId, iresponse);
    }
}
