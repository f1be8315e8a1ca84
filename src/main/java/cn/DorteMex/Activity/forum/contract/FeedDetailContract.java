/*
 * The presenter takes a ready-built OkHttp RequestBody, so callers assemble the payload
 * themselves; the view receives feed data and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;

import com.dortemex.arch.mvp.BaseContract;

import okhttp3.RequestBody;

public interface FeedDetailContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void submitBody(RequestBody body);
    }

    interface View extends BaseContract.BaseView {

        void showFeedDetail(BBSFeedTopicData data, String requestId);


    }
}
