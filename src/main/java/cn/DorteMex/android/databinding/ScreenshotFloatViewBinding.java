/*
 * Binds the screenshot_float_view layout: a LinearLayout root holding an ImageView and two
 * LinearLayout children, with the root itself also exposed as screenshotLayout. bind looks up
 * three ids in turn and throws a NullPointerException naming the first absent one. The root is
 * never looked up by id, so it cannot trigger that error.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScreenshotFloatViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout feefback;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout screenshotLayout;

  @NonNull
  public final LinearLayout share;

  private ScreenshotFloatViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout feefback, @NonNull ImageView image,
      @NonNull LinearLayout screenshotLayout, @NonNull LinearLayout share) {
    this.rootView = rootView;
    this.feefback = feefback;
    this.image = image;
    this.screenshotLayout = screenshotLayout;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching; the optional add below is the only place the new
    // view joins parent.
    View root = inflater.inflate(R.layout.screenshot_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotFloatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feefback;
      LinearLayout feefback = ViewBindings.findChildViewById(rootView, id);
      if (feefback == null) {
        break missingId;
      }

      // This id comes from another package's resource class, not the app's own, so the image view
      // in the layout must carry that package's image id for the lookup to succeed.
      id = xcrash.lib.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root view itself is the screenshot layout
      LinearLayout screenshotLayout = (LinearLayout) rootView;

      id = R.id.share;
      LinearLayout share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as screenshotLayout, so getRoot() and
      // screenshotLayout refer to the same object.
      return new ScreenshotFloatViewBinding((LinearLayout) rootView, feefback, image,
          screenshotLayout, share);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
