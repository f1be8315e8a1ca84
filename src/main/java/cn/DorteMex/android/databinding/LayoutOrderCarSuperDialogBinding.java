/*
 * Binds the seven required child views of layout_order_car_super_dialog, plus its LinearLayout
 * root, to typed public fields. The inflate methods create the view tree and pass it to bind, or a
 * caller can hand an existing tree to bind directly. bind checks the ids in a fixed order and
 * either builds the holder or throws an exception naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutOrderCarSuperDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancelTips;

    @NonNull
    public final Button btnOkTips;

    @NonNull
    public final TextView btnOkTipsTitle;

    @NonNull
    public final LinearLayout exitLayout2;

    @NonNull
    public final TextView textExitDialog;

    @NonNull
    public final LinearLayout topEstima;

    @NonNull
    public final TextView tvTips;

    /**
     * Called only from bind, after every lookup has succeeded. The arguments are positional and
     * several share a type: two Buttons, three TextViews and three LinearLayouts counting the
     * root. Their order must therefore match bind's call exactly.
     */
    private LayoutOrderCarSuperDialogBinding(@NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull Button button2, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.btnCancelTips = button;
        this.btnOkTips = button2;
        this.btnOkTipsTitle = textView;
        this.exitLayout2 = linearLayout2;
        this.textExitDialog = textView2;
        this.topEstima = linearLayout3;
        this.tvTips = textView3;
    }

    @NonNull
    public static LayoutOrderCarSuperDialogBinding bind(@NonNull View view) {
        // id is overwritten before each lookup and read again by the throw at the end, so a failed
        // check leaves it set to the missing id. For example, if both buttons are found but
        // btn_ok_tips_title is not, the message names btn_ok_tips_title.
        int id = R.id.btn_cancel_tips;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.btn_ok_tips;
            Button button2 = (Button) ViewBindings.findChildViewById(view, id);
            if (button2 != null) {
                id = R.id.btn_ok_tips_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.exit_layout2;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.text_exit_dialog;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.top_estima;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (linearLayout2 != null) {
                                id = R.id.tv_tips;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    // The root is cast to LinearLayout, so a tree with any other
                                    // root type throws ClassCastException even when all seven
                                    // children exist.
                                    return new LayoutOrderCarSuperDialogBinding((LinearLayout) view, button, button2, textView, linearLayout, textView2, linearLayout2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutOrderCarSuperDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout params and is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutOrderCarSuperDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root that bind casts.
        // The parent only supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.layout_order_car_super_dialog, viewGroup, false);
        if (attachToParent) {
            // viewGroup must be non-null when attachToParent is true, since addView is called on
            // it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
