/*
 * Integer values for a switched-on (1) and switched-off (0) setting.
 */
package cn.DorteMex.ew.manage;

public class ConfigFlags {

    public final static int ENABLED = 1;

    public final static int DISABLED = 0;
}
