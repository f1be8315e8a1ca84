/*
 * Holds one bottom button: its title, type id, link type, link URL and mini-program id. It is
 * filled from JSON through praseFromJson and exposed through plain getters and setters.
 */
package cn.DorteMex.Activity.MessageManage.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class BottomButtonEntity implements ListItem {

    private int typeID;
    private int linkType;
    private String title;
    private String linkUrl;
    private String miniProgramId;

    public int getLinkType() {
        return linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getMiniProgramId() {
        return miniProgramId;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeID() {
        return typeID;
    }

    /**
     * Maps the JSON keys LinkType, LinkUrl, MiniProgramID, Title and TypeId onto the fields. The
     * key spellings must match the payload exactly, including the differing case in MiniProgramID
     * and TypeId.
     */
    @Override
    public void praseFromJson(JsonWrapper wrapper) {
        setLinkType(wrapper.getInt("LinkType"));
        setLinkUrl(wrapper.getString("LinkUrl"));
        setMiniProgramId(wrapper.getString("MiniProgramID"));
        setTitle(wrapper.getString("Title"));
        setTypeID(wrapper.getInt("TypeId"));
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setMiniProgramId(String miniProgramId) {
        this.miniProgramId = miniProgramId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    /**
     * Returns a new, empty instance of the same type, for code that creates list items through the
     * ListItem interface.
     */
    @Override
    public BottomButtonEntity newObject() {
        return new BottomButtonEntity();
    }
}
