/*
 * Wraps the dialog_hub_detail_choose_color layout, whose root is a RelativeLayout, and exposes one
 * TextView child. inflate builds the tree and passes its root to bind. bind returns an instance
 * only if that TextView is present; otherwise it throws with the resource name of the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogHubDetailChooseColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogHubDetailNoRecommendShowText;

  private DialogHubDetailChooseColorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvDialogHubDetailNoRecommendShowText) {
    this.rootView = rootView;
    this.tvDialogHubDetailNoRecommendShowText = tvDialogHubDetailNoRecommendShowText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHubDetailChooseColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and has no container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHubDetailChooseColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater pick layout params for parent.
    // The add that follows runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_hub_detail_choose_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHubDetailChooseColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a failure always reports
      // tv_dialog_hub_detail_no_recommend_show_text.
      id = R.id.tv_dialog_hub_detail_no_recommend_show_text;
      TextView tvDialogHubDetailNoRecommendShowText = ViewBindings.findChildViewById(rootView, R.id.tv_dialog_hub_detail_no_recommend_show_text);
      if (tvDialogHubDetailNoRecommendShowText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise ClassCastException is
      // thrown here.
      return new DialogHubDetailChooseColorBinding((RelativeLayout) rootView, tvDialogHubDetailNoRecommendShowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
