/*
 * Binds a layout made of a single RecyclerView that is both the root and the only named view.
 * bind() does no child lookups, so it never raises the missing-view error.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import java.util.Objects;

public final class ViewBbsEditorAddImgBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rvImg;
    /**
     * The same object as rvImg.
     */
    @NonNull
    private final RecyclerView rootView;

    private ViewBbsEditorAddImgBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView rvImg) {
        this.rootView = rootView;
        this.rvImg = rvImg;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewBbsEditorAddImgBinding bind(@NonNull View rootView) {
        // Null is rejected explicitly because no findViewById call touches rootView before the
        // cast.
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a RecyclerView throws ClassCastException here.
        RecyclerView rvImg = (RecyclerView) rootView;
        return new ViewBbsEditorAddImgBinding(rvImg, rvImg);
    }

    @NonNull
    public static ViewBbsEditorAddImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBbsEditorAddImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters here. Attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_bbs_editor_add_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
