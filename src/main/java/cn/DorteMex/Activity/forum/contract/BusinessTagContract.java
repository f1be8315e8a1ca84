/*
 * Declares the Presenter and View for a tag page. The Presenter loads tags, tag details and feeds
 * filtered by tag. The View receives category tags and car types, either together or one list at a
 * time, along with the tag feed.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BusinessTagContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 组件-商家标签页
         */
        void getBusinessTag();

        void loadBusinessTags(String tagId);

        void loadTagDetail(String tagId);

        /**
         * Paging is given as pageNumber plus pageSize, filtering as city, category and tag, and
         * location as latitude and longitude strings.
         */
        void loadFeedsByTag(String queryCityId, int categoryId, String tagId, int pageNumber, int pageSize, int splitRows, String latitude, String longitude);
    }

    interface View extends BaseContract.BaseView {
        /**
         * Delivers both lists in one call, while showCategoryTags and showHoriCarTypes each
         * deliver a single list.
         */
        void showTagsAndCarTypes(List<CategoryTagEntity> categoryTagEntityList, List<HoriCarTypeEntity> horiCarTypeEntityList);


        void showCategoryTags(List<CategoryTagEntity> categoryTagEntityList);

        void showHoriCarTypes(List<HoriCarTypeEntity> carTypes);


        /**
         * Besides the feed data, passes two separate item lists, top and expert.
         */
        void showTagFeeds(BBSFeedTopicData bbsFeedTopicData, List<BBSFeedTopicItemData> top, List<BBSFeedTopicItemData> expert);
    }
}
