/*
 * Holds one selectable TID entry for a list: praseFromJson fills the id, TID and name from the
 * LiYangID, TID and Name keys, and newObject hands out a fresh empty instance. The selected flag
 * never comes from JSON; it starts false and is set by the caller, as ChooseTidDialog does for its
 * single-choice list.
 */
package cn.DorteMex.Activity.battery.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class ChooseTidEntity implements ListItem {
    private String liYangId;
    private String tid;
    private String name;
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLiYangId() {
        return liYangId;
    }

    public void setLiYangId(String liYangId) {
        this.liYangId = liYangId;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public ChooseTidEntity newObject() {
        return new ChooseTidEntity();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        setLiYangId(jp.getString("LiYangID"));
        setTid(jp.getString("TID"));
        setName(jp.getString("Name"));
    }
}
