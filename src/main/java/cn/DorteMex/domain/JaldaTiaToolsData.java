package cn.DorteMex.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 爱车档案工具卡片（保养、违章、油耗、年检）的展示数据，status 决定卡片样式
 */
public class JaldaTiaToolsData implements Serializable {

    private int type;
    private String title;
    private String content;
    private String num;
    private String unit;
    private String carID;
    private int status;
    private int iconGray;
    private int iconRed;
    private int iconBlue;
    private String jumpUrl;
    private boolean isShowAddImg;
    private boolean isShowAddCode;
    private boolean isShowRightPadding;
    private Integer maintainCardType;
    private List<String> hintText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIconGray() {
        return iconGray;
    }

    public void setIconGray(int iconGray) {
        this.iconGray = iconGray;
    }

    public int getIconRed() {
        return iconRed;
    }

    public void setIconRed(int iconRed) {
        this.iconRed = iconRed;
    }

    public int getIconBlue() {
        return iconBlue;
    }

    public void setIconBlue(int iconBlue) {
        this.iconBlue = iconBlue;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public boolean isShowAddImg() {
        return isShowAddImg;
    }

    public void setShowAddImg(boolean isShowAddImg) {
        this.isShowAddImg = isShowAddImg;
    }

    public boolean isShowAddCode() {
        return isShowAddCode;
    }

    public void setShowAddCode(boolean isShowAddCode) {
        this.isShowAddCode = isShowAddCode;
    }

    public boolean isShowRightPadding() {
        return isShowRightPadding;
    }

    public void setShowRightPadding(boolean isShowRightPadding) {
        this.isShowRightPadding = isShowRightPadding;
    }

    public Integer getMaintainCardType() {
        return maintainCardType;
    }

    public void setMaintainCardType(Integer maintainCardType) {
        this.maintainCardType = maintainCardType;
    }

    public List<String> getHintText() {
        return hintText;
    }

    public void setHintText(List<String> hintText) {
        this.hintText = hintText;
    }
}
