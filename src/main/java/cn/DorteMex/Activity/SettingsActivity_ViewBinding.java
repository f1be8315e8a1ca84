package cn.DorteMex.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import cn.DorteMex.android.R;
import cn.DorteMex.view.RippleView;
import cn.DorteMex.view.SlideSwitch;
import cn.DorteMex.widget.CircularImage;

/**
 * Binds the views and click handlers of SettingsActivity (ButterKnife's generated form; the tree had none). Every
 * bound view is required unless the field is @Nullable, so a missing id in the layout fails at bind time.
 */
public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View settingsoutView;

  private View txtChannelView;

  private View layoutSettingPayAuthorityView;

  private View settingVersionView;

  private View aboutusView;

  private View settingRqImageView;

  private View btnTopLeftView;

  private View checkapkView;

  private View tvSettingShareTitleView;

  private View settingTuisongView;

  private View layoutSettingInfoView;

  private View layoutSettingAcountSafeView;

  private View layoutSettingAddressView;

  private View layoutSettingCommonUseView;

  private View layoutSettingAccountSecurityView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.settingsout, "field 'settingsout' and method 'onClick'");
    target.settingsout = Utils.castView(view, R.id.settingsout, "field 'settingsout'", RippleView.class);
    settingsoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_channel, "field 'txtChannel' and method 'onClick'");
    target.txtChannel = Utils.castView(view, R.id.txt_channel, "field 'txtChannel'", TextView.class);
    txtChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSettingName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'tvSettingName'", TextView.class);
    target.ivNicknameReview = Utils.findRequiredViewAsType(source, R.id.iv_setting_name_review, "field 'ivNicknameReview'", ImageView.class);
    target.ivSettingHead = Utils.findRequiredViewAsType(source, R.id.iv_setting_head, "field 'ivSettingHead'", CircularImage.class);
    target.ivSettingHeadIcon = Utils.findRequiredViewAsType(source, R.id.img_setting_head_icon_review, "field 'ivSettingHeadIcon'", CircularImage.class);
    view = Utils.findRequiredView(source, R.id.layout_setting_pay_authority, "field 'layout_setting_pay_authority' and method 'onClick'");
    target.layout_setting_pay_authority = Utils.castView(view, R.id.layout_setting_pay_authority, "field 'layout_setting_pay_authority'", RelativeLayout.class);
    layoutSettingPayAuthorityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_setting_pay_authority = Utils.findRequiredViewAsType(source, R.id.line_setting_pay_authority, "field 'line_setting_pay_authority'", View.class);
    target.textTopCenter = Utils.findRequiredViewAsType(source, cn.dortemex.kf.R.id.text_top_center, "field 'textTopCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_version, "field 'settingVersion' and method 'onClick' and method 'onLongClick'");
    target.settingVersion = Utils.castView(view, R.id.setting_version, "field 'settingVersion'", TextView.class);
    settingVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    target.settingWiff = Utils.findRequiredViewAsType(source, R.id.setting_wiff, "field 'settingWiff'", SlideSwitch.class);
    target.tvVersionname = Utils.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aboutus, "method 'onClick'");
    aboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_rq_image, "method 'onClick'");
    settingRqImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, cn.dortemex.kf.R.id.btn_top_left, "method 'onClick'");
    btnTopLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkapk, "method 'onClick'");
    checkapkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting_share_title, "method 'onClick'");
    tvSettingShareTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_tuisong, "method 'onClick'");
    settingTuisongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_info, "method 'onClick'");
    layoutSettingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_acount_safe, "method 'onClick'");
    layoutSettingAcountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_address, "method 'onClick'");
    layoutSettingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_common_use, "method 'onClick'");
    layoutSettingCommonUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting_account_security, "method 'onClick'");
    layoutSettingAccountSecurityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsout = null;
    target.txtChannel = null;
    target.tvSettingName = null;
    target.ivNicknameReview = null;
    target.ivSettingHead = null;
    target.ivSettingHeadIcon = null;
    target.layout_setting_pay_authority = null;
    target.line_setting_pay_authority = null;
    target.textTopCenter = null;
    target.settingVersion = null;
    target.settingWiff = null;
    target.tvVersionname = null;

    settingsoutView.setOnClickListener(null);
    settingsoutView = null;
    txtChannelView.setOnClickListener(null);
    txtChannelView = null;
    layoutSettingPayAuthorityView.setOnClickListener(null);
    layoutSettingPayAuthorityView = null;
    settingVersionView.setOnClickListener(null);
    settingVersionView.setOnLongClickListener(null);
    settingVersionView = null;
    aboutusView.setOnClickListener(null);
    aboutusView = null;
    settingRqImageView.setOnClickListener(null);
    settingRqImageView = null;
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    checkapkView.setOnClickListener(null);
    checkapkView = null;
    tvSettingShareTitleView.setOnClickListener(null);
    tvSettingShareTitleView = null;
    settingTuisongView.setOnClickListener(null);
    settingTuisongView = null;
    layoutSettingInfoView.setOnClickListener(null);
    layoutSettingInfoView = null;
    layoutSettingAcountSafeView.setOnClickListener(null);
    layoutSettingAcountSafeView = null;
    layoutSettingAddressView.setOnClickListener(null);
    layoutSettingAddressView = null;
    layoutSettingCommonUseView.setOnClickListener(null);
    layoutSettingCommonUseView = null;
    layoutSettingAccountSecurityView.setOnClickListener(null);
    layoutSettingAccountSecurityView = null;
  }
}
