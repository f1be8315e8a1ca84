/*
 * Pairs a view that receives a list of topic feeds or a vehicle's attention status, each with a
 * message string, with a presenter that is asked to load paged, filtered board feeds or the status
 * for one vehicle id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSAttentionCarContract {

    interface View extends BaseContract.View {

        void getFeedsByID(List<TopicDetailInfo> bbsTopicInfoList, String msg);

        void getAttentionStatus(BBSAttentionCarStatusData data, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadBoardFeeds(String boardIds, String vehicleLineIds, String
                filter, int page);

        void loadAttentionStatus(String vehicleId);

    }
}
