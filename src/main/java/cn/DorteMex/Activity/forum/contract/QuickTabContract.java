/*
 * Pairs a presenter that loads quick tabs for a topicId string with a view that receives the
 * BBSQuickTab list and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface QuickTabContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadQuickTabs(String topicId);
    }

    interface View extends BaseContract.BaseView {

        void showQuickTabs(List<BBSQuickTab> list, String requestId);


    }
}
