/*
 * Declares callbacks whose arguments are all strings, plus resetForm and clearInputs with none;
 * InputCallback returns a single string.
 */
package cn.DorteMex.Activity.JaldaTia.certification;

public interface ResetPickerDialogListener {

    void applyBrand(String brandId);

    void selectVehicleType(String pattern, String productsYearName);

    void saveVehicleDetail(String productGroupName, String vehicleId, String vehicleName, String mVid);

    void checkPlateNo(String yearsPattern, String productGroupName, String productGroupName1);

    void resetForm();

    void clearInputs();

    void submitVehicleInfo(String attemptTime, String yearsPattern, String productGroupName, String productGroupName2, String productGroupName3);

    /**
     * Has one abstract method, so it can be implemented with a lambda.
     */
    interface InputCallback {
        void onInputResult(String content);
    }
}
