/*
 * Serializable value holder for one home-page CMS API request: a distinct id for the phase, the
 * request start timestamp and a category string. All fields are read and written through plain
 * accessors, with no checks.
 */
package cn.DorteMex.tti;

import java.io.Serializable;

/**
 * 记录首页获取CMS数据时
 * 单个接口请求的类型
 */
public class HomeCmsApiRequestCategory implements Serializable {

    private long distinctId;// 唯一标记此阶段
    private long requestStartTime;// 请求开始时间戳
    private String category;

    public String getCategory() {
        return category;
    }

    public long getDistinctId() {
        return distinctId;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDistinctId(long distinctId) {
        this.distinctId = distinctId;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }
}
