/*
 * Groups the callback contracts of the maintenance page. The outer interface takes a car
 * selection, a car with a shop code, and a request to pick a car for a route. The nested
 * interfaces are separate listener contracts for order submission, period choice, address lookup,
 * coupon parameters and page loading state. They hold no shared state, and their call order is set
 * by whoever uses them.
 */
package cn.DorteMex.Activity.NewMaintenance.scroll;

import android.view.View;

import cn.DorteMex.Activity.Coupon.bean.MaintenanceCouponRequestParam;
import cn.DorteMex.Activity.NewMaintenance.been.InstallService;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceArrivalTimeInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePeriodBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopInfoBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShopInstallTypeBean;
import cn.DorteMex.domain.Address;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface CarSelectView {

    void onCarSelected(PriviRaDetailModel priviRaDetailModel);

    /**
     * Works like onCarSelected but also carries a shop code.
     */
    void onCarAndCodeSelected(PriviRaDetailModel mPriviRaDetailModel, String shopCode);

    interface ActionListener {

        void onAction();
    }

    /**
     * Implementers must also provide onUpdate, which is inherited from UpdateListener.
     */
    interface ViewListener extends UpdateListener {

        void onViewClicked(View v);

        void onReady();
    }


    void toSelectCar(String route);


    interface UpdateListener {

        void onUpdate();
    }

    interface OrderSubmitListener {

        /**
         * Receives everything an order submission needs in one call. This includes pidList as a
         * single string, extra text, the install services, the chosen store and arrival time, and
         * the install type options with the selected type as an int.
         */
        void onOrderSubmit(
                String pidList, String addition, List<InstallService> installServices,
                MaintenanceShopInfoBean currentStore, MaintenanceArrivalTimeInfoBean currentArrivalTimeInfo,
                List<MaintenanceShopInstallTypeBean> currentInstallTypeInfo, int currentInstallType);
    }

    interface PeriodListener {

        /**
         * Separate from onPeriodSelected, so a period can be disabled without a new selection.
         */
        void onPeriodEnabled(boolean enable);

        void onPeriodSelected(MaintenancePeriodBean maintenancePeriodBean);
    }

    interface AddressProvider {

        Address getAddress();
    }

    /**
     * Each method reports one changed value, so implementers get partial updates rather than a
     * full snapshot.
     */
    interface CouponParamListener {

        void onCouponParamChanged(MaintenanceCouponRequestParam param);

        void onCountChanged(int count);

        void onPriceChanged(double price);

        void onNoteChanged(String note);
    }

    interface PageStateListener {

        void onCarLoaded(PriviRaDetailModel car);

        void onLoadingChanged(boolean loading);

        void onExternalDataLoaded(MaintenancePageExternalBeen externalBeen);

        void onCarRefreshed(PriviRaDetailModel car);
    }
}
