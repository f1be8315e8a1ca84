/*
 * MVP contract for reputation info. The presenter's LoadBBSWordOfMouseInfo loads it for an id, and
 * the view receives the info data together with a message.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSReputationInfoData;
import com.dortemex.arch.mvp.MvpBase;

public interface BBSReputationContract {

    interface ReputationAcView extends MvpBase.View {

        void getBBSWordOfMouseInfo(BBSReputationInfoData info, String message);

    }

    interface Presenter extends MvpBase.Presenter<ReputationAcView> {

        void LoadBBSWordOfMouseInfo(String id);

    }
}
