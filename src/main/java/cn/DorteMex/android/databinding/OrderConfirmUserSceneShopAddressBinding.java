/*
 * Holds typed references to the 26 views of the order_confirm_user_scene_shop_address layout, so
 * callers can reach them without their own id lookups. Instances come only from bind, which looks
 * up each view by id under a root view and stops at the first one that is missing. inflate first
 * inflates the layout into a required parent and then calls bind with that same parent as the
 * root. Every field is final and set once, so a binding never changes which views it points to. A
 * failed lookup throws a NullPointerException that names the missing id's resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * To reach views from a later inflation, bind again and use the new instance; an existing binding
 * keeps pointing at the views it was built with.
 */
public final class OrderConfirmUserSceneShopAddressBinding implements ViewBinding {
    /**
     * The view that bind searched. The lookups only match its children, so it must hold all 26 ids
     * below it. After inflate it is the parent passed there.
     */
    @NonNull
    private final View rootView;
    /**
     * The three icon-font fields iconNoticeDetail, noticeIco and
     * orderConfirmMergeAddressRegionRemove use the IconFontTextView imported from
     * com.core.android.widget.iconfont. The view under each of these ids must be that class or a
     * subclass, or bind fails with ClassCastException.
     */
    @NonNull
    public final IconFontTextView iconNoticeDetail;
    @NonNull
    public final IconFontTextView noticeIco;
    /**
     * The four views whose ids start with notice are held like the others; the binding sets no
     * text, visibility or listener on any view, so all of that is up to callers.
     */
    @NonNull
    public final TextView noticeMessage;
    @NonNull
    public final RelativeLayout noticeView;
    /**
     * Declared with its full package name because the simple name IconFontTextView already means
     * the com.core import in this file; the two are different types and cannot stand in for each
     * other.
     */
    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit;
    /**
     * The TuhuBoldTextView and TuhuRegularTextView fields must match the classes the layout
     * actually inflates, for the same reason as the icon views.
     */
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeAddressNamePhone;
    @NonNull
    public final RelativeLayout orderConfirmMergeAddressParent;
    @NonNull
    public final TextView orderConfirmMergeAddressRegionAddress;
    @NonNull
    public final TextView orderConfirmMergeAddressRegionAddressSwitch;
    @NonNull
    public final LinearLayout orderConfirmMergeAddressRegionAddressWrap;
    /**
     * Three Button fields, for the confirm, switch-confirm and updater ids. Click listeners must
     * be set by the caller after bind returns.
     */
    @NonNull
    public final Button orderConfirmMergeAddressRegionConfirm;
    @NonNull
    public final LinearLayout orderConfirmMergeAddressRegionParent;
    @NonNull
    public final IconFontTextView orderConfirmMergeAddressRegionRemove;
    @NonNull
    public final LinearLayout orderConfirmMergeAddressRegionSwitch;
    @NonNull
    public final Button orderConfirmMergeAddressRegionSwitchConfirm;
    @NonNull
    public final LinearLayout orderConfirmMergeAddressRegionSwitchParent;
    @NonNull
    public final Button orderConfirmMergeAddressRegionUpdater;
    @NonNull
    public final TuhuRegularTextView orderConfirmMergeDeliveryAddAddress;
    @NonNull
    public final LinearLayout orderConfirmMergeDeliveryAddAddressParent;
    @NonNull
    public final TuhuBoldTextView orderConfirmMergeDeliveryAddress;
    /**
     * The only ImageView here; since its declared type is the framework class, any ImageView
     * subclass under that id is accepted.
     */
    @NonNull
    public final ImageView orderConfirmMergeEstimatedIcon;
    @NonNull
    public final TextView orderConfirmMergeEstimatedTime;
    @NonNull
    public final LinearLayout orderConfirmMergeEstimatedTimeParent;
    @NonNull
    public final TextView orderConfirmMergeShopDetailed;
    @NonNull
    public final TuhuRegularTextView orderConfirmMergeShopDistance;
    /**
     * This is the last field in declaration order, and bind looks the views up in that same order.
     * The order decides which id the error names when more than one is missing.
     */
    @NonNull
    public final LinearLayout orderConfirmMergeUserParent;

    private OrderConfirmUserSceneShopAddressBinding(@NonNull View rootView,
            @NonNull IconFontTextView iconNoticeDetail, @NonNull IconFontTextView noticeIco,
            @NonNull TextView noticeMessage, @NonNull RelativeLayout noticeView,
            @NonNull cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit,
            @NonNull TuhuBoldTextView orderConfirmMergeAddressNamePhone,
            @NonNull RelativeLayout orderConfirmMergeAddressParent,
            @NonNull TextView orderConfirmMergeAddressRegionAddress,
            @NonNull TextView orderConfirmMergeAddressRegionAddressSwitch,
            @NonNull LinearLayout orderConfirmMergeAddressRegionAddressWrap,
            @NonNull Button orderConfirmMergeAddressRegionConfirm,
            @NonNull LinearLayout orderConfirmMergeAddressRegionParent,
            @NonNull IconFontTextView orderConfirmMergeAddressRegionRemove,
            @NonNull LinearLayout orderConfirmMergeAddressRegionSwitch,
            @NonNull Button orderConfirmMergeAddressRegionSwitchConfirm,
            @NonNull LinearLayout orderConfirmMergeAddressRegionSwitchParent,
            @NonNull Button orderConfirmMergeAddressRegionUpdater,
            @NonNull TuhuRegularTextView orderConfirmMergeDeliveryAddAddress,
            @NonNull LinearLayout orderConfirmMergeDeliveryAddAddressParent,
            @NonNull TuhuBoldTextView orderConfirmMergeDeliveryAddress,
            @NonNull ImageView orderConfirmMergeEstimatedIcon,
            @NonNull TextView orderConfirmMergeEstimatedTime,
            @NonNull LinearLayout orderConfirmMergeEstimatedTimeParent,
            @NonNull TextView orderConfirmMergeShopDetailed,
            @NonNull TuhuRegularTextView orderConfirmMergeShopDistance,
            @NonNull LinearLayout orderConfirmMergeUserParent) {
        // Only plain assignments with no checks of their own; nulls are ruled out earlier, in
        // bind.
        this.rootView = rootView;
        this.iconNoticeDetail = iconNoticeDetail;
        this.noticeIco = noticeIco;
        this.noticeMessage = noticeMessage;
        this.noticeView = noticeView;
        this.orderConfirmMergeAddressNamePasswordEdit = orderConfirmMergeAddressNamePasswordEdit;
        this.orderConfirmMergeAddressNamePhone = orderConfirmMergeAddressNamePhone;
        this.orderConfirmMergeAddressParent = orderConfirmMergeAddressParent;
        this.orderConfirmMergeAddressRegionAddress = orderConfirmMergeAddressRegionAddress;
        this.orderConfirmMergeAddressRegionAddressSwitch = orderConfirmMergeAddressRegionAddressSwitch;
        this.orderConfirmMergeAddressRegionAddressWrap = orderConfirmMergeAddressRegionAddressWrap;
        this.orderConfirmMergeAddressRegionConfirm = orderConfirmMergeAddressRegionConfirm;
        this.orderConfirmMergeAddressRegionParent = orderConfirmMergeAddressRegionParent;
        this.orderConfirmMergeAddressRegionRemove = orderConfirmMergeAddressRegionRemove;
        this.orderConfirmMergeAddressRegionSwitch = orderConfirmMergeAddressRegionSwitch;
        this.orderConfirmMergeAddressRegionSwitchConfirm = orderConfirmMergeAddressRegionSwitchConfirm;
        this.orderConfirmMergeAddressRegionSwitchParent = orderConfirmMergeAddressRegionSwitchParent;
        this.orderConfirmMergeAddressRegionUpdater = orderConfirmMergeAddressRegionUpdater;
        this.orderConfirmMergeDeliveryAddAddress = orderConfirmMergeDeliveryAddAddress;
        this.orderConfirmMergeDeliveryAddAddressParent = orderConfirmMergeDeliveryAddAddressParent;
        this.orderConfirmMergeDeliveryAddress = orderConfirmMergeDeliveryAddress;
        this.orderConfirmMergeEstimatedIcon = orderConfirmMergeEstimatedIcon;
        this.orderConfirmMergeEstimatedTime = orderConfirmMergeEstimatedTime;
        this.orderConfirmMergeEstimatedTimeParent = orderConfirmMergeEstimatedTimeParent;
        this.orderConfirmMergeShopDetailed = orderConfirmMergeShopDetailed;
        this.orderConfirmMergeShopDistance = orderConfirmMergeShopDistance;
        this.orderConfirmMergeUserParent = orderConfirmMergeUserParent;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view given to bind unchanged. After inflate this is the caller's own parent,
        // which already holds the inflated views, not a newly created view.
        return rootView;
    }

    /**
     * There is no attach flag, unlike the usual three-argument form. The layout is always inflated
     * into parent and attached to it, which is why parent is required.
     */
    @NonNull
    public static OrderConfirmUserSceneShopAddressBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is an annotation only and is not enforced at run time. A null parent is
        // therefore rejected here, with a NullPointerException whose message is "parent", before
        // the inflater is reached.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the new views to parent because parent
        // is non-null. Its return value is not needed, since the views are found again through
        // parent. Calling inflate twice on the same parent adds the views twice.
        inflater.inflate(R.layout.order_confirm_user_scene_shop_address, parent);
        // Binds with parent as the root, so the lookups run over all of parent's children,
        // including any it held before this call. For a repeated id, the search stops at the first
        // child that contains it.
        return bind(parent);
    }

    /**
     * Either returns a binding with every view present or throws; it never returns a partial one.
     * Example: if notice_message is absent, the first two lookups succeed and the third check
     * breaks out with id still equal to R.id.notice_message, so the exception names that resource.
     */
    @NonNull
    public static OrderConfirmUserSceneShopAddressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so that a missing view can be reported by name.
        int id;
        // A labeled block, not a loop. break missingId jumps past the return below to the error
        // code. The locals declared inside go out of scope there, so views found before the
        // failure are dropped.
        missingId: {
            id = R.id.icon_notice_detail;
            // findChildViewById searches the children of rootView, not rootView itself. Its
            // generic return type is inferred from the variable it is assigned to, so the view's
            // class is checked only at this assignment.
            IconFontTextView iconNoticeDetail = ViewBindings.findChildViewById(rootView, id);
            if (iconNoticeDetail == null) {
                break missingId;
            }

            id = R.id.notice_ico;
            IconFontTextView noticeIco = ViewBindings.findChildViewById(rootView, id);
            if (noticeIco == null) {
                break missingId;
            }

            id = R.id.notice_message;
            TextView noticeMessage = ViewBindings.findChildViewById(rootView, id);
            if (noticeMessage == null) {
                break missingId;
            }

            id = R.id.notice_view;
            RelativeLayout noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_name_password_edit;
            // This field's type is the IconFontTextView from cn.DorteMex.view.textview, not the
            // imported com.core one used for the other icon views; the view with this id must be
            // an instance of this class or the assignment fails with ClassCastException.
            cn.DorteMex.view.textview.IconFontTextView orderConfirmMergeAddressNamePasswordEdit = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressNamePasswordEdit == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_name_phone;
            TuhuBoldTextView orderConfirmMergeAddressNamePhone = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressNamePhone == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_parent;
            RelativeLayout orderConfirmMergeAddressParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_address;
            TextView orderConfirmMergeAddressRegionAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionAddress == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_address_switch;
            TextView orderConfirmMergeAddressRegionAddressSwitch = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionAddressSwitch == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_address_wrap;
            LinearLayout orderConfirmMergeAddressRegionAddressWrap = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionAddressWrap == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_confirm;
            Button orderConfirmMergeAddressRegionConfirm = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionConfirm == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_parent;
            LinearLayout orderConfirmMergeAddressRegionParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_remove;
            IconFontTextView orderConfirmMergeAddressRegionRemove = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionRemove == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_switch;
            LinearLayout orderConfirmMergeAddressRegionSwitch = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionSwitch == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_switch_confirm;
            Button orderConfirmMergeAddressRegionSwitchConfirm = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionSwitchConfirm == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_switch_parent;
            LinearLayout orderConfirmMergeAddressRegionSwitchParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionSwitchParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_address_region_updater;
            Button orderConfirmMergeAddressRegionUpdater = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeAddressRegionUpdater == null) {
                break missingId;
            }

            // Each step has the same shape: set id, look up, break on null. Keeping id assigned
            // before the lookup is what lets the error message name the right view.
            id = R.id.order_confirm_merge_delivery_add_address;
            TuhuRegularTextView orderConfirmMergeDeliveryAddAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeDeliveryAddAddress == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_delivery_add_address_parent;
            LinearLayout orderConfirmMergeDeliveryAddAddressParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeDeliveryAddAddressParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_delivery_address;
            TuhuBoldTextView orderConfirmMergeDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeDeliveryAddress == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_estimated_icon;
            ImageView orderConfirmMergeEstimatedIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeEstimatedIcon == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_estimated_time;
            TextView orderConfirmMergeEstimatedTime = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeEstimatedTime == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_estimated_time_parent;
            LinearLayout orderConfirmMergeEstimatedTimeParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeEstimatedTimeParent == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_shop_detailed;
            TextView orderConfirmMergeShopDetailed = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeShopDetailed == null) {
                break missingId;
            }

            id = R.id.order_confirm_merge_shop_distance;
            TuhuRegularTextView orderConfirmMergeShopDistance = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeShopDistance == null) {
                break missingId;
            }

            // Last lookup. Adding a view to the binding takes a new step here, plus a new
            // constructor parameter, field and assignment, all kept in the same order.
            id = R.id.order_confirm_merge_user_parent;
            LinearLayout orderConfirmMergeUserParent = ViewBindings.findChildViewById(rootView, id);
            if (orderConfirmMergeUserParent == null) {
                break missingId;
            }

            // Reached only when none of the 26 checks broke out. The arguments follow the
            // constructor's parameter order. Swapping two arguments of the same type would still
            // compile but would store each view in the other's field.
            return new OrderConfirmUserSceneShopAddressBinding(rootView, iconNoticeDetail,
                    noticeIco, noticeMessage, noticeView, orderConfirmMergeAddressNamePasswordEdit,
                    orderConfirmMergeAddressNamePhone, orderConfirmMergeAddressParent,
                    orderConfirmMergeAddressRegionAddress, orderConfirmMergeAddressRegionAddressSwitch,
                    orderConfirmMergeAddressRegionAddressWrap, orderConfirmMergeAddressRegionConfirm,
                    orderConfirmMergeAddressRegionParent, orderConfirmMergeAddressRegionRemove,
                    orderConfirmMergeAddressRegionSwitch, orderConfirmMergeAddressRegionSwitchConfirm,
                    orderConfirmMergeAddressRegionSwitchParent, orderConfirmMergeAddressRegionUpdater,
                    orderConfirmMergeDeliveryAddAddress, orderConfirmMergeDeliveryAddAddressParent,
                    orderConfirmMergeDeliveryAddress, orderConfirmMergeEstimatedIcon,
                    orderConfirmMergeEstimatedTime, orderConfirmMergeEstimatedTimeParent,
                    orderConfirmMergeShopDetailed, orderConfirmMergeShopDistance,
                    orderConfirmMergeUserParent);
        }
        // id holds the lookup that failed, because each step sets it before searching.
        // getResourceName turns it into the package:type/entry form, so the message names the id
        // as written in the layout rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers need not declare it. If a layout change
        // removes or renames any of the 26 ids, every bind and inflate call for this layout throws
        // here.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
