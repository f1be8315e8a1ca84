/*
 * Wraps one inflated list-item layout and gives callers typed references to its nine child views,
 * so they need no further lookups. Both inflate overloads build the view tree and pass its root to
 * bind, and callers may also call bind on a root they inflated themselves. bind resolves each
 * required child by id in a fixed order and throws naming the first id it cannot find; otherwise
 * it hands every view to the private constructor. Nothing changes after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ListitemAttentionCommentBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given root to LinearLayout, so a root of any other type
     * fails with ClassCastException once all lookups succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCar1;

    @NonNull
    public final View lineBottom;

    @NonNull
    public final View lineTop;

    @NonNull
    public final LinearLayout lytCat;

    @NonNull
    public final RelativeLayout lytLike;

    @NonNull
    public final TextView tvAllCarTag;

    @NonNull
    public final THDesignTextView txtHint;

    @NonNull
    public final IconFontTextView txtLikeCar;

    @NonNull
    public final THDesignTextView txtTopic;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found.
     */
    private ListitemAttentionCommentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCar1,
            @NonNull View lineBottom, @NonNull View lineTop, @NonNull LinearLayout lytCat,
            @NonNull RelativeLayout lytLike, @NonNull TextView tvAllCarTag, @NonNull THDesignTextView txtHint,
            @NonNull IconFontTextView txtLikeCar, @NonNull THDesignTextView txtTopic) {
        this.rootView = rootView;
        this.imgCar1 = imgCar1;
        this.lineBottom = lineBottom;
        this.lineTop = lineTop;
        this.lytCat = lytCat;
        this.lytLike = lytLike;
        this.tvAllCarTag = tvAllCarTag;
        this.txtHint = txtHint;
        this.txtLikeCar = txtLikeCar;
        this.txtTopic = txtTopic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemAttentionCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemAttentionCommentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can give the root matching layout params;
        // attaching happens by hand below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.listitem_attention_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemAttentionCommentBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be reported by name.
        int id;
        // A break out of this labeled block skips the return and reaches the throw with id still
        // set to the failed lookup: if img_car1 and line_bottom are found but line_top is not, the
        // message names line_top and no later ids are tried.
        missingId: {
            id = R.id.img_car1;
            // findChildViewById searches only within the root's children, so a root that is not a
            // ViewGroup fails here and the error names img_car1.
            ImageView imgCar1 = ViewBindings.findChildViewById(rootView, id);
            if (imgCar1 == null) {
                break missingId;
            }

            id = R.id.line_bottom;
            View lineBottom = ViewBindings.findChildViewById(rootView, id);
            if (lineBottom == null) {
                break missingId;
            }

            id = R.id.line_top;
            View lineTop = ViewBindings.findChildViewById(rootView, id);
            if (lineTop == null) {
                break missingId;
            }

            id = R.id.lyt_cat;
            LinearLayout lytCat = ViewBindings.findChildViewById(rootView, id);
            if (lytCat == null) {
                break missingId;
            }

            id = R.id.lyt_like;
            RelativeLayout lytLike = ViewBindings.findChildViewById(rootView, id);
            if (lytLike == null) {
                break missingId;
            }

            id = R.id.tv_all_car_tag;
            TextView tvAllCarTag = ViewBindings.findChildViewById(rootView, id);
            if (tvAllCarTag == null) {
                break missingId;
            }

            // This id is read from a different R class than its neighbours; the lookup compares
            // only the integer value.
            id = com.dortemex.android.bbs.R.id.txt_hint;
            THDesignTextView txtHint = ViewBindings.findChildViewById(rootView, id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_like_car;
            IconFontTextView txtLikeCar = ViewBindings.findChildViewById(rootView, id);
            if (txtLikeCar == null) {
                break missingId;
            }

            id = R.id.txt_topic;
            THDesignTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
            if (txtTopic == null) {
                break missingId;
            }

            return new ListitemAttentionCommentBinding((LinearLayout) rootView, imgCar1, lineBottom,
                    lineTop, lytCat, lytLike, tvAllCarTag, txtHint, txtLikeCar, txtTopic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
