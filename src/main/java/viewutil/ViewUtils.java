package viewutil;

import android.os.Build;
import android.view.View;

/**
 * View helpers of the product detail header.
 */
public class ViewUtils {

    /**
     * Readies the first header image for the shared-element enter transition from the list: it
     * takes the transition name "shareImage", as CarGoodsInfoFragment gives its first image, before
     * the postponed transition is released.
     */
    public static void adjustLayout(View view) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.setTransitionName("shareImage");
        }
    }
}
