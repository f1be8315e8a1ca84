package cn.DorteMex.Activity.forum.data.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

/**
 * Contract of the followed board / car pages: the presenter loads feeds by board or by car and the
 * attention status; the view receives each result with a message.
 */
public interface AttentionCarContract {

    interface View2 extends MvpBase.View {

        void getFeedsByID(List<TopicDetailInfo> data, String message);

        void getFeedsByCarID(List<BBSFeedTopicItemData> data, String message);

        void getAttentionStatus(BBSAttentionCarStatusData data, String message);
    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void loadAttentionTopics(String categoryId, String vehicleId, String filters, int page);

        void loadAttentionCarFeeds(String vehicleId, String vehicleLineIds, int tab, String filters, int page);

        void loadAttentionStatus(int objType, String typeId);
    }
}
