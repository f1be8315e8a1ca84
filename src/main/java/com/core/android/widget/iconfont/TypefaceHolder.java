/*
 * Keeps one process-wide typeface for getTypeface, which throws IllegalStateException until a load
 * or set method stores a non-null typeface; each later call replaces it.
 */
package com.core.android.widget.iconfont;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.File;

public class TypefaceHolder {
    private static Typeface typeface;

    public static Typeface getTypeface() {
        if (typeface == null)
            throw new IllegalStateException();
        return typeface;
    }

    public static void loadFromAsset(AssetManager assets, String name) {
        typeface = Typeface.createFromAsset(assets, name);
    }

    public static void loadFromFile(File file) {
        typeface = Typeface.createFromFile(file);
    }

    public static void setTypeface(Typeface typeface) {
        TypefaceHolder.typeface = typeface;
    }
}
