/*
 * Turns the inflated about-screen layout, a LinearLayout root, into a binding that exposes one
 * image view and six RelativeLayout rows as final fields. Either inflate overload inflates the
 * layout without attaching it, optionally adds it to the given parent, and then delegates to bind.
 * bind resolves the seven children in a fixed order and passes them, together with the cast root,
 * to the private constructor. If any child is absent it throws instead, so a returned binding
 * never has a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityAboutTuhuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAboutAppraise;

  @NonNull
  public final RelativeLayout layoutAboutTuhuAgreement;

  @NonNull
  public final RelativeLayout layoutAboutTuhuAppraise;

  @NonNull
  public final RelativeLayout layoutAboutTuhuInfo;

  @NonNull
  public final RelativeLayout layoutAboutTuhuIntroduce;

  @NonNull
  public final RelativeLayout layoutAboutTuhuPrivate;

  @NonNull
  public final RelativeLayout layoutAboutTuhuService;

  private ActivityAboutTuhuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAboutAppraise,
      @NonNull RelativeLayout layoutAboutTuhuAgreement,
      @NonNull RelativeLayout layoutAboutTuhuAppraise,
      @NonNull RelativeLayout layoutAboutTuhuInfo,
      @NonNull RelativeLayout layoutAboutTuhuIntroduce,
      @NonNull RelativeLayout layoutAboutTuhuPrivate,
      @NonNull RelativeLayout layoutAboutTuhuService) {
    this.rootView = rootView;
    this.ivAboutAppraise = ivAboutAppraise;
    this.layoutAboutTuhuAgreement = layoutAboutTuhuAgreement;
    this.layoutAboutTuhuAppraise = layoutAboutTuhuAppraise;
    this.layoutAboutTuhuInfo = layoutAboutTuhuInfo;
    this.layoutAboutTuhuIntroduce = layoutAboutTuhuIntroduce;
    this.layoutAboutTuhuPrivate = layoutAboutTuhuPrivate;
    this.layoutAboutTuhuService = layoutAboutTuhuService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutTuhuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutTuhuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout parameters; it is added to the
    // parent on the next lines, and only when attachToParent is true, which then requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.activity_about_tuhu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutTuhuBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup. So when a lookup returns null and control breaks out
    // of the labelled block, id still holds the view that was missing. For example, if the fourth
    // lookup fails, the first three have succeeded and the exception names that fourth id.
    int id;
    missingId: {
      id = R.id.iv_about_appraise;
      ImageView ivAboutAppraise = ViewBindings.findChildViewById(rootView, R.id.iv_about_appraise);
      if (ivAboutAppraise == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_agreement;
      RelativeLayout layoutAboutTuhuAgreement = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_agreement);
      if (layoutAboutTuhuAgreement == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_appraise;
      RelativeLayout layoutAboutTuhuAppraise = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_appraise);
      if (layoutAboutTuhuAppraise == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_info;
      RelativeLayout layoutAboutTuhuInfo = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_info);
      if (layoutAboutTuhuInfo == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_introduce;
      RelativeLayout layoutAboutTuhuIntroduce = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_introduce);
      if (layoutAboutTuhuIntroduce == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_private;
      RelativeLayout layoutAboutTuhuPrivate = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_private);
      if (layoutAboutTuhuPrivate == null) {
        break missingId;
      }

      id = R.id.layout_about_tuhu_service;
      RelativeLayout layoutAboutTuhuService = ViewBindings.findChildViewById(rootView, R.id.layout_about_tuhu_service);
      if (layoutAboutTuhuService == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, which
      // getRoot relies on.
      return new ActivityAboutTuhuBinding((LinearLayout) rootView, ivAboutAppraise,
          layoutAboutTuhuAgreement, layoutAboutTuhuAppraise, layoutAboutTuhuInfo,
          layoutAboutTuhuIntroduce, layoutAboutTuhuPrivate, layoutAboutTuhuService);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name, so the
    // message identifies the view in layout terms rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
