package cn.DorteMex.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (lower case, no tone marks), on pinyin4j.
 * Characters that are not Chinese are kept as they are.
 */
public class Cn2Spell {

    private static HanyuPinyinOutputFormat format() {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        return format;
    }

    private static String spell(char c, HanyuPinyinOutputFormat format) {
        if (c > 128) {
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    return pinyins[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(c);
    }

    /** Full pinyin of the text, e.g. "上海" -> "shanghai". */
    public static String getPinyin(String chinese) {
        if (chinese == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = format();
        StringBuilder sb = new StringBuilder();
        for (char c : chinese.trim().toCharArray()) {
            sb.append(spell(c, format));
        }
        return sb.toString();
    }

    /** First letter of the pinyin of the first character, e.g. "上海" -> "s"; "" for empty text. */
    public static String getFirstLetter(String chinese) {
        if (chinese == null || chinese.trim().isEmpty()) {
            return "";
        }
        String pinyin = spell(chinese.trim().charAt(0), format());
        return pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
    }
}
