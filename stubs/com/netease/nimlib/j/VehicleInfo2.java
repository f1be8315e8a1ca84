package com.netease.nimlib.j;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s VehicleInfo2: no IM service here. A marker annotation on observer interfaces (NIMObserver-like), named as the project names it.
 */
public @interface VehicleInfo2 {

}
