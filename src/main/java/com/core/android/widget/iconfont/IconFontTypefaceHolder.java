/*
 * Holds one static icon typeface used by the iconfont widgets; a setter must run before
 * getTypeface, which throws IllegalStateException while it is unset.
 */
package com.core.android.widget.iconfont;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.File;

public class IconFontTypefaceHolder {

  private static Typeface typeface;

  public static Typeface getTypeface() {
    if (typeface == null) {
      throw new IllegalStateException();
    }
    return typeface;
  }

  /**
   * 在使用图标字体之前，需要调用此方法设置矢量字体。
   */
  public static void setTypeface(Typeface typeface) {
    IconFontTypefaceHolder.typeface = typeface;
  }

  public static void setTypefaceFromAsset(AssetManager assetManager, String path) {
    typeface = Typeface.createFromAsset(assetManager, path);
  }

  public static void setTypefaceFromFile(File fontFile) {
    typeface = Typeface.createFromFile(fontFile);
  }

}
