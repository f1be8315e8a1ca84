/*
 * Binds the listitem_reputation_tab layout: a RelativeLayout root, exposed both as getRoot and as
 * lytTab, with two required children, a TextView and a plain View. inflate builds the tree and
 * calls bind. bind takes the root without a lookup, then finds tab_name and view_line in that
 * order, throwing with the name of the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ListitemReputationTabBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout lytTab;

    @NonNull
    public final TextView tabName;

    /**
     * Typed as plain View, so any view class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    private ListitemReputationTabBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout lytTab, @NonNull TextView tabName, @NonNull View viewLine) {
        this.rootView = rootView;
        this.lytTab = lytTab;
        this.tabName = tabName;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemReputationTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemReputationTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params, and attaching happens only through addView, which needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.listitem_reputation_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemReputationTabBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            // Runs before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException before any missing id is reported.
            RelativeLayout lytTab = (RelativeLayout) rootView;

            id = R.id.tab_name;
            TextView tabName = rootView.findViewById(id);
            if (tabName == null) {
                break missingId;
            }

            id = R.id.view_line;
            // Checked after tab_name, so if both are absent the message names tab_name.
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            return new ListitemReputationTabBinding((RelativeLayout) rootView, lytTab, tabName,
                    viewLine);
        }
        // Maps the recorded id to its resource name so the exception says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
