/*
 * Holds typed references to eighteen views of the activity_chepinordergridviewlist layout under
 * its LinearLayout root. Either inflate overload produces the root view and hands it to bind. bind
 * looks every ID up in a fixed order and calls the private constructor only when all of them are
 * found. If any lookup fails, bind throws and names the first missing ID. A binding holds only
 * final fields, so it never changes after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ScrollListView;

/**
 * Use this class to access [R.layout.activity_chepinordergridviewlist] as view binding.
 *
 * @see R.layout#activity_chepinordergridviewlist
 */
public final class ActivityChepinordergridviewlistBinding implements ViewBinding {
    /**
     * Kept private and reachable only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * This field and every public field below is set once in the constructor. bind constructs only
     * after all eighteen lookups return non-null, so none of them is ever null on an existing
     * binding.
     */
    @NonNull
    public final LinearLayout GiftsWrap;

    @NonNull
    public final LinearLayout GosionWrap;

    @NonNull
    public final LinearLayout LayoutZengPinFooter;

    @NonNull
    public final RelativeLayout RelativeleftButtonGoods;

    @NonNull
    public final LinearLayout backColor;

    @NonNull
    public final ScrollListView orderGiftsOrderInfo;

    @NonNull
    public final TextView orderGridvieCount;

    @NonNull
    public final TextView orderLeftGrdiviAnzfei;

    @NonNull
    public final TextView orderLeftGrdiviGift;

    @NonNull
    public final TextView orderLeftGrdiviSeriver;

    @NonNull
    public final LinearLayout orderLeftGrdiviWrap;

    @NonNull
    public final ScrollListView orderLvOrderChepinfo;

    @NonNull
    public final TextView orderPrice;

    @NonNull
    public final ScrollView scrollGridViewfooter;

    @NonNull
    public final TextView topCenterTextGoods;

    /**
     * Typed only as View, so the binding requires that the ID exists but offers no
     * subclass-specific access to it.
     */
    @NonNull
    public final View wrapGosionTopXian;

    @NonNull
    public final View wrapGosionXian;

    @NonNull
    public final View wrapZengPinXian;

    /**
     * Parameter order must match the argument order in bind's return statement. Several parameters
     * share a type (six TextViews, five LinearLayouts), so swapping two of them still compiles but
     * stores the wrong views in the fields.
     */
    private ActivityChepinordergridviewlistBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout GiftsWrap, @NonNull LinearLayout GosionWrap,
            @NonNull LinearLayout LayoutZengPinFooter,
            @NonNull RelativeLayout RelativeleftButtonGoods, @NonNull LinearLayout backColor,
            @NonNull ScrollListView orderGiftsOrderInfo, @NonNull TextView orderGridvieCount,
            @NonNull TextView orderLeftGrdiviAnzfei, @NonNull TextView orderLeftGrdiviGift,
            @NonNull TextView orderLeftGrdiviSeriver,
            @NonNull LinearLayout orderLeftGrdiviWrap,
            @NonNull ScrollListView orderLvOrderChepinfo, @NonNull TextView orderPrice,
            @NonNull ScrollView scrollGridViewfooter, @NonNull TextView topCenterTextGoods,
            @NonNull View wrapGosionTopXian, @NonNull View wrapGosionXian,
            @NonNull View wrapZengPinXian) {
        this.rootView = rootView;
        this.GiftsWrap = GiftsWrap;
        this.GosionWrap = GosionWrap;
        this.LayoutZengPinFooter = LayoutZengPinFooter;
        this.RelativeleftButtonGoods = RelativeleftButtonGoods;
        this.backColor = backColor;
        this.orderGiftsOrderInfo = orderGiftsOrderInfo;
        this.orderGridvieCount = orderGridvieCount;
        this.orderLeftGrdiviAnzfei = orderLeftGrdiviAnzfei;
        this.orderLeftGrdiviGift = orderLeftGrdiviGift;
        this.orderLeftGrdiviSeriver = orderLeftGrdiviSeriver;
        this.orderLeftGrdiviWrap = orderLeftGrdiviWrap;
        this.orderLvOrderChepinfo = orderLvOrderChepinfo;
        this.orderPrice = orderPrice;
        this.scrollGridViewfooter = scrollGridViewfooter;
        this.topCenterTextGoods = topCenterTextGoods;
        this.wrapGosionTopXian = wrapGosionTopXian;
        this.wrapGosionXian = wrapGosionXian;
        this.wrapZengPinXian = wrapZengPinXian;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChepinordergridviewlistBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the inflated root is neither attached nor given a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChepinordergridviewlistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so it can shape the root's layout params, with attaching left
        // to the explicit addView below. A true attachToParent with a null parent fails there.
        View root = inflater.inflate(R.layout.activity_chepinordergridviewlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChepinordergridviewlistBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was
        // missing.
        int id;
        missingId:
        {
            // Lookups run in this order and stop at the first failure. For example, if Gifts_wrap
            // is found but Gosion_wrap is not, the break leaves id as R.id.Gosion_wrap and the
            // remaining sixteen IDs are never looked up.
            id = R.id.Gifts_wrap;
            // findChildViewById is generic, so the assignment to the declared type carries a cast.
            // A view with this ID but of another class throws ClassCastException here instead of
            // breaking to the missing-ID path.
            LinearLayout GiftsWrap = ViewBindings.findChildViewById(rootView, id);
            if (GiftsWrap == null) {
                break missingId;
            }

            id = R.id.Gosion_wrap;
            LinearLayout GosionWrap = ViewBindings.findChildViewById(rootView, id);
            if (GosionWrap == null) {
                break missingId;
            }

            id = R.id.Layout_ZengPin_footer;
            LinearLayout LayoutZengPinFooter = ViewBindings.findChildViewById(rootView, id);
            if (LayoutZengPinFooter == null) {
                break missingId;
            }

            id = R.id.Relativeleft_button_goods;
            RelativeLayout RelativeleftButtonGoods = ViewBindings.findChildViewById(rootView, id);
            if (RelativeleftButtonGoods == null) {
                break missingId;
            }

            // This ID comes from cn.dortemex.kf.R rather than this module's R, so renaming it there
            // breaks this binding.
            id = cn.dortemex.kf.R.id.back_color;
            LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
            if (backColor == null) {
                break missingId;
            }

            id = R.id.order_gifts_order_info;
            ScrollListView orderGiftsOrderInfo = ViewBindings.findChildViewById(rootView, id);
            if (orderGiftsOrderInfo == null) {
                break missingId;
            }

            id = R.id.order_gridvie_count;
            TextView orderGridvieCount = ViewBindings.findChildViewById(rootView, id);
            if (orderGridvieCount == null) {
                break missingId;
            }

            id = R.id.order_left_grdivi_anzfei;
            TextView orderLeftGrdiviAnzfei = ViewBindings.findChildViewById(rootView, id);
            if (orderLeftGrdiviAnzfei == null) {
                break missingId;
            }

            id = R.id.order_left_grdivi_gift;
            TextView orderLeftGrdiviGift = ViewBindings.findChildViewById(rootView, id);
            if (orderLeftGrdiviGift == null) {
                break missingId;
            }

            id = R.id.order_left_grdivi_seriver;
            TextView orderLeftGrdiviSeriver = ViewBindings.findChildViewById(rootView, id);
            if (orderLeftGrdiviSeriver == null) {
                break missingId;
            }

            id = R.id.order_left_grdivi_wrap;
            LinearLayout orderLeftGrdiviWrap = ViewBindings.findChildViewById(rootView, id);
            if (orderLeftGrdiviWrap == null) {
                break missingId;
            }

            id = R.id.order_lv_order_chepinfo;
            ScrollListView orderLvOrderChepinfo = ViewBindings.findChildViewById(rootView, id);
            if (orderLvOrderChepinfo == null) {
                break missingId;
            }

            id = R.id.order_price;
            TextView orderPrice = ViewBindings.findChildViewById(rootView, id);
            if (orderPrice == null) {
                break missingId;
            }

            id = R.id.scroll_GridViewfooter;
            ScrollView scrollGridViewfooter = ViewBindings.findChildViewById(rootView, id);
            if (scrollGridViewfooter == null) {
                break missingId;
            }

            id = R.id.top_center_text_goods;
            TextView topCenterTextGoods = ViewBindings.findChildViewById(rootView, id);
            if (topCenterTextGoods == null) {
                break missingId;
            }

            id = R.id.wrap_Gosion_top_xian;
            View wrapGosionTopXian = ViewBindings.findChildViewById(rootView, id);
            if (wrapGosionTopXian == null) {
                break missingId;
            }

            id = R.id.wrap_Gosion_xian;
            View wrapGosionXian = ViewBindings.findChildViewById(rootView, id);
            if (wrapGosionXian == null) {
                break missingId;
            }

            id = R.id.wrap_ZengPin_xian;
            View wrapZengPinXian = ViewBindings.findChildViewById(rootView, id);
            if (wrapZengPinXian == null) {
                break missingId;
            }

            // Reached only after every lookup succeeds. The cast requires the layout root to be a
            // LinearLayout and throws ClassCastException otherwise.
            return new ActivityChepinordergridviewlistBinding((LinearLayout) rootView, GiftsWrap,
                    GosionWrap, LayoutZengPinFooter, RelativeleftButtonGoods, backColor,
                    orderGiftsOrderInfo, orderGridvieCount, orderLeftGrdiviAnzfei,
                    orderLeftGrdiviGift, orderLeftGrdiviSeriver, orderLeftGrdiviWrap,
                    orderLvOrderChepinfo, orderPrice, scrollGridViewfooter, topCenterTextGoods,
                    wrapGosionTopXian, wrapGosionXian, wrapZengPinXian);
        }
        // Reached only through a break. The local variable shares its name with the label legally,
        // because Java keeps labels and variables in separate namespaces, and getResourceName
        // yields the package-qualified resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here, at bind time, stops a layout that lacks one of these IDs from producing a
        // binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
