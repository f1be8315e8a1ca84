package cn.DorteMex.util.share.listener;

/**
 * Result of a share: the channel code plus whether it succeeded. Stored in ShareParams through
 * setShareListener.
 */
public interface ShareListener {

    /**
     * 社交分享回调
     *
     * @param shareTypeCode 分享渠道码
     * @param success   是否分享成功
     */
    void onShare(int shareTypeCode, boolean success);
}
