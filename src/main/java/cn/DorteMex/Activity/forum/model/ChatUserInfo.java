package cn.DorteMex.Activity.forum.model;

import android.text.TextUtils;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.io.Serializable;

/**
 * A chat room member (ChatRoomListAct): the forum user id the member's chat name stands for, and,
 * once BBSDao.getChatUserInfoList has answered, the name and avatar from its "data" rows. Two
 * members are equal when their ids are, as the member list drops the muted and blacklisted ones
 * by equals.
 */
public class ChatUserInfo implements ListItem, Serializable {

    private String id;
    private String name;
    private String avatar;

    public ChatUserInfo() {
    }

    public ChatUserInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        id = jsonUtil.getString("id");
        name = jsonUtil.getString("name");
        avatar = jsonUtil.getString("avatar");
    }

    @Override
    public ChatUserInfo newObject() {
        return new ChatUserInfo();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatUserInfo)) {
            return false;
        }
        return TextUtils.equals(id, ((ChatUserInfo) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
