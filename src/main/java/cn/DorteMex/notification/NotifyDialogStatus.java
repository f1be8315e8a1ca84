/*
 * Serializable holder for the reminder dialog's timestamps, use count and flags.
 * RemindNotifyDialogUtil stores it as one object under a single key and writes it back after each
 * change. Its fields are plain values with getters and setters. The two threshold flags are only
 * ever set to true in the code shown, so once a threshold is crossed the flag stays set.
 */
package cn.DorteMex.notification;

import java.io.Serializable;

/**
 * <p>消息推送提示弹窗状态</p>
 *
 */

public class NotifyDialogStatus implements Serializable {

    // 数据更新时间
    private long updataTime;
    // 使用该功能的次数
    private int useCount;
    // 开始使用时间
    private long useTime;
    //时间超过一天
    private boolean isMoreThanOneDay = false;
    //时间超过60秒
    private boolean isMoreThanSixtys = false;
    // 是否显示
    private boolean isShow;


    public long getUpdataTime() {
        return updataTime;
    }

    /**
     * incrementUseCount stops raising this value at 3.
     */
    public int getUseCount() {
        return useCount;
    }

    /**
     * Zero means no start is recorded, and the next use-time check records one.
     */
    public long getUseTime() {
        return useTime;
    }

    public boolean isMoreThanOneDay() {
        return isMoreThanOneDay;
    }

    public boolean isMoreThanSixtys() {
        return isMoreThanSixtys;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setMoreThanOneDay(boolean moreThanOneDay) {
        isMoreThanOneDay = moreThanOneDay;
    }

    public void setMoreThanSixtys(boolean moreThanSixtys) {
        isMoreThanSixtys = moreThanSixtys;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setUpdataTime(long updataTime) {
        this.updataTime = updataTime;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }

    @Override
    public String toString() {
        return "NotifyDialogStatus{" +
                "updataTime=" + updataTime +
                ", useCount=" + useCount +
                ", useTime=" + useTime +
                ", isMoreThanOneDay=" + isMoreThanOneDay +
                ", isMoreThanSixtys=" + isMoreThanSixtys +
                ", isShow=" + isShow +
                '}';
    }
}
