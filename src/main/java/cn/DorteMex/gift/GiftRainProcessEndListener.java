/*
 * Callback pair for the rain flow ending normally or being aborted.
 */
package cn.DorteMex.gift;

/**
 * 红包雨结束之后的处理接口
 */
public interface GiftRainProcessEndListener {
    void onProcessEnd();

    void onProcessAborted();
}
