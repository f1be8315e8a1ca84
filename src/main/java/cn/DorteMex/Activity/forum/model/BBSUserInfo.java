/*
 * Response wrapper that parses "data" into a BBSUser and keeps "code" as an int status beside it.
 * newObject lets generic parsing create a blank instance.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class BBSUserInfo implements ListItem {
    private int code;
    private BBSUser bbsUser;

    public BBSUser getBbsUser() {
        return bbsUser;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        // The user is built first with a fresh BBSUser prototype, then the code is read from the
        // same top-level object.
        setBbsUser(jsonUtil.getItem("data", new BBSUser()));
        setCode(jsonUtil.getInt("code"));
    }

    public void setBbsUser(BBSUser bbsUser) {
        this.bbsUser = bbsUser;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public BBSUserInfo newObject() {
        return new BBSUserInfo();
    }
}
