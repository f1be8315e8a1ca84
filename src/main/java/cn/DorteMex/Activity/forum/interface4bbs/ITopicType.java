package cn.DorteMex.Activity.forum.interface4bbs;

/**
 * Topic type codes; the values are not contiguous, so none can be used as an array index.
 */
public interface ITopicType {

    int TOPIC_TYPE_SHARE =55; //（分享话题 55）

    int TOPIC_TYPE_NORMAL = 1; //（普通话题）

    int TOPIC_TYPE_VIDEO = 2; //（视频话题）

    int TOPIC_TYPE_QUESTION = 3; //（问题话题）

    int TOPIC_TYPE_REPOST = 8; // (转发)

    int TOPIC_TYPE_ANSWER = 9; //（问答）

    int TOPIC_TYPE_VOTE = 11; //（投票话题）
}
