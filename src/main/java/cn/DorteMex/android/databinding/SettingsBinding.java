/*
 * Binds the views of the settings layout to typed public fields, so screen code reads them
 * directly instead of looking each one up. An instance comes either from inflate, which builds the
 * layout and passes its root to bind, or from bind on a view already inflated. bind looks up
 * twenty-four child views by ID in a fixed order. It stops at the first one absent and throws a
 * NullPointerException naming it; otherwise it hands every view, with the root cast to
 * LinearLayout, to the private constructor. The references are final and are not reassigned after
 * construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.widget.CircularImage;

/**
 * Each public field is non-null by construction, because bind builds an instance only after every
 * lookup has returned a view.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout aboutus;

    @NonNull
    public final RelativeLayout checkapk;

    @NonNull
    public final CircularImage imgSettingHeadIconReview;

    @NonNull
    public final ImageView ivCheckapkArrowNext;

    @NonNull
    public final CircularImage ivSettingHead;

    @NonNull
    public final ImageView ivSettingNameReview;

    @NonNull
    public final RelativeLayout layoutSettingAccountSecurity;

    @NonNull
    public final RelativeLayout layoutSettingAcountSafe;

    @NonNull
    public final RelativeLayout layoutSettingAddress;

    @NonNull
    public final RelativeLayout layoutSettingCommonUse;

    @NonNull
    public final RelativeLayout layoutSettingInfo;

    @NonNull
    public final RelativeLayout layoutSettingPayAuthority;

    /**
     * Typed as plain View, so any view class with this ID satisfies the lookup, and only View
     * methods are available without a cast.
     */
    @NonNull
    public final View lineSettingPayAuthority;

    @NonNull
    public final ImageView settingRqImage;

    @NonNull
    public final TextView settingTstv;

    @NonNull
    public final RelativeLayout settingTuisong;

    @NonNull
    public final TextView settingVersion;

    @NonNull
    public final SlideSwitch settingWiff;

    @NonNull
    public final RippleView settingsout;

    @NonNull
    public final TextView textView28;

    @NonNull
    public final TextView tvSettingName;

    @NonNull
    public final TextView tvSettingShareTitle;

    @NonNull
    public final TextView tvVersionname;

    @NonNull
    public final TextView txtChannel;

    /**
     * Private, so instances come only from bind; it stores the arguments without checking them and
     * relies on bind to have rejected null lookups.
     */
    private SettingsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout aboutus,
            @NonNull RelativeLayout checkapk, @NonNull CircularImage imgSettingHeadIconReview,
            @NonNull ImageView ivCheckapkArrowNext, @NonNull CircularImage ivSettingHead,
            @NonNull ImageView ivSettingNameReview,
            @NonNull RelativeLayout layoutSettingAccountSecurity,
            @NonNull RelativeLayout layoutSettingAcountSafe, @NonNull RelativeLayout layoutSettingAddress,
            @NonNull RelativeLayout layoutSettingCommonUse, @NonNull RelativeLayout layoutSettingInfo,
            @NonNull RelativeLayout layoutSettingPayAuthority, @NonNull View lineSettingPayAuthority,
            @NonNull ImageView settingRqImage, @NonNull TextView settingTstv,
            @NonNull RelativeLayout settingTuisong, @NonNull TextView settingVersion,
            @NonNull SlideSwitch settingWiff, @NonNull RippleView settingsout,
            @NonNull TextView textView28, @NonNull TextView tvSettingName,
            @NonNull TextView tvSettingShareTitle, @NonNull TextView tvVersionname,
            @NonNull TextView txtChannel) {
        this.rootView = rootView;
        this.aboutus = aboutus;
        this.checkapk = checkapk;
        this.imgSettingHeadIconReview = imgSettingHeadIconReview;
        this.ivCheckapkArrowNext = ivCheckapkArrowNext;
        this.ivSettingHead = ivSettingHead;
        this.ivSettingNameReview = ivSettingNameReview;
        this.layoutSettingAccountSecurity = layoutSettingAccountSecurity;
        this.layoutSettingAcountSafe = layoutSettingAcountSafe;
        this.layoutSettingAddress = layoutSettingAddress;
        this.layoutSettingCommonUse = layoutSettingCommonUse;
        this.layoutSettingInfo = layoutSettingInfo;
        this.layoutSettingPayAuthority = layoutSettingPayAuthority;
        this.lineSettingPayAuthority = lineSettingPayAuthority;
        this.settingRqImage = settingRqImage;
        this.settingTstv = settingTstv;
        this.settingTuisong = settingTuisong;
        this.settingVersion = settingVersion;
        this.settingWiff = settingWiff;
        this.settingsout = settingsout;
        this.textView28 = textView28;
        this.tvSettingName = tvSettingName;
        this.tvSettingShareTitle = tvSettingShareTitle;
        this.tvVersionname = tvVersionname;
        this.txtChannel = txtChannel;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers can use layout-specific
     * methods on the root without casting.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has nothing to resolve the root's layout attributes against,
     * so the result is detached and carries no parent-derived layout parameters.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that the inflater returns the layout's own root,
        // which bind needs; with true it would return parent instead. A non-null parent still
        // supplies layout parameters for the root.
        View root = inflater.inflate(R.layout.settings, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if bind throws, the view has already been added to
        // parent.
        return bind(root);
    }

    /**
     * Works on any view whose tree contains these IDs; rootView must be a LinearLayout or the cast
     * at the end throws ClassCastException.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the error below, which names its ID.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it holds exactly the ID that
            // failed, and the lookup order decides which one is reported when several are missing.
            // For example, with aboutus present and checkapk absent, the break leaves id equal to
            // R.id.checkapk and the message names it, while later IDs go unchecked.
            id = R.id.aboutus;
            // findChildViewById is generic, so the declared type drives an implicit cast: a view
            // with this ID but of another class throws ClassCastException here instead of reaching
            // the missing-view error.
            RelativeLayout aboutus = ViewBindings.findChildViewById(rootView, id);
            if (aboutus == null) {
                break missingId;
            }

            id = R.id.checkapk;
            RelativeLayout checkapk = ViewBindings.findChildViewById(rootView, id);
            if (checkapk == null) {
                break missingId;
            }

            id = R.id.img_setting_head_icon_review;
            // The same implicit cast applies to project view classes such as CircularImage, so the
            // layout's view with this ID must be that class or a subclass.
            CircularImage imgSettingHeadIconReview = ViewBindings.findChildViewById(rootView, id);
            if (imgSettingHeadIconReview == null) {
                break missingId;
            }

            id = R.id.iv_checkapk_arrow_next;
            ImageView ivCheckapkArrowNext = ViewBindings.findChildViewById(rootView, id);
            if (ivCheckapkArrowNext == null) {
                break missingId;
            }

            id = R.id.iv_setting_head;
            CircularImage ivSettingHead = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingHead == null) {
                break missingId;
            }

            id = R.id.iv_setting_name_review;
            ImageView ivSettingNameReview = ViewBindings.findChildViewById(rootView, id);
            if (ivSettingNameReview == null) {
                break missingId;
            }

            id = R.id.layout_setting_account_security;
            RelativeLayout layoutSettingAccountSecurity = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAccountSecurity == null) {
                break missingId;
            }

            id = R.id.layout_setting_acount_safe;
            RelativeLayout layoutSettingAcountSafe = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAcountSafe == null) {
                break missingId;
            }

            id = R.id.layout_setting_address;
            RelativeLayout layoutSettingAddress = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingAddress == null) {
                break missingId;
            }

            id = R.id.layout_setting_common_use;
            RelativeLayout layoutSettingCommonUse = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingCommonUse == null) {
                break missingId;
            }

            id = R.id.layout_setting_info;
            RelativeLayout layoutSettingInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingInfo == null) {
                break missingId;
            }

            id = R.id.layout_setting_pay_authority;
            RelativeLayout layoutSettingPayAuthority = ViewBindings.findChildViewById(rootView, id);
            if (layoutSettingPayAuthority == null) {
                break missingId;
            }

            id = R.id.line_setting_pay_authority;
            View lineSettingPayAuthority = ViewBindings.findChildViewById(rootView, id);
            if (lineSettingPayAuthority == null) {
                break missingId;
            }

            id = R.id.setting_rq_image;
            ImageView settingRqImage = ViewBindings.findChildViewById(rootView, id);
            if (settingRqImage == null) {
                break missingId;
            }

            id = R.id.setting_tstv;
            TextView settingTstv = ViewBindings.findChildViewById(rootView, id);
            if (settingTstv == null) {
                break missingId;
            }

            id = R.id.setting_tuisong;
            RelativeLayout settingTuisong = ViewBindings.findChildViewById(rootView, id);
            if (settingTuisong == null) {
                break missingId;
            }

            id = R.id.setting_version;
            TextView settingVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingVersion == null) {
                break missingId;
            }

            id = R.id.setting_wiff;
            SlideSwitch settingWiff = ViewBindings.findChildViewById(rootView, id);
            if (settingWiff == null) {
                break missingId;
            }

            id = R.id.settingsout;
            RippleView settingsout = ViewBindings.findChildViewById(rootView, id);
            if (settingsout == null) {
                break missingId;
            }

            id = R.id.textView28;
            TextView textView28 = ViewBindings.findChildViewById(rootView, id);
            if (textView28 == null) {
                break missingId;
            }

            id = R.id.tv_setting_name;
            TextView tvSettingName = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingName == null) {
                break missingId;
            }

            id = R.id.tv_setting_share_title;
            TextView tvSettingShareTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingShareTitle == null) {
                break missingId;
            }

            id = R.id.tv_versionname;
            TextView tvVersionname = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionname == null) {
                break missingId;
            }

            id = R.id.txt_channel;
            TextView txtChannel = ViewBindings.findChildViewById(rootView, id);
            if (txtChannel == null) {
                break missingId;
            }

            // All lookups succeed before the root is cast, so a layout with every ID but a
            // different root class fails here with ClassCastException. Several arguments share the
            // RelativeLayout or TextView type, so a swap would still compile yet bind the wrong
            // views; the order must match the constructor's parameter list.
            return new SettingsBinding((LinearLayout) rootView, aboutus, checkapk,
                    imgSettingHeadIconReview, ivCheckapkArrowNext, ivSettingHead, ivSettingNameReview,
                    layoutSettingAccountSecurity, layoutSettingAcountSafe, layoutSettingAddress,
                    layoutSettingCommonUse, layoutSettingInfo, layoutSettingPayAuthority,
                    lineSettingPayAuthority, settingRqImage, settingTstv, settingTuisong,
                    settingVersion, settingWiff, settingsout, textView28, tvSettingName,
                    tvSettingShareTitle, tvVersionname, txtChannel);
        }
        // Reached only through a break; getResourceName turns the numeric ID into its full
        // resource name, so a missing txt_channel view yields a message ending in the name of
        // R.id.txt_channel.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing here catches the exception, so it also propagates out of both inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
