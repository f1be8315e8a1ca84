/*
 * Loads one typeface from application assets, or the platform default for a null name, and applies
 * it or the default to TextViews with optional fake bold; setCustomFont uses whichever typeface
 * the constructor or setFontPath loaded last.
 */
package cn.DorteMex.Activity.painting.utils;

import android.graphics.Typeface;
import android.widget.TextView;

import cn.DorteMex.ui.TuHuApplication;

public class PaintingFontHelper {

    private Typeface typeface;



    public PaintingFontHelper(String fontName){
       this.typeface = loadTypeface(fontName);
    }
    /**
     * 加载字体
     *
     */
    public Typeface loadTypeface(String fontName) {
        // A null name skips the asset lookup entirely; other names need the application instance
        // ready.
        return fontName == null ? Typeface.DEFAULT : Typeface.createFromAsset(TuHuApplication.getInstance().getAssets(),fontName);
    }

    /**
     * 加粗字体
     *
     */
    public void setBoldText(TextView tv, boolean bold) {
        tv.getPaint().setFakeBoldText(bold);
    }

    /**
     * 系统字体
     *
     */
    public void setDefaultFont(TextView txt, boolean bold) {
        txt.setTypeface(Typeface.DEFAULT);
        setBoldText(txt, bold);
    }

    /**
     * 自定义字体
     *
     */
    public void setCustomFont(TextView txt, boolean bold) {
        txt.setTypeface(typeface);
        setBoldText(txt, bold);
    }
    /**
     * init custom typeface
     *
     */
    public void setFontPath(String fontPath){
        // TextViews styled earlier keep the previous typeface.
        this.typeface = loadTypeface(fontPath);
    }
}
