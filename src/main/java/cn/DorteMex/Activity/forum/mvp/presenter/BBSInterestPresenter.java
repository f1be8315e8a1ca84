/*
 * Presenter for followed interests: it loads topic feeds for a category or vehicle and the follow
 * status of an object through an AttentionRepository, then forwards each result to the attached
 * view. Both methods share one shape: a null-repository guard, one repository call, and an
 * observer that passes the response and errMsg to one view callback.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.data.contract.InterestContract;
import cn.DorteMex.Activity.forum.bbs.AttentionRepository;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSInterestPresenter extends BasePresenter<InterestContract.View2> implements InterestContract.Presenter {

    /**
     * Set in the constructor from the lifecycle binder; no shown code reassigns it.
     */
    private AttentionRepository repository;// 仓库层

    public BBSInterestPresenter(LifecycleBinder<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new AttentionRepository(mLifeCycleProvider);
    }

    @Override
    public void loadInterestTopics(String categoryId, String vehicle_id, String filters, int page) {
        if (repository == null) {
            return;
        }
        repository.fetchBoardFeeds(categoryId, vehicle_id, filters, page, new BaseBBSMaybeObserver<List<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TopicDetailInfo> response,
                                    String errMsg) {
                // Both branches give the view the same value it received, null included, plus
                // errMsg; isSuccess is not consulted.
                if (response == null)
                    view.getFeedsByID(null, errMsg);
                else
                    view.getFeedsByID(response, errMsg);
            }
        });
    }

    @Override
    public void loadInterestStatus(int obj_type, String typeId) {
        if (repository == null) {
            return;
        }
        repository.fetchAttentionCarStatus(obj_type, typeId, new BaseCustomMaybeObserver<BBSAttentionCarStatusData>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSAttentionCarStatusData response,
                                    String errMsg) {
                // The view receives the status or null together with errMsg, leaving failure
                // handling to it.
                if (response == null)
                    view.getAttentionStatus(null, errMsg);
                else
                    view.getAttentionStatus(response, errMsg);
            }
        });
    }
}
