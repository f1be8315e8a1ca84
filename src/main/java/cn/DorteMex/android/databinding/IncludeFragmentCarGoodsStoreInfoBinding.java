/*
 * Binds the include_fragment_car_goods_store_info layout: a RelativeLayout root with an image, an
 * arrow icon, and address, distance and name text views. The inflate overloads always inflate
 * unattached, attach through addView only on request, then delegate to bind. bind resolves the
 * children in a fixed order and constructs the binding only after all five are found, throwing
 * with the id of the first one missing. The name view's id is taken from a different R class than
 * the other four.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeFragmentCarGoodsStoreInfoBinding implements ViewBinding {

    @NonNull
    public final ImageView imgStore;

    @NonNull
    public final IconFontTextView tvArrowRight;

    @NonNull
    public final TextView tvStoreAddress;

    @NonNull
    public final TextView tvStoreDistance;

    @NonNull
    public final TuhuBoldTextView tvStoreName;

    @NonNull
    private final RelativeLayout rootView;

    private IncludeFragmentCarGoodsStoreInfoBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull IconFontTextView iconFontTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TuhuBoldTextView tuhuBoldTextView) {
        this.rootView = relativeLayout;
        this.imgStore = imageView;
        this.tvArrowRight = iconFontTextView;
        this.tvStoreAddress = textView;
        this.tvStoreDistance = textView2;
        this.tvStoreName = tuhuBoldTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Attach false keeps the parent from holding the view until the optional addView below; a
        // true z needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.include_fragment_car_goods_store_info, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeFragmentCarGoodsStoreInfoBinding bind(@NonNull View view) {
        // Each lookup sets i first so the exception can name it; if img_store is missing, i still
        // holds R.id.img_store and nothing else is searched.
        int i = R.id.img_store;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_store);
        if (imageView != null) {
            i = R.id.tv_arrow_right;
            IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_arrow_right);
            if (iconFontTextView != null) {
                i = R.id.tv_store_address;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_store_address);
                if (textView != null) {
                    i = R.id.tv_store_distance;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_store_distance);
                    if (textView2 != null) {
                        // The store name id comes from cn.DorteMex.android.tire.R rather than this
                        // module's R. Changing the layout's id for this view requires updating
                        // this reference.
                        i = cn.DorteMex.android.tire.R.id.tv_store_name;
                        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, cn.DorteMex.android.tire.R.id.tv_store_name);
                        if (tuhuBoldTextView != null) {
                            // The RelativeLayout cast happens only here, after all five lookups
                            // have succeeded.
                            return new IncludeFragmentCarGoodsStoreInfoBinding((RelativeLayout) view, imageView, iconFontTextView, textView, textView2, tuhuBoldTextView);
                        }
                    }
                }
            }
        }
        // When the name view is the one missing, i holds the id from the other R class, and
        // getResourceName is called with it on the view's resources like the rest.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
