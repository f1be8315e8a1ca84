package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's MapPoi: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. Never handed out (no map clicks).
 */
public class MapPoi {
}
