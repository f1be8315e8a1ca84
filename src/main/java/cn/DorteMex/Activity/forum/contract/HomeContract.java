/*
 * Declares the Presenter and View for a home screen that loads banners, hot topics, car lists,
 * configs, CMS posts and recommendations. Most View callbacks pair their data with a requestId.
 * The exceptions are showBanners, which takes a path string; showCmsBanners, which takes
 * CMSListData; and showCarCount, which takes only an int.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSBannerData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSMyCarData;
import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import cn.DorteMex.domain.cms.CMSListData;
import cn.DorteMex.domain.cms.CmsPostRequestData;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

import okhttp3.RequestBody;

public interface HomeContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadHomeData();

        /**
         * Like loadRecommend, takes a prebuilt OkHttp RequestBody, so callers build the request
         * payload; the other loads take plain arguments or none.
         */
        void loadBanners(RequestBody body);

        void loadHotTopics(String oFTenCategoryID);

        void getCarList();

        void getConfigs();

        /**
         * Takes a typed CmsPostRequestData object instead of a RequestBody.
         */
        void postCmsRequest(CmsPostRequestData requestData);

        void loadRecommend(RequestBody hashMap);

        void loadRecommendFeed();
    }

    interface View extends BaseContract.BaseView {

        void showBanners(List<BBSBannerData> bannerDataList, String path);

        /**
         * Hands over both the banner list and the CMSListData it came with, so the view can read
         * fields beyond the banners.
         */
        void showCmsBanners(List<BBSBannerData> cmsBannerDataList, CMSListData cmsListData);

        void showHotQuickTabs(List<BBSQuickTab> quickTabList, String requestId);

        void showFeed(BBSFeedTopicData data, String requestId);

        void showRecommendFeed(BBSFeedTopicData data, String requestId);

        void showCarTypes(List<HoriCarTypeEntity> carTypes, String requestId);

        /**
         * The only View callback with no requestId, taking just an int count.
         */
        void showCarCount(int carCount);

        void showMyCars(List<BBSMyCarData> mListData, String requestId);
    }
}
