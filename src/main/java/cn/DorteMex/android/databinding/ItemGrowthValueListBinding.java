/*
 * Wraps the item_growth_value_list layout, a LinearLayout root, in fields for five child views.
 * inflate hands the inflated root to bind, which looks the ids up in order and returns an instance
 * only when all five are found; otherwise it throws naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemGrowthValueListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTask;

  @NonNull
  public final LinearLayout layoutTaskPrize;

  @NonNull
  public final TextView tvClickComplete;

  @NonNull
  public final TextView tvTaskDesc;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private; bind is the single way in, so no field is ever null.
   */
  private ItemGrowthValueListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTask,
      @NonNull LinearLayout layoutTaskPrize, @NonNull TextView tvClickComplete,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.imgTask = imgTask;
    this.layoutTaskPrize = layoutTaskPrize;
    this.tvClickComplete = tvClickComplete;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrowthValueListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrowthValueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_growth_value_list, parent, false);
    // A true flag needs a non-null parent for this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrowthValueListBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.img_task;
      ImageView imgTask = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTask == null) {
        break missingId;
      }

      id = R.id.layout_task_prize;
      LinearLayout layoutTaskPrize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskPrize == null) {
        break missingId;
      }

      id = R.id.tv_click_complete;
      TextView tvClickComplete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvClickComplete == null) {
        break missingId;
      }

      id = R.id.tv_task_desc;
      TextView tvTaskDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskDesc == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The five lookups all succeed and the root is cast before any object exists, so a partly
      // bound instance cannot result.
      return new ItemGrowthValueListBinding((LinearLayout) rootView, imgTask, layoutTaskPrize,
          tvClickComplete, tvTaskDesc, tvTaskTitle);
    }
    // Example: with img_task and layout_task_prize found but tv_click_complete absent, id holds
    // R.id.tv_click_complete, so the message names it, and tv_task_desc and tv_task_title are not
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
