/*
 * Service contract that mirrors PriviRaRepository for the car list, the default car and car edits.
 * saveCar takes no callback. loadPriviRa adds an isSubmit flag, and refreshPriviRa takes that flag
 * without an Activity.
 */
package com.dortemex.android.models.g;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.d.SuccessCallback;

import java.util.List;

public interface PriviRaService {

    public void loadCarList(Activity context, SuccessCallback<List<PriviRaDetailModel>> callback);

    public void setDefaultCar(PriviRaDetailModel car);

    public PriviRaDetailModel getDefaultCar();

    public void addCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    public void updateCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    public void deleteCar(Activity context, PriviRaDetailModel car, SuccessCallback callback);

    public void saveCar(Activity context, PriviRaDetailModel car);

    public void loadPriviRa(Activity context, SuccessCallback callback, boolean isSubmit);

    public void refreshPriviRa(SuccessCallback callback, boolean isSubmit);

}
