/*
 * Presenter that loads attention feeds for a board or a car and the follow status of an object,
 * forwarding each result to the attached view. Each load method asks a CarFeedRepository, built in
 * the constructor from the lifecycle binder, and passes an observer constructed with the presenter
 * itself. That observer's onResult then calls the matching view callback.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.Activity.forum.data.contract.AttentionCarContract;
import cn.DorteMex.Activity.forum.bbs.CarFeedRepository;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

public class BBSAttentionCarPresenter extends BasePresenter<AttentionCarContract.View2> implements AttentionCarContract.Presenter {

    /**
     * Created once in the constructor; the guard at the start of each load method returns without
     * any request or view callback when it is null.
     */
    private CarFeedRepository repository;// 仓库层

    public BBSAttentionCarPresenter(LifecycleBinder<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new CarFeedRepository(mLifeCycleProvider);
    }

    @Override
    public void loadAttentionTopics(String categoryId, String vehicle_id, String filters, int page) {
        if (repository == null) {
            return;
        }
        repository.fetchBoardFeeds(categoryId, vehicle_id, filters, page, new BaseBBSMaybeObserver<List<TopicDetailInfo>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<TopicDetailInfo> response,
                                    String errMsg) {
                // A null response still reaches the view as null along with the error text, so the
                // view must handle a missing list; both branches pass errMsg unchanged and
                // isSuccess is not consulted.
                if (response == null)
                    view.getFeedsByID(null, errMsg);
                else
                    view.getFeedsByID(response, errMsg);
            }
        });
    }

    /**
     * 获取车型相关帖子
     *
     * @param vehicle_id       车型id
     * @param vehicle_line_ids 车系id
     * @param tab              标签页
     * @param filters          筛选条件
     * @param page             分页
     */
    @Override
    public void loadAttentionCarFeeds(String vehicle_id, String vehicle_line_ids, int tab, String filters, int page) {
        if (repository == null) {
            return;
        }
        repository.fetchCarFeeds(vehicle_id, vehicle_line_ids, tab, filters, page, new BaseCustomMaybeObserver<BaseBBSJava<BBSFeedTopicData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava<BBSFeedTopicData> response,
                                    String errMsg) {
                if (response == null)
                    view.getFeedsByCarID(null, errMsg);
                else {
                    // When the wrapper arrives but its data or adaptive list is missing, the
                    // method returns without calling the view at all, unlike the null-response
                    // branch above, so the view gets no callback for that request.
                    if (response.getData() == null || response.getData().getAdaptive_list() == null) {
                        return;
                    }
                    // Only the adaptive list is handed on; any other content of the
                    // BBSFeedTopicData is not passed to the view.
                    view.getFeedsByCarID(response.getData().getAdaptive_list(), errMsg);
                }
            }
        });
    }

    @Override
    public void loadAttentionStatus(int obj_type, String typeId) {
        if (repository == null) {
            return;
        }
        repository.fetchAttentionCarStatus(obj_type, typeId, new BaseCustomMaybeObserver<BBSAttentionCarStatusData>(this) {
            @Override
            protected void onResult(boolean isSuccess, BBSAttentionCarStatusData response,
                                    String errMsg) {
                // Same pattern as the topic feed: null or not, the status object and error text go
                // straight to the view.
                if (response == null)
                    view.getAttentionStatus(null, errMsg);
                else
                    view.getAttentionStatus(response, errMsg);
            }
        });
    }

}
