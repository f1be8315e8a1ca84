/*
 * Binds layout R.layout.dialog_bbs_xhs_edit_tag to a RelativeLayout root and six required
 * children: one ClearEditText, four TextViews and a plain View. Both inflate overloads end in
 * bind, which finds each child by ID and casts it before the private constructor stores it. The
 * resulting fields are final and never reassigned.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.ClearEditText;

public final class DialogBbsXhsEditTagBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ClearEditText cetEdit;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvEnsure;
    @NonNull
    public final TextView tvTips;
    /**
     * Declared as a plain View, so bind takes the lookup result without a cast, and any view class
     * under R.id.v_line is accepted.
     */
    @NonNull
    public final View vLine;

    private DialogBbsXhsEditTagBinding(@NonNull RelativeLayout relativeLayout, @NonNull ClearEditText clearEditText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull View view) {
        this.rootView = relativeLayout;
        this.cetEdit = clearEditText;
        this.title = textView;
        this.tvCancel = textView2;
        this.tvEnsure = textView3;
        this.tvTips = textView4;
        this.vLine = view;
    }

    /**
     * Lookups run in the order cet_edit, title, tv_cancel, tv_ensure, tv_tips, v_line, each nested
     * inside the success of the one before, so only the first missing ID is reported. For example,
     * a tree without tv_ensure and v_line fails naming tv_ensure. A child found with an unexpected
     * class fails at its cast with ClassCastException.
     */
    @NonNull
    public static DialogBbsXhsEditTagBinding bind(@NonNull View view) {
        int id;
        ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.cet_edit);
        if (clearEditText != null) {
            TextView textView = (TextView) view.findViewById(R.id.title);
            if (textView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.tv_cancel);
                if (textView2 != null) {
                    TextView textView3 = (TextView) view.findViewById(R.id.tv_ensure);
                    if (textView3 != null) {
                        TextView textView4 = (TextView) view.findViewById(R.id.tv_tips);
                        if (textView4 != null) {
                            View findViewById = view.findViewById(R.id.v_line);
                            if (findViewById != null) {
                                // The root is cast to RelativeLayout only here, after all six
                                // children were found.
                                return new DialogBbsXhsEditTagBinding((RelativeLayout) view, clearEditText, textView, textView2, textView3, textView4, findViewById);
                            }
                            id = R.id.v_line;
                        } else {
                            id = R.id.tv_tips;
                        }
                    } else {
                        id = R.id.tv_ensure;
                    }
                } else {
                    id = R.id.tv_cancel;
                }
            } else {
                id = R.id.title;
            }
        } else {
            id = R.id.cet_edit;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogBbsXhsEditTagBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passes viewGroup to the inflater only for layout params and attaches through addView
     * afterwards. With attachToParent true, viewGroup must not be null.
     */
    @NonNull
    public static DialogBbsXhsEditTagBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.dialog_bbs_xhs_edit_tag, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
