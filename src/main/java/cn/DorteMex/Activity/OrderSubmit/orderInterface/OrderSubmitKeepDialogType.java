/*
 * Seven int dialog type codes, 1 through 7, for the order submit screen. The annotation has SOURCE
 * retention, so only the constants are used at runtime.
 */
package cn.DorteMex.Activity.OrderSubmit.orderInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderSubmitKeepDialogType {
    int KEEP_DIALOG_TYPE_1 = 1;
    int KEEP_DIALOG_TYPE_2 = 2;
    int KEEP_DIALOG_TYPE_3 = 3;
    int KEEP_DIALOG_TYPE_4 = 4;
    int KEEP_DIALOG_TYPE_5 = 5;
    int KEEP_DIALOG_TYPE_6 = 6;
    int KEEP_DIALOG_TYPE_7 = 7;

}
