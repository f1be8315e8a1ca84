/*
 * Shares webpages, images, text, mini programs and files to WeChat, Weibo, QQ and QZone, and also
 * to SMS and the clipboard, through one process-wide singleton. A caller first stores a
 * ShareInfoEntity with setShareConfig. The shareTo* entry points then use shareByMedia to pick the
 * list entry for one medium and dispatch by its share type. Webpage, SMS and copy flows go through
 * prepareShareUrl, which adds tracking parameters, records lastShareUrl, reports a click and asks
 * for a short link; the response arrives on the main thread and builds and sends the platform
 * request. The SDK clients are created lazily and kept, while mediaFlag, source and isPost are
 * shared state that the QQ listener and the event reports read.
 */
package app.share4;

import android.annotation.SuppressLint;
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
import androidx.core.content.FileProvider;

import app.core.support.AppContextHolder;
import app.listener.ShareListener;
import app.media.ImageCache;
import app.share.ShareImageSource;
import app.share.ShareInfoEntity;
import app.share.ShareProductInfoEntity;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.tools.ShareUrlBuilder;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.AppGlobals;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.DeviceIdentifier;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.ThirdPartyConfig;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.MiniGramShare;
import cn.DorteMex.util.share.entity.ShortUrlData;
import cn.DorteMex.util.share.entity.ThumbnailImage;

import com.alibaba.fastjson.JSON;
import com.core.android.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.SdkListener;
import com.sina.weibo.sdk.openapi.WBAPIFactory;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.ShareService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.utils.UploadUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * Every field is public and mutable, and one instance serves all shares. The state left by one
 * share, such as shareConfig, mediaFlag and lastShareUrl, is therefore what the next share and its
 * callbacks see until someone overwrites it.
 */
public class ShareManager {
    /**
     * getDefaultShareText returns the plain sentences for share modes 0, 1 and 7.
     * getWeiboDefaultText returns the Mention variants, which carry an @ mention, for the same
     * modes.
     */
    public static final String shareTextDefault = "我在示例汽服看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    public static final String shareTextDefaultMention = "我在@示例汽服 看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    public static final String shareTextAlternate = "我在示例汽服看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    public static final String shareTextAlternateMention = "我在@示例汽服 看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    public static final String shareTextProduct = "我在示例汽服看到一款商品，价格很不错，快来看看吧！";
    public static final String shareTextProductMention = "我在@示例汽服 看到一款商品，价格很不错，快来看看吧！";
    /**
     * It is appended with + to turn values into Strings. A null operand then becomes the
     * four-character text "null" rather than staying null.
     */
    public static final String emptyString = "";
    /**
     * Used only as the redirect URL argument of the Weibo AuthInfo in getWeiboApi.
     */
    public static final String baseUrl = "https://www.carshop.example/";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile ShareManager instance;
    /**
     * Set from shareConfig's listener by the WeChat, QQ and QZone entry points. In the shown code
     * it is invoked only when QQ or QZone text sharing is rejected.
     */
    public ShareListener shareCallback;
    /**
     * SDK clients are created on first use by their getters and then reused. getWeiboApi can drop
     * its client again after a failed init.
     */
    public IWBAPI weiboApi;
    public IWXAPI wxApi;
    public Tencent tencent;
    /**
     * Must be set through setShareConfig before most methods run. Several of them, such as
     * prepareShareUrl and shareByMedia, dereference it without a null check.
     */
    public ShareInfoEntity shareConfig;
    /**
     * Holds the long URL that prepareShareUrl built last. reportShareEventDetail sends it as
     * "shareUrl" and only fills it from its shareLink argument when it is still empty.
     */
    public String lastShareUrl;
    /**
     * Set by shareByMedia to 1 for QQ, 4 for QZone, 8 for WeChat chat, 16 for Moments and 32 for
     * Weibo. ShareUiListener reads it when a QQ callback arrives and reports an event only for 1
     * and 4.
     */
    public int mediaFlag;
    /**
     * source and isPost are copied into every event that reportShareEventDetail builds.
     */
    public String source;
    public boolean isPost;

    /**
     * Returns the whole file as a byte array, or null after reporting any failure such as a
     * missing file. The stream is closed by try-with-resources on both paths.
     */
    public static byte[] readFileBytes(String filePath) {
        try (FileInputStream fs = new FileInputStream(filePath)) {
            ByteArrayOutputStream bops = new ByteArrayOutputStream();
            int data = -1;
            // Copies one byte per read() call until read() returns -1 at end of file.
            while ((data = fs.read()) != -1) {
                bops.write(data);
            }
            byte[] bs = bops.toByteArray();
            bops.close();
            return bs;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first check skips locking once the instance exists. The second check inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * The client is created once with the application context of the first context passed in,
     * and that same instance is reused afterwards.
     */
    public IWXAPI getWxApi(Context context) {
        if (this.wxApi == null) {
            // ThirdPartyConfig.initInstance has to run before ThirdPartyConfig.config is read for
            // the app id.
            ThirdPartyConfig.initInstance(context);
            this.wxApi = WXAPIFactory.createWXAPI(
                    context.getApplicationContext(), ThirdPartyConfig.config.getWxAppId());
        }
        return this.wxApi;
    }

    /**
     * Weibo text is chosen with share target 32 in getShareText. A null entity, or a null
     * shareConfig inside getShareText, yields null or null text, and the Weibo callers then send
     * nothing.
     */
    public final TextObject createTextObject(ConfigurableShareEntity shareEntity) {
        if (shareEntity == null) {
            return null;
        }
        TextObject object = new TextObject();
        object.text = getShareText(shareEntity, 32);
        return object;
    }

    /**
     * Image type 0 is base64 data, 1 is a Bitmap held by the LargeImage, and 2 or 3 is a path
     * loaded through ImageCache. A missing image returns null so the caller stops. Any other type
     * value still returns an object, but without image data. shareEntity is not null-checked here;
     * shareImageToWeibo checks it before calling.
     */
    public final ImageObject createWeiboImageObject(Context context, ConfigurableShareEntity
            shareEntity) {
        LargeImage image = shareEntity.getLargeImage();
        if (image == null) {
            return null;
        }
        int imgType = image.getImgType();
        ImageObject object = new ImageObject();
        if (imgType == 0) {
            String base64Str = image.getBase64();
            if (TextUtils.isEmpty(base64Str)) {
                return null;
            }
            object.imageData = ImageCache.base64ToBytes(base64Str);
        } else if (1 == imgType) {
            Bitmap bitmap = image.getBitmap();
            if (bitmap == null) {
                return null;
            }
            object.setImageData(bitmap);
        } else if (2 == imgType || 3 == imgType) {
            Bitmap bitmap = ImageCache.loadCachedBitmap(context, image.getImgPath(), false);
            if (bitmap == null) {
                return null;
            }
            object.setImageData(bitmap);
        }
        // A null title or description becomes the text "null" here.
        object.title = shareEntity.getTitle() + emptyString;
        object.description = shareEntity.getDescription() + emptyString;
        return object;
    }

    /**
     * Reads shareConfig without a null check; getShareText checks it before calling. For example,
     * mode 1 yields the product sentence with its mention, and mode 5 falls through to the
     * entity's own title.
     */
    public final String getWeiboDefaultText(ConfigurableShareEntity shareEntity) {
        int shareMode = shareConfig.getShareMode();
        switch (shareMode) {
            case 0:
                return shareTextDefaultMention;
            case 1:
                return shareTextProductMention;
            case 7:
                return shareTextAlternateMention;
            default:
                return shareEntity.getTitle();
        }
    }

    /**
     * Same mode table as getWeiboDefaultText, using the sentences without the @ mention. Any other
     * mode uses the entity's description.
     */
    public final String getDefaultShareText(ConfigurableShareEntity shareEntity) {
        int shareMode = shareConfig.getShareMode();
        switch (shareMode) {
            case 0:
                return shareTextDefault;
            case 1:
                return shareTextProduct;
            case 7:
                return shareTextAlternate;
            default:
                return shareEntity.getDescription();
        }
    }

    /**
     * Returns null when either the entity or shareConfig is missing. When link sharing is enabled,
     * the description always wins. Otherwise target 1 (QQ), 4 (QZone), 8 (WeChat chat) and 16
     * (Moments) use getDefaultShareText, and 32 (Weibo) uses getWeiboDefaultText. For example,
     * mode 0 with target 8 gives the plain default sentence, while mode 3 with target 8 gives the
     * description.
     */
    public final String getShareText(ConfigurableShareEntity shareEntity, int shareTarget) {
        if (shareEntity == null || shareConfig == null) {
            return null;
        }
        if (shareConfig.isLinkShareEnabled()) {
            return shareEntity.getDescription();
        }
        String text;
        switch (shareTarget) {
            case 8:
            case 16:
            case 1:
            case 4:
                text = getDefaultShareText(shareEntity);
                break;
            case 32:
                text = getWeiboDefaultText(shareEntity);
                break;
            default:
                text = shareEntity.getDescription();
                break;
        }
        return text;
    }

    /**
     * Thumbnail types 0 and 1 are loaded from a path, 2 from a resource id and 3 from a held
     * Bitmap. Any other type, or a failed load, returns null.
     */
    @Nullable
    public final Bitmap loadThumbnailBitmap(Context context, ThumbnailImage thumbnailImage) {
        Bitmap bitmap = null;
        int thumbType = thumbnailImage.getThumbnailType();
        if (0 == thumbType || 1 == thumbType) {
            bitmap = ImageCache.loadCachedBitmap(context,
                    thumbnailImage.getImgPath(), true);
        } else if (2 == thumbType) {
            bitmap = ImageCache.loadCachedBitmapById(context, thumbnailImage.getResId());
        } else if (3 == thumbType) {
            bitmap = thumbnailImage.getBitmap();
        }
        if (bitmap == null) {
            return null;
        }
        // Always scaled to exactly 150 by 150 pixels, so a non-square source is stretched. A 300
        // by 600 image, for example, is squeezed to 150 by 150.
        return Bitmap.createScaledBitmap(bitmap, 150, 150, true);
    }

    /**
     * The Weibo client is registered once with the application context. A failed init is
     * reported and the client is dropped, so the next call registers again.
     */
    public IWBAPI getWeiboApi(Context context) {
        // The client is kept across calls and is always built with the application context, so a
        // short-lived Activity passed here is not held by it.
        if (weiboApi == null) {
            IWBAPI api = WBAPIFactory.createWBAPI(context.getApplicationContext());
            AuthInfo authInfo = new AuthInfo(context.getApplicationContext(),
                    AppContextHolder.getWeiboAppKey(), baseUrl, emptyString);
            // The field is assigned before registerApp, so the failure callback can compare it
            // with its own api and tell whether this is still the current client.
            weiboApi = api;
            api.registerApp(context.getApplicationContext(),
                    authInfo, new SdkListener() {
                        @Override
                        public void onInitSuccess() {
                        }

                        @Override
                        public void onInitFailure(Exception e) {
                            if (e != null) {
                                DTReportAPI.reportException(e, null);
                                e.getMessage();
                            }
                            // Clearing only when the field still holds this api keeps a failure
                            // callback for an older client from dropping a client created later.
                            if (weiboApi == api) {
                                weiboApi = null;
                            }
                        }
                    });
            return api;
        }
        return weiboApi;
    }

    /**
     * Created once from the QQ app id in ThirdPartyConfig and the application context, and then
     * reused by every QQ and QZone share.
     */
    public Tencent getTencentApi(Context context) {
        if (tencent == null) {
            ThirdPartyConfig.initInstance(context);
            tencent = Tencent.createInstance(
                    ThirdPartyConfig.config.getQqId(),
                    context.getApplicationContext());
        }
        return tencent;
    }

    public final boolean isWeixinInstalled(Context context) {
        return WeChatUtil.isWeChatInstalled(context);
    }

    public final void prepareShareUrl(@NonNull Context context,
                                      @NonNull ConfigurableShareEntity shareEntity,
                                      String shareMedia,
                                      @NonNull Observer<? super Response<ShortUrlData>> observer) {
        int shareMode = shareConfig.getShareMode();
        String targetUrl = shareEntity.getTargetUrl();
        if (targetUrl == null) {
            shareEntity.setTargetUrl(emptyString);
        }
        String shareUrl;
        // appendShareType always adds "?" or "&" before "type=", so the tracking tail below, which
        // starts with "&", lands in a valid query. With a negative mode no "?" is added here. A
        // target URL without a query then gets the tail with "?" in place of its leading "&".
        if (shareMode >= 0) {
            // appendShareType adds "type=<mode>" after "?" or "&" as the URL requires.
            shareUrl = appendShareType(shareEntity.getTargetUrl(), shareMode);
        } else {
            shareUrl = shareEntity.getTargetUrl();
        }

        UserUtil userUtil = UserUtil.getInstance();
        DeviceIdentifier identifier = DeviceIdentifier.getInstance();
        String activityId = emptyString;
        String strategyType = emptyString;
        // The tail starts with "&" so it can be appended directly to a URL that already has a
        // query. The "?" case later strips that first character with substring(1).
        StringBuilder builder = new StringBuilder().append("&androidsh_uid=")
                .append(userUtil.getUserIdOrEmpty(context)).append("&androidsh_did=")
                .append(identifier.getDeviceId()).append("&androidsh_ts=")
                .append(System.currentTimeMillis());
        // Without a share product, activityId stays "" and the ActivityID parameter is skipped.
        // strategyType also stays "", so the Share parameter below is skipped too.
        ShareProductInfoEntity shareProduct = shareConfig.getShareProduct();
        if (shareProduct != null) {
            activityId = shareProduct.getActivityId();
            strategyType = shareProduct.getStrategyType();
        }
        if (!TextUtils.isEmpty(activityId)) {
            builder.append("&ActivityID=").append(activityId);
        }
        // Modes 9 and 10 take the tracking parameters URL-encoded
        if (9 == shareMode || 10 == shareMode) {
            // The tracking tail and the "pyq" parameters from ShareUrlBuilder are encoded as one
            // piece and appended with no separator. For example, "&androidsh_uid=U" is added as
            // "%26androidsh_uid%3DU".
            StringBuilder linkBuilder = new StringBuilder().append(builder);
            String wxUrlParam = ShareUrlBuilder.buildShareUrl(context, "pyq");
            linkBuilder.append(wxUrlParam);
            // UTF-8 is a charset every Java platform must support, so the catch does not change
            // the URL in practice. If it were reached, shareUrl would be left without the tracking
            // tail.
            try {
                shareUrl = shareUrl + URLEncoder.encode(linkBuilder.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        } else if (!shareUrl.contains("?")) {
            shareUrl = shareUrl + "?" + builder.substring(1);
        } else {
            shareUrl = shareUrl + builder.toString();
        }

        boolean isPageShareEnabled = shareConfig.isDetailShareEnabled();
        boolean isMultiShareEnabled = shareConfig.isConfigurableShare();
        StringBuilder builder1 = new StringBuilder(shareUrl);
        // The Share parameter is added only when detail sharing and configurable sharing are both
        // on and the strategy type is neither empty nor the text "null" in any letter case.
        if (isPageShareEnabled && isMultiShareEnabled && !TextUtils.isEmpty(strategyType)
                && !"null".equalsIgnoreCase(strategyType)) {
            builder1.append("&Share=").append(strategyType);
            shareUrl = builder1.toString();
        }
        // The long URL is stored before the network call. This way the click event reported on the
        // next line already carries the URL being shortened.
        lastShareUrl = shareUrl;
        reportShareEvent(context, shareMedia, "sharepanel_click", null);
        // The observer always receives the response on the main thread. Callers build the platform
        // request only inside that callback.
        requestShortLink(context, shareUrl, observer);
    }

    /**
     * With shareConfig set, the Uri builder encodes and appends extra parameters. Login share adds
     * shareId, avatarUrl and nickName. Otherwise, an enabled link share with a non-blank shareId
     * adds only shareId. The link is sent as JSON {"pagePath": link} through RetrofitManager
     * instance 22. The request runs on the IO scheduler and is observed on the main thread.
     */
    public final void requestShortLink(@NonNull Context context, @NonNull String shareLink,
                                       @NonNull Observer<? super Response<ShortUrlData>> observer) {
        if (shareConfig != null) {
            Uri uri = Uri.parse(shareLink);
            Uri.Builder builder = uri.buildUpon();
            // Login share is checked first, so when both flags are set, the avatar and nickname
            // parameters are always included.
            if (shareConfig.isLoginShare()) {
                if (builder != null) {
                    builder.appendQueryParameter("shareId", shareConfig.getShareId());
                    builder.appendQueryParameter("avatarUrl", shareConfig.getAvatarUrl());
                    builder.appendQueryParameter("nickName", shareConfig.getNickName());
                    shareLink = builder.build().toString();
                }
            } else if (shareConfig.isLinkShareEnabled() &&
                    !TextUtil.isBlankText(shareConfig.getShareId())) {
                if (builder != null) {
                    builder.appendQueryParameter("shareId", shareConfig.getShareId());
                    shareLink = builder.build().toString();
                }
            }
        }
        // If put ever failed, params would stay empty and the request body would be "{}".
        JSONObject params = new JSONObject();
        try {
            params.put("pagePath", shareLink);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String paramJson = params.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
                "charset=utf-8"), paramJson);
        RetrofitManager.getInstance(22).createService(ShareService.class)
                .getShortLink(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Title, description and a thumbnail are all required. Without any of them the method returns
     * before any network call or event, and nothing is shown to the user. The WebpageObject is
     * filled partly here and partly in the callback, which captures it as a final local. Each call
     * gets a fresh random UUID as its identify value.
     */
    public final void sendWeiboWebpage(Activity activity, ConfigurableShareEntity shareEntity) {
        final WebpageObject object = new WebpageObject();
        String objId = UUID.randomUUID().toString();
        object.identify = objId;
        String title = shareEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        object.title = title;
        String desc = shareEntity.getDescription();
        if (TextUtils.isEmpty(desc)) {
            return;
        }
        object.description = desc;
        ThumbnailImage thumbnailImage = shareEntity.getThumbnailImage();
        if (thumbnailImage == null) {
            return;
        }
        Bitmap bitmap = loadThumbnailBitmap(activity, thumbnailImage);
        if (bitmap == null) {
            return;
        }
        // The thumbnail from loadThumbnailBitmap is already 150 by 150. It is encoded as JPEG at
        // quality 85 with no size cap.
        byte[] thumbnail = compressToJpeg(bitmap);
        object.thumbData = thumbnail;
        prepareShareUrl(activity, shareEntity, "SINA",
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                            object.actionUrl = shortUrl;
                        } else {
                            return;
                        }
                        object.defaultText = AppContextHolder.getAppName();
                        WeiboMultiMessage message = new WeiboMultiMessage();
                        message.mediaObject = object;
                        // The text comes from createTextObject, so it follows the Weibo rules of
                        // getShareText with target 32.
                        TextObject textObject = createTextObject(shareEntity);
                        if (textObject == null) {
                            return;
                        }
                        message.textObject = textObject;
                        getWeiboApi(activity).shareMessage(activity, message, false);
                    }
                });
    }

    public final byte[] compressToJpeg(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality 85 is fixed here. compressBitmapToSize is the helper that lowers quality until a
        // size limit is met.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Every early exit calls finishShareActivity, so a TencentShareDefaultActivity host does not
     * stay open after a share that never starts. isQq selects share target 1 or 4, medium "QQ" or
     * "QZONE", and listener code 1 or 4. It also decides whether cflag 1 is added. Both cases send
     * through Tencent.shareToQQ with req_type 1.
     */
    public final void shareWebpageToQq(final Activity activity, final ConfigurableShareEntity
            shareEntity, final boolean isQq) {
        if (shareEntity == null) {
            finishShareActivity(activity);
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        String title = shareEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            finishShareActivity(activity);
            return;
        }
        bundle.putString("title", title);
        // The summary is checked before the network call. Empty share text therefore ends the
        // share without a short-link request or a click event.
        String summary = getShareText(shareEntity, isQq ? 1 : 4);
        if (TextUtils.isEmpty(summary)) {
            finishShareActivity(activity);
            return;
        }
        bundle.putString("summary", summary);
        prepareShareUrl(activity, shareEntity, isQq ? "QQ" : "QZONE",
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            finishShareActivity(activity);
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            finishShareActivity(activity);
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                            bundle.putString("targetUrl", shortUrl);
                        } else {
                            finishShareActivity(activity);
                            return;
                        }
                        ThumbnailImage thumbnailImage = shareEntity.getThumbnailImage();
                        if (thumbnailImage == null) {
                            finishShareActivity(activity);
                            return;
                        }
                        // The thumbnail is handed over as a local file path instead of a Bitmap.
                        // Types 0 and 1 resolve a cached image path, type 2 writes or finds a
                        // cache file for the resource id, and type 3 writes the held Bitmap to a
                        // cache file. Any other type leaves the path null and ends the share.
                        String thumbnailPath = null;
                        int thumbType = thumbnailImage.getThumbnailType();
                        if (0 == thumbType || 1 == thumbType) {
                            thumbnailPath = ImageCache.resolveCachedImagePath(activity,
                                    thumbnailImage.getImgPath());
                        } else if (2 == thumbType) {
                            thumbnailPath = ImageCache.buildCacheFilePathForResId(activity,
                                    thumbnailImage.getResId());
                        } else if (3 == thumbType) {
                            thumbnailPath = ImageCache.buildBitmapCachePath(activity,
                                    thumbnailImage.getBitmap());
                        }
                        if (TextUtils.isEmpty(thumbnailPath)) {
                            finishShareActivity(activity);
                            return;
                        }
                        bundle.putString("imageUrl", thumbnailPath);
                        bundle.putString("appName",
                                AppContextHolder.getAppName());
                        // cflag 1 is the only bundle difference between the QZone and QQ requests.
                        // The two branches below differ only in the code given to ShareUiListener.
                        if (!isQq) {
                            bundle.putInt("cflag", 1);
                        }
                        if (isQq) {
                            Tencent api = getTencentApi(activity);
                            ShareUiListener iUiListener = new ShareUiListener(activity, 1);
                            api.shareToQQ(activity, bundle, iUiListener);
                        } else {
                            Tencent api = getTencentApi(activity);
                            ShareUiListener iUiListener = new ShareUiListener(activity, 4);
                            api.shareToQQ(activity, bundle, iUiListener);
                        }
                    }
                });
    }

    /**
     * Appends the current time in milliseconds to the type, so type "img" at millisecond 1234
     * gives "img1234". A null type gives only the digits. Two calls with the same type in the same
     * millisecond get the same id.
     */
    public final String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                (type + System.currentTimeMillis());
    }

    /**
     * Title, description and thumbnail are checked only inside the callback, after the short link
     * has been requested and the click reported. A missing field then ends the share silently.
     * isChannelSession chooses medium "WEIXIN" or "WEIXIN_CIRCLE", share target 8 or 16, and the
     * chat or Moments scene.
     */
    public final void shareWebpageToWeixin(final Context context, final boolean isChannelSession,
                                           final ConfigurableShareEntity shareEntity) {
        if (shareEntity == null) {
            return;
        }
        Objects.toString(shareEntity);
        final WXWebpageObject object = new WXWebpageObject();
        prepareShareUrl(context, shareEntity, isChannelSession ? "WEIXIN" : "WEIXIN_CIRCLE",
                new BaseObserver<Response<ShortUrlData>>() {

                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData shortUrlData = response.getData();
                        if (shortUrlData == null) {
                            return;
                        }
                        String shortUrl = shortUrlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                            object.webpageUrl = shortUrl;
                        } else {
                            return;
                        }
                        // The message wraps the captured WXWebpageObject, whose webpageUrl was
                        // just set to the normalised short link.
                        WXMediaMessage mediaMessage = new WXMediaMessage(object);
                        String title = shareEntity.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        mediaMessage.title = title;
                        String description = getShareText(shareEntity,
                                isChannelSession ? 8 : 16);
                        if (TextUtils.isEmpty(description)) {
                            return;
                        }
                        mediaMessage.description = description;
                        ThumbnailImage thumbnailImage = shareEntity.getThumbnailImage();
                        if (thumbnailImage == null) {
                            return;
                        }
                        Bitmap bitmap = loadThumbnailBitmap(context, thumbnailImage);
                        if (bitmap == null) {
                            return;
                        }
                        // The thumbnail is the 150 by 150 bitmap from loadThumbnailBitmap.
                        // setThumbImage encodes it into thumbData.
                        mediaMessage.setThumbImage(bitmap);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = mediaMessage;
                        req.scene = isChannelSession ? SendMessageToWX.Req.WXSceneSession :
                                SendMessageToWX.Req.WXSceneTimeline;
                        getWxApi(context).sendReq(req);
                    }
                });
    }

    public final void shareWebpageToWeixinSession(Context context, ConfigurableShareEntity shareEntity) {
        shareWebpageToWeixin(context, true, shareEntity);
    }

    public final void shareWebpageToWeixinCircle(Context context, ConfigurableShareEntity shareEntity) {
        shareWebpageToWeixin(context, false, shareEntity);
    }

    /**
     * No network call is made. The image goes to WeChat as bytes compressed to about 500 KB, with
     * a 150 by 150 thumbnail compressed to about 32 KB. An image with no data, a failed decode, or
     * an already recycled Bitmap ends the share silently. Types 2 and 3 are loaded with
     * loadCachedBitmap without the thumbnail flag.
     */
    public final void shareImageToWeixin(Context context, boolean isChannelSession,
                                         ConfigurableShareEntity shareEntity) {
        if (shareEntity == null) {
            return;
        }
        LargeImage largeImage = shareEntity.getLargeImage();
        if (largeImage == null) {
            return;
        }
        int imgType = largeImage.getImgType();
        Bitmap bitmap = null;
        if (imgType == 0) {
            String base64Img = largeImage.getBase64();
            if (TextUtils.isEmpty(base64Img)) {
                return;
            }
            bitmap = ImageCache.decodeBase64BitmapOrNull(base64Img);
        } else if (1 == imgType) {
            bitmap = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            bitmap = ImageCache.loadCachedBitmap(context, largeImage.getImgPath(), false);
        }
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        // The full image is compressed before the source may be recycled below. The recycle step
        // can only come after both the bytes and the scaled copy exist.
        byte[] mediaData = compressBitmapToSize(bitmap, 500);
        WXImageObject imgObj = new WXImageObject(mediaData);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imgObj;
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap,
                150, 150, true);
        // The scaled copy is made before the source is recycled, since createScaledBitmap needs a
        // live bitmap. Only a source decoded here (type 0) is recycled; bitmaps owned by the
        // LargeImage or the cache are left intact.
        if (imgType == 0 && scaleBitmap != bitmap) {
            bitmap.recycle();
        }
        byte[] thumbnail = compressBitmapToSize(scaleBitmap, 32);
        // The scaled copy is recycled once its bytes are taken. The inequality check keeps a
        // source returned unchanged by createScaledBitmap from being recycled.
        if (scaleBitmap != bitmap) {
            scaleBitmap.recycle();
        }
        mediaMessage.thumbData = thumbnail;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;
        req.scene = isChannelSession ? SendMessageToWX.Req.WXSceneSession :
                SendMessageToWX.Req.WXSceneTimeline;
        getWxApi(context).sendReq(req);
    }

    public final void shareWeixinSessionImage(Context context, ConfigurableShareEntity shareEntity) {
        shareImageToWeixin(context, true, shareEntity);
    }

    public final void shareWeixinCircleImage(Context context, ConfigurableShareEntity shareEntity) {
        shareImageToWeixin(context, false, shareEntity);
    }

    public final void shareTextToWeixin(final Activity activity, final ConfigurableShareEntity
            shareEntity, final boolean isChannelSession) {
        if (shareEntity == null) {
            return;
        }
        final String description = shareEntity.getDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        String link = shareEntity.getTargetUrl() == null ? emptyString : shareEntity.getTargetUrl();
        requestShortLink(activity.getApplicationContext(), link,
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            WXTextObject textObject = new WXTextObject();
                            if (TextUtils.isEmpty(shortUrl)) {
                                textObject.text = description;
                            } else {
                                // The description and the short link are joined with one space,
                                // for example "Look at this short/x".
                                textObject.text = description + ' ' + shortUrl;
                            }
                            WXMediaMessage mediaMessage = new WXMediaMessage();
                            mediaMessage.mediaObject = textObject;
                            // The "" prefix turns a null title or description into the text
                            // "null".
                            mediaMessage.title = "" + shareEntity.getTitle();
                            mediaMessage.description = "" + shareEntity.getDescription();
                            SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.transaction = buildTransaction("text");
                            req.message = mediaMessage;
                            req.scene = isChannelSession ? SendMessageToWX.Req.WXSceneSession :
                                    SendMessageToWX.Req.WXSceneTimeline;
                            getWxApi(activity).sendReq(req);
                        }
                    }
                });
    }

    public final void shareWeixinSessionText(Activity activity, ConfigurableShareEntity shareEntity) {
        shareTextToWeixin(activity, shareEntity, true);
    }

    public final void shareWeixinCircleText(Activity activity, ConfigurableShareEntity shareEntity) {
        shareTextToWeixin(activity, shareEntity, false);
    }

    /**
     * Only adds a null check in front of sendWeiboWebpage.
     */
    public final void shareWeiboWebpage(Activity activity, ConfigurableShareEntity shareEntity) {
        if (shareEntity == null) {
            return;
        }
        sendWeiboWebpage(activity, shareEntity);
    }

    /**
     * No short link is involved. The image and text objects are both built locally, and the share
     * is sent at once. A missing image or missing text sends nothing.
     */
    public final void shareImageToWeibo(Activity activity, ConfigurableShareEntity shareEntity) {
        if (shareEntity == null) {
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject object = createWeiboImageObject(activity.getApplicationContext(), shareEntity);
        if (object == null) {
            return;
        }
        message.imageObject = object;
        TextObject textObject = createTextObject(shareEntity);
        if (textObject == null) {
            return;
        }
        message.textObject = textObject;
        getWeiboApi(activity).shareMessage(activity, message, false);
    }

    /**
     * The entity is used without a null check. Unlike shareTextToWeixin, an empty short link still
     * sends the description alone. A non-empty link is appended after a space, without adding a
     * scheme.
     */
    public final void shareTextToWeibo(final Activity activity, final ConfigurableShareEntity
            shareEntity) {
        final String description = shareEntity.getDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        String link = shareEntity.getTargetUrl() == null ? emptyString : shareEntity.getTargetUrl();
        requestShortLink(activity.getApplicationContext(), link,
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        WeiboMultiMessage message = new WeiboMultiMessage();
                        TextObject textObject = new TextObject();
                        if (TextUtils.isEmpty(shortUrl)) {
                            textObject.text = description;
                        } else {
                            textObject.text = description + ' ' + shortUrl;
                        }
                        message.textObject = textObject;
                        getWeiboApi(activity).shareMessage(activity, message, false);
                    }
                });
    }

    /**
     * Encodes as JPEG and lowers the quality until the size in whole kilobytes is no more than
     * maxSize. The qualities tried are 100, 90, 80 and so on down to 20, and then 8.
     */
    public final byte[] compressBitmapToSize(Bitmap bitmap, int maxSize) {
        int quality = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Lower the JPEG quality until the output fits into maxSize kilobytes
        while (baos.toByteArray().length / 1024 > maxSize) {
            // The size check uses integer division. With maxSize 500, for example, 512999 bytes
            // gives 512999 / 1024 = 500 and is accepted, even though it is over 500 * 1024 bytes.
            baos.reset();
            quality = quality - 10;
            if (quality > 10) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else if (quality > 0) {
                quality -= 2;
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            } else {
                break;
            }
        }
        try {
            baos.close();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return baos.toByteArray();
    }

    /**
     * Sends a share-count increase for the share product id and the numeric topic id through
     * RetrofitManager instance 13. The request runs on the IO scheduler with no observer, and
     * nothing reacts to its result. CheckResult is suppressed because the returned Disposable is
     * not kept.
     */
    @SuppressLint("CheckResult")
    public void reportShareCount() {
        String topicId = shareConfig.getTopicId();
        // An empty topic id gives 0. An unparsable one is reported and also gives 0.
        int id = 0;
        try {
            if (!TextUtils.isEmpty(topicId)) {
                id = Integer.parseInt(topicId);
            }
        } catch (NumberFormatException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        String productId = shareConfig.getShareProductId();
        RetrofitManager.getInstance(13).createService(ShareService.class)
                .increaseShareCount(productId, id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe();
    }

    /**
     * Image sharing with req_type 5 is handled only for share type 1, where the LargeImage
     * supplies the picture. For QQ a local image path is sent at once. For QZone the image is
     * uploaded first, and ShareImageUploadListener sends the request with the returned URL. The
     * local path and the bundle are passed to that listener.
     */
    public final void shareImageToQq(final Activity activity, final ConfigurableShareEntity
            shareEntity, final boolean isQq) {
        if (shareEntity == null) {
            finishShareActivity(activity);
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("title", shareEntity.getTitle());
        bundle.putString("summary", shareEntity.getDescription());
        final String imagePath;
        final int imgType;
        if (1 == shareEntity.getShareType()) {
            final LargeImage largeImage = shareEntity.getLargeImage();
            if (largeImage == null) {
                finishShareActivity(activity);
                return;
            }
            imgType = largeImage.getImgType();
            if (imgType == 0) {
                // Base64 data and held Bitmaps are written to cache files to get a local path.
                // Types 2 and 3 resolve the path they already name.
                imagePath = ImageCache.buildCacheFilePath(activity, largeImage.getBase64());
            } else if (1 == imgType) {
                imagePath = ImageCache.buildBitmapCachePath(activity, largeImage.getBitmap());
            } else if (2 == imgType || 3 == imgType) {
                imagePath = ImageCache.resolveCachedImagePath(activity,
                        largeImage.getImgPath());
            } else {
                imagePath = null;
            }
            if (isQq) {
                if (TextUtils.isEmpty(imagePath)) {
                    finishShareActivity(activity);
                    return;
                }
                bundle.putString("imageLocalUrl", imagePath);
                bundle.putString("appName",
                        AppContextHolder.getAppName());
                Tencent api = getTencentApi(activity);
                ShareUiListener uiListener = new ShareUiListener(activity, 1);
                api.shareToQQ(activity, bundle, uiListener);
            } else {
                // Qzone needs the image uploaded first
                if (imgType == 0) {
                    // Each upload call gets a new ShareImageUploadListener that carries the bundle
                    // and the local path. Only that listener, once the upload is done, starts the
                    // QZone share.
                    ImageCache.uploadImageFromUrl(activity.getApplicationContext(),
                            largeImage.getBase64(),
                            new ShareImageUploadListener(activity, bundle, imagePath));
                } else if (1 == imgType) {
                    ImageCache.uploadBitmap(activity.getApplicationContext(),
                            largeImage.getBitmap(),
                            new ShareImageUploadListener(activity, bundle, imagePath));
                } else if (2 == imgType || 3 == imgType) {
                    ImageCache.uploadImageFile(largeImage.getImgPath(),
                            new ShareImageUploadListener(activity, bundle, imagePath));
                }
            }
        }
    }

    /**
     * WeChat must be installed, and the entity must have a target URL and a mini program path;
     * otherwise the method returns, showing a message only when WeChat is missing. The target URL
     * becomes webpageUrl, and the mini program id falls back to the app default. The path gets
     * share parameters and a tracking tail. The thumbnail comes from a drawn share image in mode
     * 10, from the entity's large image otherwise, or from a default drawable. The message always
     * goes to a WeChat chat.
     */
    public void shareMiniProgram(Activity activity, ConfigurableShareEntity sharedConfig) {
        if (!isWeixinInstalled(activity)) {
            NotifyMsgHelper.showMessage(activity, "未安装微信", false);
            return;
        }
        if (sharedConfig == null) {
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.miniprogramType = AppGlobals.MINIPROGRAM_TYPE;
        String linkUrl = sharedConfig.getTargetUrl();
        if (TextUtils.isEmpty(linkUrl)) {
            return;
        }
        miniProgramObj.webpageUrl = linkUrl;
        String miniGramId = sharedConfig.getMiniGramId();
        miniProgramObj.userName = TextUtils.isEmpty(miniGramId) ?
                AppContextHolder.getDefaultMiniGramId() : miniGramId;
        String miniGramPath = sharedConfig.getMiniProgramPath();
        if (TextUtils.isEmpty(miniGramPath)) {
            return;
        }
        UserUtil userUtil = UserUtil.getInstance();
        DeviceIdentifier identifier = DeviceIdentifier.getInstance();
        StringBuilder builder = new StringBuilder();
        // Whether the tracking tail starts with "&" or "?" is decided from the path before the
        // shareId rewrite below, and switched to "&" if that rewrite added a query. The tail is
        // appended after that rewrite, as plain text rather
        // than through the Uri builder.
        final boolean hasAttr = miniGramPath.contains("?");
        // For example, the path "pages/home" has no "?" and starts the tail as
        // "?androidsh_uid=...". If login share then adds "?shareId=S&nickName=N", the check
        // further down switches the tail's first character to "&".
        if (hasAttr) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        builder.append("androidsh_uid=")
                .append(userUtil.getUserIdOrEmpty(activity)).append("&androidsh_did=")
                .append(identifier.getDeviceId()).append("&androidsh_ts=")
                .append(System.currentTimeMillis());
        // shareConfig is read here without a null check.
        if (shareConfig.isLoginShare()) {
            Uri uri = Uri.parse(miniGramPath);
            Uri.Builder builder1 = uri.buildUpon();
            if (builder1 != null) {
                // When the path carries a homeToPageUrl parameter, the share parameters go into
                // that inner URL instead of the path itself.
                String homeToPageUrl = uri.getQueryParameter("homeToPageUrl");
                if (!TextUtils.isEmpty(homeToPageUrl)) {
                    Uri homeUri = Uri.parse(homeToPageUrl);
                    Uri.Builder homeBuilder = homeUri.buildUpon();
                    if (homeBuilder != null) {
                        homeBuilder.appendQueryParameter("shareId", shareConfig.getShareId());
                        homeBuilder.appendQueryParameter("avatarUrl", shareConfig.getAvatarUrl());
                        homeBuilder.appendQueryParameter("nickName", shareConfig.getNickName());
                        String updateUrl = homeBuilder.build().toString();
                        // clearQuery removes every outer query parameter. The rewritten path
                        // therefore keeps only homeToPageUrl, now holding the inner URL with
                        // shareId, avatarUrl and nickName appended.
                        builder1.clearQuery();
                        builder1.appendQueryParameter("homeToPageUrl", updateUrl);
                        miniGramPath = builder1.build().toString();
                    }
                } else {
                    // Without homeToPageUrl, login share adds only shareId and nickName to the
                    // path itself. Unlike requestShortLink, no avatarUrl is added.
                    builder1.appendQueryParameter("shareId", shareConfig.getShareId());
                    builder1.appendQueryParameter("nickName", shareConfig.getNickName());
                    miniGramPath = builder1.build().toString();
                }
            }
        } else if (shareConfig.isLinkShareEnabled() &&
                !TextUtil.isBlankText(shareConfig.getShareId())) {
            // Link share adds only shareId, and only when shareConfig's shareId is not blank.
            Uri uri = Uri.parse(miniGramPath);
            Uri.Builder builder1 = uri.buildUpon();
            if (builder1 != null) {
                builder1.appendQueryParameter("shareId", shareConfig.getShareId());
                miniGramPath = builder1.build().toString();
            }
        }
        if (!hasAttr && miniGramPath.contains("?")) {
            builder.setCharAt(0, '&');
        }
        // The tail is plain text and is not encoded. It is appended after any Uri builder rewrite,
        // so the builder never re-encodes it.
        miniGramPath = miniGramPath + builder.toString();
        miniProgramObj.path = miniGramPath;
        WXMediaMessage message = new WXMediaMessage(miniProgramObj);
        String title = sharedConfig.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        message.title = title;
        // The description uses share target 8, the WeChat chat rules of getShareText.
        String description = getShareText(sharedConfig, 8);
        if (TextUtils.isEmpty(description)) {
            return;
        }
        message.description = description;
        Bitmap bitmap = null;
        // In mode 10, the large image from getMiniGramShare is first drawn into a share image by
        // drawShareImage. Any missing piece leaves bitmap null, so the default drawable is used.
        if (10 == shareConfig.getShareMode()) {
            MiniGramShare shareImageSource = sharedConfig.getMiniGramShare();
            if (shareImageSource != null) {
                LargeImage largeImage = shareImageSource.getLargeImage();
                if (largeImage != null) {
                    Bitmap largeBitmap = null;
                    largeBitmap = loadLargeImage(activity.getApplicationContext(), largeImage);
                    if (largeBitmap != null) {
                        Bitmap scaleBitmap = shareImageSource.drawShareImage(activity.getApplicationContext(),
                                largeBitmap);
                        bitmap = scaleBitmap;
                    }
                }
            }
        } else {
            LargeImage largeImage = sharedConfig.getLargeImage();
            if (largeImage != null) {
                Bitmap largeBitmap = null;
                largeBitmap = loadLargeImage(activity, largeImage);
                if (largeBitmap != null) {
                    bitmap = largeBitmap;
                }
            }
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.tuhu_default_gray);
        }
        // setThumbImage encodes the bitmap into thumbData. The size check that follows reads that
        // encoded result.
        message.setThumbImage(bitmap);
        final byte[] thumbData = message.thumbData;
        final int size = thumbData.length;
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        // Thumbnails above 128 KB are halved
        if (message.thumbData.length > 131072) {
            // The bitmap is halved only once. A 1000 by 800 source, for example, becomes 500 by
            // 400 and is encoded again, even if the result is still above the limit.
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
            message.setThumbImage(bitmap);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWxApi(activity).sendReq(req);
    }

    /**
     * Decodes base64 for type 0, returns the held Bitmap for type 1, and loads types 2 and 3 from
     * cache. An empty base64 string, an unknown type or a failed load returns null. The Bitmap is
     * not checked for being recycled.
     */
    @Nullable
    public final Bitmap loadLargeImage(Context context, LargeImage largeImage) {
        Bitmap bitmap = null;
        int imgType = largeImage.getImgType();
        if (imgType == 0) {
            String base64Img = largeImage.getBase64();
            if (!TextUtils.isEmpty(base64Img)) {
                bitmap = ImageCache.decodeBase64BitmapOrNull(base64Img);
            }
        } else if (1 == imgType) {
            bitmap = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            bitmap = ImageCache.loadCachedBitmap(context, largeImage.getImgPath(), false);
        }
        return bitmap;
    }

    /**
     * shareConfig must be set; the callers check it. Entries are scanned in list order, and the
     * first one whose medium matches and whose share type has a handler is dispatched. Afterwards
     * the method returns. If a matching entry's type has no handler, the switch breaks and the
     * scan goes on. A later entry for the same medium can then still be used.
     */
    public final void shareByMedia(Activity activity, @NonNull String media) {
        List<ConfigurableShareEntity> shareList = shareConfig.getShareList();
        if (shareList == null || shareList.isEmpty()) {
            return;
        }
        for (ConfigurableShareEntity shareEntity : shareList) {
            String shareMedia = shareEntity.getMedia();
            if (media.equals(shareMedia)) {
                int shareType = shareEntity.getShareType();
                switch (shareMedia) {
                    case "QQ":
                        // mediaFlag is set before dispatch so ShareUiListener can later tell QQ
                        // from QZone results.
                        setMediaFlag(1);
                        // Webpage shares return without reporting here, because prepareShareUrl
                        // reports their click itself. Every other type reports the click below
                        // before it is dispatched.
                        if (shareType == 0) {
                            shareWebpageToQq(activity, shareEntity, true);
                            return;
                        }
                        reportShareEvent(activity.getApplicationContext(), "QQ",
                                "sharepanel_click", null);
                        if (1 == shareType) {
                            shareImageToQq(activity, shareEntity, true);
                            return;
                        }
                        // QQ and QZone reject text sharing with a message, a failed callback with
                        // code 1 and a finish of the host activity. The finish here applies to any
                        // host activity, not only TencentShareDefaultActivity.
                        if (2 == shareType) {
                            NotifyMsgHelper.showMessage(activity, "QQ不支持文本分享",
                                    false);
                            if (shareCallback != null) {
                                shareCallback.onShare(1, false, emptyString);
                            }
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                            return;
                        }
                        break;
                    case "QZONE":
                        setMediaFlag(4);
                        if (shareType == 0) {
                            shareWebpageToQq(activity, shareEntity, false);
                            return;
                        }
                        reportShareEvent(activity, "QZONE",
                                "sharepanel_click", null);
                        if (1 == shareType) {
                            shareImageToQq(activity, shareEntity, false);
                            return;
                        }
                        if (2 == shareType) {
                            NotifyMsgHelper.showMessage(activity, "QQ不支持文本分享",
                                    false);
                            if (shareCallback != null) {
                                shareCallback.onShare(1, false, emptyString);
                            }
                            if (!activity.isFinishing()) {
                                activity.finish();
                            }
                            return;
                        }
                        break;
                    case "SINA":
                        setMediaFlag(32);
                        if (shareType == 0) {
                            shareWeiboWebpage(activity, shareEntity);
                            return;
                        }
                        reportShareEvent(activity.getApplicationContext(),
                                "SINA",
                                "sharepanel_click", null);
                        if (1 == shareType) {
                            shareImageToWeibo(activity, shareEntity);
                            return;
                        }
                        if (2 == shareType) {
                            shareTextToWeibo(activity, shareEntity);
                            return;
                        }
                        break;
                    case "WEIXIN":
                        setMediaFlag(8);
                        if (shareType == 0) {
                            shareWebpageToWeixinSession(activity.getApplicationContext(),
                                    shareEntity);
                            return;
                        }
                        reportShareEvent(activity.getApplicationContext(),
                                "WEIXIN",
                                "sharepanel_click", null);
                        if (1 == shareType) {
                            shareWeixinSessionImage(activity.getApplicationContext(),
                                    shareEntity);
                            return;
                        }
                        if (2 == shareType) {
                            shareWeixinSessionText(activity, shareEntity);
                            return;
                        }
                        // Mini program sharing exists only for the WeChat chat medium with share
                        // type 3.
                        if (3 == shareType) {
                            shareMiniProgram(activity, shareEntity);
                            return;
                        }
                        break;
                    case "WEIXIN_CIRCLE":
                        setMediaFlag(16);
                        if (shareType == 0) {
                            shareWebpageToWeixinCircle(activity.getApplicationContext(), shareEntity);
                            return;
                        }
                        reportShareEvent(activity.getApplicationContext(),
                                "WEIXIN_CIRCLE",
                                "sharepanel_click", null);
                        if (1 == shareType) {
                            shareWeixinCircleImage(activity, shareEntity);
                            return;
                        }
                        if (2 == shareType) {
                            shareWeixinCircleText(activity, shareEntity);
                            return;
                        }
                        break;
                    // Unknown media do nothing, and the scan goes on to the next entry.
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Weibo installation is checked by its package name. Unlike the WeChat and QQ entry points,
     * shareCallback is left as it was.
     */
    public void shareToWeibo(Activity activity) {
        if (!CheckAppExistUtils.isAppInstalled(activity, "com.sina.weibo")) {
            NotifyMsgHelper.showMessage(activity, "未安装微博", false);
            return;
        }
        if (shareConfig == null) {
            return;
        }
        shareByMedia(activity, "SINA");
    }

    /**
     * A missing WeChat app or a missing config ends the share before shareCallback is updated.
     */
    public void shareToWeixinCircle(Activity activity) {
        if (!isWeixinInstalled(activity)) {
            NotifyMsgHelper.showMessage(activity, "未安装微信", false);
            return;
        }
        ShareInfoEntity config = shareConfig;
        if (config == null) {
            return;
        }
        setShareCallback(config.getShareListener());
        shareByMedia(activity, "WEIXIN_CIRCLE");
    }

    public void shareToWeixin(Activity activity) {
        if (!isWeixinInstalled(activity)) {
            NotifyMsgHelper.showMessage(activity, "未安装微信", false);
            return;
        }
        ShareInfoEntity config = shareConfig;
        if (config == null) {
            return;
        }
        setShareCallback(config.getShareListener());
        shareByMedia(activity, "WEIXIN");
    }

    /**
     * No installation check is made here before dispatching to QQ. shareToQzone below follows the
     * same pattern.
     */
    public void shareToQq(Activity activity) {
        ShareInfoEntity config = shareConfig;
        if (config == null) {
            return;
        }
        setShareCallback(config.getShareListener());
        shareByMedia(activity, "QQ");
    }

    public void shareToQzone(Activity activity) {
        ShareInfoEntity config = shareConfig;
        if (config == null) {
            return;
        }
        setShareCallback(config.getShareListener());
        shareByMedia(activity, "QZONE");
    }

    /**
     * The file is handed to WeChat as a FileProvider content URI with read permission granted, so
     * the app never sees a raw file path. The transaction id is plain milliseconds, and the file
     * always goes to a chat.
     */
    public void shareFileToWeixin(Context context, String filePath, String fileName) {
        if (isWeixinInstalled(context)) {
            // A missing file makes getFileUri return null, so filePath is null in the request.
            String filePathUri = getFileUri(context, new File(filePath));
            WXFileObject fileObject = new WXFileObject();
            fileObject.filePath = filePathUri;
            WXMediaMessage mediaMessage = new WXMediaMessage(fileObject);
            mediaMessage.title = fileName;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = mediaMessage;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            getWxApi(context).sendReq(req);
        } else {
            NotifyMsgHelper.showMessage(context, "未安装微信", false);
        }
    }

    /**
     * Returns null when the file is null or does not exist. Otherwise it returns a content URI
     * under the app's FileProvider authority and grants read access on it to the WeChat package.
     */
    public String getFileUri(Context context, File argFile) {
        String pathUri = null;
        if (argFile != null && argFile.exists()) {
            String nameProvider = "cn.DorteMex.android.fileprovider";
            Uri uri = FileProvider.getUriForFile(context, nameProvider, argFile);
            context.grantUriPermission("com.tencent.mm", uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION);
            pathUri = uri.toString();
        }
        return pathUri;
    }

    /**
     * The shortened share link goes into an SMS compose screen. Any failure in the response or an
     * empty short link ends the share silently. The entity is not null-checked before
     * prepareShareUrl.
     */
    public void shareBySms(final Activity activity, final ConfigurableShareEntity shareEntity) {
        prepareShareUrl(activity, shareEntity, "SMS",
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                        } else {
                            return;
                        }
                        // With no description the message is just the short link. Otherwise the
                        // description and the link are joined by a space.
                        String desc = shareEntity.getDescription();
                        String msg;
                        if (TextUtils.isEmpty(desc)) {
                            msg = shortUrl;
                        } else {
                            msg = desc + ' ' + shortUrl;
                        }
                        // An ACTION_SENDTO intent with the "smsto:" URI and an "sms_body" extra
                        // opens the messaging app with the text filled in and no recipient.
                        Uri uri = Uri.parse("smsto:");
                        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                        intent.putExtra("sms_body", msg);
                        activity.startActivity(intent);
                    }
                });
    }

    public void copyShareLink(final Context context, ConfigurableShareEntity shareEntity) {
        int shareMode = shareConfig.getShareMode();
        // Mode -1 is written back into shareConfig as 2, so the copied link carries "type=2". The
        // change stays for later shares that use the same config.
        shareConfig.setShareMode(-1 == shareMode ? 2 : shareMode);
        prepareShareUrl(context, shareEntity, "COPY",
                new BaseObserver<Response<ShortUrlData>>() {
                    @Override
                    public void onResponse(boolean isSuccess, Response<ShortUrlData> response) {
                        if (!isSuccess || response == null) {
                            return;
                        }
                        ShortUrlData urlData = response.getData();
                        if (urlData == null) {
                            return;
                        }
                        String shortUrl = urlData.getShortUrl();
                        if (!TextUtils.isEmpty(shortUrl)) {
                            if (!shortUrl.startsWith("http")) {
                                shortUrl = "https://" + shortUrl;
                            }
                        } else {
                            return;
                        }
                        // The link is copied only when the clipboard service is available. In that
                        // case the success message and the "success" callback event follow.
                        ClipData clipData = ClipData.newPlainText("url", shortUrl);
                        ClipboardManager manager = (ClipboardManager) context.getSystemService
                                (Context.CLIPBOARD_SERVICE);
                        if (manager != null) {
                            manager.setPrimaryClip(clipData);
                            NotifyMsgHelper.showMessage(context, "复制链接成功",
                                    false);
                            reportShareEvent(context, "COPY",
                                    "sharepanel_callback", "success");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Only a TencentShareDefaultActivity is closed, and only when it is not already finishing. Any
     * other host activity is left open.
     */
    public final void finishShareActivity(Activity activity) {
        if (activity instanceof TencentShareDefaultActivity) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * For example, "a" with mode 2 gives "a?type=2", and "a?b=1" gives "a?b=1&type=2". A null url
     * would throw at the contains call.
     */
    public final String appendShareType(String url, int shareMode) {
        StringBuffer buffer = new StringBuffer(url);
        if (!url.contains("?")) {
            buffer.append("?");
        } else {
            buffer.append("&");
        }
        buffer.append("type=").append(shareMode);
        return buffer.toString();
    }

    /**
     * Any medium not listed, including "", maps to "save". A null medium makes the String switch
     * throw NullPointerException, which reportShareEventDetail catches and reports.
     */
    public final String mapMediaToChannel(String media) {
        String channel;
        switch (media) {
            case "SINA":
                channel = "weibo";
                break;
            case "WEIXIN":
                channel = "wxsession";
                break;
            case "WEIXIN_CIRCLE":
                channel = "wxtimeline";
                break;
            case "QQ":
                channel = "qqsession";
                break;
            case "QZONE":
                channel = "qzone";
                break;
            case "SMS":
                channel = "sms";
                break;
            case "COPY":
                channel = "copylink";
                break;
            case "REPORT":
                channel = "report";
                break;
            case "CREAT":
                channel = "posters";
                break;
            case "SAVE":
                channel = "save";
                break;
            case "DELETE":
                channel = "delete";
                break;
            case "CANCEL":
                channel = "cancel";
                break;
            default:
                channel = "save";
                break;
        }
        return channel;
    }

    /**
     * An empty shareLink keeps lastShareUrl unchanged in reportShareEventDetail.
     */
    public void reportShareEvent(Context context, String shareMedia,
                                 String behavior, String expectation) {
        reportShareEventDetail(context, shareMedia, behavior, expectation, emptyString);
    }

    /**
     * Returns at once when shareConfig is null. It builds two objects: a fastjson one that is
     * always logged through TuHuLog.logEvent, and umengObject, which goes to EventTracker.track2.
     * Callback behaviors send umengObject as "shareCallback" and click behaviors send it as
     * "clickShare". Any exception is reported and skips the rest, including the final logEvent
     * call.
     */
    public void reportShareEventDetail(Context context, String shareMedia,
                                       String behavior, String expectation,
                                       String shareLink) {
        try {
            if (shareConfig == null) {
                return;
            }
            String pageName = shareConfig.getPageName();
            String pageSource = shareConfig.getPageSource();
            ShareProductInfoEntity shareProduct = shareConfig.getShareProduct();
            // lastShareUrl is filled from shareLink only when prepareShareUrl has not set it yet.
            if (TextUtils.isEmpty(lastShareUrl) && !TextUtils.isEmpty(shareLink)) {
                lastShareUrl = shareLink;
            }
            String pid = shareProduct != null ? shareProduct.getVid() : "";
            List<ConfigurableShareEntity> shareList = shareConfig.getShareList();
            boolean isMultiShare = shareConfig.isConfigurableShare();
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            JSONObject umengObject = new JSONObject();
            String channel = mapMediaToChannel(shareMedia);
            jsonObject.put("sharecene", channel);
            umengObject.put("shareSene", channel);
            jsonObject.put("shareScene", channel);
            umengObject.put("shareScene", channel);
            jsonObject.put("isPost", Boolean.valueOf(isPost));
            umengObject.put("isPost", isPost);
            jsonObject.put("shareUrl", lastShareUrl);
            umengObject.put("shareUrl", lastShareUrl);
            jsonObject.put("PID", pid);
            umengObject.put("PID", pid);
            if (isMultiShare) {
                jsonObject.put("sharectivity", "1");
                umengObject.put("shareActivity", "1");
            } else {
                jsonObject.put("shareactivity", "0");
                umengObject.put("shareActivity", "0");
            }
            // When there is no share list, the type is "webpageurl". Otherwise each entry for this
            // medium overwrites the type fields, and the last matching entry decides them.
            if (shareList == null) {
                jsonObject.put("shareType", "webpageurl");
                umengObject.put("shareType", "webpageurl");
            } else {
                for (ConfigurableShareEntity shareEntity : shareList) {
                    if (shareEntity == null) {
                        continue;
                    }
                    if (TextUtils.isEmpty(shareMedia)) {
                        continue;
                    }
                    if (shareMedia.equals(shareEntity.getMedia())) {
                        int shareType = shareEntity.getShareType();
                        if (shareType == 0) {
                            jsonObject.put("shareType", "webpageurl");
                            umengObject.put("shareType", "webpageurl");
                        } else if (1 == shareType) {
                            jsonObject.put("shareType", "image");
                            umengObject.put("shareType", "image");
                            // Image shares report the entity's own target URL, or "" when it is
                            // blank, in place of the shortened long URL.
                            String shareUrl = TextUtil.isBlankText(shareEntity.getTargetUrl()) ?
                                    null : shareEntity.getTargetUrl();
                            if (TextUtil.isBlankText(shareUrl)) {
                                shareUrl = "";
                            }
                            jsonObject.put("shareUrl", shareUrl);
                            umengObject.put("shareUrl", shareUrl);
                        } else if (2 == shareType) {
                            jsonObject.put("shareType", "text");
                            umengObject.put("shareType", "text");
                        } else if (3 == shareType) {
                            jsonObject.put("shareAppId", shareEntity.getMiniGramId() + emptyString);
                            umengObject.put("appId", shareEntity.getMiniGramId() + emptyString);
                            String miniProgramPath = shareEntity.getMiniProgramPath();
                            StringBuilder builder = new StringBuilder();
                            // The mini program path is rebuilt with a new tracking tail and a new
                            // timestamp, without the shareId rewrite of shareMiniProgram. The
                            // reported path can therefore differ from the one that was sent.
                            final boolean hasAttr = !TextUtils.isEmpty(miniProgramPath)
                                    && miniProgramPath.contains("?");
                            if (hasAttr) {
                                builder.append("&");
                            } else {
                                builder.append("?");
                            }
                            builder.append("androidsh_uid=")
                                    .append(UserUtil.getInstance().getUserIdOrEmpty(context))
                                    .append("&androidsh_did=")
                                    .append(DeviceIdentifier.getInstance().getDeviceId())
                                    .append("&androidsh_ts=");
                            builder.append(System.currentTimeMillis());
                            jsonObject.put("path", miniProgramPath + builder.toString());
                            umengObject.put("sharePath", miniProgramPath + builder.toString());
                            jsonObject.put("shareType", "wxminiprogram");
                            umengObject.put("shareType", "wxminiprogram");
                        }
                    }
                }
            }
            if (!TextUtil.isBlankText(shareConfig.getActivityId())) {
                jsonObject.put("activityId", shareConfig.getActivityId());
                umengObject.put("activityId", shareConfig.getActivityId());
            }
            jsonObject.put("source", source);
            umengObject.put("source", source);
            // Only the "sharepanel_callback" behavior adds the expectation, such as "success",
            // "cancel" or "fail", and sends the callback event.
            if (TextUtils.equals("sharepanel_callback", behavior)) {
                jsonObject.put("sharecallback", expectation);
                umengObject.put("shareCallback", expectation);
                EventTracker.getInstance().track2("shareCallback", umengObject);
            }
            if (TextUtils.equals("sharepanel_click", behavior)) {
                // A configured track id is used together with the parsed topic id. A null or
                // non-numeric topic id throws NumberFormatException, which is reported, and the
                // topicId field is then left out.
                if (!TextUtil.isBlankText(shareConfig.getTrackId())) {
                    umengObject.put("track_id", shareConfig.getTrackId());
                    try {
                        int topicId = Integer.parseInt(shareConfig.getTopicId());
                        jsonObject.put("topicId", topicId);
                        umengObject.put("topicId", topicId);
                    } catch (NumberFormatException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals("CANCEL", shareMedia)
                        || TextUtil.isBlankText(shareConfig.getBackupTrackId())) {
                    // On this path, the fixed track id and the topic id are added only when a
                    // topic id is present.
                    if (!TextUtil.isBlankText(shareConfig.getTopicId())) {
                        try {
                            int topicId = Integer.parseInt(shareConfig.getTopicId());
                            jsonObject.put("topicId", topicId);
                            umengObject.put("topicId", topicId);
                        } catch (NumberFormatException e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                        umengObject.put("track_id", "a1.b229.c351.clickShare");
                    }
                } else {
                    // Reached only when there is no track id, the medium is not "CANCEL" and a
                    // backup track id exists.
                    umengObject.put("track_id", shareConfig.getBackupTrackId());
                }
                if (!TextUtils.isEmpty(shareConfig.getObjId())) {
                    umengObject.put("objId", shareConfig.getObjId());
                }
                if (!TextUtils.isEmpty(shareConfig.getBbsUserId())) {
                    umengObject.put("bbs_userid", shareConfig.getBbsUserId());
                }
                String shareResult = umengObject.toString();
                EventTracker.getInstance().track2("clickShare", umengObject);
            }
            // The fastjson object is logged for every behavior, not only for clicks and callbacks.
            String eventJson = JSON.toJSONString(jsonObject);
            TuHuLog.getInstance().logEvent(null, pageName, pageSource, behavior, eventJson);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    public int getMediaFlag() {
        return mediaFlag;
    }

    /**
     * Only shareByMedia sets it in the shown code, and always before a dispatch.
     */
    public final void setMediaFlag(int mediaFlag) {
        this.mediaFlag = mediaFlag;
    }

    public ShareListener getShareCallback() {
        return shareCallback;
    }

    /**
     * The shareTo* entry points overwrite it with shareConfig's listener on each share.
     */
    public void setShareCallback(ShareListener shareCallback) {
        this.shareCallback = shareCallback;
    }

    /**
     * The config replaces the previous one for every later share, including any QQ callbacks still
     * pending that read it.
     */
    public void setShareConfig(@NonNull ShareInfoEntity shareConfig) {
        this.shareConfig = shareConfig;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setPost(boolean post) {
        isPost = post;
    }

    /**
     * The inner class reads the outer mediaFlag when a callback arrives, not when the listener is
     * created. A share started in between therefore changes which event it reports. The callback
     * itself is taken from shareConfig at construction, and shareCode is passed to it unchanged.
     */
    public class ShareUiListener implements IUiListener {
        public int shareCode;
        public Context context;
        public ShareListener callback;

        public ShareUiListener(Context context, int shareCode) {
            this.shareCode = shareCode;
            this.context = context;
            if (shareConfig != null) {
                callback = shareConfig.getShareListener();
            }
        }

        @Override
        public void onCancel() {
            if (callback != null) {
                callback.onShare(shareCode, false, emptyString);
            }
            // Events are reported only for QQ (1) and QZone (4). For other media only the callback
            // and the message follow.
            if (1 == mediaFlag) {
                reportShareEvent(context, "QQ",
                        "sharepanel_callback", "cancel");
            }
            if (4 == mediaFlag) {
                reportShareEvent(context, "QZONE",
                        "sharepanel_callback", "cancel");
            }
            NotifyMsgHelper.showMessage(context, "取消分享",
                    false);
        }

        /**
         * A completed share calls the callback with true, reports "success" for QQ or QZone and
         * shows a success message.
         */
        @Override
        public void onComplete(Object response) {
            if (callback != null) {
                callback.onShare(shareCode, true, emptyString);
            }
            if (1 == mediaFlag) {
                reportShareEvent(context, "QQ",
                        "sharepanel_callback", "success");
            }
            if (4 == mediaFlag) {
                reportShareEvent(context, "QZONE",
                        "sharepanel_callback", "success");
            }
            NotifyMsgHelper.showMessage(context, "分享成功",
                    false);
        }

        /**
         * An error is treated like a cancel, except that the event reported is "fail".
         */
        @Override
        public void onError(UiError e) {
            if (callback != null) {
                callback.onShare(shareCode, false, emptyString);
            }
            if (1 == mediaFlag) {
                reportShareEvent(context, "QQ",
                        "sharepanel_callback", "fail");
            }
            if (4 == mediaFlag) {
                reportShareEvent(context, "QZONE",
                        "sharepanel_callback", "fail");
            }
            NotifyMsgHelper.showMessage(context, "分享失败",
                    false);
        }

        /**
         * Warnings are ignored. Only cancel, complete and error reach the callback.
         */
        @Override
        public void onWarning(int i) {
        }
    }

    /**
     * The inner class holds the Activity, the bundle already filled by shareImageToQq, and the
     * local image path until the upload finishes. Only onUploadDone acts; the progress hooks are
     * empty.
     */
    public class ShareImageUploadListener implements UploadUtil.OnUploadProcessListener {
        public Activity activity;
        public Bundle params;
        public String localImagePath;

        public ShareImageUploadListener(Activity activity, Bundle params, String localImagePath) {
            this.activity = activity;
            this.params = params;
            this.localImagePath = localImagePath;
        }

        @Override
        public void initUpload(int sumSize) {
        }

        @Override
        public void onUploadProcess(int uploadSize) {
        }

        /**
         * Success requires Code "1" and a non-empty filename. The uploaded URL and the local path
         * are then both passed to QZone with cflag 1. A null message only closes the helper
         * activity, and a parse error closes it with a failure message and no share.
         */
        @Override
        public void onUploadDone(int responseCode, String message) {
            if (message != null) {
                try {
                    JSONObject jsonRoot = new JSONObject(message);
                    // getString throws when "Code" or "filename" is missing. The catch below then
                    // closes the helper activity and shows the failure message.
                    String success = jsonRoot.getString("Code");
                    if ("1".equals(success)) {
                        String imageUrl = jsonRoot.getString("filename");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            params.putString("imageLocalUrl", localImagePath);
                            params.putString("imageUrl", imageUrl);
                            params.putString("appName",
                                    AppContextHolder.getAppName());
                            params.putInt("cflag", 1);
                            // The QZone request uses listener code 4, matching the webpage path to
                            // QZone.
                            Tencent api = getTencentApi(activity);
                            ShareUiListener uiListener = new
                                    ShareUiListener(activity, 4);
                            api.shareToQQ(activity, params, uiListener);
                        } else {
                            finishShareActivity(activity);
                            NotifyMsgHelper.showMessage(activity, "分享图片失败",
                                    false);
                        }
                    } else {
                        finishShareActivity(activity);
                        NotifyMsgHelper.showMessage(activity, "分享图片失败",
                                false);
                    }
                } catch (Exception e) {
                    DTReportAPI.reportException(e, null);
                    e.getMessage();
                    finishShareActivity(activity);
                    NotifyMsgHelper.showMessage(activity, "分享图片失败",
                            false);
                }
            } else {
                // A null upload message closes the helper activity without showing any message.
                finishShareActivity(activity);
            }
        }
    }
}
