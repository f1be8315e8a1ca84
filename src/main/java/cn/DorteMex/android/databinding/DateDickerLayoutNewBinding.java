/*
 * Binds layout R.layout.date_dicker_layout_new to a LinearLayout root and three required children.
 * Both inflate overloads and DatepickerDialogNewBinding.bind reach the constructor only through
 * bind. The root is stored twice, as rootView and as dateDickerLayout, so the two always refer to
 * the same view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DateDickerLayoutNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout dateDickerLayout;
    @NonNull
    public final TextView dialogDatepickerEnsure;
    @NonNull
    public final ImageView inputBack2;
    @NonNull
    public final TextView titles;

    private DateDickerLayoutNewBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.dateDickerLayout = linearLayout2;
        this.dialogDatepickerEnsure = textView;
        this.inputBack2 = imageView;
        this.titles = textView2;
    }

    /**
     * The root is cast and stored before any child lookup, so a root that is not a LinearLayout
     * fails with ClassCastException before the missing-child checks run. The children are then
     * checked in the order dialog_datepicker_ensure, input_back2, titles.
     */
    @NonNull
    public static DateDickerLayoutNewBinding bind(@NonNull View view) {
        // Set by whichever else branch ran, to the ID of the first child not found. It is read
        // only by the throw below, which names that one child even if later ones are also absent.
        int id;
        LinearLayout linearLayout = (LinearLayout) view;
        TextView textView = (TextView) view.findViewById(R.id.dialog_datepicker_ensure);
        if (textView != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.input_back2);
            if (imageView != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.titles);
                if (textView2 != null) {
                    return new DateDickerLayoutNewBinding((LinearLayout) view, linearLayout, textView, imageView, textView2);
                }
                id = R.id.titles;
            } else {
                id = R.id.input_back2;
            }
        } else {
            id = R.id.dialog_datepicker_ensure;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static DateDickerLayoutNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching so the parent can supply layout params. It then adds the root
     * with addView only when attachToParent is true, which requires viewGroup to be non-null.
     */
    @NonNull
    public static DateDickerLayoutNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.date_dicker_layout_new, viewGroup, false);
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
