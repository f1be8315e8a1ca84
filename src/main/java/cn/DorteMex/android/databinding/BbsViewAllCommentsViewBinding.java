/*
 * Binds R.layout.bbs_view_all_comments_view, a RelativeLayout holding two text views exposed as
 * tvCheck and tvNum. Callers inflate through either overload or call bind on a view they already
 * have. Either path returns a binding with both views resolved, or throws.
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

import cn.DorteMex.android.R;

public final class BbsViewAllCommentsViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCheck;

    @NonNull
    public final TextView tvNum;

    private BbsViewAllCommentsViewBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCheck,
                                          @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.tvCheck = tvCheck;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BbsViewAllCommentsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null. The root is appended as the last child
     * by addView, not by the inflater.
     */
    @NonNull
    public static BbsViewAllCommentsViewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bbs_view_all_comments_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tv_check is looked up before tv_num. If both are missing, only tv_check is reported, because
     * id stops advancing at the first null.
     */
    @NonNull
    public static BbsViewAllCommentsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_check;
            TextView tvCheck = rootView.findViewById(id);
            if (tvCheck != null) {
                id = R.id.tv_num;
                TextView tvNum = rootView.findViewById(id);
                if (tvNum != null) {
                    return new BbsViewAllCommentsViewBinding((RelativeLayout) rootView, tvCheck, tvNum);
                }
            }
        }
        // The exception is a NullPointerException carrying the resource name, not the raw integer
        // ID.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
