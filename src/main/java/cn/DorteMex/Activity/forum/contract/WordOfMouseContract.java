/*
 * Binds the presenter to a view named ReputationView instead of View; it loads by relationshipId,
 * and its view receives BBSReputationInfoData and a requestId.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;

import com.dortemex.arch.mvp.BaseContract;

public interface WordOfMouseContract {
    interface Presenter extends BaseContract.BasePresenter<ReputationView> {
        void loadWordOfMouse(String relationshipId);
    }

    interface ReputationView extends BaseContract.BaseView {
        void getBBSWordOfMouseInfo(BBSReputationInfoData data, String requestId);
    }
}
