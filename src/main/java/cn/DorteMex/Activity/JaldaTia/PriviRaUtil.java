package cn.DorteMex.Activity.JaldaTia;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

/**
 * 爱车数据的保存与转换，选胎等页面选定车型后用它保存车辆
 */
public class PriviRaUtil {

    /**
     * Caches the car in the models store; with submitToModels a default car is also sent to the
     * vehicle library (callers pass true once the car has been saved on the server).
     */
    public static void savePriviRa(PriviRaDetailModel car, boolean submitToModels) {
        VehicleDataHelper.saveCarToModels(car, submitToModels);
    }

    /** The car as the user-vehicle model that requests and comparisons use; null for no car. */
    public static UserVehicleModel toUserVehicleModel(PriviRaDetailModel car) {
        return VehicleDataHelper.toUserVehicleModel(car);
    }
}
