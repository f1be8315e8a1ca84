/*
 * Creates the comment question row. onReceived is overridden with an empty body, so binding a
 * received message of this kind sends no ack and only shows the row.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowCommentQuestion;

public class CommentQuestionHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context context, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowCommentQuestion(context, message, position, adapter);
    }

    @Override
    public void onReceived(KeFuMessage message) {
    }
}
