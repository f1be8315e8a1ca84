/*
 * MVP contract for a follow feed screen. The presenter's loaders fetch quick tabs, banners, the
 * user's cars, car types for an id, and community and recommended feeds. The view has show
 * callbacks, most of them taking a message string.
 */
package contract3;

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

public interface FollowContract {

    interface FollowView extends MvpBase.View {

        void showQuickTabs(List<BBSQuickTab> quickTabs, String message);

        void showBBSBanners(List<BBSBannerData> banners, String message);

        void showMyCars(List<BBSMyCarData> myCars, String message);

        void showHoriCarTypes(List<HoriCarTypeEntity> horiCarTypes, String message);

        void showCommunityFeedTopic(BBSFeedTopicData quickTabs, String message);

        void showRecommendFeedTopic(BBSFeedTopicData quickTabs, String message);

        /**
         * Receives banners and CMS list data together in one call rather than through separate
         * callbacks.
         */
        void showBBSBannersAndCmsData(List<BBSBannerData> banners, CMSListData cmsListData);

        /**
         * Takes a bare count with no message.
         */
        void showTotalFollow(int total);

    }

    interface FollowActions extends MvpBase.Presenter<FollowView> {

        void loadQuickTab();

        void loadBannerData();

        void getCarList();

        void loadBannerAndLoadCmsData(CmsPostRequestData cmsRequestData);

        void loadCarType(String id);

        /**
         * Both feed loaders take a prebuilt OkHttp RequestBody, so the caller assembles the
         * request payload before calling.
         */
        void LoadCommunityFeeds(RequestBody body);

        void LoadRecommendFeeds(RequestBody body);

        void getConfigs();

    }
}
