/*
 * Maps the views of the auto_product_floating_fragment layout to typed, non-null fields, so
 * callers can reach them without their own id lookups. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or call bind on a view tree they
 * already inflated. bind looks up each required child by id in a fixed order and passes the
 * included price section to IncludeProductDetailTitlePriceBinding.bind. Only after all of that
 * does it call the private constructor, so an instance exists only when every view was found. The
 * first id that finds no view stops the lookups and becomes a NullPointerException naming that
 * id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Holds one reference per required view. Every field is final and is set once by the private
 * constructor. The only caller of that constructor is bind, and it runs only after each lookup
 * returned non-null, so no field is null on an instance that was handed out.
 */
public final class AutoProductFloatingFragmentBinding implements ViewBinding {

    /**
     * Top of the inflated tree. It is kept private and exposed only through getRoot, unlike the
     * child views, which are public fields.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * First id that bind checks, so if it is absent the error names it even when later views are
     * missing as well.
     */
    @NonNull
    public final LottieAnimationView aeLoading;

    @NonNull
    public final XGGScrollView center;

    @NonNull
    public final RelativeLayout closeIcon;

    @NonNull
    public final ImageView cpDialogHuanche;

    /**
     * Typed with the IconFontTextView imported from com.core.android.widget.iconfont, as are
     * tvArrowRight, tvBillboardRight, tvLocationClose and tvMoreShop; that import is why
     * iftvChooseShopGo has to spell out its own class in full.
     */
    @NonNull
    public final IconFontTextView cpHuanche;

    /**
     * A different class that shares the simple name IconFontTextView; the fully qualified type
     * keeps it apart from the imported one used by cpHuanche.
     */
    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo;

    @NonNull
    public final ImageView ivAddCount;

    @NonNull
    public final ImageView ivDialogTimeliness;

    @NonNull
    public final ImageView ivHeadimage;

    @NonNull
    public final ImageView ivLocationTip;

    @NonNull
    public final ImageView ivMinusCount;

    @NonNull
    public final LinearLayout llBuyNum;

    @NonNull
    public final LinearLayout llChepin;

    @NonNull
    public final RelativeLayout llDialogCarInfo;

    @NonNull
    public final LinearLayout llDialogHuanche;

    @NonNull
    public final LinearLayout llDialogTimelinessRoot;

    @NonNull
    public final LinearLayout llMaintenanceChepin;

    @NonNull
    public final LinearLayout llServiceEnter;

    @NonNull
    public final RelativeLayout llServicesLayout;

    /**
     * Not a view but a nested binding built from the included layout's root, so the views inside
     * that section are reached through this object's own fields rather than through fields here.
     */
    @NonNull
    public final IncludeProductDetailTitlePriceBinding newCarDetailPrice;

    @NonNull
    public final RelativeLayout rlCarAdapter;

    @NonNull
    public final RelativeLayout rlCarInfo;

    @NonNull
    public final RelativeLayout rlOpenLocation;

    @NonNull
    public final RecyclerView rvRecommendShop;

    @NonNull
    public final FlowLayout servicesFlowlayout;

    @NonNull
    public final TuhuBoldTextView textView44;

    @NonNull
    public final RelativeLayout top;

    @NonNull
    public final IconFontTextView tvArrowRight;

    @NonNull
    public final IconFontTextView tvBillboardRight;

    @NonNull
    public final TextView tvCarAdapterHint;

    @NonNull
    public final TuhuBoldTextView tvCarInfo;

    @NonNull
    public final TuhuBoldTextView tvCountHint;

    @NonNull
    public final TextView tvDialogCarInfo;

    @NonNull
    public final TextView tvDialogTimelinessDes;

    @NonNull
    public final TextView tvDisplayBuyCount;

    @NonNull
    public final TextView tvGotoAdapter;

    /**
     * Its id comes from the R class of the tire subpackage rather than this module's R, so the
     * layout must contain a view carrying that class's id for the lookup to succeed.
     */
    @NonNull
    public final IconFontTextView tvLocationClose;

    @NonNull
    public final IconFontTextView tvMoreShop;

    @NonNull
    public final TuhuBoldTextView tvOpenLocation;

    @NonNull
    public final TextView tvServiceText;

    @NonNull
    public final TuhuBoldTextView tvShopHint;

    @NonNull
    public final TextView tvShopSwitchDesc;

    @NonNull
    public final LinearLayout widgetPurchaseStoreRoot;

    @NonNull
    public final LinearLayout widgetPurchaseSure;

    @NonNull
    public final TuhuBoldTextView widgetPurchaseSureText;

    /**
     * Last id checked in bind; the constructor call comes only after this lookup returns non-null.
     */
    @NonNull
    public final TextView widgetPurchaseTimeLimitedCount;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The arguments
     * arrive in the same order as the field declarations and are stored as given, with no checks
     * of their own.
     */
    private AutoProductFloatingFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView aeLoading, @NonNull XGGScrollView center,
            @NonNull RelativeLayout closeIcon, @NonNull ImageView cpDialogHuanche,
            @NonNull IconFontTextView cpHuanche,
            @NonNull cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo,
            @NonNull ImageView ivAddCount, @NonNull ImageView ivDialogTimeliness,
            @NonNull ImageView ivHeadimage, @NonNull ImageView ivLocationTip,
            @NonNull ImageView ivMinusCount, @NonNull LinearLayout llBuyNum,
            @NonNull LinearLayout llChepin, @NonNull RelativeLayout llDialogCarInfo,
            @NonNull LinearLayout llDialogHuanche, @NonNull LinearLayout llDialogTimelinessRoot,
            @NonNull LinearLayout llMaintenanceChepin, @NonNull LinearLayout llServiceEnter,
            @NonNull RelativeLayout llServicesLayout,
            @NonNull IncludeProductDetailTitlePriceBinding newCarDetailPrice,
            @NonNull RelativeLayout rlCarAdapter, @NonNull RelativeLayout rlCarInfo,
            @NonNull RelativeLayout rlOpenLocation, @NonNull RecyclerView rvRecommendShop,
            @NonNull FlowLayout servicesFlowlayout, @NonNull TuhuBoldTextView textView44,
            @NonNull RelativeLayout top, @NonNull IconFontTextView tvArrowRight,
            @NonNull IconFontTextView tvBillboardRight, @NonNull TextView tvCarAdapterHint,
            @NonNull TuhuBoldTextView tvCarInfo, @NonNull TuhuBoldTextView tvCountHint,
            @NonNull TextView tvDialogCarInfo, @NonNull TextView tvDialogTimelinessDes,
            @NonNull TextView tvDisplayBuyCount, @NonNull TextView tvGotoAdapter,
            @NonNull IconFontTextView tvLocationClose, @NonNull IconFontTextView tvMoreShop,
            @NonNull TuhuBoldTextView tvOpenLocation, @NonNull TextView tvServiceText,
            @NonNull TuhuBoldTextView tvShopHint, @NonNull TextView tvShopSwitchDesc,
            @NonNull LinearLayout widgetPurchaseStoreRoot, @NonNull LinearLayout widgetPurchaseSure,
            @NonNull TuhuBoldTextView widgetPurchaseSureText,
            @NonNull TextView widgetPurchaseTimeLimitedCount) {
        this.rootView = rootView;
        this.aeLoading = aeLoading;
        this.center = center;
        this.closeIcon = closeIcon;
        this.cpDialogHuanche = cpDialogHuanche;
        this.cpHuanche = cpHuanche;
        this.iftvChooseShopGo = iftvChooseShopGo;
        this.ivAddCount = ivAddCount;
        this.ivDialogTimeliness = ivDialogTimeliness;
        this.ivHeadimage = ivHeadimage;
        this.ivLocationTip = ivLocationTip;
        this.ivMinusCount = ivMinusCount;
        this.llBuyNum = llBuyNum;
        this.llChepin = llChepin;
        this.llDialogCarInfo = llDialogCarInfo;
        this.llDialogHuanche = llDialogHuanche;
        this.llDialogTimelinessRoot = llDialogTimelinessRoot;
        this.llMaintenanceChepin = llMaintenanceChepin;
        this.llServiceEnter = llServiceEnter;
        this.llServicesLayout = llServicesLayout;
        this.newCarDetailPrice = newCarDetailPrice;
        this.rlCarAdapter = rlCarAdapter;
        this.rlCarInfo = rlCarInfo;
        this.rlOpenLocation = rlOpenLocation;
        this.rvRecommendShop = rvRecommendShop;
        this.servicesFlowlayout = servicesFlowlayout;
        this.textView44 = textView44;
        this.top = top;
        this.tvArrowRight = tvArrowRight;
        this.tvBillboardRight = tvBillboardRight;
        this.tvCarAdapterHint = tvCarAdapterHint;
        this.tvCarInfo = tvCarInfo;
        this.tvCountHint = tvCountHint;
        this.tvDialogCarInfo = tvDialogCarInfo;
        this.tvDialogTimelinessDes = tvDialogTimelinessDes;
        this.tvDisplayBuyCount = tvDisplayBuyCount;
        this.tvGotoAdapter = tvGotoAdapter;
        this.tvLocationClose = tvLocationClose;
        this.tvMoreShop = tvMoreShop;
        this.tvOpenLocation = tvOpenLocation;
        this.tvServiceText = tvServiceText;
        this.tvShopHint = tvShopHint;
        this.tvShopSwitchDesc = tvShopSwitchDesc;
        this.widgetPurchaseStoreRoot = widgetPurchaseStoreRoot;
        this.widgetPurchaseSure = widgetPurchaseSure;
        this.widgetPurchaseSureText = widgetPurchaseSureText;
        this.widgetPurchaseTimeLimitedCount = widgetPurchaseTimeLimitedCount;
    }

    /**
     * Narrows the ViewBinding return type from View to RelativeLayout, so callers get the root
     * with its concrete type and need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AutoProductFloatingFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as passing a null parent with attachToParent false, so the branch below that calls
        // addView is never taken from this overload.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and binds it; the parent may be null only when attachToParent is false.
     */
    @NonNull
    public static AutoProductFloatingFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout
        // params for the root from parent without adding it yet. Attaching happens by hand below,
        // because inflate with attachToRoot true returns the parent instead of the layout's own
        // root, and bind needs the layout's root.
        View root = inflater.inflate(R.layout.auto_product_floating_fragment, parent, false);
        // With attachToParent true and a null parent, this branch fails with a
        // NullPointerException, since parent.addView is called without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after it has been attached, so a missing view is reported only once
        // the inflated tree is already in the parent.
        return bind(root);
    }

    /**
     * Collects every required child of rootView in declaration order and returns a binding only if
     * all of them are found; otherwise it throws before any instance is created. The first missing
     * id ends the search, so a layout missing three views reports only the earliest one in this
     * order.
     */
    @NonNull
    public static AutoProductFloatingFragmentBinding bind(@NonNull View rootView) {
        // Leaving the block means the view with the last looked-up id is missing.
        int id;
        // The label lets any failed lookup skip the constructor call with a single break. A
        // complete run returns from inside the block, so the code after the block runs only on
        // failure.
        missingId: {
            // Each step stores the id in the shared local before searching, so when a break
            // happens id already names the view that was not found. For example, if aeLoading and
            // center are found but close_icon is not, id holds R.id.close_icon and the error
            // message reports that name.
            id = R.id.aeLoading;
            // findChildViewById searches the children of rootView and returns null when no
            // descendant has the id. The result is assigned to the declared type through a generic
            // return, so a view of another class under a listed id causes a ClassCastException
            // here rather than a break.
            LottieAnimationView aeLoading = ViewBindings.findChildViewById(rootView, id);
            if (aeLoading == null) {
                break missingId;
            }

            id = R.id.center;
            XGGScrollView center = ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.close_icon;
            RelativeLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.cp_dialog_huanche;
            ImageView cpDialogHuanche = ViewBindings.findChildViewById(rootView, id);
            if (cpDialogHuanche == null) {
                break missingId;
            }

            id = R.id.cp_huanche;
            IconFontTextView cpHuanche = ViewBindings.findChildViewById(rootView, id);
            if (cpHuanche == null) {
                break missingId;
            }

            id = R.id.iftv_choose_shop_go;
            cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo = ViewBindings.findChildViewById(rootView, id);
            if (iftvChooseShopGo == null) {
                break missingId;
            }

            id = R.id.iv_add_count;
            ImageView ivAddCount = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCount == null) {
                break missingId;
            }

            id = R.id.iv_dialog_timeliness;
            ImageView ivDialogTimeliness = ViewBindings.findChildViewById(rootView, id);
            if (ivDialogTimeliness == null) {
                break missingId;
            }

            id = R.id.iv_headimage;
            ImageView ivHeadimage = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadimage == null) {
                break missingId;
            }

            id = R.id.iv_location_tip;
            ImageView ivLocationTip = ViewBindings.findChildViewById(rootView, id);
            if (ivLocationTip == null) {
                break missingId;
            }

            id = R.id.iv_minus_count;
            ImageView ivMinusCount = ViewBindings.findChildViewById(rootView, id);
            if (ivMinusCount == null) {
                break missingId;
            }

            id = R.id.ll_buy_num;
            LinearLayout llBuyNum = ViewBindings.findChildViewById(rootView, id);
            if (llBuyNum == null) {
                break missingId;
            }

            id = R.id.ll_chepin;
            LinearLayout llChepin = ViewBindings.findChildViewById(rootView, id);
            if (llChepin == null) {
                break missingId;
            }

            id = R.id.ll_dialog_car_info;
            RelativeLayout llDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (llDialogCarInfo == null) {
                break missingId;
            }

            id = R.id.ll_dialog_huanche;
            LinearLayout llDialogHuanche = ViewBindings.findChildViewById(rootView, id);
            if (llDialogHuanche == null) {
                break missingId;
            }

            id = R.id.ll_dialog_timeliness_root;
            LinearLayout llDialogTimelinessRoot = ViewBindings.findChildViewById(rootView, id);
            if (llDialogTimelinessRoot == null) {
                break missingId;
            }

            id = R.id.ll_maintenance_chepin;
            LinearLayout llMaintenanceChepin = ViewBindings.findChildViewById(rootView, id);
            if (llMaintenanceChepin == null) {
                break missingId;
            }

            id = R.id.ll_service_enter;
            LinearLayout llServiceEnter = ViewBindings.findChildViewById(rootView, id);
            if (llServiceEnter == null) {
                break missingId;
            }

            id = R.id.ll_services_layout;
            RelativeLayout llServicesLayout = ViewBindings.findChildViewById(rootView, id);
            if (llServicesLayout == null) {
                break missingId;
            }

            id = R.id.new_car_detail_price;
            // Fetched as a plain View because it is the root of an included layout; this step
            // checks only that the root exists.
            View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
            if (newCarDetailPrice == null) {
                break missingId;
            }
            // Hands the subtree to the nested binding, which runs its own lookups. Any exception
            // it throws passes straight out of this method instead of reaching the error path
            // after the label.
            IncludeProductDetailTitlePriceBinding binding_newCarDetailPrice = IncludeProductDetailTitlePriceBinding.bind(newCarDetailPrice);

            id = R.id.rl_car_adapter;
            RelativeLayout rlCarAdapter = ViewBindings.findChildViewById(rootView, id);
            if (rlCarAdapter == null) {
                break missingId;
            }

            id = R.id.rl_car_info;
            RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlCarInfo == null) {
                break missingId;
            }

            id = R.id.rl_open_location;
            RelativeLayout rlOpenLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlOpenLocation == null) {
                break missingId;
            }

            id = R.id.rv_recommend_shop;
            RecyclerView rvRecommendShop = ViewBindings.findChildViewById(rootView, id);
            if (rvRecommendShop == null) {
                break missingId;
            }

            id = R.id.services_flowlayout;
            FlowLayout servicesFlowlayout = ViewBindings.findChildViewById(rootView, id);
            if (servicesFlowlayout == null) {
                break missingId;
            }

            id = R.id.textView44;
            TuhuBoldTextView textView44 = ViewBindings.findChildViewById(rootView, id);
            if (textView44 == null) {
                break missingId;
            }

            id = R.id.top;
            RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_arrow_right;
            IconFontTextView tvArrowRight = ViewBindings.findChildViewById(rootView, id);
            if (tvArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_billboard_right;
            IconFontTextView tvBillboardRight = ViewBindings.findChildViewById(rootView, id);
            if (tvBillboardRight == null) {
                break missingId;
            }

            id = R.id.tv_car_adapter_hint;
            TextView tvCarAdapterHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCarAdapterHint == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TuhuBoldTextView tvCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_count_hint;
            TuhuBoldTextView tvCountHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCountHint == null) {
                break missingId;
            }

            id = R.id.tv_dialog_car_info;
            TextView tvDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_dialog_timeliness_des;
            TextView tvDialogTimelinessDes = ViewBindings.findChildViewById(rootView, id);
            if (tvDialogTimelinessDes == null) {
                break missingId;
            }

            id = R.id.tv_display_buy_count;
            TextView tvDisplayBuyCount = ViewBindings.findChildViewById(rootView, id);
            if (tvDisplayBuyCount == null) {
                break missingId;
            }

            id = R.id.tv_goto_adapter;
            TextView tvGotoAdapter = ViewBindings.findChildViewById(rootView, id);
            if (tvGotoAdapter == null) {
                break missingId;
            }

            // Like tv_open_location below, this id is taken from the tire subpackage's R class,
            // while the lookup still searches this same rootView.
            id = cn.DorteMex.android.tire.R.id.tv_location_close;
            IconFontTextView tvLocationClose = ViewBindings.findChildViewById(rootView, id);
            if (tvLocationClose == null) {
                break missingId;
            }

            id = R.id.tv_more_shop;
            IconFontTextView tvMoreShop = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreShop == null) {
                break missingId;
            }

            // Second lookup that uses the tire subpackage's R id; it follows the same null check
            // and break as every other step.
            id = cn.DorteMex.android.tire.R.id.tv_open_location;
            TuhuBoldTextView tvOpenLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvOpenLocation == null) {
                break missingId;
            }

            id = R.id.tv_service_text;
            TextView tvServiceText = ViewBindings.findChildViewById(rootView, id);
            if (tvServiceText == null) {
                break missingId;
            }

            id = R.id.tv_shop_hint;
            TuhuBoldTextView tvShopHint = ViewBindings.findChildViewById(rootView, id);
            if (tvShopHint == null) {
                break missingId;
            }

            id = R.id.tv_shop_switch_desc;
            TextView tvShopSwitchDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShopSwitchDesc == null) {
                break missingId;
            }

            id = R.id.widget_purchase_store_root;
            LinearLayout widgetPurchaseStoreRoot = ViewBindings.findChildViewById(rootView, id);
            if (widgetPurchaseStoreRoot == null) {
                break missingId;
            }

            id = R.id.widget_purchase_sure;
            LinearLayout widgetPurchaseSure = ViewBindings.findChildViewById(rootView, id);
            if (widgetPurchaseSure == null) {
                break missingId;
            }

            id = R.id.widget_purchase_sure_text;
            TuhuBoldTextView widgetPurchaseSureText = ViewBindings.findChildViewById(rootView, id);
            if (widgetPurchaseSureText == null) {
                break missingId;
            }

            id = R.id.widget_purchase_time_limited_count;
            TextView widgetPurchaseTimeLimitedCount = ViewBindings.findChildViewById(rootView, id);
            if (widgetPurchaseTimeLimitedCount == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a RelativeLayout. Passing bind a root
            // of another class fails here with a ClassCastException, even though every lookup
            // succeeded. The arguments must stay in the constructor's parameter order, since many
            // share a type and a swap would still type-check.
            return new AutoProductFloatingFragmentBinding((RelativeLayout) rootView, aeLoading,
                    center, closeIcon, cpDialogHuanche, cpHuanche, iftvChooseShopGo, ivAddCount,
                    ivDialogTimeliness, ivHeadimage, ivLocationTip, ivMinusCount, llBuyNum, llChepin,
                    llDialogCarInfo, llDialogHuanche, llDialogTimelinessRoot, llMaintenanceChepin,
                    llServiceEnter, llServicesLayout, binding_newCarDetailPrice, rlCarAdapter,
                    rlCarInfo, rlOpenLocation, rvRecommendShop, servicesFlowlayout, textView44, top,
                    tvArrowRight, tvBillboardRight, tvCarAdapterHint, tvCarInfo, tvCountHint,
                    tvDialogCarInfo, tvDialogTimelinessDes, tvDisplayBuyCount, tvGotoAdapter,
                    tvLocationClose, tvMoreShop, tvOpenLocation, tvServiceText, tvShopHint,
                    tvShopSwitchDesc, widgetPurchaseStoreRoot, widgetPurchaseSure,
                    widgetPurchaseSureText, widgetPurchaseTimeLimitedCount);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry form, a name ending in id/close_icon in the earlier example, so the
        // message names the view instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is thrown even though nothing null was dereferenced, so callers
        // guarding against an incomplete layout have to catch that type. No partial binding
        // escapes, because the constructor never ran.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
