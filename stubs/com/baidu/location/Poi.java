package com.baidu.location;

/**
 * Stand-in for Baidu Location SDK's Poi: no location service here: the client never delivers a location. A plain value.
 */
public class Poi {
    private String name;
    private String addr;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }
}
