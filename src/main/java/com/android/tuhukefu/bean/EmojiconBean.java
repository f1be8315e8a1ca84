/*
 * Holds one emoticon's data: a Unicode code point and its text, a resource id, keyword,
 * description, name, path and a display type. The constructors fill only the code point, text and
 * type, and setters fill the rest. codePointToString turns a code point into the string that shows
 * it.
 */
package com.android.tuhukefu.bean;

public class EmojiconBean {

    public int resourceId;
    public String keyword;

    public int codePoint;
    public String emojiText;
    //正常表情为NORMAL属性。大图表情为BIG_EXPRESSION属性
    public Type type;
    public String description;

    /**
     * 正常表情
     */
    public EmojiconBean(int codePoint, String emojiText) {
        this.codePoint = codePoint;
        this.emojiText = emojiText;
        this.type = Type.NORMAL;
    }

    /**
     * 指定类型的表情
     */
    public EmojiconBean(int codePoint, String emojiText, Type type) {
        this.codePoint = codePoint;
        this.emojiText = emojiText;
        this.type = type;
    }

    public enum Type {
        //正常显示
        NORMAL,
        //大表显示
        BIG_EXPRESSION
    }

    /**
     * Code points below 0x10000 fit in one char and are cast directly; larger ones need a
     * surrogate pair, so 0x1F600 yields a two-char string. Character.toChars throws
     * IllegalArgumentException for values above 0x10FFFF.
     */
    public static String codePointToString(int codePoint){
        if (Character.charCount(codePoint) == 1) {
            return String.valueOf((char) codePoint);
        } else {
            return new String(Character.toChars(codePoint));
        }
    }

    /**
     * Leaves type null, unlike the other two constructors, so getType can return null for objects
     * built this way.
     */
    public EmojiconBean() {
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public int getCodePoint() {
        return codePoint;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Type getType() {
        return type;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public void setCodePoint(int codePoint) {
        this.codePoint = codePoint;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public String name;
    public String path;
}
