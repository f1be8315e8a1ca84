/*
 * Holds one technician's profile, ratings and shop link as read by Gson. Most annotated fields
 * accept either a camelCase key or a PascalCase alternate, so the class can parse two response
 * shapes. The other fields match only their own names, and accessors copy values without checks.
 */
package cn.DorteMex.domain.store;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StoreTechnician implements Serializable {

    /**
     * Gson accepts "levelLabel" or "TechLevel"; if a JSON object carries both, the one read last
     * wins.
     */
    @SerializedName(value = "levelLabel", alternate = "TechLevel")
    private String levelLabel;

    /**
     * Primitive int fields stay 0 when their key is absent, so a 0 here cannot be told apart from
     * a missing rank.
     */
    @SerializedName(value = "monthRank", alternate = "MonthRank")
    private int monthRank;

    @SerializedName(value = "name", alternate = "EmployeeName")
    private String name;

    @SerializedName(value = "serviceCount", alternate = "ServiceNumber")
    private int serviceCount;

    @SerializedName(value = "avatar", alternate = "Url")
    private String avatar;

    /**
     * Null when neither "skilledCar" nor "SkilledCar" is present.
     */
    @SerializedName(value = "skilledCar", alternate = "SkilledCar")
    private List<String> skilledCar;

    @SerializedName(value = "id", alternate = "PKID")
    private int id;

    /**
     * Unannotated, so only a key spelled exactly "titleNum" fills it; a PascalCase response leaves
     * it 0, and the same holds for monthServiceCount, shopName, shopId and accountId.
     */
    private int titleNum;

    private int monthServiceCount;

    /**
     * A missing key yields 0.0, so a response with neither "commentScore" nor "TechCommentRate"
     * reads as a zero score.
     */
    @SerializedName(value = "commentScore", alternate = "TechCommentRate")
    private double commentScore;

    private int medalNum;

    private String shopName;

    private int shopId;

    /**
     * Account of the technician, passed to the technician page as "accountId".
     */
    private String accountId;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public int getId() {
        return id;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public int getMonthRank() {
        return monthRank;
    }

    public int getMonthServiceCount() {
        return monthServiceCount;
    }

    public String getName() {
        return name;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public List<String> getSkilledCar() {
        return skilledCar;
    }

    public int getTitleNum() {
        return titleNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public void setMonthRank(int monthRank) {
        this.monthRank = monthRank;
    }

    public void setMonthServiceCount(int monthServiceCount) {
        this.monthServiceCount = monthServiceCount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setSkilledCar(List<String> skilledCar) {
        this.skilledCar = skilledCar;
    }

    public void setTitleNum(int titleNum) {
        this.titleNum = titleNum;
    }
}
