/*
 * Holds one reply to a comment: the replier's user id, name and text, each read by praseFromJson
 * from a JSON object. ShowImagesBean parses one of these from its "ReplyComment" key.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ReplyBean implements ListItem {
    private String replyer_content;
    private String replyer_name;
    /**
     * Kept as a string, since it is read with getString from "UserId", unlike the int ids in the
     * other beans.
     */
    private String replyer_user_id;

    public String getReplyer_content() {
        return replyer_content;
    }

    public String getReplyer_name() {
        return replyer_name;
    }

    public String getReplyer_user_id() {
        return replyer_user_id;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        this.setReplyer_user_id(jsonUtil.getString("UserId"));
        this.setReplyer_content(jsonUtil.getString("CommentContent"));
        this.setReplyer_name(jsonUtil.getString("UserName"));
    }

    public void setReplyer_content(String replyer_content) {
        this.replyer_content = replyer_content;
    }

    public void setReplyer_name(String replyer_name) {
        this.replyer_name = replyer_name;
    }

    public void setReplyer_user_id(String replyer_user_id) {
        this.replyer_user_id = replyer_user_id;
    }

    @Override
    public ReplyBean newObject() {
        return new ReplyBean();
    }
}
