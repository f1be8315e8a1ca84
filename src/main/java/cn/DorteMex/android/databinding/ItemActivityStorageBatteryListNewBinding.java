/*
 * Connects the views of one inflated list-row layout to typed public fields so callers can use
 * them without looking each one up by ID. Control runs from either inflate overload to bind and
 * then to the private constructor. bind looks up each required child of the root in a fixed order,
 * casts it to its declared widget type, and stops at the first one that cannot be found. It
 * reports that child by its resource name in a NullPointerException. The root of the layout is
 * kept both as the value returned by getRoot and as the lytParent field, and it must be a
 * RelativeLayout.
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

import cn.DorteMex.android.R;
import cn.DorteMex.rn.tagText.TagTextView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds direct references to the views of one inflated row. Every field is final and set once in
 * the private constructor, so a binding can only be obtained through inflate or bind. A binding
 * never re-queries the hierarchy: if views are later removed or replaced, its fields still point
 * at the originals.
 */
public final class ItemActivityStorageBatteryListNewBinding implements ViewBinding {
    /**
     * The layout's top-level view. It is private and exposed only through getRoot, and it is the
     * same object that lytParent holds.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View driveLine;

    @NonNull
    public final IconFontTextView iconBatteryListCommentArrow;

    @NonNull
    public final TextView iconBatteryListCommentMore;

    @NonNull
    public final ImageView iconUpdate;

    @NonNull
    public final ImageView imgPsoriasis;

    @NonNull
    public final ImageView imgStorageLogo;

    @NonNull
    public final ImageView ivCommitmentLabel;

    @NonNull
    public final ImageView ivFactoryStoreDelivery;

    @NonNull
    public final ImageView ivProductBottomBg;

    @NonNull
    public final RelativeLayout layoutBatteryListComment;

    @NonNull
    public final RelativeLayout layoutBatteryListCommentMore;

    @NonNull
    public final View lineBottomBattery;

    @NonNull
    public final LinearLayout llArriveContent;

    @NonNull
    public final LinearLayout llCouponFullness;

    @NonNull
    public final LinearLayout llFactoryStoreDelivery;

    @NonNull
    public final LinearLayout lytBtn;

    @NonNull
    public final RelativeLayout lytImgLogo;

    @NonNull
    public final RelativeLayout lytMessage;

    /**
     * Not looked up by ID like the other fields. bind fills it by casting the root view itself, so
     * it is always identical to the view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout lytParent;

    @NonNull
    public final RelativeLayout lytPrice;

    @NonNull
    public final LinearLayout lytSize;

    @NonNull
    public final RelativeLayout lytUpdate;

    @NonNull
    public final RelativeLayout lytZeng;

    @NonNull
    public final RelativeLayout rlBatteryArrive;

    @NonNull
    public final RelativeLayout rlytPrice;

    @NonNull
    public final LinearLayout rlytSpeed;

    @NonNull
    public final THDesignPriceLayoutView thPriceLayoutView;

    @NonNull
    public final THDesignTextView tvArriveContent;

    @NonNull
    public final TextView tvBatteryListCommentContent;

    @NonNull
    public final TextView tvBatteryListCommentName;

    @NonNull
    public final TuhuBoldTextView tvCouponFullness;

    @NonNull
    public final IconFontTextView tvMemberArrow;

    @NonNull
    public final TextView tvStorageBrand;

    @NonNull
    public final TextView tvStorageSelect;

    @NonNull
    public final TextView tvStorageService;

    @NonNull
    public final TextView txCancelUpdate;

    @NonNull
    public final TextView txtCancelUpdateButton;

    @NonNull
    public final TextView txtCouponState;

    @NonNull
    public final TextView txtHintZeng;

    @NonNull
    public final TextView txtStoargeBuy;

    @NonNull
    public final TextView txtStoargeLogo;

    @NonNull
    public final TextView txtStorageBName;

    @NonNull
    public final TextView txtStorageLogoName;

    @NonNull
    public final TagTextView txtStorageName;

    @NonNull
    public final TextView txtStorageSize;

    @NonNull
    public final TextView txtStorageYear;

    @NonNull
    public final TextView txtUpdata;

    @NonNull
    public final TextView txtUpdateButton;

    @NonNull
    public final TextView txtZeng;

    /**
     * Only assigns the arguments to their fields, with no checks of its own. It is private, so the
     * non-null guarantee on each field rests on bind having already rejected any missing view
     * before calling it.
     */
    private ItemActivityStorageBatteryListNewBinding(@NonNull RelativeLayout rootView,
            @NonNull View driveLine, @NonNull IconFontTextView iconBatteryListCommentArrow,
            @NonNull TextView iconBatteryListCommentMore, @NonNull ImageView iconUpdate,
            @NonNull ImageView imgPsoriasis, @NonNull ImageView imgStorageLogo,
            @NonNull ImageView ivCommitmentLabel, @NonNull ImageView ivFactoryStoreDelivery,
            @NonNull ImageView ivProductBottomBg, @NonNull RelativeLayout layoutBatteryListComment,
            @NonNull RelativeLayout layoutBatteryListCommentMore, @NonNull View lineBottomBattery,
            @NonNull LinearLayout llArriveContent, @NonNull LinearLayout llCouponFullness,
            @NonNull LinearLayout llFactoryStoreDelivery, @NonNull LinearLayout lytBtn,
            @NonNull RelativeLayout lytImgLogo, @NonNull RelativeLayout lytMessage,
            @NonNull RelativeLayout lytParent, @NonNull RelativeLayout lytPrice,
            @NonNull LinearLayout lytSize, @NonNull RelativeLayout lytUpdate,
            @NonNull RelativeLayout lytZeng, @NonNull RelativeLayout rlBatteryArrive,
            @NonNull RelativeLayout rlytPrice, @NonNull LinearLayout rlytSpeed,
            @NonNull THDesignPriceLayoutView thPriceLayoutView,
            @NonNull THDesignTextView tvArriveContent,
            @NonNull TextView tvBatteryListCommentContent, @NonNull TextView tvBatteryListCommentName,
            @NonNull TuhuBoldTextView tvCouponFullness, @NonNull IconFontTextView tvMemberArrow,
            @NonNull TextView tvStorageBrand, @NonNull TextView tvStorageSelect,
            @NonNull TextView tvStorageService, @NonNull TextView txCancelUpdate,
            @NonNull TextView txtCancelUpdateButton, @NonNull TextView txtCouponState,
            @NonNull TextView txtHintZeng, @NonNull TextView txtStoargeBuy,
            @NonNull TextView txtStoargeLogo, @NonNull TextView txtStorageBName,
            @NonNull TextView txtStorageLogoName, @NonNull TagTextView txtStorageName,
            @NonNull TextView txtStorageSize, @NonNull TextView txtStorageYear,
            @NonNull TextView txtUpdata, @NonNull TextView txtUpdateButton,
            @NonNull TextView txtZeng) {
        // Parameter order must match the argument order in bind's final call exactly. Several
        // parameters share a type, so swapping two of them would still compile but would attach
        // the wrong widgets to the fields.
        this.rootView = rootView;
        this.driveLine = driveLine;
        this.iconBatteryListCommentArrow = iconBatteryListCommentArrow;
        this.iconBatteryListCommentMore = iconBatteryListCommentMore;
        this.iconUpdate = iconUpdate;
        this.imgPsoriasis = imgPsoriasis;
        this.imgStorageLogo = imgStorageLogo;
        this.ivCommitmentLabel = ivCommitmentLabel;
        this.ivFactoryStoreDelivery = ivFactoryStoreDelivery;
        this.ivProductBottomBg = ivProductBottomBg;
        this.layoutBatteryListComment = layoutBatteryListComment;
        this.layoutBatteryListCommentMore = layoutBatteryListCommentMore;
        this.lineBottomBattery = lineBottomBattery;
        this.llArriveContent = llArriveContent;
        this.llCouponFullness = llCouponFullness;
        this.llFactoryStoreDelivery = llFactoryStoreDelivery;
        this.lytBtn = lytBtn;
        this.lytImgLogo = lytImgLogo;
        this.lytMessage = lytMessage;
        this.lytParent = lytParent;
        this.lytPrice = lytPrice;
        this.lytSize = lytSize;
        this.lytUpdate = lytUpdate;
        this.lytZeng = lytZeng;
        this.rlBatteryArrive = rlBatteryArrive;
        this.rlytPrice = rlytPrice;
        this.rlytSpeed = rlytSpeed;
        this.thPriceLayoutView = thPriceLayoutView;
        this.tvArriveContent = tvArriveContent;
        this.tvBatteryListCommentContent = tvBatteryListCommentContent;
        this.tvBatteryListCommentName = tvBatteryListCommentName;
        this.tvCouponFullness = tvCouponFullness;
        this.tvMemberArrow = tvMemberArrow;
        this.tvStorageBrand = tvStorageBrand;
        this.tvStorageSelect = tvStorageSelect;
        this.tvStorageService = tvStorageService;
        this.txCancelUpdate = txCancelUpdate;
        this.txtCancelUpdateButton = txtCancelUpdateButton;
        this.txtCouponState = txtCouponState;
        this.txtHintZeng = txtHintZeng;
        this.txtStoargeBuy = txtStoargeBuy;
        this.txtStoargeLogo = txtStoargeLogo;
        this.txtStorageBName = txtStorageBName;
        this.txtStorageLogoName = txtStorageLogoName;
        this.txtStorageName = txtStorageName;
        this.txtStorageSize = txtStorageSize;
        this.txtStorageYear = txtStorageYear;
        this.txtUpdata = txtUpdata;
        this.txtUpdateButton = txtUpdateButton;
        this.txtZeng = txtZeng;
    }

    /**
     * Returns the RelativeLayout root rather than a plain View, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form for when no parent is known. It passes a null parent and no attaching, so
     * the returned root is not attached to any container.
     */
    @NonNull
    public static ItemActivityStorageBatteryListNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it
     * directly. When attachToParent is false, parent may be null. If parent is given, it is still
     * passed to the inflater so the root's layout parameters are built for that parent type.
     */
    @NonNull
    public static ItemActivityStorageBatteryListNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attaching is requested. This way the
        // inflater returns the layout's own root rather than the parent, and bind receives the
        // view it expects.
        View root = inflater.inflate(R.layout.item_activity_storage_battery_list_new, parent, false);
        // Attaching happens in a separate step after inflation. The root is appended as the
        // parent's last child before the views are bound.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding a freshly inflated layout still runs every lookup. It throws if the layout
        // resource lacks any required ID, or if a child has a different widget type than the one
        // declared.
        return bind(root);
    }

    /**
     * Also usable on a view that was inflated elsewhere, such as one a recycled list row already
     * holds. The view must be a RelativeLayout, or the casts for lytParent and for the constructor
     * argument throw ClassCastException. Lookups go through ViewBindings.findChildViewById, which
     * searches the root's children and their descendants but not the root itself.
     */
    @NonNull
    public static ItemActivityStorageBatteryListNewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing is reported by its ID.
        int id;
        // A labelled block is used instead of nested ifs. Any failed lookup breaks out to the
        // shared error path below, and the variable id still holds the ID that failed. Reaching
        // the return inside the block means every lookup succeeded.
        missingId: {
            // id is assigned before each lookup so the error path can always name the view being
            // searched for. For example, if drive_line is found but
            // icon_battery_list_comment_arrow is not, id still equals
            // R.id.icon_battery_list_comment_arrow when the block is left.
            id = R.id.drive_line;
            // Kept as a plain View with no cast, so any widget type with this ID is accepted here.
            // The same applies to line_bottom_battery.
            View driveLine = ViewBindings.findChildViewById(rootView, id);
            if (driveLine == null) {
                break missingId;
            }

            id = R.id.icon_battery_list_comment_arrow;
            // The cast runs before the null check. A null result passes the cast and is caught by
            // the check. A found view of a different class throws ClassCastException instead of
            // the missing-view error.
            IconFontTextView iconBatteryListCommentArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (iconBatteryListCommentArrow == null) {
                break missingId;
            }

            id = R.id.icon_battery_list_comment_more;
            TextView iconBatteryListCommentMore = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (iconBatteryListCommentMore == null) {
                break missingId;
            }

            id = R.id.icon_update;
            ImageView iconUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconUpdate == null) {
                break missingId;
            }

            id = R.id.img_psoriasis;
            ImageView imgPsoriasis = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgPsoriasis == null) {
                break missingId;
            }

            id = R.id.img_storage_logo;
            ImageView imgStorageLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imgStorageLogo == null) {
                break missingId;
            }

            id = R.id.iv_commitment_label;
            ImageView ivCommitmentLabel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCommitmentLabel == null) {
                break missingId;
            }

            id = R.id.iv_factory_store_delivery;
            ImageView ivFactoryStoreDelivery = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFactoryStoreDelivery == null) {
                break missingId;
            }

            id = R.id.iv_product_bottom_bg;
            ImageView ivProductBottomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivProductBottomBg == null) {
                break missingId;
            }

            id = R.id.layout_battery_list_comment;
            RelativeLayout layoutBatteryListComment = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBatteryListComment == null) {
                break missingId;
            }

            id = R.id.layout_battery_list_comment_more;
            RelativeLayout layoutBatteryListCommentMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBatteryListCommentMore == null) {
                break missingId;
            }

            id = R.id.line_bottom_battery;
            View lineBottomBattery = ViewBindings.findChildViewById(rootView, id);
            if (lineBottomBattery == null) {
                break missingId;
            }

            id = R.id.ll_arrive_content;
            LinearLayout llArriveContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llArriveContent == null) {
                break missingId;
            }

            id = R.id.ll_coupon_fullness;
            LinearLayout llCouponFullness = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCouponFullness == null) {
                break missingId;
            }

            id = R.id.ll_factory_store_delivery;
            LinearLayout llFactoryStoreDelivery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFactoryStoreDelivery == null) {
                break missingId;
            }

            id = R.id.lyt_btn;
            LinearLayout lytBtn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytBtn == null) {
                break missingId;
            }

            id = R.id.lyt_img_logo;
            RelativeLayout lytImgLogo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytImgLogo == null) {
                break missingId;
            }

            id = R.id.lyt_message;
            RelativeLayout lytMessage = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytMessage == null) {
                break missingId;
            }

            // The root is used directly because the child-only lookup would not find the root even
            // if it carried an ID. Since no search happens, this step cannot fail and needs no
            // null check or id update.
            RelativeLayout lytParent = (RelativeLayout) rootView;

            // Lookups resume after the root cast. Because lytParent never changes id, a failure
            // here reports lyt_price, not anything related to the root.
            id = R.id.lyt_price;
            RelativeLayout lytPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytPrice == null) {
                break missingId;
            }

            id = R.id.lyt_size;
            LinearLayout lytSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytSize == null) {
                break missingId;
            }

            id = R.id.lyt_update;
            RelativeLayout lytUpdate = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytUpdate == null) {
                break missingId;
            }

            id = R.id.lyt_zeng;
            RelativeLayout lytZeng = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (lytZeng == null) {
                break missingId;
            }

            id = R.id.rl_battery_arrive;
            RelativeLayout rlBatteryArrive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlBatteryArrive == null) {
                break missingId;
            }

            id = R.id.rlyt_price;
            RelativeLayout rlytPrice = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlytPrice == null) {
                break missingId;
            }

            id = R.id.rlyt_speed;
            LinearLayout rlytSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlytSpeed == null) {
                break missingId;
            }

            id = R.id.th_price_layout_view;
            // Widgets from the app's own design library are cast to their concrete classes. The
            // layout must therefore declare these exact classes, or a subclass of them, for the
            // cast to succeed.
            THDesignPriceLayoutView thPriceLayoutView = (THDesignPriceLayoutView) ViewBindings.findChildViewById(rootView, id);
            if (thPriceLayoutView == null) {
                break missingId;
            }

            id = R.id.tv_arrive_content;
            THDesignTextView tvArriveContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvArriveContent == null) {
                break missingId;
            }

            id = R.id.tv_battery_list_comment_content;
            TextView tvBatteryListCommentContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryListCommentContent == null) {
                break missingId;
            }

            id = R.id.tv_battery_list_comment_name;
            TextView tvBatteryListCommentName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBatteryListCommentName == null) {
                break missingId;
            }

            id = R.id.tv_coupon_fullness;
            TuhuBoldTextView tvCouponFullness = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCouponFullness == null) {
                break missingId;
            }

            id = R.id.tv_member_arrow;
            IconFontTextView tvMemberArrow = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMemberArrow == null) {
                break missingId;
            }

            id = R.id.tv_storage_brand;
            TextView tvStorageBrand = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorageBrand == null) {
                break missingId;
            }

            id = R.id.tv_storage_select;
            TextView tvStorageSelect = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorageSelect == null) {
                break missingId;
            }

            id = R.id.tv_storage_service;
            TextView tvStorageService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStorageService == null) {
                break missingId;
            }

            id = R.id.tx_cancel_update;
            TextView txCancelUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txCancelUpdate == null) {
                break missingId;
            }

            id = R.id.txt_cancel_update_button;
            TextView txtCancelUpdateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCancelUpdateButton == null) {
                break missingId;
            }

            id = R.id.txt_coupon_state;
            TextView txtCouponState = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtCouponState == null) {
                break missingId;
            }

            id = R.id.txt_hint_zeng;
            TextView txtHintZeng = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtHintZeng == null) {
                break missingId;
            }

            id = R.id.txt_stoarge_buy;
            TextView txtStoargeBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStoargeBuy == null) {
                break missingId;
            }

            id = R.id.txt_stoarge_logo;
            TextView txtStoargeLogo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStoargeLogo == null) {
                break missingId;
            }

            id = R.id.txt_storage_b_name;
            TextView txtStorageBName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStorageBName == null) {
                break missingId;
            }

            id = R.id.txt_storage_logo_name;
            TextView txtStorageLogoName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStorageLogoName == null) {
                break missingId;
            }

            id = R.id.txt_storage_name;
            // Needs the concrete TagTextView class, not a plain TextView. A layout that used an
            // ordinary TextView for this ID would fail here with ClassCastException.
            TagTextView txtStorageName = (TagTextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStorageName == null) {
                break missingId;
            }

            id = R.id.txt_storage_size;
            TextView txtStorageSize = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStorageSize == null) {
                break missingId;
            }

            id = R.id.txt_storage_year;
            TextView txtStorageYear = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtStorageYear == null) {
                break missingId;
            }

            id = R.id.txt_updata;
            TextView txtUpdata = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUpdata == null) {
                break missingId;
            }

            id = R.id.txt_update_button;
            TextView txtUpdateButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtUpdateButton == null) {
                break missingId;
            }

            // The last required lookup. Only when it succeeds does control reach the constructor
            // call; any earlier failure has already left the block.
            id = R.id.txt_zeng;
            TextView txtZeng = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtZeng == null) {
                break missingId;
            }

            // Reached only after every lookup above returned a non-null view. The casts on the way
            // here guarantee that each argument already has its declared type, and the root is
            // cast once more to satisfy the constructor.
            return new ItemActivityStorageBatteryListNewBinding((RelativeLayout) rootView,
                    driveLine, iconBatteryListCommentArrow, iconBatteryListCommentMore, iconUpdate,
                    imgPsoriasis, imgStorageLogo, ivCommitmentLabel, ivFactoryStoreDelivery,
                    ivProductBottomBg, layoutBatteryListComment, layoutBatteryListCommentMore,
                    lineBottomBattery, llArriveContent, llCouponFullness, llFactoryStoreDelivery,
                    lytBtn, lytImgLogo, lytMessage, lytParent, lytPrice, lytSize, lytUpdate,
                    lytZeng, rlBatteryArrive, rlytPrice, rlytSpeed, thPriceLayoutView,
                    tvArriveContent, tvBatteryListCommentContent, tvBatteryListCommentName,
                    tvCouponFullness, tvMemberArrow, tvStorageBrand, tvStorageSelect,
                    tvStorageService, txCancelUpdate, txtCancelUpdateButton, txtCouponState,
                    txtHintZeng, txtStoargeBuy, txtStoargeLogo, txtStorageBName,
                    txtStorageLogoName, txtStorageName, txtStorageSize, txtStorageYear, txtUpdata,
                    txtUpdateButton, txtZeng);
        }
        // Reached only through a break, so id is the first required view that was not found.
        // getResourceName turns it into a readable name of the form package:id/entry, for example
        // package:id/lyt_zeng when only lyt_zeng was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException rather than a null return.
        // Callers therefore never receive a binding with absent fields, and the message names the
        // one ID to check in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
