/*
 * Groups up to six marketing sections, each a HomeMarketingInfo, together with the request id of
 * the response that produced them. Each section is independent and stays null when never set.
 * Callers must therefore null-check whichever section they read. The underscored field names are
 * used as they stand for the matching getters and setters.
 */
package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * @Description:获取CMS聚合信息
 */
public class HomeMarketingModuleInfo implements Serializable {

    /**
     * 秒杀
     */
    private HomeMarketingInfo secKill;
    /**
     * 今日活动
     */
    private HomeMarketingInfo daily_activity;
    /**
     * 排行榜
     */
    private HomeMarketingInfo rank_list;
    /**
     * 拼团
     */
    private HomeMarketingInfo group;
    /**
     * 车生活
     */
    private HomeMarketingInfo car_assistant;
    /**
     * 重磅活动
     */
    private HomeMarketingInfo important_activity;
    /**
     * CMS的请求id
     * */
    private String requestId;

    /**
     * Returns null when this section was never set.
     */
    public HomeMarketingInfo getCar_assistant() {
        return car_assistant;
    }

    public HomeMarketingInfo getDaily_activity() {
        return daily_activity;
    }

    public HomeMarketingInfo getGroup() {
        return group;
    }

    public HomeMarketingInfo getImportant_activity() {
        return important_activity;
    }

    public HomeMarketingInfo getRank_list() {
        return rank_list;
    }

    /**
     * Carries the request id alongside the sections, so a response can be matched to the call that
     * produced it.
     */
    public String getRequestId() {
        return requestId;
    }

    public HomeMarketingInfo getSecKill() {
        return secKill;
    }

    public void setCar_assistant(HomeMarketingInfo car_assistant) {
        this.car_assistant = car_assistant;
    }

    public void setDaily_activity(HomeMarketingInfo daily_activity) {
        this.daily_activity = daily_activity;
    }

    public void setGroup(HomeMarketingInfo group) {
        this.group = group;
    }

    public void setImportant_activity(HomeMarketingInfo important_activity) {
        this.important_activity = important_activity;
    }

    public void setRank_list(HomeMarketingInfo rank_list) {
        this.rank_list = rank_list;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Replaces the section object whole; nothing is merged field by field.
     */
    public void setSecKill(HomeMarketingInfo secKill) {
        this.secKill = secKill;
    }
}
