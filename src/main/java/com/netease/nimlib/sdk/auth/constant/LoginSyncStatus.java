/*
 * Login data sync progress, moving from not started, through started, to completed.
 */
package com.netease.nimlib.sdk.auth.constant;

public enum LoginSyncStatus {

    /**
     * 未开始
     */
    NO_BEGIN,

    /**
     * 开始同步
     */
    BEGIN_SYNC,

    /**
     * 同步完成
     */
    SYNC_COMPLETED

}
