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

import cn.dortemex.kf.R;

/**
 * A view binding class for the layout {@code item_comment_rate_image.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemCommentRateImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivItem;

    private ItemCommentRateImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItem) {
        this.rootView = rootView;
        this.ivItem = ivItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentRateImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentRateImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout id comes from cn.DorteMex.android.R while the child id below comes from the
        // imported cn.dortemex.kf.R, so both classes must hold matching resources.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.item_comment_rate_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentRateImageBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // R here is cn.dortemex.kf.R, not the package's own R class.
            ImageView ivItem = ViewBindings.findChildViewById(rootView, R.id.iv_item);
            if (ivItem == null) {
                id = R.id.iv_item;
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new ItemCommentRateImageBinding((LinearLayout) rootView, ivItem);
        }
        // The name is resolved through the root view's resources, which must contain the kf id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
