package ui.blur;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

/**
 * Interface for all public API.
 *
 */
public interface BlurViewFacade {

    /**
     * Set how much to blur.
     *
     * @param blurRadius - blurring radius
     * @return {@link BlurViewFacade} to setup additional parameters.
     */
    BlurViewFacade setBlurRadius(float blurRadius);

    /**
     * Set a color drawn over the blurred background
     *
     * @param overlayColor - overlay color
     * @return {@link BlurViewFacade} to setup additional parameters.
     */
    BlurViewFacade setOverlayColor(@ColorInt int overlayColor);

    /**
     * Set a drawable painted into the blur bitmap before the root view is drawn into it.
     *
     * @param overlayDrawable - drawable painted before the root view
     * @return {@link BlurViewFacade} to setup additional parameters.
     */
    BlurViewFacade setOverlayDrawable(@Nullable Drawable overlayDrawable);

    /**
     * Pass In false to stop blurring, and true to start/resume it
     *
     * @param enabled - true to enable blurring
     * @return {@link BlurViewFacade} to setup additional parameters.
     */
    BlurViewFacade setBlurEnabled(boolean enabled);

    /**
     * Enable or disable pre-draw initiated blur.
     *
     * Note: if disabled, redrawing must be requested manually
     *
     * @param enabled - true to enable pre-draw
     * @return {@link BlurViewFacade} to setup additional parameters.
     */
    BlurViewFacade setPreDrawEnabled(boolean enabled);
}
