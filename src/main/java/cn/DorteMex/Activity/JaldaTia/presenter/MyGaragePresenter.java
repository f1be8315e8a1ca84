/*
 * Presenter for the car-garage screen: each operation creates a fresh PriviRaDao from the stored
 * context, issues one request and reports the outcome to the view. Setting the default car,
 * deleting a car and loading the list turn every outcome, failures included, into a view callback.
 * The other two calls hand the caller's callback straight to the DAO.
 */
package cn.DorteMex.Activity.JaldaTia.presenter;

import android.content.Context;

import api.base.RequestCallback;

import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.JaldaTia.certification.CarListContract;
import cn.DorteMex.Activity.JaldaTia.dao.PriviRaDao;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import cn.dortemex.baseutility.bean.ResponseBean;

import java.util.List;

/**
 * 我的车库
 */
public class MyGaragePresenter implements CarListContract.CarListPresenter {

    /**
     * Dereferenced in every callback without a null check, so the constructor must receive a
     * usable view.
     */
    private CarListContract.CarListView view;

    private Context context;

    public MyGaragePresenter(Context context, CarListContract.CarListView view) {
        this.view = view;
        this.context = context;
    }


    /**
     * 设为默认车
     *
     * @param detailModel 车信息
     */
    @Override
    public void setDefaultCar(final PriviRaDetailModel detailModel, final int position, final boolean b) {
        // A new DAO per call; nothing is kept between requests.
        PriviRaDao priviRaDao = new PriviRaDao(context);
        priviRaDao.setDefaultCar(detailModel, new RequestCallback() {
            @Override
            public void error() {
                // Failure echoes the same model, position and flag back, so the view can tell
                // which row the result belongs to.
                view.setDefaultCarCallBack(false, detailModel, position, b);
            }

            @Override
            public void getRes(ResponseBean response) {
                // Success depends only on response.isSuccessful(); the response itself is not
                // null-checked.
                view.setDefaultCarCallBack(response.isSuccessful(), detailModel, position, b);
            }
        });

    }

    /**
     * 删除车
     *
     * @param detailModel 当前车信息
     */
    @Override
    public void deleteCar(final PriviRaDetailModel detailModel, String pkId, String code) {
        PriviRaDao priviRaDao = new PriviRaDao(context);
        priviRaDao.deleteUserCar(detailModel, pkId, code, new ResponseCallback<DelUserCarResultBean>() {
            @Override
            public void onError(String message) {
                view.deleteCarCallBack(false, null, detailModel);
            }

            @Override
            public void onSuccess(DelUserCarResultBean bean) {
                // A null bean is treated like onError, so the view gets a null bean whenever the
                // flag is false.
                if (bean != null) {
                    view.deleteCarCallBack(true, bean, detailModel);
                } else {
                    view.deleteCarCallBack(false, null, detailModel);
                }
            }
        });
    }

    @Override
    public void queryMileage(PriviRaDetailModel detailModel, ResponseCallback<Integer> callback) {
        PriviRaDao priviRaDao = new PriviRaDao(context);
        // Pass-through: the presenter never touches the view here, and the caller's callback gets
        // the result directly.
        priviRaDao.checkDeleteUserCar2(detailModel, callback);
    }


    @Override
    public void checkDeleteCar(String phone, ResponseCallback<Boolean> callback) {
        PriviRaDao priviRaDao = new PriviRaDao(context);
        // Also a pass-through, with the phone number forwarded unchanged.
        priviRaDao.sendVerificationCode2(phone, callback);
    }


    /**
     * 获取车列表
     */
    @Override
    public void getCarList() {
        PriviRaDao priviRaDao = new PriviRaDao(context);
        priviRaDao.getJaldaTiaList2(new ResponseCallback<List<UserVehicleModel>>() {
            @Override
            public void onError(String message) {
                // A null list is the single failure signal for the view, also used below for a
                // null payload.
                view.setCarList(null);
            }

            @Override
            public void onSuccess(List<UserVehicleModel> vehicles) {
                if (vehicles != null) {
                    try {
                        List<PriviRaDetailModel> carModels = VehicleDataHelper.toPriviRaDetailList(vehicles);
                        view.setCarList(carModels);
                    } catch (Exception e) {
                        // onError ignores its message, so a conversion exception ends as
                        // setCarList(null) too.
                        onError("我的车库获取车型失败");
                    }
                } else {
                    view.setCarList(null);
                }
            }
        });
    }
}
