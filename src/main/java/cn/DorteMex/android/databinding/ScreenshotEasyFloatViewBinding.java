/*
 * Wraps the floating screenshot view layout in a binding whose single bound view is its
 * LinearLayout root. The inflate overloads build the tree and hand it to bind, which does no ID
 * lookups.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ScreenshotEasyFloatViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, because bind assigns the root to both fields.
     */
    @NonNull
    public final LinearLayout llFeedBack;

    private ScreenshotEasyFloatViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llFeedBack){
        this.rootView = rootView;
        this.llFeedBack = llFeedBack;
    }

    @NonNull
    @Override
    public LinearLayout getRoot(){
        return rootView;
    }

    @NonNull
    public static ScreenshotEasyFloatViewBinding inflate(@NonNull LayoutInflater inflater){
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenshotEasyFloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent){
        // Attach is always false, so the layout root comes back and is added to parent only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.screenshot_easy_float_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenshotEasyFloatViewBinding bind(@NonNull View rootView){
        // Checked at run time because @NonNull alone does not stop a null argument; the message
        // names the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a LinearLayout.
        LinearLayout llFeedBack = (LinearLayout) rootView;

        return new ScreenshotEasyFloatViewBinding((LinearLayout) rootView, llFeedBack);
    }
}
