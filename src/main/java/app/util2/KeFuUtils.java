/*
 * Static helpers for the customer-service chat screen. They cover regex checks for Markdown links,
 * HTML tags and URLs, and rich-text building that turns Markdown links into clickable spans. They
 * also handle text highlighting, query-string and product-id parsing, message attribute lookups,
 * media and package queries, and the rule for prompting a satisfaction score. Most failures are
 * caught, reported to KeFuManager's tracker when one is set, printed, and replaced by a default
 * such as 0, "" or null. isActivityDestroyed is also the guard GlideUtils and showToast use before
 * touching an Activity.
 */
package app.util2;

import cn.DorteMex.util.DensityUtils;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.RichTextBean;
import com.android.tuhukefu.utils.URLSpanNoUnderline;

import listener.ChatItemClickListener;
import cn.DorteMex.Activity.Hub.View.TextCutter;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服工具类
 */
public class KeFuUtils {

    // markdown语法链接正则表达式
    public static final String MARKDOWN_LINK_PATTERN = ".*?(\\[\\s*(.*?)\\s*]\\(\\s*(\\S*?)(\\s+(['\"])(.*?)\\5)?\\s*?\\))";
    // html文本正则表达式
    public static final String HTML_TAG_PATTERN = "<(\\S*?)[^>]*>.*?|<.*? />";
    public static final int LIMIT = 225;

    /**
     * 是否是markdown语法链接url
     *
     * @param url URL
     * @return 是markdown
     */
    public static boolean isMarkdownLink(String url) {
        // find() is used, so any substring of the form [text](link), optionally with a quoted
        // title after the link, makes this true; null or empty input gives false.
        return matchesPattern(MARKDOWN_LINK_PATTERN, url);
    }

    /**
     * 用正则判断是否含有html标签
     *
     * @param text 待校验的文本
     * @return 含有html标签返回
     */
    public static boolean isHtml(String text) {
        // This check also uses find(), so one tag anywhere, such as <b> or a self-closing <br />,
        // is enough.
        return matchesPattern(HTML_TAG_PATTERN, text);
    }

    /**
     * Drawable转Bitmap
     *
     * @param drawable drawable
     * @return bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {

        Bitmap bitmap = null;

        // A BitmapDrawable hands back its own backing Bitmap rather than a new one, so changes to
        // the result affect the drawable.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // A nine-patch is drawn into a new Bitmap at its intrinsic size. Non-opaque drawables
            // get ARGB_8888 to keep alpha, and opaque ones get the smaller RGB_565.
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                            : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            // Any other Drawable type yields null.
            return bitmap;
        }
    }

    /**
     * 获取缓存目录路径
     *
     * @param context 上下文
     * @return 缓存目录路径
     */
    public static String getCachePath(Context context) {
        String cachePath = null;
        try {
            // getExternalCacheDir can return null when external storage is unavailable, hence the
            // check before resolving the canonical path.
            if (context.getExternalCacheDir() != null) {
                cachePath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        // When the cache dir is missing or canonicalization fails, the path falls back to the
        // package name under the external storage root.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return cachePath;
    }

    /**
     * 图片消息内容宽度
     *
     * @param context 上下文
     * @return 消息内容宽度
     */
    public static int getContentWidth(Context context) {
        // This is the screen width minus 66 dp of space around the message content.
        return CameraScreenHelper.getScreenWidth(context) - DensityUtils.dp2px(context, 66f);
    }


    /**
     * 获取图片消息最大宽度
     *
     * @param context 上下文
     * @return 图片消息显示最大宽度
     */
    public static int getMaxImageWidth(Context context) {
        // This is 80 percent of the screen height, truncated: a 2000 px tall screen gives 1600.
        return (int) (CameraScreenHelper.getScreenHeight(context) * 0.8);
    }

    /**
     * 高亮显示字符串中第一次出现的指定字符串
     *
     * @param string        高亮处理的字符串
     * @param highlightTxt  高亮字符串
     * @param highlightColor 高亮颜色
     * @return 高亮处理后的字符串
     */
    public static SpannableStringBuilder highlightFirst(String string, String highlightTxt, int highlightColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        // Both arguments must be non-null. Example: "abcabc" with "bc" colors indices 1 to 3 only;
        // when the text is absent, start is -1 and no span is set.
        int highlightStart = string.indexOf(highlightTxt);
        int highlightEnd = highlightTxt.length() + highlightStart;
        if (highlightStart != -1) {
            // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either edge uncolored.
            builder.setSpan(new ForegroundColorSpan(highlightColor), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * 获取视频的时长
     *
     * @param filePath 视频路径
     * @return 视频的时长 单位秒
     */
    public static int getVideoDuration(String filePath) {
        int duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(filePath);
            // The duration metadata is in milliseconds and integer division truncates, so 12345 ms
            // gives 12. A missing value makes parseInt throw, and the method returns 0.
            duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                // ErrorReporter.report does not check the tracker itself, so the null check sits
                // here.
                ErrorReporter.report(e);
            }
            e.printStackTrace();
        } finally {
            try {
                // release runs in finally so the retriever is freed on success and failure alike;
                // a failure during release is only printed.
                mediaMetadataRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return duration;
    }

    /**
     * 获取消息扩展属性里面Boolean类型数据
     *
     * @param message 消息
     * @param key     key
     * @return boolean
     */
    public static boolean getBooleanAttribute(KeFuMessage message, String key) {
        if (message == null) return false;
        Object attribute = message.getAttribute(key);
        // When present, the attribute must be a Boolean because the cast unboxes it; a missing key
        // gives false.
        return attribute != null && (boolean) attribute;
    }

    /**
     * 获取消息扩展属性里面String类型数据
     *
     * @param message 消息
     * @param key     key
     * @return 字符串
     */
    public static String getStringAttribute(KeFuMessage message, String key) {
        String result = "";
        // message must be non-null. A missing ext map or key returns an empty string without
        // calling getAttribute.
        if (message.getExt() == null || message.getExt().isEmpty() || !message.getExt().containsKey(key)) {
            return result;
        }

        Object attribute = message.getAttribute(key);
        if (attribute != null && !(attribute instanceof String)) {
            // Non-string values are serialized by fastjson, so a map holding a=1 comes back as
            // {"a":1}.
            attribute = JSON.toJSONString(attribute);
        }
        if (attribute != null) {
            result = attribute.toString();
        }
        return result;
    }

    /**
     * 从消息列表中找到指定id的消息
     *
     * @param msgId 查找的消息id
     * @param list  消息列表
     * @return 指定的消息
     */
    @Nullable
    public static KeFuMessage findMessageById(String msgId, List<KeFuMessage> list) {
        if (TextUtils.isEmpty(msgId) || list == null || list.isEmpty()) {
            return null;
        }
        // This is a linear scan that returns the first match. Null entries are skipped, and an
        // empty id or list gives null.
        for (KeFuMessage item : list) {
            if (item != null && TextUtils.equals(msgId, item.getMsgId())) {
                return item;
            }
        }
        return null;
    }

    /***
     * 获取query中查询参数a
     *
     * @param url url
     * @return 查询参数a
     */
    public static String getQueryParamA(String url) {
        if (TextUtils.isEmpty(url)) return "";
        Map<String, String> param = parseQuery(url);
        // This returns null, not an empty string, when the URL has no a parameter.
        return param.get("a");
    }

    /**
     * 根据url获取商品Id
     *
     * @param url url
     * @return 商品id
     */
    public static String getProductId(String url) {
        String r = url;
        try {
            // Example: /Products/123/45.html matches as a whole, and the loop keeps the last
            // match. The id is the text between Products/ and .html, here 123/45.
            Pattern pattern = Pattern.compile("/Products/(.+?)(/(.+))?\\.html(.*)");
            Matcher matcher = pattern.matcher(url);
            while (matcher.find()) {
                r = matcher.group();
            }
            String cc = r.substring(r.indexOf("Products/") + "Products/".length(), r.indexOf(".html"));
            if (r.contains("/")) {
                // Slashes in the id become |, so 123/45 is returned as 123|45.
                cc = cc.replace("/", "|");
            }
            return cc;
        } catch (Exception e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                ErrorReporter.report(e);
            }
            return null;
        }
    }


    /**
     * 高亮显示字符串中最后的内容
     *
     * @param string       高亮处理的字符串
     * @param highlightTxt 高亮字符串
     * @return 高亮处理后的字符串
     */
    public static SpannableStringBuilder highlightLast(String string, String highlightTxt) {
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        if (TextUtils.isEmpty(highlightTxt)) {
            return builder;
        }
        // The last occurrence is used; an empty highlight returns the text uncolored.
        int startIndex = string.lastIndexOf(highlightTxt);
        if (startIndex >= 0) {
            int endIndex = highlightTxt.length() + startIndex;
            // EXCLUSIVE_INCLUSIVE lets text appended right after the span take the same color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#397BEC")),
                    startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 处理富文本
     * @param content 文本内容
     * @param listener 点击监听
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder parseRichText(String content , ChatItemClickListener listener)  {
        // In the pattern, group 1 is the whole [text](link), group 2 the text, group 3 the link,
        // and group 5 the quote that must close an optional title. The leading lazy .*? makes
        // group 0 also cover the plain text before the link.
        Matcher matcher = Pattern.compile(MARKDOWN_LINK_PATTERN).matcher(content);
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        int currentPosition = 0;
        RichTextBean bean;
        while (matcher.find(currentPosition)) {
            // Moving currentPosition before any continue keeps the loop from finding the same
            // match again.
            currentPosition = matcher.end();
            bean = new RichTextBean();
            bean.originText = matcher.group(0);
            bean.rulesText = matcher.group(1);
            bean.clickText = matcher.group(2);
            bean.link = matcher.group(3);
            if (TextUtils.isEmpty(bean.originText)
                    || TextUtils.isEmpty(bean.rulesText)
                    || TextUtils.isEmpty(bean.clickText)
                    || TextUtils.isEmpty(bean.link)
            ) {
                // A skipped match keeps only the plain text before its link.
                spannable.append(content.substring(matcher.start(0), matcher.start(1)));
                continue;
            }
            // Replacing the Markdown with its text keeps the plain prefix: group 0 "see [docs](x)"
            // becomes "see docs".
            bean.showText = bean.originText.replace(bean.rulesText, bean.clickText);
            spannable.append(bean.showText);
            // A null listener gives the span a null callback.
            URLSpanNoUnderline urlSpan = new URLSpanNoUnderline(bean.link, "#397BEC", listener == null ? null : listener::onUrlOpen);
            // showText ends with clickText, so the last occurrence in the builder is the text just
            // appended.
            int start = spannable.toString().lastIndexOf(bean.clickText);
            if (start < 0) {
                continue;
            }
            spannable.setSpan(urlSpan, start, start + bean.clickText.length(), 0);
        }
        // Whatever follows the last match is appended unchanged, or the whole content when nothing
        // matched.
        spannable.append(content.substring(currentPosition));
        return spannable;
    }

    /***
     * 获取遍历query中每一个参数存入map
     *
     * @param query 查询字符串
     * @return map集合
     */
    public static Map<String, String> parseQuery(String query) {
        StringBuilder url = new StringBuilder(query);
        Map<String, String> hashMap = new HashMap<>();
        // Inserting & after .html? splits the path from the first parameter: a.html?a=1&c=2
        // becomes a.html?&a=1&c=2 and yields a=1 and c=2.
        if (query.contains(".html?") && !query.contains(".html?&")) {
            url.insert(query.indexOf(".html?") + 6, "&");
        }
        String[] FIRST_PART = url.toString().split("&");
        for (int i = 0; i < FIRST_PART.length; i++) {
            String[] SECOND_PART = FIRST_PART[i].split("=");
            // Pieces without exactly one =, such as k or k=v=w, are dropped, and a repeated key
            // keeps its last value. Without .html?, the first key keeps the path prefix, as in x?a
            // for x?a=1.
            if (SECOND_PART.length == 2) {
                hashMap.put(SECOND_PART[0], SECOND_PART[1]);
            }
        }
        return hashMap;
    }

    /**
     * 获取当前版本号
     *
     * @param context 上下文
     * @return 版本名称
     */
    public static String getVersionName(Context context) {
        String version = "";
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
            version = "";
        }
        // versionName may be null, and that case is mapped to an empty string.
        return version != null ? version : "";
    }

    /**
     * 监测当前上下文对应Activity是否被销毁
     *
     * @param context context
     * @return 是否被销毁
     */
    public static boolean isActivityDestroyed(Context context) {
        // Only Activity contexts can be reported destroyed; an Application or service context
        // always gives false. A finishing Activity already counts as destroyed.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }
            return activity.isDestroyed();
        }
        return false;
    }

    /**
     * 正则判断文本
     * @param   pattern 正则表达式
     * @param   text    待校验文本
     * @return  是否匹配
     */
    public static boolean matchesPattern(String pattern, String text) {
        if (TextUtils.isEmpty(pattern) || TextUtils.isEmpty(text)){
            return false;
        }
        // The pattern is compiled again on every call.
        Pattern linkPattern = Pattern.compile(pattern);
        return linkPattern.matcher(text).find();
    }

    /**
     * 判断是否为URL
     *
     * @param url URL字符串
     * @return 是URL
     */
    public static boolean isUrl(String url) {
        String urlReg = "(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)";
        Pattern p = Pattern.compile(urlReg);
        // matches() requires the whole trimmed string to fit, and url must be non-null because
        // trim() is called on it.
        Matcher matcher = p.matcher(url.trim());
        return matcher.matches();
    }

    /**
     * 判断SD卡是否被挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 是否弹起满意度评价
     *
     * @param kefuInfo           客服配置
     * @param subsequentMsgCount 以后客服发过的消息数量
     * @param startTimestamp     会话开始时间戳
     * @return true是需要弹起满意度
     */
    public static boolean shouldPromptScore(KeFuInfo kefuInfo, int subsequentMsgCount, long startTimestamp) {
        if (kefuInfo == null) return false;
        // All three conditions must hold. Example: with noScoreMsgCount 3 and noScoreMinutes 5, it
        // needs at least 3 later messages and 300000 ms since startTimestamp.
        return kefuInfo.isNeedScore()
                && subsequentMsgCount >= kefuInfo.getNoScoreMsgCount()
                && (System.currentTimeMillis() - startTimestamp) >= kefuInfo.getNoScoreMinutes() * 60 * 1000;
    }

    /**
     * 处理回复信息的回车
     *
     * @param content 信息内容
     * @return 闭合换行符回车
     */
    public static String formatMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Example: <p>hi</p><p>yo</p> becomes hi<br></br>yo<br></br>. The trailing marker is nine
        // characters long, hence the -9 passed below.
        String result = content.replaceAll("<p>", "").replaceAll("</p>", "<br></br>");
        if (result.endsWith("<br></br>")) {
            result = TextCutter.cut(result, -9, 0);
        }
        return result;
    }

    /**
     * 吐司
     * @param activity  上下文
     * @param tips      吐司信息
     */
    public static void showToast(Activity activity, String tips) {
        // The toast is skipped for a null, finishing or destroyed Activity.
        if (activity == null || isActivityDestroyed(activity)) return;
        CenterToast.showCenterToast(activity, tips, Toast.LENGTH_SHORT);
    }

    /**
     * 字符串转换成int(安全)
     *
     * @param text  字符串
     * @return      字符串 >> int
     */
    public static int parseIntSafe(String text) {
        int result = 0;
        try {
            // parseInt throws NumberFormatException for null, empty or non-numeric text such as
            // 12a, which yields 0, the same as parsing "0".
            result = Integer.parseInt(text);
        } catch (NumberFormatException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 上报 IM 账号登录结果
     * @param imType     登录 IM 的类型
     * @param account    C 端用户账号标识
     * @param password   C 端用户密码
     * @param result     是否登录成功
     * @param errorMsg   登录失败时需要把登录失败的信息上报
     */
    public static void trackImLogin(String imType,String account,String password, String result, String errorMsg){
        // The event body carries imType, username, loginResult and failureInfo. With org.json,
        // putting a null value removes that key, so a null errorMsg leaves failureInfo out.
        JSONObject ext = new JSONObject();
        try {
            ext.put("imType",imType);
            ext.put("username",account);
            ext.put("loginResult",result);
            ext.put("failureInfo",errorMsg);
            KeFuManager.getInstance().notifyEvent("kefu_im_login",ext);
        } catch (JSONException e) {
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }
}
