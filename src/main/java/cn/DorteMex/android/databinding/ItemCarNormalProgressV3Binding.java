/*
 * Binds `item_car_normal_progress_v3`: a `RelativeLayout` root with hint and progress `TextView`s
 * and a `TuhuBoldTextView` project label. `inflate` creates the tree and passes the root to
 * `bind`. `bind` looks up `tv_hint`, `tv_progress` and `tv_project` in that order and stops at the
 * first one missing, throwing a NullPointerException that names it. It builds the binding only
 * once all three are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ItemCarNormalProgressV3Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvHint;
    @NonNull
    public final TextView tvProgress;
    /**
     * Typed as `TuhuBoldTextView`, so a plain `TextView` under `tv_project` fails the cast in
     * `bind` with ClassCastException.
     */
    @NonNull
    public final TuhuBoldTextView tvProject;

    private ItemCarNormalProgressV3Binding(@NonNull RelativeLayout rootView,
                                           @NonNull TextView tvHint,
                                           @NonNull TextView tvProgress,
                                           @NonNull TuhuBoldTextView tvProject) {
        this.rootView = rootView;
        this.tvHint = tvHint;
        this.tvProgress = tvProgress;
        this.tvProject = tvProject;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCarNormalProgressV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCarNormalProgressV3Binding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets matching `LayoutParams`. The item is added
        // below if asked, and a null parent with `attachToParent` true throws there.
        View root = inflater.inflate(R.layout.item_car_normal_progress_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCarNormalProgressV3Binding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. If `tv_hint` and `tv_progress` are found but
        // `tv_project` is not, `id` is `R.id.tv_project` when control leaves the block.
        int id;
        missingId:
        {
            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_project;
            TuhuBoldTextView tvProject = ViewBindings.findChildViewById(rootView, id);
            if (tvProject == null) {
                break missingId;
            }

            // The root is cast last, after all three lookups; a non-`RelativeLayout` root throws
            // ClassCastException here.
            return new ItemCarNormalProgressV3Binding((RelativeLayout) rootView, tvHint, tvProgress, tvProject);
        }
        // Reached only by a break; the resource name of the missing id makes up the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
