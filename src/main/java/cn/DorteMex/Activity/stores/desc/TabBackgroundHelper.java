package cn.DorteMex.Activity.stores.desc;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Sets a tab's background drawable, read through the fragment's context (the evaluation tabs switch
 * between the highlighted and the normal frame this way).
 */
final class TabBackgroundHelper {

    private TabBackgroundHelper() {
    }

    static void setBackground(Fragment fragment, int drawableRes, View view) {
        if (view == null || fragment.getContext() == null) {
            return;
        }
        view.setBackground(ContextCompat.getDrawable(fragment.getContext(), drawableRes));
    }
}
