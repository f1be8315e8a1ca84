/*
 * Builds the KeFuChatRowGuessYouIssueTogether row and keeps the newest one in a public field.
 * setPreviousGoodsCard passes the flag saying whether the item before it is a goods card to the
 * rows held in the two public fields. onReceived acks incoming, unacked messages through
 * KeFuManager.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowGuessYouIssue;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowGuessYouIssueTogether;

public class GuessYouIssueTogetherRowHandler extends ChatRowHandler {

    public KeFuChatRowGuessYouIssue guessYouIssueRow;
    /**
     * Reassigned on each createRow call, so it refers to the most recently built row.
     */
    public KeFuChatRowGuessYouIssueTogether guessYouIssueTogetherRow;

    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        guessYouIssueTogetherRow = new KeFuChatRowGuessYouIssueTogether(cxt, message, position, adapter);
        return guessYouIssueTogetherRow;
    }

    @Override
    public void onReceived(KeFuMessage message) {
        if(message.getDirect() == KeFuMessage.Direct.RECEIVE && !message.isAcked()){
            KeFuManager.getInstance().sendAck(message);
        }
    }

    /**
     * Each field is checked for null separately, so the flag reaches whichever of the two rows is
     * set and skips the other.
     */
    public void setPreviousGoodsCard(boolean previousGoodsCard) {
        if (guessYouIssueRow != null){
            guessYouIssueRow.setPreviousItemIsGoodsCard(previousGoodsCard);
        }
        if(guessYouIssueTogetherRow !=null){
            guessYouIssueTogetherRow.setPreviousItemIsGoodsCard(previousGoodsCard);
        }
    }
}
