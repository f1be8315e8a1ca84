package cn.DorteMex.Activity.MessageManage.entity;

/**
 * Posted (sticky) with the user's unread message count, as text, whenever it is read again or reset
 * to "0" on logout; badges subscribe to show it.
 */
public class MessageNumEvent {
    private final String count;

    public MessageNumEvent(String count) {
        this.count = count;
    }

    public String getCount() {
        return count;
    }
}
