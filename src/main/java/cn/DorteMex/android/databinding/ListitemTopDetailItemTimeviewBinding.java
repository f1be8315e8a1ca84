/*
 * Binds the views of listitem_top_detail_item_timeview. inflate creates the tree and passes its
 * root to bind, which requires two TextViews, tvTime and tvViewNum, under the root. If either is
 * absent, bind throws with that view's resource name. The root LinearLayout is returned by getRoot
 * and is also exposed as the field text.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ListitemTopDetailItemTimeviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the root itself, not to a child view.
     */
    @NonNull
    public final LinearLayout text;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvViewNum;

    private ListitemTopDetailItemTimeviewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout text, @NonNull TextView tvTime, @NonNull TextView tvViewNum) {
        this.rootView = rootView;
        this.text = text;
        this.tvTime = tvTime;
        this.tvViewNum = tvViewNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemTimeviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemTimeviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Calling this with attachToParent true and a null parent fails at addView.
        View root = inflater.inflate(R.layout.listitem_top_detail_item_timeview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemTimeviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout text = (LinearLayout) rootView;

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_view_num;
            TextView tvViewNum = ViewBindings.findChildViewById(rootView, id);
            if (tvViewNum == null) {
                break missingId;
            }

            return new ListitemTopDetailItemTimeviewBinding((LinearLayout) rootView, text, tvTime,
                    tvViewNum);
        }
        // id still holds whichever lookup failed; tv_time is checked first, so it is the one
        // reported when both views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
