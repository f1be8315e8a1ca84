/*
 * Declares the vehicle data operations over PriviRaDetailModel records. The asynchronous
 * operations take the calling Activity and report through a ModelsCallBack, some typed with the
 * list or single car they deliver. getDefaultCar and setDefaultCar work synchronously on the
 * current default car. syncCarToServer pushes one car to the server.
 */
package com.dortemex.android.models.model;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.callback.ModelsCallBack;

import java.util.List;

/**
 * 功能描述：车辆业务接口
 */
public interface ModelsModel {

    void addCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    void loadCarList(Activity activity, ModelsCallBack<List<PriviRaDetailModel>> callBack);

    void deleteCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    void loadDefaultCar(Activity activity, ModelsCallBack<PriviRaDetailModel> callBack);

    void updateCar(Activity activity, PriviRaDetailModel priviRa, ModelsCallBack callBack);

    PriviRaDetailModel getDefaultCar();

    void setDefaultCar(PriviRaDetailModel priviRaDetailModel);

    void loadCars(Activity activity, ModelsCallBack callBack);

    void syncCarToServer(Activity activity, PriviRaDetailModel priviRaDetailModel, ModelsCallBack modelsCallBack);
}
