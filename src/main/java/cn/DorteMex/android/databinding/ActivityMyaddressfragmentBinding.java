/*
 * Binds the activity_myaddressfragment layout: a refresh layout, a list view, a button container
 * and an empty-result container under a LinearLayout root. Both inflate methods create the view
 * tree and hand its root to bind, which resolves the four children by ID in order and returns a
 * binding only if every one is present. The first ID that cannot be found is reported by name in a
 * NullPointerException, so callers never receive a binding with a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.XGGListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMyaddressfragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llNoResult;

    @NonNull
    public final LinearLayout myaddresnewBtn;

    @NonNull
    public final XGGListView myaddresnewListview;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    /**
     * Only bind calls this, after checking each argument for null; the fields are final and keep
     * these references for the binding's lifetime.
     */
    private ActivityMyaddressfragmentBinding(@NonNull LinearLayout rootView,
                                             @NonNull LinearLayout llNoResult,
                                             @NonNull LinearLayout myaddresnewBtn,
                                             @NonNull XGGListView myaddresnewListview,
                                             @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.llNoResult = llNoResult;
        this.myaddresnewBtn = myaddresnewBtn;
        this.myaddresnewListview = myaddresnewListview;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyaddressfragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyaddressfragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false for attachment so that attachToParent decides it alone; passing
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_myaddressfragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyaddressfragmentBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up; on a failed lookup the break leaves it at that ID, e.g.
        // R.id.myaddresnew_listview if the list is the first one missing.
        int id;
        missingId: {
            id = R.id.ll_no_result;
            LinearLayout llNoResult = ViewBindings.findChildViewById(rootView, id);
            if (llNoResult == null) {
                break missingId;
            }

            id = R.id.myaddresnew_btn;
            LinearLayout myaddresnewBtn = ViewBindings.findChildViewById(rootView, id);
            if (myaddresnewBtn == null) {
                break missingId;
            }

            id = R.id.myaddresnew_listview;
            XGGListView myaddresnewListview = ViewBindings.findChildViewById(rootView, id);
            if (myaddresnewListview == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, so a layout with another root type throws
            // ClassCastException even though all four children were found.
            return new ActivityMyaddressfragmentBinding((LinearLayout) rootView, llNoResult,
                    myaddresnewBtn, myaddresnewListview, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
