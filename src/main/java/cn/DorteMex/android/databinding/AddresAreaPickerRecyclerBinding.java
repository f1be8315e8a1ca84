/*
 * Binds the addres_area_picker_recycler layout, a LinearLayout root holding one RecyclerView, to
 * typed fields. inflate builds the layout detached, adds it to a parent when asked, and passes it
 * to bind, which returns a binding only if area_condition is found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class AddresAreaPickerRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView areaCondition;

    private AddresAreaPickerRecyclerBinding(@NonNull LinearLayout rootView,
                                            @NonNull RecyclerView areaCondition) {
        this.rootView = rootView;
        this.areaCondition = areaCondition;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddresAreaPickerRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddresAreaPickerRecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned View the layout root; attachToParent true needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.addres_area_picker_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddresAreaPickerRecyclerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // There is only one lookup, so a break here can only mean area_condition is missing,
            // and the exception message names that ID.
            id = R.id.area_condition;
            RecyclerView areaCondition = (RecyclerView) rootView.findViewById(id);
            if (areaCondition == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
            return new AddresAreaPickerRecyclerBinding((LinearLayout) rootView, areaCondition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
