/*
 * Sends shares from the app to WeChat chats, Moments and mini programs, QQ, QZone, Weibo, SMS and
 * the clipboard, and records click and result events for each. A caller fills the singleton with
 * setShareInfo, and optionally setPost and setSource, then calls one of the public share methods;
 * the platform entry points hand off to dispatchShare, which picks the matching shareList entry
 * and routes it by its share type. Link shares go through shareWithTracking, which builds a
 * tracked URL, keeps it in shareUrl for the events, reports the click and asks the server for a
 * short URL; the short URL callback then builds and sends the platform request on the main thread.
 * shareFlag keeps the channel of the share in progress so that BaseUiListener can report the QQ or
 * QZone outcome, and because all of this state lives on one shared instance, a new share
 * overwrites it for any callback still pending.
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

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.MetaDataLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.UuidUtil;
import cn.DorteMex.util.WXProxy;
import cn.DorteMex.util.share.activity.TencentShareDefaultActivity;
import cn.DorteMex.util.share.entity.ConfigurableShareEntity;
import cn.DorteMex.util.share.entity.IMiniGramImage;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.MiniGramShare;
import cn.DorteMex.util.share.entity.ShareInfoEntity;
import cn.DorteMex.util.share.entity.ShareProductInfoEntity;
import cn.DorteMex.util.share.entity.ShortUrlData;
import cn.DorteMex.util.share.entity.ThumbnailImage;
import cn.DorteMex.util.share.listener.CommonShareListener;
import cn.DorteMex.util.share.util.ShareImageUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.ShareService;
import net.tsz.afinal.http.RetrofitManager;
import net.tsz.afinal.utils.UploadUtil;

/**
 * 分享管理
 */
public class CommonShareManager {

    /**
     * Default share texts picked by shareInfo's share type. The odd-numbered ones serve QQ, QZone
     * and WeChat; the even-numbered ones add an @ mention and serve Weibo. Each pair covers one of
     * tyres, rims or other goods.
     */
    private static final String DEFAULT_SHARE_TEXT_1  = "我在易驰汽服看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_SHARE_TEXT_2  = "我在@易驰汽服 看到一款轮胎，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_SHARE_TEXT_3  = "我在易驰汽服看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_SHARE_TEXT_4  = "我在@易驰汽服 看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧！";
    private static final String DEFAULT_SHARE_TEXT_5  = "我在易驰汽服看到一款商品，价格很不错，快来看看吧！";
    private static final String DEFAULT_SHARE_TEXT_6  = "我在@易驰汽服 看到一款商品，价格很不错，快来看看吧！";

    /**
     * Created lazily by getInstance; volatile so that the double-checked locking there publishes a
     * fully constructed object to other threads.
     */
    private static volatile CommonShareManager sInstance;

    /**
     * This client and the two below are created on first use by their getters from the application
     * context, then kept for the life of the process.
     */
    private IWXAPI wxApi;

    private IWeiboShareAPI weiboApi;

    private Tencent tencent;

    /**
     * post, shareUrl and source are read only by reportShareEvent, which copies them into every
     * event; shareUrl holds the last tracked URL built by shareWithTracking.
     */
    private boolean post;
    private String  shareUrl;
    /**
     * Channel code of the share in progress, set by dispatchShare: 8 WeChat chat, 16 Moments, 32
     * Weibo, 1 QQ, 4 QZone. BaseUiListener reads it when QQ answers and reports no event for any
     * value other than 1 or 4.
     */
    private int     shareFlag;

    private String source;

    /**
     * Share context for every later share, short URL and event. The public entry points do nothing
     * while it is null, but dispatchShare, shareWithTracking and copyShareLink dereference it
     * directly, so setShareInfo has to be called first.
     */
    private ShareInfoEntity shareInfo;

    /**
     * Copied from shareInfo by the WeChat and QQ entry points; dispatchShare reads it back to
     * report the unsupported QQ text case.
     */
    private CommonShareListener shareListener;

    /**
     * The unsynchronized check skips the lock once the instance exists. The second check inside
     * the lock stops two threads that both saw null from creating two instances.
     */
    public static CommonShareManager getInstance() {
        if (sInstance == null) {
            synchronized (CommonShareManager.class) {
                if (sInstance == null) {
                    sInstance = new CommonShareManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private CommonShareManager() {
    }

    /**
     * Sent as isPost in every event reportShareEvent builds.
     */
    public void setPost(boolean post) {
        this.post = post;
    }

    /**
     * Replaces the whole share context. Nothing in this class clears it, so it stays in effect
     * until the next call.
     */
    public void setShareInfo(@NonNull ShareInfoEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * Sent as source in every event reportShareEvent builds.
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 获取 IWXAPI 实例
     *
     * @param context 上下文
     * @return IWXAPI
     */
    public IWXAPI getWXApi(Context context) {
        // Created once with the application context of the first context passed in and reused
        // afterwards.
        if (this.wxApi == null) {
            // The WeChat app id comes from MetaDataLoader. Using the application context keeps the
            // cached client from holding on to an Activity.
            this.wxApi = WXAPIFactory.createWXAPI(context.getApplicationContext(), MetaDataLoader.getInstance(context).getWxAppId());
        }
        return this.wxApi;
    }

    /**
     * 获取 IWeiboShareAPI 实例
     *
     * @param context 上下文
     * @return IWeiboShareAPI
     */
    public IWeiboShareAPI getWeiboApi(Context context) {
        // Same lazy pattern as getWXApi: created once from the application context and a fixed app
        // key, then reused by every Weibo share.
        if (this.weiboApi == null) {
            this.weiboApi = WeiboShareSDK.a(context.getApplicationContext(), "YOUR_WEIBO_APP_KEY");
        }
        return this.weiboApi;
    }

    /**
     * 获取 Tencent 实例
     *
     * @param context 上下文
     * @return Tencent
     */
    public Tencent getTencent(Context context) {
        if (null == this.tencent) {
            // Built once from the QQ id in the app metadata and then reused by the QQ and QZone
            // shares and by UploadProcessListener.
            this.tencent = Tencent.createInstance(MetaDataLoader.getInstance(context).getQqId(), context.getApplicationContext());
        }
        return this.tencent;
    }

    /**
     * 根据分享标识获取分享平台名称
     *
     * @param channel 分享标识
     * @return String
     */
    private String toChannelName(String channel) {
        // Maps the media codes used in shareList to the channel names sent in events. SAVE and SMS
        // both become sms, and any other unknown code becomes save; for example, CREAT gives
        // posters. A null channel throws in the string switch, and the catch in reportShareEvent
        // then drops that event.
        String name;
        switch (channel) {
            case "WEIXIN":
                name = "wxsession";
                break;
            case "WEIXIN_CIRCLE":
                name = "wxtimeline";
                break;
            case "SINA":
                name = "weibo";
                break;
            case "QZONE":
                name = "qzone";
                break;
            case "QQ":
                name = "qqsession";
                break;
            case "COPY":
                name = "copylink";
                break;
            case "SAVE":
            case "SMS":
                name = "sms";
                break;
            case "CREAT":
                name = "posters";
                break;
            default:
                name = "save";
                break;
        }
        return name;
    }

    /**
     * 记录分享事件
     *
     * @param context      上下文
     * @param media        分享平台
     * @param eventName    分享事件
     * @param shareResult  分享结果
     */
    public void reportShareEvent(Context context, String media, String eventName, String shareResult) {
        // Builds two parallel payloads from shareInfo and this manager's fields: a fastjson object
        // with lower-case keys for TuHuLog, and an org.json object with camel-case keys for
        // EventTracker. Every step sits inside the try, so a null media, a JSON error or any other
        // exception is printed and swallowed, and the share itself goes on.
        try {
            // Without a share context nothing is reported at all.
            if (shareInfo == null) {
                return;
            }
            String previousActivity = shareInfo.getPreviousActivity();
            String currentActivity = shareInfo.getCurrentActivity();
            ShareProductInfoEntity shareProductInfo = shareInfo.getShareProduct();
            // Defaults to empty when no product is attached to the share.
            String pid = "";
            if (shareProductInfo != null) {
                pid = shareProductInfo.getProductId();
            }
            List<ConfigurableShareEntity> shareList = shareInfo.getShareList();
            boolean promotion = shareInfo.isPromotion();
            JSONObject jsonObject = new JSONObject();
            org.json.JSONObject orgJsonObject = new org.json.JSONObject();

            // For example, WEIXIN_CIRCLE is sent as wxtimeline; the two payloads store it under
            // the keys sharecene and shareSene.
            String channelName = toChannelName(media);
            //分享到平台

            jsonObject.put("sharecene", channelName);
            orgJsonObject.put("shareSene", channelName);

            // isPost and shareUrl reflect the latest setPost call and the URL last stored by
            // shareWithTracking, which sets it before it reports its click.
            jsonObject.put("isPost", post);
            orgJsonObject.put("isPost", post);
            //分享链接
            jsonObject.put("shareUrl", this.shareUrl);
            orgJsonObject.put("shareUrl", this.shareUrl);

            //商品编码
            jsonObject.put("PID", pid);
            orgJsonObject.put("PID", pid);

            // Promotion is sent as the string 1 or 0, not as a boolean.
            if (promotion) {
                jsonObject.put("shareactivity", "1"); // 是否促销
                orgJsonObject.put("shareActivity", "1");
            } else {
                jsonObject.put("shareactivity", "0"); // 是否促销
                orgJsonObject.put("shareActivity", "0");
            }

            // Without a share list the type defaults to webpageurl. With a list, only entries
            // whose media equals the reported channel set it, and a later match overwrites an
            // earlier one. If nothing matches, the shareType key is left out.
            if (shareList == null) {
                jsonObject.put("shareType", "webpageurl");
                orgJsonObject.put("shareType", "webpageurl");
            } else {
                for (ConfigurableShareEntity configurableShareEntity : shareList) {
                    // Null entries and an empty media are skipped. The comparison uses the raw
                    // media code, not the mapped channel name.
                    if (configurableShareEntity != null && !TextUtils.isEmpty(media) && media.equals(configurableShareEntity.getMedia())) {
                        int type = configurableShareEntity.getShareType();
                        if (type == 0) {
                            jsonObject.put("shareType", "webpageurl");
                            orgJsonObject.put("shareType", "webpageurl");
                        } else if (1 == type) {
                            jsonObject.put("shareType", "image");
                            orgJsonObject.put("shareType", "image");
                        } else if (2 == type) {
                            jsonObject.put("shareType", "text");
                            orgJsonObject.put("shareType", "text");
                        } else if (3 == type) {
                            // Mini program entries (type 3) add the mini program id and the
                            // tracked path next to shareType wxminiprogram; the id is concatenated
                            // with an empty string, so a null id is sent as the text null.
                            jsonObject.put("shareAppId", "" + configurableShareEntity.getMiniGramId());
                            orgJsonObject.put("appId", "" + configurableShareEntity.getMiniGramId());
                            String miniGramPath = configurableShareEntity.getMiniProgramPath();
                            StringBuilder paramStringBuilder = new StringBuilder();
                            // Picks the separator so the tracking parameters extend the query. For
                            // example, pages/item?id=5 becomes pages/item?id=5&androidsh_uid=…,
                            // while pages/item becomes pages/item?androidsh_uid=…. An empty path
                            // gets ?.
                            if (!TextUtils.isEmpty(miniGramPath) && miniGramPath.contains("?")) {
                                paramStringBuilder.append("&");
                            } else {
                                paramStringBuilder.append("?");
                            }
                            // User id, device id and the current time in milliseconds. The
                            // timestamp is taken here, so it differs from the one shareMiniProgram
                            // puts into the request it actually sends.
                            paramStringBuilder.append("androidsh_uid=").append(UserUtil.getInstance().getUserId(context)).append("&androidsh_did=").append(UuidUtil.getInstance().getDeviceId())
                                    .append("&androidsh_ts=").append(System.currentTimeMillis());
                            jsonObject.put("path", miniGramPath + paramStringBuilder.toString()); // 小程序path
                            orgJsonObject.put("sharePath", miniGramPath + paramStringBuilder.toString());
                            jsonObject.put("shareType", "wxminiprogram");
                            orgJsonObject.put("shareType", "wxminiprogram");

                        }
                    }
                }
            }
            jsonObject.put("source", this.source);
            orgJsonObject.put("source", this.source);


            //分享结果  成功 取消 失败
            if ("sharepanel_callback".equals(eventName)) {
                jsonObject.put("sharecallback", shareResult);
                orgJsonObject.put("shareCallback", shareResult);
                EventTracker.getInstance().trackEvent("shareCallback", orgJsonObject);
            }
            if (TextUtils.equals("sharepanel_click", eventName)) {
                EventTracker.getInstance().trackEvent("clickShare", orgJsonObject);
            }
            // The first argument is null; the previous and current activity names come from
            // shareInfo.
            TuHuLog.getInstance().logEvent(null, previousActivity, currentActivity, eventName, JSON.toJSONString(jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CommonShareListener getShareListener(){
        return this.shareListener;
    }

    public void setShareListener(CommonShareListener shareListener) {
        this.shareListener = shareListener;
    }

    public void shareToWeChatFriends(Activity activity) {
        // WeChat is checked first, so a missing app shows a notice without touching shareInfo or
        // the listener.
        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.show(activity, "未安装微信", false);
            return;
        }

        if (shareInfo != null) {
            // The listener is copied before dispatching so that getShareListener returns the one
            // belonging to this share.
            setShareListener(shareInfo.getShareListener());
            dispatchShare(activity, "WEIXIN");
        }
    }

    public void shareToWeChatMoments(Activity activity) {
        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.show(activity, "未安装微信", false);
            return;
        }

        if (shareInfo != null) {
            setShareListener(shareInfo.getShareListener());
            dispatchShare(activity, "WEIXIN_CIRCLE");
        }

    }

    /**
     * QQ and QZone entries make no install check, unlike the WeChat and Weibo ones.
     */
    public void shareToQQ2(Activity activity) {
        if (shareInfo != null) {
            setShareListener(shareInfo.getShareListener());
            dispatchShare(activity, "QQ");
        }
    }

    public void shareToQZone(Activity activity) {
        if (shareInfo != null) {
            setShareListener(shareInfo.getShareListener());
            dispatchShare(activity, "QZONE");
        }
    }

    public void shareToSina(Activity activity) {
        // Weibo is detected by its package name before anything is dispatched.
        if (!CheckAppExistUtils.isAppInstalled(activity, "com.sina.weibo")) {
            NotifyMsgHelper.show(activity, "未安装微博", false);
            return;
        }
        if (shareInfo != null) {
            dispatchShare(activity, "SINA");
        }

    }

    /**
     * Builds the tracked short URL, then opens the SMS composer with the entity's description and
     * the link. The bare smsto: URI leaves the recipient empty. A failed request or an empty short
     * URL ends with nothing shown.
     */
    public void shareBySms(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        shareWithTracking(activity, configurableShareEntity, "SMS", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (!success || response == null) {
                    return;
                }
                String shareUrl = response.getShortUrl();
                if (!TextUtils.isEmpty(shareUrl)) {
                    if (!shareUrl.startsWith("http")) {
                        shareUrl = "https://" + shareUrl;
                    }
                    String body;
                    String description;
                    // The description and the link are separated by one space; without a
                    // description only the link is sent.
                    if (!TextUtils.isEmpty(description = configurableShareEntity.getDescription())) {
                        body = description + " " + shareUrl;
                    } else {
                        body = shareUrl;
                    }
                    Uri smsToUri = Uri.parse("smsto:");
                    Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                    intent.putExtra("sms_body", body);
                    activity.startActivity(intent);
                }
            }
        });

    }


    /**
     * A share type of -1 is replaced by 2 on shareInfo itself before tracking. The link therefore
     * gets type=2, and the change stays for any later share that uses the same shareInfo.
     */
    public void copyShareLink(Context context, ConfigurableShareEntity configurableShareEntity) {
        int shareType = shareInfo.getShareType();
        shareInfo.setShareType(-1 == shareType ? 2 : shareType);
        shareWithTracking(context, configurableShareEntity, "COPY", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                // Success is reported only once the link is on the clipboard. A failed request, an
                // empty short URL or a missing clipboard service ends silently with no callback
                // event.
                if (success && response != null) {
                    String shareUrl = response.getShortUrl();
                    if (!TextUtils.isEmpty(shareUrl)) {
                        if (!shareUrl.startsWith("http")) {
                            shareUrl = "https://" + shareUrl;
                        }
                        // Stored as plain text under the label url.
                        ClipData clip = ClipData.newPlainText("url", shareUrl);
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clip);
                            NotifyMsgHelper.show(context, "复制链接成功", false);
                            reportShareEvent(context, "COPY", "sharepanel_callback", "success");
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends a local file to a WeChat chat by its path. The description becomes the message title
     * and the transaction is the bare millisecond time. No short URL is requested and no event is
     * sent.
     */
    public void shareFileToWeChat(Context context, String path, String description) {
        if (isWeChatInstalled(context)) {
            WXFileObject file = new WXFileObject();
            file.filePath = path;
            WXMediaMessage msg = new WXMediaMessage(file);
            msg.title = description;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            getWXApi(context).sendReq(req);
        } else {
            NotifyMsgHelper.show(context, "未安装微信", false);
        }

    }

    /**
     * Builds a WeChat mini program card for a chat. Each missing piece (entity, target URL, path,
     * title or description) ends the method without any notice. The target URL serves as the
     * webpage fallback, and the path gets the same tracking parameters as in reportShareEvent.
     */
    public void shareMiniProgram(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        if (!isWeChatInstalled(activity)) {
            NotifyMsgHelper.show(activity, "未安装微信", false);
            return;
        }

        if (configurableShareEntity == null) {
            return;
        }
        // 初始化一个 WXMiniProgramObject，填充小程序数据
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接
        String webpageUrl = configurableShareEntity.getTargetUrl();
        if (TextUtils.isEmpty(webpageUrl)) {
            return;
        }
        wxMiniProgramObject.webpageUrl = webpageUrl;
        // 小程序原始id
        String miniGramId = configurableShareEntity.getMiniGramId();
        // An empty mini program id falls back to a fixed id.
        wxMiniProgramObject.userName = TextUtils.isEmpty(miniGramId) ? "YOUR_MINI_PROGRAM_ID" : miniGramId;
        String miniGramPath = configurableShareEntity.getMiniProgramPath();
        if (TextUtils.isEmpty(miniGramPath)) {
            return;
        }
        StringBuilder paramStringBuilder = new StringBuilder();
        // Same separator rule as in reportShareEvent: ? when the path has no query yet, &
        // otherwise.
        if (miniGramPath.contains("?")) {
            paramStringBuilder.append("&");
        } else {
            paramStringBuilder.append("?");
        }
        paramStringBuilder.append("androidsh_uid=").append(UserUtil.getInstance().getUserId(activity)).append("&androidsh_did=").append(UuidUtil.getInstance().getDeviceId())
                .append("&androidsh_ts=").append(System.currentTimeMillis());
        // 小程序页面路径
        wxMiniProgramObject.path = miniGramPath + paramStringBuilder.toString();
        //初始化 WXMediaMessage 对象，填写标题、描述
        WXMediaMessage wxMediaMessage = new WXMediaMessage(wxMiniProgramObject);
        String title = configurableShareEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        wxMediaMessage.title = title;
        // Channel code 8 is the WeChat chat code, so the default texts apply unless the
        // description is custom.
        String description = getShareContent(configurableShareEntity, 8);
        if (TextUtils.isEmpty(description)) {
            return;
        }
        wxMediaMessage.description = description;
        // 小程序封面需要特殊处理
        Bitmap bitmapShare = null;
        // Share type 10 draws the cover through MiniGramShare from its large image, and other
        // types use the entity's large image directly. Any null along either path leaves the cover
        // null.
        if (10 == shareInfo.getShareType()) {
            // 分享小程序时替换原始图片
            MiniGramShare miniGramShare = configurableShareEntity.getMiniGramShare();
            if(miniGramShare != null){
                LargeImage largeImage = miniGramShare.getLargeImage();
                if(largeImage != null) {
                    Bitmap bitmap = loadLargeBitmap(activity.getApplicationContext(), largeImage);
                    if(bitmap != null){
                        bitmapShare = miniGramShare.drawShareImage(activity.getApplicationContext(), bitmap);
                    }
                }
            }
        }else{
            //分享的是图片 直接取 LargeImage
            LargeImage largeImage = configurableShareEntity.getLargeImage();
            if (largeImage != null) {
                bitmapShare = loadLargeBitmap(activity, largeImage);
            }
        }

        if(bitmapShare == null){
            // Fallback cover from a drawable, so setThumbImage always receives a bitmap.
            bitmapShare = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tuhu_default_gray);
        }
        wxMediaMessage.setThumbImage(bitmapShare);
        String bitmapInfo = ">>>> length " + wxMediaMessage.thumbData.length +
                " bitmapShare: w-  " + bitmapShare.getWidth()
                + "  h-" + bitmapShare.getHeight();
        //太大 压缩
        if(wxMediaMessage.thumbData.length > 1024 * 128){
            // When the encoded thumbnail exceeds 128 KB (131072 bytes), it is set again from a
            // copy at half width and half height. For example, 800x600 becomes 400x300, about a
            // quarter of the pixels.
            wxMediaMessage.setThumbImage(Bitmap.createScaledBitmap(bitmapShare,
                    bitmapShare.getWidth() / 2,
                    bitmapShare.getHeight() / 2,
                    true));

        }
        // Mini programs are sent to chats only; there is no Moments scene on this path.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        getWXApi(activity).sendReq(req);
    }

    /**
     * Link share to a WeChat chat (sendToSession true) or to Moments. The webpage object is
     * created up front and filled in the short URL callback, which runs on the main thread. By
     * then the click has already been reported, so a missing title, description or thumbnail drops
     * the share silently after that event.
     */
    private void shareUrlToWeChat(Context context, boolean sendToSession, ConfigurableShareEntity configurableShareEntity) {
        if (configurableShareEntity == null) {
            return;
        }

        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpageObject = new WXWebpageObject();
        // The channel passed for tracking is WEIXIN or WEIXIN_CIRCLE, which toChannelName maps to
        // wxsession or wxtimeline.
        shareWithTracking(context, configurableShareEntity, sendToSession ? "WEIXIN" : "WEIXIN_CIRCLE", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (success && response != null) {
                    String shareUrl = response.getShortUrl();
                    if (!TextUtils.isEmpty(shareUrl)) {
                        if (!shareUrl.startsWith("http")) {
                            shareUrl = "https://" + shareUrl;
                        }
                        webpageObject.webpageUrl = shareUrl;
                        //用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                        WXMediaMessage msg = new WXMediaMessage(webpageObject);
                        //得到标题
                        String title = configurableShareEntity.getTitle();
                        if (TextUtils.isEmpty(title)) {
                            return;
                        }
                        msg.title = title;
                        //得到描述
                        int type = sendToSession ? 8 : 16;
                        String description = getShareContent(configurableShareEntity, type);
                        if (TextUtils.isEmpty(description)) {
                            return;
                        }
                        msg.description = description;
                        ThumbnailImage thumbnailImage = configurableShareEntity.getThumbnailImage();
                        if (thumbnailImage == null) {
                            return;
                        }
                        // The thumbnail is scaled to 150x150 by loadThumbnail; a load that fails
                        // ends the share.
                        Bitmap thumb = loadThumbnail(context, thumbnailImage);
                        if (thumb == null) {
                            return;
                        }
                        msg.setThumbImage(thumb);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage");
                        req.message = msg;
                        req.scene = sendToSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                        getWXApi(context).sendReq(req);
                    }

                }
            }
        });
    }

    /**
     * Text share to WeChat. The description is required. The raw target URL is then shortened
     * directly through requestShortUrl, so no type or tracking parameters are added, shareUrl is
     * not updated and no click is reported here; dispatchShare reports the click before calling
     * this method.
     */
    private void shareTextToWeChat(Activity activity, ConfigurableShareEntity configurableShareEntity, boolean isFriends) {
        if (configurableShareEntity == null) {
            return;
        }
        final String description = configurableShareEntity.getDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        requestShortUrl(activity.getApplicationContext(), configurableShareEntity.getTargetUrl(), new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (!success || response == null) {
                    return;
                }
                String shareUrl = response.getShortUrl();
                if (!TextUtils.isEmpty(shareUrl)) {
                    WXTextObject textObject = new WXTextObject();
                    if (TextUtils.isEmpty(shareUrl)) {
                        textObject.text = description;
                    } else {
                        textObject.text = description + " " + shareUrl;
                    }
                    WXMediaMessage msg = new WXMediaMessage();
                    msg.mediaObject = textObject;
                    // Concatenating with an empty string turns a null title or description into
                    // the text null rather than a null field.
                    msg.title = "" + configurableShareEntity.getTitle();
                    msg.description = "" + configurableShareEntity.getDescription();
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("text");
                    req.message = msg;
                    req.scene = isFriends ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                    getWXApi(activity).sendReq(req);
                }
            }
        });
    }

    /**
     * 根据分享类型获取默认分享文案
     */
    private String getDefaultShareText(ConfigurableShareEntity configurableShareEntity) {
        // Only types 0, 1 and 7 have a fixed text; every other type uses the entity's description.
        switch (shareInfo.getShareType()) {
            case 0: {// 轮胎
                return DEFAULT_SHARE_TEXT_1;
            }
            case 1: {// 普通商品
                return DEFAULT_SHARE_TEXT_5;
            }
            case 7: {// 轮毂
                return DEFAULT_SHARE_TEXT_3;
            }
        }
        return configurableShareEntity.getDescription();
    }

    /**
     * 根据分享类型获取微博默认分享文案
     */
    private String getDefaultWeiboText(ConfigurableShareEntity configurableShareEntity) {
        // Types 0, 1 and 7 use the @ mention variants; any other type falls back to the entity's
        // title, not its description.
        switch (shareInfo.getShareType()) {
            case 0: {// 轮胎
                return DEFAULT_SHARE_TEXT_2;
            }
            case 1: {// 普通商品
                return DEFAULT_SHARE_TEXT_6;
            }
            case 7: {// 轮毂
                return DEFAULT_SHARE_TEXT_4;
            }
        }
        return configurableShareEntity.getTitle();
    }

    /**
     * 获取各平台的分享文案
     *
     * @param channel 分享平台标识
     */
    private String getShareContent(ConfigurableShareEntity configurableShareEntity, int channel) {
        // The rules apply in this order. A null entity or no shareInfo gives null. A custom
        // description always wins. Channel codes 1, 4, 8 and 16 use the general default text and
        // 32 uses the Weibo one. Any other code returns the description. For example, share type 7
        // on channel 32 without a custom description gives the Weibo rim text.
        if (configurableShareEntity != null) {
            ShareInfoEntity shareInfo = this.shareInfo;
            if (shareInfo != null) {
                if (shareInfo.isCustomDescription()) {
                    return configurableShareEntity.getDescription();
                }
                if (channel == 1 || channel == 4 || channel == 8 || channel == 16) {
                    return getDefaultShareText(configurableShareEntity);
                }
                if (channel == 32) {
                    return getDefaultWeiboText(configurableShareEntity);
                }
                return configurableShareEntity.getDescription();
            }
        }
        return null;
    }

    /**
     * Image share to WeChat. The large image is loaded by its type (0 base64, 1 bitmap, 2 or 3 a
     * cached file path) and sent recompressed to roughly 500 KB or less, with a 150x150 thumbnail
     * of roughly 32 KB or less. An empty base64, an unknown type, or a null or recycled bitmap
     * ends the method quietly.
     */
    private void shareImageToWeChat(Context context, boolean sendToSession, ConfigurableShareEntity configurableShareEntity) {
        if (configurableShareEntity == null) {
            return;
        }
        LargeImage largeImage = configurableShareEntity.getLargeImage();
        if (largeImage == null) {
            return;
        }
        int imgType = largeImage.getImgType();
        Bitmap bitmap = null;
        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (TextUtils.isEmpty(base64)) {
                return;
            }
            bitmap = ShareImageUtil.base64ToBitmap(base64);
        } else if (1 == imgType) {
            bitmap = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            bitmap = ShareImageUtil.loadCachedBitmap(context, largeImage.getImgPath(), false);
        }

        // An already recycled bitmap cannot be compressed or scaled, so it ends the share too.
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }

        // 初始化 WXImageObject 和 WXMediaMessage 对象
        WXImageObject imgObj = new WXImageObject(compressBitmap(bitmap, 500));
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
        // Only a bitmap decoded here (type 0) is recycled; those of the LargeImage or the cache
        // are left intact.
        if (0 == imgType && thumbBmp != bitmap) {
            bitmap.recycle();
        }
        msg.thumbData = compressBitmap(thumbBmp, 32);
        // createScaledBitmap can return the source itself when it is already 150x150 and
        // immutable. The identity checks keep a bitmap that is still in use from being recycled.
        if (thumbBmp != bitmap) {
            thumbBmp.recycle();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = sendToSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        getWXApi(context).sendReq(req);
    }

    /**
     * Encodes JPEG at quality 100, then lowers the quality while the size in whole kilobytes is
     * above limit. The qualities tried are 90, 80, and so on down to 20, then 8. The size test
     * divides by 1024 first, so with limit 32 a 33,500-byte result (32 after division) already
     * passes.
     */
    private byte[] compressBitmap(Bitmap bitmap, int limit) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        int options = 100;
        // 图片大于limit(KB)时循环压缩
        while (byteArrayOutputStream.toByteArray().length / 1024 > limit) {
            byteArrayOutputStream.reset();// 重置baos即清空baos
            options -= 10;// 每次都减少10
            if (options > 10) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);// 这里压缩options%，把压缩后的数据存放到baos中
            } else if (options > 0) {
                options -= 2;
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, byteArrayOutputStream);
            } else {
                break;
            }
        }
        try {
            // Closing a ByteArrayOutputStream has no effect on its data, so toByteArray still
            // returns the bytes afterwards.
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Image share to QQ or QZone, acted on only when the entity's share type is 1. The image is
     * first turned into a local path according to its type. Chats share that path directly, while
     * QZone uploads the image and shares from UploadProcessListener once a URL comes back. Early
     * failures finish the helper activity.
     */
    private void shareImageToQQ(Activity activity, ConfigurableShareEntity configurableShareEntity, boolean sendToSession) {

        if (configurableShareEntity == null) {
            finishShareActivity(activity);
            return;
        }

        final Bundle bundle = new Bundle();
        // 设置为图片分享的类型
        bundle.putInt("req_type", 5);

        // 标题，可选
        bundle.putString("title", configurableShareEntity.getTitle());
        //内容，可选
        bundle.putString("summary", configurableShareEntity.getDescription());

        if (1 == configurableShareEntity.getShareType()) {// 图片

            LargeImage largeImage = configurableShareEntity.getLargeImage();
            if (largeImage == null) {
                finishShareActivity(activity);
                return;
            }

            int imgType = largeImage.getImgType();
            String imagePath = null;
            if (0 == imgType) {
                String base64 = largeImage.getBase64();
                // Each image type is turned into a file path the QQ SDK can read: a cache path for
                // base64 data or a bitmap, or a local path for a file.
                imagePath = ShareImageUtil.getUrlCachePath(activity, base64);
            } else if (1 == imgType) {
                Bitmap b = largeImage.getBitmap();
                imagePath = ShareImageUtil.getBitmapCachePath(activity, b);
            } else if (2 == imgType || 3 == imgType) {
                String filePath = largeImage.getImgPath();
                imagePath = ShareImageUtil.getLocalImagePath(activity, filePath);
            }

            if (sendToSession) {
                // QQ chats need a non-empty local path. The listener gets share type 1, the QQ
                // channel code.
                if (TextUtils.isEmpty(imagePath)) {
                    finishShareActivity(activity);
                    return;
                }
                bundle.putString("imageLocalUrl", imagePath);

                bundle.putString("appName", "易驰汽服在线");
                Tencent tencent = this.getTencent(activity);
                tencent.shareToQQ(activity, bundle, new BaseUiListener(activity, 1));
            } else {
                // The upload source follows the same type rule. imagePath is passed along so the
                // listener can put it in the bundle next to the uploaded URL.
                if (imgType == 0) {
                    ShareImageUtil.uploadUrlImage(activity.getApplicationContext(), largeImage.getBase64(), new UploadProcessListener(activity, bundle, imagePath));
                } else if (1 == imgType) {
                    ShareImageUtil.uploadBitmapImage(activity.getApplicationContext(), largeImage.getBitmap(), new UploadProcessListener(activity, bundle, imagePath));
                } else if (2 == imgType || 3 == imgType) {
                    String filePath = largeImage.getImgPath();
                    ShareImageUtil.uploadImageFile(filePath, new UploadProcessListener(activity, bundle, imagePath));
                }
            }



        }

    }


    /**
     * Thin wrappers that fix the session or Moments flag for the shared implementations.
     */
    private void shareUrlToWeChatMoments(Context context, ConfigurableShareEntity configurableShareEntity) {
        shareUrlToWeChat(context, false, configurableShareEntity);
    }

    private void shareUrlToWeChatFriends(Context context, ConfigurableShareEntity configurableShareEntity) {
        shareUrlToWeChat(context, true, configurableShareEntity);
    }

    private void shareImageToWeChatFriends(Context context, ConfigurableShareEntity configurableShareEntity) {
        shareImageToWeChat(context, true, configurableShareEntity);
    }

    private void shareImageToWeChatMoments(Context context, ConfigurableShareEntity configurableShareEntity) {
        shareImageToWeChat(context, false, configurableShareEntity);
    }

    private void shareTextToWeChatMoments(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        shareTextToWeChat(activity, configurableShareEntity, false);
    }

    private void shareTextToWeChatFriends(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        shareTextToWeChat(activity, configurableShareEntity, true);
    }

    /**
     * Webpage share to QQ (sendQQFriends true) or QZone. Title and text are checked before the
     * short URL request, so a missing one finishes the helper activity without a network call.
     * After the request, each failure branch also finishes it, so TencentShareDefaultActivity does
     * not stay open with nothing to do.
     */
    private void shareWebpageToQQ(Activity activity, ConfigurableShareEntity configurableShareEntity, boolean sendQQFriends) {
        if (configurableShareEntity == null) {
            finishShareActivity(activity);
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);

        String title = configurableShareEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            finishShareActivity(activity);
            return;
        }
        bundle.putString("title", title);
        // Codes 1 for QQ and 4 for QZone, the same values dispatchShare stores in shareFlag.
        String description = getShareContent(configurableShareEntity, sendQQFriends ? 1 : 4);
        if (TextUtils.isEmpty(description)) {
            finishShareActivity(activity);
            return;
        }

        bundle.putString("summary", description);

        shareWithTracking(activity, configurableShareEntity, sendQQFriends ? "QQ" : "QZONE", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (success && response != null) {
                    String shareUrl = response.getShortUrl();

                    if (!TextUtils.isEmpty(shareUrl)) {
                        if (!shareUrl.startsWith("http")) {
                            shareUrl = "https://" + shareUrl;
                        }

                        // 这条分享消息被好友点击后的跳转URL。
                        bundle.putString("targetUrl", shareUrl);
                        ThumbnailImage thumbnailImage = configurableShareEntity.getThumbnailImage();
                        if (thumbnailImage == null) {
                            finishShareActivity(activity);
                            return;
                        }

                        String thumbUrl = null;
                        // Thumbnail types map to a shareable path: 0 and 1 a local image path, 2
                        // an indexed cache entry found by resource id, 3 a cached copy of the
                        // bitmap. Any other type leaves it null and ends the share.
                        int imageType = thumbnailImage.getThumbnailType();
                        if (0 == imageType || 1 == imageType) {
                            thumbUrl = ShareImageUtil.getLocalImagePath(activity, thumbnailImage.getImgPath());
                        } else if (2 == imageType) {
                            thumbUrl = ShareImageUtil.getIndexedCachePath(activity, thumbnailImage.getResId());
                        } else if (3 == imageType ) {
                            thumbUrl = ShareImageUtil.getBitmapCachePath(activity, thumbnailImage.getBitmap());
                        }

                        if (TextUtils.isEmpty(thumbUrl)) {
                            finishShareActivity(activity);
                            return;
                        }

                        // 分享图片的URL或者本地路径
                        bundle.putString("imageUrl", thumbUrl);
                        bundle.putString("appName", "易驰汽服在线");
                        // QZone also gets cflag 1; QQ chats do not.
                        if (!sendQQFriends) {
                            //分享的消息扩展属性,分享到QZone时，选填
                            bundle.putInt("cflag", 1);
                        }
                        // The listener's share type, 1 or 4, is what it later passes to
                        // CommonShareListener.onShare.
                        if (sendQQFriends) {
                            Tencent tencent = getTencent(activity);
                            tencent.shareToQQ(activity, bundle, new BaseUiListener(activity, 1));
                        } else {
                            Tencent tencent = getTencent(activity);
                            tencent.shareToQQ(activity, bundle, new BaseUiListener(activity, 4));
                        }
                    } else {
                        finishShareActivity(activity);
                    }
                } else {
                    finishShareActivity(activity);
                }
            }
        });

    }

    /**
     * Only the Tencent helper activity is closed; any other activity passed in stays open, and one
     * that is already finishing is left alone.
     */
    private void finishShareActivity(Activity activity) {
        if (activity instanceof TencentShareDefaultActivity) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finds each shareList entry whose media equals the channel, sets shareFlag, and branches on
     * the entry's share type (0 link, 1 image, 2 text, 3 mini program, the last for chats only).
     * Link shares report their click through shareWithTracking; other types report it here first.
     * A pair with no handler, such as Moments with type 3, leaves the switch after reporting, and
     * the loop goes on to the next matching entry.
     */
    private void dispatchShare(Activity activity, @NonNull String shareChannel) {
        List<ConfigurableShareEntity> shareList = shareInfo.getShareList();
        // A null or empty share list means there is nothing to route, so the call does nothing.
        if (shareList == null || shareList.isEmpty()) {
            return;
        }

        for (ConfigurableShareEntity shareEntity : shareList) {

            String media = shareEntity.getMedia();
            if (shareChannel.equals(media)) {
                int shareType = shareEntity.getShareType();

                switch (media) {
                    case "WEIXIN":

                        shareFlag = 8;
                        if (shareType == 0) {
                            shareUrlToWeChat(activity.getApplicationContext(), true, shareEntity);
                            return;
                        } else {
                            //report for sensors
                            reportShareEvent(activity.getApplicationContext(), "WEIXIN", "sharepanel_click", null);

                            if (1 == shareType) {
                                shareImageToWeChat(activity.getApplicationContext(), true, shareEntity);
                                return;
                            }
                            if (2 == shareType) {
                                shareTextToWeChat(activity, shareEntity, true);
                                return;
                            }
                            if (3 == shareType) {
                                shareMiniProgram(activity, shareEntity);
                                return;
                            }
                        }
                        break;
                    case "WEIXIN_CIRCLE":
                        shareFlag = 16;
                        if (shareType == 0) {
                            shareUrlToWeChat(activity.getApplicationContext(), false, shareEntity);
                            return;
                        } else {
                            //report for sensors
                            reportShareEvent(activity.getApplicationContext(), "WEIXIN_CIRCLE", "sharepanel_click", null);

                            if (1 == shareType) {
                                shareImageToWeChat(activity, false, shareEntity);
                                return;
                            } else if (2 == shareType) {
                                shareTextToWeChat(activity, shareEntity, false);
                                return;
                            }
                        }
                        break;
                    case "SINA":
                        shareFlag = 32;
                        if (shareType == 0) {
                            sendWeiboShare(activity, shareEntity);
                            return;
                        } else {
                            //report for sensors
                            reportShareEvent(activity.getApplicationContext(), "SINA", "sharepanel_click", null);

                            if (1 == shareType) {
                                sendWeiboMessage(activity, shareEntity);
                                return;
                            } else if (2 == shareType) {
                                shareTextToWeibo(activity, shareEntity);
                                return;
                            }
                        }
                        break;
                    case "QQ":
                        // Set before the QQ call so that BaseUiListener, which reads getShareFlag
                        // when the callback fires, reports a QQ outcome.
                        shareFlag = 1;
                        if (shareType == 0) {
                            shareWebpageToQQ(activity, shareEntity, true);
                            return;
                        } else {
                            //report for sensors
                            reportShareEvent(activity.getApplicationContext(), "QQ", "sharepanel_click", null);

                            if (1 == shareType) {
                                shareImageToQQ(activity, shareEntity, true);
                                return;
                            } else if (2 == shareType) {
                                // QQ has no text share here. The listener receives a failed result
                                // with type 1, and the activity is finished whatever class it is,
                                // unlike finishShareActivity.
                                NotifyMsgHelper.show(activity, "QQ不支持文本分享", false);
                                CommonShareListener mShareListener = getShareListener();
                                if (mShareListener != null) {
                                    mShareListener.onShare(1, false);
                                }
                                if (!activity.isFinishing()) {
                                    activity.finish();
                                }
                                return;
                            }
                        }
                        break;
                    case "QZONE":
                        shareFlag = 4;
                        if (shareType == 0) {
                            shareWebpageToQQ(activity, shareEntity, false);
                            return;
                        } else {
                            //report for sensors
                            reportShareEvent(activity, "QZONE", "sharepanel_click", null);

                            if (1 == shareType) {
                                shareImageToQQ(activity, shareEntity, false);
                                return;
                            } else if (2 == shareType) {
                                NotifyMsgHelper.show(activity, "QQ不支持文本分享", false);
                                CommonShareListener mShareListener = getShareListener();
                                if (mShareListener != null) {
                                    mShareListener.onShare(1, false);
                                }
                                if (!activity.isFinishing()) {
                                    activity.finish();
                                }
                                return;
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Webpage share to Weibo. Nothing happens unless the API's a() check passes. The value
     * compared with 10351 then decides between a multi message with extra text and a single
     * webpage message.
     */
    private void sendWeiboShare(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        if (configurableShareEntity == null) {
            return;
        }
        IWeiboShareAPI weiboShareAPI = this.getWeiboApi(activity);
        if (weiboShareAPI.a()) {
            weiboShareAPI.b();
            // 检查当前微博客户端支持的API版本
            int supportApi = weiboShareAPI.d();
            if (supportApi >= 10351) {
                // 支持多消息分享
                sendWeiboWebpage(activity, weiboShareAPI, configurableShareEntity, true);
            } else {
                sendWeiboWebpage(activity, weiboShareAPI, configurableShareEntity, false);
            }
        }
    }

    /**
     * Image share to Weibo. With a value of at least 10351, both the image and the text are sent;
     * otherwise only the image is sent. A missing image object, or a missing text object in the
     * first case, ends the method without notice.
     */
    private void sendWeiboMessage(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        if (configurableShareEntity == null) {
            return;
        }
        IWeiboShareAPI weiboShareAPI = this.getWeiboApi(activity);
        if (weiboShareAPI.a()) {
            weiboShareAPI.b();
            // 检查当前微博客户端支持的API版本
            int supportApi = weiboShareAPI.d();
            if (supportApi >= 10351) {
                // 支持图片和文字同时分享
                WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

                // The application context is enough here because it is used only to load cached
                // files.
                ImageObject imageObject = buildWeiboImage(activity.getApplicationContext(), configurableShareEntity);
                if (imageObject == null) {
                    return;
                }
                weiboMessage.mediaObject = imageObject;

                TextObject textObject = buildWeiboText(configurableShareEntity);
                if (textObject == null) {
                    return;
                }
                weiboMessage.textObject = textObject;
                SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                request.a = (buildTransaction(null));
                request.c = (weiboMessage);
                weiboShareAPI.a(activity, request);
            } else {
                // 只分享图片
                WeiboMessage weiboMessage = new WeiboMessage();
                ImageObject imageObject = buildWeiboImage(activity.getApplicationContext(), configurableShareEntity);
                if (imageObject == null) {
                    return;
                }
                weiboMessage.a = imageObject;
                // 发送请求消息到微博，唤起微博分享界面
                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                request.a = buildTransaction(null);
                request.c = weiboMessage;
                weiboShareAPI.a(activity, request);
            }
        }
    }

    /**
     * Fills the Weibo webpage object in two stages. The title, the description and a thumbnail
     * compressed to roughly 32 KB or less are set now, synchronously; the tracked short URL is set
     * later in the callback. A missing title, description or thumbnail ends the method before any
     * click is reported or any request is made.
     */
    private void sendWeiboWebpage(Activity activity, IWeiboShareAPI weiboShareAPI, ConfigurableShareEntity configurableShareEntity, boolean needText) {

        // 网页
        final WebpageObject webpageObject = new WebpageObject();
        webpageObject.identify = Utility.a();

        // 标题
        String title = configurableShareEntity.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        webpageObject.title = title;

        // 描述信息
        String description = configurableShareEntity.getDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }
        webpageObject.description = description;

        ThumbnailImage thumbnailImage = configurableShareEntity.getThumbnailImage();
        if (thumbnailImage == null) {
            return;
        }
        // The thumbnail is scaled to 150x150 before compression, which keeps the 32 KB target
        // reachable.
        Bitmap thumb = loadThumbnail(activity, thumbnailImage);
        if (thumb == null) {
            return;
        }
        // 设置 Bitmap 类型的图片到网页对象里
        webpageObject.thumbData = compressBitmap(thumb, 32);

        // Because the callback runs after the network call, weiboShareAPI and webpageObject are
        // captured and used later on the main thread.
        shareWithTracking(activity, configurableShareEntity, "SINA", new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (success && response != null) {
                    String shareUrl = response.getShortUrl();
                    if (!TextUtils.isEmpty(shareUrl)) {
                        if (!shareUrl.startsWith("http")) {
                            shareUrl = "https://" + shareUrl;
                        }
                        webpageObject.actionUrl = shareUrl;
                        webpageObject.defaultText = "易驰汽服在线";
                        if (needText) {
                            // 初始化从第三方到微博的消息请求
                            WeiboMultiMessage mediaMessage = new WeiboMultiMessage();
                            mediaMessage.mediaObject = webpageObject;
                            TextObject textObject = buildWeiboText(configurableShareEntity);
                            if (textObject == null) {
                                return;
                            }
                            mediaMessage.textObject = textObject;
                            SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                            request.a = (buildTransaction(null));
                            request.c = (mediaMessage);
                            weiboShareAPI.a(activity, request);
                        } else {
                            WeiboMessage weiboMessage = new WeiboMessage();
                            weiboMessage.a = webpageObject;
                            SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                            request.a = buildTransaction(null);
                            request.c = weiboMessage;
                            weiboShareAPI.a(activity, request);
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns null only for a null entity. A null text from getShareContent still yields a
     * TextObject whose text is null.
     */
    private TextObject buildWeiboText(ConfigurableShareEntity configurableShareEntity) {
        if (configurableShareEntity == null) {
            return null;
        }
        String description = getShareContent(configurableShareEntity, 32);
        TextObject textObject = new TextObject();
        textObject.text = description;
        return textObject;
    }

    /**
     * Converts the large image for Weibo: base64 as raw bytes, and a bitmap or a cached file
     * through setImageData. An unknown image type yields an object with a title and description
     * but no image data. The entity itself must not be null.
     */
    private ImageObject buildWeiboImage(Context context, ConfigurableShareEntity configurableShareEntity) {
        LargeImage largeImage = configurableShareEntity.getLargeImage();
        if (largeImage == null) {
            return null;
        }

        int imgType = largeImage.getImgType();
        ImageObject imageObject = new ImageObject();
        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (TextUtils.isEmpty(base64)) {
                return null;
            }
            imageObject.imageData = ShareImageUtil.base64ToBytes(base64);
        } else if (1 == imgType) {
            //imgType : 0 -> base64类型的图片 1 -> Bitmap 2、3 -> 图片本地路径
            Bitmap b = largeImage.getBitmap();
            if (b == null) {
                return null;
            }
            imageObject.setImageData(b);
        } else if (2 == imgType || 3 == imgType) {
            String filePath = largeImage.getImgPath();
            Bitmap bitmap = ShareImageUtil.loadCachedBitmap(context, filePath, false);
            if (bitmap == null) {
                return null;
            }
            imageObject.setImageData(bitmap);
        }

        // Concatenating with an empty string means a null title or description is sent as the text
        // null.
        imageObject.title = "" + configurableShareEntity.getTitle();
        imageObject.description = "" + configurableShareEntity.getDescription();
        return imageObject;
    }

    //读取文件的全部字节
    private static byte[] readFileBytes(String imgSrc) {
        // Reads the whole file into memory one byte at a time. Any I/O error is printed and null
        // is returned. The try-with-resources closes the input stream on both paths.
        try (FileInputStream in = new FileInputStream(imgSrc)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            for (int i = in.read(); i != -1; i = in.read()) {
                bos.write(i);
            }

            byte[] content = bos.toByteArray();
            bos.close();
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Resolves a thumbnail by its type: 0 or 1 a cached path, loaded with the flag true; 2 an
     * indexed cache entry; 3 the supplied bitmap. An unknown type or a failed load gives null. The
     * result is scaled to 150x150 without keeping the aspect ratio, so 300x200 also becomes
     * 150x150.
     */
    @Nullable
    private Bitmap loadThumbnail(Context context, ThumbnailImage thumbnailImage) {
        Bitmap thumb;
        int thumbnailType = thumbnailImage.getThumbnailType();
        if (0 == thumbnailType || 1 == thumbnailType) {
            String imgPath = thumbnailImage.getImgPath();
            thumb = ShareImageUtil.loadCachedBitmap(context, imgPath, true);
        } else if (2 == thumbnailType) {
            thumb = ShareImageUtil.loadIndexedCachedBitmap(context, thumbnailImage.getResId());
        } else if (3 == thumbnailType) {
            thumb = thumbnailImage.getBitmap();
        } else {
            thumb = null;
        }

        if (thumb == null) {
            return null;
        }

        // 设置缩略图
        return Bitmap.createScaledBitmap(thumb, 150, 150, true);
    }

    /**
     * Same type rule as shareImageToWeChat, but it returns null instead of ending a share: an
     * empty base64 or an unknown type gives null, and the caller picks the fallback.
     */
    @Nullable
    private Bitmap loadLargeBitmap(Context context, LargeImage largeImage) {

        Bitmap bitmap = null;
        int imgType = largeImage.getImgType();
        if (0 == imgType) {
            String base64 = largeImage.getBase64();
            if (!TextUtils.isEmpty(base64)) {
                bitmap = ShareImageUtil.base64ToBitmap(base64);
            }
        } else if (1 == imgType) {
            //imgType : 0 -> base64类型的图片 1 -> Bitmap 2、3 -> 图片本地路径
            bitmap = largeImage.getBitmap();
        } else if (2 == imgType || 3 == imgType) {
            // 本地路径
            String filePath = largeImage.getImgPath();
            bitmap = ShareImageUtil.loadCachedBitmap(context, filePath, false);
        }
        return bitmap;
    }

    /**
     * Tencent SDK callback for QQ and QZone shares. The listener is fixed from shareInfo at
     * construction, while the channel for events is read from shareFlag when the callback fires.
     * Each outcome also shows a short notice.
     */
    private class BaseUiListener implements IUiListener {

        private int             shareType;
        private CommonShareListener listener;
        private Context         context;

        BaseUiListener(@NonNull Context context, int shareType) {
            this.shareType = shareType;
            this.context = context;

            // With no shareInfo at construction the listener stays null, and the callbacks then
            // only report events and show notices.
            if(CommonShareManager.this.shareInfo != null){
                this.listener = CommonShareManager.this.shareInfo.getShareListener();
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onShare(shareType, false);
            }
            if (1 == getShareFlag()) {
                reportShareEvent(context, "QQ", "sharepanel_callback", "cancel");
            }
            if (4 == getShareFlag()) {
                reportShareEvent(context, "QZONE", "sharepanel_callback", "cancel");
            }
            NotifyMsgHelper.show(context, "取消分享", false);
        }

        @Override
        public void onComplete(Object object) {
            if (listener != null) {
                listener.onShare(shareType, true);
            }
            if (1 == getShareFlag()) {
                reportShareEvent(context, "QQ", "sharepanel_callback", "success");
            }
            if (4 == getShareFlag()) {
                reportShareEvent(context, "QZONE", "sharepanel_callback", "success");
            }
            NotifyMsgHelper.show(context, "分享成功", false);
        }

        @Override
        public void onError(UiError e) {
            if (listener != null) {
                listener.onShare(shareType, false);
            }
            if (1 == getShareFlag()) {
                reportShareEvent(context, "QQ", "sharepanel_callback", "fail");
            }
            if (4 == getShareFlag()) {
                reportShareEvent(context, "QZONE", "sharepanel_callback", "fail");
            }
            NotifyMsgHelper.show(context, "分享失败", false);
        }

    }

    /**
     * Upload callback for QZone image shares; the progress callbacks do nothing.
     */
    private class UploadProcessListener implements UploadUtil.OnUploadProcessListener {

        private Activity activity;
        private Bundle   params;
        private String   localImagePath;

        public UploadProcessListener(Activity activity, Bundle params, String localImagePath) {
            this.activity = activity;
            this.params = params;
            this.localImagePath = localImagePath;
        }

        @Override
        public void initUpload(int fileSize) {
        }


        @Override
        public void onUploadProcess(int uploadSize) {
        }

        /**
         * Expects JSON with Code "1" and a "filename" URL. The QZone share starts only then. A
         * parse error is logged and closes the activity with a failure message.
         */
        @Override
        public void onUploadDone(int responseCode, String result) {
            // A null result finishes the helper activity without a message, unlike the other
            // failure branches below.
            if (result != null) {
                try {
                    org.json.JSONObject backJson = new org.json.JSONObject(result);
                    // The response must be JSON with Code equal to the string 1 and a non-empty
                    // filename holding the uploaded image URL; only then does the QZone share
                    // start. A parse error is logged and ends in the same failure notice.
                    if ("1".equals(backJson.getString("Code"))) {
                        String imageUrl = backJson.getString("filename");
                        if (!TextUtils.isEmpty(imageUrl)) {
                            params.putString("imageLocalUrl", localImagePath);
                            params.putString("imageUrl", imageUrl);
                            params.putString("appName", "易驰汽服在线");
                            //分享的消息扩展属性,分享到QZone时，选填
                            params.putInt("cflag", 1);
                            Tencent tencent = getTencent(activity);
                            // Share type 4 marks the result as QZone for the listener.
                            tencent.shareToQQ(activity, params, new BaseUiListener(activity, 4));
                        } else {
                            finishShareActivity(activity);
                            NotifyMsgHelper.show(activity, "分享图片失败", false);
                        }
                    } else {
                        finishShareActivity(activity);
                        NotifyMsgHelper.show(activity, "分享图片失败", false);
                    }
                } catch (Exception e) {
                    LogUtil.error("uploadImage  >>>> " + e.getMessage());
                    finishShareActivity(activity);
                    NotifyMsgHelper.show(activity, "分享图片失败", false);
                }
            } else {
                finishShareActivity(activity);
            }

        }
    }

    /**
     * 获取分享统一的
     *
     * @param transaction 区分分享，需要跳转app，加入分享类型
     * @return String
     */
    private String buildTransaction(String transaction) {
        // Appends the current millisecond time to the label; for example, webpage and 12345 give
        // webpage12345. A null label gives the time alone. Two calls in the same millisecond
        // produce the same value.
        return (transaction == null) ? String.valueOf(System.currentTimeMillis()) : (new StringBuilder()).append(transaction).append(System.currentTimeMillis()).toString();
    }

    /**
     * 检测是否安装微信
     *
     * @param context 上下文
     * @return boolean
     */
    private boolean isWeChatInstalled(Context context) {
        return WXProxy.isWeChatInstalled(context);
    }

    /**
     * Text share to Weibo that shortens the raw target URL directly, like shareTextToWeChat.
     * Unlike that method, an empty short URL still sends the description alone. The entity must
     * not be null.
     */
    private void shareTextToWeibo(Activity activity, ConfigurableShareEntity configurableShareEntity) {
        final  String description = configurableShareEntity.getDescription();
        if (TextUtils.isEmpty(description)) {
            return;
        }

        requestShortUrl(activity.getApplicationContext(), configurableShareEntity.getTargetUrl(), new BaseObserver<ShortUrlData>() {
            @Override
            protected void onResponse(boolean success, ShortUrlData response) {
                if (!success || response == null) {
                    return;
                }
                String shareUrl = response.getShortUrl();
                WeiboMessage weiboMessage = new WeiboMessage();
                TextObject textObject = new TextObject();
                if (TextUtils.isEmpty(shareUrl)) {
                    textObject.text = description;
                } else {
                    textObject.text = description + " " + shareUrl;
                }
                weiboMessage.a = textObject;

                SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
                request.a = buildTransaction(null);
                request.c = weiboMessage;
                IWeiboShareAPI weiboShareAPI = getWeiboApi(activity);
                weiboShareAPI.a(activity, request);
            }
        });

    }

    /**
     * Read by BaseUiListener. It keeps the last channel dispatched until the next dispatch.
     */
    public int getShareFlag() {
        return shareFlag;
    }

    private void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    /**
     * Builds the tracked URL for link-style shares, stores it in shareUrl, reports the click for
     * the channel and requests the short form; the observer receives the result on the main
     * thread. For example, target base?id=5 with share type 1, activity id A and a detail
     * promotion share with code C gives
     * base?id=5&type=1&androidsh_uid=U&androidsh_did=D&androidsh_ts=T&ActivityID=A&Share=C.
     */
    private void shareWithTracking(@NonNull Context context, @NonNull ConfigurableShareEntity configurableShareEntity, String shareChannel, @NonNull Observer<? super ShortUrlData> observer) {
        int shareType = shareInfo.getShareType();

        StringBuilder shareUserParamsBuilder = new StringBuilder();

        String targetUrl = configurableShareEntity.getTargetUrl();
        // A null target URL is replaced by an empty string on the entity itself, so the change is
        // visible to later uses of that entity.
        if (targetUrl == null) {
            configurableShareEntity.setTargetUrl("");
        }

        String shareUrl;
        // A negative share type, such as -1, adds no type parameter.
        if (shareType >= 0) {
            shareUrl = appendShareType(configurableShareEntity.getTargetUrl(), shareType);
        } else {
            shareUrl = configurableShareEntity.getTargetUrl();
        }

        // The parameter string starts with & and is appended right after the type parameter.
        shareUserParamsBuilder.append("&androidsh_uid=").append(UserUtil.getInstance().getUserId(context)).append("&androidsh_did=").append(UuidUtil.getInstance().getDeviceId())
                .append("&androidsh_ts=").append(System.currentTimeMillis());

        String pid = "";
        String activityId = "";
        ShareProductInfoEntity shareProductInfo = shareInfo.getShareProduct();
        if (shareProductInfo != null) {
            activityId = shareProductInfo.getActivityId();
            pid = shareProductInfo.getShareCode();
        }
        if (!TextUtils.isEmpty(activityId)) {
            shareUserParamsBuilder.append("&ActivityID=").append(activityId);
        }


        // 类型9、10的链接参数需要编码
        if (9 == shareType || 10 == shareType) {
            // For types 9 and 10 the whole parameter string is percent-encoded before it is
            // appended, so & and = become %26 and %3D and read as part of the preceding value
            // rather than as new parameters. The ActivityID is encoded with them; the Share code
            // added later is not. UTF-8 is always supported, so the catch does not run in
            // practice.
            try {
                shareUrl += URLEncoder.encode(shareUserParamsBuilder.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            shareUrl = new StringBuilder(shareUrl).append(shareUserParamsBuilder.toString()).toString();
        }
        boolean isDetailShare = shareInfo.isDetailShare();
        boolean isPromotion = shareInfo.isPromotion();
        StringBuilder builder = new StringBuilder(shareUrl);
        // The Share code is added only for detail promotion shares with a real code, and the
        // literal string null in any letter case counts as no code. Here pid holds the product's
        // share code, not its product id.
        if (isDetailShare && isPromotion && !TextUtils.isEmpty(pid) && !"null".equalsIgnoreCase(pid)) {
            builder.append("&Share=").append(pid);
            shareUrl = builder.toString();
        }

        // Stored before reporting because reportShareEvent reads this field into the click event.
        this.shareUrl = shareUrl;

        reportShareEvent(context, shareChannel, "sharepanel_click", null);

        requestShortUrl(context, shareUrl, observer);
    }

    /**
     * Posts a map with the single key url to the short URL service on an IO thread and delivers
     * the response on the Android main thread, so observers can update the UI and start activities
     * directly. The subscription is not kept, so it cannot be cancelled from here.
     */
    private void requestShortUrl(@NonNull Context context, @NonNull String url, @NonNull Observer<? super ShortUrlData> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", url);
        RetrofitManager.getInstance(1).createService(ShareService.class)
                .postShortUrl(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Adds type=<shareType>, using ? or & depending on whether the URL already has a ?. For
     * example, base gives base?type=3 and base?id=5 gives base?id=5&type=3. A ? anywhere in the
     * URL counts, even after a fragment marker.
     */
    private String appendShareType(String shareUrl, int shareType) {
        StringBuffer stringBuffer = new StringBuffer(shareUrl);
        if (!shareUrl.contains("?")) {
            stringBuffer.append("?");
        } else {
            stringBuffer.append("&");
        }
        stringBuffer.append("type=").append(shareType);
        return stringBuffer.toString();
    }

}
