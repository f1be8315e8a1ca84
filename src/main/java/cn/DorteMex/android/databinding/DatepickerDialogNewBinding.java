/*
 * Binds layout R.layout.datepicker_dialog_new, whose RelativeLayout root contains one included
 * sub-layout bound in turn by DateDickerLayoutNewBinding. bind finds the included view by
 * R.id.datepickerinclude_new and delegates to the nested bind. The outer object therefore holds
 * the nested binding rather than the raw view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class DatepickerDialogNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * The nested binding's root is the view found under R.id.datepickerinclude_new, so its getRoot
     * and its dateDickerLayout field both return that included view.
     */
    @NonNull
    public final DateDickerLayoutNewBinding datepickerincludeNew;

    private DatepickerDialogNewBinding(@NonNull RelativeLayout relativeLayout, @NonNull DateDickerLayoutNewBinding dateDickerLayoutNewBinding) {
        this.rootView = relativeLayout;
        this.datepickerincludeNew = dateDickerLayoutNewBinding;
    }

    @NonNull
    public static DatepickerDialogNewBinding bind(@NonNull View view) {
        // If the include is present but lacks one of its own children, the nested bind throws, and
        // its message names the inner ID, not datepickerinclude_new.
        View findViewById = view.findViewById(R.id.datepickerinclude_new);
        if (findViewById != null) {
            return new DatepickerDialogNewBinding((RelativeLayout) view, DateDickerLayoutNewBinding.bind(findViewById));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.datepickerinclude_new)));
    }

    @NonNull
    public static DatepickerDialogNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DatepickerDialogNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.datepicker_dialog_new, viewGroup, false);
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
