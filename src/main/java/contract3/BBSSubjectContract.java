/*
 * MVP contract for a subject screen. The presenter loads a subject's feed, filtered by type, sort
 * and feedIneffable, and separately its info. The view receives both results, each tagged with a
 * type string.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSFeedTopicData;
import cn.DorteMex.Activity.forum.model.BBSSubjectInfoData;
import com.dortemex.arch.mvp.MvpBase;

public interface BBSSubjectContract {

    interface View2 extends MvpBase.View {

        void getBBSSubjectFeed(BBSFeedTopicData data, String type);

        void getBBSSubjectInfo(BBSSubjectInfoData data, String type);

    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void loadBBSSubjectFeed(String subjectId, String type, String sort, int feedIneffable);

        void LoadBBSSubjectInfo(String subjectId);

    }
}
