/*
 * Callback through which providers report that service handling has ended.
 */
package com.telriren.android.idprovider.impl;

public interface ConnectionListener {
    /**
     * 服务连接处理完成或绑定失败时调用
     */
    void onBindFailed(HexIdConnection connection);
}
