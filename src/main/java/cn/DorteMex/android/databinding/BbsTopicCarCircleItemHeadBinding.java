/*
 * Gives typed access to the views of the bbs_topic_car_circle_item_head layout, whose root is a
 * RelativeLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required child by ID and then either builds the binding through the private constructor
 * or throws, naming the first ID it could not find. Every field of a returned binding therefore
 * points into that one tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class BbsTopicCarCircleItemHeadBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ShapeableImageView imgAuthorHead;

    @NonNull
    public final LinearLayout llImgAuthorHead;

    @NonNull
    public final LinearLayout lytName;

    @NonNull
    public final TuhuBoldTextView tvAuthorName;

    @NonNull
    public final TextView tvCarOrStore;

    /**
     * This is the same object as the root, because bind casts the root for this field instead of
     * searching for a child.
     */
    @NonNull
    public final RelativeLayout vHead;

    private BbsTopicCarCircleItemHeadBinding(@NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView imgAuthorHead, @NonNull LinearLayout llImgAuthorHead,
            @NonNull LinearLayout lytName, @NonNull TuhuBoldTextView tvAuthorName,
            @NonNull TextView tvCarOrStore, @NonNull RelativeLayout vHead) {
        this.rootView = rootView;
        this.imgAuthorHead = imgAuthorHead;
        this.llImgAuthorHead = llImgAuthorHead;
        this.lytName = lytName;
        this.tvAuthorName = tvAuthorName;
        this.tvCarOrStore = tvCarOrStore;
        this.vHead = vHead;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsTopicCarCircleItemHeadBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes from XML are not turned into layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BbsTopicCarCircleItemHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done by the addView below.
        // If attachToParent is true and parent is null, that addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.bbs_topic_car_circle_item_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BbsTopicCarCircleItemHeadBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching. When a null result breaks out of this
        // block, id therefore names the missing view. The lookups run in order, and only the first
        // miss is reported.
        missingId: {
            id = R.id.img_author_head;
            ShapeableImageView imgAuthorHead = rootView.findViewById(id);
            if (imgAuthorHead == null) {
                break missingId;
            }

            id = R.id.ll_img_author_head;
            LinearLayout llImgAuthorHead = rootView.findViewById(id);
            if (llImgAuthorHead == null) {
                break missingId;
            }

            id = R.id.lyt_name;
            LinearLayout lytName = rootView.findViewById(id);
            if (lytName == null) {
                break missingId;
            }

            id = R.id.tv_author_name;
            TuhuBoldTextView tvAuthorName = rootView.findViewById(id);
            if (tvAuthorName == null) {
                break missingId;
            }

            id = R.id.tv_car_or_store;
            TextView tvCarOrStore = rootView.findViewById(id);
            if (tvCarOrStore == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a root of another type
            // fails here with a ClassCastException and not with the missing-view error.
            RelativeLayout vHead = (RelativeLayout) rootView;

            return new BbsTopicCarCircleItemHeadBinding((RelativeLayout) rootView, imgAuthorHead,
                    llImgAuthorHead, lytName, tvAuthorName, tvCarOrStore, vHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
