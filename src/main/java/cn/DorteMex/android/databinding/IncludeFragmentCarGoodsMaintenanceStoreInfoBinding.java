/*
 * Binds the include_fragment_car_goods_maintenance_store_info layout to five typed child fields
 * and its RelativeLayout root. inflate inflates without attaching, optionally adds the view to the
 * parent, and hands it to bind; bind can also take a root inflated elsewhere. bind looks up the
 * children in a fixed order and builds the binding only when all five are found, so every public
 * field is non-null. Unlike the LinearLayout-rooted bindings, the root is cast only when the
 * constructor is called, after every lookup has succeeded.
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

public final class IncludeFragmentCarGoodsMaintenanceStoreInfoBinding implements ViewBinding {

    @NonNull
    public final ImageView imgDialogStore;

    @NonNull
    public final IconFontTextView tvDialogArrowRight;

    @NonNull
    public final TextView tvDialogStoreAddress;

    @NonNull
    public final TextView tvDialogStoreDistance;

    /**
     * Held as its own bold text view subclass, so the view with this id must be of that class or
     * the cast in bind fails.
     */
    @NonNull
    public final TuhuBoldTextView tvDialogStoreName;

    @NonNull
    private final RelativeLayout rootView;

    private IncludeFragmentCarGoodsMaintenanceStoreInfoBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull IconFontTextView iconFontTextView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TuhuBoldTextView tuhuBoldTextView) {
        this.rootView = relativeLayout;
        this.imgDialogStore = imageView;
        this.tvDialogArrowRight = iconFontTextView;
        this.tvDialogStoreAddress = textView;
        this.tvDialogStoreDistance = textView2;
        this.tvDialogStoreName = tuhuBoldTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IncludeFragmentCarGoodsMaintenanceStoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attach false gives the root layout params from that parent; a true z
     * requires viewGroup to be non-null, since addView is called on it.
     */
    @NonNull
    public static IncludeFragmentCarGoodsMaintenanceStoreInfoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View view = layoutInflater.inflate(R.layout.include_fragment_car_goods_maintenance_store_info, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static IncludeFragmentCarGoodsMaintenanceStoreInfoBinding bind(@NonNull View view) {
        // i tracks the lookup in progress; with img_dialog_store and tv_dialog_arrow_right found
        // but tv_dialog_store_address missing, the exception reports tv_dialog_store_address and
        // the last two views are never searched.
        int i = R.id.img_dialog_store;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.img_dialog_store);
        if (imageView != null) {
            i = R.id.tv_dialog_arrow_right;
            IconFontTextView iconFontTextView = (IconFontTextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_arrow_right);
            if (iconFontTextView != null) {
                i = R.id.tv_dialog_store_address;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_store_address);
                if (textView != null) {
                    i = R.id.tv_dialog_store_distance;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_store_distance);
                    if (textView2 != null) {
                        i = R.id.tv_dialog_store_name;
                        TuhuBoldTextView tuhuBoldTextView = (TuhuBoldTextView) ViewBindings.findChildViewById(view, R.id.tv_dialog_store_name);
                        if (tuhuBoldTextView != null) {
                            // A root that is not a RelativeLayout fails this cast with a
                            // ClassCastException rather than the missing-view exception.
                            return new IncludeFragmentCarGoodsMaintenanceStoreInfoBinding((RelativeLayout) view, imageView, iconFontTextView, textView, textView2, tuhuBoldTextView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
