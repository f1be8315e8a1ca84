package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.apt.annotation.NIMService;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;

/**
 * Login returns an abortable future so a pending login can be cancelled, while kicking another
 * client returns a plain invocation future.
 */
@NIMService("用户认证服务")
public interface AuthService {

    /**
     * 登录
     *
     * @param info 账号信息
     * @return 登录操作的结果
     */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    /**
     * 登出
     */
    void logout();

    /**
     * 踢掉在线的其它客户端
     *
     * @param client 其他客户端
     */
    InvocationFuture<Void> kickOtherClient(OnlineClient client);

    /**
     * 打开本地缓存
     *
     * @param account 本地缓存的账号
     * @return 操作成功与否
     */
    boolean openLocalCache(String account);

    /**
     * 获取被踢的客户端类型 {@link ClientType}
     */
    int getKickedClientType();

}
