/*
 * Maps the item_mmall_config layout onto typed fields so callers can reach its children without
 * findViewById. Either inflate overload builds the view tree and passes its root to bind, and bind
 * can also be called directly on a root already inflated from the same layout. bind looks up two
 * image views, two text views and one plain view by id in a fixed order, then keeps them with the
 * root in a new instance whose getRoot returns that same root.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMmallConfigBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIconConfig;

    @NonNull
    public final ImageView imgTopRightconfig;

    @NonNull
    public final TextView tvDescConfig;

    @NonNull
    public final TextView tvTitleConfig;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewLine;

    private ItemMmallConfigBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
        this.rootView = relativeLayout;
        this.imgIconConfig = imageView;
        this.imgTopRightconfig = imageView2;
        this.tvDescConfig = textView;
        this.tvTitleConfig = textView2;
        this.viewLine = view;
    }

    @NonNull
    public static ItemMmallConfigBinding bind(@NonNull View view) {
        // i is set to each id just before its lookup, so the exception below names the first
        // missing child. For example, with both images present but no tvDescConfig, i stays
        // R.id.tvDescConfig and the later ids are never searched.
        int i = R.id.imgIconConfig;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIconConfig);
        if (imageView != null) {
            i = R.id.imgTopRightconfig;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.imgTopRightconfig);
            if (imageView2 != null) {
                i = R.id.tvDescConfig;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescConfig);
                if (textView != null) {
                    i = R.id.tvTitleConfig;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitleConfig);
                    if (textView2 != null) {
                        i = R.id.viewLine;
                        View lineView = ViewBindings.findChildViewById(view, R.id.viewLine);
                        if (lineView != null) {
                            // The root is cast rather than searched for, so the layout's top
                            // element must be a RelativeLayout or this cast throws
                            // ClassCastException.
                            return new ItemMmallConfigBinding((RelativeLayout) view, imageView, imageView2, textView, textView2, lineView);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns i into a name of the form
        // package:id/entry for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ItemMmallConfigBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ItemMmallConfigBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so inflate returns the new root itself, which is what bind needs,
        // while a non-null parent still supplies its layout params.
        View viewInflate = layoutInflater.inflate(R.layout.item_mmall_config, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
