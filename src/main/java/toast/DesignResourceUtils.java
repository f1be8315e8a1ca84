/*
 * Static helpers that load colors and drawables through ContextCompat and AppCompatResources and
 * tint drawables with a color filter. SRC_IN keeps each drawable's alpha and replaces its color
 * with the tint. createToastBackground is the piece ThemedToast uses, applying this tint to the
 * nine-patch toast frame.
 */
package toast;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import cn.DorteMex.designlibrary.R;

public final class DesignResourceUtils {

    public static int getColor(@NonNull Context context, @ColorRes int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    public static Drawable getDrawable(@NonNull Context context, @DrawableRes int drawableResId) {
        return AppCompatResources.getDrawable(context, drawableResId);
    }

    public static void setBackground(@NonNull View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static Drawable createToastBackground(@NonNull Context context, @ColorInt int tintColor) {
        // The cast requires toast_frame to resolve to a nine-patch drawable, otherwise it throws
        // ClassCastException.
        NinePatchDrawable toastBackground = (NinePatchDrawable) AppCompatResources.getDrawable(context, R.drawable.toast_frame);
        toastBackground.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return toastBackground;
    }

    /**
     * Changes the passed drawable itself and returns that same object rather than a tinted copy.
     */
    public static Drawable tintDrawable(@NonNull Drawable drawable, @ColorInt int tintColor) {
        drawable.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
        return drawable;
    }
}
