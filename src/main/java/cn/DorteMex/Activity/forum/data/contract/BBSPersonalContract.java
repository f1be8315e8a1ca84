package cn.DorteMex.Activity.forum.data.contract;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;

import com.dortemex.arch.mvp.MvpBase;

/**
 * Contract of a user's personal page: the presenter loads the user's posts, profile and personal
 * feed and follows the user; the view receives the feed, the profile and the follow result.
 */
public interface BBSPersonalContract {

    interface View2 extends MvpBase.View {

        void getBBSPersonalList(BBSFeedTopicData topicData, String message);

        void getBBSUserInfo(BBSPersonalInfo personalInfo, String message);

        void getAttentionUser();
    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void loadUserTopics(String userId, String source, String type, int page, String status);

        void loadUserInfo(String userId);

        void loadPersonalList(String userId, String source, int type, int page, int personalSearchType);

        void followUser(String action, String userId, String followType);
    }
}
