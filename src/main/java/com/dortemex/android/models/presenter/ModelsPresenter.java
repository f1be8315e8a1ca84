/*
 * Declares the vehicle operations a view calls on its presenter. They mirror ModelsModel but add a
 * save, a refresh that needs no Activity, and a sync that takes no callback. loadDefaultCar and
 * refreshCars also carry a flag asking whether to sync with the server.
 */
package com.dortemex.android.models.presenter;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.callback.ModelsCallBack;

import java.util.List;

public interface ModelsPresenter {

    void saveCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    void loadCarList(Activity activity, ModelsCallBack<List<PriviRaDetailModel>> callBack);

    void deleteCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    void loadDefaultCar(Activity activity, ModelsCallBack callBack, boolean isSyncWithServer);

    void refreshCars(ModelsCallBack callBack, boolean isSyncWithServer);

    void updateCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    PriviRaDetailModel getDefaultCar();

    void setDefaultCar(PriviRaDetailModel priviRaDetailModel);

    void syncCar(Activity activity, PriviRaDetailModel priviRaDetailModel);

}
