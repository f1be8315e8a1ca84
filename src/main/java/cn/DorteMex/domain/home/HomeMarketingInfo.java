/*
 * Models one home-page marketing entry, such as a flash-sale round with its images, product list,
 * time window and navigation targets. Every field is filled through a setter, and no logic runs
 * here. The time fields stay strings, and the countdown is a local long set by the caller. The
 * link and uri fields carry CustomParamName annotations with ROUTER and URI.
 */
package cn.DorteMex.domain.home;

import com.google.gson.JsonElement;
import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;
import java.util.List;

public class HomeMarketingInfo implements Serializable {

    /**
     * logo地址
     */
    private String logoUrl;

    /**
     * Kept as a raw JsonElement, so any JSON shape passes through without being mapped to a type.
     */
    private JsonElement homeCellModel;
    /**
     * 秒杀商品列表
     */
    private List<CmsSeckillItemInfo> products;
    private String specialParam;

    /**
     * Annotated with the ROUTER param name. The uri field below uses URI instead, so the two
     * navigation targets are tagged differently.
     */
    @CustomParamName(ParamName.ROUTER)
    private String link;
    private String tagTitle;
    /**
     * 结束时间
     */
    private String endDateTime;
    /**
     * Start, end and server times are stored as strings. Any comparison or countdown arithmetic
     * happens outside this class.
     */
    private String startDateTime;
    private String roundTitle;
    private String imageAeUrl;
    private String imageUrl;
    /**
     * 服务时间戳
     */
    private String serverTime;
    //本地倒计时的时间
    private long localCountDownTime;
    @CustomParamName(ParamName.URI)
    private String uri;

    public String getEndDateTime() {
        return endDateTime;
    }

    public JsonElement getHomeCellModel() {
        return homeCellModel;
    }

    public String getImageAeUrl() {
        return imageAeUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }

    public long getLocalCountDownTime() {
        return localCountDownTime;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    /**
     * Returns the stored list reference, which is null when no products were set.
     */
    public List<CmsSeckillItemInfo> getProducts() {
        return products;
    }

    public String getRoundTitle() {
        return roundTitle;
    }

    public String getServerTime() {
        return serverTime;
    }

    public String getSpecialParam() {
        return specialParam;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    /**
     * trackId is declared at the bottom of the class. Field order does not matter for methods, so
     * this getter compiles and works.
     */
    public String getTrackId() {
        return trackId;
    }

    public String getUri() {
        return uri;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public void setHomeCellModel(JsonElement homeCellModel) {
        this.homeCellModel = homeCellModel;
    }

    public void setImageAeUrl(String imageAeUrl) {
        this.imageAeUrl = imageAeUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLocalCountDownTime(long localCountDownTime) {
        this.localCountDownTime = localCountDownTime;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setProducts(List<CmsSeckillItemInfo> products) {
        this.products = products;
    }

    public void setRoundTitle(String roundTitle) {
        this.roundTitle = roundTitle;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public void setSpecialParam(String specialParam) {
        this.specialParam = specialParam;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    /**
     * Stores the value as given; null clears the track id.
     */
    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * 追踪Id
     */
    private String trackId;



}
