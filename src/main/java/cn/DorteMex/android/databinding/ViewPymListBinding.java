/*
 * Wraps the view_pym_list layout, whose root must be a ScrollView holding a ListView with id
 * listView. inflate builds the view tree from the layout resource and hands its root to bind,
 * which finds the ListView and stores both references in a new binding with final fields. bind can
 * also be called directly on a tree inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ViewPymListBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ListView listView;

    private ViewPymListBinding(@NonNull ScrollView rootView, @NonNull ListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPymListBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.listView;
            // findViewById searches the root and its descendants, so the list may sit at any depth
            // under the ScrollView.
            ListView listView = view.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ScrollView.
            return new ViewPymListBinding((ScrollView) view, listView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViewPymListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPymListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_pym_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
