package cn.DorteMex.domain.home;

import cn.DorteMex.Activity.Maintenance.domain.MaintenanceTag;
import cn.DorteMex.domain.draderex.Label;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Element payload of a recommend-feed item (RecommendFeedBean.ElementInfo): the product, shop, live,
 * article, used-car and seckill cards all read their fields from it, each card only the ones it shows.
 */
public class ElementInfoBean implements Serializable {

    @SerializedName(value = "Pid", alternate = "pid")
    private String pid;
    @SerializedName(value = "Image", alternate = "image")
    private String image;
    @SerializedName(value = "LinkUrl", alternate = "linkUrl")
    private String linkUrl;
    @SerializedName(value = "Content", alternate = "content")
    private String content;
    @SerializedName(value = "Description", alternate = "description")
    private String description;
    @SerializedName(value = "Price", alternate = "price")
    private String price;
    @SerializedName(value = "MarketingPrice", alternate = "marketingPrice")
    private String marketingPrice;
    @SerializedName(value = "MemberPlusPrice", alternate = "memberPlusPrice")
    private String memberPlusPrice;
    @SerializedName(value = "MemberPlusTag", alternate = "memberPlusTag")
    private boolean memberPlusTag;
    @SerializedName(value = "ProductBannerImage", alternate = "productBannerImage")
    private String productBannerImage;
    @SerializedName(value = "ProductType", alternate = "productType")
    private int productType;
    @SerializedName(value = "Tabs", alternate = "tabs")
    private List<Label> tabs;
    @SerializedName(value = "MktInfos", alternate = "mktInfos")
    private MktInfo mktInfos;
    @SerializedName(value = "ImageTagModels", alternate = "imageTagModels")
    private List<ImageTagModel> imageTagModels;
    @SerializedName(value = "HasVideo", alternate = "hasVideo")
    private boolean hasVideo;
    @SerializedName(value = "ActivityId", alternate = "activityId")
    private String activityId;
    @SerializedName(value = "Tags", alternate = "tags")
    private List<MaintenanceTag> tags;
    @SerializedName(value = "ProductTags", alternate = "productTags")
    private List<String> productTags;
    @SerializedName(value = "HeadImage", alternate = "headImage")
    private String headImage;
    @SerializedName(value = "UserName", alternate = "userName")
    private String userName;
    @SerializedName(value = "ViewCount", alternate = "viewCount")
    private String viewCount;
    @SerializedName(value = "Count", alternate = "count")
    private int count;
    @SerializedName(value = "EndDateTime", alternate = "endDateTime")
    private String endDateTime;
    @SerializedName(value = "RoundTitle", alternate = "roundTitle")
    private String roundTitle;
    @SerializedName(value = "IntegralCount", alternate = "integralCount")
    private String integralCount;
    @SerializedName(value = "Reason", alternate = "reason")
    private String reason;
    @SerializedName(value = "LiveStatus", alternate = "liveStatus")
    private String liveStatus;
    @SerializedName(value = "LiveDuration", alternate = "liveDuration")
    private String liveDuration;
    @SerializedName(value = "AudienceCount", alternate = "audienceCount")
    private String audienceCount;
    @SerializedName(value = "Explanation", alternate = "explanation")
    private String explanation;
    @SerializedName(value = "ShopName", alternate = "shopName")
    private String shopName;
    @SerializedName(value = "ShopTagName", alternate = "shopTagName")
    private String shopTagName;
    @SerializedName(value = "TextColor", alternate = "textColor")
    private String textColor;
    @SerializedName(value = "BorderColor", alternate = "borderColor")
    private String borderColor;
    @SerializedName(value = "BackGroundColor", alternate = "backGroundColor")
    private String backGroundColor;
    @SerializedName(value = "Address", alternate = "address")
    private String address;
    @SerializedName(value = "Distance", alternate = "distance")
    private String distance;
    @SerializedName(value = "Product", alternate = "product")
    private LikeProductBean product;
    @SerializedName(value = "Avatars", alternate = "avatars")
    private List<String> avatars;
    @SerializedName(value = "TopicCount", alternate = "topicCount")
    private String topicCount;
    @SerializedName(value = "LevelLabel", alternate = "levelLabel")
    private String levelLabel;
    @SerializedName(value = "ServiceCount", alternate = "serviceCount")
    private int serviceCount;
    @SerializedName(value = "MedalNum", alternate = "medalNum")
    private int medalNum;
    @SerializedName(value = "CutPrice", alternate = "cutPrice")
    private String cutPrice;
    @SerializedName(value = "RegistDate", alternate = "registDate")
    private String registDate;
    @SerializedName(value = "ApparentMileage", alternate = "apparentMileage")
    private String apparentMileage;
    @SerializedName(value = "SpecialTags", alternate = "specialTags")
    private boolean specialTags;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketingPrice() {
        return marketingPrice;
    }

    public void setMarketingPrice(String marketingPrice) {
        this.marketingPrice = marketingPrice;
    }

    public String getMemberPlusPrice() {
        return memberPlusPrice;
    }

    public void setMemberPlusPrice(String memberPlusPrice) {
        this.memberPlusPrice = memberPlusPrice;
    }

    public boolean isMemberPlusTag() {
        return memberPlusTag;
    }

    public void setMemberPlusTag(boolean memberPlusTag) {
        this.memberPlusTag = memberPlusTag;
    }

    public String getProductBannerImage() {
        return productBannerImage;
    }

    public void setProductBannerImage(String productBannerImage) {
        this.productBannerImage = productBannerImage;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public List<Label> getTabs() {
        return tabs;
    }

    public void setTabs(List<Label> tabs) {
        this.tabs = tabs;
    }

    public MktInfo getMktInfos() {
        return mktInfos;
    }

    public void setMktInfos(MktInfo mktInfos) {
        this.mktInfos = mktInfos;
    }

    public List<ImageTagModel> getImageTagModels() {
        return imageTagModels;
    }

    public void setImageTagModels(List<ImageTagModel> imageTagModels) {
        this.imageTagModels = imageTagModels;
    }

    public boolean isHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public List<MaintenanceTag> getTags() {
        return tags;
    }

    public void setTags(List<MaintenanceTag> tags) {
        this.tags = tags;
    }

    public List<String> getProductTags() {
        return productTags;
    }

    public void setProductTags(List<String> productTags) {
        this.productTags = productTags;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getRoundTitle() {
        return roundTitle;
    }

    public void setRoundTitle(String roundTitle) {
        this.roundTitle = roundTitle;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveDuration() {
        return liveDuration;
    }

    public void setLiveDuration(String liveDuration) {
        this.liveDuration = liveDuration;
    }

    public String getAudienceCount() {
        return audienceCount;
    }

    public void setAudienceCount(String audienceCount) {
        this.audienceCount = audienceCount;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopTagName() {
        return shopTagName;
    }

    public void setShopTagName(String shopTagName) {
        this.shopTagName = shopTagName;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public LikeProductBean getProduct() {
        return product;
    }

    public void setProduct(LikeProductBean product) {
        this.product = product;
    }

    public List<String> getAvatars() {
        return avatars;
    }

    public void setAvatars(List<String> avatars) {
        this.avatars = avatars;
    }

    public String getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(String topicCount) {
        this.topicCount = topicCount;
    }

    public String getLevelLabel() {
        return levelLabel;
    }

    public void setLevelLabel(String levelLabel) {
        this.levelLabel = levelLabel;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public void setServiceCount(int serviceCount) {
        this.serviceCount = serviceCount;
    }

    public int getMedalNum() {
        return medalNum;
    }

    public void setMedalNum(int medalNum) {
        this.medalNum = medalNum;
    }

    public String getCutPrice() {
        return cutPrice;
    }

    public void setCutPrice(String cutPrice) {
        this.cutPrice = cutPrice;
    }

    public String getRegistDate() {
        return registDate;
    }

    public void setRegistDate(String registDate) {
        this.registDate = registDate;
    }

    public String getApparentMileage() {
        return apparentMileage;
    }

    public void setApparentMileage(String apparentMileage) {
        this.apparentMileage = apparentMileage;
    }

    public boolean isSpecialTags() {
        return specialTags;
    }

    public void setSpecialTags(boolean specialTags) {
        this.specialTags = specialTags;
    }
}
