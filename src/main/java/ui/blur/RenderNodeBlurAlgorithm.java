/*
 * Blurs on the GPU by recording the bitmap into a RenderNode and attaching a RenderEffect blur, so
 * the blur is applied when the node is drawn rather than to the bitmap's pixels. blur records the
 * bitmap and effect. drawBlurred draws the node on a hardware-accelerated canvas and otherwise
 * falls back to a lazily created RenderScriptBlurAlgorithm, which blurs the pixels themselves.
 * That fallback is built from context, which ViewBlurController sets through setContext.
 */
package ui.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RecordingCanvas;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * 渲染高斯模糊算法。
 *
 */
@RequiresApi(31)
public class RenderNodeBlurAlgorithm implements BlurAlgorithm {

    public final RenderNode renderNode = new RenderNode("BlurViewNode");

    /**
     * Last radius passed to blur, reused by the software fallback in drawBlurred.
     */
    public float blurRadius = 1f;

    public Context context;

    /**
     * Both start at 0, so the first bitmap with a nonzero size positions the node, and later ones
     * reposition it only when their size changes.
     */
    public int lastHeight, lastWidth;

    @Nullable
    public BlurAlgorithm fallbackAlgorithm;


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
        if (canvas.isHardwareAccelerated()) {
            canvas.drawRenderNode(renderNode);
        } else {
            // Software canvases take this path, which blurs the bitmap pixels and then paints the
            // bitmap.
            if (fallbackAlgorithm == null) {
                fallbackAlgorithm = new RenderScriptBlurAlgorithm(context);
            }
            fallbackAlgorithm.blur(bitmap, blurRadius);
            fallbackAlgorithm.drawBlurred(canvas, bitmap);
        }
    }

    @Override
    public void destroy() {
        renderNode.discardDisplayList();
        // The fallback exists only after drawBlurred has met a software canvas.
        if (fallbackAlgorithm != null) {
            fallbackAlgorithm.destroy();
        }
    }

    @Override
    public Bitmap blur(@NonNull Bitmap bitmap, float blurRadius) {
        this.blurRadius = blurRadius;
        //Set the render node to the bitmap's dimensions.
        if (bitmap.getHeight() != lastHeight || bitmap.getWidth() != lastWidth) {
            lastHeight = bitmap.getHeight();
            lastWidth = bitmap.getWidth();
            renderNode.setPosition(0, 0, lastWidth, lastHeight);
        }
        // Each call re-records the node, replacing the previous frame's content.
        RecordingCanvas recordingCanvas = renderNode.beginRecording();
        recordingCanvas.drawBitmap(bitmap, 0, 0, null);
        renderNode.endRecording();
        // MIRROR tiling reflects edge pixels when the blur samples past the bitmap bounds.
        RenderEffect renderEffect = RenderEffect.createBlurEffect(blurRadius, blurRadius, Shader.TileMode.MIRROR);
        renderNode.setRenderEffect(renderEffect);
        // Returns the input bitmap with its pixels untouched.
        return bitmap;
    }

    public void setContext(@NonNull Context context) {
        this.context = context;
    }
}
