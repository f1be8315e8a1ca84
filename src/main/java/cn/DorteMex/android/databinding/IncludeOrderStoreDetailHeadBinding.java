/*
 * Holds typed references to the views of the store detail head layout, created by inflate from
 * R.layout.include_order_store_detail_head or by bind on an existing tree. bind requires three
 * child IDs and throws a NullPointerException naming the first one missing; the root view doubles
 * as the pager root field.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;

public final class IncludeOrderStoreDetailHeadBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout rlActivityStoreDetailPagerRoot;

    @NonNull
    public final TextView tvActivityStoreDetailPageIndex;

    @NonNull
    public final TextView tvActivityStoreDetailTime;

    @NonNull
    public final ViewPager viewPagerActivityStoreDetailImg;

    private IncludeOrderStoreDetailHeadBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rlActivityStoreDetailPagerRoot,
            @NonNull TextView tvActivityStoreDetailPageIndex,
            @NonNull TextView tvActivityStoreDetailTime, @NonNull ViewPager viewPagerActivityStoreDetailImg) {
        this.rootView = rootView;
        this.rlActivityStoreDetailPagerRoot = rlActivityStoreDetailPagerRoot;
        this.tvActivityStoreDetailPageIndex = tvActivityStoreDetailPageIndex;
        this.tvActivityStoreDetailTime = tvActivityStoreDetailTime;
        this.viewPagerActivityStoreDetailImg = viewPagerActivityStoreDetailImg;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeOrderStoreDetailHeadBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeOrderStoreDetailHeadBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params can be built; attachment, if requested, is
        // done by addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.include_order_store_detail_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeOrderStoreDetailHeadBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself serves as this field, so it and rootView are one object. The cast
            // runs before any lookup, so a root that is not a FrameLayout fails with
            // ClassCastException before any missing-ID check.
            FrameLayout rlActivityStoreDetailPagerRoot = (FrameLayout) rootView;

            // id is set ahead of each lookup so the throw below names the one that came back null;
            // the checks run page index, then time, then the ViewPager.
            id = R.id.tv_activity_store_detail_page_index;
            TextView tvActivityStoreDetailPageIndex = rootView.findViewById(R.id.tv_activity_store_detail_page_index);
            if (tvActivityStoreDetailPageIndex != null) {
                id = R.id.tv_activity_store_detail_time;
                TextView tvActivityStoreDetailTime = rootView.findViewById(R.id.tv_activity_store_detail_time);
                if (tvActivityStoreDetailTime != null) {
                    id = R.id.view_pager_activity_store_detail_img;
                    ViewPager viewPagerActivityStoreDetailImg = rootView.findViewById(R.id.view_pager_activity_store_detail_img);
                    if (viewPagerActivityStoreDetailImg != null) {
                        return new IncludeOrderStoreDetailHeadBinding((FrameLayout) rootView, rlActivityStoreDetailPagerRoot, tvActivityStoreDetailPageIndex, tvActivityStoreDetailTime, viewPagerActivityStoreDetailImg);
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break; the message gives the resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
