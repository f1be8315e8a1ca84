package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Forum login of the app user: the forum session token, the forum user id, and the user's id and
 * avatar on the forum. The snake_case names are the JSON keys.
 */
public class BBSToken implements Serializable {

    private String access_token;
    private String user_id;
    private int id;
    private String avatar;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
