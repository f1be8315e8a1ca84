/*
 * Carries a tire's gift list and two promotion flags, which Gson reads from the "Gifts",
 * "IsThreeGetOneFree" and "IsTwoGetTwoFree" keys. Its toString prints all three fields.
 */
package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Gifts;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TireGiftsData extends BaseBean {

    @SerializedName("Gifts")
    private List<Gifts> giftList;
    /**
     * Only the exact key is mapped. A missing key leaves the flag at false, the primitive default.
     */
    @SerializedName("IsThreeGetOneFree")
    private boolean threeGetOneFree;
    @SerializedName("IsTwoGetTwoFree")
    private boolean twoGetTwoFree;

    public List<Gifts> getGiftList() {
        return giftList;
    }

    public boolean isThreeGetOneFree() {
        return threeGetOneFree;
    }

    public boolean isTwoGetTwoFree() {
        return twoGetTwoFree;
    }

    public void setGiftList(List<Gifts> giftList) {
        this.giftList = giftList;
    }

    public void setThreeGetOneFree(boolean threeGetOneFree) {
        this.threeGetOneFree = threeGetOneFree;
    }

    public void setTwoGetTwoFree(boolean twoGetTwoFree) {
        this.twoGetTwoFree = twoGetTwoFree;
    }

    @Override
    public String toString() {
        // giftList is printed through List.toString, so each Gifts element appears through its own
        // toString, and a null list prints as "null".
        return "TireGiftsData{" +
                "giftList=" + giftList +
                ", threeGetOneFree=" + threeGetOneFree +
                ", twoGetTwoFree=" + twoGetTwoFree +
                '}';
    }
}
