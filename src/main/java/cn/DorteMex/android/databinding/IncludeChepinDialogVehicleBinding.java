/*
 * Binds the views of the include_chepin_dialog_vehicle layout to typed final fields, so callers
 * reach each child without their own findViewById calls. Callers either inflate the layout through
 * one of the inflate overloads, which both end in bind, or pass an already inflated root to bind
 * directly. bind checks that every required child exists before the private constructor runs, so a
 * built instance never holds a null field. The root must be a LinearLayout, and that same object
 * serves as both rootView and RemarkLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeChepinDialogVehicleBinding implements ViewBinding {

    /**
     * Holds the same object as rootView, because bind passes the root LinearLayout for both of the
     * first two constructor arguments.
     */
    @NonNull
    public final LinearLayout RemarkLayout;

    @NonNull
    public final TextView cpCarName;

    @NonNull
    public final ImageView cpHuanche;

    @NonNull
    public final TextView cxTishi;

    @NonNull
    public final IconFontTextView cxTishiClick;

    @NonNull
    public final LinearLayout llActivityCarGoodsCarMatch;

    @NonNull
    public final LinearLayout llActivityCarGoodsNocarMatch;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconFontTextView tvCxImg;

    /**
     * Takes the root first and then the remaining views in the order bind passes them; it is
     * private, so every instance goes through bind's checks.
     */
    private IncludeChepinDialogVehicleBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull IconFontTextView iconFontTextView, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull IconFontTextView iconFontTextView2) {
        this.rootView = linearLayout;
        this.RemarkLayout = linearLayout2;
        this.cpCarName = textView;
        this.cpHuanche = imageView;
        this.cxTishi = textView2;
        this.cxTishiClick = iconFontTextView;
        this.llActivityCarGoodsCarMatch = linearLayout3;
        this.llActivityCarGoodsNocarMatch = linearLayout4;
        this.tvCxImg = iconFontTextView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeChepinDialogVehicleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching, so the returned root gets no layout params
        // from a parent.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeChepinDialogVehicleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches here; passing the parent only lets its layout params apply to
        // the root, and attaching is left to the addView below, which needs a non-null viewGroup
        // whenever z is true.
        View view = layoutInflater.inflate(R.layout.include_chepin_dialog_vehicle, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeChepinDialogVehicleBinding bind(@NonNull View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // i always holds the id of the lookup in progress, so a missing view is named in the
        // exception below; for example, with cp_car_name and cp_huanche found but cx_tishi absent,
        // the chain stops with i equal to R.id.cx_tishi and the later views are never searched.
        int i = R.id.cp_car_name;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.cp_car_name);
        if (textView != null) {
            i = R.id.cp_huanche;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.cp_huanche);
            if (imageView != null) {
                i = R.id.cx_tishi;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.cx_tishi);
                if (textView2 != null) {
                    i = R.id.cx_tishi_click;
                    IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.cx_tishi_click);
                    if (iconFontTextView != null) {
                        i = R.id.ll_activity_car_goods_car_match;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_activity_car_goods_car_match);
                        if (linearLayout2 != null) {
                            i = R.id.ll_activity_car_goods_nocar_match;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_activity_car_goods_nocar_match);
                            if (linearLayout3 != null) {
                                i = R.id.tv_cx_img;
                                IconFontTextView iconFontTextView2 = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_cx_img);
                                if (iconFontTextView2 != null) {
                                    return new IncludeChepinDialogVehicleBinding(linearLayout, linearLayout, textView, imageView, textView2, iconFontTextView, linearLayout2, linearLayout3, iconFontTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message ends with the full resource
        // name from getResourceName, in the form package:id/entry.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
