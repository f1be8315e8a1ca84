package imbridge;

import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;

/**
 * Message events of one chat SDK login: new, tip and command messages, status changes and
 * recalls.
 */
public interface ChatMessageListener {

    void onMessageReceived(TTMessage msg);

    void onTipMessageReceived(TTMessage msg);

    void onCmdMessageReceived(TTMessage msg);

    void onMessageChanged(TTMessage msg, Object obj);

    void onMessageRecall(TTMessage msg);
}
