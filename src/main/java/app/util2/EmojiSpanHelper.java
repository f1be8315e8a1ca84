/*
 * Replaces emoticon text codes in a piece of text with inline image spans. When the class loads, a
 * static block fills a shared map from literal patterns to image resources using the emoji
 * repository. registerEmoticon adds further entries. toEmoticonSpannable wraps the text and calls
 * addEmoticonSpans, which runs every pattern and places an ImageSpan over each match. A String
 * resource that does not start with "http" is treated as a local file path; other values are used
 * as an int drawable resource id. The map is a HashMap, so the order in which patterns are visited
 * is unspecified.
 */
package app.util2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.style.ImageSpan;

import com.android.tuhukefu.bean.EmojiconBean;
import com.android.tuhukefu.bean.EmojiconRepository;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换
 */
public class EmojiSpanHelper {

    // 表情常量
    public static final String EMOTICON_SMILE = "[):]";
    public static final String EMOTICON_GRIN = "[:D]";
    public static final String EMOTICON_WINK = "[;)]";
    public static final String EMOTICON_SURPRISED = "[:-o]";
    public static final String EMOTICON_TONGUE = "[:p]";
    public static final String EMOTICON_COOL = "[(H)]";
    public static final String EMOTICON_ANGRY = "[:@]";
    public static final String EMOTICON_CONFUSED = "[:s]";
    public static final String EMOTICON_BLUSH = "[:$]";
    public static final String EMOTICON_SAD = "[:(]";
    public static final String EMOTICON_CRY = "[:'(]";
    public static final String EMOTICON_NEUTRAL = "[:|]";
    public static final String EMOTICON_ANGEL = "[(a)]";
    public static final String EMOTICON_SHOCKED = "[8o|]";
    public static final String EMOTICON_NERD = "[8-|]";
    public static final String EMOTICON_SICK = "[+o(]";
    public static final String EMOTICON_CLOWN = "[<o)]";
    public static final String EMOTICON_SLEEPY = "[|-)]";
    public static final String EMOTICON_THINKING = "[*-)]";
    public static final String EMOTICON_SHUSH = "[:-#]";
    public static final String EMOTICON_SECRET = "[:-*]";
    public static final String EMOTICON_RAISED_EYEBROW = "[^o)]";
    public static final String EMOTICON_GLASSES = "[8-)]";
    public static final String EMOTICON_EGG = "[(|)]";
    public static final String EMOTICON_BROKEN_HEART = "[(u)]";
    public static final String EMOTICON_SWEAT = "[(S)]";
    public static final String EMOTICON_STAR = "[(*)]";
    public static final String EMOTICON_HASH = "[(#)]";
    public static final String EMOTICON_RAINBOW = "[(R)]";
    public static final String EMOTICON_LEFT_HUG = "[({)]";
    public static final String EMOTICON_RIGHT_HUG = "[(})]";
    public static final String EMOTICON_KISS = "[(k)]";
    public static final String EMOTICON_FLOWER = "[(F)]";
    public static final String EMOTICON_WILTED_FLOWER = "[(W)]";
    public static final String EMOTICON_BEER = "[(D)]";

    public static final String DELETE_EXPRESSION_KEY = "em_delete_delete_expression";

    // SpannableString 工厂（复用，避免重复创建）
    public static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();

    // 表情映射（key：表情文本的正则，value：资源ID 或本地文件路径）
    public static final Map<Pattern, Object> emoticons = new HashMap<>();

    static {
        // 初始化表情映射
        for (EmojiconBean bean : EmojiconRepository.getEmojis()) {
            // Each emoji's text becomes a pattern that maps to its code point value. Because this
            // runs during class initialization, the map is filled before any caller can use it.
            registerEmoticon(bean.getEmojiText(), bean.getCodePoint());
        }
    }

    // 添加表情映射
    public static void registerEmoticon(String pattern, Object resource) {
        // Pattern.quote makes codes such as "[:-o]" match literally instead of as a regex
        // character class. Pattern keeps identity equality, so registering the same text twice
        // adds a second map entry instead of replacing the first. Whichever of the two entries is
        // visited later then replaces the other's span.
        emoticons.put(Pattern.compile(Pattern.quote(pattern)), resource);
    }

    /**
     * 添加表情图片到 Spannable 中
     * @param context 上下文（用于加载资源）
     * @param spannable 目标 Spannable 对象
     */
    public static void addEmoticonSpans(Context context, Spannable spannable) {
        for (Map.Entry<Pattern, Object> entry : emoticons.entrySet()) {
            Pattern pattern = entry.getKey();
            Object resource = entry.getValue();
            // The matcher reads the spannable directly. Setting spans does not change the text, so
            // match offsets stay valid while spans are added.
            Matcher matcher = pattern.matcher(spannable);

            while (matcher.find()) {
                boolean hasSufficientSpans = true;
                // 移除匹配范围内已有的 ImageSpan，若有超出范围的 ImageSpan 则不再添加
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() &&
                            spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        hasSufficientSpans = false;
                        break;
                    }
                }

                if (hasSufficientSpans) {
                    Drawable drawable;
                    // Only non-http strings are treated as local file paths.
                    if (resource instanceof String && !((String) resource).startsWith("http")) {
                        File file = new File((String) resource);
                        if (!file.exists() || file.isDirectory()) {
                            // A missing or directory file skips only this match; later matches and
                            // patterns still get spans.
                            continue;
                        }
                        // An ImageSpan built from a URI loads the image at its own size, while the
                        // resource branch below forces a fixed size.
                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)),
                                matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        try {
                            drawable = context.getResources().getDrawable((int) resource);
                            if (drawable != null) {
                                // Bounds are a fixed 72×72 pixels on every screen density.
                                drawable.setBounds(0, 0, 72, 72);
                                spannable.setSpan(new ImageSpan(drawable), matcher.start(),
                                        matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                // When no drawable comes back, the span loads the resource id
                                // itself.
                                spannable.setSpan(new ImageSpan(context, (int) resource),
                                        matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } catch (Resources.NotFoundException e) {
                            // A missing resource falls back to a span built from the id, which
                            // leaves loading to the span.
                            spannable.setSpan(new ImageSpan(context, (int) resource), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 将包含表情文本的 CharSequence 转换为 Spannable
     * @param context 上下文
     * @param text 原始文本
     * @return 包含表情图片的 Spannable
     */
    public static Spannable toEmoticonSpannable(Context context, CharSequence text) {
        // Null input gives an empty Spannable with no spans.
        if (text == null) {
            text = "";
        }
        // The factory builds a new Spannable, so spans are added to the copy and never to the
        // caller's text.
        Spannable spannable = spannableFactory.newSpannable(text);
        addEmoticonSpans(context, spannable);
        return spannable;
    }

}
