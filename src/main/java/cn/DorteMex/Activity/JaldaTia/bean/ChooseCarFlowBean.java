package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * 选车流程选项：一项的文字（品牌/车型/排量/年款/tid）及其选中状态
 */
public class ChooseCarFlowBean implements Serializable {

    private String tagName;
    private boolean checked;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
