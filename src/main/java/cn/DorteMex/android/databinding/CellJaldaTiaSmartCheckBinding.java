/*
 * Binds R.layout.cell_love_car_smart_check, a ConstraintLayout with three text views, one of which
 * is a TuhuBoldTextView. Either inflate overload produces the tree and hands it to bind. bind
 * resolves the three IDs in order and returns the binding or throws with the name of the first
 * missing ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class CellJaldaTiaSmartCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvAutoCheck;

    /**
     * Typed as TuhuBoldTextView, so the view with this ID in the layout must be of that class for
     * the assignment in bind to succeed.
     */
    @NonNull
    public final TuhuBoldTextView tvSmartCheckTimes;

    @NonNull
    public final TextView tvTotalSmartTimes;

    private CellJaldaTiaSmartCheckBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull TextView tvAutoCheck,
                                         @NonNull TuhuBoldTextView tvSmartCheckTimes,
                                         @NonNull TextView tvTotalSmartTimes) {
        this.rootView = rootView;
        this.tvAutoCheck = tvAutoCheck;
        this.tvSmartCheckTimes = tvSmartCheckTimes;
        this.tvTotalSmartTimes = tvTotalSmartTimes;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellJaldaTiaSmartCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating against parent without attaching gives the root LayoutParams fitting that parent.
     * If attachToParent is true, a null parent makes addView throw.
     */
    @NonNull
    public static CellJaldaTiaSmartCheckBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cell_love_car_smart_check, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup updates id first. If tv_smart_check_times returns null, for example, id equals
     * R.id.tv_smart_check_times, tv_total_smart_times is never searched, and the message names
     * tv_smart_check_times.
     */
    @NonNull
    public static CellJaldaTiaSmartCheckBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tv_auto_check;
            TextView tvAutoCheck = rootView.findViewById(id);
            if (tvAutoCheck != null) {
                id = R.id.tv_smart_check_times;
                TuhuBoldTextView tvSmartCheckTimes = rootView.findViewById(id);
                if (tvSmartCheckTimes != null) {
                    id = R.id.tv_total_smart_times;
                    TextView tvTotalSmartTimes = rootView.findViewById(id);
                    if (tvTotalSmartTimes != null) {
                        // Reached only when all three views were found. The root must be a
                        // ConstraintLayout for this cast.
                        return new CellJaldaTiaSmartCheckBinding((ConstraintLayout) rootView,
                                tvAutoCheck, tvSmartCheckTimes, tvTotalSmartTimes);
                    }
                }
            }
        }
        // The message uses the resource name rather than the number. getResourceName throws
        // Resources.NotFoundException if id is unknown.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
