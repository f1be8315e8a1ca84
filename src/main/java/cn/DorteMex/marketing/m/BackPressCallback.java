/*
 * Callback through which an implementer is told of a back press, as a boolean flag.
 */
package cn.DorteMex.marketing.m;

public interface BackPressCallback {

    void onBackPressedListener(boolean onBackPressed);
}
