package cn.DorteMex.util.share.listener;

public interface CommonShareListener {
    /**
     * @param sharePlatform 分享平台
     * @param isSuccess     成功：true 没成功：false
     */
    void onShare(int sharePlatform, boolean isSuccess);
}
