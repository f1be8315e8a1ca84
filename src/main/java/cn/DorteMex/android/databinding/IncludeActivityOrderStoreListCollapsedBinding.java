/*
 * Binds the include_activity_order_store_list_collapsed layout, whose LinearLayout root also fills
 * the llActivityStoreListRootCollapsed field. The inflate methods create the layout and pass its
 * root to bind. bind finds ten children by id in a fixed order: text views, including the
 * TuhuBoldTextView and PriceTextView types, plus relative layouts and a linear layout. It returns
 * a holder only when every lookup succeeds. The holder's fields are final and set once in the
 * private constructor, and the class itself changes none of the views.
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
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class IncludeActivityOrderStoreListCollapsedBinding implements ViewBinding {
    /**
     * Same object as llActivityStoreListRootCollapsed, since bind passes the root into both slots.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * The view at R.id.description1 must be a TuhuBoldTextView or a subclass. A plain TextView
     * there makes the cast in bind throw ClassCastException instead of reporting a missing view.
     */
    @NonNull
    public final TuhuBoldTextView description1;
    @NonNull
    public final TextView listPaintOriginPrice;
    /**
     * Likewise, the view at R.id.list_paint_price must be a PriceTextView, or bind fails with a
     * cast error.
     */
    @NonNull
    public final PriceTextView listPaintPrice;
    @NonNull
    public final TextView listPaintPriceDes;
    @NonNull
    public final RelativeLayout listPaintPriceInfo;
    @NonNull
    public final TextView listPaintType;
    @NonNull
    public final RelativeLayout listRlPriceActivity;
    @NonNull
    public final LinearLayout llActivityStoreListClickExpand;
    @NonNull
    public final LinearLayout llActivityStoreListRootCollapsed;
    @NonNull
    public final RelativeLayout rlActivityStoreListDetailCollapsed;
    @NonNull
    public final TextView tvActivityStoreListNameCollapsed;

    /**
     * Private, so instances come only from bind. bind calls it only after every lookup has
     * returned a non-null view.
     */
    private IncludeActivityOrderStoreListCollapsedBinding(@NonNull LinearLayout rootView, @NonNull TuhuBoldTextView description1, @NonNull TextView listPaintOriginPrice, @NonNull PriceTextView listPaintPrice, @NonNull TextView listPaintPriceDes, @NonNull RelativeLayout listPaintPriceInfo, @NonNull TextView listPaintType, @NonNull RelativeLayout listRlPriceActivity, @NonNull LinearLayout llActivityStoreListClickExpand, @NonNull LinearLayout llActivityStoreListRootCollapsed, @NonNull RelativeLayout rlActivityStoreListDetailCollapsed, @NonNull TextView tvActivityStoreListNameCollapsed) {
        this.rootView = rootView;
        this.description1 = description1;
        this.listPaintOriginPrice = listPaintOriginPrice;
        this.listPaintPrice = listPaintPrice;
        this.listPaintPriceDes = listPaintPriceDes;
        this.listPaintPriceInfo = listPaintPriceInfo;
        this.listPaintType = listPaintType;
        this.listRlPriceActivity = listRlPriceActivity;
        this.llActivityStoreListClickExpand = llActivityStoreListClickExpand;
        this.llActivityStoreListRootCollapsed = llActivityStoreListRootCollapsed;
        this.rlActivityStoreListDetailCollapsed = rlActivityStoreListDetailCollapsed;
        this.tvActivityStoreListNameCollapsed = tvActivityStoreListNameCollapsed;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeActivityOrderStoreListCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view itself, so the root handed to bind is always the layout
     * root. parent just supplies layout params, and it must be non-null when attachToParent is
     * true because addView is then called on it.
     */
    @NonNull
    public static IncludeActivityOrderStoreListCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_activity_order_store_list_collapsed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the alphabetical order of the id names, and the root takes its own slot
     * between click_expand and detail_collapsed. The first null skips everything after it. For
     * example, if list_paint_price and list_paint_type are both absent, only list_paint_price is
     * named in the exception.
     */
    @NonNull
    public static IncludeActivityOrderStoreListCollapsedBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child view so its id can be reported.
        int id;
        missingId: {
            id = R.id.description1;
            TuhuBoldTextView description1 = ViewBindings.findChildViewById(rootView, id);
            if (description1 == null) {
                break missingId;
            }
            id = R.id.list_paint_origin_price;
            TextView listPaintOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (listPaintOriginPrice == null) {
                break missingId;
            }
            id = R.id.list_paint_price;
            PriceTextView listPaintPrice = ViewBindings.findChildViewById(rootView, id);
            if (listPaintPrice == null) {
                break missingId;
            }
            id = R.id.list_paint_price_des;
            TextView listPaintPriceDes = ViewBindings.findChildViewById(rootView, id);
            if (listPaintPriceDes == null) {
                break missingId;
            }
            id = R.id.list_paint_price_info;
            RelativeLayout listPaintPriceInfo = ViewBindings.findChildViewById(rootView, id);
            if (listPaintPriceInfo == null) {
                break missingId;
            }
            id = R.id.list_paint_type;
            TextView listPaintType = ViewBindings.findChildViewById(rootView, id);
            if (listPaintType == null) {
                break missingId;
            }
            id = R.id.list_rl_price_activity;
            // A view found at this id is stored as listRlPriceActivity. It is separate from
            // listPaintPriceInfo, though both are RelativeLayouts.
            RelativeLayout listRlPriceActivity = ViewBindings.findChildViewById(rootView, id);
            if (listRlPriceActivity == null) {
                break missingId;
            }
            id = R.id.ll_activity_store_list_click_expand;
            LinearLayout llActivityStoreListClickExpand = ViewBindings.findChildViewById(rootView, id);
            if (llActivityStoreListClickExpand == null) {
                break missingId;
            }
            // The root fills this slot without a lookup, and the cast comes after eight successful
            // lookups. A non-LinearLayout root with a missing child among the first eight
            // therefore reports the missing id. One missing only among the last two ids fails here
            // with ClassCastException.
            LinearLayout llActivityStoreListRootCollapsed = (LinearLayout) rootView;
            id = R.id.rl_activity_store_list_detail_collapsed;
            RelativeLayout rlActivityStoreListDetailCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (rlActivityStoreListDetailCollapsed == null) {
                break missingId;
            }
            id = R.id.tv_activity_store_list_name_collapsed;
            TextView tvActivityStoreListNameCollapsed = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityStoreListNameCollapsed == null) {
                break missingId;
            }
            // The root is cast again here. It is the same object passed as
            // llActivityStoreListRootCollapsed, so getRoot and that field return one view.
            return new IncludeActivityOrderStoreListCollapsedBinding((LinearLayout) rootView, description1,
                    listPaintOriginPrice, listPaintPrice, listPaintPriceDes, listPaintPriceInfo, listPaintType,
                    listRlPriceActivity, llActivityStoreListClickExpand, llActivityStoreListRootCollapsed,
                    rlActivityStoreListDetailCollapsed, tvActivityStoreListNameCollapsed);
        }
        // id still holds the lookup that broke out, because each id is assigned just before its
        // search. getResourceName turns it into a package:id/entry name, such as one ending in
        // id/list_paint_type.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
