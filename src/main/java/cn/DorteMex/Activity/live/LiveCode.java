/*
 * Status codes and live-stream status strings gathered as constants on an annotation type. SOURCE
 * retention drops the annotation from class files, but the int and String fields are compile-time
 * constants, so code that uses them gets their values inlined.
 */
package cn.DorteMex.Activity.live;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LiveCode {

    int STATUS_CODE_6013 = 6013;
    int STATUS_CODE_6014 = 6014;
    int STATUS_CODE_6026 = 6026;
    int STATUS_CODE_6206 = 6206;
    int STATUS_CODE_1 = 1;
    int STATUS_CODE_2 = 2;
    int STATUS_CODE_3 = 3;
    int STATUS_CODE_4 = 4;
    int STATUS_CODE_5 = 5;
    int STATUS_CODE_MINUS_1 = - 1;
    int STATUS_CODE_MINUS_2 = - 2;
    int STATUS_CODE_MINUS_3 = - 3;
    int STATUS_CODE_MINUS_4 = - 4;
    int STATUS_CODE_MINUS_5 = - 5;
    int STATUS_CODE_MINUS_6 = - 6;
    int STATUS_CODE_MINUS_7 = - 7;
    //直播状态 等待
    String STATUS_WAIT = "WAIT";
    //直播状态 直播中
    String STATUS_LIVING = "LIVING";
    //直播状态 暂停中
    String STATUS_PAUSE = "PAUSE";
    //直播状态 结束
    String STATUS_TERMINATION = "TERMINATION";

}
