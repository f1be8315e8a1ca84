package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * Response wrapper. "data" is parsed into a BBSPlate and "code" is kept as an int status next
 * to it.
 */
public class BBSCategoryModel implements ListItem {
    private int code;
    private BBSPlate bbsPlate;

    public BBSPlate getBbsPlate() {
        return bbsPlate;
    }

    public int getCode() {
        return code;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setBbsPlate(jsonUtil.getItem("data", new BBSPlate()));
        setCode(jsonUtil.getInt("code"));
    }

    public void setBbsPlate(BBSPlate bbsPlate) {
        this.bbsPlate = bbsPlate;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public BBSCategoryModel newObject() {
        return new BBSCategoryModel();
    }
}
