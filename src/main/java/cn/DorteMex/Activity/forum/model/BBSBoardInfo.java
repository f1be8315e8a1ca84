package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * The board (plate) a forum topic belongs to.
 */
public class BBSBoardInfo implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
