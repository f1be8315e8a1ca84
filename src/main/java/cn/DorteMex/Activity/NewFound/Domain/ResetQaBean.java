package cn.DorteMex.Activity.NewFound.Domain;

/**
 * Posted (sticky) by QaAtivity when the Q&A car changes, so that the Q&A tab pages reload for the
 * new vehicle.
 */
public class ResetQaBean {

    private final String vehicleId;

    public ResetQaBean(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleId() {
        return vehicleId;
    }
}
