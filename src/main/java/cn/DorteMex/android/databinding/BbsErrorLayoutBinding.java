/*
 * Binds bbs_error_layout to typed fields for its two ImageViews, a TextView, a ProgressBar and a
 * nested LinearLayout, with a LinearLayout as root. inflate builds the tree and calls bind, which
 * looks up five ids in order and throws on the first one that is absent. listIsNull is not looked
 * up: it is the root view itself.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class BbsErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clickToRefresh;

  @NonNull
  public final ImageView emptyImage;

  /**
   * Refers to the same object as rootView, since both are set from the root passed to bind.
   */
  @NonNull
  public final LinearLayout listIsNull;

  @NonNull
  public final TextView listIsNullText;

  @NonNull
  public final ProgressBar refreshProgress;

  @NonNull
  public final ImageView singleImage;

  private BbsErrorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickToRefresh, @NonNull ImageView emptyImage,
      @NonNull LinearLayout listIsNull, @NonNull TextView listIsNullText,
      @NonNull ProgressBar refreshProgress, @NonNull ImageView singleImage) {
    this.rootView = rootView;
    this.clickToRefresh = clickToRefresh;
    this.emptyImage = emptyImage;
    this.listIsNull = listIsNull;
    this.listIsNullText = listIsNullText;
    this.refreshProgress = refreshProgress;
    this.singleImage = singleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BbsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and has no parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BbsErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.bbs_error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BbsErrorLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.click_to_refresh;
      LinearLayout clickToRefresh = rootView.findViewById(id);
      if (clickToRefresh == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = rootView.findViewById(id);
      if (emptyImage == null) {
        break missingId;
      }

      // Taking the root here means the layout's root must be a LinearLayout; otherwise this cast
      // throws ClassCastException.
      LinearLayout listIsNull = (LinearLayout) rootView;

      id = R.id.list_is_null_text;
      TextView listIsNullText = rootView.findViewById(id);
      if (listIsNullText == null) {
        break missingId;
      }

      id = R.id.refresh_progress;
      ProgressBar refreshProgress = rootView.findViewById(id);
      if (refreshProgress == null) {
        break missingId;
      }

      id = R.id.single_image;
      ImageView singleImage = rootView.findViewById(id);
      if (singleImage == null) {
        break missingId;
      }

      return new BbsErrorLayoutBinding((LinearLayout) rootView, clickToRefresh, emptyImage,
          listIsNull, listIsNullText, refreshProgress, singleImage);
    }
    // For example, a missing refresh_progress leaves id at that value after click_to_refresh,
    // empty_image and list_is_null_text pass, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
