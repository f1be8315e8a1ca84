/*
 * Wraps one recommend-task row layout and exposes its LinearLayout root plus five child views as
 * final fields. Both inflate overloads end in bind, and bind is also the entry point for a view
 * inflated elsewhere. bind resolves every child by id before it calls the private constructor, so
 * an instance never holds a null child. A child that cannot be found stops binding with a
 * NullPointerException that names the missing resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class ItemRvPersonCenterRecommendTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTaskRecommend;

  @NonNull
  public final LinearLayout layoutRecommendTask;

  @NonNull
  public final ProgressBar progressBarRecommend;

  @NonNull
  public final TextView tvClickComplete;

  @NonNull
  public final TextView tvProgress;

  private ItemRvPersonCenterRecommendTaskBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTaskRecommend, @NonNull LinearLayout layoutRecommendTask,
      @NonNull ProgressBar progressBarRecommend, @NonNull TextView tvClickComplete,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.imgTaskRecommend = imgTaskRecommend;
    this.layoutRecommendTask = layoutRecommendTask;
    this.progressBarRecommend = progressBarRecommend;
    this.tvClickComplete = tvClickComplete;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonCenterRecommendTaskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonCenterRecommendTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment is left to the branch below, so
    // the view is added at most once.
    View root = inflater.inflate(R.layout.item_rv_person_center_recommend_task, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonCenterRecommendTaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break out of this block lands on the error path with id holding the lookup that failed.
    // For example, a missing progress bar leaves id at R.id.progress_bar_recommend, and the two
    // text views are never searched.
    missingId: {
      id = R.id.img_task_recommend;
      ImageView imgTaskRecommend = rootView.findViewById(id);
      if (imgTaskRecommend == null) {
        break missingId;
      }

      id = R.id.layout_recommend_task;
      LinearLayout layoutRecommendTask = rootView.findViewById(id);
      if (layoutRecommendTask == null) {
        break missingId;
      }

      id = R.id.progress_bar_recommend;
      ProgressBar progressBarRecommend = rootView.findViewById(id);
      if (progressBarRecommend == null) {
        break missingId;
      }

      id = R.id.tv_click_complete;
      TextView tvClickComplete = rootView.findViewById(id);
      if (tvClickComplete == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, even
      // after every child was found.
      return new ItemRvPersonCenterRecommendTaskBinding((LinearLayout) rootView, imgTaskRecommend,
          layoutRecommendTask, progressBarRecommend, tvClickComplete, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
