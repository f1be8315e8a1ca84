package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/**
 * 在线客户端信息
 */
public interface OnlineClient extends Serializable {

    /**
     * 获取客户端类型
     *
     * @return 客户端类型 {@link ClientType}
     */
    int getClientType();

    /**
     * 获取系统
     *
     * @return 系统
     */
    String getOs();

    /**
     * 获取客户端Ip
     *
     * @return ip地址
     */
    String getClientIp();

    /**
     * 获取登录时间
     *
     * @return 登录时间
     */
    long getLoginTime();

}
