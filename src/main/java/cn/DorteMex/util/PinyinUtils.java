package cn.DorteMex.util;

/**
 * Pinyin helpers for sorting lists by name; see {@link Cn2Spell}.
 */
public class PinyinUtils {

    /** First letter of the pinyin of the first character (lower case for Chinese text). */
    public static String getFirstLetter(String text) {
        return Cn2Spell.getFirstLetter(text);
    }

    public static String getPinyin(String text) {
        return Cn2Spell.getPinyin(text);
    }
}
