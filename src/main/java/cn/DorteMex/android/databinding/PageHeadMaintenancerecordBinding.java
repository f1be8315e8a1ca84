/*
 * Binds the page_head_maintenancerecord layout, a LinearLayout root whose tree contains three
 * LinearLayouts and a TextView, to final fields. inflate always goes through bind. bind checks the
 * ids page_left_back, page_right_add, page_right_delete and page_title in that order and throws
 * naming the first one absent.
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

public final class PageHeadMaintenancerecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout pageLeftBack;

    @NonNull
    public final LinearLayout pageRightAdd;

    @NonNull
    public final LinearLayout pageRightDelete;

    @NonNull
    public final TextView pageTitle;

    private PageHeadMaintenancerecordBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout pageLeftBack, @NonNull LinearLayout pageRightAdd,
            @NonNull LinearLayout pageRightDelete, @NonNull TextView pageTitle) {
        this.rootView = rootView;
        this.pageLeftBack = pageLeftBack;
        this.pageRightAdd = pageRightAdd;
        this.pageRightDelete = pageRightDelete;
        this.pageTitle = pageTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageHeadMaintenancerecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageHeadMaintenancerecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind receives the layout root. parent, when given, only
        // supplies LayoutParams unless attachToParent is true.
        View root = inflater.inflate(R.layout.page_head_maintenancerecord, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageHeadMaintenancerecordBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.page_left_back;
        LinearLayout pageLeftBack = rootView.findViewById(R.id.page_left_back);
        if (pageLeftBack != null) {
            id = R.id.page_right_add;
            LinearLayout pageRightAdd = rootView.findViewById(R.id.page_right_add);
            if (pageRightAdd != null) {
                id = R.id.page_right_delete;
                LinearLayout pageRightDelete = rootView.findViewById(R.id.page_right_delete);
                if (pageRightDelete != null) {
                    id = R.id.page_title;
                    TextView pageTitle = rootView.findViewById(R.id.page_title);
                    if (pageTitle != null) {
                        // The root cast happens only after all four lookups succeed. A root of
                        // another type throws ClassCastException here rather than the missing-view
                        // error.
                        return new PageHeadMaintenancerecordBinding((LinearLayout) rootView, pageLeftBack, pageRightAdd, pageRightDelete, pageTitle);
                    }
                }
            }
        }
        // Example: if only page_right_delete is absent, id was set to R.id.page_right_delete just
        // before its lookup. The message then ends with id/page_right_delete, and page_title is
        // never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
