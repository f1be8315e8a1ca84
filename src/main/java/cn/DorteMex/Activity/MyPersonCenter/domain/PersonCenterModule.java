/*
 * Holds one module of the personal-center page: its id, numeric type, top margin and list of
 * ModuleItem entries. praseFromJson fills these four from keys of the same names, and newObject
 * returns a fresh empty instance. The activity passes an empty instance to JsonUtil.getList for
 * ModuleList. cornerGroupIndex is not parsed and stays 0 unless set.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import java.util.List;

public class PersonCenterModule implements ListItem {
    private String ModuleID;
    private int ModuleType;
    private int MarginTop;
    private List<ModuleItem> ModuleContentList;

    /**
     * 0 means no rounded corners; the multi-column holder reads 1, 3 and 4 as top, bottom and
     * all-corner rounding.
     */
    private int cornerGroupIndex = 0;

    public PersonCenterModule() {
    }

    /**
     * Leaves the id and the content list null.
     */
    public PersonCenterModule(int type, int imarginTop) {
        this.ModuleType = type;
        this.MarginTop = imarginTop;
    }

    public int getCornerGroupIndex() {
        return cornerGroupIndex;
    }

    public int getMarginTop() {
        return MarginTop;
    }

    public List<ModuleItem> getModuleContentList() {
        return ModuleContentList;
    }

    public String getModuleID() {
        return ModuleID;
    }

    public int getModuleType() {
        return ModuleType;
    }

    /**
     * Types 10 and 6 are the two ends of the type range the activity keeps.
     */
    public boolean isOneFourColumn() {
        return ModuleType == 10;
    }

    public boolean isTitleBar() {
        return ModuleType == 6;
    }

    @Override
    public void praseFromJson(JsonUtil json) {
        setModuleID(json.getString("ModuleID"));
        setModuleType(json.getInt("ModuleType"));
        setMarginTop(json.getInt("MarginTop"));
        setModuleContentList(json.getList("ModuleContentList", new ModuleItem()));
    }

    public void setCornerGroupIndex(int cornerGroupIndex) {
        this.cornerGroupIndex = cornerGroupIndex;
    }

    public void setMarginTop(int marginTop) {
        MarginTop = marginTop;
    }

    public void setModuleContentList(List<ModuleItem> moduleContentList) {
        ModuleContentList = moduleContentList;
    }

    public void setModuleID(String moduleID) {
        ModuleID = moduleID;
    }

    public void setModuleType(int moduleType) {
        ModuleType = moduleType;
    }

    @Override
    public PersonCenterModule newObject() {
        return new PersonCenterModule();
    }
}
