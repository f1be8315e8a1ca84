/*
 * Serializable record for one live room that extends BaseBean. It holds anchor details, stream and
 * playback URLs, status, times, products, coupons, statistics and style, plus a list of its own
 * type so one instance can hold a page of rooms. Setters store values unchecked. Getters for
 * anchorIconUrl, anchorNickname and title map null or empty to "". getStatistics and getStyle
 * never return null and hand out a new object when the field is unset. All other getters return
 * the stored field as is.
 */
package cn.DorteMex.Activity.live.entity;

import android.text.TextUtils;

import cn.DorteMex.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 直播间列表信息
 */
public class LiveRoomInfo extends BaseBean implements Serializable {
    /**
     * A boxed Long, so it stays null when absent. Assigning getActionTime() to a long unboxes it
     * and throws NullPointerException on null.
     */
    private Long actionTime;
    private String anchorIconUrl;
    private String anchorNickname;
    private String category;
    private Object coupons;//优惠卷
    private String createTime;
    private String creatorId;
    /**
     * Also a boxed Long that may be null. The other two times, createTime and updateTime, are
     * Strings and are not parsed here.
     */
    private Long finishTime;//结束时间
    private String id;
    private String imGroupId;//群组Id
    /**
     * Defaults to false. Its accessors are isSubscribe() and setSubscribe(boolean), so the setter
     * name drops the "is" prefix.
     */
    private boolean isSubscribe;//是否预约
    private String playbackUrl;//回放地址
    private List<RoomProductsEntity> products;
    private String pullStreamAppUrl;//拉流地址
    private String pullStreamMplUrl;//小程序拉流地址
    private Object pushStreamUrl;//推流地址
    private String roomCode;
    private String roomStatus;//直播状态
    private RoomViewMessage statistics;
    private RoomMessage style;
    private String title;
    private String updateTime;
    /**
     * Rooms of one page when this object is the data of the room-list answer. JSON key not in the
     * tree: named in the style of the fields above.
     */
    private List<LiveRoomInfo> list;

    /**
     * Returns null unless setList was called. Each entry is a full LiveRoomInfo.
     */
    public List<LiveRoomInfo> getList() {
        return list;
    }

    public void setList(List<LiveRoomInfo> list) {
        this.list = list;
    }

    public Long getActionTime() {
        return actionTime;
    }

    /**
     * TextUtils.isEmpty covers both null and "", so either reads back as "". Whitespace-only text
     * is returned unchanged.
     */
    public String getAnchorIconUrl() {
        return TextUtils.isEmpty(anchorIconUrl) ? "" : anchorIconUrl;
    }

    public String getAnchorNickname() {
        return TextUtils.isEmpty(anchorNickname) ? "" : anchorNickname;
    }

    public String getCategory() {
        return category;
    }

    public Object getCoupons() {
        return coupons;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public Long getFinishTime() {
        return finishTime;
    }

    public String getId() {
        return id;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public List<RoomProductsEntity> getProducts() {
        return products;
    }

    public String getPullStreamAppUrl() {
        return pullStreamAppUrl;
    }

    public String getPullStreamMplUrl() {
        return pullStreamMplUrl;
    }

    public Object getPushStreamUrl() {
        return pushStreamUrl;
    }

    public String getRoomCode() {
        return roomCode;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    /**
     * When statistics is null, a fresh RoomViewMessage is built on every call and never stored.
     * Two calls then return different objects, and changes made to either are lost, so call
     * setStatistics to keep a value.
     */
    public RoomViewMessage getStatistics() {
        return statistics == null ? new RoomViewMessage() : statistics;
    }

    /**
     * Same rule as getStatistics: a null style yields a new RoomMessage on each call, and it is
     * never saved on this room.
     */
    public RoomMessage getStyle() {
        return style == null ? new RoomMessage() : style;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isSubscribe() {
        return isSubscribe;
    }

    public void setActionTime(Long actionTime) {
        this.actionTime = actionTime;
    }

    public void setAnchorIconUrl(String anchorIconUrl) {
        this.anchorIconUrl = anchorIconUrl;
    }

    public void setAnchorNickname(String anchorNickname) {
        this.anchorNickname = anchorNickname;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCoupons(Object coupons) {
        this.coupons = coupons;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setFinishTime(Long finishTime) {
        this.finishTime = finishTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public void setProducts(List<RoomProductsEntity> products) {
        this.products = products;
    }

    public void setPullStreamAppUrl(String pullStreamAppUrl) {
        this.pullStreamAppUrl = pullStreamAppUrl;
    }

    public void setPullStreamMplUrl(String pullStreamMplUrl) {
        this.pullStreamMplUrl = pullStreamMplUrl;
    }

    public void setPushStreamUrl(Object pushStreamUrl) {
        this.pushStreamUrl = pushStreamUrl;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setStatistics(RoomViewMessage statistics) {
        this.statistics = statistics;
    }

    public void setStyle(RoomMessage style) {
        this.style = style;
    }

    /**
     * Writes the isSubscribe field. The parameter has a different name, so no this. prefix is
     * needed.
     */
    public void setSubscribe(boolean subscribe) {
        isSubscribe = subscribe;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
