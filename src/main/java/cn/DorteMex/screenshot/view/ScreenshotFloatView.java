/*
 * Shows a screenshot thumbnail in a floating window built on FloatWindowBase, created as draggable
 * with attach-to-edge enabled. The window is a non-focusable application-type window near the
 * right edge, a quarter of the way down the screen. setData decodes an image file path into the
 * image view, while setImage stretches a given bitmap to the fixed view size.
 */
package cn.DorteMex.screenshot.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.DorteMex.android.R;
import floatwindow.FloatWindowBase;

public class ScreenshotFloatView extends FloatWindowBase<String> {

    private ImageView imageView;
    public ScreenshotFloatView(Activity context) {
        super(context);
        setDraggable(true);
        setAttachToEdge(true);
    }

    @Override
    public View onCreateView() {
        // Inflating with a null parent means the root's layout attributes are not applied; the
        // window size comes from createLayoutParams instead.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.screenshot_float_view, null);
        this.imageView = view.findViewById(com.dortemex.ui.R.id.image);
        return view;
    }

    public void setImage(Bitmap image) {
        if (image != null) {
            int[] size = getViewSize();
            // Stretches to the fixed size without keeping the aspect ratio, using unfiltered
            // scaling.
            Bitmap bitmap = Bitmap.createScaledBitmap(image, size[0], size[1], false);
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setData(String s) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 8;
        // Decodes at full size; a missing or undecodable file gives null and leaves the current
        // image in place.
        Bitmap bitmap = BitmapFactory.decodeFile(s);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    @Override
    protected WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams mWindowLayoutParams = new WindowManager.LayoutParams();
        mWindowLayoutParams.width = getViewWidth();
        mWindowLayoutParams.height = getViewHeight();
        mWindowLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // RGBA_8888 gives the window an alpha channel, so transparent parts of the layout show
        // through.
        mWindowLayoutParams.format = PixelFormat.RGBA_8888;
        mWindowLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mWindowLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Puts the right edge 10 dp in from the screen edge: with a 1080 px screen, a 243 px view
        // and 10 dp as 30 px, x = 807.
        mWindowLayoutParams.x = getScreenWidth() - getViewWidth() - dp2px(10);
        mWindowLayoutParams.y = getScreenHeight() / 4;
        return mWindowLayoutParams;
    }

    @Override
    public int[] getViewSize() {
        int[] size = new int[2];
        size[0] = dp2px(81);
        size[1] = dp2px(146);
        return size;
    }
}
