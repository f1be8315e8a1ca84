/*
 * Wraps the listitem_bbs_topic_small_img layout. inflate builds the view tree, and bind resolves
 * its single required child, the tv_topic_small_img_num TextView, returning it alongside the root
 * LinearLayout.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ListitemBbsTopicSmallImgBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTopicSmallImgNum;

    /**
     * Private; bind is the only caller, and it has already checked that the child exists.
     */
    private ListitemBbsTopicSmallImgBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvTopicSmallImgNum) {
        this.rootView = rootView;
        this.tvTopicSmallImgNum = tvTopicSmallImgNum;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemBbsTopicSmallImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemBbsTopicSmallImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params during inflation, but attaching happens only when asked,
        // and then parent must be non-null.
        View root = inflater.inflate(R.layout.listitem_bbs_topic_small_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemBbsTopicSmallImgBinding bind(@NonNull View rootView) {
        int id = R.id.tv_topic_small_img_num;
        TextView tvTopicSmallImgNum = rootView.findViewById(id);
        // With only one required view no labelled block is needed: a missing id throws at once,
        // named through getResourceName.
        if (tvTopicSmallImgNum == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout's root to be a LinearLayout; otherwise it throws
        // ClassCastException.
        return new ListitemBbsTopicSmallImgBinding((LinearLayout) rootView, tvTopicSmallImgNum);
    }
}
