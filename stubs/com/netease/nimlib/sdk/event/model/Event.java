package com.netease.nimlib.sdk.event.model;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s Event: no IM service here. A plain value; no event ever arrives.
 */
public class Event {

}
