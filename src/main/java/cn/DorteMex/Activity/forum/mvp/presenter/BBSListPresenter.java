/*
 * Presenter for forum list screens. Each load method asks BBSListModel for one kind of data and
 * passes the result and message straight to one view method. isSuccess is never checked here.
 * Recommend feeds use BaseCustomMaybeObserver and every other load uses BaseBBSMaybeObserver. Both
 * tab loaders report to the same showFollowTabs, so the view cannot tell which request a tab list
 * came from.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.mvp.contract.BBSListContract;
import cn.DorteMex.Activity.forum.mvp.model.BBSListModel;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSListPresenter extends BasePresenter<BBSListContract.View> implements BBSListContract.Presenter {

    /**
     * Built once in the constructor and used by every load method.
     */
    private BBSListModel model;

    /**
     * The lifecycle event provider is passed straight on to the model, and the presenter keeps no
     * copy of it.
     */
    public BBSListPresenter(CommonLifecycleProvider<CommonViewEvent> event) {
        model = new BBSListModel(event);
    }

    @Override
    public void loadRecommendFeeds(int navigationMenuId, String action) {
        // Each observer is built with this presenter. The view is then reached through the view
        // field inherited from BasePresenter.
        model.loadRecommendFeeds(navigationMenuId, action, new BaseCustomMaybeObserver<List<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TopicDetailInfo> result, String resultMsg) {
                // isSuccess is dropped, so the view must judge the outcome from result and
                // resultMsg alone.
                BBSListPresenter.this.view.showRecommendFeeds(result, resultMsg);
            }
        });
    }

    @Override
    public void loadRecommendTab() {
        // Hands result on as it is, so result may be null.
        model.loadRecommendTab(new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> result, String resultMsg) {
                BBSListPresenter.this.view.showFollowTabs(result, resultMsg);
            }
        });
    }

    @Override
    public void loadFollowCarTabs(String vehicleId) {
        // Same observer type and same view method as loadRecommendTab. Only the model call and the
        // vehicleId it takes differ.
        model.loadFollowCarTabs(vehicleId, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> result, String resultMsg) {
                BBSListPresenter.this.view.showFollowTabs(result, resultMsg);
            }
        });
    }

    @Override
    public void loadFollowFeeds(String vehicleId, String filter, int page) {
        // vehicleId, filter and page go to the model as given, and the presenter tracks no paging
        // state of its own.
        model.loadFollowFeeds(vehicleId, filter, page, new BaseBBSMaybeObserver<List<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TopicDetailInfo> result, String resultMsg) {
                BBSListPresenter.this.view.showFollowFeeds(result, resultMsg);
            }
        });
    }

    @Override
    public void loadHotSubjects(int page) {
        model.loadHotSubjects(page, new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> result, String resultMsg) {
                // Hot subjects are tab items (BBSQuickTab) handed to the view's getHotSubject.
                BBSListPresenter.this.view.getHotSubject(result, resultMsg);
            }
        });
    }

}
