/*
 * Holds typed references to the image, price, title and year views of one list-item layout. bind()
 * looks up each view under a root in a fixed order and throws on the first one that is missing.
 * inflate() adds the layout into a parent and binds that parent, so getRoot() returns the parent.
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

public final class VItemUsedCarBinding implements ViewBinding {
    @NonNull
    public final SelectableRoundImageView imgHead;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvYear;
    @NonNull
    private final View rootView;

    private VItemUsedCarBinding(@NonNull View rootView, @NonNull SelectableRoundImageView imgHead, @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull TextView tvYear) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
        this.tvYear = tvYear;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VItemUsedCarBinding bind(@NonNull View rootView) {
        // The lookup order is img_head, tv_price, tv_title, tv_year. id always holds the ID being
        // searched, so the error names the first absent view even if later ones are also absent.
        int id = R.id.img_head;
        SelectableRoundImageView imgHead = (SelectableRoundImageView) rootView.findViewById(R.id.img_head);
        if (imgHead != null) {
            id = R.id.tv_price;
            TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
            if (tvPrice != null) {
                // tv_title is resolved through the cn.dortemex.thcrashreporter R class, so if this
                // view is missing the error message names a resource from that package.
                id = cn.dortemex.thcrashreporter.R.id.tv_title;
                TextView tvTitle = (TextView) rootView.findViewById(cn.dortemex.thcrashreporter.R.id.tv_title);
                if (tvTitle != null) {
                    id = R.id.tv_year;
                    TextView tvYear = (TextView) rootView.findViewById(R.id.tv_year);
                    if (tvYear != null) {
                        return new VItemUsedCarBinding(rootView, imgHead, tvPrice, tvTitle, tvYear);
                    }
                }
            }
        }
        // Reached whenever a lookup returns null. A view with the right ID but the wrong type
        // fails earlier, at the cast, with ClassCastException.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static VItemUsedCarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The inflater attaches the layout to parent, so parent must be non-null.
        inflater.inflate(R.layout.v_item_used_car, parent);
        return bind(parent);
    }
}
