package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * One honour title of a forum user (e.g. titleCode "circleTopAuthor" with the circle's title name).
 */
public class UserTitleData implements Serializable {

    public String titleCode;
    public String titleName;
}
