package cn.DorteMex.rn.prefetch;

/**
 * 预请求查询结果：是否命中、数据、是否过期、返回时间
 */
public class PrefetchQueryResult {
    public final boolean hit;
    public final String data;
    public final boolean isExpired;
    public final long responseTime;

    public PrefetchQueryResult(boolean hit, String data, boolean isExpired, long responseTime) {
        this.hit = hit;
        this.data = data;
        this.isExpired = isExpired;
        this.responseTime = responseTime;
    }
}
