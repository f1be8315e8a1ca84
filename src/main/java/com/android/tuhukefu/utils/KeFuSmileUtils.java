/*
 * Turns emoji text codes in a CharSequence into image spans. A static initializer compiles one
 * literal-match Pattern for each entry of EmojiconRepository.getEmojis() into a shared map.
 * toSmileSpannable copies the text into a Spannable and walks that map, placing an ImageSpan over
 * each match. Map values are either image file paths or drawable resource ids, and the map is only
 * read after class loading.
 */
package com.android.tuhukefu.utils;

import android.content.Context;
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
 * 客服表情的工具类
 */
public class KeFuSmileUtils {
    public static final String placeholderTextA = "";
    public static final String placeholderTextB = "";
    public static final String placeholderTextC = "";
    public static final String placeholderTextD = "";
    public static final String placeholderTextE = "";
    public static final String placeholderTextF = "";
    public static final String placeholderTextG = "";
    public static final String placeholderTextH = "";
    public static final String placeholderTextI = "";
    public static final String placeholderTextJ = "";
    public static final String placeholderTextK = "";
    public static final String placeholderTextL = "";
    public static final String placeholderTextM = "";
    public static final String placeholderTextN = "";
    public static final String placeholderTextO = "";
    public static final String placeholderTextP = "";
    public static final String placeholderTextQ = "";
    public static final String placeholderTextR = "";
    public static final String placeholderTextS = "";
    public static final String placeholderTextT = "";
    public static final String placeholderTextU = "";
    public static final String placeholderTextV = "";
    public static final String placeholderTextW = "";
    public static final String placeholderTextX = "";
    public static final String placeholderTextY = "";
    public static final String placeholderTextZ = "";

    public static final String placeholderEmojiA = "";
    public static final String placeholderEmojiB = "";
    public static final String placeholderEmojiC = "";
    public static final String placeholderEmojiD = "";
    public static final String placeholderEmojiE = "";
    public static final String placeholderEmojiF = "";
    public static final String placeholderEmojiG = "";
    public static final String placeholderEmojiH = "";
    public static final String placeholderEmojiI = "";
    public static final String placeholderEmojiJ = "";

    private static final Spannable.Factory kefuSpannableFactory = Spannable.Factory.getInstance();

    /**
     * Iteration follows HashMap order, so when one code contains another, which of the two is
     * matched first is not fixed.
     */
    private static final Map<Pattern, Object> kefuEmoticons = new HashMap<>();

    static {
        for (EmojiconBean emojiconBean : EmojiconRepository.getEmojis()) {
            registerSmile(emojiconBean.getEmojiText(), emojiconBean.getCodePoint());
        }
    }

    private static void registerSmile(String word, Object values) {
        // Pattern.quote makes the code match literally, so characters such as '[' or ')' in an
        // emoji code are not read as regex syntax; for example "[smile]" matches only that exact
        // text.
        kefuEmoticons.put(Pattern.compile(Pattern.quote(word)), values);
    }

    private static void replaceSmiles(Context context, Spannable spannable) {

        for (Map.Entry<Pattern, Object> entry : kefuEmoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // An existing ImageSpan lying wholly inside this match is removed so the new span
                // replaces it. A span reaching outside the match, such as one from a longer code
                // already replaced, blocks this match and stays as it is.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class))
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                if (set) {
                    final Object values = entry.getValue();
                    // A String value that passes this check is used as a file path, and a missing
                    // file or a directory skips the match; any other value is cast to Integer and
                    // used as a drawable resource id.
                    if (values instanceof String && !((String) values).startsWith("")) {
                        File file = new File((String) values);
                        if (!file.exists() || file.isDirectory()) {
                            continue;
                        }
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is
                        // inserted at either edge.
                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        spannable.setSpan(new ImageSpan(context, (Integer) values), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        }
    }

    /**
     * 把文本中的表情文字转换成表情图片
     *
     * @param text    字符串
     */
    public static Spannable toSmileSpannable(Context context, CharSequence text) {
        // Null input becomes empty text, so the method never returns null.
        if (text == null) {
            text = "";
        }
        // The factory builds a new Spannable from the text, so the caller's CharSequence is left
        // unchanged.
        Spannable spannable = kefuSpannableFactory.newSpannable(text);
        replaceSmiles(context, spannable);
        return spannable;
    }
}
