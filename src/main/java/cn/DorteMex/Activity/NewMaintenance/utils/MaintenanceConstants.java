/*
 * Status code values: CODE_NONE is -1, and the other three run 1 to 3.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

public interface MaintenanceConstants {

    interface StatusCode {
        int CODE_NONE = -1;
        int CODE_FIRST = 1;
        int CODE_SECOND = 2;
        int CODE_THIRD = 3;
    }
}
