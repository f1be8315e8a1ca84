package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/**
 * 反垃圾选项
 */
public class NIMAntiSpamOption implements Serializable {

    /**
     * 是否开启反垃圾检测，默认开启
     */
    public boolean enable = true;

    /**
     * 反垃圾业务id
     */
    public String antiSpamConfigId;


    /**
     * 自定义反垃圾内容
     */
    public String content;
}
