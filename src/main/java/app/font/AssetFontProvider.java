/*
 * Keeps one Typeface in a static field shared by every instance; loadTypeface must run before
 * getTypeface, which ignores its context and otherwise returns null.
 */
package app.font;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

public class AssetFontProvider extends FontProvider {

    public static Typeface typeface = null;

    public static void loadTypeface(AssetManager assetManager, String fileName) {
        typeface = Typeface.createFromAsset(assetManager, fileName);
    }

    @Override
    public Typeface getTypeface(Context context) {
        return typeface;
    }
}
