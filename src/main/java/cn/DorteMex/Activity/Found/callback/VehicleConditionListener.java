package cn.DorteMex.Activity.Found.callback;

import cn.DorteMex.Activity.MessageManage.entity.MessageCategoryEntity;

/**
 * Receives the vehicle-condition entry of the message list for the current car.
 */
public interface VehicleConditionListener {

    void onGetVehicleCondition(MessageCategoryEntity msgCategoryEntity);
}
