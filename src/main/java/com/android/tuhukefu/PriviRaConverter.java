package com.android.tuhukefu;

import com.android.tuhukefu.bean.KeFuMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import android.text.TextUtils;

import app.util2.KeFuUtils;

/**
 * Collects the socket messages of AI answers on the chat page. While an answer is still
 * streaming, its socket messages wait here (value false = not shown yet) until the stream names
 * them; a socket message of a finished stream replaces the streamed copy in the list.
 */
public class PriviRaConverter {

    /** Attribute that links a socket message, the streamed copy and the question. */
    private static final String STREAM_KEY = "";

    private final Map<KeFuMessage, Boolean> pendingMap = new LinkedHashMap<>();

    /** Keeps a socket message; shown = true when the page shows it right away. */
    public synchronized void addMessage(KeFuMessage message, boolean shown) {
        if (message != null) {
            pendingMap.put(message, shown);
        }
    }

    public synchronized Map<KeFuMessage, Boolean> getPendingMap() {
        return pendingMap;
    }

    /**
     * Replaces the streamed copy of the message in the list (same stream id); false when the list
     * holds no copy and the message has to be added.
     */
    public boolean mergeMessage(KeFuMessage message, List<KeFuMessage> messages) {
        String streamId = KeFuUtils.getStringAttribute(message, STREAM_KEY);
        if (message == null || messages == null || TextUtils.isEmpty(streamId)) {
            return false;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            KeFuMessage m = messages.get(i);
            if (m != null && m != message
                && TextUtils.equals(streamId, KeFuUtils.getStringAttribute(m, STREAM_KEY))) {
                messages.set(i, message);
                synchronized (this) {
                    pendingMap.put(message, true);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The stream of the question stopped: its waiting socket messages are dropped. True when
     * there were any.
     */
    public synchronized boolean cancelStream(String askMsgId) {
        boolean cancelled = false;
        java.util.Iterator<Map.Entry<KeFuMessage, Boolean>> it = pendingMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<KeFuMessage, Boolean> entry = it.next();
            if (!entry.getValue()
                && TextUtils.equals(askMsgId, KeFuUtils.getStringAttribute(entry.getKey(), STREAM_KEY))) {
                it.remove();
                cancelled = true;
            }
        }
        return cancelled;
    }
}
