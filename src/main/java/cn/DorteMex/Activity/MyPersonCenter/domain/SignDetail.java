/*
 * Describes one day's check-in entry, filled by Gson from JSON and also parcelable so it can
 * travel in an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order: continuousDays, signedIn, rewardIntegral, checkInType, toDay, rewardText. Booleans travel
 * as single bytes. A field added to one side but not the other, or moved, shifts every later read.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Implements both Parcelable and Serializable, so an instance can go into a Parcel or a
 * Serializable container such as SignList.SignListData.
 */
public class SignDetail implements Parcelable, Serializable {
    @SerializedName("toDay")
    private boolean toDay;

    @SerializedName("continuousDays")
    private int continuousDays;

    @SerializedName("signedIn")
    private boolean signedIn;

    @SerializedName("rewardIntegral")
    private int rewardIntegral;

    // 签到类型，1 为多倍奖励
    @SerializedName("checkInType")
    private int checkInType;

    @SerializedName("rewardText")
    private String rewardText;

    /**
     * The no-argument constructor serves plain creation and setter use. The protected Parcel
     * constructor serves only CREATOR.
     */
    public SignDetail() {
    }

    public int getCheckInType() {
        return checkInType;
    }

    public int getContinuousDays() {
        return continuousDays;
    }

    public int getRewardIntegral() {
        return rewardIntegral;
    }

    public String getRewardText() {
        return rewardText;
    }

    public boolean isMultiReward() {
        // Only exactly 1 counts as a multiple reward; 0, a missing key or any other value reads as
        // false.
        return checkInType == 1;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isToDay() {
        return toDay;
    }

    public void setCheckInType(int checkInType) {
        this.checkInType = checkInType;
    }

    public void setContinuousDays(int continuousDays) {
        this.continuousDays = continuousDays;
    }

    public void setRewardIntegral(int rewardIntegral) {
        this.rewardIntegral = rewardIntegral;
    }

    public void setRewardText(String rewardText) {
        this.rewardText = rewardText;
    }

    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public void setToDay(boolean toDay) {
        this.toDay = toDay;
    }

    @Override
    public int describeContents() {
        // 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.continuousDays);
        // Written as 1 or 0. The reader treats any nonzero byte as true.
        dest.writeByte(this.signedIn ? (byte) 1 : (byte) 0);
        dest.writeInt(this.rewardIntegral);
        dest.writeInt(this.checkInType);
        dest.writeByte(this.toDay ? (byte) 1 : (byte) 0);
        // rewardText may be null; Parcel's string methods carry null through, so a null written
        // here reads back as null.
        dest.writeString(this.rewardText);
    }

    /**
     * Must mirror the write order in writeToParcel exactly, for example two ints before the toDay
     * byte.
     */
    protected SignDetail(Parcel in) {
        this.continuousDays = in.readInt();
        this.signedIn = in.readByte() != 0;
        this.rewardIntegral = in.readInt();
        this.checkInType = in.readInt();
        this.toDay = in.readByte() != 0;
        this.rewardText = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances. newArray only
     * allocates a typed array of the given size with null slots.
     */
    public static final Parcelable.Creator<SignDetail> CREATOR = new Parcelable.Creator<SignDetail>() {
        @Override
        public SignDetail createFromParcel(Parcel source) {
            return new SignDetail(source);
        }

        @Override
        public SignDetail[] newArray(int size) {
            return new SignDetail[size];
        }
    };
}
