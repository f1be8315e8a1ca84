/*
 * Binds the layout_order_submit_module_address layout to typed fields, so callers use ready
 * references instead of looking each view up by id. Both inflate overloads turn the layout into a
 * view tree and hand its root to bind, and bind can also be called alone on a tree inflated
 * elsewhere. bind looks up 29 child ids in a fixed order and stops at the first one that is
 * absent, throwing an exception that names it. Only when every lookup succeeds does it call the
 * private constructor. All fields are final and set once, so a binding keeps pointing at the tree
 * it was built from.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.android.bbs.R;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full presence check and no field is ever null.
 */
public final class LayoutOrderSubmitModuleAddressBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
     * than plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView iconEstimated;

    @NonNull
    public final TextView iconInsure;

    /**
     * This IconFontTextView is the one imported from com.core.android.widget.iconfont, not the
     * cn.DorteMex.view.textview class used for iconRightArrow and txtTxtContactNameEdit. Assigning
     * a view of one class to a field of the other fails with a ClassCastException inside bind.
     */
    @NonNull
    public final IconFontTextView iconInsureDetail;

    @NonNull
    public final IconFontTextView iconNoticeDetail;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView iconRightArrow;

    @NonNull
    public final ImageView imgLine;

    @NonNull
    public final RelativeLayout lytAddressDetail;

    @NonNull
    public final RelativeLayout lytAddressNull;

    @NonNull
    public final ConstraintLayout lytAddressParent;

    @NonNull
    public final RelativeLayout lytAddressRegionParent;

    @NonNull
    public final ConstraintLayout lytContactMessage;

    @NonNull
    public final ConstraintLayout lytContactName;

    @NonNull
    public final LinearLayout lytInsure;

    @NonNull
    public final LinearLayout lytShopHint;

    @NonNull
    public final LinearLayout lytTag;

    @NonNull
    public final TextView txtAddressDetial;

    @NonNull
    public final TextView txtAddressDistance;

    @NonNull
    public final TextView txtAddressName;

    @NonNull
    public final TextView txtAddressRegionAddress;

    @NonNull
    public final Button txtAddressRegionConfirm;

    @NonNull
    public final Button txtAddressRegionUpdater;

    @NonNull
    public final TextView txtContactName;

    @NonNull
    public final TextView txtContactNameTell;

    @NonNull
    public final TextView txtContent;

    @NonNull
    public final TextView txtEstimatedTime;

    @NonNull
    public final TextView txtHintNoneAddress;

    @NonNull
    public final TextView txtInsureDetail;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final cn.DorteMex.view.textview.IconFontTextView txtTxtContactNameEdit;

    /**
     * Only stores the references. All checking happens in bind before this runs, so the parameter
     * order here must match the argument order in bind's return statement.
     */
    private LayoutOrderSubmitModuleAddressBinding(@NonNull ConstraintLayout rootView, @NonNull TextView iconEstimated, @NonNull TextView iconInsure, @NonNull IconFontTextView iconInsureDetail, @NonNull IconFontTextView iconNoticeDetail, @NonNull cn.DorteMex.view.textview.IconFontTextView iconRightArrow, @NonNull ImageView imgLine, @NonNull RelativeLayout lytAddressDetail, @NonNull RelativeLayout lytAddressNull, @NonNull ConstraintLayout lytAddressParent, @NonNull RelativeLayout lytAddressRegionParent, @NonNull ConstraintLayout lytContactMessage, @NonNull ConstraintLayout lytContactName, @NonNull LinearLayout lytInsure, @NonNull LinearLayout lytShopHint, @NonNull LinearLayout lytTag, @NonNull TextView txtAddressDetial, @NonNull TextView txtAddressDistance, @NonNull TextView txtAddressName, @NonNull TextView txtAddressRegionAddress, @NonNull Button txtAddressRegionConfirm, @NonNull Button txtAddressRegionUpdater, @NonNull TextView txtContactName, @NonNull TextView txtContactNameTell, @NonNull TextView txtContent, @NonNull TextView txtEstimatedTime, @NonNull TextView txtHintNoneAddress, @NonNull TextView txtInsureDetail, @NonNull TextView txtTitle, @NonNull cn.DorteMex.view.textview.IconFontTextView txtTxtContactNameEdit) {
        this.rootView = rootView;
        this.iconEstimated = iconEstimated;
        this.iconInsure = iconInsure;
        this.iconInsureDetail = iconInsureDetail;
        this.iconNoticeDetail = iconNoticeDetail;
        this.iconRightArrow = iconRightArrow;
        this.imgLine = imgLine;
        this.lytAddressDetail = lytAddressDetail;
        this.lytAddressNull = lytAddressNull;
        this.lytAddressParent = lytAddressParent;
        this.lytAddressRegionParent = lytAddressRegionParent;
        this.lytContactMessage = lytContactMessage;
        this.lytContactName = lytContactName;
        this.lytInsure = lytInsure;
        this.lytShopHint = lytShopHint;
        this.lytTag = lytTag;
        this.txtAddressDetial = txtAddressDetial;
        this.txtAddressDistance = txtAddressDistance;
        this.txtAddressName = txtAddressName;
        this.txtAddressRegionAddress = txtAddressRegionAddress;
        this.txtAddressRegionConfirm = txtAddressRegionConfirm;
        this.txtAddressRegionUpdater = txtAddressRegionUpdater;
        this.txtContactName = txtContactName;
        this.txtContactNameTell = txtContactNameTell;
        this.txtContent = txtContent;
        this.txtEstimatedTime = txtEstimatedTime;
        this.txtHintNoneAddress = txtHintNoneAddress;
        this.txtInsureDetail = txtInsureDetail;
        this.txtTitle = txtTitle;
        this.txtTxtContactNameEdit = txtTxtContactNameEdit;
    }

    /**
     * Returns the same root view that was passed to bind, which is the view to add to a window or
     * parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. The root gets no layout params from a parent, and
     * the caller must add it to a hierarchy itself.
     */
    @NonNull
    public static LayoutOrderSubmitModuleAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
     * new root.
     */
    @NonNull
    public static LayoutOrderSubmitModuleAddressBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here so that inflate returns the layout's own root rather than
        // the parent, which is the view bind has to receive. Passing parent still lets the
        // inflater build layout params suited to it.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_module_address, parent, false);
        // Attaching is done by hand after inflating. The inflated view is then a child of parent,
        // and the binding still wraps that view.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind can throw if the inflated layout lacks any required id, so a layout change that
        // removes or renames one of these views fails here at runtime.
        return bind(root);
    }

    @NonNull
    public static LayoutOrderSubmitModuleAddressBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the return and falls
        // through to the throw below, while id still holds the id of the view that was missing.
        missingId: {
            // The order of lookups decides which id is reported when several are absent. For
            // example, if icon_estimated and icon_insure are found but icon_insure_detail is not,
            // id ends as R.id.icon_insure_detail and no later id is checked.
            id = R.id.icon_estimated;
            // findChildViewById searches only below rootView and returns null when no view there
            // carries the id. The result is assigned to the declared type without a type check.
            TextView iconEstimated = ViewBindings.findChildViewById(rootView, id);
            if (iconEstimated == null) {
                break missingId;
            }

            id = R.id.icon_insure;
            TextView iconInsure = ViewBindings.findChildViewById(rootView, id);
            if (iconInsure == null) {
                break missingId;
            }

            id = R.id.icon_insure_detail;
            IconFontTextView iconInsureDetail = ViewBindings.findChildViewById(rootView, id);
            if (iconInsureDetail == null) {
                break missingId;
            }

            id = R.id.icon_notice_detail;
            IconFontTextView iconNoticeDetail = ViewBindings.findChildViewById(rootView, id);
            if (iconNoticeDetail == null) {
                break missingId;
            }

            id = R.id.icon_right_arrow;
            cn.DorteMex.view.textview.IconFontTextView iconRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (iconRightArrow == null) {
                break missingId;
            }

            // The ids here come from several generated R classes, of this module and of others on
            // the classpath. Each constant must match an id actually present in the merged
            // resources for the lookup to succeed.
            id = com.dortemex.paysdk.R.id.img_line;
            ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
            if (imgLine == null) {
                break missingId;
            }

            id = R.id.lyt_address_detail;
            RelativeLayout lytAddressDetail = ViewBindings.findChildViewById(rootView, id);
            if (lytAddressDetail == null) {
                break missingId;
            }

            id = R.id.lyt_address_null;
            RelativeLayout lytAddressNull = ViewBindings.findChildViewById(rootView, id);
            if (lytAddressNull == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.lyt_address_parent;
            ConstraintLayout lytAddressParent = ViewBindings.findChildViewById(rootView, id);
            if (lytAddressParent == null) {
                break missingId;
            }

            id = R.id.lyt_address_region_parent;
            RelativeLayout lytAddressRegionParent = ViewBindings.findChildViewById(rootView, id);
            if (lytAddressRegionParent == null) {
                break missingId;
            }

            id = R.id.lyt_contact_message;
            ConstraintLayout lytContactMessage = ViewBindings.findChildViewById(rootView, id);
            if (lytContactMessage == null) {
                break missingId;
            }

            id = R.id.lyt_contact_name;
            ConstraintLayout lytContactName = ViewBindings.findChildViewById(rootView, id);
            if (lytContactName == null) {
                break missingId;
            }

            id = R.id.lyt_insure;
            LinearLayout lytInsure = ViewBindings.findChildViewById(rootView, id);
            if (lytInsure == null) {
                break missingId;
            }

            id = R.id.lyt_shop_hint;
            LinearLayout lytShopHint = ViewBindings.findChildViewById(rootView, id);
            if (lytShopHint == null) {
                break missingId;
            }

            id = R.id.lyt_tag;
            LinearLayout lytTag = ViewBindings.findChildViewById(rootView, id);
            if (lytTag == null) {
                break missingId;
            }

            id = R.id.txt_address_detial;
            TextView txtAddressDetial = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressDetial == null) {
                break missingId;
            }

            id = R.id.txt_address_distance;
            TextView txtAddressDistance = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressDistance == null) {
                break missingId;
            }

            id = R.id.txt_address_name;
            TextView txtAddressName = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressName == null) {
                break missingId;
            }

            id = R.id.txt_address_region_address;
            TextView txtAddressRegionAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressRegionAddress == null) {
                break missingId;
            }

            id = R.id.txt_address_region_confirm;
            Button txtAddressRegionConfirm = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressRegionConfirm == null) {
                break missingId;
            }

            id = R.id.txt_address_region_updater;
            Button txtAddressRegionUpdater = ViewBindings.findChildViewById(rootView, id);
            if (txtAddressRegionUpdater == null) {
                break missingId;
            }

            id = R.id.txt_contact_name;
            TextView txtContactName = ViewBindings.findChildViewById(rootView, id);
            if (txtContactName == null) {
                break missingId;
            }

            id = R.id.txt_contact_name_tell;
            TextView txtContactNameTell = ViewBindings.findChildViewById(rootView, id);
            if (txtContactNameTell == null) {
                break missingId;
            }

            // txt_content and txt_title are taken from the cn.dortemex.kf R class, so a view is
            // only found if the layout uses ids with those same values.
            id = cn.dortemex.kf.R.id.txt_content;
            TextView txtContent = ViewBindings.findChildViewById(rootView, id);
            if (txtContent == null) {
                break missingId;
            }

            id = R.id.txt_estimated_time;
            TextView txtEstimatedTime = ViewBindings.findChildViewById(rootView, id);
            if (txtEstimatedTime == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.txt_hint_none_address;
            TextView txtHintNoneAddress = ViewBindings.findChildViewById(rootView, id);
            if (txtHintNoneAddress == null) {
                break missingId;
            }

            id = R.id.txt_insure_detail;
            TextView txtInsureDetail = ViewBindings.findChildViewById(rootView, id);
            if (txtInsureDetail == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txt_txt_contact_name_edit;
            cn.DorteMex.view.textview.IconFontTextView txtTxtContactNameEdit = ViewBindings.findChildViewById(rootView, id);
            if (txtTxtContactNameEdit == null) {
                break missingId;
            }

            // Casting rootView to ConstraintLayout assumes the layout's top element is a
            // ConstraintLayout. Any other root type throws ClassCastException after all 29 lookups
            // have already passed.
            return new LayoutOrderSubmitModuleAddressBinding((ConstraintLayout) rootView, iconEstimated,
                    iconInsure, iconInsureDetail, iconNoticeDetail, iconRightArrow, imgLine,
                    lytAddressDetail, lytAddressNull, lytAddressParent, lytAddressRegionParent,
                    lytContactMessage, lytContactName, lytInsure, lytShopHint, lytTag,
                    txtAddressDetial, txtAddressDistance, txtAddressName, txtAddressRegionAddress,
                    txtAddressRegionConfirm, txtAddressRegionUpdater, txtContactName,
                    txtContactNameTell, txtContent, txtEstimatedTime, txtHintNoneAddress,
                    txtInsureDetail, txtTitle, txtTxtContactNameEdit);
        }
        // getResourceName turns the numeric id into the full name of the form package:id/entry,
        // for example ending in id/icon_insure_detail, so the message identifies the view by name
        // rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than a custom type, so callers catching it
        // cannot tell a missing view apart from other null errors.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
