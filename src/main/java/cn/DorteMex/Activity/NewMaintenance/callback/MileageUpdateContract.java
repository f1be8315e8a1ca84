/*
 * Declares the MVP contract for updating a car's mileage. MileageUpdatePresenter is bound to
 * MileageUpdateView through MvpPresenter's type argument, and the view receives results through
 * its three set methods.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import android.content.Context;

import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

public interface MileageUpdateContract {

    interface MileageUpdateView extends MvpView {

        void setMaintenancePageExternalData(boolean subscribeMaintPlan, MaintenancePageExternalBeen noticeStyle);

        void setUpdateMileageResult(boolean b, String preMileage, UpdateMileageResultBean result);

        void setUpdateCarResult(boolean b, String carId);
    }

    interface MileageUpdatePresenter extends MvpPresenter<MileageUpdateView> {

        /**
         * Takes the same eight parameter types in the same order as
         * EasyMaintenanceContract.Presenter.launchMaintenanceDetail, with vehiclePowerMode as a
         * String.
         */
        void startMileageUpdate(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String maintenanceTime, String maintenanceMileage, String vehiclePowerMode, boolean changeCarShow, int VehicleType);

        void openMileageEditor(Context context, PriviRaDetailModel mPriviRaDetail);

        /**
         * The mileage is passed as a String, not a number, so a caller with a numeric reading must
         * convert it first.
         */
        void updateCarMileage(Context context, String vehicleId, String mileage);

        void openMileageHistory(Context context, PriviRaDetailModel mPriviRaDetail, String carId);
    }
}
