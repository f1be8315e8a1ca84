package contract;

import cn.DorteMex.Activity.forum.model.BBSListWithPage;
import cn.DorteMex.Activity.forum.model.BaseBBSJava;
import cn.DorteMex.Activity.forum.model.TopicReplyInfo;

import io.reactivex.Observer;

/**
 * Request layer for a topic's replies; results come back through the observers. The view and
 * presenter side of the reply list is contract3.TopicReplyContract.
 */
public interface TopicReplyContract {

    interface ReplyApi {
        void deleteReply(int replyId, Observer<BaseBBSJava> observer);

        void loadRepliesTwo(int page, int perPage, int topicId, int withSubCount, int firstOffset, String order, Observer<BBSListWithPage<TopicReplyInfo>> observer);

        void loadRepliesOne(int page, int perPage, int topicId, int withSubCount, String source, Observer<BBSListWithPage<TopicReplyInfo>> observer);

        void loadRepliesWithOrder(int topicId, int withSubCount, int page, int perPage, String order, String topReplyId, Observer<BBSListWithPage<TopicReplyInfo>> observer);
    }
}
