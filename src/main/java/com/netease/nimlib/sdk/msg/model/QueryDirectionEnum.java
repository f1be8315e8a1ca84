package com.netease.nimlib.sdk.msg.model;

/**
 * 消息查询的方向
 */
public enum QueryDirectionEnum {
    /**
     * 查询更早的消息
     */
    QUERY_OLD,

    /**
     * 查询更新的消息
     */
    QUERY_NEW;


}
