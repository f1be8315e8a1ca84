/*
 * Binds the views of the listitem_top_detail_item_textview layout to typed fields. inflate builds
 * the view tree and hands its root to bind, which looks up each required child by ID and throws as
 * soon as one is absent. The resulting object holds direct references to a selectable content text
 * view, an ask icon, a plain text view and a title text view. It also holds the root
 * RelativeLayout, which getRoot returns and which is exposed again as llText. Callers may skip
 * inflate and call bind on a view they inflated themselves, as long as its root is a
 * RelativeLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.view.aligntext.SelectableTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * R.layout.listitem_top_detail_item_textview
 */
public final class ListitemTopDetailItemTextviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SelectableTextView ctvContent;

    @NonNull
    public final ImageView iconTopicTitleAsk;

    /**
     * Same object as rootView: bind assigns the root cast to RelativeLayout here rather than
     * looking up a child.
     */
    @NonNull
    public final RelativeLayout llText;

    @NonNull
    public final TextView textContent;

    @NonNull
    public final THDesignTextView title;

    private ListitemTopDetailItemTextviewBinding(@NonNull RelativeLayout rootView,
            @NonNull SelectableTextView ctvContent, @NonNull ImageView iconTopicTitleAsk,
            @NonNull RelativeLayout llText, @NonNull TextView textContent,
            @NonNull THDesignTextView title) {
        this.rootView = rootView;
        this.ctvContent = ctvContent;
        this.iconTopicTitleAsk = iconTopicTitleAsk;
        this.llText = llText;
        this.textContent = textContent;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemTopDetailItemTextviewBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListitemTopDetailItemTextviewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater take layout params from parent without
        // adding the view, so the addView below is the only attach step; if attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.listitem_top_detail_item_textview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListitemTopDetailItemTextviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id first, so a break leaves id naming the view that was
        // missing; the order of lookups decides which ID is reported when several are absent.
        missingId: {
            id = R.id.ctv_content;
            SelectableTextView ctvContent = ViewBindings.findChildViewById(rootView, id);
            if (ctvContent == null) {
                break missingId;
            }

            id = R.id.icon_topic_title_ask;
            ImageView iconTopicTitleAsk = ViewBindings.findChildViewById(rootView, id);
            if (iconTopicTitleAsk == null) {
                break missingId;
            }

            RelativeLayout llText = (RelativeLayout) rootView;

            id = R.id.text_content;
            TextView textContent = ViewBindings.findChildViewById(rootView, id);
            if (textContent == null) {
                break missingId;
            }

            // Unlike the other lookups, this ID is taken from the xcrash library's R class rather
            // than this module's.
            id = xcrash.lib.R.id.title;
            THDesignTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ListitemTopDetailItemTextviewBinding((RelativeLayout) rootView, ctvContent,
                    iconTopicTitleAsk, llText, textContent, title);
        }
        // getResourceName renders the ID as package:type/name, so a missing text_content gives a
        // message ending in ':id/text_content'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
