/*
 * Asks a board repository, built from the host's lifecycle binder, for a board's feed topics and
 * passes the outcome to the attached view. The view gets either a null feed with the error text or
 * the feed's inner data with an empty message, so the message alone tells it whether the request
 * failed.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.bbs.BoardRepository;

import com.dortemex.arch.mvp.BasePresenter;

import contract.AttentionBoardContract;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import okhttp3.RequestBody;

public class BBSAttentionBoardPresenter extends BasePresenter<AttentionBoardContract.AttentionBoardView>
        implements AttentionBoardContract.AttentionBoardPresenter {

    private BoardRepository boardModel;

    public BBSAttentionBoardPresenter(LifecycleBinder<CommonViewEvent> host) {
        boardModel = new BoardRepository(host);
    }

    @Override
    public void loadFeedTopics(RequestBody requestBody) {
        if (null == boardModel) {
            return;
        }
        boardModel.fetchBoard(requestBody, new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<BBSFeedTopicData> data, String errorMsg) {
                // Success is judged only by the message and isSuccess is not read; a non-empty
                // message drops any data that came with it.
                if (!TextUtils.isEmpty(errorMsg)) {
                    view.showFeedTopics(null, errorMsg);
                } else {
                    view.showFeedTopics(data.getData(), "");
                }
            }
        });
    }
}
