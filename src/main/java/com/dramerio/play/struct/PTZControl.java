/*
 * Integer codes 0 to 6 for pan left, right, up and down, zoom in, zoom out, and stop.
 */
package com.dramerio.play.struct;

// 0: 向左，1: 向右，2: 向上，3: 向下，4:放大，5: 缩小，6: STOP
@SuppressWarnings("all")
public class PTZControl {

    public static final int Left = 0;
    public static final int Right = 1;
    public static final int Up = 2;
    public static final int Bottom = 3;
    public static final int ZoomIn = 4;
    public static final int ZoomOut = 5;
    public static final int Stop = 6;
}
