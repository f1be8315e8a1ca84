package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * A board's chat room as listed in the board home: its name and how many members are in it
 * (affiliations_count), each field read by name from the JSON.
 */
public class ChatRoomModel implements ListItem {

    private String name;
    private int affiliations_count;

    public ChatRoomModel() {
    }

    public String getName() {
        return this.name;
    }

    public int getAffiliations_count() {
        return this.affiliations_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAffiliations_count(int affiliations_count) {
        this.affiliations_count = affiliations_count;
    }

    @Override
    public ChatRoomModel newObject() {
        return new ChatRoomModel();
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setName(jsonUtil.getString("name"));
        setAffiliations_count(jsonUtil.getInt("affiliations_count"));
    }
}
