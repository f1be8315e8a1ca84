/*
 * Receives the end of an ad fragment, with a reason string such as a close or auto-skip label or
 * an empty one, and a tap on the ad.
 */
package cn.DorteMex.Activity.ad;

public interface AdFragmentStateListener {
    void onAdFinish(String type);

    void onAdClick();
}
