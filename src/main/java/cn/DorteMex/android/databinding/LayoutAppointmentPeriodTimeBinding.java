/*
 * Binds the appointment period time layout's views to typed fields. Under a LinearLayout root it
 * holds a periodView LinearLayout, a RecyclerView named timeOptionContainer and two
 * THDesignTextView fields. The inflate overloads load R.layout.layout_appointment_period_time and
 * pass the root to bind. bind finds the four children in the constructor's order and throws with
 * the first id it cannot find. Unlike the root-only empty binding, periodView here is looked up by
 * id among the children.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutAppointmentPeriodTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout periodView;

    @NonNull
    public final RecyclerView timeOptionContainer;

    @NonNull
    public final THDesignTextView tvTimePeriod;

    @NonNull
    public final THDesignTextView tvTimePeriodDes;

    /**
     * Private: only bind calls it, after every view has been found.
     */
    private LayoutAppointmentPeriodTimeBinding(@NonNull LinearLayout rootView,
                                               @NonNull LinearLayout periodView, @NonNull RecyclerView timeOptionContainer,
                                               @NonNull THDesignTextView tvTimePeriod, @NonNull THDesignTextView tvTimePeriodDes) {
        this.rootView = rootView;
        this.periodView = periodView;
        this.timeOptionContainer = timeOptionContainer;
        this.tvTimePeriod = tvTimePeriod;
        this.tvTimePeriodDes = tvTimePeriodDes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAppointmentPeriodTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAppointmentPeriodTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only shapes the root's layout params; the step below
        // does the adding and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_appointment_period_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAppointmentPeriodTimeBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // period_view is searched for among the root's children, so the root carrying that id
            // would not satisfy this lookup.
            id = R.id.period_view;
            LinearLayout periodView = ViewBindings.findChildViewById(rootView, id);
            if (periodView == null) {
                break missingId;
            }

            id = R.id.time_option_container;
            RecyclerView timeOptionContainer = ViewBindings.findChildViewById(rootView, id);
            if (timeOptionContainer == null) {
                break missingId;
            }

            id = R.id.tv_time_period;
            THDesignTextView tvTimePeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePeriod == null) {
                break missingId;
            }

            // If both text views are missing, tv_time_period is reported, because it is checked
            // before tv_time_period_des.
            id = R.id.tv_time_period_des;
            THDesignTextView tvTimePeriodDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTimePeriodDes == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout, or ClassCastException is
            // thrown.
            return new LayoutAppointmentPeriodTimeBinding((LinearLayout) rootView, periodView,
                    timeOptionContainer, tvTimePeriod, tvTimePeriodDes);
        }
        // id still holds the failed lookup. getResourceName turns it into its package:type/name
        // form and throws Resources.NotFoundException if it names no resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
