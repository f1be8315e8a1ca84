/*
 * Declares the maintenance-manual MVP pair: MaintenancePresenter is tied to MaintenanceView, and
 * the view receives a ManualBean table and a NavBeen list.
 */
package cn.DorteMex.Activity.JaldaTia.certification;

import cn.DorteMex.Activity.JaldaTia.bean.ManualBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

public interface MaintenanceManualContract {

    /**
     * The type parameter binds this presenter to MaintenanceView rather than to any MvpView.
     */
    interface MaintenancePresenter extends MvpContract.Presenter<MaintenanceView> {

        void loadBaoYangManual();

        void loadMaintenanceConfig(PriviRaDetailModel mCarModel);
    }

    interface MaintenanceView extends MvpContract.MvpView {
        /**
         * 显示保养手册
         *
         * @param data table
         */
        void setBaoYangManualTable(ManualBean data);

        /**
         * @param data config data
         */
        void setPageNavConfig(List<NavBeen> data);
    }
}
