/*
 * Records one tap on a service item in a list: its position, a selection count and whether the tap
 * selected or cancelled the service, as a plain bean with no checks.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import java.io.Serializable;

/**
 * 描述：车品添加数据
 */
public class ChePinAddData implements Serializable {
    private int position;//客户点击的服务项的位置
    private int selectCount;
    private int type;//客户是进行了选择服务 1 还是 取消服务 2

    public int getPosition() {
        return position;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public int getType() {
        return type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
