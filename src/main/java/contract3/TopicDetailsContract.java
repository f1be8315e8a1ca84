/*
 * MVP contract for a topic detail screen. It has three member interfaces: a view for first-level
 * replies, second-level replies, recommendations and delete results; a presenter with the matching
 * requests; and NewReplyApi. NewReplyApi takes RxJava Observers, so its results are delivered
 * asynchronously to the supplied observer rather than returned.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.RecommendRequestData;
import cn.DorteMex.Activity.forum.model.TopicDetailRelevantData;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

import io.reactivex.Observer;

public interface TopicDetailsContract {

    interface View2 extends MvpBase.View {

        /**
         * First-level replies arrive as a paged list, while second-level replies arrive as a plain
         * list with a position.
         */
        void setRepliesOne(boolean success, BBSListWithPage<TopicReplyInfo> info);

        /**
         * The position passed here and to onDeleteReplyResult is carried back to the view
         * alongside the result.
         */
        void setRepliesTwo(boolean success, List<TopicReplyInfo> info, int position);

        void setRecommend(boolean success, TopicDetailRelevantData recommend);

        void onDeleteReplyResult(BaseBBSJava info, int position);

    }

    interface Presenter extends MvpBase.Presenter<View2> {

        void getRecommend(RecommendRequestData data);

        /**
         * Takes paging, a field selector, a mark and two expansion strings.
         */
        void getNewRepliesOne(int topicId, int page, int limit, int field, String mark, String expand, String expdParm);

        /**
         * Takes reply and target reply ids to select the second-level thread.
         */
        void getNewRepliesTwo(int topicId, int page, int limit, int field, int replyId, int targetReplyId, String type, String expand);

        void reqDeleteReply(int topicId, int replyId);

    }

    interface NewReplyApi {

        /**
         * The second-level request also delivers a paged BBSListWithPage to its observer.
         */
        void requestNewRepliesOne(int topicId, int page, int limit, int field, String mark, String expand, String expdParm, Observer<BBSListWithPage<TopicReplyInfo>> observer);

        void requestNewRepliesTwo(int topicId, int page, int limit, int field, int replyId, String type, String expand, Observer<BBSListWithPage<TopicReplyInfo>> observer);

        void requestRecommend(RecommendRequestData data, Observer<BaseBBSJava<TopicDetailRelevantData>> observer);

        /**
         * Deletion is requested by reply id alone.
         */
        void requestDeleteReply(int replyId, Observer<BaseBBSJava> observer);

    }
}
