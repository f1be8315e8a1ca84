/*
 * Contract for loading and changing a user's cars, with the default car kept separately.
 * Asynchronous operations take an Activity and report through a SuccessCallback. setDefaultCar and
 * getDefaultCar work synchronously.
 */
package com.dortemex.android.models.f;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.d.SuccessCallback;

import java.util.List;

public interface PriviRaRepository {

    void loadCarList(Activity context, SuccessCallback<List<PriviRaDetailModel>> callback);

    void setDefaultCar(PriviRaDetailModel car);

    PriviRaDetailModel getDefaultCar();

    /**
     * addCar, updateCar, deleteCar, loadPriviRa and saveCar take a raw SuccessCallback, so their
     * response type is unchecked.
     */
    void addCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    void updateCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    void deleteCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    void loadDefaultCar(Activity context, SuccessCallback<PriviRaDetailModel> callback);

    void loadPriviRa(Activity context, SuccessCallback callback);

    void saveCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

}
