/*
 * Binds the views of the auto_product_bottom_dialog layout to typed final fields, so callers reach
 * each child without their own id lookups. A caller gets an instance in one of two ways: through
 * inflate, which inflates the layout and hands its root to bind, or by calling bind on a root it
 * has already inflated. bind looks up every required child in a fixed order and stops at the first
 * one that is absent, reporting that id in a NullPointerException. Only when all 45 lookups
 * succeed does it call the private constructor. The resulting object keeps no state beyond these
 * view references.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Every view field is public, final and non-null once an instance exists, because the private
 * constructor is reached only from bind after each lookup has returned a view. Callers read the
 * fields directly and never reassign them. The bound views stay owned by the inflated hierarchy,
 * which this object only references. Releasing the instance therefore does not detach or destroy
 * any view.
 */
public final class AutoProductBottomDialogBinding implements ViewBinding {
    /**
     * Found under bottom_btn_layout. Typed as the project's BottomBtnLayout, so the layout must
     * declare that class, or a subclass of it, at this id.
     */
    @NonNull
    public final BottomBtnLayout bottomBtnLayout;
    /**
     * Declared as a plain View, so any widget class under car_guige_cancle satisfies the lookup
     * without a cast failure. Only the View methods are available here unless a caller casts it
     * further.
     */
    @NonNull
    public final View carGuigeCancle;
    /**
     * Found under id center and typed as XGGScrollView. The layout must use that class at this id,
     * or the typed lookup in bind fails with a ClassCastException.
     */
    @NonNull
    public final XGGScrollView center;
    @NonNull
    public final RelativeLayout closeIcon;
    @NonNull
    public final ImageView cpDialogHuanche;
    /**
     * Uses the IconFontTextView imported from com.core.android.widget.iconfont, the same class as
     * tvArrowRight, tvBillboardRight, tvLocationClose and tvMoreShop.
     */
    @NonNull
    public final IconFontTextView cpHuanche;
    /**
     * This field's type is the cn.DorteMex.view.textview icon-font class, not the imported com.core
     * one used by the other icon-font fields.
     */
    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo;
    /**
     * ivAddCount and ivMinusCount, a few fields below, are both plain ImageViews. Any click
     * handling or count logic attached to them lives with the caller, because this class only
     * exposes the views.
     */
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
    /**
     * llBuyNum, llChepin, llDialogHuanche, llDialogTimelinessRoot, llMaintenanceChepin and
     * llServiceEnter are all LinearLayouts. The layout must keep that class at each of these ids
     * for the typed lookups in bind to succeed.
     */
    @NonNull
    public final LinearLayout llBuyNum;
    @NonNull
    public final LinearLayout llChepin;
    /**
     * Despite its ll prefix, this field is typed RelativeLayout, as is llServicesLayout. Code that
     * assumes a LinearLayout here must not cast the field to one. The layout must also keep a
     * RelativeLayout at ll_dialog_car_info.
     */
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
     * Holds a nested binding rather than a View. The child found under new_car_detail_price is
     * passed to IncludeProductDetailTitlePriceBinding.bind, and the returned object is stored
     * here. Callers reach the included views through this field's own members.
     */
    @NonNull
    public final IncludeProductDetailTitlePriceBinding newCarDetailPrice;
    @NonNull
    public final RelativeLayout rlCarAdapter;
    @NonNull
    public final RelativeLayout rlCarInfo;
    @NonNull
    public final RelativeLayout rlOpenLocation;
    /**
     * Typed RecyclerView. Nothing in this class assigns it an adapter or a layout manager, so the
     * caller must set both before the list can show items.
     */
    @NonNull
    public final RecyclerView rvRecommendShop;
    /**
     * Typed as the project's FlowLayout and found under services_flowlayout. Any children it shows
     * are added by the caller, not by this binding.
     */
    @NonNull
    public final FlowLayout servicesFlowlayout;
    /**
     * Found under the id textView44 and typed as the bold text view class that tvCarInfo,
     * tvCountHint, tvOpenLocation and tvShopHint also use.
     */
    @NonNull
    public final TuhuBoldTextView textView44;
    /**
     * The field name top matches its id top. It is a RelativeLayout, and its lookup is the last
     * one in bind that uses this module's R before the first id taken from the tire package.
     */
    @NonNull
    public final RelativeLayout top;
    /**
     * Its id comes from the tire package's R class, not this module's R, as noted in bind. A
     * layout that renames or moves this id must keep it in that class.
     */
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
     * Like tvArrowRight and tvOpenLocation, this field is resolved with an id from the tire
     * package's R class rather than this module's R.
     */
    @NonNull
    public final IconFontTextView tvLocationClose;
    @NonNull
    public final IconFontTextView tvMoreShop;
    /**
     * Resolved with the tire package's id tv_open_location. It is the last of the three fields
     * that depend on that class.
     */
    @NonNull
    public final TuhuBoldTextView tvOpenLocation;
    @NonNull
    public final TextView tvServiceText;
    @NonNull
    public final TuhuBoldTextView tvShopHint;
    @NonNull
    public final TextView tvShopSwitchDesc;
    /**
     * widgetPurchaseStoreRoot and widgetPurchaseTimeLimitedCount are the last two lookups in bind.
     * A layout missing either one fails only after every other view has already been found.
     */
    @NonNull
    public final LinearLayout widgetPurchaseStoreRoot;
    @NonNull
    public final TextView widgetPurchaseTimeLimitedCount;
    /**
     * Kept private and returned through getRoot, which satisfies ViewBinding. bind casts the root
     * to LinearLayout before storing it, so the layout's outermost element must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Private, so instances come only from bind, which passes arguments in exactly this parameter
     * order. Adding or removing a view means changing this signature, the field list and the
     * return call in bind together. Otherwise the arguments shift onto the wrong fields, or the
     * code fails to compile when the types differ.
     */
    private AutoProductBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull BottomBtnLayout bottomBtnLayout, @NonNull View carGuigeCancle, @NonNull XGGScrollView center, @NonNull RelativeLayout closeIcon, @NonNull ImageView cpDialogHuanche, @NonNull IconFontTextView cpHuanche, @NonNull cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo, @NonNull ImageView ivAddCount, @NonNull ImageView ivDialogTimeliness, @NonNull ImageView ivHeadimage, @NonNull ImageView ivLocationTip, @NonNull ImageView ivMinusCount,@NonNull LinearLayout llBuyNum,@NonNull LinearLayout llChepin,@NonNull RelativeLayout llDialogCarInfo,@NonNull LinearLayout llDialogHuanche, @NonNull LinearLayout llDialogTimelinessRoot, @NonNull LinearLayout llMaintenanceChepin, @NonNull LinearLayout llServiceEnter, @NonNull RelativeLayout llServicesLayout, @NonNull IncludeProductDetailTitlePriceBinding newCarDetailPrice,@NonNull RelativeLayout rlCarAdapter, @NonNull RelativeLayout rlCarInfo, @NonNull RelativeLayout rlOpenLocation, @NonNull RecyclerView rvRecommendShop, @NonNull FlowLayout servicesFlowlayout, @NonNull TuhuBoldTextView textView44, @NonNull RelativeLayout top, @NonNull IconFontTextView tvArrowRight, @NonNull IconFontTextView tvBillboardRight, @NonNull TextView tvCarAdapterHint, @NonNull TuhuBoldTextView tvCarInfo, @NonNull TuhuBoldTextView tvCountHint,@NonNull TextView tvDialogCarInfo, @NonNull TextView tvDialogTimelinessDes,@NonNull TextView tvDisplayBuyCount,@NonNull TextView tvGotoAdapter,@NonNull IconFontTextView tvLocationClose,@NonNull IconFontTextView tvMoreShop,@NonNull TuhuBoldTextView tvOpenLocation,@NonNull TextView tvServiceText,@NonNull TuhuBoldTextView tvShopHint,@NonNull TextView tvShopSwitchDesc,@NonNull LinearLayout widgetPurchaseStoreRoot,@NonNull TextView widgetPurchaseTimeLimitedCount) {
        // Stores each argument without checks. The non-null guarantee rests entirely on bind
        // having tested every lookup before it calls this constructor.
        this.rootView = rootView;
        this.bottomBtnLayout = bottomBtnLayout;
        this.carGuigeCancle = carGuigeCancle;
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
        this.widgetPurchaseTimeLimitedCount = widgetPurchaseTimeLimitedCount;
    }

    /**
     * Returns the same LinearLayout that was passed to bind. A caller typically gives this view to
     * a dialog or parent as its content, and every field above is a descendant of it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment. Without a parent, the inflater has
     * no container to build layout params from. The root's own layout_ width and height attributes
     * are therefore not applied until a caller adds it to a container.
     */
    @NonNull
    public static AutoProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added with
     * parent.addView. With a null parent, that call throws a NullPointerException. When
     * attachToParent is false, parent may be null and only supplies layout params if present.
     */
    @NonNull
    public static AutoProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for the inflater's attach flag, even when the caller asked for
        // attachment. If the inflater attached the view itself, it would return the parent instead
        // of the inflated root. bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.auto_product_bottom_dialog, parent, false);
        // Attaches the root manually after inflation, so the parent's layout params still apply
        // and the binding still wraps the layout's own root. With attachToParent false, the root
        // stays detached and the caller must add getRoot to a container.
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegates to bind, so a layout resource missing a required child fails here with the
        // same NullPointerException that a direct bind call would raise.
        return bind(root);
    }

    /**
     * Accepts an already inflated root, for example one obtained from a dialog's setContentView.
     * The lookups search the root's children, not the root itself. A root that is not a ViewGroup
     * therefore yields null on the first lookup, and bind fails at bottom_btn_layout. If the root
     * is a ViewGroup but not a LinearLayout, every lookup can pass and the cast in the return
     * statement then throws a ClassCastException.
     */
    @NonNull
    public static AutoProductBottomDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the exception below can name the missing view.
        int id;
        // Lookups run in a fixed sequence, and the first null ends the search. For example, if a
        // layout lacks both center and top, the error names only center, because the lookup for
        // top is never reached.
        id = R.id.bottom_btn_layout;
        BottomBtnLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, R.id.bottom_btn_layout);
        if (bottomBtnLayout != null) {
            id = R.id.car_guige_cancle;
            // Declared as View, so whatever widget class the layout places under car_guige_cancle
            // is accepted. Only a missing id, not a wrong class, makes this lookup fail.
            View carGuigeCancle = ViewBindings.findChildViewById(rootView, R.id.car_guige_cancle);
            if (carGuigeCancle != null) {
                id = R.id.center;
                XGGScrollView center = ViewBindings.findChildViewById(rootView, R.id.center);
                if (center != null) {
                    id = R.id.close_icon;
                    RelativeLayout closeIcon = ViewBindings.findChildViewById(rootView, R.id.close_icon);
                    if (closeIcon != null) {
                        id = R.id.cp_dialog_huanche;
                        ImageView cpDialogHuanche = ViewBindings.findChildViewById(rootView, R.id.cp_dialog_huanche);
                        if (cpDialogHuanche != null) {
                            id = R.id.cp_huanche;
                            IconFontTextView cpHuanche = ViewBindings.findChildViewById(rootView, R.id.cp_huanche);
                            if (cpHuanche != null) {
                                id = R.id.iftv_choose_shop_go;
                                // This field uses the IconFontTextView from cn.DorteMex.view.textview,
                                // unlike cpHuanche, tvArrowRight and the others, which use the
                                // com.core.android.widget.iconfont class. The generic lookup casts
                                // to whichever type the variable declares. If the layout holds the
                                // other class here, the result is a ClassCastException, not a
                                // null.
                                cn.DorteMex.view.textview.IconFontTextView iftvChooseShopGo = ViewBindings.findChildViewById(rootView, R.id.iftv_choose_shop_go);
                                if (iftvChooseShopGo != null) {
                                    id = R.id.iv_add_count;
                                    ImageView ivAddCount = ViewBindings.findChildViewById(rootView, R.id.iv_add_count);
                                    if (ivAddCount != null) {
                                        id = R.id.iv_dialog_timeliness;
                                        ImageView ivDialogTimeliness = ViewBindings.findChildViewById(rootView, R.id.iv_dialog_timeliness);
                                        if (ivDialogTimeliness != null) {
                                            id = R.id.iv_headimage;
                                            ImageView ivHeadimage = ViewBindings.findChildViewById(rootView, R.id.iv_headimage);
                                            if (ivHeadimage != null) {
                                                id = R.id.iv_location_tip;
                                                ImageView ivLocationTip = ViewBindings.findChildViewById(rootView, R.id.iv_location_tip);
                                                if (ivLocationTip != null) {
                                                    id = R.id.iv_minus_count;
                                                    ImageView ivMinusCount = ViewBindings.findChildViewById(rootView, R.id.iv_minus_count);
                                                    if (ivMinusCount != null) {
                                                        id = R.id.ll_buy_num;
                                                        LinearLayout llBuyNum = ViewBindings.findChildViewById(rootView, R.id.ll_buy_num);
                                                        if (llBuyNum != null) {
                                                            id = R.id.ll_chepin;
                                                            LinearLayout llChepin = ViewBindings.findChildViewById(rootView, R.id.ll_chepin);
                                                            if (llChepin != null) {
                                                                id = R.id.ll_dialog_car_info;
                                                                // ViewBindings.findChildViewById infers its return
                                                                // type from this variable. If the layout placed a
                                                                // LinearLayout at ll_dialog_car_info, assigning it
                                                                // to this RelativeLayout variable would throw a
                                                                // ClassCastException instead of taking the null
                                                                // branch.
                                                                RelativeLayout llDialogCarInfo = ViewBindings.findChildViewById(rootView, R.id.ll_dialog_car_info);
                                                                if (llDialogCarInfo != null) {
                                                                    id = R.id.ll_dialog_huanche;
                                                                    LinearLayout llDialogHuanche = ViewBindings.findChildViewById(rootView, R.id.ll_dialog_huanche);
                                                                    if (llDialogHuanche != null) {
                                                                        id = R.id.ll_dialog_timeliness_root;
                                                                        LinearLayout llDialogTimelinessRoot = ViewBindings.findChildViewById(rootView, R.id.ll_dialog_timeliness_root);
                                                                        if (llDialogTimelinessRoot != null) {
                                                                            id = R.id.ll_maintenance_chepin;
                                                                            LinearLayout llMaintenanceChepin = ViewBindings.findChildViewById(rootView, R.id.ll_maintenance_chepin);
                                                                            if (llMaintenanceChepin != null) {
                                                                                id = R.id.ll_service_enter;
                                                                                LinearLayout llServiceEnter = ViewBindings.findChildViewById(rootView, R.id.ll_service_enter);
                                                                                if (llServiceEnter != null) {
                                                                                    id = R.id.ll_services_layout;
                                                                                    RelativeLayout llServicesLayout = ViewBindings.findChildViewById(rootView, R.id.ll_services_layout);
                                                                                    if (llServicesLayout != null) {
                                                                                        id = R.id.new_car_detail_price;
                                                                                        // The included layout's root is fetched as a plain
                                                                                        // View and checked for null like any other child.
                                                                                        // Only after it is found is it converted into the
                                                                                        // nested binding.
                                                                                        View newCarDetailPrice = ViewBindings.findChildViewById(rootView, R.id.new_car_detail_price);
                                                                                        if (newCarDetailPrice != null) {
                                                                                            // Binds the included sub-layout against its own
                                                                                            // root, so its children are looked up inside
                                                                                            // new_car_detail_price, not across the whole dialog.
                                                                                            // The id variable still holds new_car_detail_price
                                                                                            // during this call, because the next assignment
                                                                                            // comes after it.
                                                                                            IncludeProductDetailTitlePriceBinding binding_newCarDetailPrice = IncludeProductDetailTitlePriceBinding.bind(newCarDetailPrice);
                                                                                            id = R.id.rl_car_adapter;
                                                                                            RelativeLayout rlCarAdapter = ViewBindings.findChildViewById(rootView, R.id.rl_car_adapter);
                                                                                            if (rlCarAdapter != null) {
                                                                                                id = R.id.rl_car_info;
                                                                                                RelativeLayout rlCarInfo = ViewBindings.findChildViewById(rootView, R.id.rl_car_info);
                                                                                                if (rlCarInfo != null) {
                                                                                                    id = R.id.rl_open_location;
                                                                                                    RelativeLayout rlOpenLocation = ViewBindings.findChildViewById(rootView, R.id.rl_open_location);
                                                                                                    if (rlOpenLocation != null) {
                                                                                                        id = R.id.rv_recommend_shop;
                                                                                                        // Only the presence and class of the RecyclerView
                                                                                                        // are checked here. Its adapter, layout manager and
                                                                                                        // items are left to the caller.
                                                                                                        RecyclerView rvRecommendShop = ViewBindings.findChildViewById(rootView, R.id.rv_recommend_shop);
                                                                                                        if (rvRecommendShop != null) {
                                                                                                            id = R.id.services_flowlayout;
                                                                                                            FlowLayout servicesFlowlayout = ViewBindings.findChildViewById(rootView, R.id.services_flowlayout);
                                                                                                            if (servicesFlowlayout != null) {
                                                                                                                id = R.id.textView44;
                                                                                                                TuhuBoldTextView textView44 = ViewBindings.findChildViewById(rootView, R.id.textView44);
                                                                                                                if (textView44 != null) {
                                                                                                                    id = R.id.top;
                                                                                                                    RelativeLayout top = ViewBindings.findChildViewById(rootView, R.id.top);
                                                                                                                    if (top != null) {
                                                                                                                        // This id, and the ones at tv_location_close and
                                                                                                                        // tv_open_location, come from cn.DorteMex.android.tire.R
                                                                                                                        // rather than this module's R. The layout must give
                                                                                                                        // these three views ids from that class. If they
                                                                                                                        // were declared under this module's ids instead, the
                                                                                                                        // lookup would return null and bind() would fail.
                                                                                                                        id = cn.DorteMex.android.tire.R.id.tv_arrow_right;
                                                                                                                        IconFontTextView tvArrowRight = ViewBindings.findChildViewById(rootView, cn.DorteMex.android.tire.R.id.tv_arrow_right);
                                                                                                                        if (tvArrowRight != null) {
                                                                                                                            id = R.id.tv_billboard_right;
                                                                                                                            IconFontTextView tvBillboardRight = ViewBindings.findChildViewById(rootView, R.id.tv_billboard_right);
                                                                                                                            if (tvBillboardRight != null) {
                                                                                                                                id = R.id.tv_car_adapter_hint;
                                                                                                                                // From here on, most text fields are plain
                                                                                                                                // TextViews, while tvCarInfo, tvCountHint,
                                                                                                                                // tvOpenLocation and tvShopHint use the bold text
                                                                                                                                // view class. Each declared type must match what the
                                                                                                                                // layout holds at that id.
                                                                                                                                TextView tvCarAdapterHint = ViewBindings.findChildViewById(rootView, R.id.tv_car_adapter_hint);
                                                                                                                                if (tvCarAdapterHint != null) {
                                                                                                                                    id = R.id.tv_car_info;
                                                                                                                                    TuhuBoldTextView tvCarInfo = ViewBindings.findChildViewById(rootView, R.id.tv_car_info);
                                                                                                                                    if (tvCarInfo != null) {
                                                                                                                                        id = R.id.tv_count_hint;
                                                                                                                                        TuhuBoldTextView tvCountHint = ViewBindings.findChildViewById(rootView, R.id.tv_count_hint);
                                                                                                                                        if (tvCountHint != null) {
                                                                                                                                            id = R.id.tv_dialog_car_info;
                                                                                                                                            TextView tvDialogCarInfo = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_car_info);
                                                                                                                                            if (tvDialogCarInfo != null) {
                                                                                                                                                id = R.id.tv_dialog_timeliness_des;
                                                                                                                                                TextView tvDialogTimelinessDes = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_timeliness_des);
                                                                                                                                                if (tvDialogTimelinessDes != null) {
                                                                                                                                                    id = R.id.tv_display_buy_count;
                                                                                                                                                    TextView tvDisplayBuyCount = ViewBindings.findChildViewById(rootView, R.id.tv_display_buy_count);
                                                                                                                                                    if (tvDisplayBuyCount != null) {
                                                                                                                                                        id = R.id.tv_goto_adapter;
                                                                                                                                                        // tv_goto_adapter comes from this module's R. The
                                                                                                                                                        // next lookup switches back to the tire package's R
                                                                                                                                                        // for tv_location_close.
                                                                                                                                                        TextView tvGotoAdapter = ViewBindings.findChildViewById(rootView, R.id.tv_goto_adapter);
                                                                                                                                                        if (tvGotoAdapter != null) {
                                                                                                                                                            id = cn.DorteMex.android.tire.R.id.tv_location_close;
                                                                                                                                                            IconFontTextView tvLocationClose = ViewBindings.findChildViewById(rootView, cn.DorteMex.android.tire.R.id.tv_location_close);
                                                                                                                                                            if (tvLocationClose != null) {
                                                                                                                                                                id = R.id.tv_more_shop;
                                                                                                                                                                // tvMoreShop uses this module's id tv_more_shop,
                                                                                                                                                                // even though it sits between two lookups that use
                                                                                                                                                                // the tire package's ids.
                                                                                                                                                                IconFontTextView tvMoreShop = ViewBindings.findChildViewById(rootView, R.id.tv_more_shop);
                                                                                                                                                                if (tvMoreShop != null) {
                                                                                                                                                                    id = cn.DorteMex.android.tire.R.id.tv_open_location;
                                                                                                                                                                    TuhuBoldTextView tvOpenLocation = ViewBindings.findChildViewById(rootView, cn.DorteMex.android.tire.R.id.tv_open_location);
                                                                                                                                                                    if (tvOpenLocation != null) {
                                                                                                                                                                        id = R.id.tv_service_text;
                                                                                                                                                                        TextView tvServiceText = ViewBindings.findChildViewById(rootView, R.id.tv_service_text);
                                                                                                                                                                        if (tvServiceText != null) {
                                                                                                                                                                            id = R.id.tv_shop_hint;
                                                                                                                                                                            TuhuBoldTextView tvShopHint = ViewBindings.findChildViewById(rootView, R.id.tv_shop_hint);
                                                                                                                                                                            if (tvShopHint != null) {
                                                                                                                                                                                id = R.id.tv_shop_switch_desc;
                                                                                                                                                                                TextView tvShopSwitchDesc = ViewBindings.findChildViewById(rootView, R.id.tv_shop_switch_desc);
                                                                                                                                                                                if (tvShopSwitchDesc != null) {
                                                                                                                                                                                    id = R.id.widget_purchase_store_root;
                                                                                                                                                                                    // The second-to-last lookup. A layout that passes
                                                                                                                                                                                    // every earlier check but lacks
                                                                                                                                                                                    // widget_purchase_store_root fails here, and the
                                                                                                                                                                                    // error message names that id.
                                                                                                                                                                                    LinearLayout widgetPurchaseStoreRoot = ViewBindings.findChildViewById(rootView, R.id.widget_purchase_store_root);
                                                                                                                                                                                    if (widgetPurchaseStoreRoot != null) {
                                                                                                                                                                                        id = R.id.widget_purchase_time_limited_count;
                                                                                                                                                                                        TextView widgetPurchaseTimeLimitedCount = ViewBindings.findChildViewById(rootView, R.id.widget_purchase_time_limited_count);
                                                                                                                                                                                        if (widgetPurchaseTimeLimitedCount != null) {
                                                                                                                                                                                            // Reached only when all lookups returned non-null
                                                                                                                                                                                            // views. The cast to LinearLayout requires the
                                                                                                                                                                                            // layout's outer element to be a LinearLayout, or it
                                                                                                                                                                                            // throws a ClassCastException. The arguments must
                                                                                                                                                                                            // follow the constructor's parameter order exactly,
                                                                                                                                                                                            // and binding_newCarDetailPrice, not the raw include
                                                                                                                                                                                            // view, fills the newCarDetailPrice slot.
                                                                                                                                                                                            return new AutoProductBottomDialogBinding((LinearLayout) rootView, bottomBtnLayout, carGuigeCancle, center, closeIcon, cpDialogHuanche, cpHuanche, iftvChooseShopGo, ivAddCount, ivDialogTimeliness, ivHeadimage, ivLocationTip, ivMinusCount, llBuyNum, llChepin, llDialogCarInfo, llDialogHuanche, llDialogTimelinessRoot, llMaintenanceChepin, llServiceEnter, llServicesLayout, binding_newCarDetailPrice, rlCarAdapter, rlCarInfo, rlOpenLocation, rvRecommendShop, servicesFlowlayout, textView44, top, tvArrowRight, tvBillboardRight, tvCarAdapterHint, tvCarInfo, tvCountHint, tvDialogCarInfo, tvDialogTimelinessDes, tvDisplayBuyCount, tvGotoAdapter, tvLocationClose, tvMoreShop, tvOpenLocation, tvServiceText, tvShopHint, tvShopSwitchDesc, widgetPurchaseStoreRoot, widgetPurchaseTimeLimitedCount);
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and id then holds the id assigned just
        // before that lookup. getResourceName returns the package:type/entry form, so a missing
        // center view yields a name ending in ":id/center".
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout that is out of step with this binding by throwing a
        // NullPointerException whose message ends with that resource name. No partial binding is
        // returned, so callers either get every field filled or catch this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
