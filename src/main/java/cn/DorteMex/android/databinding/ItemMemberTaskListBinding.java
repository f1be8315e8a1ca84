/*
 * Inflates or wraps the item_member_task_list layout and exposes its LinearLayout root and six
 * child views as public final fields. inflate builds the tree from the layout resource and hands
 * the root to bind. bind resolves each child by ID in a fixed order and constructs the instance
 * only when all six were found. A missing child ends the lookup at that ID and throws a
 * NullPointerException naming it.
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

public final class ItemMemberTaskListBinding implements ViewBinding {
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
  public final TextView tvTaskProgress;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Private; bind is the only caller and has checked every argument against null first.
   */
  private ItemMemberTaskListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTask,
      @NonNull LinearLayout layoutTaskPrize, @NonNull TextView tvClickComplete,
      @NonNull TextView tvTaskDesc, @NonNull TextView tvTaskProgress,
      @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.imgTask = imgTask;
    this.layoutTaskPrize = layoutTaskPrize;
    this.tvClickComplete = tvClickComplete;
    this.tvTaskDesc = tvTaskDesc;
    this.tvTaskProgress = tvTaskProgress;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTaskListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent is only used for
    // layout params. Attaching is done by hand only when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_member_task_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTaskListBinding bind(@NonNull View rootView) {
    int id;
    // The block is left early on the first null lookup. For example, if tv_task_desc and
    // tv_task_title are both absent, id stops at R.id.tv_task_desc and only that one is reported.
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

      id = R.id.tv_task_progress;
      TextView tvTaskProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskProgress == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so binding a view whose top level is not a
      // LinearLayout throws ClassCastException after all six children were found.
      return new ItemMemberTaskListBinding((LinearLayout) rootView, imgTask, layoutTaskPrize,
          tvClickComplete, tvTaskDesc, tvTaskProgress, tvTaskTitle);
    }
    // Converts the failing int ID into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
