/*
 * Binds the item_store_detail_head_two_imgs_footer layout: a LinearLayout root holding an arrow
 * image, a LinearLayout and a status text view. inflate builds the tree and passes its root to
 * bind. bind looks up the three children in a fixed order and builds the binding only if all of
 * them exist.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemStoreDetailHeadTwoImgsFooterBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView listviewHeaderArrow;

    @NonNull
    public final LinearLayout listviewHeaderText;

    @NonNull
    public final TextView refreshStatusTextview;

    private ItemStoreDetailHeadTwoImgsFooterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView listviewHeaderArrow,
            @NonNull LinearLayout listviewHeaderText,
            @NonNull TextView refreshStatusTextview) {
        this.rootView = rootView;
        this.listviewHeaderArrow = listviewHeaderArrow;
        this.listviewHeaderText = listviewHeaderText;
        this.refreshStatusTextview = refreshStatusTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the footer's root even when a parent is given.
        // The parent only shapes layout params, and addView below attaches the root on request.
        View root = inflater.inflate(R.layout.item_store_detail_head_two_imgs_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemStoreDetailHeadTwoImgsFooterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        missingId: {
            id = R.id.listview_header_arrow;
            ImageView listviewHeaderArrow = ViewBindings.findChildViewById(rootView, id);
            if (listviewHeaderArrow == null) {
                break missingId;
            }

            id = R.id.listview_header_text;
            // listviewHeaderText is typed as a LinearLayout, so a TextView with this id would
            // throw ClassCastException on assignment instead of reaching the missing-id path.
            LinearLayout listviewHeaderText = ViewBindings.findChildViewById(rootView, id);
            if (listviewHeaderText == null) {
                break missingId;
            }

            id = R.id.refresh_status_textview;
            TextView refreshStatusTextview = ViewBindings.findChildViewById(rootView, id);
            if (refreshStatusTextview == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout happens only after all three children were
            // found, so a missing child is reported before a wrong root type.
            return new ItemStoreDetailHeadTwoImgsFooterBinding((LinearLayout) rootView,
                    listviewHeaderArrow, listviewHeaderText, refreshStatusTextview);
        }
        // For instance, if only refresh_status_textview is absent, both earlier lookups succeed
        // and the message names it in package:id/refresh_status_textview form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
