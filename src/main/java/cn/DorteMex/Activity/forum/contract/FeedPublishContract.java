/*
 * Pairs a publish call taking fid, a feedPost string and an int authorAt with a view callback that
 * receives the feed data and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;

import com.dortemex.arch.mvp.BaseContract;

public interface FeedPublishContract {

    interface Presenter extends BaseContract.BasePresenter<View> {
        void publishFeed(String fid, String feedPost, int authorAt);
    }

    interface View extends BaseContract.BaseView {

        void showPublishResult(BBSFeedTopicData data, String requestId);
    }
}
