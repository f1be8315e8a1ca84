/*
 * MVP contract for followed users. The presenter loads them for an id, and the view receives the
 * resulting list of quick tabs together with a message.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSQuickTab;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

public interface AttentionUserContract {

    interface AttentionUserView extends MvpBase.View {

        void getBBSAttentionUser(List<BBSQuickTab> attentionUsers, String message);

    }

    interface AttentionUserActions extends MvpBase.Presenter<AttentionUserView> {

        void loadBBSAttentionUser(String id);

    }
}
