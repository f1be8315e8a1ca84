/*
 * Plain holder for one chat entry's text and avatar; praseFromJson fills it from JSON and
 * newObject returns a fresh empty instance.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class ChatBody implements ListItem {


    /**
     * bodies : 聊天内容
     */

    private String bodies;
    private String avatar;

    public ChatBody() {
    }

    public String getAvatar() {
        return this.avatar;
    }

    public String getBodies() {
        return this.bodies;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtile) {
        setBodies(jsonUtile.getString("bodies"));
        setAvatar(jsonUtile.getString("avatar"));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBodies(String bodies) {
        this.bodies = bodies;
    }

    @Override
    public ChatBody newObject() {
        return new ChatBody();
    }
}
