package cn.DorteMex.Activity.JaldaTia.bean;

import cn.DorteMex.domain.OCRFrontInfoData;
import java.io.Serializable;

/**
 * Result of recognising a photo of a car document: what kind of image it was, the driving licence
 * data read from it, or the VIN read from it.
 */
public class AiRecognizeVehicleBean implements Serializable {

    private String imageType;
    private OCRFrontInfoData licenseVehicleInfo;
    private String vin;

    public String getImageType() {
        return imageType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public OCRFrontInfoData getLicenseVehicleInfo() {
        return licenseVehicleInfo;
    }

    public void setLicenseVehicleInfo(OCRFrontInfoData licenseVehicleInfo) {
        this.licenseVehicleInfo = licenseVehicleInfo;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
