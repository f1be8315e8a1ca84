package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the home_activity_feed layout, whose root LinearLayout is also exposed as llDradeRex.
 */
public final class HomeActivityFeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgCover;

  @NonNull
  public final LinearLayout llDradeRex;

  private HomeActivityFeedBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgCover, @NonNull LinearLayout llDradeRex) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.llDradeRex = llDradeRex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_activity_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeActivityFeedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_cover;
      ShapeableImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // llDradeRex is the root itself, not a child, so there is no lookup or null check for
      // it; changing the layout root breaks this cast.
      LinearLayout llDradeRex = (LinearLayout) rootView;

      // rootView and llDradeRex are the same object, so changes through either one show on
      // both.
      return new HomeActivityFeedBinding((LinearLayout) rootView, imgCover, llDradeRex);
    }
    // Only img_cover can be missing here, so the message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
