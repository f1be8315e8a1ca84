package cn.DorteMex.rn.prefetch;

import java.io.Serializable;
import java.util.Map;

/**
 * 预请求实体（由 RN 通过 netPrefetch 桥传入）
 */
public class PrefetchApiNetRequestEntity implements Serializable {
    /** 业务包名 */
    public String biz;
    /** 请求地址 */
    public String url;
    /** 请求参数（JSON 字符串） */
    public String params;
    /** 需要插入请求参数中的查询参数名 */
    public String queryParamKey;
    /** 查询参数值，单个对象或数组（JSON 字符串） */
    public String queryParamValue;
    /** 请求头 */
    public Map<String, String> headers;
    /** 缓存有效期（秒），可为小数 */
    public double expireTime;
    /** 关键字是否区分用户 */
    public boolean requireUser;
    /** 关键字是否区分车型 */
    public boolean requireCar;
    /** 关键字是否区分定位 */
    public boolean requireLocation;
}
