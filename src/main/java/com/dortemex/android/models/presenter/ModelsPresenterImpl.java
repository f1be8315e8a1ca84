/*
 * Forwards vehicle calls to a ModelsModelImpl that it creates itself and keeps no other state.
 * loadCarList, loadDefaultCar, getDefaultCar, setDefaultCar and syncCar delegate straight to the
 * model, so the caching and persistence rules are the model's.
 */
package com.dortemex.android.models.presenter;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.callback.ModelsCallBack;
import com.dortemex.android.models.model.ModelsModel;
import com.dortemex.android.models.model.ModelsModelImpl;

import java.util.List;

public class ModelsPresenterImpl implements  ModelsPresenter{

    private ModelsModel model;

    /**
     * Each presenter owns its own model instance, so the cached default car belongs to one
     * presenter and is not shared.
     */
    public ModelsPresenterImpl() {
        model = new ModelsModelImpl();
    }

    @Override
    public void saveCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public void loadCarList(Activity activity, ModelsCallBack<List<PriviRaDetailModel>> callBack) {
        model.loadCarList(activity, callBack);
    }

    @Override
    public void deleteCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public void loadDefaultCar(Activity activity, ModelsCallBack callBack, boolean isSyncWithServer) {
        model.loadDefaultCar(activity, callBack);
    }

    @Override
    public void refreshCars(ModelsCallBack callBack, boolean isSyncWithServer) {

    }

    @Override
    public void updateCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack) {

    }

    @Override
    public PriviRaDetailModel getDefaultCar() {
        return model.getDefaultCar();
    }

    @Override
    public void setDefaultCar( PriviRaDetailModel priviRaDetailModel) {
        model.setDefaultCar(priviRaDetailModel);
    }

    @Override
    public void syncCar(Activity activity, PriviRaDetailModel priviRaDetailModel) {
        // No callback is given, so the outcome reaches no caller. On success, a default car still
        // updates ModelsManager inside the model.
        model.syncCarToServer(activity, priviRaDetailModel, null);
    }
}
