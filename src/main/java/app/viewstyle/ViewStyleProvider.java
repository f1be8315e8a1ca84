/*
 * Picks and caches one shared style object per kind of view, creating each one on first use.
 */
package app.viewstyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ViewStyleProvider {

    public static TextStyle textStyle;
    public static MarginBackgroundStyle marginStyle;
    public static ImageStyle imageStyle;

    @NonNull
    public static ViewStyle styleFor(View view) {
        // TextView is tested first, so subclasses such as Button and EditText get the text style.
        // ImageView subclasses get the image style, and every other view gets the margin and
        // background style.
        if (view instanceof TextView) {
            return getTextStyle();
        }
        if (view instanceof ImageView) {
            return getImageStyle();
        }
        return getMarginStyle();
    }

    /**
     * None of these getters call registerKeys, so margins apply only after it has been called on
     * the returned style.
     */
    public static MarginBackgroundStyle getMarginStyle() {
        if (marginStyle == null) {
            marginStyle = new MarginBackgroundStyle();
        }
        return marginStyle;
    }

    public static ImageStyle getImageStyle() {
        if (imageStyle == null) {
            imageStyle = new ImageStyle();
        }
        return imageStyle;
    }

    public static TextStyle getTextStyle() {
        if (textStyle == null) {
            textStyle = new TextStyle();
        }
        return textStyle;
    }

}
