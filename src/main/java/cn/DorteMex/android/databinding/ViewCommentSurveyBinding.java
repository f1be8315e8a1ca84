/*
 * Binds a survey layout of three options, each made of a container, an image and a text view, plus
 * a title, all kept as final fields. The inflate overloads inflate the layout and pass its root to
 * bind, which resolves all ten child ids in a fixed order and builds the object only if every one
 * is found. The root LinearLayout is exposed twice, through getRoot and through
 * llActivityCommentSuccessMaskRoot.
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

public final class ViewCommentSurveyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivOption1;

    @NonNull
    public final ImageView ivOption2;

    @NonNull
    public final ImageView ivOption3;

    /**
     * Same object as rootView; bind fills it by casting the root rather than by id, so it does not
     * depend on the root having any particular id.
     */
    @NonNull
    public final LinearLayout llActivityCommentSuccessMaskRoot;

    /**
     * The option fields come in index-matched sets: llOptionN, ivOptionN and tvOptionN share N,
     * and bind finds all images first, then all containers, then all texts.
     */
    @NonNull
    public final LinearLayout llOption1;

    @NonNull
    public final LinearLayout llOption2;

    @NonNull
    public final LinearLayout llOption3;

    @NonNull
    public final TextView tvOption1;

    @NonNull
    public final TextView tvOption2;

    @NonNull
    public final TextView tvOption3;

    @NonNull
    public final TextView tvTitle;

    private ViewCommentSurveyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivOption1,
            @NonNull ImageView ivOption2, @NonNull ImageView ivOption3,
            @NonNull LinearLayout llActivityCommentSuccessMaskRoot, @NonNull LinearLayout llOption1,
            @NonNull LinearLayout llOption2, @NonNull LinearLayout llOption3,
            @NonNull TextView tvOption1, @NonNull TextView tvOption2,
            @NonNull TextView tvOption3, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivOption1 = ivOption1;
        this.ivOption2 = ivOption2;
        this.ivOption3 = ivOption3;
        this.llActivityCommentSuccessMaskRoot = llActivityCommentSuccessMaskRoot;
        this.llOption1 = llOption1;
        this.llOption2 = llOption2;
        this.llOption3 = llOption3;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCommentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCommentSurveyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; when
        // attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.view_comment_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is assigned before every lookup, so a null result breaks out with id naming that view; if
     * ll_option2 is missing, the three images and ll_option1 have been found and the message names
     * ll_option2.
     */
    @NonNull
    public static ViewCommentSurveyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.iv_option1;
            ImageView ivOption1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOption1 == null) {
                break missingId;
            }

            id = R.id.iv_option2;
            ImageView ivOption2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOption2 == null) {
                break missingId;
            }

            id = R.id.iv_option3;
            ImageView ivOption3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivOption3 == null) {
                break missingId;
            }

            // Placed between lookups but with no break, so it never changes which id is reported;
            // a root that is not a LinearLayout fails here with ClassCastException after the image
            // lookups.
            LinearLayout llActivityCommentSuccessMaskRoot = (LinearLayout) rootView;

            id = R.id.ll_option1;
            LinearLayout llOption1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOption1 == null) {
                break missingId;
            }

            id = R.id.ll_option2;
            LinearLayout llOption2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOption2 == null) {
                break missingId;
            }

            id = R.id.ll_option3;
            LinearLayout llOption3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llOption3 == null) {
                break missingId;
            }

            id = R.id.tv_option1;
            TextView tvOption1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOption1 == null) {
                break missingId;
            }

            id = R.id.tv_option2;
            TextView tvOption2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOption2 == null) {
                break missingId;
            }

            id = R.id.tv_option3;
            TextView tvOption3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOption3 == null) {
                break missingId;
            }

            // Unlike the option ids, tv_title comes from cn.dortemex.kf.R. Using cn.DorteMex.android.R
            // here would look up a different id.
            id = cn.dortemex.kf.R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewCommentSurveyBinding((LinearLayout) rootView, ivOption1, ivOption2, ivOption3,
                    llActivityCommentSuccessMaskRoot, llOption1, llOption2, llOption3, tvOption1, tvOption2,
                    tvOption3, tvTitle);
        }
        // Reached only through a break, and every break follows an id assignment, so id is always
        // one of the ten looked-up ids and never the root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
