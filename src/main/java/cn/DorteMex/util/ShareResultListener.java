package cn.DorteMex.util;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果回调：分享到的平台与是否成功
 */
public interface ShareResultListener {

    void onShareResult(SHARE_MEDIA platform, boolean success);
}
