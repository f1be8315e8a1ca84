/*
 * Binds the top_keyboard_item layout, a RelativeLayout root holding the key_board TextView and the
 * wz_Delete ImageView. bind finds both by ID, in that order, and builds the binding only if both
 * exist. The inflate overloads create the layout from its resource and hand the root to bind.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class TopKeyboardItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView keyBoard;

    @NonNull
    public final ImageView wzDelete;

    /**
     * Private, so instances come only from bind, which has already checked both views for null.
     */
    private TopKeyboardItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextView textView, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.keyBoard = textView;
        this.wzDelete = imageView;
    }

    @NonNull
    public static TopKeyboardItemBinding bind(@NonNull View view) {
        // view must be the layout's RelativeLayout root. A view of the wrong class under either ID
        // raises ClassCastException from the cast instead of the exception below.
        int id = R.id.key_board;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.wz_Delete;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root is cast only after both lookups succeed.
                return new TopKeyboardItemBinding((RelativeLayout) view, textView, imageView);
            }
        }
        // id names the first of the two views that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static TopKeyboardItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static TopKeyboardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The view is inflated unattached and added only when z is true; a true z requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.top_keyboard_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root that bind received.
        return this.rootView;
    }
}
