package cn.DorteMex.util;

/**
 * Listener for the outcome of a notification permission dialog.
 */
public interface SwitchListener {

    /**
     * 正式开启
     */
    public void open();

    /**
     * 关闭
     * isAgreementRefused 是否弹窗拒绝
     * @param isAgreementRefused
     */
    public void close(boolean isAgreementRefused);

}
