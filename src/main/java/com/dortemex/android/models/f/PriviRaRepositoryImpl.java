/*
 * Caches the default car in memory on top of the local database. setDefaultCar stores a flagged
 * car through PriviRaDetailModel.saveOrUpdateCar and caches it. getDefaultCar fills the cache
 * lazily from the row where IsDefaultCar is "1". saveCar sends a car through PriviRaDao and, on a
 * successful response for a default car, passes it to ModelsManager.updateDefaultCar.
 */
package com.dortemex.android.models.f;

import android.app.Activity;

import api.base.RequestCallback;

import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.domain.PriviRaDetailModel;

import cn.dortemex.baseutility.bean.ResponseBean;

import com.dortemex.android.models.ModelsManager;
import com.dortemex.android.models.d.SuccessCallback;

import app.database.AppDb;

import java.util.List;

public class PriviRaRepositoryImpl implements PriviRaRepository {

    /**
     * Null means not loaded yet, cleared, or not found, so getDefaultCar queries the database
     * again on its next call.
     */
    private PriviRaDetailModel defaultCar;

    @Override
    public void loadCarList(final Activity context, final SuccessCallback<List<PriviRaDetailModel>> callback) {

    }

    @Override
    public void setDefaultCar(PriviRaDetailModel car) {
        // A null argument calls PriviRaDetailModel.deleteAllCar and empties the cache.
        if (null == car) {
            PriviRaDetailModel.deleteAllCar();
            defaultCar = null;
        } else {
            // A car not flagged default is ignored: nothing is saved and the cache keeps its old
            // value.
            if (car.isDefaultCar()) {
                PriviRaDetailModel.saveOrUpdateCar(car);
                defaultCar = car;
            }
        }
    }

    @Override
    public PriviRaDetailModel getDefaultCar() {
        // Once a row is found it stays cached, and later calls skip the database until
        // setDefaultCar replaces it.
        if (defaultCar == null) {
            try {
                defaultCar = AppDb.getDb().selector(PriviRaDetailModel.class).where("IsDefaultCar", "=", "1").findFirst();
                if (null != defaultCar) {
                    defaultCar.getCarBrand();
                }
            } catch (Exception e) {
                // On a query failure the stack trace is printed and the method returns null.
                e.printStackTrace();
            }
        }
        return defaultCar;
    }

    @Override
    public void addCar(Activity context, PriviRaDetailModel car, SuccessCallback callback) {

    }

    @Override
    public void updateCar(Activity context, PriviRaDetailModel car, SuccessCallback callback) {

    }

    @Override
    public void deleteCar(Activity context, PriviRaDetailModel car, SuccessCallback callback) {

    }

    @Override
    public void loadDefaultCar(Activity context, SuccessCallback<PriviRaDetailModel> callback) {

    }

    @Override
    public void loadPriviRa(Activity context, final SuccessCallback callback) {

    }

    @Override
    public void saveCar(Activity context, final PriviRaDetailModel car, SuccessCallback callback) {
        PriviRaDao priviRaDao = new PriviRaDao(context);
        priviRaDao.saveVehicle(car, false, new RequestCallback() {
            @Override
            public void error() {
            }

            @Override
            public void getRes(ResponseBean result) {
                // Only a non-null, successful response for a car flagged default reaches
                // ModelsManager; error() does nothing.
                if (null != result && result.isSuccessful() && car.isDefaultCar()) {
                    ModelsManager.getInstance().updateDefaultCar(car);
                }
            }
        });
    }
}
