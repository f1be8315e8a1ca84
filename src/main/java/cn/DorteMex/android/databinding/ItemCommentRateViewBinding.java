/*
 * Binds the item_comment_rate_view layout: a LinearLayout root holding a flow layout, a
 * CommentRateView and two THDesignTextView labels. Inflation always ends in bind, which finds the
 * four children by id in a fixed order. It builds the binding only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.OrderInfoCore.View.CommentRateView;
import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * A view binding class for the layout {@code item_comment_rate_view.xml}. Use the {@link
 * #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #inflate(LayoutInflater)} methods to
 * create an instance of this class.
 */
public final class ItemCommentRateViewBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose covariant return type gives callers a
     * LinearLayout without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TuHuFlowLayout flRemark;

    @NonNull
    public final CommentRateView rbSurvey;

    @NonNull
    public final THDesignTextView tvResult;

    @NonNull
    public final THDesignTextView tvTitle;

    private ItemCommentRateViewBinding(@NonNull LinearLayout rootView,
            @NonNull TuHuFlowLayout flRemark, @NonNull CommentRateView rbSurvey,
            @NonNull THDesignTextView tvResult, @NonNull THDesignTextView tvTitle) {
        this.rootView = rootView;
        this.flRemark = flRemark;
        this.rbSurvey = rbSurvey;
        this.tvResult = tvResult;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCommentRateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentRateViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so this returns the layout's own root rather than the parent; a
        // non-null parent still lets the root get layout params built from it.
        View root = inflater.inflate(R.layout.item_comment_rate_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentRateViewBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            TuHuFlowLayout flRemark = ViewBindings.findChildViewById(rootView, R.id.fl_remark);
            if (flRemark == null) {
                id = R.id.fl_remark;
                break missingId;
            }

            // Each lookup runs only if the previous one succeeded, so with fl_remark and rb_survey
            // both absent the message names fl_remark.
            CommentRateView rbSurvey = ViewBindings.findChildViewById(rootView, R.id.rb_survey);
            if (rbSurvey == null) {
                id = R.id.rb_survey;
                break missingId;
            }

            THDesignTextView tvResult = ViewBindings.findChildViewById(rootView, R.id.tv_result);
            if (tvResult == null) {
                id = R.id.tv_result;
                break missingId;
            }

            // Only tvTitle resolves its id from cn.dortemex.kf.R; the other three use
            // cn.DorteMex.android.R, so both must match the inflated layout.
            THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
            if (tvTitle == null) {
                id = cn.dortemex.kf.R.id.tv_title;
                break missingId;
            }

            // Arguments follow the constructor's order: flRemark, rbSurvey, tvResult, tvTitle.
            // tvResult and tvTitle share a type, so swapping them would still compile.
            return new ItemCommentRateViewBinding((LinearLayout) rootView, flRemark, rbSurvey,
                    tvResult, tvTitle);
        }
        // getResourceName resolves id against the view's own Resources, so an id from either R
        // class must be defined there, or this call throws Resources.NotFoundException instead of
        // the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
