/*
 * Base type for sources that produce a Typeface from a Context.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public abstract class FontProvider {
    public abstract Typeface getTypeface(Context context);
}
