/*
 * Holds data for an honor pop-up card: a user avatar, a grant time string and a list of
 * BBSHonorPopCardItemBean entries, each exposed through plain getters and setters with no checks.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSHonorPopCardBean implements Serializable {
    private String avatar;//用户头像
    private String startTime; //授予时间
    /**
     * Null until set; getTitleProfiles returns the stored list reference itself.
     */
    private List<BBSHonorPopCardItemBean> titleProfiles;

    public String getAvatar() {
        return avatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public List<BBSHonorPopCardItemBean> getTitleProfiles() {
        return titleProfiles;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitleProfiles(List<BBSHonorPopCardItemBean> titleProfiles) {
        this.titleProfiles = titleProfiles;
    }
}
