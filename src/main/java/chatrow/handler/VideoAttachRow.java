package chatrow.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowTextVideo;

import app.util2.KeFuUtils;

/**
 * Text message with an attached video (messageAttachType "video"): a click acks the message and
 * opens the attached video's URL (messageAttachUrl), as VideoRowHandler does for video messages.
 */
public class VideoAttachRow extends FileRowHandler {
    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowTextVideo(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        if (message == null) return;
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
        String url = KeFuUtils.getStringAttribute(message, "messageAttachUrl");
        if (!TextUtils.isEmpty(url)) {
            KeFuManager.getInstance().routeUrl(getContext(), url);
        }
    }

    @Override
    public void onReceived(KeFuMessage message) {
        getRow().updateView(message);
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
    }
}
