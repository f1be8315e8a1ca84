/*
 * One level band parsed from JSON. It holds integer min and max bounds, three image strings and
 * description texts. newObject supplies blank instances for list parsing.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class BBSLevelBean implements ListItem {
    private int min;
    private int max;
    private String imgx1;
    private String imgx2;
    private String imgx3;

    private String desc;
    /**
     * praseFromJson never fills this field. It stays null unless setDescOfNext is called.
     */
    private String descOfNext;

    public String getDesc() {
        return desc;
    }

    public String getDescOfNext() {
        return descOfNext;
    }

    public String getImgx1() {
        return imgx1;
    }

    public String getImgx2() {
        return imgx2;
    }

    public String getImgx3() {
        return imgx3;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setMin(jsonUtil.getInt("min"));
        setMax(jsonUtil.getInt("max"));
        setImgx1(jsonUtil.getString("imgx1"));
        setImgx2(jsonUtil.getString("imgx2"));
        setImgx3(jsonUtil.getString("imgx3"));
        setDesc(jsonUtil.getString("desc"));
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDescOfNext(String descOfNext) {
        this.descOfNext = descOfNext;
    }

    public void setImgx1(String imgx1) {
        this.imgx1 = imgx1;
    }

    public void setImgx2(String imgx2) {
        this.imgx2 = imgx2;
    }

    public void setImgx3(String imgx3) {
        this.imgx3 = imgx3;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    @Override
    public BBSLevelBean newObject() {
        return new BBSLevelBean();
    }
}
