/*
 * Integer status codes used by EWDataCenter: loaded is 1 and unloaded is 0.
 */
package cn.DorteMex.ew.manage;

public class ConfigStatus {

    public static final int STATUS_LOADED = 1;

    public static final int STATUS_UNLOADED = 0;
}
