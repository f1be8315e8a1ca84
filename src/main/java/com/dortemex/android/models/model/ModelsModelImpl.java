/*
 * Implements the vehicle model around a cached default car. getDefaultCar fills the defaultCar
 * field lazily from the local database, and setDefaultCar writes through to the stored cars and to
 * that cache. syncCarToServer sends a car through JaldaTiaDataDao and, on success, hands a default
 * car to ModelsManager.
 */
package com.dortemex.android.models.model;

import android.app.Activity;

import cn.DorteMex.Activity.JaldaTia.dao.JaldaTiaDataDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.dortemex.baseutility.bean.Response;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.android.models.callback.ModelsCallBack;

import java.util.List;

import app.database.AppDb;

public class ModelsModelImpl implements ModelsModel{

    /**
     * Cache for getDefaultCar. Null means either not loaded yet or no default exists, so the
     * database is queried again on the next call.
     */
    private PriviRaDetailModel defaultCar;

    @Override
    public void addCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public void loadCarList(Activity activity, ModelsCallBack<List<PriviRaDetailModel>> callBack) {

    }

    @Override
    public void deleteCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public void loadDefaultCar(Activity activity, ModelsCallBack<PriviRaDetailModel> callBack) {

    }

    @Override
    public void updateCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public PriviRaDetailModel getDefaultCar() {
        if (null == defaultCar) {
            PriviRaDetailModel priviRaDetailModelDefault = null;
            try
            {
                // 从本地数据库读取默认车辆
                priviRaDetailModelDefault = AppDb.getDb().selector(PriviRaDetailModel.class).where("IsDefaultCar", "=", "1").findFirst();
            }
            catch (Exception e)
            {
                // A failed query is printed and treated like no match, so defaultCar stays null.
                e.printStackTrace();
            }
            defaultCar =  priviRaDetailModelDefault;
        }
        return defaultCar;
    }

    @Override
    public void loadCars(Activity activity, ModelsCallBack callBack) {

    }

    @Override
    public void syncCarToServer(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {
        JaldaTiaDataDao dataUpdate = new JaldaTiaDataDao(activity);
        dataUpdate.saveVehicleOrUpdate(priviRa, false, new Iresponse() {
            @Override
            public void getRes(Response res) {
                // Only a non-null, successful response counts. A car whose default flag is set
                // then replaces the default held by ModelsManager.
                if (null != res && res.isSuccess()) {
                    if (priviRa.isDefaultCar()) {
                        ModelsManager.getInstance().updateDefaultCar(priviRa);
                    }
                }

            }
            @Override
            public void error() {

            }
        });
    }

    @Override
    public void setDefaultCar(PriviRaDetailModel priviRaDetailModel) {
        // Null clears everything: all stored cars are deleted and the cache is emptied.
        if (null == priviRaDetailModel) {
            PriviRaDetailModel.deleteAllCar();
            defaultCar = null;
            return;
        }

        // Only a car flagged as default is saved and cached; a non-default car leaves both storage
        // and cache unchanged.
        if (priviRaDetailModel.isDefaultCar()) {
            PriviRaDetailModel.saveOrUpdateCar(priviRaDetailModel);
            defaultCar = priviRaDetailModel;
        }
    }
}
