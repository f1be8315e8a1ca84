/*
 * Binds the activity_ae_test layout, exposing its LinearLayout root and the AEImageView found
 * under id homesplit_img. Inflation always goes through bind, so a layout without that view fails
 * when it is inflated rather than later.
 */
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

import com.dortemex.splitview.AEImageView;

public final class ActivityAeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AEImageView homesplitImg;

  private ActivityAeTestBinding(@NonNull LinearLayout rootView,
      @NonNull AEImageView homesplitImg) {
    this.rootView = rootView;
    this.homesplitImg = homesplitImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView below throws.
    View root = inflater.inflate(R.layout.activity_ae_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAeTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.homesplit_img;
      // The AEImageView type is inferred from this assignment. A view with this id of another
      // class fails with ClassCastException here, not with the missing-view error.
      AEImageView homesplitImg = ViewBindings.findChildViewById(rootView, id);
      if (homesplitImg == null) {
        break missingId;
      }

      return new ActivityAeTestBinding((LinearLayout) rootView, homesplitImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of inflate are not forced to
    // handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
