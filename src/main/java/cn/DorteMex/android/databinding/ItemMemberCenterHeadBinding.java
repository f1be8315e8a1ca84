/*
 * Binds the member-center header layout, whose root is a RelativeLayout, and keeps typed
 * references to its ten child views: a status bar, background and user images, a head info row,
 * name and value texts, a progress bar, an upgrade tip and button, and a ShadowLayout. Callers get
 * a holder from either inflate overload or by passing an existing root to bind. bind finds each
 * child once in a fixed order and constructs the holder only when all ten are present; otherwise
 * it throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMemberCenterHeadBinding implements ViewBinding {
  /**
   * Unlike the other item bindings, this root is a RelativeLayout. bind casts to it, so changing
   * the layout's top element also means changing this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnHowUpgrade;

  @NonNull
  public final ImageView imgHeadBg;

  @NonNull
  public final CircularImage imgUserPic;

  @NonNull
  public final LinearLayout llHeadInfo;

  @NonNull
  public final ProgressBar pbGrowth;

  @NonNull
  public final ShadowLayout slHowUpdate;

  @NonNull
  public final CustomStatusBarView statusBar;

  @NonNull
  public final TextView tvTopValue;

  @NonNull
  public final TuhuMediumTextView tvUpgradeTip;

  @NonNull
  public final TextView usernameTv;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ItemMemberCenterHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnHowUpgrade, @NonNull ImageView imgHeadBg,
      @NonNull CircularImage imgUserPic, @NonNull LinearLayout llHeadInfo,
      @NonNull ProgressBar pbGrowth, @NonNull ShadowLayout slHowUpdate,
      @NonNull CustomStatusBarView statusBar, @NonNull TextView tvTopValue,
      @NonNull TuhuMediumTextView tvUpgradeTip, @NonNull TextView usernameTv) {
    this.rootView = rootView;
    this.btnHowUpgrade = btnHowUpgrade;
    this.imgHeadBg = imgHeadBg;
    this.imgUserPic = imgUserPic;
    this.llHeadInfo = llHeadInfo;
    this.pbGrowth = pbGrowth;
    this.slHowUpdate = slHowUpdate;
    this.statusBar = statusBar;
    this.tvTopValue = tvTopValue;
    this.tvUpgradeTip = tvUpgradeTip;
    this.usernameTv = usernameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no parent
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the header root even when a parent is given. The
    // parent only shapes LayoutParams, and addView below does the attaching, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_member_center_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberCenterHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_how_upgrade;
      // Lookup order decides which id is reported when several are missing: btn_how_upgrade is
      // checked first and username_tv last.
      TextView btnHowUpgrade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnHowUpgrade == null) {
        break missingId;
      }

      id = R.id.img_head_bg;
      ImageView imgHeadBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgHeadBg == null) {
        break missingId;
      }

      id = R.id.img_user_pic;
      CircularImage imgUserPic = (CircularImage) ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.ll_head_info;
      LinearLayout llHeadInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHeadInfo == null) {
        break missingId;
      }

      id = R.id.pb_growth;
      ProgressBar pbGrowth = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbGrowth == null) {
        break missingId;
      }

      id = R.id.sl_how_update;
      ShadowLayout slHowUpdate = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (slHowUpdate == null) {
        break missingId;
      }

      id = R.id.status_bar;
      CustomStatusBarView statusBar = (CustomStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_top_value;
      TextView tvTopValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopValue == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tip;
      // A view with this id of any other class makes the cast throw ClassCastException rather than
      // the missing-view error.
      TuhuMediumTextView tvUpgradeTip = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTip == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TextView usernameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // All ten children are non-null here, matching the @NonNull fields.
      return new ItemMemberCenterHeadBinding((RelativeLayout) rootView, btnHowUpgrade, imgHeadBg,
          imgUserPic, llHeadInfo, pbGrowth, slHowUpdate, statusBar, tvTopValue, tvUpgradeTip,
          usernameTv);
    }
    // For example, with only status_bar missing, the six lookups before it succeed, id holds
    // R.id.status_bar, the message ends in id/status_bar, and the last three lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
