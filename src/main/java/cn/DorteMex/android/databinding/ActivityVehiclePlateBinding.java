/*
 * Binds the views of the activity_vehicle_plate layout to typed fields so callers avoid repeated
 * lookups. Either inflate call builds the layout detached, optionally adds it to a parent, and
 * hands the root to bind. bind looks up each required child by ID and constructs the binding only
 * when all five are found. A missing child ends in a NullPointerException naming that ID, and a
 * root that is not a ConstraintLayout fails the cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

public final class ActivityVehiclePlateBinding implements ViewBinding {
    /**
     * The layout root, kept private and exposed only through getRoot; it is the same View that was
     * passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerVehicleLine;

    @NonNull
    public final RecyclerView recyclerVehicleLineItem;

    @NonNull
    public final TextView title;

    @NonNull
    public final IconFontTextView txtBack;

    @NonNull
    public final TextView txtTitle;

    private ActivityVehiclePlateBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerVehicleLine,
                                        @NonNull RecyclerView recyclerVehicleLineItem, @NonNull TextView title,
                                        @NonNull IconFontTextView txtBack,
                                        @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.recyclerVehicleLine = recyclerVehicleLine;
        this.recyclerVehicleLineItem = recyclerVehicleLineItem;
        this.title = title;
        this.txtBack = txtBack;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVehiclePlateBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root has no parent until the caller
        // adds one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehiclePlateBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the layout's own root comes back; the parent, if
        // given, still supplies layout parameters. Attaching is done below by hand, which needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_vehicle_plate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVehiclePlateBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that, when a nested check fails and control falls
            // out of the block, it holds the first missing ID; for example, if txt_back is absent,
            // id equals R.id.txt_back and txt_title is never looked up.
            id = R.id.recycler_vehicle_line;
            RecyclerView recyclerVehicleLine = rootView.findViewById(R.id.recycler_vehicle_line);
            if (recyclerVehicleLine != null) {
                id = R.id.recycler_vehicle_line_item;
                RecyclerView recyclerVehicleLineItem = rootView.findViewById(R.id.recycler_vehicle_line_item);
                if (recyclerVehicleLineItem != null) {
                    id = R.id.title;
                    TextView title = rootView.findViewById(R.id.title);
                    if (title != null) {
                        id = R.id.txt_back;
                        IconFontTextView txtBack = rootView.findViewById(R.id.txt_back);
                        if (txtBack != null) {
                            id = R.id.txt_title;
                            TextView txtTitle = rootView.findViewById(R.id.txt_title);
                            if (txtTitle != null) {
                                // Reached only when all five lookups succeeded; the cast throws
                                // ClassCastException if the bound root is not a ConstraintLayout.
                                return new ActivityVehiclePlateBinding((ConstraintLayout) rootView, recyclerVehicleLine,
                                        recyclerVehicleLineItem, title, txtBack, txtTitle);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name, so the message shows the layout ID
        // rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
