/*
 * Declares a view callback for a word-of-mouth topic page with a message, and a presenter request
 * that loads it by feed id, filter and page.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.TopicDetailData;

import com.dortemex.arch.mvp.BaseContract;

public interface BBSReputationFMConstract {

    interface View extends BaseContract.View {

        void showWordOfMouseTopic(TopicDetailData data, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadWordOfMouseTopic(String feedId, String filter, int page);

    }
}
