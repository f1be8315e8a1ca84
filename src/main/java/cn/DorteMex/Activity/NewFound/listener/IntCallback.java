package cn.DorteMex.Activity.NewFound.listener;

/**
 * Hands back one int value (a scroll delta, a position, a type).
 */
public interface IntCallback {
    void getOneInt(int value);
}
