/*
 * Single-method listener that receives each event as one string.
 */
package cn.zenbedex.android.shell.tuhu.inter;

public interface FMCallback {
    void onEvent(String eventStr);
}
