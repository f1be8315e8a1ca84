/*
 * Carries a revoked message together with the account that revoked it. Both are set once in the
 * constructor and only read after that.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class RevokeMsgNotification implements Serializable{

    //消息被撤回时的消息内容
    private IMMessage message;

    //进行消息撤回的用户ID
    private String revokeAccount;


    public RevokeMsgNotification(IMMessage message, String revokeAccount) {
        this.message = message;
        this.revokeAccount = revokeAccount;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getRevokeAccount() {
        return revokeAccount;
    }


}
