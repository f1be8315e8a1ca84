/*
 * Wraps the item_gifts_layout_new layout: a LinearLayout root holding a RelativeLayout and three
 * text views, one of them an IconFontTextView. inflate builds the view tree and passes it to bind.
 * bind collects the four children by ID and returns them together with the root as one holder. If
 * a layout edit removes or renames any of these IDs, bind throws and names the first one absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemGiftsLayoutNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout llGiftsItem;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final IconFontTextView tvRight;

    @NonNull
    public final TextView tvZeng;

    private ItemGiftsLayoutNewBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout llGiftsItem, @NonNull TextView tvDesc,
            @NonNull IconFontTextView tvRight, @NonNull TextView tvZeng) {
        this.rootView = rootView;
        this.llGiftsItem = llGiftsItem;
        this.tvDesc = tvDesc;
        this.tvRight = tvRight;
        this.tvZeng = tvZeng;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemGiftsLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so the root carries no
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemGiftsLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_gifts_layout_new, parent, false);
        // Attaching after inflation keeps bind working on the same root either way, and parent
        // must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemGiftsLayoutNewBinding bind(@NonNull View rootView) {
        int id;
        // Checks run ll_gifts_item, tv_desc, tv_right, tv_zeng in that order. If both tv_desc and
        // tv_zeng were missing, only tv_desc would be reported, because the first break ends the
        // search.
        missingId: {
            id = R.id.ll_gifts_item;
            RelativeLayout llGiftsItem = ViewBindings.findChildViewById(rootView, id);
            if (llGiftsItem == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_right;
            IconFontTextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_zeng;
            TextView tvZeng = ViewBindings.findChildViewById(rootView, id);
            if (tvZeng == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout is unchecked here and throws ClassCastException
            // if the layout's root type changes.
            return new ItemGiftsLayoutNewBinding((LinearLayout) rootView, llGiftsItem, tvDesc, tvRight, tvZeng);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
