/*
 * Binds R.layout.car_choose_picker_item, exposing its single TuhuMediumTextView child as
 * areaContent under a LinearLayout root. Both inflate paths go through bind, which throws if
 * area_content is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class CarChoosePickerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TuhuMediumTextView areaContent;

    private CarChoosePickerItemBinding(@NonNull LinearLayout rootView,
                                       @NonNull TuhuMediumTextView areaContent) {
        this.rootView = rootView;
        this.areaContent = areaContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CarChoosePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null, because the attachment is done through
     * parent.addView after inflating unattached.
     */
    @NonNull
    public static CarChoosePickerItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.car_choose_picker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CarChoosePickerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.area_content;
            // findViewById's result is cast to TuhuMediumTextView at this assignment. The layout's
            // view with this ID must be that class or a subclass, or ClassCastException is thrown.
            TuhuMediumTextView areaContent = rootView.findViewById(id);
            if (areaContent != null) {
                return new CarChoosePickerItemBinding((LinearLayout) rootView, areaContent);
            }
        }
        // With only one lookup, id can only be R.id.area_content here.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
