/*
 * Loads the list of topics a given user follows and hands it to the attached view. The constructor
 * builds a PersonalModel from the supplied lifecycle event source. loadBBSAttentionTopic asks that
 * model for the followed-topic tabs and passes the list and error message to the view's
 * getBBSAttentionTopic.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.PersonalModel;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.AttentionTopicContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

/**
 * 关注-话题 presenter
 *
 */
public class BBSAttentionTopicPresenter extends BasePresenter<AttentionTopicContract.AttentionTopicView> implements AttentionTopicContract.AttentionTopicActions {
    private PersonalModel bbsPersonalModel;

    public BBSAttentionTopicPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsPersonalModel = new PersonalModel(eventSource);
    }

    @Override
    public void loadBBSAttentionTopic(String userId) {
        if (bbsPersonalModel == null) return;
        bbsPersonalModel.loadFollowTopicTabs(userId, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                // The success flag is not consulted; list and message go to the view exactly as
                // the observer delivered them, so the view decides what to show from those two
                // values.
                view.getBBSAttentionTopic(result, errMsg);
            }
        });
    }
}
