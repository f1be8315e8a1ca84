/*
 * Wraps one item layout and holds typed references to its image view and four text views, so
 * callers read fields instead of calling findViewById each time. bind() finds every required view
 * under a root and builds the holder only when all of them exist. inflate() adds the layout into a
 * given parent first and then binds that parent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SelectableRoundImageView;

import java.util.Objects;

public final class VItemShopBinding implements ViewBinding {
    @NonNull
    public final SelectableRoundImageView imgHead;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvShopType;
    @NonNull
    public final TextView tvT;
    @NonNull
    public final TextView tvTitle;
    /**
     * Returned by getRoot(). When the holder comes from inflate(), this is the parent that was
     * passed in, not a view from the layout itself.
     */
    @NonNull
    private final View rootView;

    private VItemShopBinding(@NonNull View rootView, @NonNull SelectableRoundImageView imgHead, @NonNull TextView tvDesc, @NonNull TextView tvShopType, @NonNull TextView tvT, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvDesc = tvDesc;
        this.tvShopType = tvShopType;
        this.tvT = tvT;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VItemShopBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so a null result makes the exception name the first
        // missing view. For example, with img_head present and tv_desc absent, the message carries
        // the resource name of tv_desc.
        int id = R.id.img_head;
        SelectableRoundImageView imgHead = (SelectableRoundImageView) rootView.findViewById(R.id.img_head);
        if (imgHead != null) {
            id = R.id.tv_desc;
            TextView tvDesc = (TextView) rootView.findViewById(R.id.tv_desc);
            if (tvDesc != null) {
                id = R.id.tv_shop_type;
                TextView tvShopType = (TextView) rootView.findViewById(R.id.tv_shop_type);
                if (tvShopType != null) {
                    id = R.id.tv_t;
                    TextView tvT = (TextView) rootView.findViewById(R.id.tv_t);
                    if (tvT != null) {
                        // The title ID comes from the cn.dortemex.thcrashreporter R class, not the
                        // app's own; a view with that ID must exist in this layout.
                        id = cn.dortemex.thcrashreporter.R.id.tv_title;
                        TextView tvTitle = (TextView) rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
                        if (tvTitle != null) {
                            return new VItemShopBinding(rootView, imgHead, tvDesc, tvShopType, tvT, tvTitle);
                        }
                    }
                }
            }
        }
        // getResourceName returns the qualified package:type/entry name. Throwing here makes a
        // mismatch between the layout and the holder fail at bind time rather than at first use of
        // a field.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static VItemShopBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is attached straight to parent, so a null parent is rejected before
        // inflating.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.v_item_shop, parent);
        // The layout was added into parent, so bind() searches parent and all its descendants,
        // including any views already there.
        return bind(parent);
    }
}
