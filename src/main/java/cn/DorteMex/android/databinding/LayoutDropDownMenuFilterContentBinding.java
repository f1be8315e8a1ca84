/*
 * Binds the layout_drop_down_menu_filter_content layout and exposes a quick-filter GridView, the
 * button row container and its reset and save text views as public final fields. Both inflate
 * overloads create the view tree and send it through bind. bind resolves the four ids in a fixed
 * order and either builds the binding or throws with the name of the missing id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class LayoutDropDownMenuFilterContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final GridView gvQuickFilter;

    @NonNull
    public final LinearLayout llFilterBtn;

    @NonNull
    public final TuhuBoldTextView tvBtnReset;

    @NonNull
    public final TuhuBoldTextView tvBtnSave;

    private LayoutDropDownMenuFilterContentBinding(@NonNull LinearLayout rootView,
            @NonNull GridView gvQuickFilter, @NonNull LinearLayout llFilterBtn,
            @NonNull TuhuBoldTextView tvBtnReset, @NonNull TuhuBoldTextView tvBtnSave) {
        this.rootView = rootView;
        this.gvQuickFilter = gvQuickFilter;
        this.llFilterBtn = llFilterBtn;
        this.tvBtnReset = tvBtnReset;
        this.tvBtnSave = tvBtnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDropDownMenuFilterContentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and nothing
        // attaches it, so the caller has to add getRoot() somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDropDownMenuFilterContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_drop_down_menu_filter_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDropDownMenuFilterContentBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in declaration order and stop at the first null; for example, if both
        // tv_btn_reset and tv_btn_save were absent, only tv_btn_reset would be reported.
        missingId: {
            id = R.id.gv_quick_filter;
            GridView gvQuickFilter = (GridView) rootView.findViewById(id);
            if (gvQuickFilter == null) {
                break missingId;
            }

            id = R.id.ll_filter_btn;
            LinearLayout llFilterBtn = (LinearLayout) rootView.findViewById(id);
            if (llFilterBtn == null) {
                break missingId;
            }

            id = R.id.tv_btn_reset;
            TuhuBoldTextView tvBtnReset = (TuhuBoldTextView) rootView.findViewById(id);
            if (tvBtnReset == null) {
                break missingId;
            }

            id = R.id.tv_btn_save;
            TuhuBoldTextView tvBtnSave = (TuhuBoldTextView) rootView.findViewById(id);
            if (tvBtnSave == null) {
                break missingId;
            }

            // The root cast assumes the layout's top-level element is a LinearLayout; any other
            // root type raises ClassCastException here, after all the child lookups have
            // succeeded.
            return new LayoutDropDownMenuFilterContentBinding((LinearLayout) rootView, gvQuickFilter,
                    llFilterBtn, tvBtnReset, tvBtnSave);
        }
        // getResourceName turns the numeric id back into its package:type/entry name so the
        // exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
