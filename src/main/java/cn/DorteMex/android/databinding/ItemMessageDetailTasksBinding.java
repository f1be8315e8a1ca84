/*
 * Binds the single-text message task row. inflate builds item_message_detail_tasks, and bind finds
 * taskTitle under the RelativeLayout root, throwing a NullPointerException with the id's resource
 * name if it is absent.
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

public final class ItemMessageDetailTasksBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView taskTitle;

  private ItemMessageDetailTasksBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView taskTitle) {
    this.rootView = rootView;
    this.taskTitle = taskTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageDetailTasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageDetailTasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the row root unattached. The addView below attaches it on request and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_message_detail_tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageDetailTasksBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the block either returns or breaks with id equal to task_title, so the
    // error on a miss always names that id.
    missingId: {
      id = R.id.task_title;
      TextView taskTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (taskTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemMessageDetailTasksBinding((RelativeLayout) rootView, taskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
