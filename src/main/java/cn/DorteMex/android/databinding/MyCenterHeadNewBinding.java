/*
 * Holds typed references to the views of the my_center_head_new layout, whose root is a
 * RelativeLayout. Both inflate overloads inflate the layout and pass its root to bind, which can
 * also be called on a root inflated elsewhere. In every case bind looks up thirty children by id
 * in a fixed order and takes the root itself as rlHeadRoot. A binding is built only when every
 * lookup succeeds, so each public field is non-null for the binding's life. A missing view is
 * reported by its resource name in a NullPointerException.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class MyCenterHeadNewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgLevel;

    @NonNull
    public final ImageView imgUserpic;

    @NonNull
    public final LinearLayout llGrowthValue;

    @NonNull
    public final LinearLayout llHeadConfig;

    @NonNull
    public final LinearLayout llUserName;

    @NonNull
    public final LinearLayout personCenterAppointmentLl;

    @NonNull
    public final TuhuMediumTextView personCenterAppointmentTv;

    @NonNull
    public final TextView personCenterCardDescTv;

    @NonNull
    public final LinearLayout personCenterCardEntranceLl;

    @NonNull
    public final TextView personCenterCardEntranceTv;

    @NonNull
    public final LinearLayout personCenterCartLl;

    @NonNull
    public final TuhuMediumTextView personCenterCartTv;

    @NonNull
    public final LinearLayout personCenterCollectLl;

    @NonNull
    public final TuhuMediumTextView personCenterCollectTv;

    @NonNull
    public final LinearLayout personCenterCouponLl;

    @NonNull
    public final TuhuMediumTextView personCenterCouponTv;

    @NonNull
    public final ImageView personCenterHeadBgImg;

    @NonNull
    public final LinearLayout personCenterIntegralLl;

    @NonNull
    public final TuhuMediumTextView personCenterIntegralTv;

    /**
     * Never found by id: bind assigns the root view itself here, so this field and getRoot return
     * the same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlHeadRoot;

    @NonNull
    public final ShadowLayout slHeadImg;

    @NonNull
    public final TextView tvConfigName;

    @NonNull
    public final TextView tvGrowthValue;

    @NonNull
    public final TextView usernameTv;

    @NonNull
    public final RelativeLayout weatherDetailLayout;

    @NonNull
    public final LinearLayout weatherLayout;

    @NonNull
    public final TextView weatherNum;

    @NonNull
    public final ImageView weatherPic;

    @NonNull
    public final ImageView weatherPicBusiness;

    @NonNull
    public final TextView weatherText;

    /**
     * Private, so bind is the only caller. It stores each reference as found and does no checks of
     * its own, relying on bind's null tests to keep every field non-null.
     */
    private MyCenterHeadNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgIcon,
            @NonNull ImageView imgLevel, @NonNull ImageView imgUserpic,
            @NonNull LinearLayout llGrowthValue, @NonNull LinearLayout llHeadConfig,
            @NonNull LinearLayout llUserName, @NonNull LinearLayout personCenterAppointmentLl,
            @NonNull TuhuMediumTextView personCenterAppointmentTv,
            @NonNull TextView personCenterCardDescTv,
            @NonNull LinearLayout personCenterCardEntranceLl,
            @NonNull TextView personCenterCardEntranceTv, @NonNull LinearLayout personCenterCartLl,
            @NonNull TuhuMediumTextView personCenterCartTv,
            @NonNull LinearLayout personCenterCollectLl,
            @NonNull TuhuMediumTextView personCenterCollectTv,
            @NonNull LinearLayout personCenterCouponLl,
            @NonNull TuhuMediumTextView personCenterCouponTv,
            @NonNull ImageView personCenterHeadBgImg,
            @NonNull LinearLayout personCenterIntegralLl,
            @NonNull TuhuMediumTextView personCenterIntegralTv,
            @NonNull RelativeLayout rlHeadRoot, @NonNull ShadowLayout slHeadImg,
            @NonNull TextView tvConfigName, @NonNull TextView tvGrowthValue,
            @NonNull TextView usernameTv, @NonNull RelativeLayout weatherDetailLayout,
            @NonNull LinearLayout weatherLayout, @NonNull TextView weatherNum,
            @NonNull ImageView weatherPic, @NonNull ImageView weatherPicBusiness,
            @NonNull TextView weatherText) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.imgLevel = imgLevel;
        this.imgUserpic = imgUserpic;
        this.llGrowthValue = llGrowthValue;
        this.llHeadConfig = llHeadConfig;
        this.llUserName = llUserName;
        this.personCenterAppointmentLl = personCenterAppointmentLl;
        this.personCenterAppointmentTv = personCenterAppointmentTv;
        this.personCenterCardDescTv = personCenterCardDescTv;
        this.personCenterCardEntranceLl = personCenterCardEntranceLl;
        this.personCenterCardEntranceTv = personCenterCardEntranceTv;
        this.personCenterCartLl = personCenterCartLl;
        this.personCenterCartTv = personCenterCartTv;
        this.personCenterCollectLl = personCenterCollectLl;
        this.personCenterCollectTv = personCenterCollectTv;
        this.personCenterCouponLl = personCenterCouponLl;
        this.personCenterCouponTv = personCenterCouponTv;
        this.personCenterHeadBgImg = personCenterHeadBgImg;
        this.personCenterIntegralLl = personCenterIntegralLl;
        this.personCenterIntegralTv = personCenterIntegralTv;
        this.rlHeadRoot = rlHeadRoot;
        this.slHeadImg = slHeadImg;
        this.tvConfigName = tvConfigName;
        this.tvGrowthValue = tvGrowthValue;
        this.usernameTv = usernameTv;
        this.weatherDetailLayout = weatherDetailLayout;
        this.weatherLayout = weatherLayout;
        this.weatherNum = weatherNum;
        this.weatherPic = weatherPic;
        this.weatherPicBusiness = weatherPicBusiness;
        this.weatherText = weatherText;
    }

    /**
     * Returns the RelativeLayout given to bind, which is the view a caller adds to a parent when
     * it inflated without attaching.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyCenterHeadNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyCenterHeadNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout params here because attachToRoot is false;
        // attaching is done by hand below so the root is added once.
        View root = inflater.inflate(R.layout.my_center_head_new, parent, false);
        // A true flag with a null parent throws a NullPointerException at addView, before any view
        // is looked up.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside the
        // parent.
        return bind(root);
    }

    @NonNull
    public static MyCenterHeadNewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is not found.
        int id;
        // The order of the lookups decides which id is reported. If both img_icon and weather_text
        // are missing, the exception names img_icon, because the break happens at the first failed
        // check and later ids are never tried.
        missingId: {
            id = R.id.img_icon;
            // findViewById searches the root and all of its descendants, so these ids may sit at
            // any depth under the RelativeLayout.
            ImageView imgIcon = rootView.findViewById(id);
            if (imgIcon == null) {
                // Breaking here leaves id holding R.id.img_icon, the value read after the block to
                // build the message.
                break missingId;
            }

            id = R.id.img_level;
            ImageView imgLevel = rootView.findViewById(id);
            if (imgLevel == null) {
                break missingId;
            }

            id = R.id.img_userpic;
            ImageView imgUserpic = rootView.findViewById(id);
            if (imgUserpic == null) {
                break missingId;
            }

            id = R.id.ll_growth_value;
            LinearLayout llGrowthValue = rootView.findViewById(id);
            if (llGrowthValue == null) {
                break missingId;
            }

            id = R.id.ll_head_config;
            LinearLayout llHeadConfig = rootView.findViewById(id);
            if (llHeadConfig == null) {
                break missingId;
            }

            id = R.id.ll_user_name;
            LinearLayout llUserName = rootView.findViewById(id);
            if (llUserName == null) {
                break missingId;
            }

            id = R.id.person_center_appointment_ll;
            LinearLayout personCenterAppointmentLl = rootView.findViewById(id);
            if (personCenterAppointmentLl == null) {
                break missingId;
            }

            id = R.id.person_center_appointment_tv;
            // The generic findViewById result is cast to the declared subclass. A view with this
            // id but of another class therefore throws ClassCastException instead of breaking out
            // to the missing-view message.
            TuhuMediumTextView personCenterAppointmentTv = rootView.findViewById(id);
            if (personCenterAppointmentTv == null) {
                break missingId;
            }

            id = R.id.person_center_card_desc_tv;
            TextView personCenterCardDescTv = rootView.findViewById(id);
            if (personCenterCardDescTv == null) {
                break missingId;
            }

            id = R.id.person_center_card_entrance_ll;
            LinearLayout personCenterCardEntranceLl = rootView.findViewById(id);
            if (personCenterCardEntranceLl == null) {
                break missingId;
            }

            id = R.id.person_center_card_entrance_tv;
            // Declared as a plain TextView, so any TextView subclass with this id is accepted
            // here, unlike the neighbouring _tv lookups that require the medium text view type.
            TextView personCenterCardEntranceTv = rootView.findViewById(id);
            if (personCenterCardEntranceTv == null) {
                break missingId;
            }

            id = R.id.person_center_cart_ll;
            LinearLayout personCenterCartLl = rootView.findViewById(id);
            if (personCenterCartLl == null) {
                break missingId;
            }

            id = R.id.person_center_cart_tv;
            TuhuMediumTextView personCenterCartTv = rootView.findViewById(id);
            if (personCenterCartTv == null) {
                break missingId;
            }

            id = R.id.person_center_collect_ll;
            LinearLayout personCenterCollectLl = rootView.findViewById(id);
            if (personCenterCollectLl == null) {
                break missingId;
            }

            id = R.id.person_center_collect_tv;
            TuhuMediumTextView personCenterCollectTv = rootView.findViewById(id);
            if (personCenterCollectTv == null) {
                break missingId;
            }

            id = R.id.person_center_coupon_ll;
            LinearLayout personCenterCouponLl = rootView.findViewById(id);
            if (personCenterCouponLl == null) {
                break missingId;
            }

            id = R.id.person_center_coupon_tv;
            TuhuMediumTextView personCenterCouponTv = rootView.findViewById(id);
            if (personCenterCouponTv == null) {
                break missingId;
            }

            id = R.id.person_center_head_bg_img;
            ImageView personCenterHeadBgImg = rootView.findViewById(id);
            if (personCenterHeadBgImg == null) {
                break missingId;
            }

            id = R.id.person_center_integral_ll;
            LinearLayout personCenterIntegralLl = rootView.findViewById(id);
            if (personCenterIntegralLl == null) {
                break missingId;
            }

            id = R.id.person_center_integral_tv;
            TuhuMediumTextView personCenterIntegralTv = rootView.findViewById(id);
            if (personCenterIntegralTv == null) {
                break missingId;
            }

            // Taken from the root rather than found by id, so it cannot be missing. The cast
            // throws ClassCastException if the root is not a RelativeLayout, but only after all
            // lookups before it have passed, since an earlier miss breaks out first and yields the
            // missing-view exception instead.
            RelativeLayout rlHeadRoot = (RelativeLayout) rootView;

            id = R.id.sl_head_img;
            ShadowLayout slHeadImg = rootView.findViewById(id);
            if (slHeadImg == null) {
                break missingId;
            }

            id = R.id.tv_config_name;
            TextView tvConfigName = rootView.findViewById(id);
            if (tvConfigName == null) {
                break missingId;
            }

            id = R.id.tv_growth_value;
            TextView tvGrowthValue = rootView.findViewById(id);
            if (tvGrowthValue == null) {
                break missingId;
            }

            id = R.id.username_tv;
            TextView usernameTv = rootView.findViewById(id);
            if (usernameTv == null) {
                break missingId;
            }

            id = R.id.weather_detail_layout;
            // Also a RelativeLayout, but found by id, so unlike rlHeadRoot it can be missing and
            // is null-checked.
            RelativeLayout weatherDetailLayout = rootView.findViewById(id);
            if (weatherDetailLayout == null) {
                break missingId;
            }

            id = R.id.weather_layout;
            LinearLayout weatherLayout = rootView.findViewById(id);
            if (weatherLayout == null) {
                break missingId;
            }

            id = R.id.weather_num;
            TextView weatherNum = rootView.findViewById(id);
            if (weatherNum == null) {
                break missingId;
            }

            id = R.id.weather_pic;
            ImageView weatherPic = rootView.findViewById(id);
            if (weatherPic == null) {
                break missingId;
            }

            id = R.id.weather_pic_business;
            ImageView weatherPicBusiness = rootView.findViewById(id);
            if (weatherPicBusiness == null) {
                break missingId;
            }

            // The last lookup: a missing weather_text is reported only when every earlier id was
            // found.
            id = R.id.weather_text;
            TextView weatherText = rootView.findViewById(id);
            if (weatherText == null) {
                break missingId;
            }

            // Reached only when all thirty lookups passed. The root is cast again for rootView,
            // which gives the same object that was stored as rlHeadRoot.
            return new MyCenterHeadNewBinding((RelativeLayout) rootView, imgIcon, imgLevel,
                    imgUserpic, llGrowthValue, llHeadConfig, llUserName, personCenterAppointmentLl,
                    personCenterAppointmentTv, personCenterCardDescTv, personCenterCardEntranceLl,
                    personCenterCardEntranceTv, personCenterCartLl, personCenterCartTv,
                    personCenterCollectLl, personCenterCollectTv, personCenterCouponLl,
                    personCenterCouponTv, personCenterHeadBgImg, personCenterIntegralLl,
                    personCenterIntegralTv, rlHeadRoot, slHeadImg, tvConfigName, tvGrowthValue,
                    usernameTv, weatherDetailLayout, weatherLayout, weatherNum, weatherPic,
                    weatherPicBusiness, weatherText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows a readable id. It throws Resources.NotFoundException instead if the id is not in
        // these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view fails at bind time with this message, rather than later as a null field
        // dereference somewhere in the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
