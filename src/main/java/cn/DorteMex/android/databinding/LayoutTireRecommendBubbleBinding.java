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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code layout_tire_recommend_bubble.xml} layout file.
 */
public final class LayoutTireRecommendBubbleBinding implements ViewBinding {
    /**
     * Root of the layout. It is also exposed as llServiceRecommend.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The type is the IconFontTextView from cn.DorteMex.view.textview, not the one from
     * com.core.android.widget.iconfont that the other bindings use.
     */
    @NonNull
    public final IconFontTextView iftvRecommendClose;

    @NonNull
    public final ImageView ivRecommendImg;

    @NonNull
    public final LinearLayout llServiceRecommend;

    @NonNull
    public final RelativeLayout rlRecommendBubble;

    @NonNull
    public final TextView tvRecommendBubbleText;

    /**
     * Private; only bind() creates instances, after all the lookups succeed.
     */
    private LayoutTireRecommendBubbleBinding(@NonNull LinearLayout rootView,
            @NonNull IconFontTextView iftvRecommendClose, @NonNull ImageView ivRecommendImg,
            @NonNull LinearLayout llServiceRecommend, @NonNull RelativeLayout rlRecommendBubble,
            @NonNull TextView tvRecommendBubbleText) {
        this.rootView = rootView;
        this.iftvRecommendClose = iftvRecommendClose;
        this.ivRecommendImg = ivRecommendImg;
        this.llServiceRecommend = llServiceRecommend;
        this.rlRecommendBubble = rlRecommendBubble;
        this.tvRecommendBubbleText = tvRecommendBubbleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the LayoutTireRecommendBubbleBinding without a parent.
     */
    @NonNull
    public static LayoutTireRecommendBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the LayoutTireRecommendBubbleBinding, and optionally adds it as
     * a child of {@code parent} with {@code attachToParent}.
     *
     * @param inflater  The layout inflater to be used.
     * @param parent  An optional parent view that can be used as the root when attaching to a parent.
     * @param attachToParent  Whether to attach the inflated view to {@code parent} or not.
     */
    @NonNull
    public static LayoutTireRecommendBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached. The parent is used only to resolve layout params.
        View root = inflater.inflate(R.layout.layout_tire_recommend_bubble, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the LayoutTireRecommendBubbleBinding to an already inflated {@link View}.
     * <p>
     * <em>Note:</em> The {@link View} passed into this binding must already be completely inflated or
     * this will throw a {@link NullPointerException}.
     */
    @NonNull
    public static LayoutTireRecommendBubbleBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Each lookup sets id first, so a break reports the view that was not found.
        missingId: {
            id = R.id.iftv_recommend_close;
            IconFontTextView iftvRecommendClose = ViewBindings.findChildViewById(rootView, id);
            if (iftvRecommendClose == null) {
                break missingId;
            }

            id = R.id.iv_recommend_img;
            ImageView ivRecommendImg = ViewBindings.findChildViewById(rootView, id);
            if (ivRecommendImg == null) {
                break missingId;
            }

            // llServiceRecommend is the root itself, with no lookup and no null check. id is left
            // unchanged. Throws ClassCastException if the root is not a LinearLayout.
            LinearLayout llServiceRecommend = (LinearLayout) rootView;

            id = R.id.rl_recommend_bubble;
            RelativeLayout rlRecommendBubble = ViewBindings.findChildViewById(rootView, id);
            if (rlRecommendBubble == null) {
                break missingId;
            }

            id = R.id.tv_recommend_bubble_text;
            TextView tvRecommendBubbleText = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommendBubbleText == null) {
                break missingId;
            }

            // rootView is passed both as the root and as llServiceRecommend.
            return new LayoutTireRecommendBubbleBinding((LinearLayout) rootView, iftvRecommendClose,
                    ivRecommendImg, llServiceRecommend, rlRecommendBubble, tvRecommendBubbleText);
        }
        // Only the first missing ID reaches the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
