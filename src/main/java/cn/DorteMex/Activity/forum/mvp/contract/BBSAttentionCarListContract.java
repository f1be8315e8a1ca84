/*
 * Declares a view callback taking quick tabs and a message, and a presenter request for the tabs
 * of one vehicle id, built on BaseView and BasePresenter.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSAttentionCarListContract {

    interface View extends BaseContract.BaseView {

        void showTabs(List<BBSQuickTab> bbsQuickTabs, String msg);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadTabs(String vehicleId);

    }
}
