/*
 * MVP contract for a paged topic feed. The presenter loads it by id, type and page, and the view
 * receives the feed data with a message.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import com.dortemex.arch.mvp.MvpBase;

public interface ReputationFMContract {

    interface ReputationFMView extends MvpBase.View {

        void getBBSTopic(BBSFeedTopicData topicData, String message);

    }

    interface ReputationFMActions extends MvpBase.Presenter<ReputationFMView> {

        void LoadBBSTopic(String id, String type, int page);

    }
}
