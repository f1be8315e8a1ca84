/*
 * Binds the activity_my_garage layout and gives typed access to its back icon, add-car row and
 * hint, list view and pull-to-refresh container. The inflate overloads create the tree and hand it
 * to bind. bind resolves the five IDs in order and constructs the binding only when all of them
 * are present; otherwise it throws with the missing view's resource name. Fields are final and set
 * only by the private constructor, so a binding stays tied to the tree it was built from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyGarageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addCarHint;

    @NonNull
    public final IconFontTextView ivBack;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout llAddCar;

    @NonNull
    public final SmartRefreshLayout swipeRefreshLayout;

    private ActivityMyGarageBinding(@NonNull LinearLayout rootView, @NonNull TextView addCarHint,
            @NonNull IconFontTextView ivBack, @NonNull ListView listView,
            @NonNull LinearLayout llAddCar, @NonNull SmartRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.addCarHint = addCarHint;
        this.ivBack = ivBack;
        this.listView = listView;
        this.llAddCar = llAddCar;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyGarageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyGarageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when attachToParent is true, so the new root itself comes back.
        // addView then attaches it, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_my_garage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyGarageBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the ID being checked, so a break reports the first view that is absent.
        // If iv_back is missing, for example, the listView, llAddCar and swipeRefreshLayout
        // lookups are skipped.
        missingId: {
            id = R.id.addCarHint;
            TextView addCarHint = rootView.findViewById(R.id.addCarHint);
            if (addCarHint == null) {
                break missingId;
            }

            id = R.id.iv_back;
            IconFontTextView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.listView;
            ListView listView = rootView.findViewById(R.id.listView);
            if (listView == null) {
                break missingId;
            }

            id = R.id.llAddCar;
            LinearLayout llAddCar = rootView.findViewById(R.id.llAddCar);
            if (llAddCar == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SmartRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout, or it throws
            // ClassCastException.
            return new ActivityMyGarageBinding((LinearLayout) rootView, addCarHint, ivBack,
                    listView, llAddCar, swipeRefreshLayout);
        }
        // Builds the message from the resource name of the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
