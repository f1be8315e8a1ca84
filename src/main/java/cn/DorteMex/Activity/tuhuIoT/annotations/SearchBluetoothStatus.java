/*
 * Source-retained annotation holding seven int constants, 0 to 6; the compiler drops the
 * annotation and inlines the constants where used.
 */
package cn.DorteMex.Activity.tuhuIoT.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 搜索蓝牙状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchBluetoothStatus {
    int STATUS_0 = 0;
    int STATUS_1 = 1;
    int STATUS_2 = 2;
    int STATUS_3 = 3;
    int STATUS_4 = 4;
    int STATUS_5 = 5;
    int STATUS_6 = 6;
}
