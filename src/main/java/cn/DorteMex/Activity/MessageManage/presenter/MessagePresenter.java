package cn.DorteMex.Activity.MessageManage.presenter;

/**
 * Requests of the message list screen.
 */
public interface MessagePresenter {

    /**
     * Asks for the vehicle-condition entry of the given car; the answer goes to the view's
     * onGetVehicleCondition.
     */
    void requestVehicleCondition(String vehicleId);
}
