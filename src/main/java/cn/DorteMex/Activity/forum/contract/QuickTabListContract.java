/*
 * Pairs a presenter that loads a quick-tab list by a btn_sort string with a view that receives the
 * list and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface QuickTabListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadQuickTabList(String btn_sort);
    }

    interface View extends BaseContract.BaseView {
        void showQuickTabList(List<BBSQuickTab> mQuickTabList, String requestId);
    }
}
