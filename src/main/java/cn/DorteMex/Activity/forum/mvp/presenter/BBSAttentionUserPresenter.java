/*
 * Loads the list of users a given user follows and hands it to the attached view. The constructor
 * builds a PersonalModel from the supplied lifecycle event source. loadBBSAttentionUser asks that
 * model for the followed-user tabs and passes the list and error message to the view's
 * getBBSAttentionUser.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.PersonalModel;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.AttentionUserContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

/**
 * 关注-用户列表 presenter
 *
 */
public class BBSAttentionUserPresenter extends BasePresenter<AttentionUserContract.AttentionUserView> implements AttentionUserContract.AttentionUserActions {
    private PersonalModel bbsPersonalModel;

    public BBSAttentionUserPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsPersonalModel = new PersonalModel(eventSource);
    }

    @Override
    public void loadBBSAttentionUser(String userId) {
        if (bbsPersonalModel == null) return;
        bbsPersonalModel.loadFollowUserTabs(userId, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            public void onResult(boolean success, List<BBSQuickTab> result, String errMsg) {
                // The success flag is not consulted; list and message go to the view exactly as
                // the observer delivered them, so the view decides what to show from those two
                // values.
                view.getBBSAttentionUser(result, errMsg);
            }
        });
    }
}
