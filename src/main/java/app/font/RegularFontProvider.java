/*
 * Loads one asset font on first use and caches it in a static field for all instances; if loading
 * throws, the error is printed, null is returned, and the next call retries.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public class RegularFontProvider extends FontProvider {

    public static Typeface regularTypeface;

    @Override
    public synchronized Typeface getTypeface(Context context) {
        if (regularTypeface == null) {
            try {
                regularTypeface = Typeface.createFromAsset(context.getAssets(), "fontDesign/tuhuregular.otf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return regularTypeface;
    }
}
