package cn.DorteMex.Activity.forum.model;

/**
 * The body of a chat room message as the room saves it to the server (the JSON string of
 * BBSDao.saveChatHistory) and reads it back from the history: "text" or "image", the text or the
 * image's remote url, and the sender's role, avatar and nick. The send time and the sender's id
 * come from the history record (ChatHistoryBody) and are not part of the saved JSON.
 */
public class ChatHistoryStrBodies {

    private String type;
    private String message;
    private String userType;
    private String userAvatar;
    private String userNick;
    private transient long date;
    private transient String userID;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
