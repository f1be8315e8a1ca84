package cn.DorteMex.Activity.forum.model;

/**
 * Event that keeps forum feeds in step after a change made elsewhere (such as a web page): type 0
 * syncs the like state of topicId, type 1 its reply count and type 2 whether bbsUserId is
 * followed. A value of -1 means the field was not given and is left alone.
 */
public class BBSSyncFeedEvent {

    private int type;
    private int topicId;
    private long bbsUserId;
    private int isFollow;
    private int voted;
    private int replyCount;

    public BBSSyncFeedEvent(int type, int topicId, long bbsUserId, int isFollow, int voted, int replyCount) {
        this.type = type;
        this.topicId = topicId;
        this.bbsUserId = bbsUserId;
        this.isFollow = isFollow;
        this.voted = voted;
        this.replyCount = replyCount;
    }

    public int getType() {
        return type;
    }

    public int getTopicId() {
        return topicId;
    }

    public long getBbsUserId() {
        return bbsUserId;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public int getVoted() {
        return voted;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
