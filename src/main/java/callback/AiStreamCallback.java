package callback;

import com.android.tuhukefu.bean.KeFuMessage;

import java.util.List;

/**
 * Events of one AI answer stream of the chat page.
 */
public interface AiStreamCallback {

    /** Ids of the socket messages the stream stands for; pending copies of them can be shown. */
    void onIdsReceived(List<String> ids);

    /** The stream message grew; its "aiStream" attribute holds the chunks received so far. */
    void onStreamMessage(KeFuMessage message);

    /** The stream of the given question stopped; true when a pending stream was cancelled. */
    boolean cancelStream(String askMsgId);
}
