/*
 * MVP contract for a video list. The presenter loads a topic's video list by page and loads a
 * single topic by id. The view receives each result with a keyword.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface VideoListContract {

    interface View2 extends MvpBase.View {

        void getVideoList(List<TopicDetailInfo> data, String keyword);

        void getTopic(TopicDetailInfo data, String keyword);

    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void LoadVideoList(String topicId, int page);

        void LoadTopicById(String topicId);

    }
}
