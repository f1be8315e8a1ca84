package cn.DorteMex.Activity.forum.data.contract;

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
 * Contract of the recommend (Q&A) tab, BBSRecommendFM with BBSRecommendPresenter: the presenter
 * loads the user's cars, car types, feeds and quick tabs; the view receives each result with a
 * message (null data on failure).
 */
public interface BBSRecommendContract {

    interface View2 extends MvpBase.View {

        void onBannerDataLoaded(List<BBSBannerData> bannerList, CMSListData cmsListData);

        void onBannersLoaded(List<BBSBannerData> bannerDataList, String errMessage);

        void onCarTypesLoaded(List<HoriCarTypeEntity> list, String errMsg);

        void onTopicDetailLoaded(BBSFeedTopicData topicDetailData, String errMsg);

        void onTopicsLoaded(BBSFeedTopicData topicDetailData, String errMsg);

        void onMyCarListLoaded(List<BBSMyCarData> list, String errMsg);

        void onQuickTabsLoaded(List<BBSQuickTab> quickTabs, String errMsg);
    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void getConfigs();

        void getCarList();

        void loadHoriCarTypes(String vehicleId);

        void loadCmsRecommend(RequestBody requestBody);

        void loadRecommendFeeds(RequestBody requestBody);

        void onCmsData(CmsPostRequestData liveCmsPostData);

        void loadQuickTabs();

        void stopRefresh();
    }
}
