/*
 * Client platform codes: each is UNKNOW (0) OR'd with one distinct bit, 1 through 64, so codes can
 * be combined and tested as a bit mask.
 */
package com.netease.nimlib.sdk.auth;

/**
 * 客户端类型
 */
public interface ClientType {

    int UNKNOW = 0;


    int Android = ClientType.UNKNOW | (1 << 0);

    int iOS = ClientType.UNKNOW | (1 << 1);

    int Windows = ClientType.UNKNOW | (1 << 2);

    int WP = ClientType.UNKNOW | (1 << 3);

    int Web = ClientType.UNKNOW | (1 << 4);

    int REST = ClientType.UNKNOW | (1 << 5);

    int MAC = ClientType.UNKNOW | (1 << 6);
}
