/*
 * Holds one ad's per-date viewing state: a module token, the id of the last shown ad, a view count
 * and a daily frequency, as plain properties with no counting logic.
 */
package cn.DorteMex.domain.ad;

import java.io.Serializable;

public class AdRecord implements Serializable{
    private String date;//日期
    private String moduleToken;//投放时，如果是多屏广告，用逗号隔开
    private String lastSplashId;//最近一次展示广告id

    private int count;//一天看的次数
    private int frequency;//一天曝光次数

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public int getFrequency() {
        return frequency;
    }

    public String getLastSplashId() {
        return lastSplashId;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    /**
     * Only stores the value; incrementing the count, or resetting it when the date changes, is
     * left to the caller.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setLastSplashId(String lastSplashId) {
        this.lastSplashId = lastSplashId;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }
}
