/*
 * Holds one group message as a mutable bean: a group id, a list of message bodies and a random
 * string, each read and written through plain accessors with no checks.
 */
package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;
import java.util.List;

public class CustomMessage implements Serializable {

    /**
     * 群id
     */
    private String GroupId;

    /**
     * 消息体
     */
    private List<IMMsgBody> MsgBody;

    /**
     * 随机数
     */
    private String Random;

    public String getGroupId() {
        return GroupId;
    }

    public List<IMMsgBody> getMsgBody() {
        return MsgBody;
    }

    public String getRandom() {
        return Random;
    }

    public void setGroupId(String groupId) {
        GroupId = groupId;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getMsgBody.
     */
    public void setMsgBody(List<IMMsgBody> msgBody) {
        MsgBody = msgBody;
    }

    public void setRandom(String random) {
        Random = random;
    }
}
