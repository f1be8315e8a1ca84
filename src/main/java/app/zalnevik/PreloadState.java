/*
 * Defines int codes for preloading: 0 means disabled, 1 means enabled.
 */
package app.zalnevik;

public class PreloadState {
    /**
     * 预加载不开启
     */
    public static final int STATE_DISABLED = 0;
    /**
     * 预加载开启
     */
    public static final int STATE_ENABLED = 1;
}
