/*
 * Int codes for four image shapes, numbered 0x00 to 0x03.
 */
package com.dortemex.paysdk.images.config;

public interface ShapeMode {

    /** 矩形 */
    int RECT = 0X00;

    /** 圆角矩形 */
   int  RECT_ROUND = 0X01;

    /** 椭圆 */
    int OVAL = 0X02;

    /** 正方形 */
    int SQUARE = 0X03;
}
