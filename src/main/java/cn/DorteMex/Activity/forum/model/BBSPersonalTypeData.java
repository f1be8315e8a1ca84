package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * The number of a user's forum entries of one type (type is sent as text, such as "1" for posts,
 * "2" for questions, "3" for tickets and "5" for discussions).
 */
public class BBSPersonalTypeData implements Serializable {

    private String type;
    private int count;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
