/*
 * Forwards loadCarList, setDefaultCar, getDefaultCar and saveCar to its repository. loadPriviRa is
 * mapped onto repository.loadDefaultCar.
 */
package com.dortemex.android.models.g;

import android.app.Activity;

import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.android.models.d.SuccessCallback;
import com.dortemex.android.models.f.PriviRaRepository;
import com.dortemex.android.models.f.PriviRaRepositoryImpl;

import java.util.List;

/**
 * Delegates to a PriviRaRepositoryImpl it creates itself, so each service instance has its own
 * default-car cache.
 */
public class PriviRaServiceImpl implements PriviRaService {

    /**
     * Assigned once in the constructor and not reassigned anywhere in this class.
     */
    private PriviRaRepository repository;

    public PriviRaServiceImpl() {
        repository = new PriviRaRepositoryImpl();
    }

    @Override
    public void loadCarList(Activity context, SuccessCallback<List<PriviRaDetailModel>> callback) {
        repository.loadCarList(context, callback);
    }

    @Override
    public void setDefaultCar(PriviRaDetailModel car) {
        repository.setDefaultCar(car);
    }

    @Override
    public PriviRaDetailModel getDefaultCar() {
        // Each service holds its own repository cache, so two instances can return different cars
        // after only one calls setDefaultCar.
        return repository.getDefaultCar();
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
    public void refreshPriviRa(SuccessCallback callback, boolean isSubmit) {

    }

    @Override
    public void saveCar(Activity context, PriviRaDetailModel car) {
        // A null callback is passed, so callers of saveCar get no result;
        // PriviRaRepositoryImpl.saveCar does not use its callback parameter.
        repository.saveCar(context, car, null);
    }

    @Override
    public void loadPriviRa(Activity context, SuccessCallback callback, boolean isSubmit) {
        // isSubmit is not used; only context and callback reach repository.loadDefaultCar.
        repository.loadDefaultCar(context, callback);
    }
}
