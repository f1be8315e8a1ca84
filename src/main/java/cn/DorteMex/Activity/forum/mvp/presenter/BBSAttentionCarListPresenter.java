/*
 * Loads the tab list for followed cars from a personal data model, using a path the caller
 * supplies, and hands the tabs and the error text straight to the view. The model is created from
 * the host's lifecycle binder when the presenter is built.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import app.forum.api.PersonalModel;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.forum.mvp.contract.BBSAttentionCarListContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;

public class BBSAttentionCarListPresenter extends BasePresenter<BBSAttentionCarListContract.View>
        implements BBSAttentionCarListContract.Presenter {

    private PersonalModel carListModel;

    public BBSAttentionCarListPresenter(LifecycleBinder<CommonViewEvent> host) {
        carListModel = new PersonalModel(host);
    }

    @Override
    public void loadTabs(String path) {
        if (null == carListModel) {
            return;
        }

        carListModel.loadFollowCarTabs(path, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> tabs, String errorMsg) {
                // Tabs and message are forwarded unchanged whatever isSuccess says, so the view
                // alone decides how to read an empty list or a non-empty message.
                view.showTabs(tabs, errorMsg);
            }
        });

    }
}
