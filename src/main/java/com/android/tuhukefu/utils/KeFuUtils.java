/*
 * Stateless static helpers for the customer-service chat. The text helpers detect markdown links
 * and HTML tags, turn markdown links into clickable coloured spans, and highlight keywords. The
 * URL helpers read query parameters and product ids, and the message helpers read values from
 * message extension attributes. Small platform helpers cover the cache path, version name, video
 * length, storage state, toasts, the score prompt and the IM login analytics event. Each regex is
 * compiled again on every call.
 */
package com.android.tuhukefu.utils;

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

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuMessage;
import com.android.tuhukefu.bean.RichTextBean;
import com.android.tuhukefu.listener.ItemClickListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class KeFuUtils {

    // 匹配md格式链接 [xxx](https://www.example.com/) 㷖|[哈哈|天](https://www.example.com/)
    private static final String MARKDOWN_LINK_REGEX = ".*?(\\[\\s*(.*?)\\s*]\\(\\s*(\\S*?)(\\s+(['\"])(.*?)\\5)?\\s*?\\))";
    // 匹配html标签 <a href="https://www.example.com/">xxx</a>㷖<div />跨<div>hhh</div>平台的<span/>
    private static final String HTML_TAG_REGEX = "<(\\S*?)[^>]*>.*?|<.*? />";

    // 是否包含md格式超链接
    public static boolean hasMarkdownLink(String text) {
        // Uses find, so a link anywhere in the text counts; the optional quoted title after the
        // URL is matched through a back-reference to the opening quote.
        return regexFind(MARKDOWN_LINK_REGEX, text);
    }

    /**
     * 是否包含html标签
     */
    public static boolean hasHtmlTag(String text) {
        // Any "<" followed by text and then ">" counts; for example "1 < 2 > 0" is reported as
        // containing a tag.
        return regexFind(HTML_TAG_REGEX, text);
    }


    /**
     * 正则查找
     *
     * @param regex 正则
     * @param str   待查找字符串
     * @return true找到了， false没找到
     */
    public static boolean regexFind(String regex, String str) {
        // An empty pattern or empty text returns false without compiling anything.
        if (TextUtils.isEmpty(regex) || TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.compile(regex).matcher(str).find();
    }

    // drawable 转 bitmap
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable yields its own backing bitmap. A nine-patch is drawn into a new bitmap
        // at its intrinsic size, using ARGB_8888 unless it is opaque, in which case RGB_565. Any
        // other drawable type returns null.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // 取 drawable 的颜色格式
            Bitmap.Config config
                    = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565;
            // 建立对应 bitmap
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    config);
            // 建立对应 bitmap 的画布
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            // 把 drawable 内容画到画布中
            drawable.draw(canvas);
            return bitmap;
        }
        return null;
    }

    public static boolean isActivityDestroyed(Context lifecycleContext) {
        // Non-activity contexts, such as the application context, are always treated as alive.
        if (lifecycleContext instanceof Activity) {
            Activity activity = (Activity) lifecycleContext;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * 获取app缓存文件目录路径
     *
     * @param context 上下文
     * @return 缓存目录路径
     */
    public static String getCacheDirPath(Context context) {
        String cacheDirPath = null;
        try {
            // Prefers the canonical path of the app's external cache dir. If that dir is null or
            // resolving it throws, the path falls back to the public external storage root plus
            // "/" plus the package name.
            cacheDirPath = (context.getExternalCacheDir() != null)
                    ? context.getExternalCacheDir().getCanonicalPath() : null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(cacheDirPath)) {
            cacheDirPath = (Environment.getExternalStorageDirectory()) + "/"
                    + context.getPackageName();
        }
        return cacheDirPath;
    }

    /**
     * 高亮字符串
     *
     * @param content   匹配字符串
     * @param highLight 待匹配字符串
     * @param color     使用颜色
     * @return 高亮Spanned
     */
    public static SpannableStringBuilder highlightText(String content, String highLight, final int color) {
        String text = content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        final String highLightText = highLight;
        // Only the first occurrence is coloured; for example, content "abcabc" with highLight "bc"
        // colours characters 1 to 3.
        int start = text.indexOf(highLightText);
        if (start != -1) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + highLightText.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    public static int getVideoDurationSeconds(String url) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(url);
            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is in milliseconds, and integer division truncates, so "2500"
            // gives 2. Missing metadata or a bad source lands in the catch and gives 0, and
            // release runs either way.
            return Integer.parseInt(duration) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static boolean getBooleanAttribute(KeFuMessage message, String key) {
        if (message == null) {
            return false;
        }
        Object object = message.getAttribute(key);
        // The attribute must hold a Boolean; only a non-null true returns true.
        if (object != null && (Boolean) object) {
            return true;
        }
        return false;
    }

    public static String getStringAttribute(KeFuMessage message, String key) {
        // Returns "" when the key is absent or its value is null; otherwise it returns the value's
        // toString.
        String value = "";
        Map<String, Object> mapAttribute = message.getExt();
        if (mapAttribute != null && !message.getExt().isEmpty()
                && message.getExt().containsKey(key)) {
            Object object = message.getAttribute(key);
            if (object != null) {
                value = object.toString();
            }
        }
        return value;
    }

    /**
     * 解析URL中a参数
     *
     * @param url 链接
     * @return a参数的值
     */
    public static String getUrlParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // An empty url gives "", but a url without an "a" parameter gives null from the map.
        Map<String, String> params = parseQueryParams(url);
        return params.get("a");
    }

    /**
     * 获取图片下载链接的产品id
     */
    public static String extractProductId(String url) {
        try {
            String regex = "/Products/(.+?)(/(.+))?\\.html(.*)";
            Pattern p = Pattern.compile(regex);
            Matcher m = p.matcher(url);
            while (m.find()) {
                url = m.group();
            }
            String productId = url.substring(url.indexOf("Products/") + 9, url.indexOf(".html"));
            if (url.contains("/")) {
                return productId.replace("/", "|");
            }
            return productId;
        } catch (Exception e) {
            return null;
        }
    }

    public static SpannableStringBuilder highlightLastOccurrence(String content, String keyword) {
        String text = content;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(keyword)) {
            return builder;
        }
        final String highLightText = keyword;
        // Marks the last occurrence in a fixed blue. EXCLUSIVE_INCLUSIVE means text appended right
        // after the keyword also takes the colour.
        int startIndex = text.lastIndexOf(highLightText);
        if (startIndex >= 0) {
            int endIndex = startIndex + highLightText.length();
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color
                    .parseColor("#397BEC"));
            builder.setSpan(foregroundColorSpan, startIndex, endIndex,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * 解析包含md格式的字符串
     *
     * @param mdString markdown语法的超链接字符串
     * @return 链接可点击的文本
     */
    public static SpannableStringBuilder parseRichText(String mdString, ItemClickListener listener) {
        // Because the pattern starts with a lazy ".*?", group 0 covers the plain text from the
        // search start through the link. Group 1 is the "[text](url)" part, group 2 the trimmed
        // link text and group 3 the URL.
        Pattern p = Pattern.compile(MARKDOWN_LINK_REGEX);
        Matcher m = p.matcher(mdString);
        int start = 0;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Each appended piece includes the plain text before its link; a skipped link keeps only
        // that text, and the text after the last link is appended at the end.
        while (m.find(start)) {
            start = m.end();
            RichTextBean richTextBean = new RichTextBean();
            //原始match内容
            richTextBean.originText = m.group(0);
            //规则内容
            richTextBean.rulesText = m.group(1);
            richTextBean.clickText = m.group(2);
            richTextBean.link = m.group(3);
            if (TextUtils.isEmpty(richTextBean.originText) || TextUtils.isEmpty(richTextBean.rulesText) || TextUtils.isEmpty(richTextBean.clickText) || TextUtils.isEmpty(richTextBean.link)) {
                builder.append(mdString.substring(m.start(0), m.start(1)));
                continue;
            } else {
                // For "see [docs](u) now", the first match gives group 0 "see [docs](u)" and
                // showText "see docs"; the trailing " now" is added after the loop.
                richTextBean.showText = richTextBean.originText.replace(richTextBean.rulesText, richTextBean.clickText);
                builder.append(richTextBean.showText);
                URLSpanNoUnderline span = new URLSpanNoUnderline(richTextBean.link, "#397BEC", listener);
                // The click text was just appended, so its last index in the builder is its
                // position; in "see docs" the span covers 4 to 8.
                int index = builder.toString().lastIndexOf(richTextBean.clickText);
                if (index >= 0) {
                    int end = index + richTextBean.clickText.length();
                    builder.setSpan(span, index, end, 0);
                }
            }

        }
        builder.append(mdString.substring(start));
        return builder;
    }

    /**
     * 解析带参数的链接获取参数值
     *
     * @param url 链接
     * @return Map<String, String>
     */
    public static Map<String, String> parseQueryParams(String url) {
        StringBuilder urlString = new StringBuilder(url);
        Map<String, String> params = new HashMap<>();
        // Inserting "&" right after ".html?" lets the first parameter split off from the path. For
        // example, "p.html?a=1&b=2" becomes "p.html?&a=1&b=2" and then {a=1, b=2}. Without
        // ".html?" the first key keeps the path: "p?a=1" gives the key "p?a".
        if (url.contains(".html?") && !url.contains(".html?&")) {
            int location = url.indexOf(".html?");
            // 将"&"插入.html?后
            urlString.insert(location + 6, "&");
        }
        String[] cutEnd = urlString.toString().split("&");
        for (int index = 0; index < cutEnd.length; index++) {
            String[] values = cutEnd[index].split("=");
            // Pieces without exactly one "=" are dropped, such as "flag" or "x=1=2"; a repeated
            // key keeps its last value, and values are not URL-decoded.
            if (values.length == 2) {
                params.put(values[0], values[1]);
            }
        }
        return params;
    }

    //获取版本名称
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // A missing package or a null versionName both give "".
        if (versionName == null) {
            return "";
        }
        return versionName;
    }

    //判断url是否合法
    public static boolean isUrl(String url) {
        // The whole trimmed string must match, so text that only contains a URL returns false.
        return Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4e00-\u9fa5]]+)+)?([.][a-z0-9]{0,}+|/?)")
                .matcher(url.trim()).matches();
    }

    // 外部存储是否已挂载
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    // 是否需要显示满意度评价
    public static boolean shouldShowScorePrompt(KeFuInfo entity, int msgSize, long loginTime) {
        if (entity == null) {
            return false;
        }
        // All three conditions must hold: scoring is enabled, enough messages have been exchanged,
        // and enough minutes have passed since login. Minutes are converted to milliseconds, so a
        // setting of 3 needs 180000 ms after loginTime.
        if (entity.isNeedScore() && msgSize >= entity.getNoScoreMsgCount()
                && System.currentTimeMillis() - loginTime >= entity.getNoScoreMinutes() * 60 * 1000) {
            return true;
        }
        return false;
    }

    public static void showToast(Context context, String message) {
        // The toast gets the application context, so it does not keep a finishing activity
        // referenced.
        if (context == null || KeFuUtils.isActivityDestroyed(context)) {
            return;
        }
        ToastUtils.showToast(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
    }

    public static int parseIntSafe(String s) {
        int ret = 0;
        try {
            // A null or non-numeric string gives 0, because Integer.parseInt reports both with
            // NumberFormatException.
            ret = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 客服IM登录打点埋点
     *
     * @param imType            IM类型
     * @param loginResult       登录结果
     * @param loginFailInfo     失败信息
     */
    public static void reportImLogin(String imType, String username, String password, String loginResult, String loginFailInfo) {
        JSONObject reach = new JSONObject();
        try {
            reach.put("imType", imType);
            reach.put("username", username);
            // 不上报明文密码
            reach.put("password", TextUtils.isEmpty(password) ? "" : "******");
            reach.put("loginResult", loginResult);
            reach.put("failureInfo", loginFailInfo);

            KeFuManager.getInstance().notifyEvent("kefu_im_login", reach);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
