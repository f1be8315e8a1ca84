/*
 * Binds the violation_list_item layout, a LinearLayout root with eight TextViews, to public final
 * fields. Either inflate overload creates the tree and calls bind. bind resolves the eight ids one
 * after another and either returns the finished binding or throws for the first id it cannot find.
 * The binding only holds references to the views, so text set through its fields changes the
 * displayed views.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class ViolationListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deductPoints;

    @NonNull
    public final TextView handleStatus;

    @NonNull
    public final TextView promptInfo;

    @NonNull
    public final TextView serviceCharge;

    @NonNull
    public final TextView violateBehavior;

    @NonNull
    public final TextView violateFine;

    @NonNull
    public final TextView violatePlace;

    @NonNull
    public final TextView violateTime;

    /**
     * Private; bind is the only caller, after every lookup has returned a view, so no field of a
     * built instance is null.
     */
    private ViolationListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView deductPoints,
            @NonNull TextView handleStatus, @NonNull TextView promptInfo,
            @NonNull TextView serviceCharge, @NonNull TextView violateBehavior,
            @NonNull TextView violateFine, @NonNull TextView violatePlace,
            @NonNull TextView violateTime) {
        this.rootView = rootView;
        this.deductPoints = deductPoints;
        this.handleStatus = handleStatus;
        this.promptInfo = promptInfo;
        this.serviceCharge = serviceCharge;
        this.violateBehavior = violateBehavior;
        this.violateFine = violateFine;
        this.violatePlace = violatePlace;
        this.violateTime = violateTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViolationListItemBinding bind(@NonNull View view) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // Order matters only for the error: if handle_status and violate_time are both absent,
            // the block breaks at handle_status, the second lookup, and that is the id reported.
            id = R.id.deduct_points;
            TextView deductPoints = view.findViewById(id);
            if (deductPoints == null) {
                break missingId;
            }

            id = R.id.handle_status;
            TextView handleStatus = view.findViewById(id);
            if (handleStatus == null) {
                break missingId;
            }

            id = R.id.prompt_info;
            TextView promptInfo = view.findViewById(id);
            if (promptInfo == null) {
                break missingId;
            }

            id = R.id.service_charge;
            TextView serviceCharge = view.findViewById(id);
            if (serviceCharge == null) {
                break missingId;
            }

            id = R.id.violate_behavior;
            TextView violateBehavior = view.findViewById(id);
            if (violateBehavior == null) {
                break missingId;
            }

            id = R.id.violate_fine;
            TextView violateFine = view.findViewById(id);
            if (violateFine == null) {
                break missingId;
            }

            id = R.id.violate_place;
            TextView violatePlace = view.findViewById(id);
            if (violatePlace == null) {
                break missingId;
            }

            id = R.id.violate_time;
            TextView violateTime = view.findViewById(id);
            if (violateTime == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeed; the root cast throws ClassCastException
            // if the given view is not a LinearLayout.
            return new ViolationListItemBinding((LinearLayout) view, deductPoints, handleStatus,
                    promptInfo, serviceCharge, violateBehavior, violateFine, violatePlace,
                    violateTime);
        }
        // id still holds the lookup that failed. getResourceName throws
        // Resources.NotFoundException instead if that id has no entry in the view's resources.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ViolationListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViolationListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root rather
        // than the parent, which is what bind must receive.
        View root = inflater.inflate(R.layout.violation_list_item, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the returned root the row itself; parent must be non-null
            // when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
