/*
 * Describes a benefit pack as a whole, alongside the individual items listed in
 * ExternalServiceTriggerData: its id, name, status, type, discount, and its start, end and
 * countdown times. All eight fields are Strings read and written through plain accessors, so no
 * time or amount is parsed here and nothing checks that the start comes before the end.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class BenefitsPack implements Serializable {

    /**
     * 倒计时间
     */
    private String countDown;

    /**
     * 福利结束时间
     */
    private String endTime;

    /**
     * 福利优惠
     */
    private String packDiscount;

    /**
     * 福利包id
     */
    private String packId;

    /**
     * 福利包名称
     */
    private String packName;

    /**
     * 福利包状态
     */
    private String packStatus;

    /**
     * 福利类型：优惠券
     */
    private String packType;

    /**
     * 福利开始时间
     */
    private String startTime;

    /**
     * The countdown is stored as text, separately from startTime and endTime, and nothing here
     * recomputes it when either of those changes.
     */
    public String getCountDown() {
        return countDown;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPackDiscount() {
        return packDiscount;
    }

    public String getPackId() {
        return packId;
    }

    public String getPackName() {
        return packName;
    }

    public String getPackStatus() {
        return packStatus;
    }

    public String getPackType() {
        return packType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCountDown(String countDown) {
        this.countDown = countDown;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPackDiscount(String packDiscount) {
        this.packDiscount = packDiscount;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    /**
     * The status is free text, and this setter does not enforce any order of transitions between
     * statuses.
     */
    public void setPackStatus(String packStatus) {
        this.packStatus = packStatus;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
