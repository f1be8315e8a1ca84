/*
 * MVP contract for topic replies, shaped like the topic detail contract. It has a view for
 * first-level and second-level replies and delete results, a presenter with paged and ordered
 * reply loaders, and ReplyApi, whose methods deliver results to RxJava Observers.
 */
package contract3;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;
import com.dortemex.arch.mvp.MvpBase;

import java.util.List;

import io.reactivex.Observer;

public interface TopicReplyContract {

    interface View2 extends MvpBase.View {

        void setRepliesOne(boolean success, BBSListWithPage<TopicReplyInfo> data);

        void setRepliesTwo(boolean success, List<TopicReplyInfo> data, int position);

        void onDeleteReplyResult(BaseBBSJava base, int position);

    }

    interface Presenter extends MvpBase.Presenter<View2> {

        /**
         * Takes page number and size, a reply type and an order string.
         */
        void getRepliesOne(int topicId, int pageNumber, int pageSize, int replyType, String order);

        /**
         * Takes reply, parent reply and target reply ids along with a type string.
         */
        void getRepliesTwo(int topicId, int pageNumber, int pageSize, int replyId, int parentReplyId, int targetReplyId, String replyType);

        /**
         * Like getRepliesOne, with an extra reply id passed as a string.
         */
        void getReplybyOrder(int topicId, int pageNumber, int pageSize, int replyType, String order, String replyId);

        void reqDeleteReply(int topicId, int replyId);

    }

    interface ReplyApi {

        /**
         * The callback receives a paged reply list; the reply id here is a string.
         */
        void requestRepliesOne(int topicId, int pageNumber, int pageSize, int reply, String replyId, Observer<BBSListWithPage<TopicReplyInfo>> callback);

        void requestRepliesTwo(int topicId, int pageNumber, int pageSize, int replyId, int targetReplyId, String replyType, Observer<BBSListWithPage<TopicReplyInfo>> callback);

        /**
         * Deletion is requested by reply id alone.
         */
        void requestDeleteReply(int replyId, Observer<BaseBBSJava> callback);

        void requestRepliesByOrder(int topicId, int pageNumber, int pageSize, int replyType, String order, String replyId, Observer<BBSListWithPage<TopicReplyInfo>> observer);
    }
}
