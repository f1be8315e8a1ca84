/*
 * Binds layout R.layout.dialog_car_certification_result to a LinearLayout root holding one
 * ImageView and two TextViews, each required. Every instance is built through bind, called either
 * directly or after one of the inflate overloads, and the fields are fixed at that point.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DialogCarCertificationResultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView bgCertificationResult;
    @NonNull
    public final TextView tvCertificationResultAppeal;
    @NonNull
    public final TextView tvCertificationResultModify;

    private DialogCarCertificationResultBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.bgCertificationResult = imageView;
        this.tvCertificationResultAppeal = textView;
        this.tvCertificationResultModify = textView2;
    }

    /**
     * Checks bg_certification_result, then tv_certification_result_appeal, then
     * tv_certification_result_modify, and stops at the first one absent. That child's ID is turned
     * into a full resource name for the NullPointerException message.
     */
    @NonNull
    public static DialogCarCertificationResultBinding bind(@NonNull View view) {
        int id;
        ImageView imageView = (ImageView) view.findViewById(R.id.bg_certification_result);
        if (imageView != null) {
            TextView textView = (TextView) view.findViewById(R.id.tv_certification_result_appeal);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_certification_result_modify);
                if (textView2 != null) {
                    // Reached only after all three lookups succeeded. The root cast comes last, so
                    // a missing child is reported before a wrong root type would be.
                    return new DialogCarCertificationResultBinding((LinearLayout) view, imageView, textView, textView2);
                }
                id = R.id.tv_certification_result_modify;
            } else {
                id = R.id.tv_certification_result_appeal;
            }
        } else {
            id = R.id.bg_certification_result;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for the three-argument overload with no parent and no attachment, so the root
     * receives no parent-generated layout params.
     */
    @NonNull
    public static DialogCarCertificationResultBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogCarCertificationResultBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches by itself. The explicit addView below does so only on request,
        // and it needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dialog_car_certification_result, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
