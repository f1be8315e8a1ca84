/*
 * MVP contract bound through MvpBase: ManualPresenter fetches a BaoYang manual table for a given
 * vehicle and the page navigation config, and ManualView declares a setter for each result.
 */
package car;

import cn.DorteMex.Activity.JaldaTia.bean.ManualBean;
import cn.DorteMex.Activity.NewMaintenance.been.NavBeen;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface ManualContract {
    public interface ManualPresenter extends MvpBase.Presenter<ManualView> {
        void getBaoYangManualTable(PriviRaDetailModel model);

        void getPageNavConfig();
    }

    public interface ManualView extends MvpBase.View {
        void setBaoYangManualTable(ManualBean bean);

        void setPageNavConfig(List<NavBeen> nav);
    }
}
