package cn.DorteMex.Activity.live.entity;

import java.io.Serializable;

/**
 * One live room comment line: its type (0 for a user comment, others for notices), the sender's
 * name and the text.
 */
public class LiveCommentEntity implements Serializable {

    private int type;
    private String userName;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
