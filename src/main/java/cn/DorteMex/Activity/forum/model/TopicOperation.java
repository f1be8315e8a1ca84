/*
 * Holds one topic operation as an action string, a display name and an int image value, and
 * implements Serializable so instances can pass through Java serialization.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class TopicOperation implements Serializable {

    String action;

    String name;

    /**
     * Stays 0 unless set through the setter or the three-argument constructor.
     */
    int img;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public TopicOperation() {

    }

    /**
     * Leaves img at its default of 0.
     */
    public TopicOperation(String action, String name) {
        this.action = action;
        this.name = name;
    }

    public TopicOperation(String action, String name, int img) {
        this.action = action;
        this.name = name;
        this.img = img;
    }

    @Override
    public String toString() {
        // Wraps img in quotes like the string fields, so an unset image prints as img='0'.
        return "TopicOperation{" +
                "action='" + action + '\'' +
                ", name='" + name + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
