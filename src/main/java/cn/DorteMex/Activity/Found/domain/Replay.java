package cn.DorteMex.Activity.Found.domain;

/**
 * An unsent reply kept as a draft: the id of the comment it answers (-1 for a top-level comment),
 * the text typed so far and the name of the user answered.
 */
public class Replay {

    private int checkId;
    private String msg;
    private String name;

    public Replay(int checkId, String msg, String name) {
        this.checkId = checkId;
        this.msg = msg;
        this.name = name;
    }

    public int getCheckId() {
        return checkId;
    }

    public String getMsg() {
        return msg;
    }

    public String getName() {
        return name;
    }
}
