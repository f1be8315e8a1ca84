/*
 * Callbacks for the stages of outgoing messages (sending, sent, failed), for incoming ordinary,
 * command and tip messages, and for changes described by an untyped object.
 */
package callback2;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;

public interface MessageListener {
    void onMessageSending(TTMessage msg);

    void onMessageSent(TTMessage msg);

    void onMessageFailed(TTMessage msg);


    void onMessageReceived(TTMessage msg);

    void onCmdMessageReceived(TTMessage msg);

    void onMessageChanged(TTMessage msg, Object change);

    void onTipMessageReceived(TTMessage msg);
}
