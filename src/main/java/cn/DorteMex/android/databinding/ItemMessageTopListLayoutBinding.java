/*
 * Wraps the view tree inflated from item_message_top_list_layout and exposes its RelativeLayout
 * root and its one required RecyclerView. Both inflate overloads end in bind, and callers can also
 * call bind directly on a view they already inflated. bind finds the list by id and then either
 * builds the binding or throws an exception that names the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemMessageTopListLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Never null once a binding exists, because bind reaches the constructor only after this
     * lookup returned a view.
     */
    @NonNull
    public final RecyclerView topMessageList;

    private ItemMessageTopListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView topMessageList) {
        this.rootView = rootView;
        this.topMessageList = topMessageList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageTopListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater uses parent only to build layout params;
        // with true it would return the parent instead of the layout's own root.
        View root = inflater.inflate(R.layout.item_message_top_list_layout, parent, false);
        // Passing true with a null parent makes addView fail, so callers that attach must supply a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageTopListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            RecyclerView topMessageList = ViewBindings.findChildViewById(rootView, R.id.top_message_list);
            if (topMessageList == null) {
                id = R.id.top_message_list;
                break missingId;
            }

            return new ItemMessageTopListLayoutBinding((RelativeLayout) rootView, topMessageList);
        }
        // getResourceName gives the full name of the form package:id/entry, so the message names
        // the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
