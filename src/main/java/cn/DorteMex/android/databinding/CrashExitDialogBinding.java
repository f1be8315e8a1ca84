/*
 * Wraps an inflated crash_exit_dialog layout so callers reach its fifteen child views through
 * typed final fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind, and bind can also be called directly on a view tree that was already
 * inflated. bind looks up every child id in a fixed order and constructs the binding only when all
 * of them are found. The first absent id aborts with an exception that names it. Every field is
 * final and is set once by the private constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing which
 * layout this is.
 */
public final class CrashExitDialogBinding implements ViewBinding {

    /**
     * The layout's top view, returned by getRoot; bind casts whatever view it receives to
     * RelativeLayout, so a root of another type throws ClassCastException before this is ever set.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnCancelTips;

    @NonNull
    public final Button btnOkTips;

    @NonNull
    public final TextView btnOkTipsTitle;

    @NonNull
    public final View chakan;

    @NonNull
    public final LinearLayout exitLayout2;

    @NonNull
    public final RelativeLayout ordetTextLayout;

    @NonNull
    public final View ordetTextLayoutFgx;

    @NonNull
    public final LinearLayout ordetTextLayoutImg;

    @NonNull
    public final TextView textExitDialog;

    @NonNull
    public final LinearLayout topEstima;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvTipsAddress;

    @NonNull
    public final TextView tvTipsMoney;

    @NonNull
    public final TextView tvTipsName;

    @NonNull
    public final TextView tvTipsShopname;

    /**
     * Private, so instances come only from bind, which passes each view here only after checking
     * that it is non-null.
     */
    private CrashExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancelTips,
            @NonNull Button btnOkTips, @NonNull TextView btnOkTipsTitle, @NonNull View chakan,
            @NonNull LinearLayout exitLayout2, @NonNull RelativeLayout ordetTextLayout,
            @NonNull View ordetTextLayoutFgx, @NonNull LinearLayout ordetTextLayoutImg,
            @NonNull TextView textExitDialog, @NonNull LinearLayout topEstima, @NonNull TextView tvTips,
            @NonNull TextView tvTipsAddress, @NonNull TextView tvTipsMoney, @NonNull TextView tvTipsName,
            @NonNull TextView tvTipsShopname) {
        this.rootView = rootView;
        this.btnCancelTips = btnCancelTips;
        this.btnOkTips = btnOkTips;
        this.btnOkTipsTitle = btnOkTipsTitle;
        this.chakan = chakan;
        this.exitLayout2 = exitLayout2;
        this.ordetTextLayout = ordetTextLayout;
        this.ordetTextLayoutFgx = ordetTextLayoutFgx;
        this.ordetTextLayoutImg = ordetTextLayoutImg;
        this.textExitDialog = textExitDialog;
        this.topEstima = topEstima;
        this.tvTips = tvTips;
        this.tvTipsAddress = tvTipsAddress;
        this.tvTipsMoney = tvTipsMoney;
        this.tvTipsName = tvTipsName;
        this.tvTipsShopname = tvTipsShopname;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must add it to a hierarchy itself.
     */
    @NonNull
    public static CrashExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CrashExitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it. attachToRoot is
        // always false, so the returned view is the layout's own root rather than parent, and
        // attaching is left to addView below.
        View root = inflater.inflate(R.layout.crash_exit_dialog, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attachment, so if an id is missing the exception comes
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static CrashExitDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failure message can name the missing view.
        int id;
        // Each null lookup breaks out of this labeled block to the code after it, with id still
        // holding the failing lookup. Reaching the return inside the block means every lookup
        // succeeded.
        missingId: {
            // Lookups run in this fixed order, so when several ids are absent only the first is
            // reported. For example, with btn_ok_tips and tv_tips both absent, the block breaks at
            // btn_ok_tips and the message names that one.
            id = R.id.btn_cancel_tips;
            // findChildViewById is generic, so its result is cast to the declared variable type. A
            // view of another class under this id throws ClassCastException instead of taking the
            // missing-view path.
            Button btnCancelTips = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelTips == null) {
                break missingId;
            }

            id = R.id.btn_ok_tips;
            Button btnOkTips = ViewBindings.findChildViewById(rootView, id);
            if (btnOkTips == null) {
                break missingId;
            }

            id = R.id.btn_ok_tips_title;
            TextView btnOkTipsTitle = ViewBindings.findChildViewById(rootView, id);
            if (btnOkTipsTitle == null) {
                break missingId;
            }

            // Declared as a plain View, so any widget class under this id satisfies the lookup.
            // The same holds for ordet_text_layout_fgx.
            id = R.id.chakan;
            View chakan = ViewBindings.findChildViewById(rootView, id);
            if (chakan == null) {
                break missingId;
            }

            id = R.id.exit_layout2;
            LinearLayout exitLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (exitLayout2 == null) {
                break missingId;
            }

            id = R.id.ordet_text_layout;
            RelativeLayout ordetTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (ordetTextLayout == null) {
                break missingId;
            }

            id = R.id.ordet_text_layout_fgx;
            View ordetTextLayoutFgx = ViewBindings.findChildViewById(rootView, id);
            if (ordetTextLayoutFgx == null) {
                break missingId;
            }

            id = R.id.ordet_text_layout_img;
            LinearLayout ordetTextLayoutImg = ViewBindings.findChildViewById(rootView, id);
            if (ordetTextLayoutImg == null) {
                break missingId;
            }

            id = R.id.text_exit_dialog;
            TextView textExitDialog = ViewBindings.findChildViewById(rootView, id);
            if (textExitDialog == null) {
                break missingId;
            }

            id = R.id.top_estima;
            LinearLayout topEstima = ViewBindings.findChildViewById(rootView, id);
            if (topEstima == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tv_tips_address;
            TextView tvTipsAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsAddress == null) {
                break missingId;
            }

            id = R.id.tv_tips_money;
            TextView tvTipsMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsMoney == null) {
                break missingId;
            }

            id = R.id.tv_tips_name;
            TextView tvTipsName = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsName == null) {
                break missingId;
            }

            id = R.id.tv_tips_shopname;
            TextView tvTipsShopname = ViewBindings.findChildViewById(rootView, id);
            if (tvTipsShopname == null) {
                break missingId;
            }

            // Reached only when all fifteen lookups returned non-null. The cast requires the
            // layout's root element to be a RelativeLayout.
            return new CrashExitDialogBinding((RelativeLayout) rootView, btnCancelTips, btnOkTips, btnOkTipsTitle,
                    chakan, exitLayout2, ordetTextLayout, ordetTextLayoutFgx, ordetTextLayoutImg, textExitDialog,
                    topEstima, tvTips, tvTipsAddress, tvTipsMoney, tvTipsName, tvTipsShopname);
        }
        // Turns the numeric id left by the break into its full resource name, of the form
        // package:id/entry. getResourceName throws Resources.NotFoundException if the id is
        // unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers are not forced to catch it. The message is
        // the fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
