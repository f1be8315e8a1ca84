/*
 * Presenter for the recommendation page: it loads the user's cars, car types for a vehicle,
 * recommended feeds and quick-entry tabs from a CommunityRepository built from the lifecycle
 * binder, passing each result to one view callback. Most loads follow one rule: a non-empty error
 * text sends null and the message, otherwise the data goes out with a null message.
 * loadRecommendFeeds instead branches on isSuccess.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.Activity.forum.data.contract.BBSRecommendContract;
import cn.DorteMex.Activity.forum.bbs.CommunityRepository;
import cn.DorteMex.domain.cms.CmsPostRequestData;

import com.dortemex.arch.mvp.BasePresenter;

import java.util.List;

import net.tsz.afinal.common.observable.BaseBBSMaybeObserver;
import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import okhttp3.RequestBody;

public class BBSRecommendPresenter extends BasePresenter<BBSRecommendContract.View2> implements BBSRecommendContract.Presenter {

    /**
     * loadHoriCarTypes and loadRecommendFeeds return early when this is null.
     */
    private CommunityRepository repository;// 仓库层

    public BBSRecommendPresenter(LifecycleBinder<CommonViewEvent> mLifeCycleProvider) {
        this.repository = new CommunityRepository(mLifeCycleProvider);
    }

    @Override
    public void getConfigs() {

    }

    /**
     * 查询我的爱车
     */
    @Override
    public void getCarList() {
        repository.fetchMyCarList(new BaseBBSMaybeObserver<List<BBSMyCarData>>(BBSRecommendPresenter.this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSMyCarData> response,
                                    String errMsg) {
                // The error text alone picks the branch; isSuccess is ignored, so an empty message
                // with a null list reaches the view as null data and a null message.
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onMyCarListLoaded(null, errMsg);
                } else {
                    view.onMyCarListLoaded(response, null);
                }
            }
        });
    }

    /**
     * 车型车系数据
     *
     * @param vehicleId 车型id
     */
    @Override
    public void loadHoriCarTypes(String vehicleId) {
        if (repository == null) {
            return;
        }
        repository.fetchFollowsCarType(vehicleId, new BaseCustomMaybeObserver<BaseBBSJava<List<HoriCarTypeEntity>>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBSJava<List<HoriCarTypeEntity>> response,
                                    String errMsg) {
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onCarTypesLoaded(null, errMsg);
                } else {
                    // Only the list inside the BaseBBSJava wrapper is passed on; an empty errMsg
                    // leads here, where getData() is read from the response.
                    view.onCarTypesLoaded(response.getData(), null);
                }
            }
        });
    }


    @Override
    public void loadCmsRecommend(RequestBody requestBody) {

    }

    /**
     * 推荐列表
     *
     * @param requestBody 请求体
     */
    @Override
    public void loadRecommendFeeds(RequestBody requestBody) {
        if (repository == null) {
            return;
        }
        // The request body is forwarded unchanged; the caller builds it.
        repository.fetchQaFeeds(requestBody, new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            protected void onResult(boolean isSuccess, BaseBBST<BBSFeedTopicData> response,
                                    String errMsg) {
                // Here isSuccess decides instead of the error text: success sends the data with an
                // empty string, failure sends null with errMsg, so the message convention differs
                // from the other loads in this class.
                if (isSuccess) {
                    view.onTopicsLoaded(response.getData(), "");
                } else {
                    view.onTopicsLoaded(null, errMsg);
                }
            }
        });
    }

    @Override
    public void onCmsData(CmsPostRequestData liveCmsPostData) {

    }

    /**
     * 查询快捷入口
     */
    @Override
    public void loadQuickTabs() {
        repository.fetchQaTabs(new BaseBBSMaybeObserver<List<BBSQuickTab>>(this) {
            @Override
            protected void onResult(boolean isSuccess, List<BBSQuickTab> response,
                                    String errMsg) {
                // Same error-text rule as getCarList: a non-empty message gives null tabs,
                // otherwise the list goes out with a null message.
                if (!TextUtils.isEmpty(errMsg)) {
                    view.onQuickTabsLoaded(null, errMsg);
                } else {
                    view.onQuickTabsLoaded(response, null);
                }
            }
        });
    }

    @Override
    public void stopRefresh() {

    }
}
