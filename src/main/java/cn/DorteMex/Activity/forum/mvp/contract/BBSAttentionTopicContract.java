/*
 * Declares a view callback that shows topic quick tabs with a message, and a presenter request
 * that loads them for a user id and a page number.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSAttentionTopicContract {

    interface View extends BaseContract.View {

        void showTopicTabs(List<BBSQuickTab> bbsQuickTabs, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadTopicTabs(String userId, int page);

    }
}
