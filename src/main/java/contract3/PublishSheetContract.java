/*
 * MVP contract for a publishing sheet. The presenter fetches a paged topic list, business tags,
 * car types for a car id, or tags and car types together. The view has one callback per result.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.CategoryTagEntity;
import cn.DorteMex.Activity.forum.model.HoriCarTypeEntity;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface PublishSheetContract {

    interface PublishSheetView extends MvpBase.View {

        /**
         * Receives the feed data along with two separate lists of topic items.
         */
        void showTopicFeed(BBSFeedTopicData topicFeed, List<BBSFeedTopicItemData> topics, List<BBSFeedTopicItemData> topicNews);

        void showBusinessTags(List<CategoryTagEntity> tags);

        void showCarTypes(List<HoriCarTypeEntity> selectedCars);

        /**
         * Takes tags and cars in a single call instead of the two separate callbacks.
         */
        void showTagsAndCars(List<CategoryTagEntity> tags, List<HoriCarTypeEntity> selectedCars);

    }

    interface PublishSheetActions extends MvpBase.Presenter<PublishSheetView> {

        /**
         * Takes paging, sort, type, source and car and vehicle filters all as separate arguments.
         */
        void getUnboxingList(String tagId, int page, String sort, int pageSize, int type, int source, String carId, String vehicleId);

        void getBusinessTag();

        void getCarType(String carId);

        void initCarTypeAndBusinessTag(String carId);

    }
}
