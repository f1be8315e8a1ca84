/*
 * Result codes for a network response: success, parse error, NO_QUERY, or failure to get the
 * parameters.
 */
package com.dortemex.android.lib.lighthouse.network;

public enum ResponseStatus {
    /**
     * 成功
     */
    SUCCESS,
    /**
     * 解析错误
     */
    PARSE_ERROR,
    NO_QUERY,
    /**
     * 获取参数失败
     */
    GET_PARAMS_FAILED
}
