/*
 * Holds the check-in list response: a status code, a message and a nested data object.
 * SignListData carries today's and the next day's reward points and check-in types, the user's
 * points, whether the user has signed in, streak counts, reminder settings, the per-day SignDetail
 * list and two banner lists. Several field names differ from their JSON keys, so the
 * SerializedName values are what must match the server. Multi-reward checks compare the type ints
 * with 1, the same rule as SignDetail.isMultiReward.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SignList implements Serializable {

    /**
     * Read from the JSON key data. It stays null when the key is missing, so callers reading it
     * must handle null.
     */
    @SerializedName("data")
    private SignListData signListData;
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SignListData getSignListData() {
        return signListData;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSignListData(SignListData signListData) {
        this.signListData = signListData;
    }

    /**
     * Static nested class, so Gson can build it without an outer SignList instance.
     */
    public static class SignListData implements Serializable {
        @SerializedName("remindInfo")
        private SignRemindInfo remindInfo;
        /**
         * Mapped from toDayIntegral, not from a key named like the field.
         */
        @SerializedName("toDayIntegral")
        private int currentDayReward;

        @SerializedName("nextDayIntegral")
        private int nextDayReward;

        @SerializedName("userIntegral")
        private int userIntegral;

        /**
         * Mapped from signInStatus. The accessors are isSigned and setSigned.
         */
        @SerializedName("signInStatus")
        private boolean isSigned;
        @SerializedName("continuousDays")
        private int continuousDays;

        // 当日是否是多倍奖励
        @SerializedName("toDayCheckInType")
        private int toDayCheckInType;

        // 下一天是否是多倍奖励
        @SerializedName("nextDayCheckInType")
        private int nextDayCheckInType;

        /**
         * Mapped from checkedInBtnText and held as the server sent it.
         */
        @SerializedName("checkedInBtnText")
        private String todayButtonText;

        /**
         * Read from a key separate from continuousDays; the class does not relate the two values.
         */
        @SerializedName("totalContinuousDays")
        private int totalContinuousDays;

        /**
         * The key details maps to this list of SignDetail entries.
         */
        @SerializedName("details")
        private List<SignDetail> signRewardList;

        /**
         * The key banner maps here, while the similar key banners maps to a separate list with a
         * different element type, so the two must not be merged.
         */
        @SerializedName("banner")
        private List<PersonCenterFloatingEntity> bannerList;

        @SerializedName("banners")
        private List<SingListBanner> singListBanners;

        public List<PersonCenterFloatingEntity> getBannerList() {
            return bannerList;
        }

        public int getContinuousDays() {
            return continuousDays;
        }

        public int getCurrentDayReward() {
            return currentDayReward;
        }

        public int getNextDayCheckInType() {
            return nextDayCheckInType;
        }

        public int getNextDayReward() {
            return nextDayReward;
        }

        public SignRemindInfo getRemindInfo() {
            return remindInfo;
        }

        public List<SignDetail> getSignRewardList() {
            return signRewardList;
        }

        public List<SingListBanner> getSingListBanners() {
            return singListBanners;
        }

        public int getToDayCheckInType() {
            return toDayCheckInType;
        }

        public String getTodayButtonText() {
            return todayButtonText;
        }

        public int getTotalContinuousDays() {
            return totalContinuousDays;
        }

        public int getUserIntegral() {
            return userIntegral;
        }

        public boolean isCurrentDayMultiReward() {
            // Only exactly 1 means a multiple reward today; nextDayCheckInType follows the same
            // rule in isNextDayMultiReward.
            return toDayCheckInType == 1;
        }

        public boolean isNextDayMultiReward() {
            return nextDayCheckInType == 1;
        }

        public boolean isSigned() {
            return isSigned;
        }

        public void setBannerList(List<PersonCenterFloatingEntity> bannerList) {
            this.bannerList = bannerList;
        }

        public void setContinuousDays(int continuousDays) {
            this.continuousDays = continuousDays;
        }

        public void setCurrentDayReward(int currentDayReward) {
            this.currentDayReward = currentDayReward;
        }

        public void setNextDayCheckInType(int nextDayCheckInType) {
            this.nextDayCheckInType = nextDayCheckInType;
        }

        public void setNextDayReward(int nextDayReward) {
            this.nextDayReward = nextDayReward;
        }

        public void setRemindInfo(SignRemindInfo remindInfo) {
            this.remindInfo = remindInfo;
        }

        public void setSignRewardList(List<SignDetail> signRewardList) {
            this.signRewardList = signRewardList;
        }

        public void setSigned(boolean signed) {
            isSigned = signed;
        }

        public void setSingListBanners(List<SingListBanner> singListBanners) {
            this.singListBanners = singListBanners;
        }

        public void setToDayCheckInType(int toDayCheckInType) {
            this.toDayCheckInType = toDayCheckInType;
        }

        public void setTodayButtonText(String todayButtonText) {
            this.todayButtonText = todayButtonText;
        }

        public void setTotalContinuousDays(int totalContinuousDays) {
            this.totalContinuousDays = totalContinuousDays;
        }

        public void setUserIntegral(int userIntegral) {
            this.userIntegral = userIntegral;
        }

    }
}
