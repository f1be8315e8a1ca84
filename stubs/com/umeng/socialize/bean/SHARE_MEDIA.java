package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s SHARE_MEDIA: no sharing service here: share requests do nothing and report failure.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA,
    QQ,
    QZONE,
    TENCENT,
    RENREN,
    DOUBAN,
    SMS,
    EMAIL
}
