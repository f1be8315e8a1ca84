/*
 * Builds the KeFuChatRowGuessYouIssue row and keeps the newest one in a public field, so
 * setPreviousGoodsCard can later tell that row whether the item before it is a goods card.
 * onReceived acks incoming, unacked messages through KeFuManager.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowGuessYouIssue;

public class GuessYouIssueRowHandler extends ChatRowHandler {

    /**
     * Holds only the row from the latest createRow call; each call replaces it.
     */
    public KeFuChatRowGuessYouIssue guessYouIssueRow;

    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        guessYouIssueRow = new KeFuChatRowGuessYouIssue(cxt, message, position, adapter);
        return guessYouIssueRow;
    }

    @Override
    public void onReceived(KeFuMessage message) {
        if(message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
    }

    /**
     * Does nothing until createRow has run, because the field starts out null.
     */
    public void setPreviousGoodsCard(boolean previousGoodsCard) {
        if (guessYouIssueRow != null){
            guessYouIssueRow.setPreviousItemIsGoodsCard(previousGoodsCard);
        }
    }
}
