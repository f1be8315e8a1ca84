/*
 * Binds the activity_evaluate_detail_extra layout, whose root is a RelativeLayout, to seven typed
 * children. They include a THDesignButtonView, a TuHuFlowLayout and a ScrollView. inflate produces
 * the tree and bind verifies every child in a fixed order before the private constructor stores
 * them. Callers therefore get either a binding with every field non-null or a NullPointerException
 * naming the first missing resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.TuHuFlowLayout;
import cn.DorteMex.weidget.THDesignButtonView;

/**
 * All fields are final, so one binding stays tied to the single tree bind was given.
 */
public final class ActivityEvaluateDetailExtraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnSubmit;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llSurvey;

  @NonNull
  public final TuHuFlowLayout llTags;

  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView svPage;

  /**
   * Parameter order must match the argument order in bind, because several parameters share the
   * type LinearLayout or RelativeLayout and a swap would still compile.
   */
  private ActivityEvaluateDetailExtraBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnSubmit, @NonNull LinearLayout llCheck,
      @NonNull LinearLayout llSurvey, @NonNull TuHuFlowLayout llTags,
      @NonNull RelativeLayout rlActivityBack, @NonNull RelativeLayout rlHeader,
      @NonNull ScrollView svPage) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llCheck = llCheck;
    this.llSurvey = llSurvey;
    this.llTags = llTags;
    this.rlActivityBack = rlActivityBack;
    this.rlHeader = rlHeader;
    this.svPage = svPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvaluateDetailExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDetailExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the call returns the layout's root rather than the parent, which is
    // what bind and its cast expect.
    View root = inflater.inflate(R.layout.activity_evaluate_detail_extra, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDetailExtraBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break from any check skips the return and reaches the throw, with id left at the failing
    // lookup.
    missingId: {
      id = R.id.btn_submit;
      THDesignButtonView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
        break missingId;
      }

      id = R.id.ll_survey;
      LinearLayout llSurvey = ViewBindings.findChildViewById(rootView, id);
      if (llSurvey == null) {
        break missingId;
      }

      id = R.id.ll_tags;
      // The result is cast to TuHuFlowLayout on assignment, so a view of another class under
      // ll_tags fails with ClassCastException, not as a missing view.
      TuHuFlowLayout llTags = ViewBindings.findChildViewById(rootView, id);
      if (llTags == null) {
        break missingId;
      }

      id = R.id.rl_activity_back;
      RelativeLayout rlActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBack == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.sv_page;
      ScrollView svPage = ViewBindings.findChildViewById(rootView, id);
      if (svPage == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. rlActivityBack and rlHeader are children
      // found by id and are distinct from this root.
      return new ActivityEvaluateDetailExtraBinding((RelativeLayout) rootView, btnSubmit, llCheck,
          llSurvey, llTags, rlActivityBack, rlHeader, svPage);
    }
    // Turns the failing id into its package:type/entry name. For example, with only sv_page
    // absent, the first six checks pass and the message names sv_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
