/*
 * Shows a blurred, downscaled copy of the part of another view that lies under this image view's
 * screen rectangle. refreshBG builds that view's drawing cache, and getBitmap crops the cache to
 * this view's on-screen rectangle. blur then shrinks the crop by scaleFactor, runs a RenderScript
 * blur of radius 8 on it and sets the result as this view's image. Failures while cropping are
 * reported and leave the current image in place.
 */
package cn.DorteMex.Activity.tuhutab.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.DorteMex.ui.DTReportAPI;

public class BlurBGImageView extends AppCompatImageView {
    /**
     * Holds the last blurred bitmap; it is recycled at the start of the next blur, before the new
     * one is made.
     */
    Bitmap overlay;
    /**
     * Divides both sides before blurring, so a 400x200 crop becomes 200x100; zero makes that
     * division throw, and setScaleFactor only affects the next refreshBG.
     */
    int scaleFactor = 2;
    int radius = 8;

    public BlurBGImageView(Context context) {
        super(context);
    }

    public BlurBGImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurBGImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void blur(Bitmap bkg, ImageView view, float radius) {
        if (overlay != null)
            overlay.recycle();

        overlay = Bitmap.createScaledBitmap(bkg, bkg.getWidth() / scaleFactor, bkg.getHeight() / scaleFactor, false);
        overlay = blur(getContext(), overlay, radius);

        view.setImageBitmap(overlay);
    }

    private Bitmap getBitmap(View v) {
        Bitmap originalLayoutBitmap = v.getDrawingCache();
        if (originalLayoutBitmap != null) {
            int width = getWidth();
            int height = getHeight();

            int[] location = new int[2];
            getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];

            int[] locationOnScreen = new int[2];
            v.getLocationOnScreen(locationOnScreen);

            // The crop origin is this view's screen position minus the source view's: (100,300)
            // minus (0,200) starts at (100,100); a rectangle outside the cache throws, and
            // refreshBG catches it.
            Bitmap copy = Bitmap.createBitmap(originalLayoutBitmap, x - locationOnScreen[0], y - locationOnScreen[1], width, height);
            return copy;
        }
        return null;
    }

    private Bitmap blur(Context context, Bitmap image, float radius) {
        RenderScript rs = RenderScript.create(context);

        final Bitmap outputBitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);

        final Allocation input = Allocation.createFromBitmap(rs, image);
        final Allocation output = Allocation.createFromBitmap(rs, outputBitmap);
        final ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, so the default of 8 fits.
        blurScript.setRadius(radius);
        blurScript.setInput(input);
        blurScript.forEach(output);
        output.copyTo(outputBitmap);
        image.recycle();
        rs.destroy();
        return outputBitmap;
    }


    public void refreshBG(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bkg = null;
        try {
            bkg = getBitmap(view);
        } catch (Exception e) {
            DTReportAPI.r(e, null);
            e.printStackTrace();
        }
        if (null != bkg) {
            blur(bkg, this, radius);
            bkg.recycle();
        }

        view.setDrawingCacheEnabled(false);
    }

    public void setScaleFactor(int scaleFactor) {
        this.scaleFactor = scaleFactor;
    }
}
