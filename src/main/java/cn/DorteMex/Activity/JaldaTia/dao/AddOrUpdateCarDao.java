package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Dao.Base.ApiCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.domain.vehicle.VehicleModel;

import java.util.List;

/**
 * 添加/更新爱车: the names the add-car screens call, with DataCallback results. The gateway
 * requests go through VehicleRepository, the form requests through JaldaTiaDataDao.
 */
public class AddOrUpdateCarDao extends CarDao {

    public AddOrUpdateCarDao(Context context) {
        super(context);
    }

    /**
     * 添加爱车(无车辆ID时添加，否则更新)
     */
    public void addCar(PriviRaDetailModel car, DataCallback<AddOrUpdateCarBean> callback) {
        addOrUpdateCar(car, callback);
    }

    public void addOrUpdateCar(PriviRaDetailModel car, DataCallback<AddOrUpdateCarBean> callback) {
        new VehicleRepository(context).addJaldaTiaDefault(car, toResultCallback(callback));
    }

    /**
     * @param sourceWay 添加来源，如 scanVinCode
     */
    public void addOrUpdateCar(PriviRaDetailModel car, String sourceWay, DataCallback<AddOrUpdateCarBean> callback) {
        new VehicleRepository(context).addOrUpdateCarFromHistory(car, sourceWay, toResultCallback(callback));
    }

    /**
     * 是否还能添加爱车
     */
    public void checkAddCarLimit(DataCallback<CheckAddCarLimitBean> callback) {
        new VehicleRepository(context).checkAddCarLimitDefault(toResultCallback(callback));
    }

    /**
     * 用户车辆列表
     *
     * @param cartype 车辆类型，ALL 为全部
     * @param isMerge 是否合并本地车辆
     */
    public void getCarList(String cartype, boolean isMerge, DataCallback<List<VehicleModel>> callback) {
        new VehicleRepository(context).loadUserVehicles(cartype, isMerge, toResultCallback(callback));
    }

    public void getUserVehicles(DataCallback<List<UserVehicleModel>> callback) {
        new VehicleRepository(context).getUserVehicles2(toResultCallback(callback));
    }

    /**
     * 排量及车款
     */
    public void getDisplacementVehicles(String modelCode, int sortType, String searchChannel, DataCallback<ResponseVehicle> callback) {
        new VehicleRepository(context).selectDisplacementVehicles2(modelCode, sortType, searchChannel, toResultCallback(callback));
    }

    /**
     * 选车型各步数据
     *
     * @param step 0 排量，1 年份，2 车款
     */
    public void requestVehicleData(int step, String modelCode, String displacement, String year, DataCallback<ResponseVehicle> callback) {
        new VehicleRepository(context).selectVehiclesByStep(step, modelCode, displacement, year, toResultCallback(callback));
    }

    /**
     * 车牌简称与省份
     */
    public void loadProvinceMapping(DataCallback<List<ProvinceMappingBean>> callback) {
        new VehicleRepository(context).getProvinceAbbreviations(toResultCallback(callback));
    }

    public void queryProvinceMapping(DataCallback<List<ProvinceMappingBean>> callback) {
        loadProvinceMapping(callback);
    }

    /**
     * 设置默认爱车
     */
    public void setDefault(PriviRaDetailModel car, DataCallback<Boolean> callback) {
        new VehicleRepository(context).setDefaultCarByModel(car, toResultCallback(callback));
    }

    public void setDefaultCar(PriviRaDetailModel car, DataCallback<Boolean> callback) {
        setDefault(car, callback);
    }

    /**
     * 把车辆同步到服务端，不关心结果
     */
    public void saveCar(PriviRaDetailModel car, boolean isNeedLoading) {
        saveUserVehicle(car, isNeedLoading, null);
    }

    public void syncCar(PriviRaDetailModel car, boolean isNeedLoading) {
        saveUserVehicle(car, isNeedLoading, null);
    }

    /**
     * 更新本地缓存的默认车
     */
    public void updateLocalCar(PriviRaDetailModel car, boolean isLogoutCar) {
        JaldaTiaUtil.cacheDefaultCarIfDefault(car, isLogoutCar);
    }

    /**
     * 更新行驶里程
     */
    public void updateMileage(Context context, String carId, String mileage, final DataCallback<UpdateMileageResultBean> callback) {
        new PriviRaDao(context).updateMileage3(context, mileage, carId, new ResponseCallback<UpdateMileageResultBean>() {
            @Override
            public void onSuccess(UpdateMileageResultBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * 根据车牌获取省市
     */
    public void getCarNumberArea(String carNo, ApiCallback callback) {
        getLocaleByLicensePlate(carNo, ApiCallback.toIresponse(callback));
    }

    /**
     * 根据车辆ID获取车辆信息
     */
    public void queryCarInfo(String carId, ApiCallback callback) {
        fetchCarObjectByCarId(carId, ApiCallback.toIresponse(callback));
    }

    private static <T> ResultCallback2<T> toResultCallback(final DataCallback<T> callback) {
        return new ResultCallback2<T>() {
            @Override
            public void onSuccess(T data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        };
    }
}
