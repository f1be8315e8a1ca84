/*
 * Drives the followed-content feed screen. It fetches banners, a combined banner-and-CMS list,
 * community feed pages and community configuration through one FollowModel, and pushes each result
 * to the attached View2. The model is built once from the lifecycle event source. Each implemented
 * loader returns early without a model, and each of their callbacks returns early when no view is
 * attached. Results reach the view as data plus an error string: an empty string on success, and
 * null data with errMsg on failure.
 */
package cn.DorteMex.Activity.forum.mvp.presenter;

import app.forum.api.FollowModel;

import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSConfigs;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;

import com.dortemex.arch.mvp.BasePresenter;

import cn.DorteMex.Activity.forum.mvp.contract.BBSFollowContract;

import java.util.List;

import net.tsz.afinal.common.observable.BaseCustomMaybeObserver;

import okhttp3.RequestBody;

/**
 * 关注的presenter
 *
 */
public class BBSFollowPresenter extends BasePresenter<BBSFollowContract.View2> implements BBSFollowContract.Presenter {

    /**
     * Shared by all the loaders below; it is constructed with the event source passed to this
     * presenter's constructor.
     */
    private FollowModel bbsListModel;

    public BBSFollowPresenter(CommonLifecycleProvider<CommonViewEvent> eventSource) {
        bbsListModel = new FollowModel(eventSource);
    }

    @Override
    public void loadCarType(String carType) {

    }

    @Override
    public void loadQuickTab() {

    }

    @Override
    public void getCarList() {

    }

    /**
     * 加载banner数据
     */
    @Override
    public void loadBannerData() {
        if (bbsListModel == null) return;
        bbsListModel.loadCommunityBanner(new BaseCustomMaybeObserver<BaseBBST<List<BBSBannerData>>>(this) {
            @Override
            public void onResult(boolean success, BaseBBST<List<BBSBannerData>> result, String errMsg) {
                if (view == null) return;
                if (success) {
                    // On success the payload is unwrapped from the BaseBBST wrapper and an empty
                    // string stands for no error; on failure null data carries errMsg instead.
                    view.onBannerListLoaded(result.getData(), "");
                } else {
                    view.onBannerListLoaded(null, errMsg);
                }
            }
        });
    }

    @Override
    public void loadBannerAndLoadCmsData(CmsPostRequestData data) {
        if (bbsListModel == null) return;
        // This presenter is passed along with the request. The callback receives the banner list
        // and the CMS list together in one call and forwards both to the view without further
        // checks.
        bbsListModel.loadCmsList(data, this, new FollowModel.CmsListCallback() {
            @Override
            public void onLoaded(List<BBSBannerData> bannerDatas, CMSListData cmsListData) {
                if (view == null) return;
                view.onBannerAndCmsLoaded(bannerDatas, cmsListData);
            }
        });
    }

    /**
     * 加载社区数据
     */
    @Override
    public void LoadCommunityFeeds(RequestBody data) {
        if (bbsListModel == null) return;
        bbsListModel.loadCommunity(data, new BaseCustomMaybeObserver<BaseBBST<BBSFeedTopicData>>(this) {
            @Override
            public void onResult(boolean success, BaseBBST<BBSFeedTopicData> result, String errMsg) {
                if (view == null) return;
                if (success) {
                    // Same split as the banner load: the unwrapped feed data with an empty
                    // message, or null with errMsg.
                    view.onFeedLoaded(result.getData(), "");
                } else {
                    view.onFeedLoaded(null, errMsg);
                }
            }
        });
    }

    /**
     * 获取社区配置信息
     */
    @Override
    public void getConfigs() {
        if (bbsListModel == null) return;
        bbsListModel.loadConfigs(new BaseCustomMaybeObserver<BaseBBSJava<BBSConfigs>>(this) {
            @Override
            public void onResult(boolean success, BaseBBSJava<BBSConfigs> result, String errMsg) {
                if (view == null) return;
                // The success flag is not consulted here. Any result carrying config data sets the
                // slide limit from it, and a null result or null data falls back to -1.
                if (result != null && result.getData() != null) {
                    view.setMaxSlideCount(result.getData().getMaxSlideCount());
                } else {
                    view.setMaxSlideCount(-1);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view == null) return;
                view.setMaxSlideCount(-1);
            }
        });
    }

    @Override
    public void LoadRecommendFeeds(RequestBody data) {

    }
}
