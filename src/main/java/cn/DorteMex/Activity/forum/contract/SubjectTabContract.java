/*
 * Pairs a presenter that loads subject tabs for a topicId string with a view that receives the
 * BBSQuickTab list and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface SubjectTabContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadSubjectTabs(String topicId);
    }

    interface View extends BaseContract.BaseView {
        void showSubjectTabs(List<BBSQuickTab> list, String requestId);
    }
}
