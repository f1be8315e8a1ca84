package cn.DorteMex.Activity.Orderlogistics.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * View helpers of the logistics map.
 */
public final class ExpressViewUtil {

    private ExpressViewUtil() {
    }

    /**
     * Draws a view that is not attached to a window (a map marker or popup) into a bitmap: the view
     * is measured at its natural size and laid out first. Returns null for a view of no size.
     */
    public static Bitmap createViewBitmap(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        if (view.getMeasuredWidth() <= 0 || view.getMeasuredHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
