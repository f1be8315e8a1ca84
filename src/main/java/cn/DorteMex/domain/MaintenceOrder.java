/*
 * Holds one maintenance order group: a type string, a list of item lines and a list of install
 * descriptions. praseFromJson reads type and builds both lists with reader.getList, passing a
 * blank MaintenceOrderitemList or MaintenceOrderinstallDescri for the element type. toString
 * prints all three fields.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养订单类
 * 
 */
public class MaintenceOrder implements ListItem {
    private String type;

    /**
     * Both lists start empty, so their getters are non-null before parsing. praseFromJson and the
     * setters replace the list itself, so afterwards each field holds whatever was passed in, null
     * included.
     */
    private List<MaintenceOrderitemList> itemList = new ArrayList<MaintenceOrderitemList>(0);

    private List<MaintenceOrderinstallDescri> installDescriptionList = new ArrayList<MaintenceOrderinstallDescri>(
            0);

    public List<MaintenceOrderinstallDescri> getInstallDescriptionList() {
        return installDescriptionList;
    }

    public void setInstallDescriptionList(List<MaintenceOrderinstallDescri> installDescriptionList) {
        this.installDescriptionList = installDescriptionList;
    }

    public List<MaintenceOrderitemList> getItemList() {
        return itemList;
    }

    public void setItemList(List<MaintenceOrderitemList> itemList) {
        this.itemList = itemList;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public MaintenceOrder newObject() {
        return new MaintenceOrder();
    }

    @Override
    public void praseFromJson(JsonHelper reader) {

        setType(reader.getString("type"));
        // 数组
        setItemList(reader.getList("itemList", new MaintenceOrderitemList()));
        // 安装说明
        setInstallDescriptionList(reader.getList("installDescriptionList",
                new MaintenceOrderinstallDescri()));
    }

    @Override
    public String toString() {
        return "MaintenceOrder{" +
                "type='" + type + '\'' +
                ", itemList=" + itemList +
                ", installDescriptionList=" + installDescriptionList +
                '}';
    }
}
