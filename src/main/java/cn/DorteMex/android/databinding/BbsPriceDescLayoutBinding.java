/*
 * Wraps the bbs_price_desc_layout layout, whose root is itself the only TextView. No child lookups
 * happen, so bind cannot report a missing id; inflate creates the view and bind casts it.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class BbsPriceDescLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Refers to the same TextView as rootView; both fields are set from the one cast view.
     */
    @NonNull
    public final TextView tvBbsPriceDesc;

    private BbsPriceDescLayoutBinding(@NonNull TextView rootView, @NonNull TextView tvBbsPriceDesc) {
        this.rootView = rootView;
        this.tvBbsPriceDesc = tvBbsPriceDesc;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsPriceDescLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsPriceDescLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbs_price_desc_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsPriceDescLayoutBinding bind(@NonNull View rootView) {
        // Explicit check, because there is no lookup here that could fail. A null argument gives a
        // NullPointerException naming rootView, and a root that is not a TextView gives a
        // ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TextView tvBbsPriceDesc = (TextView) rootView;

        return new BbsPriceDescLayoutBinding((TextView) rootView, tvBbsPriceDesc);
    }
}
