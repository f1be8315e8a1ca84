/*
 * Wraps tire_similar_recommend_layout, exposing a RecyclerView and a TextView as typed fields;
 * inflate builds the tree and optionally adds it to a parent, and bind finds both ids beneath a
 * LinearLayout root or throws, naming the missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TireSimilarRecommendLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here, so the
     * caller has to supply them before it shows any items.
     */
    @NonNull
    public final RecyclerView rvTireSimilarRecommend;

    @NonNull
    public final TextView textView5;

    private TireSimilarRecommendLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView rvTireSimilarRecommend, @NonNull TextView textView5) {
        this.rootView = rootView;
        this.rvTireSimilarRecommend = rvTireSimilarRecommend;
        this.textView5 = textView5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TireSimilarRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TireSimilarRecommendLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.tire_similar_recommend_layout, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException
        // after inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TireSimilarRecommendLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Looked up first, so when both ids are missing the error names
            // rv_tire_similar_recommend rather than textView5.
            id = R.id.rv_tire_similar_recommend;
            RecyclerView rvTireSimilarRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvTireSimilarRecommend == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // rootView is cast only after both lookups succeed, so a root that is not a
            // LinearLayout but has both children fails with ClassCastException rather than with
            // the missing-view error.
            return new TireSimilarRecommendLayoutBinding((LinearLayout) rootView,
                    rvTireSimilarRecommend, textView5);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
