/*
 * Base handler for file-type rows: createRow builds a KeFuChatRowFile, and the tap handler is
 * empty, so tapping a plain file bubble does nothing.
 */
package chatrow.handler;

import android.content.Context;
import android.widget.BaseAdapter;

import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.widget.chatrow.KeFuChatRow;
import com.android.tuhukefu.widget.chatrow.KeFuChatRowFile;

public class FileRowHandler extends ChatRowHandler {
    @Override
    public KeFuChatRow createRow(Context cxt, KeFuMessage message, int position, BaseAdapter adapter) {
        return new KeFuChatRowFile(cxt, message, position, adapter);
    }

    /**
     * The image, video and voice handlers extend this class and replace this method with their own
     * tap handling.
     */
    @Override
    public void onBubbleClick(KeFuMessage message) {
    }
}
