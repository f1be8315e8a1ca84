/*
 * Wraps one text and, on send, hands it with the terminal id to the chat manager reached through
 * LanmeVo for the chat id; release does nothing.
 */
package app.chat;

import com.dortemex.android.lib.tt.sdk.LanmeVo;

public class ChatSession {

    public String text;

    public ChatSession(String text) {
        this.text = text;
    }

    public void send(String terminalId, String chatId) {
        LanmeVo.m().h(chatId)
                .chatManager(chatId)
                .l(text, terminalId);
    }

    public void release() {
    }
}
