/*
 * Exposes the views of the evaluatedetail layout, a RelativeLayout root with a back area, title
 * and submit TextViews and two LinearLayouts, as final typed fields. Both inflate overloads pass
 * the freshly inflated root to bind, which checks the five ids in a fixed order and stops at the
 * first that is missing, naming it in a NullPointerException. Only a fully resolved set of views
 * reaches the private constructor, so callers may use every field without null checks.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvaluatedetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llActivityEvaluateDetailMsg;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RelativeLayout rlActivityEvaluateDetailBack;

  @NonNull
  public final TextView tvActivityEvaluateDetailSubmit;

  @NonNull
  public final TextView tvActivityEvaluateDetailTitle;

  private EvaluatedetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llActivityEvaluateDetailMsg, @NonNull LinearLayout llRoot,
      @NonNull RelativeLayout rlActivityEvaluateDetailBack,
      @NonNull TextView tvActivityEvaluateDetailSubmit,
      @NonNull TextView tvActivityEvaluateDetailTitle) {
    this.rootView = rootView;
    this.llActivityEvaluateDetailMsg = llActivityEvaluateDetailMsg;
    this.llRoot = llRoot;
    this.rlActivityEvaluateDetailBack = rlActivityEvaluateDetailBack;
    this.tvActivityEvaluateDetailSubmit = tvActivityEvaluateDetailSubmit;
    this.tvActivityEvaluateDetailTitle = tvActivityEvaluateDetailTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaluatedetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaluatedetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives parent-derived layout params while
    // returning the layout's own root for bind; attachment, if asked for, is done by the addView
    // below.
    View root = inflater.inflate(R.layout.evaluatedetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaluatedetailBinding bind(@NonNull View rootView) {
    // A lookup that finds no view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookup order decides the error: if both this view and ll_root were absent, the message
      // would name ll_activity_evaluate_detail_msg.
      id = R.id.ll_activity_evaluate_detail_msg;
      LinearLayout llActivityEvaluateDetailMsg = ViewBindings.findChildViewById(rootView, id);
      if (llActivityEvaluateDetailMsg == null) {
        break missingId;
      }

      // Despite its name, ll_root is looked up as a descendant of rootView, so it is a separate
      // view from the RelativeLayout returned by getRoot().
      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rl_activity_evaluate_detail_back;
      RelativeLayout rlActivityEvaluateDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityEvaluateDetailBack == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_submit;
      TextView tvActivityEvaluateDetailSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailSubmit == null) {
        break missingId;
      }

      id = R.id.tv_activity_evaluate_detail_title;
      TextView tvActivityEvaluateDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityEvaluateDetailTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new EvaluatedetailBinding((RelativeLayout) rootView, llActivityEvaluateDetailMsg,
          llRoot, rlActivityEvaluateDetailBack, tvActivityEvaluateDetailSubmit,
          tvActivityEvaluateDetailTitle);
    }
    // getResourceName yields the package:id/name form of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
