package app.util2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Turns a view that is not on screen (e.g. a badge built in code) into a drawable, so it can be
 * shown inside text as an image span.
 */
public final class ScenePackageBeanFactory {

    private ScenePackageBeanFactory() {
    }

    /** Measures the view at its wanted size, lays it out and draws it into a bitmap drawable. */
    public static Drawable viewToDrawable(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int width = Math.max(view.getMeasuredWidth(), 1);
        int height = Math.max(view.getMeasuredHeight(), 1);
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
