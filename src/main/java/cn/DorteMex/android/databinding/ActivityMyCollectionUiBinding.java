/*
 * Holds typed references to the views of the activity_my_collection_ui layout: a select-all check
 * box and the box around it, a delete button, a bottom edit bar, a refresh layout and a recycler
 * list. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or hand an already inflated root to bind directly. bind looks up each child by ID in a
 * fixed order and builds the binding only when all six are found, so every public field is
 * non-null once an instance exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.recyclerview.XRecyclerView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyCollectionUiBinding implements ViewBinding {
    /**
     * The inflated root, cast to LinearLayout in bind; getRoot hands it back so the caller can
     * place the whole tree in a window or parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox bottomAllSelectedCb;

    @NonNull
    public final SmartRefreshLayout collectionLayout;

    @NonNull
    public final TuhuBoldTextView delAllSelectedBtn;

    @NonNull
    public final RelativeLayout rlCollectBottomEdit;

    @NonNull
    public final XRecyclerView rvCollectionGood;

    @NonNull
    public final LinearLayout selectAllBox;

    /**
     * Private, so instances come only from bind, after each view has been checked for null.
     */
    private ActivityMyCollectionUiBinding(@NonNull LinearLayout rootView,
                                          @NonNull CheckBox bottomAllSelectedCb,
                                          @NonNull SmartRefreshLayout collectionLayout,
                                          @NonNull TuhuBoldTextView delAllSelectedBtn,
                                          @NonNull RelativeLayout rlCollectBottomEdit,
                                          @NonNull XRecyclerView rvCollectionGood,
                                          @NonNull LinearLayout selectAllBox) {
        this.rootView = rootView;
        this.bottomAllSelectedCb = bottomAllSelectedCb;
        this.collectionLayout = collectionLayout;
        this.delAllSelectedBtn = delAllSelectedBtn;
        this.rlCollectBottomEdit = rlCollectBottomEdit;
        this.rvCollectionGood = rvCollectionGood;
        this.selectAllBox = selectAllBox;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyCollectionUiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyCollectionUiBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a given parent only supplies layout params and
        // attachToParent alone decides attachment; with attachToParent true and a null parent,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.activity_my_collection_ui, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyCollectionUiBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so when a lookup fails and breaks out of the labeled
        // block it still holds the ID that was missing.
        int id;
        missingId: {
            id = R.id.bottom_all_selected_cb;
            CheckBox bottomAllSelectedCb = ViewBindings.findChildViewById(rootView, id);
            // The first missing view ends the search and later IDs are not checked; if the check
            // box is found but collection_layout is not, id holds R.id.collection_layout when
            // control leaves the block.
            if (bottomAllSelectedCb == null) {
                break missingId;
            }

            id = R.id.collection_layout;
            SmartRefreshLayout collectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (collectionLayout == null) {
                break missingId;
            }

            id = R.id.del_all_selected_btn;
            TuhuBoldTextView delAllSelectedBtn = ViewBindings.findChildViewById(rootView, id);
            if (delAllSelectedBtn == null) {
                break missingId;
            }

            id = R.id.rl_collect_bottom_edit;
            RelativeLayout rlCollectBottomEdit = ViewBindings.findChildViewById(rootView, id);
            if (rlCollectBottomEdit == null) {
                break missingId;
            }

            id = R.id.rv_collection_good;
            XRecyclerView rvCollectionGood = ViewBindings.findChildViewById(rootView, id);
            if (rvCollectionGood == null) {
                break missingId;
            }

            id = R.id.select_all_box;
            LinearLayout selectAllBox = ViewBindings.findChildViewById(rootView, id);
            if (selectAllBox == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityMyCollectionUiBinding((LinearLayout) rootView, bottomAllSelectedCb,
                    collectionLayout, delAllSelectedBtn, rlCollectBottomEdit, rvCollectionGood,
                    selectAllBox);
        }
        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // message, e.g. one ending in id/collection_layout for the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
