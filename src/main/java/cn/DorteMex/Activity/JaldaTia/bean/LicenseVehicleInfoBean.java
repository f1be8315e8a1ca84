package cn.DorteMex.Activity.JaldaTia.bean;

import cn.DorteMex.domain.OCRFrontInfoData;
import java.io.Serializable;
import java.util.List;

/**
 * Driving licences found for an authorised application number: each licence's vehicle data.
 */
public class LicenseVehicleInfoBean implements Serializable {

    private List<OCRFrontInfoData> licenseVehicleInfo;

    public List<OCRFrontInfoData> getLicenseVehicleInfo() {
        return licenseVehicleInfo;
    }

    public void setLicenseVehicleInfo(List<OCRFrontInfoData> licenseVehicleInfo) {
        this.licenseVehicleInfo = licenseVehicleInfo;
    }
}
