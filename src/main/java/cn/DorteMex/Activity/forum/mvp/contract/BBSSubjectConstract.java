/*
 * Declares view callbacks for a subject's topic feed page and its info data, each with a message.
 * It also declares presenter requests for paged subject feeds, which also take a feed type and
 * vehicle id, and for subject info by id.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import cn.DorteMex.Activity.forum.model.TopicDetailData;

import com.dortemex.arch.mvp.BaseContract;

public interface BBSSubjectConstract {

    interface View extends BaseContract.View {
        void getBBSSubjectFeed(TopicDetailData data, String msg);

        void getBBSSubjectInfo(BBSSubjectInfoData data, String msg);
    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadSubjectFeeds(String subjectId, String feedType,
                              String vehicleId, int page);
        void loadSubjectInfo(String subjectId);

    }
}
