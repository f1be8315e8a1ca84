package com.umeng.socialize.controller;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s RequestType: no sharing service here: share requests do nothing and report failure.
 */
public enum RequestType {
    SOCIAL
}
