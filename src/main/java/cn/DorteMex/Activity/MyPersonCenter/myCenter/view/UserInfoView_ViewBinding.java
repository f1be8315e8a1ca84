/*
 * ButterKnife view binding for UserInfoView. The constructor looks up each required view under the
 * source root by id, casts it, and assigns it to the matching target field. Five views also get
 * debounced click listeners that all forward to target.onClick, and those five are kept here so
 * unbind can detach them. unbind nulls every bound field, clears the listeners, and can run only
 * once per binding.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

public class UserInfoView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private UserInfoView target;
    /**
     * Each of these five views carries a click listener that captures target, so it is held only
     * so unbind can remove that listener.
     */
    private View userPicView;
    private View levelView;
    private View userNameView;
    private View weatherLayoutView;
    private View growthValueView;

    @UiThread
    public UserInfoView_ViewBinding(UserInfoView view) {
        // Uses the view itself as the root for every id lookup.
        this(view, view);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        UserInfoView target = this.target;
        // A second call, or a call after the target has been cleared, fails with
        // IllegalStateException instead of touching null views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the binding counts as unbound even if a later step throws.
        this.target = null;
        target.imgHeadBg = null;
        target.imgUserPic = null;
        target.imgLevel = null;
        target.tvUserName = null;
        target.imgNameIcon = null;
        target.tvGrowthValue = null;
        target.llHeadConfig = null;
        target.bannerConfigEntrance = null;
        target.imgPersonCenterCardIcon = null;
        target.bannerPersonCenterCardDesc = null;
        target.imgPersonCenterCardEntrance = null;
        target.llPersonCenterCardEntrance = null;
        target.llweatherLayout = null;
        target.imgWeatherPic = null;
        target.imgWeatherBusinessPic = null;
        target.tvWeatherNum = null;
        target.tvWeatherText = null;
        // Removing the listeners drops the views' references to the anonymous listeners, and
        // through them the reference to target.
        this.userPicView.setOnClickListener(null);
        this.userPicView = null;
        this.levelView.setOnClickListener(null);
        this.levelView = null;
        this.userNameView.setOnClickListener(null);
        this.userNameView = null;
        this.weatherLayoutView.setOnClickListener(null);
        this.weatherLayoutView = null;
        this.growthValueView.setOnClickListener(null);
        this.growthValueView = null;
    }

    @UiThread
    public UserInfoView_ViewBinding(final UserInfoView target, View source) {
        this.target = target;
        target.imgHeadBg = Utils.findRequiredViewAsType(source, R.id.person_center_head_bg_img, "field 'imgHeadBg'",
                ImageView.class);
        // The description names both the field and the onClick method, so a lookup error points at
        // both uses of this id.
        View userPic = Utils.findRequiredView(source, R.id.img_userpic, "field 'imgUserPic' and method 'onClick'");
        target.imgUserPic = Utils.castView(userPic, R.id.img_userpic, "field 'imgUserPic'", ImageView.class);
        this.userPicView = userPic;
        // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view
        // until the main thread runs its re-enable step, so a rapid double tap reaches onClick
        // once.
        userPic.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // All five clickable views call the same target.onClick, which must tell them
                // apart by the view it receives.
                target.onClick(v);
            }
        });
        View level = Utils.findRequiredView(source, R.id.img_level, "field 'imgLevel' and method 'onClick'");
        target.imgLevel = Utils.castView(level, R.id.img_level, "field 'imgLevel'", ImageView.class);
        this.levelView = level;
        level.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View userName = Utils.findRequiredView(source, R.id.username_tv, "field 'tvUserName' and method 'onClick'");
        target.tvUserName = Utils.castView(userName, R.id.username_tv, "field 'tvUserName'", TextView.class);
        this.userNameView = userName;
        userName.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgNameIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgNameIcon'",
                ImageView.class);
        target.tvGrowthValue = Utils.findRequiredViewAsType(source, R.id.tv_growth_value, "field 'tvGrowthValue'",
                TextView.class);
        target.llHeadConfig = Utils.findRequiredViewAsType(source, R.id.ll_head_config, "field 'llHeadConfig'",
                LinearLayout.class);
        target.bannerConfigEntrance = Utils.findRequiredViewAsType(source, R.id.tv_config_name,
                "field 'bannerConfigEntrance'", NewsHotBanner.class);
        target.imgPersonCenterCardIcon = Utils.findRequiredViewAsType(source, R.id.person_center_card_icon,
                "field 'imgPersonCenterCardIcon'", ImageView.class);
        target.bannerPersonCenterCardDesc = Utils.findRequiredViewAsType(source, R.id.person_center_card_desc_tv,
                "field 'bannerPersonCenterCardDesc'", NewsHotBanner.class);
        target.imgPersonCenterCardEntrance = Utils.findRequiredViewAsType(source,
                R.id.img_person_center_card_entrance, "field 'imgPersonCenterCardEntrance'", ImageView.class);
        target.llPersonCenterCardEntrance = Utils.findRequiredViewAsType(source,
                R.id.person_center_card_entrance_ll,
                "field 'llPersonCenterCardEntrance'", LinearLayout.class);
        // The weather layout is bound both as a field and as a click source, the same way as the
        // avatar, level and user name views.
        View weatherLayout = Utils.findRequiredView(source, R.id.weather_layout,
                "field 'llweatherLayout' and method 'onClick'");
        target.llweatherLayout = Utils.castView(weatherLayout, R.id.weather_layout, "field 'llweatherLayout'",
                LinearLayout.class);
        this.weatherLayoutView = weatherLayout;
        weatherLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgWeatherPic = Utils.findRequiredViewAsType(source, R.id.weather_pic, "field 'imgWeatherPic'",
                ImageView.class);
        target.imgWeatherBusinessPic = Utils.findRequiredViewAsType(source, R.id.weather_pic_business,
                "field 'imgWeatherBusinessPic'", ImageView.class);
        target.tvWeatherNum = Utils.findRequiredViewAsType(source, R.id.weather_num, "field 'tvWeatherNum'",
                TextView.class);
        target.tvWeatherText = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'tvWeatherText'",
                TextView.class);
        // This id is bound only for its click: no target field receives it, so growthValueView is
        // the only reference kept.
        View growthValue = Utils.findRequiredView(source, R.id.ll_growth_value, "method 'onClick'");
        this.growthValueView = growthValue;
        growthValue.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }
}
