/*
 * Serializable request describing a quantity, an office price, a pid, a Region and a type. The
 * constructor fills in the channel, so callers normally set only the remaining fields before the
 * object is sent.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class AutoCouponReq implements Serializable {
    private String channel;
    /**
     * num and type are primitive ints and stay 0 if never set.
     */
    private int num;
    private double officePrice;
    private String pid;
    private Region region;
    private int type;

    /**
     * Presets channel to a fixed literal, so a request built without setChannel still carries a
     * channel; setChannel replaces it and also accepts null.
     */
    public AutoCouponReq() {
        this.channel = "8\u624b\u673a";
    }

    public String getChannel() {
        return this.channel;
    }

    public int getNum() {
        return this.num;
    }

    public double getOfficePrice() {
        return this.officePrice;
    }

    public String getPid() {
        return this.pid;
    }

    public Region getRegion() {
        return this.region;
    }

    public int getType() {
        return this.type;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOfficePrice(double officePrice) {
        this.officePrice = officePrice;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setType(int type) {
        this.type = type;
    }
}
