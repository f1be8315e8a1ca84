/*
 * Builds share content for Sina Weibo, QQ, QZone, WeChat and WeChat Moments through the Umeng
 * socialize SDK, from one singleton whose fields carry state between calls. A caller sets a
 * ShareInfo (and, for Moments only, an optional per-platform map) and then calls one shareTo
 * method with the current Activity. That method logs the click, checks whether the target app is
 * installed, prepares socialService, copies the result listener, fills a platform content object
 * and passes it to socialService with a ShareSnsPostListener. Content comes either from
 * shareContent, which derives a tracked URL and picks texts by share type, channel and
 * detail/campaign/H5 flags, or from a matching ConfigurableShare entry. Such an entry can rewrite
 * the ShareInfo, or it can send an image share by itself.
 */
package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import cn.DorteMex.domain.ConfigurableShare;
import cn.DorteMex.domain.ShareInfo;
import cn.DorteMex.ui.ScreenManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import cn.DorteMex.Activity.Found.util.UserUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.CircleShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.WeiXinShareContent;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 分享管理类
 */
public class UmShareManager {

    /**
     * The plain texts for share types 0, 1 and 7 are picked by getShareText. They are used for
     * WeChat, Moments, QQ and QZone when the share is neither H5 nor a detail campaign.
     */
    private static final String TIRE_SHARE_TEXT = "我在示例车行看到一款不错的轮胎，快来看看吧！";
    private static final String PRODUCT_SHARE_TEXT = "我在示例车行看到一款不错的产品，快来看看吧！";
    private static final String RIM_SHARE_TEXT = "我在示例车行看到一款不错的轮毂，快来看看吧！";
    /**
     * The variants for the same three share types are picked by getAtShareText. They are used only
     * for the Sina text, where the share URL is appended after a space.
     */
    private static final String AT_TIRE_SHARE_TEXT = "我在@示例车行 看到一款轮胎，价格很不错，全国1万多家门店免费安装，还送轮胎险，推荐给大家";
    private static final String AT_PRODUCT_SHARE_TEXT = "我在@示例车行 看到一款产品，价格很不错，示例车行专业换轮胎做保养，全国1万多家门店，快来看看吧";
    private static final String AT_RIM_SHARE_TEXT = "我在@示例车行 看到一款轮毂，价格很不错，全国1万多家门店免费安装，快来看看吧";

    /**
     * Used only when a share is both a detail share and a campaign share. For Sina it is prefixed
     * directly to the share title.
     */
    private static final String DEFAULT_SHARE_TEXT = "我在靠谱的养车平台示例车行发现了超级实惠的好货,快来看看吧!";
    /**
     * Set by setShareInfo and read by every share method, and by logShareClick even when Moments
     * takes its data from shareInfoMap. If it is null, a share stops with only a log line.
     */
    private ShareInfo shareInfo;
    /**
     * Created lazily on the first share and then kept for the life of the singleton, so every
     * platform reuses the same service object.
     */
    private UMSocialService socialService;
    /**
     * Static and read only by shareToWeixinCircle. It is cleared on every getInstance call and
     * after each Moments share, so it lasts for at most one Moments share.
     */
    private static Map<SHARE_MEDIA, ShareInfo> shareInfoMap = null;

    /**
     * Copied from the current ShareInfo just before each share. It is read later, when
     * ShareSnsPostListener gets its completion callback.
     */
    private ShareResultListener shareListener;
    /**
     * Updated only on the WeChat and Moments paths and on the configurable image paths. After a
     * plain QQ, QZone or Sina share it still holds the previous value.
     */
    private SHARE_MEDIA shareMedia;

    // 分享渠道标记，对应ShareChannel注解
    private static final int FLAG_QQ = 1;
    /**
     * The flags are distinct powers of two, but the code only compares them one at a time in
     * switch cases and never combines them.
     */
    private static final int FLAG_QZONE = 2;
    private static final int FLAG_WEIXIN = 4;
    private static final int FLAG_WEIXIN_CIRCLE = 8;
    private static final int FLAG_SINA = 16;

    /**
     * Private, so the only instance is the one SingletonHolder creates.
     */
    private UmShareManager() {

    }

    /**
     * Must be called after getInstance, because getInstance sets the map back to null. Only the
     * WEIXIN_CIRCLE entry is ever read.
     */
    public void setShareInfoMap(Map<SHARE_MEDIA, ShareInfo> map) {
        shareInfoMap = map;
    }

    /**
     * 获取实例，单例模式
     *
     * @return
     */
    public static UmShareManager getInstance() {
        // Runs on every call, so a map set before a later getInstance() call is lost even though
        // the same instance is returned.
        shareInfoMap = null;
        return SingletonHolder.INSTANCE;
    }

    /**
     * Must be called before any shareTo method. The object is kept, not copied, so a configurable
     * share of shareType 0 rewrites fields on the caller's own ShareInfo.
     */
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM's
     * class-initialisation rules ensure INSTANCE is created exactly once.
     */
    private static class SingletonHolder {
        private static final UmShareManager INSTANCE = new UmShareManager();
    }


    ///////////////////////////////// share to  sina, qq, qzone, weixin and weixin circle
    //////////////////////////////////////////////////////////////////////


    public void shareToSina(Activity activity) {
        // The click is logged before the install check, so it is recorded even when the app is
        // missing. The key "SINA" is matched against ConfigurableShare.getMedia().
        logShareClick(SHARE_MEDIA.SINA, "SINA");
        // 判断是否安新浪微博
        if (!isWeiboInstalled(activity)) {
            // Unlike QQ and WeChat, a missing Weibo app does not stop the share. This branch only
            // adds the extra sinaSsoHandler setup before the same steps as the installed branch.
            Toast.makeText(activity, "未安装新浪微博", Toast.LENGTH_SHORT).show();
            try {
                if (shareInfo == null) {
                    // The exception is caught at the end of this method and only logged. A missing
                    // setShareInfo call therefore shows no error to the user.
                    throw new Exception("please call setShareParams() to set share params");
                }
                initSocialService();
                /**
                 * 配置SSO
                 */
                com.umeng.socialize.sso.j sinaSsoHandler = new com.umeng.socialize.sso.j();
                sinaSsoHandler.g();
                socialService.a().d(sinaSsoHandler);

                // The listener is set before content is built, so the callback for this share
                // reports to the listener of this ShareInfo.
                setShareListener(shareInfo.getShareListener());

                // 如果可配置分享,需走这里
                if (shareInfo.isConfigurableShare()) {
                    // A false result means shareMatchedConfigurable either sent an image share
                    // itself or found nothing to share. Returning here keeps a second share from
                    // being sent. A true result means it only built content through shareContent,
                    // and the call below still has to run.
                    if (!shareMatchedConfigurable(activity, shareInfo, new SinaShareContent(), FLAG_SINA, "SINA")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new SinaShareContent(), FLAG_SINA);
                }
                // A new ShareSnsPostListener is created per share, bound to this activity so its
                // toasts appear there.
                socialService.b(activity, SHARE_MEDIA.SINA, new ShareSnsPostListener(activity));
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }
        } else {
            // Same steps as the branch above, without the sinaSsoHandler setup.
            try {
                if (shareInfo == null) {
                    throw new Exception("please call setShareParams() to set share params");
                }

                initSocialService();
                setShareListener(shareInfo.getShareListener());

                // 如果可配置分享,需走这里

                if (shareInfo.isConfigurableShare()) {
                    if (!shareMatchedConfigurable(activity, shareInfo, new SinaShareContent(), FLAG_SINA, "SINA")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new SinaShareContent(), FLAG_SINA);
                }
                socialService.b(activity, SHARE_MEDIA.SINA, new ShareSnsPostListener(activity));
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }
        }

    }

    /**
     * 分享到QQ
     *
     * @param activity
     */
    public void shareToQq(Activity activity) {
        // The key "QQ" is used both for the click log and for matching configurable entries.
        logShareClick(SHARE_MEDIA.QQ, "QQ");
        // 判断是否安装qq
        if (!isQqInstalled(activity)) {
            // Without the QQ app the method only shows a toast. Only the click log above has run.
            Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
        } else {

            try {
                if (shareInfo == null) {
                    throw new Exception("please call setShareParams() to set share params");
                }
                initSocialService();
                // Runs before the handler setup. A new ShareAuthListener is attached only when the
                // authorization check returns false.
                authorizeIfNeeded(activity, SHARE_MEDIA.QQ);

                // The same app id string is passed both to the handler and to socialService's
                // config.
                com.umeng.socialize.sso.m qqSsoHandler = new com.umeng.socialize.sso.m(activity, "YOUR_QQ_APP_ID");
                qqSsoHandler.g();
                socialService.a().a(activity, "YOUR_QQ_APP_ID");

                setShareListener(shareInfo.getShareListener());

                // 如果可配置分享,需走这里
                if (shareInfo.isConfigurableShare()) {
                    if (!shareMatchedConfigurable(activity, shareInfo, new QQShareContent(), FLAG_QQ, "QQ")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new QQShareContent(), FLAG_QQ);
                }
                socialService.b(activity, SHARE_MEDIA.QQ, new ShareSnsPostListener(activity));
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param activity
     */
    public void shareToQzone(Activity activity) {
        // QZone checks for the QQ package, the same check shareToQq uses. There is no separate
        // QZone check.
        logShareClick(SHARE_MEDIA.QZONE, "QZONE");
        // 判断是否安装qq
        if (!isQqInstalled(activity)) {
            Toast.makeText(activity, "未安装QQ", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (shareInfo == null) {
                    throw new Exception("please call setShareParams() to set share params");
                }

                initSocialService();
                // QZone follows the same authorization step as QQ, using its own platform value.
                authorizeIfNeeded(activity, SHARE_MEDIA.QZONE);

                com.umeng.socialize.sso.b qZoneSsoHandler = new com.umeng.socialize.sso.b(activity, "YOUR_QQ_APP_ID");
                qZoneSsoHandler.g();
                socialService.a().a(activity, "YOUR_QQ_APP_ID");

                setShareListener(shareInfo.getShareListener());

                // 如果可配置分享,需走这里
                if (shareInfo.isConfigurableShare()) {
                    if (!shareMatchedConfigurable(activity, shareInfo, new QZoneShareContent(), FLAG_QZONE, "QZONE")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new QZoneShareContent(), FLAG_QZONE);
                }
                socialService.b(activity, SHARE_MEDIA.QZONE, new ShareSnsPostListener(activity));
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }
        }
    }

    /**
     * 分享到微信
     *
     * @param activity
     */
    public void shareToWeixin(Activity activity) {
        logShareClick(SHARE_MEDIA.WEIXIN, "WECHAT");
        // 判断是否安装微信
        if (!isWeixinInstalled(activity)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (shareInfo == null) {
                    throw new Exception("please call setShareParams() to set share params");
                }
                initSocialService();

                com.umeng.socialize.sso.y weixinHandler = new com.umeng.socialize.sso.y(activity,
                        "YOUR_WX_APP_ID");
                // WeChat sets up its handler without an authorization check, unlike QQ and QZone.
                weixinHandler.d(false);
                weixinHandler.g();
                socialService.a().a(activity, weixinHandler);

                setShareListener(shareInfo.getShareListener());

                // 如果可配置分享,需走这里
                if (shareInfo.isConfigurableShare()) {
                    if (!shareMatchedConfigurable(activity, shareInfo, new WeiXinShareContent(), FLAG_WEIXIN, "WECHAT")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new WeiXinShareContent(), FLAG_WEIXIN);
                }
                // shareMedia is set only after content has been built, so a failed configurable
                // match leaves the previous value in place.
                setShareMedia(SHARE_MEDIA.WEIXIN);
                ShareSnsPostListener listener = new ShareSnsPostListener(activity);
                socialService.b(activity, SHARE_MEDIA.WEIXIN, listener);
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }
        }
    }

    /**
     * 分享到微信朋友圈
     *
     * @param activity
     */
    public void shareToWeixinCircle(Activity activity) {
        // The click is logged from the shareInfo field even when the Moments data later comes from
        // shareInfoMap.
        logShareClick(SHARE_MEDIA.WEIXIN_CIRCLE, "WECHAT_CIRCLE");
        // 判断是否安装微信
        if (!isWeixinInstalled(activity)) {
            Toast.makeText(activity, "未安装微信", Toast.LENGTH_SHORT).show();
        } else {
            try {
                // A WEIXIN_CIRCLE entry in the map takes precedence over the shareInfo field. The
                // local variable shadows the field for the rest of this block.
                if (shareInfoMap != null) {
                    ShareInfo shareInfo = shareInfoMap.get(SHARE_MEDIA.WEIXIN_CIRCLE);
                    if (shareInfo != null) {
                        initSocialService();

                        com.umeng.socialize.sso.y weixinHandler = new com.umeng.socialize.sso.y(activity,
                                "YOUR_WX_APP_ID");

                        weixinHandler.d(false);
                        // The only difference from the handler setup in shareToWeixin is this
                        // extra call with true.
                        weixinHandler.a(true);
                        weixinHandler.g();
                        socialService.a().a(activity, weixinHandler);

                        setShareListener(shareInfo.getShareListener());
                        // 如果可配置分享,需走这里
                        if (shareInfo.isConfigurableShare()) {
                            if (!shareMatchedConfigurable(activity, shareInfo, new CircleShareContent(), FLAG_WEIXIN_CIRCLE, "WECHAT_CIRCLE")) {
                                return;
                            }
                        } else {
                            shareContent(activity, shareInfo, new CircleShareContent(), FLAG_WEIXIN_CIRCLE);
                        }
                        setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                        ShareSnsPostListener listener = new ShareSnsPostListener(activity);
                        socialService.b(activity, SHARE_MEDIA.WEIXIN_CIRCLE, listener);
                        // The map is used up after one Moments share, so the next Moments share
                        // falls back to the shareInfo field.
                        shareInfoMap = null;
                        return;
                    }
                    // A map without a Moments entry is also cleared before falling back to the
                    // field.
                    shareInfoMap = null;
                }

                // The fallback path repeats the map path above, using the shareInfo field.
                if (shareInfo == null) {
                    throw new Exception("please call setShareParams() to set share params");
                }

                initSocialService();

                com.umeng.socialize.sso.y weixinHandler = new com.umeng.socialize.sso.y(activity,
                        "YOUR_WX_APP_ID");

                weixinHandler.d(false);
                weixinHandler.a(true);
                weixinHandler.g();
                socialService.a().a(activity, weixinHandler);

                setShareListener(shareInfo.getShareListener());
                // 如果可配置分享,需走这里
                if (shareInfo.isConfigurableShare()) {
                    if (!shareMatchedConfigurable(activity, shareInfo, new CircleShareContent(), FLAG_WEIXIN_CIRCLE, "WECHAT_CIRCLE")) {
                        return;
                    }
                } else {
                    shareContent(activity, shareInfo, new CircleShareContent(), FLAG_WEIXIN_CIRCLE);
                }
                setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
                socialService.b(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareSnsPostListener(activity));
            } catch (Exception e) {
                com.umeng.a.a.b.e("UMShareManager", "e:" + e.getMessage());
            }

        }
    }

    /**
     * 分享内容
     *
     * @param activity
     * @param shareInfo
     * @param shareContent
     */
    private void shareContent(Activity activity, ShareInfo shareInfo, BaseShareContent shareContent,
                              @ShareChannel int shareChannel) {
        // Any negative shareType skips the tracking parameters. Configurable entries of shareType
        // 0 arrive here with at least 2, because -1 is replaced.
        int shareType = shareInfo.getShareType();
        String shareTargeUrl;
        //判断需不需要采参数
        if (shareType >= 0) {
            // For example, a target "X" with shareType 3 and user "U" becomes
            // "X?type=3&senderId=U".
            shareTargeUrl = appendShareParams(activity, shareInfo.getShareTargetUrl(), shareType);
        } else {
            shareTargeUrl = shareInfo.getShareTargetUrl();
        }
        // Reads the stored user id, or null when none is stored. An empty value causes the device
        // UUID to be used below.
        String userId = PreferenceUtil.getString(activity, "userid", null, "tuhu_table");

        StringBuilder resultUrl = new StringBuilder(shareTargeUrl);
        // The utm parameters can start with "&", because shareType 3 is non-negative and
        // appendShareParams has therefore already added a query string.
        if (shareType == 3) {
            switch (shareChannel) {
                case FLAG_WEIXIN:
                    resultUrl.append("&utm_source=WEIXIN");
                    break;
                case FLAG_WEIXIN_CIRCLE:
                    resultUrl.append("&utm_source=WEIXIN_CIRCLE");
                    break;
                case FLAG_QQ:
                    resultUrl.append("&utm_source=QQ");
                    break;
                case FLAG_QZONE:
                    resultUrl.append("&utm_source=QZONE");
                    break;
                case FLAG_SINA:
                    resultUrl.append("&utm_source=SINA");
                    break;
            }
            // With an empty user id and QQ, the URL from the example above continues
            // "&utm_source=QQ&deviceId=" followed by the UUID.
            if (!TextUtils.isEmpty(userId)) {
                resultUrl.append("&utm_content=").append(userId);
            } else {
                String uuid = ScreenManager.getInstance().getUUID();
                resultUrl.append("&deviceId=").append(uuid);
            }
        }
        String activityID = shareInfo.getActivityId();
        if (!TextUtils.isEmpty(activityID)) {
            // ActivityID is appended for every channel and share type whenever it is non-empty.
            resultUrl.append("&ActivityID=").append(activityID);
        }
        String result = resultUrl.toString();
        boolean isDetailShare = shareInfo.isDetailShare();
        boolean isCampaignShare = shareInfo.isCampaignShare();
        String shareId = shareInfo.getRegulationId();
        if (isDetailShare && isCampaignShare) {
            // The literal "null" is treated the same as empty, so no Share parameter is added in
            // that case.
            if (!TextUtils.isEmpty(shareId) && !"null".equalsIgnoreCase(shareId)) {
                resultUrl.append("&Share=").append(shareId);
                result = resultUrl.toString();
            }
            String url = null;
            try {
                // Encoding the whole URL turns "?", "&" and "=" into %3F, %26 and %3D, so it
                // survives as the value of the single CallBackUrl parameter.
                url = URLEncoder.encode(result, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported by the Java platform, so this catch does not run in
                // practice. If it did, url would stay null and be concatenated as "null".
                e.printStackTrace();
            }
            // Detail campaign shares point to this transfer page, with the tracked URL carried in
            // CallBackUrl.
            result = "http://image.example/ShareFiles/TransferUrl.html?CallBackUrl=" + url;
        }
        // The image from shareInfo is passed for every channel before the texts, whichever branch
        // runs below.
        shareContent.a(shareInfo.getUmImage());

        boolean isH5Share = shareInfo.isH5Share();

        // In the detail campaign case, Moments passes the default text and the title through the
        // opposite setters from WeChat, QQ and QZone.
        if (isDetailShare && isCampaignShare) {
            //商品详情分享
            switch (shareChannel) {
                case FLAG_WEIXIN_CIRCLE:
                    // detailshare weixin circle
                    shareContent.a(DEFAULT_SHARE_TEXT);
                    shareContent.b(result);
                    shareContent.e(shareInfo.getShareTitle());
                    break;
                case FLAG_SINA:
                    // detailshare sina
                    String sContent = DEFAULT_SHARE_TEXT + shareInfo.getShareTitle();
                    shareContent.e(sContent + " " + result);
                    // This passes the raw target URL from the shareInfo field, not the tracked
                    // result. That differs from the parameter only when Moments uses shareInfoMap,
                    // and that path never reaches Sina.
                    socialService.a(SHARE_MEDIA.SINA, this.shareInfo.getShareTargetUrl());
                    break;
                // WEIXIN and QQ fall through to the QZONE case, so all three receive the same
                // values.
                case FLAG_WEIXIN:


                case FLAG_QQ:


                case FLAG_QZONE:
                    // detailshare weixin qq qzone
                    shareContent.e(DEFAULT_SHARE_TEXT);
                    shareContent.b(result);
                    shareContent.a(shareInfo.getShareTitle());
                    break;
                default:
                    break;
            }
        } else {
            // This branch covers shares that are not both detail and campaign shares, split by
            // channel and then by the H5 flag.
            switch (shareChannel) {
                case FLAG_WEIXIN_CIRCLE:
                    // H5 shares use the shareInfo content and title as given, with no fixed texts.
                    if (isH5Share) {
                        shareContent.e(shareInfo.getShareContent());
                        shareContent.b(result);
                        shareContent.a(shareInfo.getShareTitle());
                    } else {
                        String weiXinParam = getShareText(shareInfo);
                        // For types 0, 1 and 7, the fixed text goes through a() and the content
                        // through e(). Every other type reverses this: getShareText returns the
                        // content, and the title goes through a().
                        switch (shareType) {
                            case 0:
                            case 1:
                            case 7:
                                shareContent.e(shareInfo.getShareContent());
                                shareContent.b(result);
                                shareContent.a(weiXinParam);
                                break;
                            default:
                                shareContent.e(weiXinParam);
                                shareContent.b(result);
                                shareContent.a(shareInfo.getShareTitle());
                                break;
                        }
                    }
                    break;
                case FLAG_SINA:
                    if (isH5Share) {
                        // The Sina H5 body is the title, a space and then the URL.
                        shareContent.e(shareInfo.getShareTitle() + " " + result);
                    } else {
                        // For example, type 0 gives AT_TIRE_SHARE_TEXT followed by a space and the
                        // URL. Other types use the title.
                        shareContent.e(getAtShareText(shareInfo) + " " + result);
                    }
                    socialService.a(SHARE_MEDIA.SINA, this.shareInfo.getShareTargetUrl());
                    break;
                case FLAG_WEIXIN:


                case FLAG_QQ:


                // WeChat, QQ and QZone share this case, using the same text choice as Moments but
                // always with the title through a().
                case FLAG_QZONE:
                    if (isH5Share) {
                        shareContent.e(shareInfo.getShareContent());
                    } else {
                        shareContent.e(getShareText(shareInfo));
                    }
                    shareContent.b(result);
                    shareContent.a(shareInfo.getShareTitle());
                    break;
            }
        }
        // The finished content is passed to socialService here. Each shareTo method then makes the
        // platform call afterwards.
        socialService.a(shareContent);
    }

    /**
     * Type 7 maps to AT_RIM_SHARE_TEXT, and any type other than 0, 1 or 7 falls back to the share
     * title.
     */
    private String getAtShareText(ShareInfo shareInfo) {
        String text;
        switch (shareInfo.getShareType()) {
            case 0:
                text = AT_TIRE_SHARE_TEXT;
                break;
            case 1:
                text = AT_PRODUCT_SHARE_TEXT;
                break;
            case 7:
                text = AT_RIM_SHARE_TEXT;
                break;
            default:
                text = shareInfo.getShareTitle();
                break;
        }
        return text;
    }

    /**
     * Same mapping as getAtShareText, with the plain texts, but the fallback here is the share
     * content, not the title.
     */
    private String getShareText(ShareInfo shareInfo) {
        String text;
        switch (shareInfo.getShareType()) {
            case 0:
                text = TIRE_SHARE_TEXT;
                break;
            case 1:
                text = PRODUCT_SHARE_TEXT;
                break;
            case 7:
                text = RIM_SHARE_TEXT;
                break;
            default:
                text = shareInfo.getShareContent();
                break;
        }
        return text;
    }

    /**
     * Only QQ and QZone call this. It does not wait for authorization before the share continues.
     */
    private void authorizeIfNeeded(Activity activity, SHARE_MEDIA platform) {
        boolean isAuthorize = com.umeng.socialize.db.a_2.a(activity, platform);
        if (!isAuthorize) {
            socialService.a(activity, platform, new ShareAuthListener(activity));
        }
    }

    /**
     * 初始化 SocialService
     */
    private void initSocialService() {
        // The null check makes the service a single shared object. The two config calls below run
        // again on every share.
        if (socialService == null) {
            socialService = com.umeng.socialize.controller.b.a("com.umeng.share", RequestType.SOCIAL);
        }
        socialService.a().C();
        socialService.a().a();
    }

    /**
     * The annotation has source retention and no elements. It marks the int parameters that carry
     * a FLAG_ value, but it does not restrict which values are passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareChannel {

    }


    /**
     * 添加
     *
     * @param targetUrl
     * @return 返回一个包含统计参数的url
     */
    private String appendShareParams(Activity activity, String targetUrl, int shareType) {
        // targetUrl must be non-null, because contains() is called on it. An exception here would
        // reach the catch in the calling shareTo method.
        StringBuffer targetUrlBuffer = new StringBuffer(targetUrl);
        // Adds "?" when there is no query yet and "&" otherwise. For example, "X?a=1" with type 2
        // becomes "X?a=1&type=2&senderId=U".
        if (!targetUrl.contains("?")) {
            targetUrlBuffer.append("?");
        } else {
            targetUrlBuffer = targetUrlBuffer.append("&");
        }
        targetUrl = targetUrlBuffer.append("type=").append(shareType).append("&")
                .append("senderId=").append(UserUtil.getInstance().getUserId(activity))  // senderId: the user id, as DiscoveryDetailActivity appends it
                .toString();
        return targetUrl;
    }

    /**
     * Builds a JSON event for the click and never lets an exception escape, so logging cannot stop
     * a share.
     */
    private void logShareClick(SHARE_MEDIA platform, String platFormKey) {
        try {
            // A null shareInfo means nothing is logged, even though Moments may still share from
            // the map.
            if (shareInfo != null) {
                boolean isDetailShare = shareInfo.isDetailShare();
                boolean isRecommendShare = shareInfo.isRecommendShare();
                String shareMethod1 = shareInfo.getPreviousActivity();
                String shareMethod2 = shareInfo.getCurrentActivity();

                String shareUrl = shareInfo.getShareTargetUrl();
                String productId = shareInfo.getProductId();

                boolean isCampaignShare = shareInfo.isCampaignShare();
                String campaignScore = shareInfo.getCampaignScore();

                JSONObject object = new JSONObject();
                object.put("platform", platform.name());

                // The detail flag is checked before the recommend flag, so a share with both flags
                // set is logged only as GoodsDetail_share.
                if (isDetailShare) {
                    object.put("shareUrl", shareUrl);
                    object.put("PID", productId);
                    object.put("IsShareActivity", isCampaignShare);
                    object.put("Integral", campaignScore);
                    TuHuLog.getInstance().logEvent(null, shareMethod1, shareMethod2, "GoodsDetail_share", JSON.toJSONString(object));
                } else if (isRecommendShare) {
                    object.put("shareUrl", shareUrl);
                    TuHuLog.getInstance().logEvent(null, shareMethod1, shareMethod2, "recommend_share", JSON.toJSONString(object));
                } else {
                    List<ConfigurableShare> shareList = shareInfo.getShareList();
                    // With no configurable list the share is logged as type "0".
                    if (shareList == null) {
                        // 默认类型
                        object.put("shareType", "0");
                    } else {
                        // The loop has no break, so the last entry matching the platform decides
                        // shareType. With no match, no shareType key is written.
                        for (ConfigurableShare share : shareList) {
                            if (share != null && !TextUtils.isEmpty(platFormKey) && platFormKey.equals(share.getMedia())) {
                                object.put("shareType", share.getShareType() + "");
                            }
                        }
                    }
                    String h5Url = shareInfo.getH5Url();
                    if (!TextUtils.isEmpty(h5Url)) {
                        object.put("h5Url", h5Url);
                    }
                    object.put("shareUrl", shareUrl);
                    TuHuLog.getInstance().logEvent(null, shareMethod1, shareMethod2,
                            "new_redshare_click", JSON.toJSONString(object));
                }
            }
        } catch (Exception e) {
            // Any exception during logging is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装微信
     *
     * @param context
     * @return
     */
    private boolean isWeixinInstalled(Context context) {
        // Scans every installed package and compares lowercased names. It returns false when the
        // PackageManager or the package list is null.
        boolean isInstalled = false;
        String packageName = "com.tencent.mm";
        PackageManager pManager = context.getPackageManager();
        if (pManager != null) {
            List<PackageInfo> list = pManager.getInstalledPackages(0);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (packageName.equals(list.get(i).packageName.toLowerCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
            }
        }
        return isInstalled;
    }

    /**
     * 判断是否安装qq
     *
     * @param context
     * @return
     */
    private boolean isQqInstalled(Context context) {
        // Same scan as isWeixinInstalled, for the QQ package name.
        boolean isInstalled = false;
        String packageName = "com.tencent.mobileqq";
        PackageManager pManager = context.getPackageManager();
        if (pManager != null) {
            List<PackageInfo> list = pManager.getInstalledPackages(0);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (packageName.equals(list.get(i).packageName.toLowerCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
            }
        }
        return isInstalled;
    }

    /**
     * 判断是否安装微博
     *
     * @param context
     * @return
     */
    private boolean isWeiboInstalled(Context context) {
        // Same scan as isWeixinInstalled, for the Weibo package name.
        boolean isInstalled = false;
        String packageName = "com.sina.weibo";
        PackageManager pManager = context.getPackageManager();
        if (pManager != null) {
            List<PackageInfo> list = pManager.getInstalledPackages(0);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (packageName.equals(list.get(i).packageName.toLowerCase(Locale.ENGLISH))) {
                        return true;
                    }
                }
            }
        }
        return isInstalled;
    }

    /**
     * A true result tells the calling helper to stop without sharing. This happens only when a
     * base64 image fails to decode.
     */
    private boolean shareConfigurableContent(Activity activity, ConfigurableShare share, BaseShareContent shareContent, int shareChannel) {
        int imageType = share.getImageType();
        // Image type 0 is base64 text, 1 is a bitmap held by the entry, and 2 is an image URL.
        // Other values pass no image but still continue.
        if (imageType == 0) {
            // base64
            Bitmap bitmap = decodeBase64Bitmap(share.getImageUrl());
            if (bitmap == null) {
                // A null bitmap from decoding aborts the share, and no content is passed to
                // socialService.
                return true;
            }
            shareContent.a(new UMImage(activity, bitmap));
        } else if (1 == imageType) {
            // shareMatchedConfigurable has already returned when this bitmap is null, so it is
            // non-null here.
            Bitmap bitmap = share.getImageBitmap();
            shareContent.a(new UMImage(activity, bitmap));
        } else if (2 == imageType) {
            // 链接
            String imageUrl = share.getImageUrl();
            shareContent.a(new UMImage(activity, imageUrl));
        }
        // Only Sina receives text with an image share, and an empty string is passed when the
        // entry has no image text.
        if (FLAG_SINA == shareChannel) {
            if (!TextUtils.isEmpty(share.getImageText())) {
                shareContent.e(share.getImageText());
            } else {
                shareContent.e("");
            }
        }
        socialService.a(shareContent);
        return false;
    }

    /**
     * Returns true only when the content was built through shareContent and the caller still has
     * to make the platform call. A false result always means the caller should return.
     */
    private boolean shareMatchedConfigurable(Activity activity, ShareInfo shareInfo, BaseShareContent shareContent, int shareChannel, String platform) {
        List<ConfigurableShare> shareList = shareInfo.getShareList();
        if (shareList != null) {
            for (ConfigurableShare share : shareList) {
                if (share == null) {
                    continue;
                }
                // Entries for other platforms, null entries and entries of other shareTypes are
                // skipped, so the first matching entry of shareType 0 or 1 decides.
                if (!TextUtils.isEmpty(platform) && platform.equals(share.getMedia())) {
                    int shareType = share.getShareType();
                    // shareType 0 copies title, description, URL, type and picture into shareInfo
                    // and then reuses the normal shareContent path.
                    if (shareType == 0) {
                        shareInfo.setShareTitle(share.getTitle());
                        shareInfo.setShareContent(share.getDescription());
                        shareInfo.setShareTargetUrl(share.getUrl());
                        // An entry type of -1 becomes 2, so the URL still gets tracking
                        // parameters. For example, "X" becomes "X?type=2&senderId=U".
                        shareInfo.setShareType(-1 != share.getType() ? share.getType() : 2);
                        shareInfo.setUmImage(new UMImage(activity, share.getPicture()));
                        shareContent(activity, shareInfo, shareContent, shareChannel);
                        // True leaves the platform call to the calling shareTo method.
                        return true;
                    } else if (1 == shareType) {
                        int imageType = share.getImageType();
                        // Image types 0 and 2 need a non-empty image URL, and type 1 needs a
                        // bitmap. A missing image means nothing is shared.
                        if (imageType == 0 || 2 == imageType) {
                            if (TextUtils.isEmpty(share.getImageUrl())) {
                                return false;
                            }
                        } else if (1 == imageType) {
                            Bitmap bitmap = share.getImageBitmap();
                            if (bitmap == null) {
                                return false;
                            }
                        }
                        // Each helper builds the image content and makes the platform call itself.
                        switch (shareChannel) {
                            case FLAG_QQ:
                                shareQqConfigurable(activity, share, FLAG_QQ);
                                break;
                            case FLAG_QZONE:
                                shareQzoneConfigurable(activity, share, FLAG_QZONE);
                                break;
                            case FLAG_WEIXIN:
                                shareWeixinConfigurable(activity, share, FLAG_WEIXIN);
                                break;
                            case FLAG_WEIXIN_CIRCLE:
                                shareWeixinCircleConfigurable(activity, share, FLAG_WEIXIN_CIRCLE);
                                break;
                            case FLAG_SINA:
                                shareSinaConfigurable(activity, share, FLAG_SINA);
                                break;
                        }
                        // False here keeps the calling shareTo method from sending a second share
                        // after the helper has already done so.
                        return false;
                    }
                }
            }
        }
        // Without a list or a matching entry nothing is shared.
        return false;
    }

    /**
     * Each configurable helper stops when shareConfigurableContent returns true. Otherwise it
     * records the platform in shareMedia and makes the platform call with a new
     * ShareSnsPostListener.
     */
    private void shareQqConfigurable(Activity activity, ConfigurableShare share, int shareChannel) {
        if (shareConfigurableContent(activity, share, new QQShareContent(), shareChannel)) {
            return;
        }
        setShareMedia(SHARE_MEDIA.QQ);
        socialService.b(activity, SHARE_MEDIA.QQ, new ShareSnsPostListener(activity));
    }

    private void shareQzoneConfigurable(Activity activity, ConfigurableShare share, int shareChannel) {
        if (shareConfigurableContent(activity, share, new QZoneShareContent(), shareChannel)) {
            return;
        }
        setShareMedia(SHARE_MEDIA.QZONE);
        socialService.b(activity, SHARE_MEDIA.QZONE, new ShareSnsPostListener(activity));
    }

    private void shareWeixinConfigurable(Activity activity, ConfigurableShare share, int shareChannel) {
        if (shareConfigurableContent(activity, share, new WeiXinShareContent(), shareChannel)) {
            return;
        }
        setShareMedia(SHARE_MEDIA.WEIXIN);
        socialService.b(activity, SHARE_MEDIA.WEIXIN, new ShareSnsPostListener(activity));
    }

    private void shareWeixinCircleConfigurable(Activity activity, ConfigurableShare share, int shareChannel) {
        if (shareConfigurableContent(activity, share, new CircleShareContent(), shareChannel)) {
            return;
        }
        setShareMedia(SHARE_MEDIA.WEIXIN_CIRCLE);
        socialService.b(activity, SHARE_MEDIA.WEIXIN_CIRCLE, new ShareSnsPostListener(activity));
    }

    private void shareSinaConfigurable(Activity activity, ConfigurableShare share, int shareChannel) {
        if (shareConfigurableContent(activity, share, new SinaShareContent(), shareChannel)) {
            return;
        }
        setShareMedia(SHARE_MEDIA.SINA);
        socialService.b(activity, SHARE_MEDIA.SINA, new ShareSnsPostListener(activity));
    }

    /**
     * 授权监听类
     */
    private class ShareAuthListener implements SocializeListeners.UMAuthListener {

        private Activity activity;

        public ShareAuthListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void a(SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void a(Bundle value, SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权完成", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void a(SocializeException e, SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权错误", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void b(SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * 分享结果监听器
     */
    private class ShareSnsPostListener implements SocializeListeners.SnsPostListener {
        private Activity activity;

        public ShareSnsPostListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void a() {
            LogUtil.d("onStart >>>> " + "开始分享");
            Toast.makeText(activity, "开始分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void a(SHARE_MEDIA platform, int response, com.umeng.socialize.bean.ao entity) {
            LogUtil.d("onComplete >>>> " + "eCode :" + response);//eCode='200' 分享成功
            // Only response 200 counts as success. Every other code is reported as a failure with
            // the same platform.
            if (response == 200) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
                // The field is read when the callback arrives, so a share started in between can
                // replace the listener that gets notified.
                if (shareListener != null) {
                    shareListener.onShareResult(platform, true);
                }
            } else {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
                if (shareListener != null) {
                    shareListener.onShareResult(platform, false);
                }
            }
        }
    }

    /**
     * Private, so the only way to set the listener is through ShareInfo.getShareListener() in the
     * share methods.
     */
    private void setShareListener(ShareResultListener shareListener) {
        this.shareListener = shareListener;
    }

    public ShareResultListener getShareListener() {
        return shareListener;
    }

    private void setShareMedia(SHARE_MEDIA shareMedia) {
        this.shareMedia = shareMedia;
    }

    /**
     * Returns the last platform recorded by the share paths, which may not be the one most
     * recently shared.
     */
    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    /**
     * Returns null for null input, for invalid base64, and for bytes that BitmapFactory cannot
     * decode as an image.
     */
    private Bitmap decodeBase64Bitmap(String bitmapStr) {
        Bitmap bitmap = null;
        if (bitmapStr != null) {
            // Removes everything up to the first comma, so "...;base64,XYZ" becomes "XYZ". Input
            // without "base64," is decoded as it is.
            if (bitmapStr.contains("base64,")) {
                bitmapStr = bitmapStr.substring(bitmapStr.indexOf(",") + 1);
            }
            LogUtil.d("bitmap str >>>> " + bitmapStr);
            try {
                // Base64.decode throws IllegalArgumentException on malformed input. The catch logs
                // it, and the method returns null.
                byte[] decodeByte = Base64.decode(bitmapStr, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decodeByte, 0, decodeByte.length);
            } catch (Exception e) {
                LogUtil.d("stringToBitmap >>>> " + e.getMessage());
            }
        }
        return bitmap;
    }

}
