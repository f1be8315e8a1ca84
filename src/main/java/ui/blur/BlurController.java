package ui.blur;

import android.graphics.Canvas;

public interface BlurController extends BlurViewFacade {
    float DEFAULT_BLUR_RADIUS = 16f;
    float MIN_BLUR_RADIUS = 6f;

    /**
     * Draw bluried contents on the BlurView.
     * @param canvas - the canvas supplied with onDraw in ViewGroup.
     * @return true if draw should proceed, false otherwise.
     *
     */
    boolean draw(Canvas canvas);

    /**
     * Set view dimensions
     *
     */
    void updateSize();


    void destroy();
}
