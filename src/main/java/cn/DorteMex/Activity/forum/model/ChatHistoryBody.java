package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * One record of a chat room's history as the server keeps it (BBSDao.getChatRoomHistory, the
 * "data" rows): the message body as the JSON string the room saved (ChatHistoryStrBodies, see
 * BBSDao.saveChatHistory), the sender's chat name and the time it was sent (ms), each field read
 * by name from the JSON.
 */
public class ChatHistoryBody implements ListItem {

    private String bodies;
    private String from;
    private long timestamp;

    public ChatHistoryBody() {
    }

    public String getBodies() {
        return bodies;
    }

    public String getFrom() {
        return from;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        bodies = jsonUtil.getString("bodies");
        from = jsonUtil.getString("from");
        timestamp = jsonUtil.getLong("timestamp");
    }

    @Override
    public ChatHistoryBody newObject() {
        return new ChatHistoryBody();
    }
}
