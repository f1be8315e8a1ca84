package cn.DorteMex.Activity.JaldaTia.dao;

import android.content.Context;

import app.vehicle.VehicleRepository;

import callback.ResultCallback2;

import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.ResponseVehicle;
import cn.DorteMex.domain.citys;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.util.List;

/**
 * 爱车请求: the names the car screens call. Form requests go through JaldaTiaDataDao, the
 * gateway requests through PriviRaDao, CarExamineRecordDao and VehicleRepository; ApiResCallback
 * gets onSuccess with the data or onFailure with the message.
 */
public class CarDao extends JaldaTiaDataDao {

    public CarDao(Context context) {
        super(context);
    }

    /**
     * 最近一次到店(保养)时间, read from "Time"
     */
    public void requestMaintenanceTime(PriviRaDetailModel car, Iresponse response) {
        getLatestShopRecord(car, response);
    }

    /**
     * 设为默认车后刷新车辆状态
     */
    public void refreshCarState(PriviRaDetailModel car, Iresponse response) {
        setDefaultCar(car, response);
    }

    /**
     * 查违章城市列表
     */
    public void requestConfigCityList(Iresponse response) {
        getViolationCities(response);
    }

    /**
     * 根据车牌获取查违章城市
     */
    public void requestCityByCarNum(String carNo, Iresponse response) {
        getLocaleByLicensePlate(carNo, response);
    }

    /**
     * 车型销售名称
     */
    public void requestSalesNames(PriviRaDetailModel car, Iresponse response) {
        getVehicleSalesName(car, response);
    }

    /**
     * 车型信息, used to check that the car's vehicle id resolves
     */
    public void checkVehicleDisplacement(PriviRaDetailModel car, Iresponse response) {
        getVehicle(car, response);
    }

    /**
     * 地区(省份)列表
     */
    public void requestProvinceList(Iresponse response) {
        getRegionName(response);
    }

    /**
     * 保养提醒与保养套餐
     */
    public void requestMaintenancePackages(PriviRaDetailModel car, Iresponse response) {
        getMaintenanceRemind(car, response);
    }

    /**
     * 查违章
     */
    public void requestViolationInfo(citys city, PriviRaDetailModel car, Iresponse response) {
        getCarViolateInfo(city, car, response);
    }

    /**
     * 瀑布流
     */
    public void requestWaterfallFlow(String type, Iresponse response) {
        getWaterfallFlowData(type, response);
    }

    /**
     * 根据车辆ID获取车辆信息
     */
    public void getCarById(String carId, Iresponse response) {
        fetchCarObjectByCarId(carId, response);
    }

    public void getPriviRa(String carId, Iresponse response) {
        fetchCarObjectByCarId(carId, response);
    }

    /**
     * 新增或更新车型，显示加载
     */
    public void saveCar(PriviRaDetailModel car, Iresponse response) {
        saveUserVehicle(car, response);
    }

    /**
     * 新增或更新车型
     */
    public void updateCar(PriviRaDetailModel car, boolean isNeedLoading, Iresponse response) {
        saveUserVehicle(car, isNeedLoading, response);
    }

    /**
     * 用户车库列表
     */
    public void requestCarList(final ApiResCallback<List<UserVehicleModel>> callback) {
        new PriviRaDao(context).getJaldaTiaList2(new ResponseCallback<List<UserVehicleModel>>() {
            @Override
            public void onSuccess(List<UserVehicleModel> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * 爱车检测记录
     */
    public void requestExamineRecord(PriviRaDetailModel car, ApiResCallback<CarExamineRecordBean> callback) {
        new CarExamineRecordDao(context).queryExamineRecord(car, callback);
    }

    /**
     * 车型排量
     */
    public void requestVehicleDisplacements(PriviRaDetailModel car, final ApiResCallback<ResponseVehicle> callback) {
        new PriviRaDao(context).getDisplacements(car, new ResponseCallback<ResponseVehicle>() {
            @Override
            public void onSuccess(ResponseVehicle data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String msg) {
                callback.onFailure(msg);
            }
        });
    }

    /**
     * 更新行驶里程
     */
    public void updateMileage(Context context, String mileage, String carId, final ApiResCallback<UpdateMileageResultBean> callback) {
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
     * 无车辆ID时添加车辆，否则更新车辆
     */
    public void addOrUpdateCar(PriviRaDetailModel car, final ApiResCallback<AddOrUpdateCarBean> callback) {
        new VehicleRepository(context).addJaldaTiaDefault(car, new ResultCallback2<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(String message) {
                callback.onFailure(message);
            }
        });
    }

    public void updateCar(PriviRaDetailModel car, ApiResCallback<AddOrUpdateCarBean> callback) {
        addOrUpdateCar(car, callback);
    }
}
