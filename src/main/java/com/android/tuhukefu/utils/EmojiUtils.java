/*
 * Turns text that contains emoji codes into a Spannable where each code is drawn as an image. A
 * static block compiles one literal pattern per emoji from EmojiconRepository into a shared map.
 * Each value is either a file path string or a drawable resource id. buildEmojiText wraps the
 * text, and applyEmojiSpans scans it once per pattern and places an ImageSpan over each match.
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

public class EmojiUtils {
    public static final String EMOJI_CODE_CAPITAL_S = "[(S)]";
    public static final String EMOJI_CODE_STAR = "[(*)]";
    public static final String EMOJI_CODE_HASH = "[(#)]";
    public static final String EMOJI_CODE_CAPITAL_R = "[(R)]";
    public static final String EMOJI_CODE_OPEN_BRACE = "[({)]";
    public static final String EMOJI_CODE_CLOSE_BRACE = "[(})]";
    public static final String EMOJI_CODE_K = "[(k)]";
    public static final String EMOJI_CODE_CAPITAL_F = "[(F)]";
    public static final String EMOJI_CODE_CAPITAL_W = "[(W)]";
    public static final String EMOJI_CODE_CAPITAL_D = "[(D)]";
    public static final String DELETE_EXPRESSION_KEY = "em_delete_delete_expression";
    public static final String EMOJI_SMILE = "[):]";
    public static final String EMOJI_GRIN = "[:D]";
    public static final String EMOJI_WINK = "[;)]";
    public static final String EMOJI_SURPRISED = "[:-o]";
    public static final String EMOJI_TONGUE = "[:p]";
    public static final String EMOJI_COOL = "[(H)]";
    public static final String EMOJI_ANGRY = "[:@]";
    public static final String EMOJI_CONFUSED = "[:s]";
    public static final String EMOJI_BLUSH = "[:$]";
    public static final String EMOJI_SAD = "[:(]";
    public static final String EMOJI_CRY = "[:'(]";
    public static final String EMOJI_NEUTRAL = "[:|]";
    public static final String EMOJI_ANGEL = "[(a)]";
    public static final String EMOJI_CODE_8O = "[8o|]";
    public static final String EMOJI_NERD = "[8-|]";
    public static final String EMOJI_SICK = "[+o(]";
    public static final String EMOJI_CLOWN = "[<o)]";
    public static final String EMOJI_SLEEPY = "[|-)]";
    public static final String EMOJI_CODE_STAR_PAREN = "[*-)]";
    public static final String EMOJI_SILENCE = "[:-#]";
    public static final String EMOJI_KISS = "[:-*]";
    public static final String EMOJI_SMIRK = "[^o)]";
    public static final String EMOJI_SUNGLASSES = "[8-)]";
    public static final String EMOJI_CODE_BAR = "[(|)]";
    public static final String EMOJI_BROKEN_HEART = "[(u)]";



    /**
     * One factory is shared by all calls to build the Spannable.
     */
    private static final Spannable.Factory SPANNABLE_FACTORY = Spannable.Factory.getInstance();
    /**
     * A HashMap, so patterns are visited in no fixed order. The overlap check in applyEmojiSpans
     * decides what happens when codes overlap.
     */
    private static final Map<Pattern, Object> EMOJI_PATTERNS = new HashMap<>();

    static {
        for (EmojiconBean emojicon : EmojiconRepository.getEmojis()) {
            putEmojiPattern(emojicon.getEmojiText(), emojicon.getCodePoint());
        }
    }

    private static void putEmojiPattern(String emojiText, Object resource) {
        // Pattern.quote makes the code match literally, because codes contain regex characters
        // such as "[", "(" and "*". For example, "[:-*]" matches only those five characters.
        Pattern pattern = Pattern.compile(Pattern.quote(emojiText));
        EMOJI_PATTERNS.put(pattern, resource);
    }

    private static void applyEmojiSpans(Context context, Spannable spannable) {
        for (Pattern pattern : EMOJI_PATTERNS.keySet()) {
            Object resource =  EMOJI_PATTERNS.get(pattern);
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                // getSpans returns every image span that overlaps the match, including spans
                // placed by earlier patterns or earlier passes.
                ImageSpan[] imageSpans = spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class);
                boolean set = true;
                for (ImageSpan span : imageSpans) {
                    // A span lying wholly inside the match is removed and replaced by the new one.
                    // A span reaching outside the match belongs to a wider match, so this match
                    // gets no span. For example, an image over 0..6 and a match at 2..5 give set
                    // false.
                    if (spannable.getSpanStart(span) >= matcher.start()
                            && spannable.getSpanEnd(span) <= matcher.end())
                        spannable.removeSpan(span);
                    else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    // A String that does not start with "http" is read as a local file path and
                    // drawn through a file Uri.
                    if (resource instanceof String && !((String)resource).startsWith("http")) {
                        File file = new File((String) resource);
                        if (!file.exists() || file.isDirectory()) {
                            // A missing file skips only this match; later matches and patterns
                            // still get spans.
                            continue;
                        }
                        spannable.setSpan(new ImageSpan(context, Uri.fromFile(file)), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        // Any other value is used as a drawable resource id.
                        spannable.setSpan(new ImageSpan(context, (int) resource), matcher.start(), matcher.end(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
    }

    public static Spannable buildEmojiText(Context context, CharSequence text) {
        // Null text becomes an empty Spannable rather than failing.
        text = text == null ? "" : text;
        Spannable spannable = SPANNABLE_FACTORY.newSpannable(text);
        applyEmojiSpans(context, spannable);
        return spannable;
    }

}
