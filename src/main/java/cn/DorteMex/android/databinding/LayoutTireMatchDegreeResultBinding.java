package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code layout_tire_match_degree_result.xml} layout file.
 */
public final class LayoutTireMatchDegreeResultBinding implements ViewBinding {
    /**
     * Root of the layout; bind() casts the given view to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llTip;

    @NonNull
    public final RelativeLayout rlTop;

    @NonNull
    public final RecyclerView rvQuestions;

    @NonNull
    public final IconFontTextView tvBack;

    @NonNull
    public final TextView tvBackBottom;

    @NonNull
    public final TextView tvCheckMatchingDegree;

    @NonNull
    public final IconFontTextView tvClose;

    @NonNull
    public final TextView tvQuestionTitle;

    /**
     * Private; built only by bind() after every lookup has returned a non-null view.
     */
    private LayoutTireMatchDegreeResultBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llTip, @NonNull RelativeLayout rlTop,
            @NonNull RecyclerView rvQuestions, @NonNull IconFontTextView tvBack,
            @NonNull TextView tvBackBottom, @NonNull TextView tvCheckMatchingDegree,
            @NonNull IconFontTextView tvClose, @NonNull TextView tvQuestionTitle) {
        this.rootView = rootView;
        this.llTip = llTip;
        this.rlTop = rlTop;
        this.rvQuestions = rvQuestions;
        this.tvBack = tvBack;
        this.tvBackBottom = tvBackBottom;
        this.tvCheckMatchingDegree = tvCheckMatchingDegree;
        this.tvClose = tvClose;
        this.tvQuestionTitle = tvQuestionTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the LayoutTireMatchDegreeResultBinding without a parent.
     */
    @NonNull
    public static LayoutTireMatchDegreeResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the LayoutTireMatchDegreeResultBinding, and optionally adds it as
     * a child of {@code parent} with {@code attachToParent}.
     *
     * @param inflater  The layout inflater to be used.
     * @param parent  An optional parent view that can be used as the root when attaching to a parent.
     * @param attachToParent  Whether to attach the inflated view to {@code parent} or not.
     */
    @NonNull
    public static LayoutTireMatchDegreeResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the parent can still shape layout params. Attaching
        // happens below when requested.
        View root = inflater.inflate(R.layout.layout_tire_match_degree_result, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the LayoutTireMatchDegreeResultBinding to an already inflated {@link View}.
     * <p>
     * <em>Note:</em> The {@link View} passed into this binding must already be completely inflated or
     * this will throw a {@link NullPointerException}.
     */
    @NonNull
    public static LayoutTireMatchDegreeResultBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its ID.
        int id;
        // Lookups run in declaration order. The first null exits this block with id holding the ID
        // that failed.
        missingId: {
            id = R.id.ll_tip;
            LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
            if (llTip == null) {
                break missingId;
            }

            id = R.id.rl_top;
            RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
            if (rlTop == null) {
                break missingId;
            }

            id = R.id.rv_questions;
            RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (rvQuestions == null) {
                break missingId;
            }

            id = R.id.tv_back;
            IconFontTextView tvBack = ViewBindings.findChildViewById(rootView, id);
            if (tvBack == null) {
                break missingId;
            }

            id = R.id.tv_back_bottom;
            TextView tvBackBottom = ViewBindings.findChildViewById(rootView, id);
            if (tvBackBottom == null) {
                break missingId;
            }

            id = R.id.tv_check_matching_degree;
            TextView tvCheckMatchingDegree = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckMatchingDegree == null) {
                break missingId;
            }

            // This ID comes from the cn.dortemex.kf R class, not from ResourceIds. The layout must
            // define tv_close under that ID, or this lookup returns null.
            id = cn.dortemex.kf.R.id.tv_close;
            IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
            if (tvClose == null) {
                break missingId;
            }

            id = R.id.tv_question_title;
            TextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionTitle == null) {
                break missingId;
            }

            // ClassCastException if rootView is not a RelativeLayout.
            return new LayoutTireMatchDegreeResultBinding((RelativeLayout) rootView, llTip, rlTop,
                    rvQuestions, tvBack, tvBackBottom, tvCheckMatchingDegree, tvClose,
                    tvQuestionTitle);
        }
        // Builds the message from the resource name of the one ID that failed, so later missing
        // views go unreported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
