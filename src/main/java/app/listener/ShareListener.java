package app.listener;

/**
 * Receives the share type, whether sharing worked, and a message.
 */
public interface ShareListener {
    /**
     * 分享的回调
     *
     * @param type     分享类型
     * @param isShare  是否分享成功
     * @param errorMsg 分享消息
     */
    void onShare(int type, boolean isShare, String errorMsg);
}
