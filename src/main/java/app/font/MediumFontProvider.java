/*
 * Lazily loads one asset font into a static field shared by all instances; a failed load prints
 * the error, returns null and is tried again on the next call.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public class MediumFontProvider extends FontProvider {

    public static Typeface mediumTypeface;

    @Override
    public synchronized Typeface getTypeface(Context context) {
        if (mediumTypeface == null) {
            try {
                mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fontDesign/tuhumedium.otf");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mediumTypeface;
    }
}
