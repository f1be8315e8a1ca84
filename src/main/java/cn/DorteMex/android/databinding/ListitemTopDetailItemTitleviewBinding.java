/*
 * Binds listitem_top_detail_item_titleview, a RelativeLayout holding an ask icon and a
 * THDesignTextView named text. inflate builds the tree without attaching it, adds it to parent if
 * asked, and then lets bind resolve both children by ID. bind can also be used on a root that was
 * inflated elsewhere.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class ListitemTopDetailItemTitleviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView iconTopicTitleAsk;

    @NonNull
    public final THDesignTextView text;

    private ListitemTopDetailItemTitleviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView iconTopicTitleAsk, @NonNull THDesignTextView text) {
        this.rootView = rootView;
        this.iconTopicTitleAsk = iconTopicTitleAsk;
        this.text = text;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemTitleviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemTitleviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps one path for both cases; parent may
        // be null only when attachToParent is false.
        View root = inflater.inflate(R.layout.listitem_top_detail_item_titleview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemTitleviewBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the error code with id still set to
        // the ID that was not found.
        missingId: {
            id = R.id.icon_topic_title_ask;
            ImageView iconTopicTitleAsk = ViewBindings.findChildViewById(rootView, id);
            if (iconTopicTitleAsk == null) {
                break missingId;
            }

            id = R.id.text;
            THDesignTextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of the wrong type that
            // also lacks children reports the missing ID rather than a ClassCastException.
            return new ListitemTopDetailItemTitleviewBinding((RelativeLayout) rootView,
                    iconTopicTitleAsk, text);
        }
        // A missing view surfaces as a NullPointerException carrying the resource name; bind never
        // returns null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
