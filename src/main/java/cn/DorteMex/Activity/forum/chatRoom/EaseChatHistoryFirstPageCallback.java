/*
 * Handles the reply to the first chat-room history request. It parses each server record's JSON
 * bodies into ChatHistoryStrBodies and appends them to the fragment's shared chatHistoryBodies
 * list. It then rebuilds EMMessage objects from that whole list into messageBuffer and shows them
 * with the last item selected. The lastMessageTime stored here is the cursor that
 * EaseChatHistoryRefreshListener later sends to fetch older pages, and
 * EaseChatHistoryOlderPageCallback repeats the same conversion for those pages.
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
import java.util.List;

class EaseChatHistoryFirstPageCallback implements Iresponse {
    final EaseChatHistoryFragment fragment;

    EaseChatHistoryFirstPageCallback(EaseChatHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void getRes(Response response) {
        if (!response.isSuccessful()) {
            error();
            return;
        }
        // Skips all parsing and list updates when the fragment is detached or its activity is
        // finishing, so no view is touched after teardown.
        if ((this.fragment.getActivity() != null) && (!this.fragment.getActivity().isFinishing())) {
            List list = response.getList("data", new ChatHistoryBody());
            // The time cursor is stored before the empty check, so even a page with no records
            // updates what the next older-page request asks for.
            this.fragment.lastMessageTime = response.getStringValue("time");
            if ((list == null) || (list.isEmpty())) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                String bodiesJson = ((ChatHistoryBody) list.get(i)).getBodies();
                // A record whose bodies string is malformed JSON is logged and skipped, and the
                // rest of the page is still added.
                try {
                    ChatHistoryStrBodies bodies = new Gson().fromJson(bodiesJson, ChatHistoryStrBodies.class);
                    if (bodies == null) {
                        continue;
                    }
                    // Timestamp and sender come from the outer record, not from the parsed bodies,
                    // so they overwrite whatever the bodies JSON held.
                    bodies.setDate(((ChatHistoryBody) list.get(i)).getTimestamp());
                    bodies.setUserID(((ChatHistoryBody) list.get(i)).getFrom());
                    this.fragment.chatHistoryBodies.add(bodies);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
            }
            for (int i = 0; i < this.fragment.chatHistoryBodies.size(); i++) {
                EMMessage message = null;
                // Any type other than "text" is treated as an image whose message string serves as
                // both the local file path and the remote URL; text gets a trailing space
                // appended.
                if ("text".equals(this.fragment.chatHistoryBodies.get(i).getType())) {
                    message = EMMessage.createTxtSendMessage(this.fragment.chatHistoryBodies.get(i).getMessage() + " ", this.fragment.conversationId);
                } else {
                    message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
                    EMImageMessageBody imageBody = new EMImageMessageBody(new File(this.fragment.chatHistoryBodies.get(i).getMessage()));
                    imageBody.setRemoteUrl(this.fragment.chatHistoryBodies.get(i).getMessage());
                    message.addBody(imageBody);
                }
                // Ids come from list position, e.g. index 2 becomes "2mm", and every message is
                // marked as successfully received.
                message.setMsgId(i + "mm");
                message.setMsgTime(this.fragment.chatHistoryBodies.get(i).getDate());
                message.setFrom(this.fragment.chatHistoryBodies.get(i).getUserID());
                message.setTo(this.fragment.conversationId);
                message.setStatus(EMMessage.Status.SUCCESS);
                message.setDirection(EMMessage.Direct.RECEIVE);
                message.setAttribute("userNick", this.fragment.chatHistoryBodies.get(i).getUserNick() + "");
                message.setAttribute("userAvatar", this.fragment.chatHistoryBodies.get(i).getUserAvatar() + "");
                message.setAttribute("userType", 0);
                message.setAttribute("txt_type", 0);
                // Inserting each message at index 0 reverses the order: bodies A, B, C end up in
                // the buffer as C, B, A.
                this.fragment.messageBuffer.add(0, message);
            }
            this.fragment.messageList.setMessages(this.fragment.messageBuffer);
            this.fragment.messageList.refreshSelectLast();
        }
    }


    /**
     * On failure the list is still refreshed with the last item selected, showing whatever it
     * already holds.
     */
    public void error() {
        this.fragment.messageList.refreshSelectLast();
    }
}
