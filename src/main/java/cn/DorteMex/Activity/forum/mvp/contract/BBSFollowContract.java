package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;

import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Contract of the follow tab (BBSFollowFM with BBSFollowPresenter): the presenter loads banners
 * with CMS data, the community feeds and the configs; the view receives each result with a
 * message (null data on failure).
 */
public interface BBSFollowContract {

    interface View2 extends MvpBase.View {

        void setMaxSlideCount(int maxSlideCount);

        void onBannerListLoaded(List<BBSBannerData> bannerDataList, String err);

        void onQuickTabsLoaded(List<BBSQuickTab> quickTabs, String err);

        void onMyCarLoaded(List<BBSMyCarData> resData, String message);

        void onFeedLoaded(BBSFeedTopicData topicData, String errMsg);

        void onBannerAndCmsLoaded(List<BBSBannerData> bannerData, CMSListData cmsListData);

        void onCarTypesLoaded(List<HoriCarTypeEntity> list, String errMsg);

        void onTopicDetailLoaded(BBSFeedTopicData data, String errMsg);
    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void loadCarType(String carType);

        void loadQuickTab();

        void getCarList();

        void loadBannerData();

        void loadBannerAndLoadCmsData(CmsPostRequestData data);

        void LoadCommunityFeeds(RequestBody data);

        void getConfigs();

        void LoadRecommendFeeds(RequestBody data);
    }
}
