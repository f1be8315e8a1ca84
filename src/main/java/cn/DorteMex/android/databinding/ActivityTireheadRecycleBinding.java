/*
 * Connects the activity_tirehead_recycle layout to typed references for its LinearLayout root and
 * seven child views. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each child by id and builds the holder only once all seven are found; otherwise it
 * throws a NullPointerException naming the first id it could not find. The references are final,
 * so each holder stays tied to the one view tree it was bound from.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortemex.kf.R;

public final class ActivityTireheadRecycleBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and handed out through getRoot, which returns it
     * typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout backColor;

    @NonNull
    public final RecyclerView recyclerActivityOrderHeadPressure;

    @NonNull
    public final TextView textNullTip;

    @NonNull
    public final RelativeLayout tireHeadButton;

    @NonNull
    public final Button tireOrderPressureSubmit;

    @NonNull
    public final FrameLayout tirePressureEmpty;

    @NonNull
    public final RelativeLayout tirePressureWrap;

    /**
     * Private, so instances come only from bind, and bind calls it only after every argument was
     * found non-null.
     */
    private ActivityTireheadRecycleBinding(@NonNull LinearLayout rootView,
          @NonNull LinearLayout backColor, @NonNull RecyclerView recyclerActivityOrderHeadPressure,
          @NonNull TextView textNullTip, @NonNull RelativeLayout tireHeadButton,
          @NonNull Button tireOrderPressureSubmit, @NonNull FrameLayout tirePressureEmpty,
          @NonNull RelativeLayout tirePressureWrap) {
        this.rootView = rootView;
        this.backColor = backColor;
        this.recyclerActivityOrderHeadPressure = recyclerActivityOrderHeadPressure;
        this.textNullTip = textNullTip;
        this.tireHeadButton = tireHeadButton;
        this.tireOrderPressureSubmit = tireOrderPressureSubmit;
        this.tirePressureEmpty = tirePressureEmpty;
        this.tirePressureWrap = tirePressureWrap;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTireheadRecycleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTireheadRecycleBinding inflate(@NonNull LayoutInflater inflater,
          @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left false here and done by addView below when asked.
        View root = inflater.inflate(cn.DorteMex.android.R.layout.activity_tirehead_recycle, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTireheadRecycleBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one ends the search
        // and its id is reported.
        int id;
        // The lookups run in alphabetical order of id name, so if tire_head_button and
        // tire_pressure_wrap are both absent, only tire_head_button is reported.
        missingId: {
            // This id comes from the cn.dortemex.kf R class, while the later lookups use
            // cn.DorteMex.android.R. The import at the top decides which class the short name R refers
            // to.
            id = R.id.back_color;
            LinearLayout backColor = ViewBindings.findChildViewById(rootView, id);
            if (backColor == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.recycler_activity_order_head_pressure;
            RecyclerView recyclerActivityOrderHeadPressure = ViewBindings.findChildViewById(rootView, id);
            if (recyclerActivityOrderHeadPressure == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.textNullTip;
            TextView textNullTip = ViewBindings.findChildViewById(rootView, id);
            if (textNullTip == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tire_head_button;
            RelativeLayout tireHeadButton = ViewBindings.findChildViewById(rootView, id);
            if (tireHeadButton == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tire_order_pressure_submit;
            Button tireOrderPressureSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tireOrderPressureSubmit == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tire_pressure_empty;
            FrameLayout tirePressureEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tirePressureEmpty == null) {
                break missingId;
            }

            id = cn.DorteMex.android.R.id.tire_pressure_wrap;
            RelativeLayout tirePressureWrap = ViewBindings.findChildViewById(rootView, id);
            if (tirePressureWrap == null) {
                break missingId;
            }

            // The root is cast only after every child was found, so a root that is not a
            // LinearLayout fails here with ClassCastException rather than with the missing-view
            // error.
            return new ActivityTireheadRecycleBinding((LinearLayout) rootView, backColor,
                    recyclerActivityOrderHeadPressure, textNullTip, tireHeadButton,
                    tireOrderPressureSubmit, tirePressureEmpty, tirePressureWrap);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns it into the package:type/entry form, so a missing
        // tire_pressure_empty gives a message ending in id/tire_pressure_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
