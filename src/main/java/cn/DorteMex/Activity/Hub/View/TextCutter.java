package cn.DorteMex.Activity.Hub.View;

/**
 * 截取字符串的一段
 */
public class TextCutter {

    /**
     * 取text中从start开始、到末尾前-endOffset个字符为止的部分；endOffset为0或负数。
     * 如cut("abc/", -1, 0)得到"abc"
     */
    public static String cut(String text, int endOffset, int start) {
        return text.substring(start, text.length() + endOffset);
    }
}
