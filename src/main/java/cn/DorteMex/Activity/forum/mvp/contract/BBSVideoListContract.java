/*
 * Declares view callbacks for a list of video topics and for a single one, each with a message,
 * and presenter requests taking a vehicle id, the second also an int feed id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface BBSVideoListContract {

    interface View extends BaseContract.View {

        void showVideoList(List<TopicDetailInfo> info, String msg);

        void showVideo(TopicDetailInfo info, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadVideoTopics(String vehicleId);

        void loadVideoFeeds(String vehicleId, int feedId);

    }
}
