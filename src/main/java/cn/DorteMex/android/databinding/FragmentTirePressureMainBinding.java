/*
 * Wraps the view tree of the fragment_tire_pressure_main layout so callers reach its twenty-four
 * required child views through typed final fields instead of repeated lookups. Both inflate
 * overloads build the tree and hand its root to bind. bind resolves every id in a fixed order. It
 * either returns a fully populated instance or throws an exception naming the first id it could
 * not find. The constructor is private, so bind is the only way to get an instance, and no field
 * changes after that.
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
import cn.DorteMex.view.textview.DinTextView;
import cn.DorteMex.view.textview.IconFontTextView;

public final class FragmentTirePressureMainBinding implements ViewBinding {
    /**
     * Exposed only through getRoot. It is the same View object that was passed to bind, narrowed
     * there to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * These four icon views use the IconFontTextView from cn.DorteMex.view.textview, not the one
     * imported by the temperature-setting binding. The layout must declare this class for each id,
     * or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final IconFontTextView icFontTemperatureBehindLeft;

    @NonNull
    public final IconFontTextView icFontTemperatureBehindRight;

    @NonNull
    public final IconFontTextView icFontTemperatureFrontLeft;

    @NonNull
    public final IconFontTextView icFontTemperatureFrontRight;

    /**
     * The container views are required just like the text views. Removing one from the XML means
     * also removing its field, constructor parameter and lookup, or bind will throw.
     */
    @NonNull
    public final LinearLayout llBody;

    @NonNull
    public final RelativeLayout rlFirstHalf;

    @NonNull
    public final RelativeLayout rlSecondHalf;

    @NonNull
    public final TextView tvErrorInfo;

    /**
     * The four pressure readings are DinTextView, while the temperature and unit labels below are
     * plain TextView. Each id's class in the XML must be this class or a subclass of it.
     */
    @NonNull
    public final DinTextView tvPressureBehindLeft;

    @NonNull
    public final DinTextView tvPressureBehindRight;

    @NonNull
    public final DinTextView tvPressureFrontLeft;

    @NonNull
    public final DinTextView tvPressureFrontRight;

    /**
     * Each corner has two temperature labels, one with C in its name and one without. bind
     * requires all eight, so none of them can be left out of the layout.
     */
    @NonNull
    public final TextView tvPressureTemperatureBehindLeft;

    @NonNull
    public final TextView tvPressureTemperatureBehindRight;

    @NonNull
    public final TextView tvPressureTemperatureCBehindLeft;

    @NonNull
    public final TextView tvPressureTemperatureCBehindRight;

    @NonNull
    public final TextView tvPressureTemperatureCFrontLeft;

    @NonNull
    public final TextView tvPressureTemperatureCFrontRight;

    @NonNull
    public final TextView tvPressureTemperatureFrontLeft;

    @NonNull
    public final TextView tvPressureTemperatureFrontRight;

    /**
     * The four unit labels are the last lookups in bind. If they are missing, that is reported
     * only after every earlier id has been found.
     */
    @NonNull
    public final TextView tvPressureUnitBehindLeft;

    @NonNull
    public final TextView tvPressureUnitBehindRight;

    @NonNull
    public final TextView tvPressureUnitFrontLeft;

    @NonNull
    public final TextView tvPressureUnitFrontRight;

    private FragmentTirePressureMainBinding(@NonNull RelativeLayout rootView,
            @NonNull IconFontTextView icFontTemperatureBehindLeft,
            @NonNull IconFontTextView icFontTemperatureBehindRight,
            @NonNull IconFontTextView icFontTemperatureFrontLeft,
            @NonNull IconFontTextView icFontTemperatureFrontRight, @NonNull LinearLayout llBody,
            @NonNull RelativeLayout rlFirstHalf, @NonNull RelativeLayout rlSecondHalf,
            @NonNull TextView tvErrorInfo, @NonNull DinTextView tvPressureBehindLeft,
            @NonNull DinTextView tvPressureBehindRight, @NonNull DinTextView tvPressureFrontLeft,
            @NonNull DinTextView tvPressureFrontRight,
            @NonNull TextView tvPressureTemperatureBehindLeft,
            @NonNull TextView tvPressureTemperatureBehindRight,
            @NonNull TextView tvPressureTemperatureCBehindLeft,
            @NonNull TextView tvPressureTemperatureCBehindRight,
            @NonNull TextView tvPressureTemperatureCFrontLeft,
            @NonNull TextView tvPressureTemperatureCFrontRight,
            @NonNull TextView tvPressureTemperatureFrontLeft,
            @NonNull TextView tvPressureTemperatureFrontRight,
            @NonNull TextView tvPressureUnitBehindLeft,
            @NonNull TextView tvPressureUnitBehindRight,
            @NonNull TextView tvPressureUnitFrontLeft,
            @NonNull TextView tvPressureUnitFrontRight) {
        this.rootView = rootView;
        this.icFontTemperatureBehindLeft = icFontTemperatureBehindLeft;
        this.icFontTemperatureBehindRight = icFontTemperatureBehindRight;
        this.icFontTemperatureFrontLeft = icFontTemperatureFrontLeft;
        this.icFontTemperatureFrontRight = icFontTemperatureFrontRight;
        this.llBody = llBody;
        this.rlFirstHalf = rlFirstHalf;
        this.rlSecondHalf = rlSecondHalf;
        this.tvErrorInfo = tvErrorInfo;
        this.tvPressureBehindLeft = tvPressureBehindLeft;
        this.tvPressureBehindRight = tvPressureBehindRight;
        this.tvPressureFrontLeft = tvPressureFrontLeft;
        this.tvPressureFrontRight = tvPressureFrontRight;
        this.tvPressureTemperatureBehindLeft = tvPressureTemperatureBehindLeft;
        this.tvPressureTemperatureBehindRight = tvPressureTemperatureBehindRight;
        this.tvPressureTemperatureCBehindLeft = tvPressureTemperatureCBehindLeft;
        this.tvPressureTemperatureCBehindRight = tvPressureTemperatureCBehindRight;
        this.tvPressureTemperatureCFrontLeft = tvPressureTemperatureCFrontLeft;
        this.tvPressureTemperatureCFrontRight = tvPressureTemperatureCFrontRight;
        this.tvPressureTemperatureFrontLeft = tvPressureTemperatureFrontLeft;
        this.tvPressureTemperatureFrontRight = tvPressureTemperatureFrontRight;
        this.tvPressureUnitBehindLeft = tvPressureUnitBehindLeft;
        this.tvPressureUnitBehindRight = tvPressureUnitBehindRight;
        this.tvPressureUnitFrontLeft = tvPressureUnitFrontLeft;
        this.tvPressureUnitFrontRight = tvPressureUnitFrontRight;
    }

    /**
     * Overrides ViewBinding.getRoot with the narrower RelativeLayout return type, so callers get
     * layout-specific methods without casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Form with no parent. The root is built without layout params from any parent and is not
     * attached anywhere.
     */
    @NonNull
    public static FragmentTirePressureMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTirePressureMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than parent, and bind receives that root. parent is still passed so the root's
        // layout attributes are resolved against it.
        View root = inflater.inflate(R.layout.fragment_tire_pressure_main, parent, false);
        // Attaching is done by hand. With attachToParent true and a null parent, this throws
        // NullPointerException before any binding happens.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view whose tree contains the required ids, so it can also bind a root that was
     * inflated elsewhere.
     */
    @NonNull
    public static FragmentTirePressureMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the last id tried is still in scope after a break,
        // where it names the missing view.
        int id;
        // Each lookup either continues or breaks out on null. The return at the end of the block
        // is reached only when all twenty-four lookups succeed, and any break falls through to the
        // exception below.
        missingId: {
            id = R.id.ic_font_temperature_behind_left;
            // findChildViewById is generic, so the expected class comes from the variable's type.
            // A view with this id but an unrelated class raises ClassCastException at this
            // assignment instead of yielding null.
            IconFontTextView icFontTemperatureBehindLeft = ViewBindings.findChildViewById(rootView, id);
            if (icFontTemperatureBehindLeft == null) {
                break missingId;
            }

            id = R.id.ic_font_temperature_behind_right;
            IconFontTextView icFontTemperatureBehindRight = ViewBindings.findChildViewById(rootView, id);
            if (icFontTemperatureBehindRight == null) {
                break missingId;
            }

            id = R.id.ic_font_temperature_front_left;
            IconFontTextView icFontTemperatureFrontLeft = ViewBindings.findChildViewById(rootView, id);
            if (icFontTemperatureFrontLeft == null) {
                break missingId;
            }

            id = R.id.ic_font_temperature_front_right;
            IconFontTextView icFontTemperatureFrontRight = ViewBindings.findChildViewById(rootView, id);
            if (icFontTemperatureFrontRight == null) {
                break missingId;
            }

            id = R.id.ll_body;
            LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
            if (llBody == null) {
                break missingId;
            }

            id = R.id.rl_first_half;
            RelativeLayout rlFirstHalf = ViewBindings.findChildViewById(rootView, id);
            if (rlFirstHalf == null) {
                break missingId;
            }

            id = R.id.rl_second_half;
            RelativeLayout rlSecondHalf = ViewBindings.findChildViewById(rootView, id);
            if (rlSecondHalf == null) {
                break missingId;
            }

            // tv_error_info is the eighth lookup, so if it is missing, that is reported even when
            // later ids are also missing.
            id = R.id.tv_error_info;
            TextView tvErrorInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorInfo == null) {
                break missingId;
            }

            id = R.id.tv_pressure_behind_left;
            DinTextView tvPressureBehindLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureBehindLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_behind_right;
            DinTextView tvPressureBehindRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureBehindRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_front_left;
            DinTextView tvPressureFrontLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureFrontLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_front_right;
            DinTextView tvPressureFrontRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureFrontRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_behind_left;
            TextView tvPressureTemperatureBehindLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureBehindLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_behind_right;
            TextView tvPressureTemperatureBehindRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureBehindRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_c_behind_left;
            TextView tvPressureTemperatureCBehindLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureCBehindLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_c_behind_right;
            TextView tvPressureTemperatureCBehindRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureCBehindRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_c_front_left;
            TextView tvPressureTemperatureCFrontLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureCFrontLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_c_front_right;
            TextView tvPressureTemperatureCFrontRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureCFrontRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_front_left;
            TextView tvPressureTemperatureFrontLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureFrontLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_temperature_front_right;
            TextView tvPressureTemperatureFrontRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureTemperatureFrontRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_unit_behind_left;
            TextView tvPressureUnitBehindLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureUnitBehindLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_unit_behind_right;
            TextView tvPressureUnitBehindRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureUnitBehindRight == null) {
                break missingId;
            }

            id = R.id.tv_pressure_unit_front_left;
            TextView tvPressureUnitFrontLeft = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureUnitFrontLeft == null) {
                break missingId;
            }

            id = R.id.tv_pressure_unit_front_right;
            TextView tvPressureUnitFrontRight = ViewBindings.findChildViewById(rootView, id);
            if (tvPressureUnitFrontRight == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout and runs only after all lookups
            // pass, so a wrong root type shows up as ClassCastException rather than as the
            // missing-id error. The arguments must follow the constructor's parameter order
            // exactly: many share a type, so a swap would still compile.
            return new FragmentTirePressureMainBinding((RelativeLayout) rootView,
                    icFontTemperatureBehindLeft, icFontTemperatureBehindRight,
                    icFontTemperatureFrontLeft, icFontTemperatureFrontRight, llBody, rlFirstHalf,
                    rlSecondHalf, tvErrorInfo, tvPressureBehindLeft, tvPressureBehindRight,
                    tvPressureFrontLeft, tvPressureFrontRight, tvPressureTemperatureBehindLeft,
                    tvPressureTemperatureBehindRight, tvPressureTemperatureCBehindLeft,
                    tvPressureTemperatureCBehindRight, tvPressureTemperatureCFrontLeft,
                    tvPressureTemperatureCFrontRight, tvPressureTemperatureFrontLeft,
                    tvPressureTemperatureFrontRight, tvPressureUnitBehindLeft,
                    tvPressureUnitBehindRight, tvPressureUnitFrontLeft, tvPressureUnitFrontRight);
        }
        // Worked case: every view up to tv_pressure_front_right is found but
        // tv_pressure_temperature_behind_left is not. id still holds that id, and getResourceName
        // returns a qualified name ending in id/tv_pressure_temperature_behind_left.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned. A failure always ends here with a
        // NullPointerException carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
