package chatrow.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.ui.ShowBigImageActivity;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowTextImage;

import app.util2.KeFuUtils;

/**
 * Text message with an attached image (messageAttachType "img"): a click opens the attached image
 * (messageAttachUrl) in the full-size viewer; a receive acks the message and refreshes the row.
 */
public class ImageAttachRow extends FileRowHandler {
    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowTextImage(cxt, message, position, adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        if (null == message) return;
        String url = KeFuUtils.getStringAttribute(message, "messageAttachUrl");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
        // The viewer reads the image location from the "url" extra.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onReceived(KeFuMessage message) {
        if (message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()) {
            KeFuManager.getInstance().sendAck(message);
        }
        getRow().updateView(message);
    }
}
