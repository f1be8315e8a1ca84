/*
 * Gives typed access to the layout_store_search_result_page layout: its RelativeLayout root, a
 * RecyclerView, a TextView and two LinearLayouts. inflate builds the tree and hands it to bind.
 * bind looks up all four children by id and throws a NullPointerException naming the first one not
 * found. Only after every lookup succeeds does bind create the binding, so no field is ever null.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

public final class LayoutStoreSearchResultPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout llEmptyView;

    /**
     * This field's id comes from the com.dortemex.android.bbs package, not the imported one. The
     * inflated layout must carry that exact id, or bind fails on this view.
     */
    @NonNull
    public final LinearLayout searchEmptyLayout;

    @NonNull
    public final RecyclerView searchModuleList;

    /**
     * The constructor is private and only bind calls it, passing views in field order.
     */
    private LayoutStoreSearchResultPageBinding(@NonNull RelativeLayout rootView, @NonNull TextView emptyText,
            @NonNull LinearLayout llEmptyView, @NonNull LinearLayout searchEmptyLayout,
            @NonNull RecyclerView searchModuleList) {
        this.rootView = rootView;
        this.emptyText = emptyText;
        this.llEmptyView = llEmptyView;
        this.searchEmptyLayout = searchEmptyLayout;
        this.searchModuleList = searchModuleList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment, so the caller must place the returned root in a
     * hierarchy.
     */
    @NonNull
    public static LayoutStoreSearchResultPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null for the addView call below.
     */
    @NonNull
    public static LayoutStoreSearchResultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root, which is what bind
        // needs, while a non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.layout_store_search_result_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutStoreSearchResultPageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in the order empty_text, ll_empty_view, search_empty_layout,
        // search_module_list. If search_empty_layout is missing, the first two pass, id holds its
        // id at the break, and the last lookup never runs.
        missingId: {
            id = R.id.empty_text;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = rootView.findViewById(id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = com.dortemex.android.bbs.R.id.search_empty_layout;
            LinearLayout searchEmptyLayout = rootView.findViewById(id);
            if (searchEmptyLayout == null) {
                break missingId;
            }

            id = R.id.search_module_list;
            RecyclerView searchModuleList = rootView.findViewById(id);
            if (searchModuleList == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout, before any
            // binding is created.
            return new LayoutStoreSearchResultPageBinding((RelativeLayout) rootView, emptyText, llEmptyView,
                    searchEmptyLayout, searchModuleList);
        }
        // Reached only by a break. The message carries the full resource name of the first missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
