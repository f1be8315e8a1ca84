/*
 * Holds the listitem_bbs_gold_position_single layout: a LinearLayout root with one ImageView and
 * one TextView. inflate creates the view tree and calls bind, which looks up iv_gold and then
 * tv_gold, and constructs the holder only when both exist.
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

public final class ListitemBbsGoldPositionSingleBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivGold;

    @NonNull
    public final TextView tvGold;

    private ListitemBbsGoldPositionSingleBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGold, @NonNull TextView tvGold) {
        this.rootView = rootView;
        this.ivGold = ivGold;
        this.tvGold = tvGold;
    }

    @NonNull
    public static ListitemBbsGoldPositionSingleBinding bind(@NonNull View rootView) {
        // i tracks the id being searched for. If iv_gold is missing, the tv_gold lookup is skipped
        // and the message names iv_gold.
        int i = R.id.iv_gold;
        ImageView imageView = (ImageView) rootView.findViewById(i);
        if (imageView != null) {
            i = R.id.tv_gold;
            TextView textView = (TextView) rootView.findViewById(i);
            if (textView != null) {
                // The root cast runs only after both children are found, so a missing child is
                // reported before a wrong root type.
                return new ListitemBbsGoldPositionSingleBinding((LinearLayout) rootView, imageView, textView);
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ListitemBbsGoldPositionSingleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsGoldPositionSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the layout params only; the view joins it below when attachToParent is
        // true, and that case requires a non-null parent.
        View viewInflate = inflater.inflate(R.layout.listitem_bbs_gold_position_single, parent, false);
        if (attachToParent) {
            parent.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
