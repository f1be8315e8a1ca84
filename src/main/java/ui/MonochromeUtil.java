/*
 * Switches grayscale rendering of a View on or off through a hardware layer whose Paint has a
 * zero-saturation filter. A view tag records the current state, so repeated calls with the same
 * state do nothing.
 */
package ui;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.ui.R;

public class MonochromeUtil {

    /**
     * 在 View 上设置灰度
     *
     * @param view         带有灰度的View
     * @param monochromeOn 是否开启灰度
     */
    public static void setMonochrome(@NonNull View view, boolean monochromeOn) {
        Paint paint = null;
        if (monochromeOn) {
            paint = new Paint();
            ColorMatrix grayMatrix = new ColorMatrix();
            // Saturation 0 turns every color into its gray level.
            grayMatrix.setSaturation(0);
            paint.setColorFilter(new ColorMatrixColorFilter(grayMatrix));
        }
        // When monochromeOn is false the paint is null, which removes the filter but still leaves
        // the view on a hardware layer.
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * 防止 View 被重复设置灰度
     *
     * @param view         带有灰度的View
     * @param monochromeOn 是否开启灰度
     */
    public static void setMonochromeMode(@NonNull View view, boolean monochromeOn) {
        boolean overrideMonochrome;
        Object tag = view.getTag(R.id.TAG_VIEW_MONOCHROME_MODE);
        if (tag instanceof String) {
            overrideMonochrome = TextUtils.equals("1", (String) tag);
        } else {
            overrideMonochrome = false;
        }
        // The tag holds "1" for on and "0" for off, and a missing or non-string tag counts as off.
        // For example, a first call with false changes nothing, while a first call with true
        // applies the filter and stores "1".
        if (monochromeOn != overrideMonochrome) {
            setMonochrome(view, monochromeOn);
            int key = R.id.TAG_VIEW_MONOCHROME_MODE;
            String value = monochromeOn ? "1" : "0";
            view.setTag(key, value);
        }
    }
}
