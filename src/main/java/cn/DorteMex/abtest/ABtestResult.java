/*
 * Holds one AB group assignment: a group name and an index, which Gson maps from the groupname and
 * groupindex JSON keys. As a ListItem it returns a fresh instance from newObject, while
 * praseFromJson leaves the object unchanged.
 */
package cn.DorteMex.abtest;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import com.google.gson.annotations.SerializedName;

public class ABtestResult implements ListItem {
    @SerializedName("groupname")
    private String groupname;
    @SerializedName("groupindex")
    private int groupindex;

    public int getGroupindex() {
        return groupindex;
    }

    public String getGroupname() {
        return groupname;
    }

    public void setGroupindex(int groupindex) {
        this.groupindex = groupindex;
    }

    public void setGroupname(String groupname) {
        this.groupname = groupname;
    }

    @Override
    public ABtestResult newObject() {
        return new ABtestResult();
    }

    @Override
    public void praseFromJson(JsonHelper jh) {

    }

}
