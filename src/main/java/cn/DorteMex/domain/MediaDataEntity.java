/*
 * Carries ad-click attribution data: request and click identifiers, IP and user agent, a
 * millisecond timestamp, placement, campaign, ad group and creative ids, a landing URL and deep
 * link, a vendor id, an open-app value and a flag. It has only getters and setters, so nothing is
 * checked or derived. Strings default to null, numbers to 0, and the flag to false. The snake_case
 * field names carry over into accessors such as getRequest_id.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class MediaDataEntity implements Serializable {

    /**
     * 该次点击 或 厂商点击 的唯一ID
     */
    private String request_id;
    /**
     * 检测并跟踪到用户的 IP 地址
     */
    private String click_ip;
    /**
     * A plain string id, stored as given.
     */
    private String creative_id;
    /**
     * 发送转化监测请求的时间戳，精度到毫秒
     */
    private long adTs;
    /**
     * 广告版位 ID
     */
    private String adv_id;
    /**
     * 检测并跟踪到用户的 User-Agent-Header 信息
     */
    private String user_agent;
    /**
     * 落地页 URL
     */
    private String url;
    /**
     * 分配给不同的指定链接
     */
    private int vendorid;
    /**
     * Held as an int rather than a boolean, so any value set is kept as it is. It defaults to 0.
     */
    private int openappSwitch;
    /**
     * 是否需要回传
     */
    private boolean flag;
    /**
     * 深度链接
     */
    private String default_url;
    /**
     * 广告组id
     */
    private String adgroup_id;
    /**
     * Kept as a string next to adgroup_id. Neither value is checked against the other.
     */
    private String campaign_id;

    public long getAdTs() {
        return adTs;
    }

    public String getAdgroup_id() {
        return adgroup_id;
    }

    public String getAdv_id() {
        return adv_id;
    }

    public String getCampaign_id() {
        return campaign_id;
    }

    public String getClick_ip() {
        return click_ip;
    }

    public String getCreative_id() {
        return creative_id;
    }

    public String getDefault_url() {
        return default_url;
    }

    public int getOpenappSwitch() {
        return openappSwitch;
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_agent() {
        return user_agent;
    }

    public int getVendorid() {
        return vendorid;
    }

    public boolean isFlag() {
        return flag;
    }

    /**
     * Stored as given. The millisecond precision described on the field is up to the caller, since
     * no conversion happens here.
     */
    public void setAdTs(long adTs) {
        this.adTs = adTs;
    }

    public void setAdgroup_id(String adgroup_id) {
        this.adgroup_id = adgroup_id;
    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public void setCampaign_id(String campaign_id) {
        this.campaign_id = campaign_id;
    }

    public void setClick_ip(String click_ip) {
        this.click_ip = click_ip;
    }

    public void setCreative_id(String creative_id) {
        this.creative_id = creative_id;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setOpenappSwitch(int openappSwitch) {
        this.openappSwitch = openappSwitch;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    /**
     * Kept as an int that defaults to 0, so 0 cannot be told apart from a vendor id that was never
     * set.
     */
    public void setVendorid(int vendorid) {
        this.vendorid = vendorid;
    }
}
