/*
 * Result wrapper with one int, videoSwitch, read and written through a plain getter and setter;
 * unset, it is 0.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSGetCommonSwitchResult implements Serializable {
    private int videoSwitch;

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public void setVideoSwitch(int videoSwitch) {
        this.videoSwitch = videoSwitch;
    }
}
