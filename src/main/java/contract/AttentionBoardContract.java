package contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;

import com.dortemex.arch.mvp.BaseContract;

import okhttp3.RequestBody;

/**
 * Feed of a followed board (关注的版块): the presenter posts the board feed request, the view gets
 * the page of topics, or null with the error text.
 */
public interface AttentionBoardContract {

    interface AttentionBoardView extends BaseContract.BaseView {

        void showFeedTopics(BBSFeedTopicData topicData, String errorMsg);
    }

    interface AttentionBoardPresenter extends BaseContract.BasePresenter<AttentionBoardView> {

        void loadFeedTopics(RequestBody requestBody);
    }
}
