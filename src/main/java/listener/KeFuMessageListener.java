package listener;

import com.android.tuhukefu.bean.KeFuMessage;
import com.dortemex.android.lib.lanmevo.chat.model.TTMessage;

import java.util.List;

/**
 * Receives the customer-service messages that KeFuManager2 hands on: new, command and tip
 * messages, status changes and recalls. Only command messages must be handled; a listener
 * overrides the other kinds it cares about.
 */
public interface KeFuMessageListener {

    void onCmdMessageReceived(List<KeFuMessage> messages);

    default void onMessageReceived(List<KeFuMessage> messages) {
    }

    default void onTipMessageReceived(List<KeFuMessage> messages) {
    }

    default void onMessageChanged(KeFuMessage message, Object change) {
    }

    default void onMessageRecall(TTMessage message) {
    }
}
