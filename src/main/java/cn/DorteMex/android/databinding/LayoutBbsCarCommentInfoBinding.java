/*
 * Binds the car comment info layout: a LinearLayout root containing a background image, three
 * layout groups, two RecyclerViews and five text views, one of them an IconFontTextView. inflate
 * builds the tree, and bind resolves all eleven children by id. bind either throws on the first
 * missing id or constructs the binding. No content is set here; callers fill the texts and
 * configure the RecyclerViews through the public fields.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutBbsCarCommentInfoBinding implements ViewBinding {
    /**
     * The view given to bind, cast to LinearLayout; getRoot returns this exact instance.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgCommentBg;

    @NonNull
    public final LinearLayout layoutCommentTags;

    @NonNull
    public final RelativeLayout layoutCommentTitle;

    @NonNull
    public final LinearLayout layoutCommentTop;

    /**
     * bind attaches no adapter to either RecyclerView, so any configuration is left to whoever
     * holds the binding.
     */
    @NonNull
    public final RecyclerView recyclerViewCommentLeftGroup;

    @NonNull
    public final RecyclerView recyclerViewCommentRightGroup;

    @NonNull
    public final TextView tvCommentLeftTips;

    @NonNull
    public final TextView tvCommentRightTips;

    @NonNull
    public final TextView tvCommentTitleNum;

    @NonNull
    public final IconFontTextView tvCommentTitleRight;

    @NonNull
    public final TextView tvCommentTitleTips;

    /**
     * Every argument is already known to be non-null when bind calls this; the constructor does no
     * checking of its own and only stores references.
     */
    private LayoutBbsCarCommentInfoBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imgCommentBg, @NonNull LinearLayout layoutCommentTags,
            @NonNull RelativeLayout layoutCommentTitle, @NonNull LinearLayout layoutCommentTop,
            @NonNull RecyclerView recyclerViewCommentLeftGroup,
            @NonNull RecyclerView recyclerViewCommentRightGroup,
            @NonNull TextView tvCommentLeftTips, @NonNull TextView tvCommentRightTips,
            @NonNull TextView tvCommentTitleNum, @NonNull IconFontTextView tvCommentTitleRight,
            @NonNull TextView tvCommentTitleTips) {
        this.rootView = rootView;
        this.imgCommentBg = imgCommentBg;
        this.layoutCommentTags = layoutCommentTags;
        this.layoutCommentTitle = layoutCommentTitle;
        this.layoutCommentTop = layoutCommentTop;
        this.recyclerViewCommentLeftGroup = recyclerViewCommentLeftGroup;
        this.recyclerViewCommentRightGroup = recyclerViewCommentRightGroup;
        this.tvCommentLeftTips = tvCommentLeftTips;
        this.tvCommentRightTips = tvCommentRightTips;
        this.tvCommentTitleNum = tvCommentTitleNum;
        this.tvCommentTitleRight = tvCommentTitleRight;
        this.tvCommentTitleTips = tvCommentTitleTips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBbsCarCommentInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: no parent, no attaching, and the root's layout_ attributes
        // are ignored for lack of LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBbsCarCommentInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_bbs_car_comment_info, parent, false);
        // Attaching here instead of through the inflater keeps root as the inflated view itself.
        // With attachToRoot true, the inflater would return the parent instead. parent must be
        // non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBbsCarCommentInfoBinding bind(@NonNull View rootView) {
        // Leaving the block early keeps the id of the first view that was not found.
        int id;
        // Example: if the first five lookups succeed and recyclerView_comment_right_group is
        // absent, id is left at that id and the break skips the last five lookups. The throw below
        // then names that id.
        missingId: {
            id = R.id.img_comment_bg;
            ImageView imgCommentBg = rootView.findViewById(id);
            if (imgCommentBg == null) {
                break missingId;
            }

            id = R.id.layout_comment_tags;
            LinearLayout layoutCommentTags = rootView.findViewById(id);
            if (layoutCommentTags == null) {
                break missingId;
            }

            id = R.id.layout_comment_title;
            RelativeLayout layoutCommentTitle = rootView.findViewById(id);
            if (layoutCommentTitle == null) {
                break missingId;
            }

            id = R.id.layout_comment_top;
            LinearLayout layoutCommentTop = rootView.findViewById(id);
            if (layoutCommentTop == null) {
                break missingId;
            }

            id = R.id.recyclerView_comment_left_group;
            RecyclerView recyclerViewCommentLeftGroup = rootView.findViewById(id);
            if (recyclerViewCommentLeftGroup == null) {
                break missingId;
            }

            id = R.id.recyclerView_comment_right_group;
            RecyclerView recyclerViewCommentRightGroup = rootView.findViewById(id);
            if (recyclerViewCommentRightGroup == null) {
                break missingId;
            }

            id = R.id.tv_comment_left_tips;
            TextView tvCommentLeftTips = rootView.findViewById(id);
            if (tvCommentLeftTips == null) {
                break missingId;
            }

            id = R.id.tv_comment_right_tips;
            TextView tvCommentRightTips = rootView.findViewById(id);
            if (tvCommentRightTips == null) {
                break missingId;
            }

            id = R.id.tv_comment_title_num;
            TextView tvCommentTitleNum = rootView.findViewById(id);
            if (tvCommentTitleNum == null) {
                break missingId;
            }

            id = R.id.tv_comment_title_right;
            // The result is cast to IconFontTextView on assignment, so a view of another class
            // carrying this id throws ClassCastException rather than a missing-view error.
            IconFontTextView tvCommentTitleRight = rootView.findViewById(id);
            if (tvCommentTitleRight == null) {
                break missingId;
            }

            id = R.id.tv_comment_title_tips;
            TextView tvCommentTitleTips = rootView.findViewById(id);
            if (tvCommentTitleTips == null) {
                break missingId;
            }

            // Reached only with all eleven views found; the LinearLayout cast still throws if
            // rootView is some other type.
            return new LayoutBbsCarCommentInfoBinding((LinearLayout) rootView, imgCommentBg,
                    layoutCommentTags, layoutCommentTitle, layoutCommentTop,
                    recyclerViewCommentLeftGroup, recyclerViewCommentRightGroup, tvCommentLeftTips,
                    tvCommentRightTips, tvCommentTitleNum, tvCommentTitleRight, tvCommentTitleTips);
        }
        // The NullPointerException is thrown even though nothing was dereferenced. Its message is
        // the prefix plus the package-qualified name, for example ending in id/img_comment_bg when
        // the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
