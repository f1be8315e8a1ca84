/*
 * Mutable settings for forcing a push to selected members: the recipient list, the push text and
 * an on/off switch.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

/**
 * 成员强制推送选项
 */
public class MemberPushOption implements Serializable {

    /**
     * 强推对象列表
     */
    private List<String> forcePushList = null;

    /**
     * 强推文案
     */
    private String forcePushContent = null;

    /**
     * 强推开关，默认开启
     */
    private boolean isForcePush = true;

    public String getForcePushContent() {
        return forcePushContent;
    }

    public List<String> getForcePushList() {
        return forcePushList;
    }

    /**
     * Defaults to true, so forcing stays on unless setForcePush(false) is called. The list and
     * content start as null.
     */
    public boolean isForcePush() {
        return isForcePush;
    }

    public void setForcePush(boolean isForcePush) {
        this.isForcePush = isForcePush;
    }

    public void setForcePushContent(String forcePushContent) {
        this.forcePushContent = forcePushContent;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getForcePushList.
     */
    public void setForcePushList(List<String> forcePushList) {
        this.forcePushList = forcePushList;
    }


}
