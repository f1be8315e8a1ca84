package cn.DorteMex.Activity.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates an item layout with the inflater of the context that the given view belongs to.
 */
public class LayoutInflaterHelper {

    public static View inflate(View view, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(view.getContext()).inflate(layoutResId, root, attachToRoot);
    }
}
