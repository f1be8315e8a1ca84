/*
 * Binds layout R.layout.dialog_check_del_car to a LinearLayout root and five required children: an
 * EditText, an IconFontTextView, a TextView and two TuhuBoldTextViews. Construction always passes
 * through bind, which both inflate overloads call after inflating, so every public field is a
 * non-null view of its declared class.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class DialogCheckDelCarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final EditText etCodeInput;
    @NonNull
    public final IconFontTextView ivCancel;
    @NonNull
    public final TextView tvDel;
    @NonNull
    public final TuhuBoldTextView tvGetCode;
    @NonNull
    public final TuhuBoldTextView tvPhone;

    /**
     * tvGetCode and tvPhone share a type, so the constructor tells them apart only by argument
     * position. bind passes the tv_get_code view first.
     */
    private DialogCheckDelCarBinding(@NonNull LinearLayout linearLayout, @NonNull EditText editText, @NonNull IconFontTextView iconFontTextView, @NonNull TextView textView, @NonNull TuhuBoldTextView tuhuBoldTextView, @NonNull TuhuBoldTextView tuhuBoldTextView2) {
        this.rootView = linearLayout;
        this.etCodeInput = editText;
        this.ivCancel = iconFontTextView;
        this.tvDel = textView;
        this.tvGetCode = tuhuBoldTextView;
        this.tvPhone = tuhuBoldTextView2;
    }

    /**
     * Resolves et_code_input, iv_cancel, tv_del, tv_get_code and tv_phone in that order, and stops
     * at the first null. For example, if only tv_phone is absent, the first four lookups still run
     * and the message names tv_phone.
     */
    @NonNull
    public static DialogCheckDelCarBinding bind(@NonNull View view) {
        int id;
        EditText editText = (EditText) view.findViewById(R.id.et_code_input);
        if (editText != null) {
            IconFontTextView iconFontTextView = (IconFontTextView) view.findViewById(R.id.iv_cancel);
            if (iconFontTextView != null) {
                TextView textView = (TextView) view.findViewById(R.id.tv_del);
                if (textView != null) {
                    TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) view.findViewById(R.id.tv_get_code);
                    if (tuhuBoldTextView != null) {
                        TuhuBoldTextView tuhuBoldTextView2 = (TuhuBoldTextView) view.findViewById(R.id.tv_phone);
                        if (tuhuBoldTextView2 != null) {
                            return new DialogCheckDelCarBinding((LinearLayout) view, editText, iconFontTextView, textView, tuhuBoldTextView, tuhuBoldTextView2);
                        }
                        id = R.id.tv_phone;
                    } else {
                        id = R.id.tv_get_code;
                    }
                } else {
                    id = R.id.tv_del;
                }
            } else {
                id = R.id.iv_cancel;
            }
        } else {
            id = R.id.et_code_input;
        }
        // Every path that falls through to here has assigned id, either in an else branch or after
        // the last failed check. getResourceName turns that ID into the full resource name shown
        // in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogCheckDelCarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attach disabled so that viewGroup only shapes the root's layout params.
     * addView then attaches the root when attachToParent is true, which requires viewGroup to be
     * non-null.
     */
    @NonNull
    public static DialogCheckDelCarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_check_del_car, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
