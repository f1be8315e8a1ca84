package cn.DorteMex.Activity.forum;

/**
 * Topic detail screen of "/bbs/topic" and of the forum lists (extras "topicId", "scrollToReply",
 * "showReplyWindow", ...): the topic detail page of this package, {@link TopicDetailsAct}, which
 * reads exactly these extras and loads the topic.
 */
public class BBSTopicDetailAct extends TopicDetailsAct {
}
