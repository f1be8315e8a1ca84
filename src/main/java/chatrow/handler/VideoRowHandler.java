/*
 * Handles video rows. createRow builds a KeFuChatRowVideo. A bubble tap acks an incoming, unacked
 * message and passes the video's address to KeFuManager.routeUrl. onReceived refreshes the row's
 * view first and then acks.
 */
package chatrow.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowVideo;

public class VideoRowHandler extends FileRowHandler {
    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowVideo(cxt,message,position,adapter);
    }

    @Override
    public void onBubbleClick(KeFuMessage message) {

        if(message == null) return;
        // The ack is sent on a tap as well as on receipt, under the same incoming-and-unacked
        // condition.
        if(message.getDirect()== KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
        // The remote URL is preferred here, the reverse of the image handler's order. The local
        // path is used only when the remote one is empty, and it is passed on even if it is empty
        // too.
        if(!TextUtils.isEmpty(message.getRemoteUrl())){
            KeFuManager.getInstance().routeUrl(getContext(), message.getRemoteUrl());
        }else{
            KeFuManager.getInstance().routeUrl(getContext(), message.getLocalUrl());
        }
    }

    @Override
    public void onReceived(KeFuMessage message) {
        getRow().updateView(message);
        if(message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
    }
}
