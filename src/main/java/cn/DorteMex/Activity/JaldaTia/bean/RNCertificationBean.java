package cn.DorteMex.Activity.JaldaTia.bean;

import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.vehicle.UserVehicleModel;

import java.io.Serializable;
import java.util.List;

/**
 * What the native add-car pages hand to the RN vehicle certification page (sent as JSON in the
 * "data" extra): the current car, the licence scan result, the models the scan matched, the
 * special status and whether this is a retry. The JSON keys are the field names (the RN side's
 * names are not in the tree).
 */
public class RNCertificationBean implements Serializable {

    private UserVehicleModel currentCar;
    private OCRFrontInfoData scanResult;
    private List<ConfirmCarModelBean.VehiclesBean> newModels;
    private int specialStatus;
    private boolean retryCertify;

    public UserVehicleModel getCurrentCar() {
        return currentCar;
    }

    public void setCurrentCar(UserVehicleModel currentCar) {
        this.currentCar = currentCar;
    }

    public OCRFrontInfoData getScanResult() {
        return scanResult;
    }

    public void setScanResult(OCRFrontInfoData scanResult) {
        this.scanResult = scanResult;
    }

    public List<ConfirmCarModelBean.VehiclesBean> getNewModels() {
        return newModels;
    }

    public void setNewModels(List<ConfirmCarModelBean.VehiclesBean> newModels) {
        this.newModels = newModels;
    }

    public int getSpecialStatus() {
        return specialStatus;
    }

    public void setSpecialStatus(int specialStatus) {
        this.specialStatus = specialStatus;
    }

    public boolean isRetryCertify() {
        return retryCertify;
    }

    public void setRetryCertify(boolean retryCertify) {
        this.retryCertify = retryCertify;
    }
}
