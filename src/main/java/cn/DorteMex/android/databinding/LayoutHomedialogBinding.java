/*
 * Binds a LinearLayout layout that holds an image and an inner LinearLayout, found by
 * homedialog_img and homedialog_layout. Only these two are searched for; the third field is filled
 * with the root itself, so bind can fail only on those two ids. inflate builds the tree from
 * R.layout.layout_homedialog before calling bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutHomedialogBinding implements ViewBinding {

    @NonNull
    public final ImageView homedialogImg;

    @NonNull
    public final LinearLayout homedialogLayout;

    /**
     * Refers to the same object as rootView, so hiding or changing it changes the whole layout
     * that getRoot returns.
     */
    @NonNull
    public final LinearLayout homedialogLoading;

    @NonNull
    private final LinearLayout rootView;

    /**
     * bind passes the same root as the first and fourth arguments, which is why homedialogLoading
     * and rootView end up identical.
     */
    private LayoutHomedialogBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3) {
        this.rootView = linearLayout;
        this.homedialogImg = imageView;
        this.homedialogLayout = linearLayout2;
        this.homedialogLoading = linearLayout3;
    }

    @NonNull
    public static LayoutHomedialogBinding bind(@NonNull View view) {
        // A missing homedialog_img ends the search at once and the exception names it;
        // homedialog_layout can be named only when the image was found.
        int i = R.id.homedialog_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.homedialog_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                // the root view doubles as the loading container
                LinearLayout linearLayout2 = (LinearLayout) view;
                return new LayoutHomedialogBinding(linearLayout2, imageView, linearLayout, linearLayout2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutHomedialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LayoutHomedialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_homedialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
