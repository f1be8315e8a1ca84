/*
 * Binds a filter item layout with a RelativeLayout root and five required children: an ImageView,
 * a ScrollGridView, a LinearLayout and two TextViews. inflate creates the view and calls bind,
 * which looks the children up in a fixed order. It builds the binding only when all five are
 * found, and otherwise throws a NullPointerException naming the first absent one.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollGridView;

public final class DrawerFlagshipFilterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ScrollGridView drawerGrid;

    @NonNull
    public final LinearLayout llCategory;

    @NonNull
    public final TextView tvIndexIntros;

    @NonNull
    public final TextView tvIndexName;

    /**
     * The two trailing TextView parameters take tv_index_intros first and tv_index_name second;
     * swapping them in the call would compile but bind the texts the wrong way round.
     */
    private DrawerFlagshipFilterItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ScrollGridView scrollGridView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.arrowIcon = imageView;
        this.drawerGrid = scrollGridView;
        this.llCategory = linearLayout;
        this.tvIndexIntros = textView;
        this.tvIndexName = textView2;
    }

    @NonNull
    public static DrawerFlagshipFilterItemBinding bind(@NonNull View view) {
        // i follows the lookups in order; for example, if arrow_icon and drawer_grid are found but
        // ll_category is not, i holds ll_category when the throw runs.
        int i = R.id.arrow_icon;
        ImageView imageView = (ImageView) view.findViewById(R.id.arrow_icon);
        if (imageView != null) {
            i = R.id.drawer_grid;
            // The grid is cast to ScrollGridView, so a view with this id of another type fails
            // with ClassCastException instead of the missing-view error.
            ScrollGridView scrollGridView = (ScrollGridView) view.findViewById(R.id.drawer_grid);
            if (scrollGridView != null) {
                i = R.id.ll_category;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_category);
                if (linearLayout != null) {
                    i = R.id.tv_index_intros;
                    TextView textView = (TextView) view.findViewById(R.id.tv_index_intros);
                    if (textView != null) {
                        i = R.id.tv_index_name;
                        TextView textView2 = (TextView) view.findViewById(R.id.tv_index_name);
                        if (textView2 != null) {
                            // The layout root must be a RelativeLayout for this cast to succeed.
                            return new DrawerFlagshipFilterItemBinding((RelativeLayout) view, imageView, scrollGridView, linearLayout, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DrawerFlagshipFilterItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DrawerFlagshipFilterItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root for bind to
        // cast; the parent is used for layout params only.
        View inflate = layoutInflater.inflate(R.layout.drawer_flagship_filter_item, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, in which case viewGroup must be non-null
            // or addView throws.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
