/*
 * Binds the include_store_add_evaluate_title layout, a LinearLayout root with two required
 * children, to typed non-null fields. inflate builds the tree and may add it to a parent. bind
 * then casts the root and looks up the image and the text view before the private constructor
 * stores them. The root is held both as the private value returned by getRoot and as the public
 * addStoreTitle field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * <code>include_store_add_evaluate_title.xml</code>
 */
public final class IncludeStoreAddEvaluateTitleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as the root, taken by a cast in bind rather than by a child lookup.
     */
    @NonNull
    public final LinearLayout addStoreTitle;

    @NonNull
    public final ImageView ivShopPicReview;

    @NonNull
    public final TextView tvActivityEvaluateDetailShopNameReview;

    private IncludeStoreAddEvaluateTitleBinding(
        @NonNull LinearLayout rootView,
        @NonNull LinearLayout addStoreTitle,
        @NonNull ImageView ivShopPicReview,
        @NonNull TextView tvActivityEvaluateDetailShopNameReview
    ) {
        this.rootView = rootView;
        this.addStoreTitle = addStoreTitle;
        this.ivShopPicReview = ivShopPicReview;
        this.tvActivityEvaluateDetailShopNameReview = tvActivityEvaluateDetailShopNameReview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeStoreAddEvaluateTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeStoreAddEvaluateTitleBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // The parent is given for layout params only; when attachToParent is true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.include_store_add_evaluate_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeStoreAddEvaluateTitleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root carries this id and the child search skips the root, so it is cast here; a
            // root that is not a LinearLayout throws ClassCastException before either lookup.
            LinearLayout addStoreTitle = (LinearLayout) rootView;

            id = R.id.iv_shop_pic_review;
            ImageView ivShopPicReview = ViewBindings.findChildViewById(rootView, id);
            if (ivShopPicReview == null) {
                break missingId;
            }

            id = R.id.tv_activity_evaluate_detail_shop_name_review;
            TextView tvActivityEvaluateDetailShopNameReview = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityEvaluateDetailShopNameReview == null) {
                break missingId;
            }

            return new IncludeStoreAddEvaluateTitleBinding((LinearLayout) rootView, addStoreTitle, ivShopPicReview, tvActivityEvaluateDetailShopNameReview);
        }
        // Example: if iv_shop_pic_review is absent, id still holds it when the block breaks, and
        // the text view lookup never runs.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
