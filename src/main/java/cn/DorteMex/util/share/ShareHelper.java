/*
 * Sends share content from the app to WeChat (chat, timeline, files, mini programs), QQ, Qzone,
 * Weibo, SMS and the clipboard through one lazily created instance that holds the current
 * ShareParams. Callers set the params first, and optionally the listener, source and posted flag,
 * then call a per-channel entry point. shareByMedia picks the configured entity whose media
 * matches the channel and dispatches on its share type: 0 webpage, 1 image, 2 text, 3 mini
 * program. Link shares add a type and tracking parameters to the target URL and post it for a
 * short URL. The SDK message is built on the main thread when that response arrives. The last
 * built link and the chosen channel stay in fields that trackShareEvent and the QQ callback read
 * later, so a newer share overwrites what earlier pending callbacks will see.
 */
package cn.DorteMex.util.share;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.tools.ShareUrlBuilder;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.DorteMex.util.MetaDataLoader;
import cn.DorteMex.util.EventTracker2;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;
import cn.DorteMex.util.share.listener.ShareListener;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.MiniGramShare;
import cn.DorteMex.util.share.entity.ProductInfo2;
import cn.DorteMex.util.share.entity.ShareParams;
import cn.DorteMex.util.share.entity.ShortUrlData;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.util.ShareImageUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.core.android.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXFileObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.common.service.ShareService;
import net.tsz.afinal.utils.UploadUtil;
import cn.DorteMex.util.TuHuLog;

/**
 * All state lives in the single instance and is shared by every caller. share, copyShareLink and
 * the link builders read shareParams without a null check, so setShareParams must be called before
 * them.
 */
public class ShareHelper {

    /**
     * Fixed share texts chosen by the shareParams type. getDescriptionText returns the first,
     * third and fifth constant for types 0, 7 and 1 on the QQ, Qzone and WeChat channels.
     * defaultShareText returns the matching @ variants for the same types on Weibo.
     */
    private static final String DEFAULT_TEXT_TIRE_BODY = "我在示例商城看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_TEXT_TIRE_AT_BODY = "我在@示例商城 看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_TEXT_TIRE_PLAIN = "我在示例商城看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_TEXT_TIRE_PLAIN_AT = "我在@示例商城 看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_TEXT_GOODS = "我在示例商城看到一款商品，价格很不错，快来看看吧！";
    private static final String DEFAULT_TEXT_GOODS_AT = "我在@示例商城 看到一款商品，价格很不错，快来看看吧！";

    /**
     * 分享
     */
    private ShareParams shareParams;
    /**
     * Replaced by the QQ, Qzone and WeChat entry points with the listener held in shareParams.
     * shareByMedia notifies it directly when it refuses a QQ text share.
     */
    private ShareListener listener;
    /**
     * isPost and source are read only by trackShareEvent, which copies both into every event it
     * sends.
     */
    private boolean isPost;
    private String source;
    /**
     * Last full link built by buildShareUrlAndFetch, before it is shortened. trackShareEvent
     * reports this field, so text, image and mini-program events carry whatever link an earlier
     * share left here.
     */
    private String shareUrl;
    /**
     * Numeric channel set by shareByMedia: 1 QQ, 4 Qzone, 8 WeChat chat, 16 WeChat timeline, 32
     * Weibo. getShareChannel returns it, and QqShareListener reads it when its callback fires.
     */
    private int shareChannel;
    /**
     * SDK handles are created lazily by getTencent, getWeChatApi and getWeiboApi and are kept for
     * the life of the instance.
     */
    private Tencent tencent;
    private IWXAPI wxApi;
    private IWeiboShareAPI weiboApi;

    /**
     * volatile, so the double-checked creation in getInstance can hand other threads only a fully
     * constructed object.
     */
    private volatile static ShareHelper instance;

    private ShareHelper() {
    }

    /**
     * Double-checked locking. The unsynchronized test keeps later calls lock-free. The second test
     * inside the lock stops two threads that both saw null from creating two instances.
     */
    public static ShareHelper getInstance() {
        if (instance == null) {
            synchronized (ShareHelper.class) {
                if (instance == null) {
                    instance = new ShareHelper();
                }
            }
        }
        return instance;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public void setPosted(boolean posted) {
        isPost = posted;
    }

    /**
     * Stored as given. Short-URL callbacks read shareParams when they run, so replacing it while a
     * request is pending changes the texts and tracking that callback uses.
     */
    public void setShareParams(@NonNull ShareParams shareParams) {
        this.shareParams = shareParams;
    }

    /** Shares the given entity of the params set before: its media's channel, as the share panel's cell does. */
    public void share(Activity activity, ConfigurableShareEntity entity) {
        // Only the media name of entity is used. shareByMedia then shares the first entity with
        // that media in shareParams' list, which may be a different object.
        shareByMedia(activity, entity.getMedia());
    }

    /** Opens the share panel over the params set before. */
    public void showSharePanel(Activity activity) {
        // The dialog receives whatever shareParams currently holds, including null if nothing was
        // set.
        new cn.DorteMex.util.share.widget.CommonShareDialog.Builder(activity).setShareParams(shareParams).build().show();
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ShareListener getListener() {
        return listener;
    }

    /**
     * Sends a local file to a WeChat chat. The transaction is the bare millisecond count, without
     * the prefix that buildTransaction would add.
     */
    public void shareFileToWeChat(Context context, String filePath, String title) {

        if (isWeChatInstalled(context)) {

            WXFileObject file = new WXFileObject();
            file.filePath = filePath;

            WXMediaMessage msg = new WXMediaMessage(file);
            msg.title = title;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = 0;
            getWeChatApi(context).sendReq(req);
        } else {
            NotifyMsgHelper.showToastText(context, "未安装微信", false);
        }
    }

    private boolean isWeChatInstalled(Context context) {
        return WeChatUtil.isWeChatInstalled(context);
    }

    /**
     * 分享微信小程序
     *
     * @param activity 分享页面
     * @param entity   微信小程序信息
     */
    public void shareMiniProgram(Activity activity, ConfigurableShareEntity entity) {

        // The install check runs before the null check on entity, so a missing WeChat shows its
        // toast even when there is nothing to share.
        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.showToastText(activity, "未安装微信", false);
            return;
        }

        // shareParams is read below without a null check, so it must have been set before a
        // mini-program share.
        if (entity == null) return;

        // 构建对象
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();

        // 小程序版本
        miniProgramObject.miniprogramType = AppGlobals.MINIPROGRAM_TYPE;// 正式版:0，测试版:1，体验版:2

        // web端兼容
        String targetUrl = entity.getTargetUrl();
        // A missing target URL, page path, title or description ends the share silently: no
        // request is sent and no listener is called.
        if (TextUtils.isEmpty(targetUrl)) return;
        miniProgramObject.webpageUrl = targetUrl;

        // 小程序原始id
        String miniGramId = entity.getMiniGramId();
        // An empty mini-program id falls back to the app-wide default from AppContextHolder.
        miniProgramObject.userName = TextUtils.isEmpty(miniGramId) ? AppContextHolder.getDefaultMiniGramId() : miniGramId;

        // 小程序页面路径
        String miniProgramPath = entity.getMiniProgramPath();
        if (TextUtils.isEmpty(miniProgramPath)) return;

        // The tracking query is built now but appended only after the sharer-info rewrite below,
        // which clears the query. Appending first would lose uid, did and ts. The separator is
        // chosen from the original path, so "pages/a?x=1" gets "&androidsh_uid=…" and "pages/a"
        // gets "?androidsh_uid=…", switched to "&" if the rewrite below added a query.
        StringBuilder append = new StringBuilder();
        if (miniProgramPath.contains("?")) {
            append.append("&");
        } else {
            append.append("?");
        }
        append
                .append("androidsh_uid=").append(UserUtil.getInstance().getUserId(activity))
                .append("&androidsh_did=").append(DeviceUtil.getInstance().getDeviceId())
                .append("&androidsh_ts=").append(System.currentTimeMillis());

        // With sharer info enabled, only the homeToPageUrl query parameter is rewritten. shareId,
        // avatarUrl and nickName are added to that inner URL, then the outer query is cleared and
        // rebuilt with homeToPageUrl alone, which drops any other outer parameter. For example,
        // pages/a?homeToPageUrl=/b&x=1 becomes pages/a?homeToPageUrl= followed by the encoded
        // /b?shareId=…&avatarUrl=…&nickName=…, and x=1 is gone. A path without homeToPageUrl is
        // left unchanged.
        if (shareParams.isSharerInfoEnabled()) {
            Uri miniGramUri = Uri.parse(miniProgramPath);
            Uri.Builder miniGramBuilder = miniGramUri.buildUpon();
            if (miniGramBuilder != null) {
                String homeToPageUrl = miniGramUri.getQueryParameter("homeToPageUrl");
                if (!TextUtils.isEmpty(homeToPageUrl)) {
                    Uri homeToPageUri = Uri.parse(homeToPageUrl);
                    Uri.Builder homeToPageBuilder = homeToPageUri.buildUpon();
                    if (homeToPageBuilder != null) {
                        homeToPageBuilder.appendQueryParameter("shareId", shareParams.getShareReferId());
                        homeToPageBuilder.appendQueryParameter("avatarUrl", shareParams.getAvatarUrl());
                        homeToPageBuilder.appendQueryParameter("nickName", shareParams.getNickName());
                        homeToPageUrl = homeToPageBuilder.build().toString();
                        miniGramBuilder.clearQuery();
                        miniGramBuilder.appendQueryParameter("homeToPageUrl", homeToPageUrl);
                        miniProgramPath = miniGramBuilder.build().toString();
                    }
                }
            }
        } else if (shareParams.isShareIdEnabled()) {
            // 小程序路径附加分享ID
            if (!CarTextUtils.isEmptyOrNull(shareParams.getShareReferId())) {
                Uri miniGramUri = Uri.parse(miniProgramPath);
                Uri.Builder miniGramBuilder = miniGramUri.buildUpon();
                if (miniGramBuilder != null) {
                    miniGramBuilder.appendQueryParameter("shareId", shareParams.getShareReferId());
                    miniProgramPath = miniGramBuilder.build().toString();
                }
            }
        }

        // Neither rewrite removes a query that was present, so a leading & never has to change
        // back to ?.
        if (append.charAt(0) == '?' && miniProgramPath.contains("?")) {
            append.setCharAt(0, '&');
        }
        miniProgramPath += append.toString();

        miniProgramObject.path = miniProgramPath;

        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);

        // 标题
        String title = entity.getTitle();
        if (TextUtils.isEmpty(title)) return;
        msg.title = title;

        // 描述
        String description = getShareText(entity, 8);
        if (TextUtils.isEmpty(description)) return;
        msg.description = description;

        // 缩略图
        Bitmap bmp = null;
        // For type 10, any missing piece (material, large image, decoded bitmap) leaves bmp null,
        // and the gray default drawable is used instead.
        if (10 == shareParams.getType()) {
            // 类型10由小程序分享素材合成缩略图
            MiniGramShare miniGramShare = entity.getMiniGramShare();
            if (miniGramShare != null) {
                LargeImage largeImage = miniGramShare.getLargeImage();
                if (largeImage != null) {
                    Bitmap largeBitmap = loadLargeImageBitmap(activity.getApplicationContext(), largeImage);
                    if (largeBitmap != null) {
                        bmp = miniGramShare.drawShareImage(activity.getApplicationContext(), largeBitmap);
                    }
                }
            }
        } else {
            LargeImage largeImage = entity.getLargeImage();
            if (largeImage != null) bmp = loadLargeImageBitmap(activity, largeImage);
        }

        // Fallback thumbnail when no image could be loaded from the entity.
        if (bmp == null) {

            bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tuhu_default_gray);
        }

        msg.setThumbImage(bmp);
        int size = msg.thumbData.length;
        bmp.getWidth();
        bmp.getHeight();

        // One halving pass runs when the encoded thumbnail exceeds 131072 bytes (128 KB). For
        // example, an 800x600 bitmap is set again at 400x300.
        if (msg.thumbData.length > 128 * 1024) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / 2, bmp.getHeight() / 2, true);
            msg.setThumbImage(scaledBitmap);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The mini-program request reuses the webpage transaction prefix, followed by the current
        // millisecond count.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWeChatApi(activity).sendReq(req);
    }

    /**
     * The QQ and Qzone entry points act only when params are set. They swap in the params'
     * listener before dispatching.
     */
    public void shareToQQ2(Activity activity) {
        if (shareParams != null) {
            setListener(shareParams.getShareListener());
            shareByMedia(activity, "QQ");
        }
    }

    public void shareToQzone(Activity activity) {
        if (shareParams != null) {
            setListener(shareParams.getShareListener());
            shareByMedia(activity, "QZONE");
        }
    }

    public void shareToWeibo(Activity activity) {

        // The install check is by package name. Unlike the QQ and WeChat entry points, the
        // listener field is left as it was.
        if (!CheckAppExistUtils.isAppInstalled(activity, "com.sina.weibo")) {
            NotifyMsgHelper.showToastText(activity, "未安装微博", false);
            return;
        }

        if (shareParams != null) {
            shareByMedia(activity, "SINA");
        }
    }

    private void shareByMedia(Activity activity, @NonNull String mediaName) {

        // Entities are walked in order. The first entity whose media equals mediaName and whose
        // share type is handled performs the share and returns. An entity with an unhandled type
        // only breaks out of the switch, so the loop continues to later entities of the same
        // media. If none match, nothing happens.
        List<ConfigurableShareEntity> entities = shareParams.getShareList();
        if (entities != null && !entities.isEmpty()) {

            for (ConfigurableShareEntity entity : entities) {
                String media = entity.getMedia();
                if (mediaName.equals(media)) {

                    int shareType = entity.getShareType();
                    switch (media) {
                        case "SINA":
                            // The channel is recorded before sharing, because QqShareListener and
                            // getShareChannel read it later.
                            setShareChannel(32);
                            // Type 0 skips the click event here because buildShareUrlAndFetch
                            // records it once the link is built. The other types record the click
                            // immediately, since they never pass through that builder.
                            if (shareType == 0) {
                                shareWebpageToWeibo(activity, entity);
                                return;
                            } else {
                                trackShareEvent(activity.getApplicationContext(), "SINA", "sharepanel_click", null);
                                if (1 == shareType) {
                                    shareImageToWeibo(activity, entity);
                                    return;
                                } else if (2 == shareType) {
                                    shareTextToWeibo(activity, entity);
                                    return;
                                }
                            }
                            break;
                        case "WEIXIN":
                            setShareChannel(8);
                            if (shareType == 0) {
                                shareWebpageToWeChatSession(activity.getApplicationContext(), entity);
                                return;
                            } else {
                                trackShareEvent(activity.getApplicationContext(), "WEIXIN", "sharepanel_click", null);
                                if (1 == shareType) {
                                    shareImageToWeChatSession(activity.getApplicationContext(), entity);
                                    return;
                                } else if (2 == shareType) {
                                    shareTextToWeChatSession(activity, entity);
                                    return;
                                } else if (3 == shareType) {
                                    shareMiniProgram(activity, entity);
                                    return;
                                }
                            }
                            break;
                        case "WEIXIN_CIRCLE":
                            setShareChannel(16);
                            if (shareType == 0) {
                                shareWebpageToWeChatTimeline(activity.getApplicationContext(), entity);
                                return;
                            } else {
                                trackShareEvent(activity.getApplicationContext(), "WEIXIN_CIRCLE", "sharepanel_click", null);
                                if (1 == shareType) {
                                    shareImageToWeChatTimeline(activity, entity);
                                    return;
                                } else if (2 == shareType) {
                                    shareTextToWeChatTimeline(activity, entity);
                                    return;
                                }
                            }
                            break;
                        case "QQ":
                            setShareChannel(1);
                            if (shareType == 0) {
                                shareToQQWithImage(activity, entity, true);
                                return;
                            } else {
                                trackShareEvent(activity.getApplicationContext(), "QQ", "sharepanel_click", null);
                                if (1 == shareType) {
                                    shareToQQOrQzone(activity, entity, true);
                                    return;
                                } else if (2 == shareType) {
                                    // QQ and Qzone refuse text shares. The listener gets a failure
                                    // with code 1, and the host activity is closed unless it is
                                    // already finishing.
                                    NotifyMsgHelper.showToastText(activity, "QQ不支持文本分享", false);
                                    if (listener != null) {
                                        listener.onShare(1, false);
                                    }
                                    if (!activity.isFinishing()) activity.finish();
                                    return;
                                }
                            }
                            break;
                        case "QZONE":
                            setShareChannel(4);
                            if (shareType == 0) {
                                shareToQQWithImage(activity, entity, false);
                                return;
                            } else {
                                trackShareEvent(activity, "QZONE", "sharepanel_click", null);
                                if (1 == shareType) {
                                    shareToQQOrQzone(activity, entity, false);
                                    return;
                                } else if (2 == shareType) {
                                    NotifyMsgHelper.showToastText(activity, "QQ不支持文本分享", false);
                                    if (listener != null) {
                                        listener.onShare(1, false);
                                    }
                                    if (!activity.isFinishing()) activity.finish();
                                    return;
                                }
                            }
                            break;
                    }
                }
            }
        }
    }

    private void shareWebpageToWeChatTimeline(Context context, ConfigurableShareEntity entity) {
        shareWebpageToWeChat(context, false, entity);
    }

    private void shareWebpageToWeChatSession(Context context, ConfigurableShareEntity entity) {
        shareWebpageToWeChat(context, true, entity);
    }

    /**
     * 构建唯一标识符
     */
    private String buildTransaction(String prefix) {
        // Prefix plus the current millisecond count; a null prefix gives the count alone. Two
        // calls with the same prefix in the same millisecond produce the same id.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * The webpage message for chat or timeline is assembled only inside the short-URL callback,
     * which runs on the main thread. WEIXIN or WEIXIN_CIRCLE is passed on so the click event names
     * the right channel.
     */
    private void shareWebpageToWeChat(Context context, boolean isSession, ConfigurableShareEntity entity) {

        if (entity == null) return;
        String log = "shareUrlToWeChat >>>> " + entity;

        WXWebpageObject webpage = new WXWebpageObject();

        buildShareUrlAndFetch(context, entity, isSession ? "WEIXIN" : "WEIXIN_CIRCLE", new BaseObserver<ShortUrlData>() {

            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                            webpage.webpageUrl = shortUrl;

                            WXMediaMessage msg = new WXMediaMessage(webpage);

                            String title = entity.getTitle();
                            // Title, description and thumbnail are all required. A missing one
                            // ends the callback silently, after the click event was already
                            // recorded.
                            if (TextUtils.isEmpty(title)) return;
                            msg.title = title;

                            // Chat asks for channel 8 and timeline for channel 16. getShareText
                            // treats both alike, so the description is the same either way.
                            String description = getShareText(entity, isSession ? 8 : 16);
                            if (TextUtils.isEmpty(description)) return;
                            msg.description = description;

                            ThumbnailImage thumbnailImage = entity.getThumbnailImage();
                            if (thumbnailImage == null) return;

                            Bitmap bmp = loadThumbnail(context, thumbnailImage);
                            if (bmp == null) return;

                            msg.setThumbImage(bmp);

                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("webpage");
                            req.message = msg;
                            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                            getWeChatApi(context).sendReq(req);
                        }
                    }
                }
            }
        });
    }

    private void shareImageToWeChatTimeline(Context context, ConfigurableShareEntity entity) {
        shareImageToWeChat(context, false, entity);
    }

    private void shareImageToWeChatSession(Context context, ConfigurableShareEntity entity) {
        shareImageToWeChat(context, true, entity);
    }

    /**
     * imgType selects the source: 0 decodes base64 text, 1 uses the bitmap held by LargeImage, and
     * 2 or 3 load the path through ShareImageUtil's cache. Any other type leaves bmp null and ends
     * the share.
     */
    private void shareImageToWeChat(Context context, boolean isSession, ConfigurableShareEntity entity) {

        if (entity == null) return;
        LargeImage largeImage = entity.getLargeImage();
        if (largeImage == null) return;

        int imgType = largeImage.getImgType();
        Bitmap bmp = null;
        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (TextUtils.isEmpty(base64)) return;
            bmp = ShareImageUtil.base64ToBitmap(base64);
        } else if (1 == imgType) {
            bmp = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            bmp = ShareImageUtil.loadCachedBitmap(context, largeImage.getImgPath(), false);
        }

        // A recycled bitmap can no longer be compressed, so it ends the share the same way a
        // missing one does.
        if (bmp == null || bmp.isRecycled()) return;

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(compressBitmap(bmp, 500));// 压缩微信图片，默认最大压缩500K
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true);
        // Only a bitmap decoded here (imgType 0) is recycled; the caller's own LargeImage bitmap
        // and a cached one are left intact.
        if (0 == imgType && thumbBmp != bmp) {
            bmp.recycle();
        }
        msg.thumbData = compressBitmap(thumbBmp, 32);// 压缩缩略图，默认最大32kb
        // createScaledBitmap returns the source itself when it is already 150x150. The identity
        // check keeps that shared bitmap from being recycled here.
        if (thumbBmp != bmp) {
            thumbBmp.recycle();
        }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getWeChatApi(context).sendReq(req);
    }

    /**
     * 压缩微信分享图片
     *
     * @param bmp Bitmap
     * @return byte[]
     */
    private byte[] compressBitmap(Bitmap bmp, int sizeLimit) {
        // JPEG quality starts at 100 and steps down while the size in whole kilobytes exceeds
        // sizeLimit. The qualities tried are 100, 90, 80 … 20, then 8: the step from 20 reaches
        // 10, which is not above 10, so another 2 is taken off. The next step reaches -2 and the
        // loop stops. Kilobytes are truncated, so a limit of 32 accepts up to 33*1024-1 = 33791
        // bytes.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        int quality = 100;
        // 循环判断如果压缩后图片是否大于sizeLimit,大于继续压缩
        while (output.toByteArray().length / 1024 > sizeLimit) {
            output.reset();// 重置output即清空output
            quality -= 10;// 每次都减少10
            if (quality > 10) {
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            } else if (quality <= 0) {
                break;
            } else {
                quality -= 2;// 每次都减少2
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            }
        }
        try {
            // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray still
            // returns the data afterwards.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output.toByteArray();
    }

    private void shareTextToWeChatTimeline(Activity activity, ConfigurableShareEntity entity) {
        shareTextToWeChat(activity, entity, false);
    }

    private void shareTextToWeChatSession(Activity activity, ConfigurableShareEntity entity) {
        shareTextToWeChat(activity, entity, true);
    }

    private void shareTextToWeChat(Activity activity, ConfigurableShareEntity entity, boolean isSession) {

        if (entity == null) return;

        // 文字
        String description = entity.getDescription();
        if (TextUtils.isEmpty(description)) return;

        // Text shares shorten the raw target URL. It gets no type, tracking suffix or click event
        // from buildShareUrlAndFetch, although requestShortUrl still adds sharer or share-id
        // parameters. A null target URL is sent as an empty string.
        requestShortUrl(activity.getApplicationContext(), entity.getTargetUrl() == null ? "" : entity.getTargetUrl(), new BaseObserver<ShortUrlData>() {

            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {

                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            // 初始化一个 WXTextObject 对象，填写分享的文本内容
                            WXTextObject textObj = new WXTextObject();
                            if (TextUtils.isEmpty(shortUrl)) {
                                textObj.text = description;
                            } else {
                                textObj.text = description + " " + shortUrl;
                            }

                            // 用 WXTextObject 对象初始化一个 WXMediaMessage 对象
                            WXMediaMessage msg = new WXMediaMessage();
                            msg.mediaObject = textObj;
                            // Prefixing with an empty string makes the fields non-null. A null
                            // title or description becomes the literal text null.
                            msg.title = "" + entity.getTitle();
                            msg.description = "" + entity.getDescription();

                            // 构造一个 Req
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("text");
                            req.message = msg;
                            req.scene = isSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

                            // 调用 api 接口，发送数据到微信
                            getWeChatApi(activity).sendReq(req);
                        }
                    }
                }
            }
        });
    }

    /**
     * Unlike the WeChat text share, an empty short URL still sends here; the text is then the
     * description alone. Otherwise it is the description, a space and the short URL.
     */
    private void shareTextToWeibo(Activity activity, ConfigurableShareEntity entity) {

        String description = entity.getDescription();
        if (TextUtils.isEmpty(description)) return;

        requestShortUrl(activity.getApplicationContext(), entity.getTargetUrl() == null ? "" : entity.getTargetUrl(), new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        // 初始化一个 WeiboMultiMessage 对象
                        com.sina.weibo.sdk.api.WeiboMessage message = new com.sina.weibo.sdk.api.WeiboMessage();

                        // 设置 分享文本
                        TextObject textObject = new TextObject();
                        if (TextUtils.isEmpty(shortUrl)) {
                            textObject.text = description;
                        } else {
                            textObject.text = description + " " + shortUrl;
                        }
                        message.a = textObject;
                        // 初始化从第三方到微博的消息请求
                        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                        // 用 transaction 唯一标识一个请求
                        request.a = buildTransaction(null);
                        request.c = message;

                        getWeiboApi(activity).m(activity, request);
                    }
                }
            }
        });
    }

    /**
     * The install check runs before the params check, so a missing WeChat shows its toast even
     * when no params are set.
     */
    public void shareToWeChatTimeline(Activity activity) {

        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.showToastText(activity, "未安装微信", false);
            return;
        }

        if (shareParams != null) {
            setListener(shareParams.getShareListener());
            shareByMedia(activity, "WEIXIN_CIRCLE");
        }
    }

    public void shareToWeChatSession(Activity activity) {
        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.showToastText(activity, "未安装微信", false);
            return;
        }
        if (shareParams != null) {
            setListener(shareParams.getShareListener());
            shareByMedia(activity, "WEIXIN");
        }
    }

    /**
     * Opens the system SMS composer with no recipient. The body is the description, a space and
     * the https short URL, or the URL alone when there is no description.
     */
    public void shareBySms(Activity activity, ConfigurableShareEntity entity) {

        buildShareUrlAndFetch(activity, entity, "SMS", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {

                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }

                            String description = entity.getDescription();
                            String smsText;
                            if (TextUtils.isEmpty(description)) {
                                smsText = shortUrl;
                            } else {
                                smsText = description + " " + shortUrl;
                            }

                            Uri smsToUri = Uri.parse("smsto:");
                            Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", smsText);
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    public void copyShareLink(Context context, ConfigurableShareEntity entity) {

        // A type of -1 becomes 2 and is written back to shareParams. The copied link therefore
        // carries type=2, and later shares with the same params also see type 2.
        int type = shareParams.getType();
        shareParams.setType(type == -1 ? 2 : type);

        buildShareUrlAndFetch(context, entity, "COPY", new BaseObserver<ShortUrlData>() {

            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {

                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }

                            ClipData clip = ClipData.newPlainText("url", shortUrl);
                            // The success toast and the callback event follow only when the
                            // clipboard service exists. Otherwise the copy ends silently.
                            ClipboardManager systemService = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (systemService != null) {
                                systemService.setPrimaryClip(clip);
                                NotifyMsgHelper.showToastText(context, "复制链接成功", false);
                                trackShareEvent(context, "COPY", "sharepanel_callback", "success");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Builds the full tracked link, stores it in shareUrl, records the click event, then asks
     * requestShortUrl for its short form; observer receives the result. Example: target /p, type
     * 2, no activity id and no share code give
     * /p?type=2&androidsh_uid=U&androidsh_did=D&androidsh_ts=T, where U, D and T are the user id,
     * device id and millisecond time.
     */
    private void buildShareUrlAndFetch(@NonNull Context context, @NonNull ConfigurableShareEntity entity, String mediaName, @NonNull Observer<? super ShortUrlData> observer) {

        // 分享类型
        int type = shareParams.getType();
        String targetUrl = entity.getTargetUrl();
        // A null target URL is replaced on the entity itself, so later reads and appendShareType
        // see an empty string. With type 2 the link then starts ?type=2.
        if (targetUrl == null) {
            entity.setTargetUrl("");
        }

        // A negative type adds no type parameter. The tracking suffix built next always begins
        // with &.
        String url = type >= 0 ? appendShareType(entity.getTargetUrl(), type) : entity.getTargetUrl();

        StringBuilder androidSh = new StringBuilder()
                .append("&androidsh_uid=").append(UserUtil.getInstance().getUserId(context))
                .append("&androidsh_did=").append(DeviceUtil.getInstance().getDeviceId())
                .append("&androidsh_ts=").append(System.currentTimeMillis());

        ProductInfo2 productInfo = shareParams.getShareProduct();
        String activityId = "";
        String shareCode = "";
        // The share code is read only when a product is set, so without a product no Share
        // parameter can be added.
        if (productInfo != null) {
            activityId = productInfo.getActivityId();
            shareCode = shareParams.getShareCode();
        }
        if (!TextUtils.isEmpty(activityId)) {
            androidSh.append("&ActivityID=").append(activityId);
        }

        // Types 9 and 10 also append ShareUrlBuilder's pyq parameters and URL-encode the whole
        // suffix. For example, &androidsh_uid=U becomes %26androidsh_uid%3DU, so the tracking data
        // becomes part of the type parameter's value instead of forming separate parameters.
        if (type == 9 || type == 10) {
            androidSh.append(ShareUrlBuilder.buildShareUrl(context, "pyq"));
            try {
                url = url + URLEncoder.encode(androidSh.toString(), "UTF-8"); // 采用url编码处理
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            url += androidSh.toString();
        }

        // 活动ID
        boolean hasParty = shareParams.isPromotion();
        boolean hasShare = shareParams.isDetailShare();

        StringBuilder appendUrl = new StringBuilder(url);
        // Share=code is added only for a detail share that is also a promotion, with a code that
        // is neither empty nor the literal string null.
        if (hasShare && hasParty && !TextUtils.isEmpty(shareCode) && !"null".equalsIgnoreCase(shareCode)) {
            appendUrl.append("&Share=").append(shareCode);
        }

        url = appendUrl.toString();

        // 记录分享链接
        this.shareUrl = url;

        // 分享点击埋点
        trackShareEvent(context, mediaName, "sharepanel_click", null);

        requestShortUrl(context, url, observer);
    }

    /**
     * When params are set, sharer parameters are added first. The map {url: …} is then posted
     * through ShareService.postShortUrl on the io scheduler, and the result is delivered on the
     * Android main thread, so observers can touch views and SDK objects directly.
     */
    private void requestShortUrl(@NonNull Context context, @NonNull String url, @NonNull Observer<? super ShortUrlData> observer) {

        // 生成短连接
        HashMap<String, String> params = new HashMap<>();
        if (shareParams != null) {

            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon();

            // Sharer info takes precedence over the share id. With sharer info, shareId, avatarUrl
            // and nickName are all appended. Otherwise only shareId is appended, and only when the
            // refer id is non-empty. Uri.Builder encodes the values, so a nick name with spaces
            // arrives escaped.
            if (shareParams.isSharerInfoEnabled()) {
                if (builder != null) {
                    builder.appendQueryParameter("shareId", shareParams.getShareReferId());
                    builder.appendQueryParameter("avatarUrl", shareParams.getAvatarUrl());
                    builder.appendQueryParameter("nickName", shareParams.getNickName());
                    url = builder.build().toString();
                }
            } else if (shareParams.isShareIdEnabled()) {
                // 附加分享ID
                if (!CarTextUtils.isEmptyOrNull(shareParams.getShareReferId())) {
                    if (builder != null) {
                        builder.appendQueryParameter("shareId", shareParams.getShareReferId());
                        url = builder.build().toString();
                    }
                }
            }
        }

        params.put("url", url);

        RetrofitManager.getInstance(1).createService(ShareService.class)
                .postShortUrl(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .replay(new CustomFunction(context))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Image share for share type 1. QQ needs a local file path for the image. Qzone first uploads
     * the image and lets QqImageUploadListener finish the share with the returned URL. A missing
     * entity, image or QQ path closes a TencentShareDefaultActivity host.
     */
    private void shareToQQOrQzone(Activity activity, ConfigurableShareEntity entity, boolean isQq) {

        if (entity == null) {
            finishTencentActivity(activity);
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 5);

        // 文字
        params.putString("title", entity.getTitle());
        params.putString("summary", entity.getDescription());

        // 分享类型 为 1
        if (1 == entity.getShareType()) {
            LargeImage largeImage = entity.getLargeImage();
            if (largeImage == null) {
                finishTencentActivity(activity);
                return;
            }
            String localImagePath = null;
            int type = largeImage.getImgType();
            // Each image form becomes a local file path: base64 through the URL cache, a bitmap
            // through the bitmap cache, and types 2 or 3 from the given path. Any other type
            // leaves the path null.
            if (type == 0) {
                localImagePath = ShareImageUtil.getUrlCachePath(activity, largeImage.getBase64());
            } else if (type == 1) {
                localImagePath = ShareImageUtil.getBitmapCachePath(activity, largeImage.getBitmap());
            } else if (type == 2 || type == 3) {
                localImagePath = ShareImageUtil.getLocalImagePath(activity, largeImage.getImgPath());
            }

            if (isQq) {
                if (TextUtils.isEmpty(localImagePath)) {
                    finishTencentActivity(activity);
                    return;
                }
                params.putString("imageLocalUrl", localImagePath);
                params.putString("appName", AppContextHolder.getAppName());
                getTencent(activity).shareToQQ(activity, params, new QqShareListener(activity, 1));
            } else {
                if (type == 0) {
                    ShareImageUtil.uploadUrlImage(activity.getApplicationContext(), largeImage.getBase64(), new QqImageUploadListener(activity, params, localImagePath));
                } else if (type == 1) {
                    ShareImageUtil.uploadBitmapImage(activity.getApplicationContext(), largeImage.getBitmap(), new QqImageUploadListener(activity, params, localImagePath));
                } else if (type == 2 || type == 3) {
                    ShareImageUtil.uploadImageFile(largeImage.getImgPath(), new QqImageUploadListener(activity, params, localImagePath));
                }
            }
        }
    }

    /**
     * Link share for type 0. The title and channel text are checked before the network call, and
     * the short URL and thumbnail path after it. Each failed step closes a
     * TencentShareDefaultActivity host; on any other activity it only stops.
     */
    private void shareToQQWithImage(Activity activity, ConfigurableShareEntity entity, boolean isQq) {

        if (entity == null) {
            finishTencentActivity(activity);
            return;
        }

        Bundle params = new Bundle();
        params.putInt("req_type", 1);

        // 文字 标题
        String title = entity.getTitle();
        if (TextUtils.isEmpty(title)) {
            finishTencentActivity(activity);
            return;
        }
        params.putString("title", title);

        // 内容
        String summary = getShareText(entity, isQq ? 1 : 4);
        if (TextUtils.isEmpty(summary)) {
            finishTencentActivity(activity);
            return;
        }
        params.putString("summary", summary);

        buildShareUrlAndFetch(activity, entity, isQq ? "QQ" : "QZONE", new BaseObserver<ShortUrlData>() {

            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess && data != null) {
                    String url = data.getShortUrl();

                    if (TextUtils.isEmpty(url)) {
                        // 链接为空
                        finishTencentActivity(activity);
                        return;
                    }
                    if (!url.startsWith("http")) {
                        url = "https://" + url;
                    }

                    params.putString("targetUrl", url);

                    String thumbImagePath;
                    ThumbnailImage thumbnailImage = entity.getThumbnailImage();
                    if (thumbnailImage == null) {
                        finishTencentActivity(activity);
                        return;
                    }

                    // Thumbnail forms map to file paths: 0 or 1 use the given path, 2 turns a
                    // resource id into a path through the indexed cache, and 3 turns a bitmap into
                    // a path through the bitmap cache. Any other type ends the share.
                    int thumbnailType = thumbnailImage.getThumbnailType();
                    if (thumbnailType == 0 || thumbnailType == 1) {
                        thumbImagePath = ShareImageUtil.getLocalImagePath(activity, thumbnailImage.getImgPath());
                    } else if (thumbnailType == 3) {
                        thumbImagePath = ShareImageUtil.getBitmapCachePath(activity, thumbnailImage.getBitmap());
                    } else if (thumbnailType == 2) {
                        thumbImagePath = ShareImageUtil.getIndexedCachePath(activity, thumbnailImage.getResId());
                    } else {
                        thumbImagePath = null;
                    }
                    if (TextUtils.isEmpty(thumbImagePath)) {
                        finishTencentActivity(activity);
                        return;
                    }
                    params.putString("imageUrl", thumbImagePath);
                    params.putString("appName", AppContextHolder.getAppName());
                    if (!isQq) params.putInt("cflag", 1);
                    // Both targets go through shareToQQ. The listener code 1 or 4 matches the
                    // channel number set in shareByMedia.
                    if (isQq) {
                        getTencent(activity).shareToQQ(activity, params, new QqShareListener(activity, 1));
                    } else {
                        getTencent(activity).shareToQQ(activity, params, new QqShareListener(activity, 4));
                    }

                } else {
                    finishTencentActivity(activity);
                }
            }
        });
    }

    /**
     * The share proceeds only when c() returns true. When h() returns 10351 or more, the image and
     * the channel-32 text are sent together; below that, only the image is sent. A missing image
     * ends the share without notice.
     */
    private void shareImageToWeibo(Activity activity, ConfigurableShareEntity entity) {

        if (entity == null) return;

        final IWeiboShareAPI mWeiboShareAPI = getWeiboApi(activity);
        boolean isRegister = mWeiboShareAPI.c();
        if (isRegister) {

            mWeiboShareAPI.e();
            int sdkVersion = mWeiboShareAPI.h();
            int apiVersion10351 = 10351;
            if (sdkVersion >= apiVersion10351) {
                // 新版微博分享接口
                com.sina.weibo.sdk.api.WeiboMultiMessage multiMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();

                ImageObject imgObj = buildWeiboImage(activity.getApplicationContext(), entity);
                if (imgObj == null) return;
                multiMessage.imageObject = imgObj;

                TextObject textObj = buildWeiboText(entity);
                if (textObj == null) return;
                multiMessage.textObject = textObj;

                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                request.a = buildTransaction(null);
                request.c = multiMessage;
                mWeiboShareAPI.m(activity, request);

            } else {
                // 旧版微博分享接口
                com.sina.weibo.sdk.api.WeiboMessage message = new com.sina.weibo.sdk.api.WeiboMessage();

                ImageObject imageObject = buildWeiboImage(activity.getApplicationContext(), entity);
                if (imageObject == null) return;
                message.a = imageObject;

                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.a = buildTransaction(null);
                request.c = message;
                mWeiboShareAPI.m(activity, request);
            }
        }
    }

    /**
     * Uses the same c() and h() gate as the image share, and passes the chosen form on as isNew.
     */
    private void shareWebpageToWeibo(Activity activity, ConfigurableShareEntity entity) {

        if (entity == null) return;

        final IWeiboShareAPI mWeiboShareAPI = getWeiboApi(activity);
        boolean isRegister = mWeiboShareAPI.c();
        if (isRegister) {

            mWeiboShareAPI.e();
            int sdkVersion = mWeiboShareAPI.h();
            int apiVersion10351 = 10351;
            if (sdkVersion >= apiVersion10351) {
                // 新版微博分享接口
                shareWebpageToWeibo(activity, mWeiboShareAPI, entity, true);
            } else {
                // 旧版微博分享接口
                shareWebpageToWeibo(activity, mWeiboShareAPI, entity, false);
            }
        }
    }

    /**
     * Title, description and thumbnail are checked, and the thumbnail compressed with a 32 KB
     * limit, before the short-URL request. A failure there therefore costs no network call and
     * records no click event.
     */
    private void shareWebpageToWeibo(Activity activity, IWeiboShareAPI api, ConfigurableShareEntity entity, boolean isNew) {

        WebpageObject webpage = new WebpageObject();
        // 用唯一标识当做缓存的 key
        webpage.identify = Utility.generateGUID();

        String title = entity.getTitle();
        if (TextUtils.isEmpty(title)) return;
        webpage.title = title;

        String description = entity.getDescription();
        if (TextUtils.isEmpty(description)) return;
        webpage.description = description;

        ThumbnailImage thumbnailImage = entity.getThumbnailImage();
        if (thumbnailImage == null) return;

        Bitmap bmp = loadThumbnail(activity, thumbnailImage);
        if (bmp == null) return;
        webpage.thumbData = compressBitmap(bmp, 32);

        buildShareUrlAndFetch(activity, entity, "SINA", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean isSuccess, ShortUrlData data) {
                if (isSuccess) {
                    if (data != null) {
                        String shortUrl = data.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {

                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }

                            // actionUrl carries the short link and defaultText the app name. The
                            // new form adds the channel-32 text object, while the old form sends
                            // the webpage alone.
                            webpage.actionUrl = shortUrl;
                            webpage.defaultText = AppContextHolder.getAppName();

                            if (isNew) {

                                // 新版微博分享接口
                                com.sina.weibo.sdk.api.WeiboMultiMessage multiMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
                                multiMessage.mediaObject = webpage;// 链接
                                TextObject textObj = buildWeiboText(entity);// 文字
                                if (textObj == null) return;
                                multiMessage.textObject = textObj;

                                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                                request.a = buildTransaction(null);
                                request.c = multiMessage;
                                api.m(activity, request);

                            } else {
                                // 旧版微博分享接口
                                com.sina.weibo.sdk.api.WeiboMessage weiboMessage = new com.sina.weibo.sdk.api.WeiboMessage();
                                weiboMessage.a = webpage;

                                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                                request.a = buildTransaction(null);
                                request.c = weiboMessage;
                                api.m(activity, request);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * With share ids enabled, the entity description is always used. Otherwise channels 1, 4, 8
     * and 16 use getDescriptionText and channel 32 uses defaultShareText. For example, params type
     * 1 gives the goods text on WeChat and its @ variant on Weibo, while type 5 gives the entity
     * description on WeChat and the entity title on Weibo. Returns null when entity or params are
     * missing.
     */
    private String getShareText(ConfigurableShareEntity entity, int shareChannel) {

        if (entity == null || shareParams == null) return null;

        String text;
        if (shareParams.isShareIdEnabled()) {
            text = entity.getDescription();
        } else {
            switch (shareChannel) {
                case 16:
                case 1:
                case 8:
                case 4:
                    text = getDescriptionText(entity);
                    break;
                case 32:
                    text = defaultShareText(entity);
                    break;
                default:
                    text = entity.getDescription();
                    break;
            }
        }
        return text;
    }

    /**
     * 构建微博图片信息
     *
     * @param context 上下文
     * @param entity  微博分享信息
     */
    private ImageObject buildWeiboImage(Context context, ConfigurableShareEntity entity) {

        // base64 text is decoded straight to bytes, while bitmaps, held or loaded from cache, go
        // through setImageData. Title and description are copied with an empty-string prefix, so a
        // null value becomes the text null.
        LargeImage largeImage = entity.getLargeImage();
        if (largeImage == null) return null;

        int imgType = largeImage.getImgType();

        ImageObject imageObject = new ImageObject();

        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (TextUtils.isEmpty(base64)) return null;
            imageObject.imageData = ShareImageUtil.base64ToBytes(base64);
        } else if (1 == imgType) {
            Bitmap bmp = largeImage.getBitmap();
            if (bmp == null) return null;
            imageObject.setImageData(bmp);
        } else if (2 == imgType || 3 == imgType) {
            Bitmap bmp = ShareImageUtil.loadCachedBitmap(context, largeImage.getImgPath(), false);
            if (bmp == null) return null;
            imageObject.setImageData(bmp);
        }

        imageObject.title = "" + entity.getTitle();
        imageObject.description = "" + entity.getDescription();
        return imageObject;
    }

    /**
     * 构建微博文字信息
     */
    private TextObject buildWeiboText(ConfigurableShareEntity entity) {

        // The text comes from getShareText on channel 32. It is null when the chosen source is
        // null, and the object is returned anyway.
        if (entity == null) return null;
        String text = getShareText(entity, 32);

        TextObject textObject = new TextObject();
        textObject.text = text;

        return textObject;
    }

    /**
     * Types 0, 1 and 7 map to fixed texts without an @ mention. Any other type, including -1,
     * returns the entity description.
     */
    private String getDescriptionText(ConfigurableShareEntity entity) {
        int type = shareParams.getType();
        switch (type) {
            case 0:
                return DEFAULT_TEXT_TIRE_BODY;
            case 1:
                return DEFAULT_TEXT_GOODS;
            case 7:
                return DEFAULT_TEXT_TIRE_PLAIN;
            default:
                return entity.getDescription();
        }
    }

    /**
     * Weibo counterpart of getDescriptionText. The same three types get the @ variants, and any
     * other type falls back to the entity title rather than its description.
     */
    private String defaultShareText(ConfigurableShareEntity entity) {
        int type = shareParams.getType();
        switch (type) {
            case 0:
                return DEFAULT_TEXT_TIRE_AT_BODY;
            case 1:
                return DEFAULT_TEXT_GOODS_AT;
            case 7:
                return DEFAULT_TEXT_TIRE_PLAIN_AT;
            default:
                return entity.getTitle();
        }
    }

    /**
     * Only a TencentShareDefaultActivity host is closed. For any other activity, a failure leaves
     * the screen as it is.
     */
    private void finishTencentActivity(Activity activity) {
        if (activity instanceof TencentShareDefaultActivity) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    @Nullable
    private Bitmap loadLargeImageBitmap(Context context, LargeImage largeImage) {
        // Uses the same sources as shareImageToWeChat: base64 is decoded, the held bitmap is
        // returned as is, and types 2 or 3 load from cache. An empty base64 string or an unknown
        // type returns null.
        int imgType = largeImage.getImgType();
        Bitmap bmp = null;
        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (!TextUtils.isEmpty(base64)) bmp = ShareImageUtil.base64ToBitmap(base64);
        } else if (1 == imgType) {
            bmp = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            bmp = ShareImageUtil.loadCachedBitmap(context, largeImage.getImgPath(), false);
        }

        if (bmp == null) return null;
        return bmp;
    }

    @Nullable
    private Bitmap loadThumbnail(Context activity, ThumbnailImage thumbnailImage) {
        // Loads by thumbnail type: 0 or 1 a cached path, 2 a resource id, 3 a held bitmap. A
        // loaded image is scaled to 150x150 without keeping its aspect ratio, so 300x200 comes out
        // as 150x150. A missing source returns null before scaling.
        int type = thumbnailImage.getThumbnailType();

        Bitmap activityBitmap = null;
        if (type == 0 || type == 1) {
            String activityPath = thumbnailImage.getImgPath();
            activityBitmap = ShareImageUtil.loadCachedBitmap(activity, activityPath, true);
        } else if (type == 2) {
            int resId = thumbnailImage.getResId();
            activityBitmap = ShareImageUtil.loadIndexedCachedBitmap(activity, resId);// 获取资源图片
        } else if (type == 3) {
            activityBitmap = thumbnailImage.getBitmap();
        }

        if (activityBitmap == null) return null;
        return Bitmap.createScaledBitmap(activityBitmap, 150, 150, true);
    }

    /**
     * Reads one byte at a time and returns null on any error. The input stream is closed on every
     * path.
     */
    private static byte[] readFileBytes(String paths) {
        try (FileInputStream fis = new FileInputStream(paths)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int content;
            while ((content = fis.read()) != -1) {
                bos.write(content);
            }
            byte[] bufs = bos.toByteArray();
            bos.close();
            return bufs;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //append share type
    private String appendShareType(String targetUrl, int shareType) {
        // Adds type=N after ? when the URL has no ? yet, and after & otherwise: /p with 2 gives
        // /p?type=2, and /p?a=1 gives /p?a=1&type=2. targetUrl must not be null;
        // buildShareUrlAndFetch replaces null with an empty string first.
        StringBuffer sb = new StringBuffer(targetUrl);
        if (!targetUrl.contains("?")) {
            sb.append("?");
        } else {
            sb.append("&");
        }
        sb.append("type=").append(shareType);
        return sb.toString();
    }

    private void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    /**
     * Created once with the application context and the QQ app id from MetaDataLoader, then reused
     * for all later shares.
     */
    public Tencent getTencent(Context context) {
        if (tencent == null) {
            tencent = Tencent.createInstance(MetaDataLoader.getInstance(context).getQqId(), context.getApplicationContext());
        }
        return tencent;
    }

    /**
     * Created once with the application context of the first context passed in and then reused.
     * The app id is read only at creation.
     */
    public IWXAPI getWeChatApi(Context context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), MetaDataLoader.getInstance(context).getWxAppId());
        }
        return wxApi;
    }

    public int getShareChannel() {
        return shareChannel;
    }

    /**
     * Like the other SDK handles, it is created once with the application context and the Weibo
     * app key from AppContextHolder. Contexts passed in later are ignored.
     */
    public IWeiboShareAPI getWeiboApi(Context context) {
        if (weiboApi == null) {
            weiboApi = WeiboShareSDK.createWeiboAPI(context.getApplicationContext(), AppContextHolder.getWeiboAppKey());
        }
        return weiboApi;
    }


    /**
     * Reports a QQ or Qzone result, with the code passed in (1 QQ, 4 Qzone), to the listener that
     * shareParams held at construction, not to the helper's listener field. Tracking uses the
     * helper's shareChannel as it stands when the callback fires, and only channels 1 and 4
     * produce an event.
     */
    private class QqShareListener implements IUiListener {

        private int shareType;
        private Context context;
        private ShareListener listener;

        QqShareListener(@NonNull Context context, int shareType) {
            this.shareType = shareType;
            this.context = context;
            // Captured now, so a later setShareParams does not redirect this result.
            if (shareParams != null) this.listener = shareParams.getShareListener();
        }

        @Override
        public void onComplete(Object o) {

            if (listener != null) listener.onShare(shareType, true);

            if (1 == shareChannel) {
                trackShareEvent(context, "QQ", "sharepanel_callback", "success");
            }
            if (4 == shareChannel) {
                trackShareEvent(context, "QZONE", "sharepanel_callback", "success");
            }
            NotifyMsgHelper.showToastText(context, "分享成功", false);
        }

        @Override
        public void onError(UiError uiError) {

            if (listener != null) listener.onShare(shareType, false);

            if (1 == shareChannel) {
                trackShareEvent(context, "QQ", "sharepanel_callback", "fail");
            }
            if (4 == shareChannel) {
                trackShareEvent(context, "QZONE", "sharepanel_callback", "fail");
            }
            NotifyMsgHelper.showToastText(context, "分享失败", false);
        }

        @Override
        public void onCancel() {

            if (listener != null) listener.onShare(shareType, false);

            if (1 == shareChannel) {
                trackShareEvent(context, "QQ", "sharepanel_callback", "cancel");
            }
            if (4 == shareChannel) {
                trackShareEvent(context, "QZONE", "sharepanel_callback", "cancel");
            }
            NotifyMsgHelper.showToastText(context, "取消分享", false);
        }
    }

    /**
     * Carries the Bundle built by shareToQQOrQzone across the Qzone image upload, then completes
     * that share in onUploadDone. The size and progress callbacks do nothing.
     */
    private class QqImageUploadListener implements UploadUtil.OnUploadProcessListener {

        private Activity activity;
        private String localImagePath;
        private Bundle params;

        public QqImageUploadListener(Activity activity, Bundle params, String localImagePath) {
            this.activity = activity;
            this.params = params;
            this.localImagePath = localImagePath;
        }

        @Override
        public void initUpload(int fileSize) {

        }

        /**
         * Expects JSON where Code is "1" and filename holds the uploaded image URL. The local path
         * is passed too so the SDK has both. A parse error is logged and closes the host activity
         * with a failure message.
         */
        @Override
        public void onUploadDone(int responseCode, String message) {

            // A null response closes the host without any message. The other failure paths also
            // show the image-share failure toast.
            if (message == null) {
                finishTencentActivity(activity);
                return;
            }

            try {
                org.json.JSONObject jsonObj = new org.json.JSONObject(message);
                if ("1".equals(jsonObj.getString("Code"))) {
                    String imageUrl = jsonObj.getString("filename");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        params.putString("imageLocalUrl", localImagePath);
                        params.putString("imageUrl", imageUrl);
                        params.putString("appName", AppContextHolder.getAppName());
                        params.putInt("cflag", 1);
                        // The finished Qzone share reports with code 4 through a new
                        // QqShareListener, which reads shareParams at this later moment.
                        getTencent(activity).shareToQQ(activity, params, new QqShareListener(activity, 4));
                    } else {
                        finishTencentActivity(activity);
                        NotifyMsgHelper.showToastText(activity, "分享图片失败", false);
                    }
                } else {
                    finishTencentActivity(activity);
                    NotifyMsgHelper.showToastText(activity, "分享图片失败", false);
                }
            } catch (Exception ex) {
                LogUtil2.debug("uploadImage  >>>> " + ex.getMessage());
                finishTencentActivity(activity);
                NotifyMsgHelper.showToastText(activity, "分享图片失败", false);
            }
        }

        @Override
        public void onUploadProcess(int uploadSize) {

        }
    }

    /**
     * Builds two payloads with the same values under different keys. A fastjson object (sharecene,
     * shareactivity, path, shareAppId, sharecallback) goes to the action log. An org.json object
     * (shareSene, shareActivity, sharePath, appId, shareCallback) goes to EventTracker.
     * EventTracker gets clickShare for sharepanel_click and shareCallback for sharepanel_callback,
     * while the action log gets every call. Nothing is sent without params, and any exception is
     * caught and printed.
     */
    public void trackShareEvent(Context context, String shareChannelName, String uma, String result) {
        try {
            if (shareParams != null) {
                String pageName = shareParams.getPreviousActivity();
                String aId = shareParams.getCurrentActivity();
                String party_id = "";
                ProductInfo2 productInfo = shareParams.getShareProduct();
                if (productInfo != null) {
                    party_id = productInfo.getProductId();
                }
                List<ConfigurableShareEntity> entities = shareParams.getShareList();
                boolean hasParty = shareParams.isPromotion();

                JSONObject jsonObject = new JSONObject();
                org.json.JSONObject jsonObjectAli = new org.json.JSONObject();
                String shareChannel = mapMediaToChannel(shareChannelName);
                jsonObject.put("sharecene", shareChannel);
                jsonObjectAli.put("shareSene", shareChannel);

                jsonObject.put("isPost", isPost);
                jsonObjectAli.put("isPost", isPost);

                jsonObject.put("shareUrl", shareUrl);
                jsonObjectAli.put("shareUrl", shareUrl);

                jsonObject.put("PID", party_id);
                jsonObjectAli.put("PID", party_id);

                // shareactivity is the string 1 for a promotion and 0 otherwise.
                if (hasParty) {
                    jsonObject.put("shareactivity", "1");
                    jsonObjectAli.put("shareActivity", "1");
                } else {
                    jsonObject.put("shareactivity", "0");
                    jsonObjectAli.put("shareActivity", "0");
                }

                // No entity list means webpageurl. A list with no entity for this channel leaves
                // shareType out, and when several entities match, the last one's values win.
                if (entities == null) {
                    jsonObject.put("shareType", "webpageurl");
                    jsonObjectAli.put("shareType", "webpageurl");
                } else {
                    for (ConfigurableShareEntity entity : entities) {
                        if (entity == null || TextUtils.isEmpty(shareChannelName)) continue;
                        String media = entity.getMedia();
                        if (shareChannelName.equals(media)) {
                            int shareType = entity.getShareType();
                            if (shareType == 0) {
                                jsonObject.put("shareType", "webpageurl");
                                jsonObjectAli.put("shareType", "webpageurl");
                            } else if (1 == shareType) {
                                jsonObject.put("shareType", "image");
                                jsonObjectAli.put("shareType", "image");
                            } else if (2 == shareType) {
                                jsonObject.put("shareType", "text");
                                jsonObjectAli.put("shareType", "text");
                            } else if (3 == shareType) {
                                jsonObject.put("shareAppId", "" + entity.getMiniGramId());
                                jsonObjectAli.put("appId", "" + entity.getMiniGramId());
                                String miniProgramPath = entity.getMiniProgramPath();
                                StringBuilder append = new StringBuilder();
                                // The reported mini-program path is rebuilt with its own tracking
                                // query and a new timestamp, and without any sharer rewrite. An
                                // empty path counts as having no query, so it gets ?.
                                if (!TextUtils.isEmpty(miniProgramPath) && miniProgramPath.contains("?")) {
                                    append.append("&");
                                } else {
                                    append.append("?");
                                }
                                append
                                        .append("androidsh_uid=").append(UserUtil.getInstance().getUserId(context))
                                        .append("&androidsh_did=").append(DeviceUtil.getInstance().getDeviceId())
                                        .append("&androidsh_ts=").append(System.currentTimeMillis());

                                jsonObject.put("path", miniProgramPath + append.toString());
                                jsonObjectAli.put("sharePath", miniProgramPath + append.toString());
                                jsonObject.put("shareType", "wxminiprogram");
                                jsonObjectAli.put("shareType", "wxminiprogram");
                            }
                        }
                    }
                }

                jsonObject.put("source", source);
                jsonObjectAli.put("source", source);

                // 记录结果埋点

                if ("sharepanel_callback".equals(uma)) {
                    jsonObject.put("sharecallback", result);
                    jsonObjectAli.put("shareCallback", result);
                    EventTracker.getInstance().trackEvent("shareCallback", jsonObjectAli);
                }

                if (TextUtils.equals("sharepanel_click", uma)) {
                    EventTracker.getInstance().trackEvent("clickShare", jsonObjectAli);
                }
                TuHuLog.getInstance().logAction(null, pageName, aId, uma, JSON.toJSONString(jsonObject));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SMS and SAVE keep the initial value sms, CREAT maps to posters, and any other name, such as
     * an empty string, maps to save. A null name makes the string switch throw a
     * NullPointerException, which trackShareEvent catches.
     */
    private String mapMediaToChannel(String media) {
        String shareChannel = "sms";
        switch (media) {
            case "WEIXIN":
                shareChannel = "wxsession";
                break;
            case "QQ":
                shareChannel = "qqsession";
                break;
            case "QZONE":
                shareChannel = "qzone";
                break;
            case "SINA":
                shareChannel = "weibo";
                break;
            case "WEIXIN_CIRCLE":
                shareChannel = "wxtimeline";
                break;
            case "COPY":
                shareChannel = "copylink";
                break;
            case "SMS":
            case "SAVE":
                break;
            case "CREAT":
                shareChannel = "posters";
                break;
            default:
                shareChannel = "save";
                break;
        }
        return shareChannel;
    }
}
