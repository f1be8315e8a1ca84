/*
 * Binds the refresh_header_hu layout: a RelativeLayout root holding two ImageView children that
 * must both exist. The inflate overloads build the view tree from the layout and pass it to bind.
 * bind looks up each child by id in a fixed order and either returns a binding holding all of them
 * or throws as soon as one is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class RefreshHeaderHuBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;


    @NonNull
    public final ImageView refreshHeaderImgCircle;

    @NonNull
    public final ImageView refreshHeaderImgHu;

    private RefreshHeaderHuBinding(@NonNull RelativeLayout rootView, @NonNull ImageView refreshHeaderImgCircle, @NonNull ImageView refreshHeaderImgHu) {
        this.rootView = rootView;
        this.refreshHeaderImgCircle = refreshHeaderImgCircle;
        this.refreshHeaderImgHu = refreshHeaderImgHu;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshHeaderHuBinding bind(@NonNull View rootView) {
        // id of the view currently looked up, reported if it is missing
        int id;
        // Leaving this labelled block by break skips the constructor call and falls through to the
        // throw below, with id still holding the failed lookup, e.g. R.id.refresh_header_img_hu
        // when only the circle image exists.
        missingId: {

        // refreshHeaderImgCircle
        id = R.id.refresh_header_img_circle;
        ImageView refreshHeaderImgCircle = null;
        refreshHeaderImgCircle = ViewBindings.findChildViewById(rootView, R.id.refresh_header_img_circle);
                if (refreshHeaderImgCircle == null) {
                    break missingId;
                }

        // refreshHeaderImgHu
        id = R.id.refresh_header_img_hu;
        ImageView refreshHeaderImgHu = null;
        refreshHeaderImgHu = ViewBindings.findChildViewById(rootView, R.id.refresh_header_img_hu);
                if (refreshHeaderImgHu == null) {
                    break missingId;
                }

        return new RefreshHeaderHuBinding(
            (RelativeLayout) rootView,
            refreshHeaderImgCircle,
            refreshHeaderImgHu
        );

        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static RefreshHeaderHuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshHeaderHuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToParent false lets the parent supply layout
        // parameters but returns the new root instead of the parent; addView then attaches it by
        // hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.refresh_header_hu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

}
