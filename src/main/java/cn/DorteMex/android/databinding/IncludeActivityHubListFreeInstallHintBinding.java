/*
 * Binds the views of the include_activity_hub_list_free_install_hint layout. The inflate methods
 * build that layout and hand its root to bind. bind finds two required TextView children by id and
 * stores them, with the root, in final fields. The root itself fills both rootView and
 * llActivityHubListFreeInstallHint, so it must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeActivityHubListFreeInstallHintBinding implements ViewBinding {
    /**
     * Same object as llActivityHubListFreeInstallHint, since bind passes the root into both slots.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout llActivityHubListFreeInstallHint;
    @NonNull
    public final TextView tvActivityHubListFreeInstallHintAmount;
    @NonNull
    public final TextView tvActivityHubListFreeInstallHintLocation;

    private IncludeActivityHubListFreeInstallHintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llActivityHubListFreeInstallHint, @NonNull TextView tvActivityHubListFreeInstallHintAmount, @NonNull TextView tvActivityHubListFreeInstallHintLocation) {
        this.rootView = rootView;
        this.llActivityHubListFreeInstallHint = llActivityHubListFreeInstallHint;
        this.tvActivityHubListFreeInstallHintAmount = tvActivityHubListFreeInstallHintAmount;
        this.tvActivityHubListFreeInstallHintLocation = tvActivityHubListFreeInstallHintLocation;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build layout params for the root, and the view stays
     * detached until the caller adds it somewhere.
     */
    @NonNull
    public static IncludeActivityHubListFreeInstallHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the layout's own root
     * rather than parent, and parent only supplies layout params. When attachToParent is true,
     * parent must be non-null because addView is then called on it.
     */
    @NonNull
    public static IncludeActivityHubListFreeInstallHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_activity_hub_list_free_install_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * All fields are non-null on return. If a lookup yields null, its id becomes a resource name
     * in a NullPointerException. For example, a layout lacking the location TextView fails with a
     * message ending in id/tv_activity_hub_list_free_install_hint_location.
     */
    @NonNull
    public static IncludeActivityHubListFreeInstallHintBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child view so its id can be reported.
        int id;
        missingId: {
            // This cast runs before any child lookup, so a root that is not a LinearLayout fails
            // with ClassCastException rather than the missing-view message.
            LinearLayout llActivityHubListFreeInstallHint = (LinearLayout) rootView;
            id = R.id.tv_activity_hub_list_free_install_hint_amount;
            TextView tvActivityHubListFreeInstallHintAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityHubListFreeInstallHintAmount == null) {
                break missingId;
            }
            id = R.id.tv_activity_hub_list_free_install_hint_location;
            TextView tvActivityHubListFreeInstallHintLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityHubListFreeInstallHintLocation == null) {
                break missingId;
            }
            return new IncludeActivityHubListFreeInstallHintBinding((LinearLayout) rootView, llActivityHubListFreeInstallHint,
                    tvActivityHubListFreeInstallHintAmount, tvActivityHubListFreeInstallHintLocation);
        }
        // id still holds the failed lookup's id, because each id is assigned just before its own
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
