/*
 * Converts dp to pixels with the system display density and turns color strings into ints, falling
 * back to gray. buildBackground combines the two to give a GradientDrawable a thin stroke and a
 * fill.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.android.tuhukefu.KeFuManager;

public class DrawableUtils {

    public static int dpToPx(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 3, 0.5 dp gives 1.5
        // + 0.5 = 2 px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Null, empty and rejected strings all give Color.GRAY. For a rejected string the exception
     * also goes to the tracker's onError when a tracker is set.
     */
    public static int parseColor(String colorH){
        if (TextUtils.isEmpty(colorH)) return Color.GRAY;
        try {
            return Color.parseColor(colorH);
        }catch (IllegalArgumentException e){
            if (KeFuManager.getInstance().getTracker() != null) {
                KeFuManager.getInstance().getTracker().onError(e);
            }
            return Color.GRAY;
        }
    }

    /**
     * 根据描边色和填充色设置背景，颜色为空时填充白色
     */
    public static GradientDrawable buildBackground(GradientDrawable bg, String strokeColor, String fillColor){
        // A null bg gets a new drawable; otherwise the passed drawable is changed in place and
        // returned.
        if (bg == null){
            bg = new GradientDrawable();
        }
        if (!TextUtils.isEmpty(strokeColor)){
            // The 0.5 dp stroke is 2 px at density 3 according to dpToPx.
            bg.setStroke(dpToPx(0.5f), parseColor(strokeColor));
        }else {
            bg.setColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(fillColor)){
            bg.setColor(parseColor(fillColor));
        }else {
            bg.setColor(Color.WHITE);
        }

        return bg;
    }

}
