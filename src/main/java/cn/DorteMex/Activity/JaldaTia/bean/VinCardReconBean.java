/*
 * Carries five strings, VinCode, Vin, EngineNumber, RegisterDate and PlateNumber, as a
 * Serializable bean. Each getter returns exactly what its setter last stored.
 */
package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

public class VinCardReconBean implements Serializable {

    /**
     * VinCode and Vin are two independent fields, so setting one does not change the other.
     */
    private String VinCode;

    private String Vin;
    private String EngineNumber;
    /**
     * The date is kept as a plain String, with no parsing or format check.
     */
    private String RegisterDate;
    private String PlateNumber;

    /**获取VinCode 车架号Vincode **/
    public String getVinCode() {
        return VinCode;
    }

    public void setVinCode(String vinCode) {
        VinCode = vinCode;
    }

    public String getVin() {
        return Vin;
    }

    public void setVin(String vin) {
        Vin = vin;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        EngineNumber = engineNumber;
    }

    public String getRegisterDate() {
        return RegisterDate;
    }

    public void setRegisterDate(String registerDate) {
        RegisterDate = registerDate;
    }
    public String getPlateNumber() {
        return PlateNumber;
    }

    public void setPlateNumber(String PlateNumber) {
        this.PlateNumber = PlateNumber;
    }


}
