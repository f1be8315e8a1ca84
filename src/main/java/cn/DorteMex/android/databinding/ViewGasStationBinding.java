/*
 * Binds the view_gas_station layout to typed fields: a RelativeLayout root holding a logo image
 * plus distance, price and title texts. bind looks up seven children one at a time, nesting each
 * lookup inside the success of the one before, and builds the object only when all seven are
 * found. The first null ends the chain and throws. The inflate overloads inflate the layout and
 * pass it to bind, so the same lookup rules apply to both paths.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewGasStationBinding implements ViewBinding {

    @NonNull
    public final ShapeableImageView ivTuhuLogo;

    @NonNull
    public final IconFontTextView tvDistance;

    @NonNull
    public final TuhuMediumTextView tvGasPrice;

    @NonNull
    public final TuhuMediumTextView tvGasoline;

    @NonNull
    public final TextView tvOgGasPrice;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleTag;

    /**
     * The root passed to bind, not looked up by id; getRoot returns it unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    private ViewGasStationBinding(@NonNull RelativeLayout relativeLayout, @NonNull ShapeableImageView shapeableImageView, @NonNull IconFontTextView iconFontTextView, @NonNull TuhuMediumTextView tuhuMediumTextView, @NonNull TuhuMediumTextView tuhuMediumTextView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = relativeLayout;
        this.ivTuhuLogo = shapeableImageView;
        this.tvDistance = iconFontTextView;
        this.tvGasPrice = tuhuMediumTextView;
        this.tvGasoline = tuhuMediumTextView2;
        this.tvOgGasPrice = textView;
        this.tvTitle = textView2;
        this.tvTitleTag = textView3;
    }

    @NonNull
    public static ViewGasStationBinding bind(@NonNull View view) {
        // i is updated before each lookup so that, on failure, it holds the id that was missing.
        // For example, if tv_gas_price is absent, i was last set at that step, and the message
        // ends with a name of the form package:id/tv_gas_price.
        int i = R.id.iv_tuhu_logo;
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_tuhu_logo);
        if (shapeableImageView != null) {
            i = R.id.tv_distance;
            IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_distance);
            if (iconFontTextView != null) {
                i = R.id.tv_gas_price;
                TuhuMediumTextView tuhuMediumTextView = (TuhuMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_gas_price);
                if (tuhuMediumTextView != null) {
                    i = R.id.tv_gasoline;
                    TuhuMediumTextView tuhuMediumTextView2 = (TuhuMediumTextView) ViewBindings.findChildViewById(view, R.id.tv_gasoline);
                    if (tuhuMediumTextView2 != null) {
                        i = R.id.tv_og_gas_price;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_og_gas_price);
                        if (textView != null) {
                            // The tv_title and tv_title_tag ids come from the cn.dortemex.kf R class
                            // rather than this module's R. Changing the import would change which
                            // id is searched for.
                            i = cn.dortemex.kf.R.id.tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.tv_title);
                            if (textView2 != null) {
                                i = cn.dortemex.kf.R.id.tv_title_tag;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, cn.dortemex.kf.R.id.tv_title_tag);
                                if (textView3 != null) {
                                    // The root view is cast only here, after every child is found,
                                    // so a wrong root type surfaces as ClassCastException only
                                    // when every id resolved.
                                    return new ViewGasStationBinding((RelativeLayout) view, shapeableImageView, iconFontTextView, tuhuMediumTextView, tuhuMediumTextView2, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the seven lookups returns null. getResourceName turns the stored id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewGasStationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes a null parent, so the root's layout_ attributes from XML are not resolved against
        // any parent and the caller must set layout params itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewGasStationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, and the optional addView below does the attaching.
        // That step needs a non-null viewGroup whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_gas_station, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root given to bind, not a freshly looked-up view.
        return this.rootView;
    }
}
