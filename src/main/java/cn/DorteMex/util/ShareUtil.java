package cn.DorteMex.util;

import android.app.Activity;

import java.util.List;
import java.util.Map;

import app.share.ShareInfoEntity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;

/**
 * Share entry of the older screens (maintenance H5 pages, store detail, discovery Q&A): builds the
 * six-channel web share list of the share module (as RouterShareActivity and
 * AutomotiveProductsWebViewUI do) from a title, a text, a thumbnail and the target url, and opens
 * the share dialog. type is the share request type of the calling page (ShareInfoEntity.type).
 */
public class ShareUtil {

    /** Shares url with the thumbnail loaded from imageUrl. */
    public static void share(Activity activity, String title, String content, String imageUrl, String url, int type) {
        List<ConfigurableShareEntity> shareList = cn.DorteMex.util.share.util.ShareUtil.createWebShareEntityList(
                activity, 0, url, content, title, imageUrl);
        show(activity, shareList, type);
    }

    /** Shares url with the thumbnail taken from the drawable imageRes. */
    public static void share(Activity activity, String title, String content, int imageRes, String url, int type) {
        List<ConfigurableShareEntity> shareList = cn.DorteMex.util.share.util.ShareUtil.createShareEntityList(
                activity, 0, url, content, title, imageRes);
        show(activity, shareList, type);
    }

    /**
     * Same as {@link #share(Activity, String, String, int, String, int)}, but the channels in
     * channelContents share their own content (made by buildShareContent) instead.
     */
    public static void share(Activity activity, String title, String content, int imageRes, String url, int type,
                             Map<SHARE_MEDIA, ConfigurableShareEntity> channelContents) {
        List<ConfigurableShareEntity> shareList = cn.DorteMex.util.share.util.ShareUtil.createShareEntityList(
                activity, 0, url, content, title, imageRes);
        for (Map.Entry<SHARE_MEDIA, ConfigurableShareEntity> channel : channelContents.entrySet()) {
            for (int i = 0; i < shareList.size(); i++) {
                if (channel.getKey().name().equals(shareList.get(i).getMedia())) {
                    channel.getValue().setMedia(shareList.get(i).getMedia());
                    shareList.set(i, channel.getValue());
                }
            }
        }
        show(activity, shareList, type);
    }

    /** One channel's share content (title, text, thumbnail imageRes, url) for share(..., channelContents). */
    public static ConfigurableShareEntity buildShareContent(Activity activity, String title, String content,
                                                            int imageRes, String url, int type) {
        return cn.DorteMex.util.share.util.ShareUtil.createShareEntityList(
                activity, 0, url, content, title, imageRes).get(0);
    }

    /** Same as {@link #share(Activity, String, String, String, String, int)}. */
    public static void showShare(Activity activity, String title, String content, String imageUrl, String url, int type) {
        share(activity, title, content, imageUrl, url, type);
    }

    private static void show(Activity activity, List<ConfigurableShareEntity> shareList, int type) {
        ShareInfoEntity shareInfo = new ShareInfoEntity();
        shareInfo.h5Share = true;
        shareInfo.currentActivity = activity.getClass().getSimpleName();
        shareInfo.currentActivityClass = activity.getClass();
        shareInfo.shareList = shareList;
        shareInfo.type = type;
        cn.DorteMex.util.share.util.ShareUtil.showConfiguredShareDialog(activity, null, shareInfo, null, null);
    }
}
