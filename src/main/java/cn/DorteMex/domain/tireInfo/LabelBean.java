package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * 评论筛选标签：名称、类型、评论数，以及普通/选中两套颜色与图标。selected 只在本地记录选中状态。
 */
public class LabelBean implements Serializable {

    /** 标签名 */
    private String labelName;
    /** 标签 ID */
    private Integer labelId;
    /** 标签类型 */
    private int type;
    /** 该标签下的评论数 */
    private int labelCount;
    /** 评论数文字（如 99+） */
    private String labelCountString;
    /** 图标 */
    private String iconUrl;
    /** 选中时的图标 */
    private String highLightIconUrl;
    /** 文字颜色 */
    private String fontColor;
    /** 选中时文字颜色 */
    private String highLightColor;
    /** 背景色 */
    private String backgroundColor;
    /** 选中时背景色 */
    private String highLightBackgroundColor;
    /** 边框色 */
    private String borderColor;
    /** 选中时边框色 */
    private String highLightBorderColor;
    private transient boolean selected;

    public String getLabelName() {
        return labelName;
    }

    public Integer getLabelId() {
        return labelId;
    }

    public int getType() {
        return type;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public String getLabelCountString() {
        return labelCountString;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getHighLightIconUrl() {
        return highLightIconUrl;
    }

    public String getFontColor() {
        return fontColor;
    }

    public String getHighLightColor() {
        return highLightColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getHighLightBackgroundColor() {
        return highLightBackgroundColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getHighLightBorderColor() {
        return highLightBorderColor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
