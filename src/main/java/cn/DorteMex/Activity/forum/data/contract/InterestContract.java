package cn.DorteMex.Activity.forum.data.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

/**
 * Contract of the interest (category) page, BBSInterestActivity with BBSInterestPresenter: the
 * presenter loads the category's feeds and its attention status; the view receives each result
 * with a message. Same shape as AttentionCarContract without the car feeds.
 */
public interface InterestContract {

    interface View2 extends MvpBase.View {

        void getFeedsByID(List<TopicDetailInfo> data, String message);

        void getAttentionStatus(BBSAttentionCarStatusData data, String message);
    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void loadInterestTopics(String categoryId, String vehicleId, String filters, int page);

        void loadInterestStatus(int objType, String typeId);
    }
}
