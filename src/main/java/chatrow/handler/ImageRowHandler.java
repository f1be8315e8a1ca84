/*
 * Handles image rows. createRow builds a KeFuChatRowImage, and a bubble tap opens
 * ShowBigImageActivity with the picture's address. onReceived acks an incoming, unacked message
 * and then refreshes the row's view with that message.
 */
package chatrow.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.ui.ShowBigImageActivity;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowImage;

public class ImageRowHandler extends FileRowHandler {
    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowImage(cxt,message,position,adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {
        // A null message ends the tap without opening anything.
        if(null==message) return;
        String url = "";
        // A non-empty local path wins over the remote URL; for example, an empty local path with a
        // remote URL set uses the remote URL.
        if (!TextUtils.isEmpty(message.getLocalUrl())) {
            url = message.getLocalUrl();
        } else {
            url = message.getRemoteUrl();
        }
        // With both addresses empty there is nothing to show, so no activity is started.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(getContext(), ShowBigImageActivity.class);
        // The chosen address travels to the activity as the "url" extra of the intent.
        intent.putExtra("url",url);
        context.startActivity(intent);
    }

    @Override
    public void onReceived(KeFuMessage message) {
        if(message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
        // The view refresh runs for every message, including outgoing and already-acked ones.
        getRow().updateView(message);
    }
}
