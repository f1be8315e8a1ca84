/*
 * Plain mutable holder for a signed-in user's profile: open id, gender code, small and large
 * avatar URLs and nickname. The subclass factories fill it and callers read it back through the
 * getters.
 */
package cn.DorteMex.util.login.result;

public class BaseUser {
    private String openId;
    /**
     * Gender is an int code that stays 0 until setGender runs. The subclasses fill it differently:
     * one maps a text value to 1 or 2, another copies a numeric field unchanged.
     */
    private int gender;
    private String avatar;
    private String largeAvatar;
    private String nickname;

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
