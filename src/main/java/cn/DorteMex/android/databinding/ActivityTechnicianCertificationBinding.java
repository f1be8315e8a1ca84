/*
 * Connects the activity_technician_certification layout to typed Java fields. A caller either
 * inflates the layout through one of the two inflate methods or passes an already inflated root to
 * bind. Both paths end in bind, which looks up twenty-one child views by resource id. It throws at
 * the first view that is absent and otherwise hands all of them to the private constructor. The
 * resulting object holds only final references, so it reflects the view tree as found at binding
 * time, and this class never queries the tree again.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ActivityTechnicianCertificationBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and exposed only through getRoot; bind casts the
   * view it receives to LinearLayout before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is filled once in the constructor from a lookup in bind and is final,
   * so it keeps pointing at the same view object for the life of this binding, even if that view
   * is later removed from the tree.
   */
  @NonNull
  public final RelativeLayout activityTechnicianCertificationBg;

  /**
   * Declared as CircularImage, so bind requires the view under
   * iv_activity_technician_certification_avatar to be that class or a subclass.
   */
  @NonNull
  public final CircularImage ivActivityTechnicianCertificationAvatar;

  @NonNull
  public final LinearLayout llActivityTechnicianCertificationAvatar;

  /**
   * The field type, not its name, sets the requirement here: the view under
   * ll_activity_technician_certification_bottom must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout llActivityTechnicianCertificationBottom;

  @NonNull
  public final RelativeLayout llActivityTechnicianCertificationTop;

  @NonNull
  public final RelativeLayout rlActivityTechnicianCertificationCertify;

  @NonNull
  public final RelativeLayout rlActivityTechnicianCertificationMedal;

  @NonNull
  public final RelativeLayout rlLayoutActivityTechnicianMedal;

  /**
   * Both RecyclerView fields are only located by this class; no adapter or layout manager is
   * attached here.
   */
  @NonNull
  public final RecyclerView rvActivityTechnicianCertificationCertify;

  @NonNull
  public final RecyclerView rvTabActivityTechnicianCertificationMedal;

  /**
   * Resolved to the ShadowLayout class imported from the forum tools package; the view under this
   * id must be of that type.
   */
  @NonNull
  public final ShadowLayout shadowLayoutActivityTechnicianCertification;

  @NonNull
  public final TextView tvActivityTechnicianCertificationCertify;

  @NonNull
  public final TextView tvActivityTechnicianCertificationCounts;

  @NonNull
  public final TextView tvActivityTechnicianCertificationEmpty;

  @NonNull
  public final TextView tvActivityTechnicianCertificationMedal;

  @NonNull
  public final TextView tvActivityTechnicianCertificationName;

  @NonNull
  public final TextView tvActivityTechnicianMedalCounts;

  /**
   * A LinearLayout, unlike the two View-typed fields that follow, which accept any view class
   * under their ids.
   */
  @NonNull
  public final LinearLayout vActivityTechnicianCertificationEmpty;

  @NonNull
  public final View vTabActivityTechnicianCertificationCertify;

  @NonNull
  public final View vTabActivityTechnicianCertificationMedal;

  @NonNull
  public final RelativeLayout viewActivityTechnicianCertificationBack;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument order in bind's return statement; many
   * neighbouring parameters share a type, so a swap would still compile.
   */
  private ActivityTechnicianCertificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout activityTechnicianCertificationBg,
      @NonNull CircularImage ivActivityTechnicianCertificationAvatar,
      @NonNull LinearLayout llActivityTechnicianCertificationAvatar,
      @NonNull RelativeLayout llActivityTechnicianCertificationBottom,
      @NonNull RelativeLayout llActivityTechnicianCertificationTop,
      @NonNull RelativeLayout rlActivityTechnicianCertificationCertify,
      @NonNull RelativeLayout rlActivityTechnicianCertificationMedal,
      @NonNull RelativeLayout rlLayoutActivityTechnicianMedal,
      @NonNull RecyclerView rvActivityTechnicianCertificationCertify,
      @NonNull RecyclerView rvTabActivityTechnicianCertificationMedal,
      @NonNull ShadowLayout shadowLayoutActivityTechnicianCertification,
      @NonNull TextView tvActivityTechnicianCertificationCertify,
      @NonNull TextView tvActivityTechnicianCertificationCounts,
      @NonNull TextView tvActivityTechnicianCertificationEmpty,
      @NonNull TextView tvActivityTechnicianCertificationMedal,
      @NonNull TextView tvActivityTechnicianCertificationName,
      @NonNull TextView tvActivityTechnicianMedalCounts,
      @NonNull LinearLayout vActivityTechnicianCertificationEmpty,
      @NonNull View vTabActivityTechnicianCertificationCertify,
      @NonNull View vTabActivityTechnicianCertificationMedal,
      @NonNull RelativeLayout viewActivityTechnicianCertificationBack) {
    this.rootView = rootView;
    this.activityTechnicianCertificationBg = activityTechnicianCertificationBg;
    this.ivActivityTechnicianCertificationAvatar = ivActivityTechnicianCertificationAvatar;
    this.llActivityTechnicianCertificationAvatar = llActivityTechnicianCertificationAvatar;
    this.llActivityTechnicianCertificationBottom = llActivityTechnicianCertificationBottom;
    this.llActivityTechnicianCertificationTop = llActivityTechnicianCertificationTop;
    this.rlActivityTechnicianCertificationCertify = rlActivityTechnicianCertificationCertify;
    this.rlActivityTechnicianCertificationMedal = rlActivityTechnicianCertificationMedal;
    this.rlLayoutActivityTechnicianMedal = rlLayoutActivityTechnicianMedal;
    this.rvActivityTechnicianCertificationCertify = rvActivityTechnicianCertificationCertify;
    this.rvTabActivityTechnicianCertificationMedal = rvTabActivityTechnicianCertificationMedal;
    this.shadowLayoutActivityTechnicianCertification = shadowLayoutActivityTechnicianCertification;
    this.tvActivityTechnicianCertificationCertify = tvActivityTechnicianCertificationCertify;
    this.tvActivityTechnicianCertificationCounts = tvActivityTechnicianCertificationCounts;
    this.tvActivityTechnicianCertificationEmpty = tvActivityTechnicianCertificationEmpty;
    this.tvActivityTechnicianCertificationMedal = tvActivityTechnicianCertificationMedal;
    this.tvActivityTechnicianCertificationName = tvActivityTechnicianCertificationName;
    this.tvActivityTechnicianMedalCounts = tvActivityTechnicianMedalCounts;
    this.vActivityTechnicianCertificationEmpty = vActivityTechnicianCertificationEmpty;
    this.vTabActivityTechnicianCertificationCertify = vTabActivityTechnicianCertificationCertify;
    this.vTabActivityTechnicianCertificationMedal = vTabActivityTechnicianCertificationMedal;
    this.viewActivityTechnicianCertificationBack = viewActivityTechnicianCertificationBack;
  }

  /**
   * Returns the same LinearLayout that bind received, already narrowed from View, satisfying the
   * ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is inflated without layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityTechnicianCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or the addView call throws a
   * NullPointerException; a null parent with attachToParent false is allowed.
   */
  @NonNull
  public static ActivityTechnicianCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build matching layout params, but always with attach set
    // to false, so the call returns the layout's own root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_technician_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout lacking any required id fails at inflation time
    // with the exception thrown in bind.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere; it must be a LinearLayout and contain every id looked up
   * below, or a ClassCastException or NullPointerException follows.
   */
  @NonNull
  public static ActivityTechnicianCertificationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error message then reports.
    int id;
    // Each lookup sets id first, then breaks out on null, so only the first missing view is
    // reported. Example: if tv_activity_technician_certification_counts is absent, the twelve
    // earlier lookups succeed, the thirteenth returns null, id keeps that value, and the later
    // lookups are never tried.
    missingId: {
      id = R.id.activity_technician_certification_bg;
      // ViewBindings.findChildViewById searches below rootView for the id and returns a
      // generically typed result, so a view of the wrong class surfaces as a ClassCastException at
      // this assignment rather than as a null.
      RelativeLayout activityTechnicianCertificationBg = ViewBindings.findChildViewById(rootView, id);
      if (activityTechnicianCertificationBg == null) {
        break missingId;
      }

      id = R.id.iv_activity_technician_certification_avatar;
      CircularImage ivActivityTechnicianCertificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTechnicianCertificationAvatar == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_certification_avatar;
      LinearLayout llActivityTechnicianCertificationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianCertificationAvatar == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_certification_bottom;
      RelativeLayout llActivityTechnicianCertificationBottom = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianCertificationBottom == null) {
        break missingId;
      }

      id = R.id.ll_activity_technician_certification_top;
      RelativeLayout llActivityTechnicianCertificationTop = ViewBindings.findChildViewById(rootView, id);
      if (llActivityTechnicianCertificationTop == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_certification_certify;
      RelativeLayout rlActivityTechnicianCertificationCertify = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianCertificationCertify == null) {
        break missingId;
      }

      id = R.id.rl_activity_technician_certification_medal;
      RelativeLayout rlActivityTechnicianCertificationMedal = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityTechnicianCertificationMedal == null) {
        break missingId;
      }

      id = R.id.rl_layout_activity_technician_medal;
      RelativeLayout rlLayoutActivityTechnicianMedal = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutActivityTechnicianMedal == null) {
        break missingId;
      }

      id = R.id.rv_activity_technician_certification_certify;
      RecyclerView rvActivityTechnicianCertificationCertify = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityTechnicianCertificationCertify == null) {
        break missingId;
      }

      id = R.id.rv_tab_activity_technician_certification_medal;
      RecyclerView rvTabActivityTechnicianCertificationMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvTabActivityTechnicianCertificationMedal == null) {
        break missingId;
      }

      id = R.id.shadow_layout_activity_technician_certification;
      ShadowLayout shadowLayoutActivityTechnicianCertification = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutActivityTechnicianCertification == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_certify;
      TextView tvActivityTechnicianCertificationCertify = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationCertify == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_counts;
      TextView tvActivityTechnicianCertificationCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationCounts == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_empty;
      TextView tvActivityTechnicianCertificationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationEmpty == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_medal;
      TextView tvActivityTechnicianCertificationMedal = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationMedal == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_certification_name;
      TextView tvActivityTechnicianCertificationName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianCertificationName == null) {
        break missingId;
      }

      id = R.id.tv_activity_technician_medal_counts;
      TextView tvActivityTechnicianMedalCounts = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTechnicianMedalCounts == null) {
        break missingId;
      }

      id = R.id.v_activity_technician_certification_empty;
      LinearLayout vActivityTechnicianCertificationEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vActivityTechnicianCertificationEmpty == null) {
        break missingId;
      }

      id = R.id.v_tab_activity_technician_certification_certify;
      View vTabActivityTechnicianCertificationCertify = ViewBindings.findChildViewById(rootView, id);
      if (vTabActivityTechnicianCertificationCertify == null) {
        break missingId;
      }

      id = R.id.v_tab_activity_technician_certification_medal;
      View vTabActivityTechnicianCertificationMedal = ViewBindings.findChildViewById(rootView, id);
      if (vTabActivityTechnicianCertificationMedal == null) {
        break missingId;
      }

      id = R.id.view_activity_technician_certification_back;
      RelativeLayout viewActivityTechnicianCertificationBack = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityTechnicianCertificationBack == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found a view. The cast throws ClassCastException
      // if bind was given a root that is not a LinearLayout.
      return new ActivityTechnicianCertificationBinding((LinearLayout) rootView,
          activityTechnicianCertificationBg, ivActivityTechnicianCertificationAvatar,
          llActivityTechnicianCertificationAvatar, llActivityTechnicianCertificationBottom,
          llActivityTechnicianCertificationTop, rlActivityTechnicianCertificationCertify,
          rlActivityTechnicianCertificationMedal, rlLayoutActivityTechnicianMedal,
          rvActivityTechnicianCertificationCertify, rvTabActivityTechnicianCertificationMedal,
          shadowLayoutActivityTechnicianCertification, tvActivityTechnicianCertificationCertify,
          tvActivityTechnicianCertificationCounts, tvActivityTechnicianCertificationEmpty,
          tvActivityTechnicianCertificationMedal, tvActivityTechnicianCertificationName,
          tvActivityTechnicianMedalCounts, vActivityTechnicianCertificationEmpty,
          vTabActivityTechnicianCertificationCertify, vTabActivityTechnicianCertificationMedal,
          viewActivityTechnicianCertificationBack);
    }
    // getResourceName turns the numeric id into its qualified name, in the form package:id/entry,
    // so the message names the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown here even though nothing was dereferenced, so
    // callers handling failures from bind or inflate should expect this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
