/*
 * Carries one token report until the message queue it is added to goes idle, then performs it.
 */
package tuhu.api.push;

import android.content.Context;
import android.os.MessageQueue;

/**
 * token发送任务类
 */
public final class TokenSendIdleHandler implements MessageQueue.IdleHandler {

    public final PushTokenSender sender;
    public final Context context;
    public final String userId;
    public final String token;

    public TokenSendIdleHandler(PushTokenSender sender, Context context, String userId,
                                String token) {
        this.sender = sender;
        this.context = context;
        this.userId = userId;
        this.token = token;
    }

    @Override
    public final boolean queueIdle() {
        sender.sendToken(context, userId, token);
        // Returning false removes this handler from the queue, so each instance sends the token
        // once.
        return false;
    }


}
