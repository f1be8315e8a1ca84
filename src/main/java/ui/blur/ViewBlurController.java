/*
 * Keeps a downscaled, blurred copy of the part of rootView under blurView and paints it into
 * blurView. The constructor and updateSize call resize, which sizes blurBitmap through
 * BlurSizeCalculator, sets ready and registers the pre-draw listener. Before each frame the
 * listener calls updateBlur, which draws rootView into blurCanvas, shifted and scaled by
 * updateTransform, and then blurs it with blurAlgorithm. draw stretches blurBitmap back to the
 * view size and adds overlayColor. Because blurCanvas is a BlurCanvas, draw can tell when
 * rootView.draw is painting blurView into its own blur and returns false there.
 */
package ui.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.view.blur.BlurView;

/**
 * Initiates blur and draws it on a Canvas.
 *
 */
public final class ViewBlurController implements BlurController {
    @ColorInt
    public static final int DEFAULT_OVERLAY_COLOR = Color.TRANSPARENT;
    public final ViewGroup rootView;
    public final BlurView blurView;
    /**
     * Draws into blurBitmap; both are replaced on each resize that passes the size check.
     */
    public BlurCanvas blurCanvas;
    public final BlurAlgorithm blurAlgorithm;
    public Bitmap blurBitmap;

    /**
     * Blur radius
     */
    public float blurRadius = DEFAULT_BLUR_RADIUS;

    /**
     * Drawable painted into the blur bitmap before the root view.
     */
    @Nullable
    public Drawable overlayDrawable;

    /**
     * Set once the blur bitmap has been created; nothing is blurred or drawn before that
     */
    public boolean ready;

    /**
     * Color drawn over the blurred bitmap
     */
    public int overlayColor;

    /**
     * Reused by updateTransform on every frame for getLocationOnScreen results.
     */
    public final int[] rootLocation = new int[2];
    public final int[] blurViewLocation = new int[2];

    /**
     * Re-blurs before each draw pass of the root view's tree
     */
    public final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            updateBlur();
            // True lets the pending draw pass proceed instead of cancelling it.
            return true;
        }
    };

    /**
     * Whether blurring is enabled
     */
    public boolean enabled = true;

    public ViewBlurController(@NonNull BlurView blurView, @NonNull ViewGroup rootView,
                       @ColorInt int overlayColor, BlurAlgorithm blurAlgorithm) {
        this.rootView = rootView;
        this.blurView = blurView;
        this.overlayColor = overlayColor;
        this.blurAlgorithm = blurAlgorithm;

        // The RenderNode algorithm needs a Context to build its software fallback.
        if(blurAlgorithm instanceof RenderNodeBlurAlgorithm) {
            ((RenderNodeBlurAlgorithm) blurAlgorithm).setContext(blurView.getContext());
        }

        int measuredWidth = blurView.getMeasuredWidth();
        int measuredHeight = blurView.getMeasuredHeight();

        // Measured size may still be 0 before layout; then resize marks blurView as not drawing
        // and ready stays false until updateSize runs with a real size.
        resize(measuredWidth, measuredHeight);
    }

    @Override
    public BlurViewFacade setPreDrawEnabled(boolean enabled) {
        // Removing first keeps the listener from being registered twice, since resize calls this
        // on every resize.
        rootView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);

        if (enabled) {
            rootView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        // Disabling also stops per-frame blurring; invalidate makes draw pick up the new state.
        setPreDrawEnabled(enabled);
        blurView.invalidate();
        return this;
    }

    @Override
    public void updateSize() {
        int width = blurView.getMeasuredWidth();
        int height = blurView.getMeasuredHeight();

        resize(width, height);
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        // Used from the next updateBlur; no invalidate is triggered.
        this.blurRadius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        if (this.overlayColor != overlayColor) {
            this.overlayColor = overlayColor;
            this.blurView.invalidate();
        }
        return this;
    }

    @Override
    public BlurViewFacade setOverlayDrawable(@Nullable Drawable overlayDrawable) {
        // Used from the next updateBlur; no invalidate is triggered.
        this.overlayDrawable = overlayDrawable;
        return this;
    }

    @Override
    public void destroy() {
        // Afterwards ready is false, so draw and updateBlur do nothing.
        setPreDrawEnabled(false);
        blurAlgorithm.destroy();
        ready = false;
    }

    @Override
    public boolean draw(Canvas canvas) {
        // Without a blur, returning true lets blurView draw normally.
        if (!enabled || !ready) {
            return true;
        }

        if (canvas instanceof BlurCanvas) {
            // This canvas belongs to updateBlur's rootView.draw; false tells the caller not to
            // draw the view into its own blur.
            return false;
        }

        // E.g. blurView 1080x600 with a 192x107 bitmap gives 5.625 horizontally and about 5.607
        // vertically, stretching the bitmap over the whole view.
        float scaleFactorV = (float) blurView.getHeight() / blurBitmap.getHeight();
        float scaleFactorH = (float) blurView.getWidth() / blurBitmap.getWidth();

        // save and restore keep the scale from affecting the overlay color and anything drawn
        // afterwards.
        canvas.save();
        canvas.scale(scaleFactorH, scaleFactorV);
        blurAlgorithm.drawBlurred(canvas, blurBitmap);
        canvas.restore();

        if (overlayColor != Color.TRANSPARENT) {
            canvas.drawColor(overlayColor);
        }

        return true;
    }

    /**
     * Actual blur operation.
     */
    public final void applyBlur() {
        blurBitmap = blurAlgorithm.blur(blurBitmap, blurRadius);

        // When requiresPreScale is false, blurCanvas is pointed at whatever bitmap blur returned;
        // otherwise it keeps drawing into the same bitmap.
        if (!blurAlgorithm.requiresPreScale()) {
            blurCanvas.setBitmap(blurBitmap);
        }
    }

    /**
     * Redraws the root view into the blur bitmap and blurs it.
     */
    public void updateBlur() {
        if (!enabled || !ready) {
            return;
        }

        // Without a drawable the old frame is cleared; with one, the drawable is painted over the
        // previous contents without clearing them.
        if (overlayDrawable == null) {
            blurBitmap.eraseColor(Color.TRANSPARENT);
        } else {
            overlayDrawable.draw(blurCanvas);
        }

        // save and restore undo updateTransform's translate and scale, so they do not pile up
        // across frames.
        blurCanvas.save();
        updateTransform();
        // This also draws blurView onto the BlurCanvas, where draw returns false.
        rootView.draw(blurCanvas);
        blurCanvas.restore();
        applyBlur();
    }

    public void resize(int width, int height) {
        // Registers the listener even when blurring is disabled; updateBlur still returns early on
        // !enabled.
        setPreDrawEnabled(true);

        BlurSizeCalculator sizeCalculator = new BlurSizeCalculator(blurAlgorithm.getDownsampleFactor());
        //Blur view is too small
        if (sizeCalculator.isTooSmall(width, height)) {
            // Too small to blur, so blurView stops drawing and the old bitmap, if any, is kept.
            blurView.setWillNotDraw(true);
            return;
        } else {
            blurView.setWillNotDraw(false);
        }
        BlurSizeCalculator.BlurSize blurSize = sizeCalculator.calculateSize(width, height);

        //Initialize bitmaps for blur
        blurBitmap = Bitmap.createBitmap(blurSize.width, blurSize.height, blurAlgorithm.getBitmapConfig());
        blurCanvas = new BlurCanvas(blurBitmap);
        ready = true;

        // Blurs immediately so the first draw already has content.
        updateBlur();
    }

    public final void updateTransform() {
        //Numbers in [x,y] arrays filled by getLocationOnScreen, not related to View X and Y
        rootView.getLocationOnScreen(rootLocation);
        blurView.getLocationOnScreen(blurViewLocation);
        // Offset of blurView inside rootView in screen pixels.
        int left = blurViewLocation[0] - rootLocation[0];
        int top = blurViewLocation[1] - rootLocation[1];

        //offset canvas by the blur view's position relative to the root view
        float scaleFactorV = blurView.getHeight() / (float) blurBitmap.getHeight();
        float scaleFactorH = blurView.getWidth() / (float) blurBitmap.getWidth();
        // Translate happens before scale, so a root point x maps to (x - left) / scaleFactorH;
        // with top 300 and scale 5.625, root y 300 lands at bitmap row 0.
        float scaledLeftPosition = -left / scaleFactorH;
        float scaledTopPosition = -top / scaleFactorV;

        blurCanvas.translate(scaledLeftPosition, scaledTopPosition);
        blurCanvas.scale(1 / scaleFactorH, 1 / scaleFactorV);
    }
}
