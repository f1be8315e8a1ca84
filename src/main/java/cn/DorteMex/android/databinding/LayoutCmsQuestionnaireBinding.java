/*
 * Binds the layout_cms_questionnaire tree, rooted in a ConstraintLayout, to two images and three
 * THDesignTextView fields. The plain R in this file is the imported xcrash.lib.R, so the layout
 * and most ids are written with the full cn.DorteMex.android.R name. The title id is the one taken
 * from the imported class. The inflate overloads build the tree and defer to bind, which checks
 * the five children in order and throws on the first missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.weidget.THDesignTextView;

import xcrash.lib.R;

public final class LayoutCmsQuestionnaireBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgNo;

    @NonNull
    public final ImageView imgYes;

    @NonNull
    public final THDesignTextView title;

    @NonNull
    public final THDesignTextView tvNo;

    @NonNull
    public final THDesignTextView tvYes;

    private LayoutCmsQuestionnaireBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgNo, @NonNull ImageView imgYes, @NonNull THDesignTextView title,
            @NonNull THDesignTextView tvNo, @NonNull THDesignTextView tvYes) {
        this.rootView = rootView;
        this.imgNo = imgNo;
        this.imgYes = imgYes;
        this.title = title;
        this.tvNo = tvNo;
        this.tvYes = tvYes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCmsQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCmsQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is named through the full app R class because an unqualified R here would
        // mean the imported class.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_cms_questionnaire, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCmsQuestionnaireBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the error below.
        int id;
        missingId: {
            // Every id except title is qualified with the app R class for the same reason. A bare
            // R.id at these lookups would read from the imported class.
            id = cn.DorteMex.android.R.id.img_no;
            ImageView imgNo = ViewBindings.findChildViewById(rootView, id);
            if (imgNo == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.img_yes;
            ImageView imgYes = ViewBindings.findChildViewById(rootView, id);
            if (imgYes == null) {
                break missingId;
            }

            // R here is the imported one, not cn.DorteMex.android.R, so this title id is resolved
            // through that package's R class.
            id = R.id.title;
            THDesignTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tvNo;
            THDesignTextView tvNo = ViewBindings.findChildViewById(rootView, id);
            if (tvNo == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tvYes;
            THDesignTextView tvYes = ViewBindings.findChildViewById(rootView, id);
            if (tvYes == null) {
                break missingId;
            }

            // This cast is the only check on the root's type, and it throws ClassCastException if
            // the layout root is not a ConstraintLayout.
            return new LayoutCmsQuestionnaireBinding((ConstraintLayout) rootView, imgNo, imgYes,
                    title, tvNo, tvYes);
        }
        // id is left at the failed lookup's value. A tree with img_no and img_yes but no tvNo
        // therefore reports tvNo, even if tvYes is missing too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
