/*
 * Fetches word-of-mouth topics for a car type, category and index through a ReputationRepository
 * and hands the feed data to the fragment's view.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.ReputationRepository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.ReputationFMContract;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * 口碑展示页面FM  Fragment  Presenter
 *
 */
public class BBSReputationFMPresenter extends BasePresenter<ReputationFMContract.ReputationFMView> implements ReputationFMContract.ReputationFMActions {
    private ReputationRepository bbsCategoryModel;

    public BBSReputationFMPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsCategoryModel = new ReputationRepository(eventSource);
    }

    @Override
    public void LoadBBSTopic(String cartype, String category, int index) {
        if (bbsCategoryModel == null) return;
        bbsCategoryModel.loadWordOfMouseTopics(cartype, category, index, new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            public void onResult(boolean success, BaseBBST<BBSFeedTopicData> result, String errMsg) {
                // The branch depends only on whether a result object arrived, not on errMsg or the
                // success flag. A null result passes errMsg, while a non-null one passes its data
                // with a null message, even when that data is itself null.
                if (null == result) {
                    view.getBBSTopic(null, errMsg);
                } else {
                    view.getBBSTopic(result.getData(), null);
                }
            }
        });
    }
}
