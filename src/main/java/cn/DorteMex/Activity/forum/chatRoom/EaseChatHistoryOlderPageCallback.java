/*
 * Handles the reply to an older-page history request started by pull-to-refresh. It stops the
 * refresh spinner, moves the fragment's time cursor, parses the new records into the shared
 * chatHistoryBodies list, and rebuilds the whole displayed message list from that list. Unlike the
 * first-page callback, it builds a fresh list instead of filling messageBuffer and seeks to the
 * top. The closure field reaches the fragment through the listener that made the request.
 */
package cn.DorteMex.Activity.forum.chatRoom;

import cn.DorteMex.Activity.forum.model.ChatHistoryBody;
import cn.DorteMex.Activity.forum.model.ChatHistoryStrBodies;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.dortemex.baseutility.bean.Response;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class EaseChatHistoryOlderPageCallback implements Iresponse {
    final EaseChatHistoryRefreshListener closure;

    EaseChatHistoryOlderPageCallback(EaseChatHistoryRefreshListener closure) {
        this.closure = closure;
    }


    public void getRes(Response response) {
        if (!response.isSuccessful()) {
            error();
            return;
        }
        if ((this.closure.fragment.getActivity() != null) && (!this.closure.fragment.getActivity().isFinishing())) {

            // The spinner is stopped before parsing so it ends even when the page turns out to be
            // empty.
            this.closure.fragment.swipeRefreshLayout.setRefreshing(false);
            List list = response.getList("data", new ChatHistoryBody());
            this.closure.fragment.lastMessageTime = response.getStringValue("time");
            // Only a null list ends here; an empty list falls through, and the display is rebuilt
            // from the bodies already collected.
            if (list == null) return;
            for (int i = 0; i < list.size(); i++) {
                String bodiesJson = ((ChatHistoryBody) list.get(i)).getBodies();
                try {
                    // Malformed JSON for one record is logged and that record is skipped.
                    ChatHistoryStrBodies bodies = new Gson().fromJson(bodiesJson, ChatHistoryStrBodies.class);
                    bodies.setDate(((ChatHistoryBody) list.get(i)).getTimestamp());
                    bodies.setUserID(((ChatHistoryBody) list.get(i)).getFrom());
                    this.closure.fragment.chatHistoryBodies.add(bodies);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            // A new list is built for each page, so messageBuffer keeps only the first page's
            // messages and remains what the refresh listener checks for emptiness.
            List<EMMessage> messages = new ArrayList<>();
            for (int i = 0; i < this.closure.fragment.chatHistoryBodies.size(); i++) {
                EMMessage message = null;
                // Conversion mirrors the first-page callback: non-text types become image messages
                // whose message string is both file path and remote URL, and text gets a trailing
                // space.
                if ("text".equals(this.closure.fragment.chatHistoryBodies.get(i).getType())) {
                    message = EMMessage.createTxtSendMessage(this.closure.fragment.chatHistoryBodies.get(i).getMessage() + " ", this.closure.fragment.conversationId);
                } else {
                    message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                    EMImageMessageBody imageBody = new EMImageMessageBody(new File(this.closure.fragment.chatHistoryBodies.get(i).getMessage()));
                    imageBody.setRemoteUrl(this.closure.fragment.chatHistoryBodies.get(i).getMessage());
                    message.addBody(imageBody);
                }
                // Ids restart from position on each rebuild, e.g. the fourth entry always gets
                // "3mm".
                message.setMsgId(i + "mm");
                message.setMsgTime(this.closure.fragment.chatHistoryBodies.get(i).getDate());
                message.setFrom(this.closure.fragment.chatHistoryBodies.get(i).getUserID());
                message.setTo(this.closure.fragment.conversationId);
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setDirection(EMMessage.Direct.RECEIVE);
                message.setAttribute("userNick", this.closure.fragment.chatHistoryBodies.get(i).getUserNick() + "");
                message.setAttribute("userAvatar", this.closure.fragment.chatHistoryBodies.get(i).getUserAvatar() + "");
                message.setAttribute("userType", 0);
                message.setAttribute("txt_type", 0);
                // Front insertion reverses collection order, so the last body gathered is placed
                // first.
                messages.add(0, message);
            }
            this.closure.fragment.messageList.setMessages(messages);
            // Seeking to position 0 puts the view at the top of the rebuilt list.
            this.closure.fragment.messageList.refreshSeekTo(0);
        }
    }


    /**
     * A failed request only stops the spinner; the cursor and the list stay as they were.
     */
    public void error() {
        this.closure.fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
