/*
 * A board entry holding a name, position, filter string and show time. It is filled either by the
 * three-argument constructor or by praseFromJson, which reads JSON keys of the same names.
 * newObject returns an empty instance for generic list parsing.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

@Deprecated
public class BBSBoardConfig implements ListItem {
    @Deprecated
    private String name;//版块名称
    @Deprecated
    private String position;
    @Deprecated
    private String filters;//版块筛选
    @Deprecated
    private String show_time;

    /**
     * Leaves show_time null. Only praseFromJson or setShow_time fills it.
     */
    public BBSBoardConfig(String name, String position, String filters) {
        this.name = name;
        this.position = position;
        this.filters = filters;
    }

    public BBSBoardConfig() {
    }

    public String getFilters() {
        return filters;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getShow_time() {
        return show_time;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setFilters(jsonUtil.getString("filters"));
        setName(jsonUtil.getString("name"));
        setPosition(jsonUtil.getString("position"));
        setShow_time(jsonUtil.getString("show_time"));
    }

    public void setFilters(String filters) {
        this.filters = filters;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    @Override
    public BBSBoardConfig newObject() {
        return new BBSBoardConfig();
    }
}
