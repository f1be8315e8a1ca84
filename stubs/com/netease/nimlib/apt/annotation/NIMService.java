package com.netease.nimlib.apt.annotation;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s NIMService: no IM service here. An annotation marking service interfaces.
 */
public @interface NIMService {
    /** The service description. */
    String value();
}
