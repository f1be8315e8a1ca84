/*
 * Defines the MVP contract for the easy maintenance screen. View2 is the screen side: it receives
 * maintenance data, package coupons, floors, coupon messages and car-update results. Presenter is
 * bound to View2 through MvpPresenter's type argument, so a presenter built on it can only be
 * attached to a View2. The presenter methods take the car detail model plus car and maintenance
 * parameters, and results are meant to reach the screen through the View2 methods.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.EasyCouponMessage;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCoupon;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponPrice;
import cn.DorteMex.Activity.NewMaintenance.been.EasyPackageCouponRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

import java.util.List;

public interface EasyMaintenanceContract {

    interface View2 extends MvpView {

        /**
         * One call carries both the loaded data and a failMessage, so an implementation has to
         * decide from the arguments which of the two to show; isRefresh and needChange are two
         * separate flags.
         */
        void showMaintenanceData(boolean isRefresh, EasyMaintBean data, String failMessage, boolean needChange);

        void showPackageCoupon(EasyPackageCoupon packageCoupon);

        void showFloors(List<EasyMaintFloor> easyMaintFloors);

        void showCouponMessage(boolean show, EasyCouponMessage easyCouponMessage);

        void setMaintenancePageExternalData(boolean subscribeMaintPlan, MaintenancePageExternalBeen noticeStyle);

        void setUpdateCarResult(boolean b, String carId);

        void toSelectCar(String carId);

        void hideProgress();

        void showToast(String message);
    }

    interface Presenter extends MvpPresenter<View2> {

        /**
         * vehiclePowerMode is a String here while VehicleType is an int.
         * MileageUpdatePresenter.startMileageUpdate takes the same eight types in the same order.
         */
        void launchMaintenanceDetail(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String maintenanceTime, String maintenanceMileage, String vehiclePowerMode, boolean changeCarShow, int VehicleType);

        void requestMaintenanceData(PriviRaDetailModel priviRaDetailModel, String cacheKey, String VehicleID, String MaintenanceTime);

        void openMaintenancePage(Context context, PriviRaDetailModel mPriviRaDetail);

        void loadCouponRequests(PriviRaDetailModel mPriviRaDetail, List<EasyPackageCouponRequest> list);

        void loadPackageCouponPrices(List<EasyPackageCouponPrice> list);
    }

}
