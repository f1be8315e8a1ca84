/*
 * Holds typed references to the nineteen named child views of the layout_order_nps layout and to
 * its RelativeLayout root, so callers can reach them without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind; bind can also take a tree inflated
 * elsewhere. bind finds each child by id in a fixed order and calls the private constructor only
 * after every lookup has succeeded. Every public field is final and is set once from a lookup that
 * bind has already checked for null. A failed lookup aborts the whole bind with a
 * NullPointerException that names that id.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.search.adapter.TagFlowLayout;
import cn.DorteMex.android.tire.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class LayoutOrderNpsBinding implements ViewBinding {
    /**
     * This is the view that getRoot returns. bind casts the view it is given to RelativeLayout, so
     * a root of any other type throws ClassCastException before a binding exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button complaintReturnBtn;

    @NonNull
    public final LinearLayout complaintReturnDescribeMatch;

    @NonNull
    public final TextView complaintReturnEdiLimit;

    @NonNull
    public final EditText complaintReturnEdit;

    @NonNull
    public final IconFontTextView iconCancel;

    /**
     * iconCode1 to iconCode5 are five separate ImageViews, each with its own id. bind looks them
     * up in order from 1 to 5, so a gap reports the lowest-numbered missing one.
     */
    @NonNull
    public final ImageView iconCode1;

    @NonNull
    public final ImageView iconCode2;

    @NonNull
    public final ImageView iconCode3;

    @NonNull
    public final ImageView iconCode4;

    @NonNull
    public final ImageView iconCode5;

    @NonNull
    public final ImageView imgComplete;

    @NonNull
    public final LinearLayout lytMessage;

    @NonNull
    public final RelativeLayout rlytComplete;

    /**
     * The field type fixes the class of the view behind tag_reason: it must be a TagFlowLayout or
     * a subclass of it, or the assignment inside bind fails with ClassCastException.
     */
    @NonNull
    public final TagFlowLayout tagReason;

    @NonNull
    public final TextView txtHint;

    @NonNull
    public final TextView txtHint1;

    @NonNull
    public final TextView txtHintDestail;

    @NonNull
    public final TextView txtSuccessText;

    @NonNull
    public final TextView txtTitle;

    /**
     * The constructor is private, so instances come only from bind, which passes views already
     * checked for null. Its arguments follow the field order one to one, so reordering a parameter
     * without the matching call in bind would swap views of the same type silently.
     */
    private LayoutOrderNpsBinding(@NonNull RelativeLayout rootView, @NonNull Button complaintReturnBtn,
            @NonNull LinearLayout complaintReturnDescribeMatch, @NonNull TextView complaintReturnEdiLimit,
            @NonNull EditText complaintReturnEdit, @NonNull IconFontTextView iconCancel,
            @NonNull ImageView iconCode1, @NonNull ImageView iconCode2, @NonNull ImageView iconCode3,
            @NonNull ImageView iconCode4, @NonNull ImageView iconCode5, @NonNull ImageView imgComplete,
            @NonNull LinearLayout lytMessage, @NonNull RelativeLayout rlytComplete, @NonNull TagFlowLayout tagReason,
            @NonNull TextView txtHint, @NonNull TextView txtHint1, @NonNull TextView txtHintDestail,
            @NonNull TextView txtSuccessText, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.complaintReturnBtn = complaintReturnBtn;
        this.complaintReturnDescribeMatch = complaintReturnDescribeMatch;
        this.complaintReturnEdiLimit = complaintReturnEdiLimit;
        this.complaintReturnEdit = complaintReturnEdit;
        this.iconCancel = iconCancel;
        this.iconCode1 = iconCode1;
        this.iconCode2 = iconCode2;
        this.iconCode3 = iconCode3;
        this.iconCode4 = iconCode4;
        this.iconCode5 = iconCode5;
        this.imgComplete = imgComplete;
        this.lytMessage = lytMessage;
        this.rlytComplete = rlytComplete;
        this.tagReason = tagReason;
        this.txtHint = txtHint;
        this.txtHint1 = txtHint1;
        this.txtHintDestail = txtHintDestail;
        this.txtSuccessText = txtSuccessText;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the same object that was passed to bind, typed as RelativeLayout rather than plain
     * View, so callers can use it without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root gets no layout params from a container and is
     * not attached. The caller must add it to a hierarchy.
     */
    @NonNull
    public static LayoutOrderNpsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static LayoutOrderNpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and that root is what bind expects. A non-null parent still supplies layout
        // params for the root. The explicit addView below does the attaching.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_nps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutOrderNpsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the id of the lookup in progress. Breaking out of this labelled block
        // skips the return and falls through to the throw with id still set. For example, if
        // complaint_return_edi_limit is absent, the first two lookups pass, id holds that third id
        // at the break, and the message names it. Later views are never checked, so only the first
        // missing id is reported.
        missingId: {
            id = R.id.complaint_return_btn;
            Button complaintReturnBtn = rootView.findViewById(id);
            if (complaintReturnBtn == null) {
                break missingId;
            }

            id = R.id.complaint_return_describe_match;
            LinearLayout complaintReturnDescribeMatch = rootView.findViewById(id);
            if (complaintReturnDescribeMatch == null) {
                break missingId;
            }

            id = R.id.complaint_return_edi_limit;
            TextView complaintReturnEdiLimit = rootView.findViewById(id);
            if (complaintReturnEdiLimit == null) {
                break missingId;
            }

            id = R.id.complaint_return_edit;
            EditText complaintReturnEdit = rootView.findViewById(id);
            if (complaintReturnEdit == null) {
                break missingId;
            }

            id = R.id.icon_cancel;
            IconFontTextView iconCancel = rootView.findViewById(id);
            if (iconCancel == null) {
                break missingId;
            }

            id = R.id.icon_code1;
            ImageView iconCode1 = rootView.findViewById(id);
            if (iconCode1 == null) {
                break missingId;
            }

            id = R.id.icon_code2;
            ImageView iconCode2 = rootView.findViewById(id);
            if (iconCode2 == null) {
                break missingId;
            }

            id = R.id.icon_code3;
            ImageView iconCode3 = rootView.findViewById(id);
            if (iconCode3 == null) {
                break missingId;
            }

            id = R.id.icon_code4;
            ImageView iconCode4 = rootView.findViewById(id);
            if (iconCode4 == null) {
                break missingId;
            }

            id = R.id.icon_code5;
            ImageView iconCode5 = rootView.findViewById(id);
            if (iconCode5 == null) {
                break missingId;
            }

            // This id and txt_title's are taken from packages other than the imported
            // cn.DorteMex.android.tire one. Each must equal the id on the matching view in the
            // inflated layout, or its lookup returns null.
            id = cn.DorteMex.android.R.id.img_complete;
            ImageView imgComplete = rootView.findViewById(id);
            if (imgComplete == null) {
                break missingId;
            }

            id = R.id.lyt_message;
            LinearLayout lytMessage = rootView.findViewById(id);
            if (lytMessage == null) {
                break missingId;
            }

            id = R.id.rlyt_complete;
            RelativeLayout rlytComplete = rootView.findViewById(id);
            if (rlytComplete == null) {
                break missingId;
            }

            id = R.id.tag_reason;
            TagFlowLayout tagReason = rootView.findViewById(id);
            if (tagReason == null) {
                break missingId;
            }

            id = R.id.txt_hint;
            TextView txtHint = rootView.findViewById(id);
            if (txtHint == null) {
                break missingId;
            }

            id = R.id.txt_hint1;
            TextView txtHint1 = rootView.findViewById(id);
            if (txtHint1 == null) {
                break missingId;
            }

            id = R.id.txt_hint_destail;
            TextView txtHintDestail = rootView.findViewById(id);
            if (txtHintDestail == null) {
                break missingId;
            }

            id = R.id.txt_successText;
            TextView txtSuccessText = rootView.findViewById(id);
            if (txtSuccessText == null) {
                break missingId;
            }

            id = cn.dortemex.kf.R.id.txt_title;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast is unchecked at this point: a root that is not a RelativeLayout throws
            // ClassCastException here rather than the missing-view NullPointerException.
            return new LayoutOrderNpsBinding((RelativeLayout) rootView, complaintReturnBtn,
                    complaintReturnDescribeMatch, complaintReturnEdiLimit, complaintReturnEdit, iconCancel, iconCode1,
                    iconCode2, iconCode3, iconCode4, iconCode5, imgComplete, lytMessage, rlytComplete, tagReason,
                    txtHint, txtHint1, txtHintDestail, txtSuccessText, txtTitle);
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
