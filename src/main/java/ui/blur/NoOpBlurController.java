/*
 * BlurController that never blurs: draw always returns true so the caller goes on drawing
 * normally, each setter returns this without storing anything so chained setup calls still work,
 * and updateSize and destroy do nothing.
 */
package ui.blur;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * Does nothing.
 *
 */
public class NoOpBlurController implements BlurController {
    @Override
    public boolean draw(Canvas canvas) {
        return true;
    }

    @Override
    public void updateSize() {
        //no-op
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        return this;
    }

    @Override
    public BlurViewFacade setOverlayDrawable(@Nullable Drawable overlayDrawable) {
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return this;
    }

    @Override
    public BlurViewFacade setPreDrawEnabled(boolean enabled) {
        return this;
    }

    @Override
    public void destroy() {
        //no-op
    }
}
