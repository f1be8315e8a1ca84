/*
 * MVP contract for followed topics. The presenter loads them for an id, and the view receives the
 * resulting list of quick tabs together with a message.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface AttentionTopicContract {

    interface AttentionTopicView extends MvpBase.View {

        void getBBSAttentionTopic(List<BBSQuickTab> attentionTopics, String message);

    }

    interface AttentionTopicActions extends MvpBase.Presenter<AttentionTopicView> {

        void loadBBSAttentionTopic(String id);

    }
}
