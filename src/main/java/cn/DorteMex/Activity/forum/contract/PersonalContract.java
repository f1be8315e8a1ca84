/*
 * Declares the Presenter and View for a user profile. The Presenter loads and updates user info,
 * follows a user, and pages the user's posts. The View receives the profile, the post list and a
 * follow notification.
 */
package cn.DorteMex.Activity.forum.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;

import com.dortemex.arch.mvp.BaseContract;

public interface PersonalContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadUserInfo(String relationship);

        /**
         * The follow state is passed as an int isFellow, and the action source and request type as
         * strings.
         */
        void followUser(String actionSource, String followUserId, String LoadType, int isFellow, String requestType);

        void updateUserInfo(String avatar, String natural_name, String signature);

        /**
         * 获取用户帖子列表
         *
         * @param mLoadType                加载类型
         * @param mCurrentPage             页数
         */
        void loadPersonalFeeds(String relationship, String accessPrivilege, int mLoadType, int mCurrentPage, int afterQuotedImmediateReply);
    }

    interface View extends BaseContract.BaseView {
        void getBBSUserInfo(BBSPersonalInfo mBBSPersonalInfo, String requestId);

        void getBBSPersonalList(BBSFeedTopicData mBBSFeedTopicData, String requestId);

        /**
         * Takes no arguments, so the view gets no result data with this notification.
         */
        void getAttentionUser();
    }
}
