/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur. blur copies the bitmap into an
 * input allocation, runs the blur into an output allocation kept across calls while the bitmap
 * size stays the same, and copies the result back into that bitmap. drawBlurred then paints the
 * bitmap with bitmap filtering. destroy releases the script, the RenderScript context and the
 * output allocation.
 */
package ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

/**
 * 渲染模糊算法。
 *
 */
@Deprecated
public class RenderScriptBlurAlgorithm implements BlurAlgorithm {
    public final RenderScript renderScript;

    public final ScriptIntrinsicBlur scriptBlur;

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when the caller's canvas scales it up to view size.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public Allocation outputAllocation;

    /**
     * -1 never matches a real bitmap size, so the first blur always allocates the output.
     */
    public int lastWidth = -1;

    public int lastHeight = -1;

    @RequiresApi(api = 17)
    public RenderScriptBlurAlgorithm(@NonNull Context context) {
        renderScript = RenderScript.create(context);
        scriptBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
    }

    @Override
    public boolean requiresPreScale() {
        return true;
    }

    @NonNull
    @Override
    public Bitmap.Config getBitmapConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    @Override
    public float getDownsampleFactor() {
        return 6f;
    }

    @Override
    public void drawBlurred(@NonNull Canvas canvas, @NonNull Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    @Override
    public final void destroy() {
        scriptBlur.destroy();
        renderScript.destroy();
        // Null until the first blur call.
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
    }

    @RequiresApi(api = 17)
    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        // Built from the bitmap on every call and destroyed before returning.
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bitmap);

        if (!isSameSize(bitmap)) {
            if (outputAllocation != null) {
                outputAllocation.destroy();
            }
            // The output takes the input's type, so its dimensions and element match the bitmap.
            outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
            lastWidth = bitmap.getWidth();
            lastHeight = bitmap.getHeight();
        }

        // ScriptIntrinsicBlur accepts radii in (0, 25]; the BlurController default of 16 lies
        // inside that range.
        scriptBlur.setRadius(blurRadius);
        scriptBlur.setInput(inputAllocation);
        scriptBlur.forEach(outputAllocation);
        // Writes the blurred pixels back into the input bitmap, which is also what is returned.
        outputAllocation.copyTo(bitmap);
        inputAllocation.destroy();

        return bitmap;
    }

    public final boolean isSameSize(@NonNull Bitmap bitmap) {
        return bitmap.getHeight() == lastHeight && bitmap.getWidth() == lastWidth;
    }
}
