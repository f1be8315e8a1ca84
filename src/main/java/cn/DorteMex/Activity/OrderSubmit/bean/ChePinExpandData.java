/*
 * Records which list item was tapped and whether it should now show expanded, as a two-field bean.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 描述：车品展开数据
 */
public class ChePinExpandData implements Serializable {
    private int position;//客户点击的服务项的位置
    /**
     * Defaults to false, so a fresh instance means collapsed.
     */
    private boolean isExpand;//是否展开

    public int getPosition() {
        return position;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
