/*
 * Supplies no typeface: getTypeface returns null for every context.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public class DefaultFontProvider extends FontProvider {

    @Override
    public Typeface getTypeface(Context context) {
        return null;
    }
}
