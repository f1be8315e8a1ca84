/*
 * Declares two view callbacks, one for a paged topic list and one for a user's profile info, each
 * with a message. It also declares two presenter requests keyed by user id, the list request also
 * taking filter, type and page.
 */
package cn.DorteMex.Activity.forum.mvp.contract;

import cn.DorteMex.Activity.forum.model.BBSPersonalInfo;
import cn.DorteMex.Activity.forum.model.TopicDetailData;

import com.dortemex.arch.mvp.BaseContract;

public interface BBSPersonalContract {

    interface View extends BaseContract.View {

        void getBBSPersonalList(TopicDetailData detailData, String msg);

        void getBBSUserInfo(BBSPersonalInfo info, String msg);

    }

    interface Presenter extends BaseContract.Presenter<View> {

        void loadPersonalList(String userId, String filter, String type, int page);

        void loadUserInfo(String userId);
    }
}
