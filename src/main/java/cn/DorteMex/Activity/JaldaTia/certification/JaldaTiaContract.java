package cn.DorteMex.Activity.JaldaTia.certification;

import android.content.Context;
import android.text.SpannableStringBuilder;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

public interface JaldaTiaContract {

    /**
     * Unlike the presenters in MaintenanceManualContract and VinSelectContract, this one does not
     * extend MvpContract.Presenter, so it is not typed to JaldaTiaView.
     */
    interface JaldaTiaPresenter {

        /**
         * @param context  context
         * @param carId    carId
         * @param carModel carModel
         */
        void openCarDetail(Context context, String carId, PriviRaDetailModel carModel);

        /**
         * Takes only ids, while openCarDetail also receives the full car model.
         */
        void openCertification(Context context, String carId, String vehicleTypeId);

        void loadCarLinks(PriviRaDetailModel carModel);

        /**
         * get car list
         */
        void getCarList();

        /**
         * Looks a car up from the plate string alone, without a car model.
         */
        void loadCarByPlate(String plateNo);

        void loadTools();

        /**
         * 更新车辆所在城市
         */
        void updateCity(PriviRaDetailModel carModel, citys data);

        /**
         * 车辆保养信息
         */
        void loadMaintenanceList(PriviRaDetailModel mCarModel);

        void updateDrivingLicense(PriviRaDetailModel mCarModel);

        /**
         * @param vehicleID id
         */
        void loadCertification(String vehicleID);

        void updateBaseInfo(PriviRaDetailModel carModel);

        void submitAppeal(PriviRaDetailModel mCarModel);

        void updateMileage(PriviRaDetailModel mCarModel);

        void loadSmartCheck();

        /**
         * @param carModel car model
         */
        void setDefaultCar(PriviRaDetailModel carModel);

        /**
         * delete car
         *
         * @param carModel 车辆信息
         */
        void deleteCar(PriviRaDetailModel carModel);

    }

    /**
     * Every presenter method returns void, so results reach the UI only through these callbacks.
     */
    interface JaldaTiaView extends MvpContract.MvpView {
        /**
         * @param isHasCar boolean
         * @param result   car model list
         */
        void setPriviRaList(boolean isHasCar, List<PriviRaDetailModel> result);

        /**
         * @param carLinks   car link list
         * @param priviRa car history
         */
        void showLinks(String priviRa, List<JaldaTiaLinkModel> carLinks);

        void setRefreshing(boolean isRefreshing);

        /**
         * 显示车辆信息
         *
         * @param isSuccess        boolean
         * @param carDetailHistory car history model
         */
        void showCarDetail(boolean isSuccess, PriviRaDetailModel carDetailHistory);

        /**
         * @param isHasCar       boolean
         * @param strCecProvince province
         */
        void onCertificationResult(boolean isHasCar, String strCecProvince);

        /**
         * 展示车辆状态栏
         *
         * @param carStatusBarBean    car status
         * @param carExfoliatingModel 车辆信息
         */
        void setStatusBar(CarStatusBarBean carStatusBarBean, PriviRaDetailModel carExfoliatingModel);

        /**
         * @param isSuccess success
         * @param city      城市
         */
        void setCityResult(boolean isSuccess, citys city);

        /**
         * Delivers the success flag, the message and the UpdateMileageResultBean in a single call.
         */
        void setUpdateMileageResult(boolean isSuccess, String msg, UpdateMileageResultBean mResultBean);

        /**
         * @param isSuccess success
         * @param errMsg    error msg
         * @param errorCode error code
         */
        void onSubmitResult(boolean isSuccess, String errMsg, String errorCode);

        /**
         * 显示保养项
         *
         * @param items      items
         * @param priceScale price
         * @param mCarModel  car model
         */
        void showMaintenanceItems(List<JaldaTiaMaintenanceModel> items, SpannableStringBuilder priceScale, String mCarModel);

        /**
         * @param mModel model
         * @param checkResult result
         */
        void showExamineRecord(String mModel, CarExamineRecordBean checkResult);

        /**
         * vehicleName is an int, unlike the three String arguments before it.
         */
        void showVehicleSelection(String brandName, String productGroupName, String yearsPattern, int vehicleName);

        /**
         * 显示城市列表
         */
        void showCities(List<TuHuCity> hotCityList);

        /**
         * A separate signal from setRefreshing, so the two states are set independently.
         */
        void showLoading(boolean loading);

        /**
         * The order is code, then detail. That is the reverse of onSubmitResult, which takes the
         * message before the code. Both are Strings, so swapping them still compiles.
         */
        void showMessage(String errorCode,String detail);
    }

    /**
     * The older car page's view (MyJaldaTiaOldFragment), fed by JaldaTiaPresent: each request
     * reports back through one of these, with a success flag or null data on failure.
     */
    interface Callback extends MvpContract.MvpView {

        void onLastUpdateSaved(boolean result, String lastUpdateTime);

        void onCarStatusLoaded(CarStatusBarBean statusBarBean, PriviRaDetailModel priviRaDetailModel);

        void onCityLookup(boolean success, citys citys);

        void showPlAndYearFields(boolean flag);

        void onCitiesLoaded(List<TuHuCity> data);

        void setUpdateMileageResult(boolean result, String tripDistance, UpdateMileageResultBean updateMileageResultBean);

        void onCarListLoaded(boolean success, List<PriviRaDetailModel> priviRaDetailModels);

        void onAndroidKeyLoaded(String key, String value);

        void onCityChosen(boolean success, String province, String city);

        void onDefaultCarSet(boolean result, PriviRaDetailModel priviRaDetailModel);

        void showKxFields(boolean flag);

        void onMaintenanceLoaded(List<JaldaTiaMaintenanceModel> maintenanceModels, SpannableStringBuilder str, String carId);

        void showWeiZhangResult(String totalFraction, String totalMoney, String totalNumber, int type);

        void onExamineRecordLoaded(String carId, CarExamineRecordBean carExamineRecordBean);

        void onLinksLoaded(String appPositionId, List<JaldaTiaLinkModel> data);
    }

    /**
     * The requests of the older car page, one per Callback answer (JaldaTiaPresent).
     */
    interface Presenter {

        void loadMaintenanceTime(PriviRaDetailModel car);

        void saveNextMaintenance(Context context, String nextMaintTime, PriviRaDetailModel priviRaDetailModel);

        void loadCarStatusBar(PriviRaDetailModel car);

        void loadCityInfo(PriviRaDetailModel car);

        void checkDisplacements(PriviRaDetailModel car);

        void loadProvinceList();

        void updateMileage(Context context, String mileage, String carId);

        void getCarList();

        void loadDefaultCar();

        void loadCityByCarNum(String carPlate);

        void refreshCarState(PriviRaDetailModel car);

        void checkSalesInfo(PriviRaDetailModel car);

        void loadMaintenancePackage(PriviRaDetailModel car);

        void loadViolationInfo(PriviRaDetailModel car, citys ct);

        void loadExamineRecord(PriviRaDetailModel car);

        void loadWaterfallFlow(String type);
    }
}
