package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * 坑位角标：角标文字（可带前后缀）、附加值 other，以及文字颜色与背景色。
 */
public class CornersBean implements Serializable {

    /** 角标文字 */
    private String cornerText;
    /** 角标文字前缀 */
    private String cornerTextPre;
    /** 角标文字后缀 */
    private String cornerTextAfter;
    /** 附加值（如新增券数“+3”） */
    private String other;
    /** 文字颜色 */
    private String noteColor;
    /** 背景色 */
    private String bgColor;

    public CornersBean() {
    }

    public CornersBean(String cornerText, String noteColor) {
        this.cornerText = cornerText;
        this.noteColor = noteColor;
    }

    public CornersBean(String cornerText, String other, String noteColor) {
        this.cornerText = cornerText;
        this.other = other;
        this.noteColor = noteColor;
    }

    public String getCornerText() {
        return cornerText;
    }

    public String getCornerTextPre() {
        return cornerTextPre;
    }

    public String getCornerTextAfter() {
        return cornerTextAfter;
    }

    public String getOther() {
        return other;
    }

    public String getNoteColor() {
        return noteColor;
    }

    public String getBgColor() {
        return bgColor;
    }
}
