package cn.DorteMex.widget.dialogfragment.entity;

import java.io.Serializable;

/**
 * 一天中的一个可预约时间段，selected 记录用户是否选中
 */
public class TimePeriodEntity implements Serializable {

    private String startTime;
    private String endTime;
    private boolean selected;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
