/*
 * Binds R.layout.bbs_view_answer_post_header, whose LinearLayout root holds the two text views
 * exposed as fields. inflate builds the tree, then bind checks both IDs in order and constructs
 * the binding. The constructor is private, so every instance has passed those checks.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class BbsViewAnswerPostHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvActivityTechnicianDetailFavorite;

    @NonNull
    public final TextView tvActivityTechnicianDetailTotalResponse;

    private BbsViewAnswerPostHeaderBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView tvActivityTechnicianDetailFavorite,
                                           @NonNull TextView tvActivityTechnicianDetailTotalResponse) {
        this.rootView = rootView;
        this.tvActivityTechnicianDetailFavorite = tvActivityTechnicianDetailFavorite;
        this.tvActivityTechnicianDetailTotalResponse = tvActivityTechnicianDetailTotalResponse;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsViewAnswerPostHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent lets the root's layout attributes become LayoutParams for that parent's type.
     * With attachToParent true, addView appends the root as the last child, and a null parent then
     * throws NullPointerException.
     */
    @NonNull
    public static BbsViewAnswerPostHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbs_view_answer_post_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast to LinearLayout sits in the return, so a root of the wrong type raises
     * ClassCastException only after both lookups have succeeded.
     */
    @NonNull
    public static BbsViewAnswerPostHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_activity_technician_detail_favorite;
            TextView tvActivityTechnicianDetailFavorite = rootView.findViewById(id);
            if (tvActivityTechnicianDetailFavorite != null) {
                id = R.id.tv_activity_technician_detail_total_response;
                TextView tvActivityTechnicianDetailTotalResponse = rootView.findViewById(id);
                if (tvActivityTechnicianDetailTotalResponse != null) {
                    return new BbsViewAnswerPostHeaderBinding((LinearLayout) rootView,
                            tvActivityTechnicianDetailFavorite, tvActivityTechnicianDetailTotalResponse);
                }
            }
        }
        // id names the lookup that failed: R.id.tv_activity_technician_detail_favorite if the
        // first view was missing, otherwise R.id.tv_activity_technician_detail_total_response.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
