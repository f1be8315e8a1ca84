/*
 * Binds the include_auto_product_battery_selected layout, whose root must be a LinearLayout, to
 * nineteen typed child views plus the root. inflate builds the tree and passes its root to bind.
 * bind resolves each child by id in field order and returns a binding only when every lookup
 * succeeds; otherwise it throws a NullPointerException that names the first missing id. Ids are
 * drawn from three resource classes. The child types mix platform views with custom ones such as
 * FlowLayout, TagTextView and THDesignTextView.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.rn.tagText.TagTextView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeAutoProductBatterySelectedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayout flArrivedTag;

    @NonNull
    public final ImageView ivService;

    /**
     * This field is declared and cast as RelativeLayout, so the ll_address view in the layout must
     * be a RelativeLayout or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout llAddress;

    @NonNull
    public final RelativeLayout llCarInfo;

    @NonNull
    public final RelativeLayout rlService;

    @NonNull
    public final TextView tvAd;

    /**
     * This IconFontTextView is the com.core.android.widget.iconfont type imported here, which
     * differs from the cn.DorteMex.view.textview class of the same simple name used elsewhere.
     */
    @NonNull
    public final IconFontTextView tvAdIcon;

    @NonNull
    public final TagTextView tvAddressAdapterHint;

    @NonNull
    public final TextView tvAddressDetail;

    /**
     * Its id comes from a different resource class than tvAdIcon and tvServiceIcon, yet all three
     * share the one imported IconFontTextView type, so each view must be an instance of that
     * class.
     */
    @NonNull
    public final IconFontTextView tvArrowRight;

    @NonNull
    public final TextView tvCar;

    @NonNull
    public final TextView tvCarAdapterHint;

    @NonNull
    public final TextView tvCarInfo;

    @NonNull
    public final TextView tvGotoAdapter;

    @NonNull
    public final TextView tvGotoAddressAdapter;

    @NonNull
    public final TextView tvService;

    @NonNull
    public final TextView tvServiceContent;

    @NonNull
    public final IconFontTextView tvServiceIcon;

    @NonNull
    public final THDesignTextView tvServiceText;

    /**
     * The constructor is private, so instances come only from bind, which passes a non-null
     * argument for each parameter after every lookup has succeeded.
     */
    private IncludeAutoProductBatterySelectedBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayout flArrivedTag, @NonNull ImageView ivService,
            @NonNull RelativeLayout llAddress, @NonNull RelativeLayout llCarInfo,
            @NonNull RelativeLayout rlService, @NonNull TextView tvAd,
            @NonNull IconFontTextView tvAdIcon, @NonNull TagTextView tvAddressAdapterHint,
            @NonNull TextView tvAddressDetail, @NonNull IconFontTextView tvArrowRight,
            @NonNull TextView tvCar, @NonNull TextView tvCarAdapterHint,
            @NonNull TextView tvCarInfo, @NonNull TextView tvGotoAdapter,
            @NonNull TextView tvGotoAddressAdapter, @NonNull TextView tvService,
            @NonNull TextView tvServiceContent, @NonNull IconFontTextView tvServiceIcon,
            @NonNull THDesignTextView tvServiceText) {
        this.rootView = rootView;
        this.flArrivedTag = flArrivedTag;
        this.ivService = ivService;
        this.llAddress = llAddress;
        this.llCarInfo = llCarInfo;
        this.rlService = rlService;
        this.tvAd = tvAd;
        this.tvAdIcon = tvAdIcon;
        this.tvAddressAdapterHint = tvAddressAdapterHint;
        this.tvAddressDetail = tvAddressDetail;
        this.tvArrowRight = tvArrowRight;
        this.tvCar = tvCar;
        this.tvCarAdapterHint = tvCarAdapterHint;
        this.tvCarInfo = tvCarInfo;
        this.tvGotoAdapter = tvGotoAdapter;
        this.tvGotoAddressAdapter = tvGotoAddressAdapter;
        this.tvService = tvService;
        this.tvServiceContent = tvServiceContent;
        this.tvServiceIcon = tvServiceIcon;
        this.tvServiceText = tvServiceText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeAutoProductBatterySelectedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeAutoProductBatterySelectedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false and attachment is done by hand below, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.include_auto_product_battery_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeAutoProductBatterySelectedBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.fl_arrived_tag;
            // This is the first lookup, so if fl_arrived_tag is missing the exception names it
            // even when other views are also absent.
            FlowLayout flArrivedTag = (FlowLayout) ViewBindings.findChildViewById(rootView, id);
            if (flArrivedTag == null) {
                break missingId;
            }

            id = R.id.iv_service;
            ImageView ivService = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivService == null) {
                break missingId;
            }

            id = R.id.ll_address;
            RelativeLayout llAddress = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llAddress == null) {
                break missingId;
            }

            // This id comes from the cn.dortemex.kf resource class, and like llAddress it must be a
            // RelativeLayout.
            id = cn.dortemex.kf.R.id.ll_car_info;
            RelativeLayout llCarInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llCarInfo == null) {
                break missingId;
            }

            id = R.id.rl_service;
            RelativeLayout rlService = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlService == null) {
                break missingId;
            }

            id = R.id.tv_ad;
            TextView tvAd = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAd == null) {
                break missingId;
            }

            id = R.id.tv_ad_icon;
            IconFontTextView tvAdIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdIcon == null) {
                break missingId;
            }

            id = R.id.tv_address_adapter_hint;
            // The found view is cast to TagTextView, so a plain TextView at this id fails with
            // ClassCastException instead of the missing-view message.
            TagTextView tvAddressAdapterHint = (TagTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddressAdapterHint == null) {
                break missingId;
            }

            id = R.id.tv_address_detail;
            TextView tvAddressDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAddressDetail == null) {
                break missingId;
            }

            // This id comes from the cn.DorteMex.android.tire resource class; ids here are drawn from
            // three different R classes, so each must still resolve to a view in this layout.
            id = cn.DorteMex.android.tire.R.id.tv_arrow_right;
            IconFontTextView tvArrowRight = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvArrowRight == null) {
                break missingId;
            }

            id = R.id.tv_car;
            TextView tvCar = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCar == null) {
                break missingId;
            }

            id = R.id.tv_car_adapter_hint;
            TextView tvCarAdapterHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCarAdapterHint == null) {
                break missingId;
            }

            id = R.id.tv_car_info;
            TextView tvCarInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCarInfo == null) {
                break missingId;
            }

            id = R.id.tv_goto_adapter;
            TextView tvGotoAdapter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGotoAdapter == null) {
                break missingId;
            }

            id = R.id.tv_goto_address_adapter;
            TextView tvGotoAddressAdapter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvGotoAddressAdapter == null) {
                break missingId;
            }

            id = R.id.tv_service;
            TextView tvService = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvService == null) {
                break missingId;
            }

            id = R.id.tv_service_content;
            TextView tvServiceContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceContent == null) {
                break missingId;
            }

            id = R.id.tv_service_icon;
            IconFontTextView tvServiceIcon = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceIcon == null) {
                break missingId;
            }

            id = R.id.tv_service_text;
            // This is the last lookup; getting past it means all nineteen children were found.
            THDesignTextView tvServiceText = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvServiceText == null) {
                break missingId;
            }

            // The root is cast only here, after all children are found, so a root that is not a
            // LinearLayout is reported with ClassCastException only when every child is present.
            return new IncludeAutoProductBatterySelectedBinding((LinearLayout) rootView,
                    flArrivedTag, ivService, llAddress, llCarInfo, rlService, tvAd, tvAdIcon,
                    tvAddressAdapterHint, tvAddressDetail, tvArrowRight, tvCar, tvCarAdapterHint,
                    tvCarInfo, tvGotoAdapter, tvGotoAddressAdapter, tvService, tvServiceContent,
                    tvServiceIcon, tvServiceText);
        }
        // id names the failing lookup. For example, a missing tv_goto_adapter yields its resource
        // name in package:type/entry form, and the lookups after it are never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
