/*
 * Binds the item_search_history layout, whose root is a RelativeLayout, to three typed child
 * fields. inflate builds the tree and always defers to bind, which checks each of the three IDs in
 * turn and either builds the binding or throws a NullPointerException naming the first absent ID.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemSearchHistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final IconFontTextView tvHistoryRemove;

    @NonNull
    public final View tvHistoryRemoveClick;

    @NonNull
    public final TextView tvHistoryTag;

    private ItemSearchHistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView tvHistoryRemove, @NonNull View tvHistoryRemoveClick,
            @NonNull TextView tvHistoryTag) {
        this.rootView = rootView;
        this.tvHistoryRemove = tvHistoryRemove;
        this.tvHistoryRemoveClick = tvHistoryRemoveClick;
        this.tvHistoryTag = tvHistoryTag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the root gets layout params; attaching is left to the explicit
        // addView below, done only when attachToParent is true and then needing a non-null parent.
        View root = inflater.inflate(R.layout.item_search_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int id;
        // Three lookups in fixed order: the remove icon, its click view, then the tag text. A
        // break from any of them skips the return and reaches the error below with id set to that
        // lookup's ID.
        missingId: {
            id = R.id.tv_history_remove;
            IconFontTextView tvHistoryRemove = rootView.findViewById(R.id.tv_history_remove);
            if (tvHistoryRemove == null) {
                break missingId;
            }

            id = R.id.tv_history_remove_click;
            View tvHistoryRemoveClick = rootView.findViewById(R.id.tv_history_remove_click);
            if (tvHistoryRemoveClick == null) {
                break missingId;
            }

            id = R.id.tv_history_tag;
            TextView tvHistoryTag = rootView.findViewById(R.id.tv_history_tag);
            if (tvHistoryTag == null) {
                break missingId;
            }

            // Casting to RelativeLayout requires that bind receives this layout's root; another
            // root type throws ClassCastException.
            return new ItemSearchHistoryBinding((RelativeLayout) rootView, tvHistoryRemove,
                    tvHistoryRemoveClick, tvHistoryTag);
        }
        // For example, with tv_history_tag absent, the message ends with that ID's resource name
        // in the package:id/tv_history_tag form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
