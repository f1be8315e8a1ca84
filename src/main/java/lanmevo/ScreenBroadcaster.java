package lanmevo;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;

/**
 * Receives the messages of the chat SDK: new, command and tip messages, deliveries (server
 * acks), status changes, read receipts and recalls.
 */
public interface ScreenBroadcaster {

    void onMessageReceived(TTMessage message);

    void onCmdMessageReceived(TTMessage message);

    void onTipMessageReceived(TTMessage message);

    void onMessageDelivered(TTMessage message);

    void onMessageChanged(TTMessage message, Object change);

    void onMessageRead(TTMessage message);

    void onMessageRecall(TTMessage message);
}
