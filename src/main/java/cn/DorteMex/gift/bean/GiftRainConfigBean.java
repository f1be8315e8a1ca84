/*
 * Wraps the config response on top of BaseBean: the node list and the server time, both read by
 * Gson from the named fields. The list may be null, which the search helper treats as having no
 * config.
 */
package cn.DorteMex.gift.bean;

import android.text.TextUtils;

import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.util.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftRainConfigBean extends BaseBean {
    /**
     * 配置列表
     */
    @SerializedName("Config")
    private List<GiftRainConfig> configList;

    /**
     * 服务端时间
     */
    @SerializedName("ServerTime")
    private String serverTime;

    public List<GiftRainConfig> getConfigList() {
        return configList;
    }

    public void setConfigList(List<GiftRainConfig> configList) {
        this.configList = configList;
    }

    /**
     * Returns -1 for an empty server time, otherwise TimeUtil.l's value for it with the same
     * pattern as the node start time.
     */
    public long getMillisServerTime() {
        if (TextUtils.isEmpty(serverTime)) {
            return -1;
        }
        return TimeUtil.l(serverTime, "yyyy-MM-dd HH:mm:ss");
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
