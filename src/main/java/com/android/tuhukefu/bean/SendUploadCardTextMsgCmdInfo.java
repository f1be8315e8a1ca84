package com.android.tuhukefu.bean;

import java.io.Serializable;

/**
 * Cmd message action: send the given text for an upload card and hide that card's buttons.
 */
public class SendUploadCardTextMsgCmdInfo implements Serializable {

    private String cardId;
    private String text;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
