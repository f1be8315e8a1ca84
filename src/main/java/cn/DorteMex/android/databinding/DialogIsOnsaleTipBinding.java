/*
 * Binds the dialog_is_onsale_tip layout, a RelativeLayout root with one required text view, so
 * callers get a typed reference instead of searching by id. inflate builds the tree and passes its
 * root to bind. bind either returns the holder or throws when the text view is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogIsOnsaleTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvDialogHubDetailNoRecommendShowText;

  private DialogIsOnsaleTipBinding(@NonNull RelativeLayout rootView,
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
  public static DialogIsOnsaleTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIsOnsaleTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation apart from attachment; the root is added to parent below only
    // when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_is_onsale_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIsOnsaleTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single required view, a break can only come from
    // tv_dialog_hub_detail_no_recommend_show_text being absent, so the thrown message always names
    // that id.
    missingId: {
      id = R.id.tv_dialog_hub_detail_no_recommend_show_text;
      TextView tvDialogHubDetailNoRecommendShowText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogHubDetailNoRecommendShowText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast is the only check of its type.
      return new DialogIsOnsaleTipBinding((RelativeLayout) rootView,
          tvDialogHubDetailNoRecommendShowText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
