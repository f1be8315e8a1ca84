/*
 * Holds typed references into the fragment_tire_pressure_temperature_setting layout: two
 * RelativeLayout rows, two value labels, and title and arrow labels. Each inflate overload creates
 * the tree and delegates to bind. bind resolves eight ids in order and returns an instance only if
 * all are present; otherwise it throws a NullPointerException naming the first missing resource.
 * The LinearLayout root is reached through getRoot, and no field changes after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds fragment_tire_pressure_temperature_setting. Its IconFontTextView comes from
 * com.core.android.widget.iconfont, not from the cn.DorteMex.view.textview class used by the main
 * binding, so the XML must use this same class.
 */
public final class FragmentTirePressureTemperatureSettingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field names follow the layout ids rl_behind_temperature and rl_font_temperature.
     * Renaming an id means renaming its field, constructor parameter and lookup together.
     */
    @NonNull
    public final RelativeLayout rlBehindTemperature;

    @NonNull
    public final RelativeLayout rlFontTemperature;

    @NonNull
    public final TextView tvBehindTemp;

    @NonNull
    public final TextView tvFrontTemp;

    /**
     * These two arrows are IconFontTextView, while tvTpUnitTitleArrow below is a plain TextView.
     * Each field's class has to match, or be a superclass of, the class declared for its id in the
     * XML.
     */
    @NonNull
    public final IconFontTextView tvTpUnitBehindTitleArrow;

    @NonNull
    public final IconFontTextView tvTpUnitFrontTitleArrow;

    @NonNull
    public final TextView tvTpUnitTitle;

    /**
     * Declared as TextView, so any TextView subclass in the layout is accepted for this id, unlike
     * the two IconFontTextView arrows.
     */
    @NonNull
    public final TextView tvTpUnitTitleArrow;

    private FragmentTirePressureTemperatureSettingBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout rlBehindTemperature, @NonNull RelativeLayout rlFontTemperature,
            @NonNull TextView tvBehindTemp, @NonNull TextView tvFrontTemp,
            @NonNull IconFontTextView tvTpUnitBehindTitleArrow,
            @NonNull IconFontTextView tvTpUnitFrontTitleArrow, @NonNull TextView tvTpUnitTitle,
            @NonNull TextView tvTpUnitTitleArrow) {
        this.rootView = rootView;
        this.rlBehindTemperature = rlBehindTemperature;
        this.rlFontTemperature = rlFontTemperature;
        this.tvBehindTemp = tvBehindTemp;
        this.tvFrontTemp = tvFrontTemp;
        this.tvTpUnitBehindTitleArrow = tvTpUnitBehindTitleArrow;
        this.tvTpUnitFrontTitleArrow = tvTpUnitFrontTitleArrow;
        this.tvTpUnitTitle = tvTpUnitTitle;
        this.tvTpUnitTitleArrow = tvTpUnitTitleArrow;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTirePressureTemperatureSettingBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is created without parent layout
        // params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTirePressureTemperatureSettingBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes LayoutInflater return the layout root itself.
        // Attaching happens separately, so a true attachToParent with a null parent throws
        // NullPointerException on the next line.
        View root = inflater.inflate(R.layout.fragment_tire_pressure_temperature_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTirePressureTemperatureSettingBinding bind(@NonNull View rootView) {
        int id;
        // The block exits by return when all eight lookups succeed. Any null breaks to the lines
        // after it, with id still holding the id that failed.
        missingId: {
            id = R.id.rl_behind_temperature;
            RelativeLayout rlBehindTemperature = ViewBindings.findChildViewById(rootView, id);
            if (rlBehindTemperature == null) {
                break missingId;
            }

            id = R.id.rl_font_temperature;
            RelativeLayout rlFontTemperature = ViewBindings.findChildViewById(rootView, id);
            if (rlFontTemperature == null) {
                break missingId;
            }

            id = R.id.tv_behind_temp;
            TextView tvBehindTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvBehindTemp == null) {
                break missingId;
            }

            id = R.id.tv_front_temp;
            TextView tvFrontTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontTemp == null) {
                break missingId;
            }

            id = R.id.tv_tp_unit_behind_title_arrow;
            // The variable type sets the expected class. A view with this id that is not this
            // IconFontTextView class or a subclass of it throws ClassCastException here rather
            // than breaking out.
            IconFontTextView tvTpUnitBehindTitleArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvTpUnitBehindTitleArrow == null) {
                break missingId;
            }

            id = R.id.tv_tp_unit_front_title_arrow;
            IconFontTextView tvTpUnitFrontTitleArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvTpUnitFrontTitleArrow == null) {
                break missingId;
            }

            id = R.id.tv_tp_unit_title;
            TextView tvTpUnitTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTpUnitTitle == null) {
                break missingId;
            }

            id = R.id.tv_tp_unit_title_arrow;
            TextView tvTpUnitTitleArrow = ViewBindings.findChildViewById(rootView, id);
            if (tvTpUnitTitleArrow == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after every lookup has passed. A layout with a
            // different root type therefore fails with ClassCastException, not with the missing-id
            // message.
            return new FragmentTirePressureTemperatureSettingBinding((LinearLayout) rootView,
                    rlBehindTemperature, rlFontTemperature, tvBehindTemp, tvFrontTemp,
                    tvTpUnitBehindTitleArrow, tvTpUnitFrontTitleArrow, tvTpUnitTitle,
                    tvTpUnitTitleArrow);
        }
        // For example, a layout that has the four views before tv_front_temp but not tv_front_temp
        // gives a message whose resource name ends in id/tv_front_temp, even if later ids are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
