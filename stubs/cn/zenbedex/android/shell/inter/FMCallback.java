package cn.zenbedex.android.shell.inter;

/**
 * Stand-in for the device-fingerprint SDK's init callback: onEvent receives the black box.
 */
public interface FMCallback {
    void onEvent(String blackBox);
}
