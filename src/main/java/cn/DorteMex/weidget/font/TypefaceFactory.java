/*
 * Maps an int typeface code to one of four font providers and returns the typeface that provider
 * builds from the given context. Each call creates a fresh provider, so nothing is cached between
 * calls.
 */
package cn.DorteMex.weidget.font;

import android.content.Context;
import android.graphics.Typeface;

import app.font.AssetFontProvider;
import app.font.DefaultFontProvider;
import app.font.FontProvider;
import app.font.MediumFontProvider;
import app.font.RegularFontProvider;

/**
 * typeface factory
 */
public class TypefaceFactory {

    public @interface TypefaceI {
        int TYPEFACE_0 = 0; // default
        int TYPEFACE_1 = 1; // regular
        int TYPEFACE_2 = 2; // medium
        int TYPEFACE_3 = 3; // asset
    }

    /**
     * create specialized type face
     *
     * @param type type
     */
    public static Typeface create(Context ctx, @TypefaceI int type) {
        FontProvider fontProvider;
        // Example: type 2 selects MediumFontProvider. Type 0, or any unlisted value such as 7,
        // reaches the default branch, so fontProvider is always assigned before use.
        switch (type) {
            case TypefaceI.TYPEFACE_1:
                fontProvider = new RegularFontProvider();
                break;
            case TypefaceI.TYPEFACE_2:
                fontProvider = new MediumFontProvider();
                break;
            case TypefaceI.TYPEFACE_3:
                fontProvider = new AssetFontProvider();
                break;
            case TypefaceI.TYPEFACE_0:
            default:
                fontProvider = new DefaultFontProvider();
                break;
        }
        return fontProvider.getTypeface(ctx);
    }
}
