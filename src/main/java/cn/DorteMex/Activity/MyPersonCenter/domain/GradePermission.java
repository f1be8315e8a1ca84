/*
 * Holds one benefit entry as parsed from JSON by Gson: identifiers and texts, images for the lit
 * and unlit states, two jump addresses, a lit status, a type, and flags such as whether it can be
 * claimed or is a birthday package. Two extra flags are never read from the server and are set by
 * client code instead. Being Serializable, an entry can be written out whole, but those two
 * transient flags are left out of both Java serialization and Gson.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @ClassName GradePermission
 * @Description 权益配置
 */

public class GradePermission implements Serializable {

    /**
     * Every field maps to a capitalised JSON key except isBirthday and router, which use
     * "isBirthday" and "router" exactly as written.
     */
    @SerializedName("Id")
    private String id; //权益配置标识
    @SerializedName("Name")
    private String name; //权益配置名称
    @SerializedName("LightText")
    private String lightText; //标签文案
    @SerializedName("LightUrl")
    private String lightUrl; //付费跳转地址
    /**
     * The field named url is filled from the "LightButtonUrl" key, not from a key called "Url";
     * lightUrl holds the other address.
     */
    @SerializedName("LightButtonUrl")
    private String url; //非付费跳转地址
    @SerializedName("DarkImage")
    private String darkImage; //未点亮状态图
    @SerializedName("LightImage")
    private String lightImage; //点亮状态图
    @SerializedName("DescriptionTitle")
    private String descriptionTitle; //权益描述标题
    @SerializedName("DescriptionDetail")
    private String descriptionDetail; //权益描述详情
    @SerializedName("IsClickReceive")
    private boolean isClickReceive; //是否可点击领取
    /**
     * Stored as received, like permissionType; a missing key leaves Gson's default of 0, and the
     * missing boolean keys leave false.
     */
    @SerializedName("PermissionStatus")
    private int permissionStatus; //权益点亮状态
    @SerializedName("PermissionType")
    private int permissionType; //权益类型
    @SerializedName("isBirthday")
    private boolean isBirthday; //是否是生日礼包
    @SerializedName("CardImage")
    private String cardImage; // 权益图片
    @SerializedName("PromptTag")
    private String promptTag; // 标签文本
    /**
     * The key is spelled "FootTile", so the JSON must use that exact name for footTitle to be
     * filled.
     */
    @SerializedName("FootTile")
    private String footTitle; // 底部标题
    @SerializedName("router")
    private String router; // 权益路由跳转
    //plus权益是否具备，默认为非plus权益 前端通过权益列表自我赋值
    private transient boolean plusPermission = false;
    //是否需要展示购买PLUS样式 前端自我赋值
    private transient boolean showBuyPlusStyle = false;

    public String getCardImage() {
        return cardImage;
    }

    /**
     * showBuyPlusStyle and plusPermission start false and change only through these setters; being
     * transient, they are false again after any Gson or Java deserialization.
     */
    public boolean isShowBuyPlusStyle() {
        return showBuyPlusStyle;
    }

    public void setShowBuyPlusStyle(boolean showBuyPlusStyle) {
        this.showBuyPlusStyle = showBuyPlusStyle;
    }

    public boolean isPlusPermission() {
        return plusPermission;
    }

    public void setPlusPermission(boolean plusPermission) {
        this.plusPermission = plusPermission;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLightText() {
        return lightText;
    }

    public void setLightText(String lightText) {
        this.lightText = lightText;
    }

    public String getLightUrl() {
        return lightUrl;
    }

    public void setLightUrl(String lightUrl) {
        this.lightUrl = lightUrl;
    }

    public String getDarkImage() {
        return darkImage;
    }

    public void setDarkImage(String darkImage) {
        this.darkImage = darkImage;
    }

    public String getLightImage() {
        return lightImage;
    }

    public void setLightImage(String lightImage) {
        this.lightImage = lightImage;
    }

    public String getDescriptionTitle() {
        return descriptionTitle;
    }

    public void setDescriptionTitle(String descriptionTitle) {
        this.descriptionTitle = descriptionTitle;
    }

    public String getDescriptionDetail() {
        return descriptionDetail;
    }

    public void setDescriptionDetail(String descriptionDetail) {
        this.descriptionDetail = descriptionDetail;
    }

    public boolean isClickReceive() {
        return isClickReceive;
    }

    public void setClickReceive(boolean clickReceive) {
        isClickReceive = clickReceive;
    }

    public int getPermissionStatus() {
        return permissionStatus;
    }

    public void setPermissionStatus(int permissionStatus) {
        this.permissionStatus = permissionStatus;
    }

    /**
     * Returns the "LightButtonUrl" value, despite the plain getter name.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public boolean isBirthday() {
        return isBirthday;
    }

    public void setBirthday(boolean birthday) {
        isBirthday = birthday;
    }

    public String getPromptTag() {
        return promptTag;
    }

    public void setPromptTag(String promptTag) {
        this.promptTag = promptTag;
    }

    public String getFootTitle() {
        return footTitle;
    }

    public void setFootTitle(String footTitle) {
        this.footTitle = footTitle;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
