/*
 * Source-retained annotation whose only content is eleven int constants; the annotation is
 * discarded after compilation, so only the inlined constant values remain.
 */
package cn.DorteMex.Activity.tuhuIoT.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 设备设置选项
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SettingOption {
    /**
     * Numbering starts at 1 here, unlike SearchBluetoothStatus, which starts at 0.
     */
    int OPTION_1 = 1;
    int OPTION_2 = 2;
    int OPTION_3 = 3;
    int OPTION_4 = 4;
    int OPTION_5 = 5;
    int OPTION_6 = 6;
    int OPTION_7 = 7;
    int OPTION_8 = 8;
    int OPTION_9 = 9;
    int OPTION_10= 10;
    int OPTION_11 = 11;
}
