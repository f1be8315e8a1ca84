/*
 * Holds the display data for one shopping-task row: name, detail, button label, an icon resource
 * id and a link URL. The constructor sets every field except linkUrl, which stays null until
 * setLinkUrl is called.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue;

import java.io.Serializable;

/**
 * @description 成长值专区-购物成长值模型
 */

public class ShoppingTask implements Serializable {
    /**
     * 名称
     */
    private String name;
    /**
     * 任务描述
     */
    private String taskDetail;
    /**
     * 点击文案
     */
    private String taskStatusName;
    /**
     * 图片
     */
    private int icon;

    /**
     * 跳转链接
     */
    private String linkUrl;

    public ShoppingTask(String name, int icon, String taskStatusName, String taskDetail) {
        this.name = name;
        // icon is a resource id, which the shopping adapter passes to setImageResource, not an
        // image URL.
        this.icon = icon;
        this.taskStatusName = taskStatusName;
        this.taskDetail = taskDetail;
    }

    public int getIcon() {
        return icon;
    }

    /**
     * Returns null unless setLinkUrl was called, since the constructor leaves this field unset.
     */
    public String getLinkUrl() {
        return linkUrl;
    }


    public String getName() {
        return name;
    }

    public String getTaskDetail() {
        return taskDetail;
    }


    public String getTaskStatusName() {
        return taskStatusName;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTaskDetail(String taskDetail) {
        this.taskDetail = taskDetail;
    }

    public void setTaskStatusName(String taskStatusName) {
        this.taskStatusName = taskStatusName;
    }


}
