package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu Map SDK's Polyline: no map engine or map service here: views draw nothing, searches and route plans answer with a "no result" error, location answers nothing. It keeps its values; nothing is drawn.
 */
public class Polyline extends Overlay {

}
