/*
 * Builds the marketing aggregation request on top of HomeCMSListReq's no-arg constructor. One
 * constructor takes group types plus explicit channel and device values. The other takes a special
 * parameter and reads the channel from AppContextHolder and the device model from DeviceInfo. Each
 * constructor leaves the other's own field null, and pageId and secKillModuleId stay 0 until set.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.util.TextUtil;

import app.core.support.AppContextHolder;

import app.device.DeviceInfo;

import java.util.List;

/**
 * @Description:CMS聚合请求参数
 */
public class HomeMarketingReq extends HomeCMSListReq {

    private String specialParam;

    private List<String> groupTypes;

    /**
     * Stays 0 until setPageId is called, since neither constructor sets it.
     */
    private int pageId;

    /**
     * Held as a long and 0 until set.
     */
    private long secKillModuleId;

    /**
     * Builds on the base no-arg constructor, so the JSON request objects and module type lists
     * stay unset.
     */
    public HomeMarketingReq(List<String> groupTypes, String noticeChannel, String deviceModel) {
        // The list is stored by reference, so later changes by the caller show up in the request.
        this.groupTypes = groupTypes;
        this.setTerminal("android");
        this.setChannelType(3);
        this.setNoticeChannel(noticeChannel);
        this.setDeviceModel(deviceModel);
    }

    /**
     * Leaves groupTypes null, while the other constructor leaves specialParam null.
     */
    public HomeMarketingReq(String specialParam) {
        this.specialParam = specialParam;
        this.setTerminal("android");
        this.setChannelType(3);
        this.setNoticeChannel(AppContextHolder.getAppChannel());
        // A null device model is turned into "" before it is stored.
        this.setDeviceModel(TextUtil.nullToEmpty(DeviceInfo.getModel()));
    }

    public List<String> getGroupTypes() {
        return groupTypes;
    }

    public int getPageId() {
        return pageId;
    }

    public long getSecKillModuleId() {
        return secKillModuleId;
    }

    public String getSpecialParam() {
        return specialParam;
    }

    public void setGroupTypes(List<String> groupTypes) {
        this.groupTypes = groupTypes;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setSecKillModuleId(long secKillModuleId) {
        this.secKillModuleId = secKillModuleId;
    }

    public void setSpecialParam(String specialParam) {
        this.specialParam = specialParam;
    }
}
