/*
 * Loads the word-of-mouth summary for a category through a ReputationRepository and passes it to
 * the reputation view. The outcome is judged by the error text alone: a non-empty errMsg sends
 * null data with the message, and otherwise the unwrapped data is sent with a null message.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import android.text.TextUtils;

import app.forum.api.ReputationRepository;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import cn.DorteMex.Activity.forum.model.BaseBBST;

import com.dortemex.arch.mvp.BasePresenter;

import contract3.BBSReputationContract;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

/**
 * 口碑展示页面Presenter
 *
 */
public class BBSReputationAcPresenter extends BasePresenter<BBSReputationContract.ReputationAcView> implements BBSReputationContract.Presenter {
    private ReputationRepository bbsCategoryModel;

    public BBSReputationAcPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsCategoryModel = new ReputationRepository(eventSource);
    }

    @Override
    public void LoadBBSWordOfMouseInfo(String category) {
        if (bbsCategoryModel == null) return;
        bbsCategoryModel.loadWordOfMouseInfo(category, new BaseCustomMaybeObserver<BaseBBST<BBSReputationInfoData>>(this) {
            @Override
            public void onResult(boolean success, BaseBBST<BBSReputationInfoData> result, String errMsg) {
                // Neither the success flag nor the result object decides the branch here.
                // TextUtils.isEmpty treats both a null and a zero-length message as no error.
                if (!TextUtils.isEmpty(errMsg)) {
                    view.getBBSWordOfMouseInfo(null, errMsg);
                } else {
                    view.getBBSWordOfMouseInfo(result.getData(), null);
                }
            }
        });
    }
}
