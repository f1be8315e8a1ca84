/*
 * Repeats AttentionContract without the car members: the Presenter has no addAttentionCar and the
 * View has no getFeedsByCarID.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface AttentionStatusContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void addAttention(String relationId, String relationType, String strAttrs, int type);

        /**
         * Pages by a cursor string together with pageSize, not by a page number.
         */
        void fetchAttentionStatus(int pageSize, String cursor);
    }

    interface View extends BaseContract.BaseView {

        void getAttentionStatus(BBSAttentionCarStatusData data, String requestId);

        void getFeedsByID(List<TopicDetailInfo> mListData, String requestId);

    }
}
