package cn.DorteMex.Activity.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Inflates an item layout with the context of the parent it is created for (adapters call it from
 * onCreateViewHolder).
 */
public class ViewInflater {

    public static View inflate(@NonNull ViewGroup parent, @LayoutRes int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
