/*
 * Declares a model-view-presenter pair. The Presenter's base type is bound to the nested View. Its
 * three calls cover adding an attention entry, paging attention status, and a car variant that
 * combines both. Each View callback pairs its payload with a requestId string.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSAttentionCarStatusData;
import cn.DorteMex.Activity.forum.model.BBSFeedTopicItemData;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface AttentionContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void addAttention(String relationId, String relationType, String strAttrs, int type);

        void fetchAttentionStatus(int pageSize, String cursor);

        /**
         * Takes the carTypeId and strAttrs of addAttention together with the pageSize and cursor
         * paging pair of fetchAttentionStatus, plus an int action.
         */
        void addAttentionCar(String carTypeId, String strAttrs, int pageSize, String cursor, int action);
    }

    interface View extends BaseContract.BaseView {

        void getAttentionStatus(BBSAttentionCarStatusData data, String requestId);

        void getFeedsByID(List<TopicDetailInfo> mListData, String requestId);

        void getFeedsByCarID(List<BBSFeedTopicItemData> mListData, String requestId);
    }
}
