/*
 * Declares a View that takes a maintenance manual table and a list of page navigation entries, and
 * a Presenter bound to that View through BaseContract whose two load methods produce the data for
 * the matching setters.
 */
package cn.DorteMex.Activity.JaldaTia.contract;

import cn.DorteMex.Activity.JaldaTia.bean.ManualBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

/**
 * 人工保养手册
 */
public interface MaintenanceManualContract {

    interface View extends BaseContract.View{

        void setBaoYangManualTable(ManualBean manualBean);

        void setPageNavConfig(List<NavBeen> navBeen);

    }

    interface Presenter extends BaseContract.Presenter<View>{

        void loadPageNavConfig();

        void loadBaoYangManualTable(PriviRaDetailModel model);

    }
}
