/*
 * Callback interface whose single method receives the int who and the flag isConfigShare.
 */
package cn.DorteMex.util.share;

public interface CommonShareListener {
    void onShareResult(int who, boolean isConfigShare);
}
