package cn.DorteMex.Activity.NewMaintenance.contract.easy;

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

/**
 * 快养页 contract: the easy maintenance fragments are View2, EasyMaintenancePresenterImpl is the
 * Presenter, and EasyMaintenanceAdapter reports floor toggles to the View2.
 */
public interface EasyMaintenanceContract {

    interface View2 extends MvpView {

        /**
         * type is the request's trigger, passed back as given; isEmpty is true for a successful
         * response without floors.
         */
        void setEasyMaintenanceData(boolean isSuccess, EasyMaintBean data, String type, boolean isEmpty);

        void setEasyCouponMessage(boolean isSuccess, EasyCouponMessage couponMessage);

        void setEasyPackageCoupon(EasyPackageCoupon packageCoupon);

        void setMaintenancePageExternalData(boolean isSuccess, MaintenancePageExternalBeen externalData);

        void setUpdateCarResult(boolean isSuccess, String lastUpdateTime);

        /**
         * Drops the floor and package the page was opened on, so later loads are not pinned to
         * them (sent when a request with product parameters came back with an alert).
         */
        void clearAnchor();

        /** The floor list after a group was expanded or collapsed. */
        void onFloorsChanged(List<EasyMaintFloor> floors);

        void showToast(String message);

        void toSelectCar(String message);
    }

    interface Presenter extends MvpPresenter<View2> {

        void loadEasyMaintenanceData(PriviRaDetailModel carModel, String type, String pids, String productActivityId);

        void loadMaintenancePageExternalData(Context context, PriviRaDetailModel carModel, String type, String activityID,
                                             String pids, String productActivityId, boolean isTuHuRecommend,
                                             int forecastTripDistance);

        void updateCar(Context context, PriviRaDetailModel priviRa);

        void loadEasyPackageCoupons(PriviRaDetailModel priviRaDetailModel, List<EasyPackageCouponRequest> requests);

        void loadEasyCouponMessage(List<EasyPackageCouponPrice> prices);
    }
}
