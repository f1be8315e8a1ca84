/*
 * Pairs loading a subject by topicId and following it with a view that receives the subject's feed
 * and its info.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;

import com.dortemex.arch.mvp.BaseContract;

public interface SubjectContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadSubjectInfo(String topicId);

        /**
         * Takes the focus state as a string isFocus, and also passes the current page number.
         */
        void followSubject(String manufacturerId, String isFocus, String topicId, int mCurrentPage);
    }


    interface View extends BaseContract.BaseView {

        void getBBSSubjectFeed(BBSFeedTopicData mBBSSPersonalList, String requestId);

        void getBBSSubjectInfo(BBSSubjectInfoData mBBSSubjectInfoData, String requestId);
    }
}
