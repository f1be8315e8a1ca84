/*
 * Holds membership card details bound from JSON: a membership flag, a card status code, three date
 * strings and a day count. The annotation names are identical to the field names. The dates stay
 * strings, and nothing here compares them or checks them against invalidDays or memberCardStatus.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlusInfo implements Serializable {

    @SerializedName("memberPlus")
    private boolean memberPlus;
    @SerializedName("memberCardStatus")
    private int memberCardStatus; // 1=未开高啊，2=正常购买， 3=购买失败，4=需要续费， 9=暂停代扣 ,-1无Plus信息
    @SerializedName("nowInvalidDate")
    private String nowInvalidDate;
    @SerializedName("invalidDate")
    private String invalidDate;
    @SerializedName("invalidDays")
    private int invalidDays;
    @SerializedName("nextBeginDate")
    private String nextBeginDate;

    public String getInvalidDate() {
        return invalidDate;
    }

    public int getInvalidDays() {
        return invalidDays;
    }

    /**
     * Returns the raw code; an unfilled field gives 0, which is not among the codes listed on the
     * field.
     */
    public int getMemberCardStatus() {
        return memberCardStatus;
    }

    public String getNextBeginDate() {
        return nextBeginDate;
    }

    public String getNowInvalidDate() {
        return nowInvalidDate;
    }

    public boolean isMemberPlus() {
        return memberPlus;
    }

    public void setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
    }

    // invalidDays is only filled by deserialization; this setter leaves it unchanged
    public void setInvalidDays(int invalidDays) {
    }

    public void setMemberCardStatus(int memberCardStatus) {
        this.memberCardStatus = memberCardStatus;
    }

    public void setMemberPlus(boolean memberPlus) {
        this.memberPlus = memberPlus;
    }

    public void setNextBeginDate(String nextBeginDate) {
        this.nextBeginDate = nextBeginDate;
    }

    public void setNowInvalidDate(String nowInvalidDate) {
        this.nowInvalidDate = nowInvalidDate;
    }
}
