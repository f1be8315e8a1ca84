/*
 * Inflates a layout with an inflater obtained from a parent view's context.
 */
package cn.DorteMex.Activity.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflateUtil {

    /**
     * parent only supplies the context; root and attachToRootFlag go to LayoutInflater.inflate,
     * which returns root itself when attaching.
     */
    public static View inflateView(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRootFlag) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRootFlag);
    }

    /** The same as inflateView (the name most callers use). */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRootFlag) {
        return inflateView(parent, layoutId, root, attachToRootFlag);
    }
}
