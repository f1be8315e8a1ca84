/*
 * Wraps tire_review_item_view so callers get its two TextViews as typed fields; inflate builds the
 * tree and passes its root to bind, which finds tv_indicator and then tv_value under a
 * LinearLayout root and throws, naming the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TireReviewItemViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both fields are final and set once from bind's results, so neither is null in a returned
     * binding.
     */
    @NonNull
    public final TextView tvIndicator;

    @NonNull
    public final TextView tvValue;

    private TireReviewItemViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvIndicator, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.tvIndicator = tvIndicator;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TireReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TireReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach off, so the returned view is the layout root; a true attachToParent
        // adds it afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.tire_review_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireReviewItemViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_indicator;
            TextView tvIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIndicator == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            return new TireReviewItemViewBinding((LinearLayout) rootView, tvIndicator, tvValue);
        }
        // For example, if only tv_value is missing, id was overwritten with R.id.tv_value before
        // the break, so that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
