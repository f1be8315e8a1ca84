/*
 * Declares the view and presenter halves of the easy-maintenance detail page, tied together
 * because the presenter extends BaseContract.Presenter typed to this View. The presenter loads and
 * requests package data for a car and saves the chosen package, floor and selection. The view
 * receives the package with a car description, the floor list and external page data, along with
 * loading, notice and toast messages.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.contract;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintBean;
import cn.DorteMex.Activity.NewMaintenance.been.EasyMaintFloor;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

/**
 * 快养服务详情 contract
 *
 */
public interface EasyMaintenanceContract {
    interface View extends BaseContract.View {

        void showEasyMaintenance(boolean isSuccess, EasyMaintBean maintBean, String carInfo, boolean isFirstLoad);

        void showNotice(String message);

        void hideLoading();

        void showToast(String message);

        void showLoadResult(boolean isSuccess, String message);

        void showFloors(List<EasyMaintFloor> maintFloors);

        void showPageExternal(boolean isSuccess, MaintenancePageExternalBeen pageExternalBeen);


    }

    interface Presenter extends BaseContract.Presenter<View> {


        void loadEasyMaintenance(Context context, PriviRaDetailModel priviRaDetailModel);

        /**
         * Besides the car, this takes the package and floor ids, tires and size strings, an
         * isFromCache flag and an int page type.
         */
        void requestEasyMaintenance(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String easyPackageId,
                                    String floorId,
                                    String tires,
                                    String size,
                                    boolean isFromCache,
                                    int pageType);


        void saveEasyMaintenanceSelection(PriviRaDetailModel priviRaDetailModel,
                                                 String easyPackageId,
                                                 String floorId,
                                                 String idSelected
        );

    }
}
