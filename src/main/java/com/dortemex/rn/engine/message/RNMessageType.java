/*
 * Kinds of RN engine messages: a remote engine switch or update, an online package list update,
 * and an update of any single package.
 */
package com.dortemex.rn.engine.message;

public enum RNMessageType {

    /**
     * 远程切换或更新引擎
     */
    RN_SWITCH,

    /**
     * 线上包列表更新
     */
    RN_PACKAGE_LIST_CONFIG,

    /**
     * 任意包更新
     */
    RN_PACKAGE_UPDATE;

}
