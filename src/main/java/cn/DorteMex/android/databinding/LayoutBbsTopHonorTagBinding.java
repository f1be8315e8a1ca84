/*
 * Binds layout_bbs_top_honor_tag, a LinearLayout root holding one THDesignTextView. bind exposes
 * the root twice, as llTopHonorTag and through getRoot, and looks up tv_top_honor_circle_name as
 * its only required child. If that child is missing, bind throws a NullPointerException with the
 * id's resource name.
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
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutBbsTopHonorTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, because bind casts rootView into it rather than searching by id.
   */
  @NonNull
  public final LinearLayout llTopHonorTag;

  @NonNull
  public final THDesignTextView tvTopHonorCircleName;

  private LayoutBbsTopHonorTagBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTopHonorTag, @NonNull THDesignTextView tvTopHonorCircleName) {
    this.rootView = rootView;
    this.llTopHonorTag = llTopHonorTag;
    this.tvTopHonorCircleName = tvTopHonorCircleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsTopHonorTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsTopHonorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent; addView then attaches it
    // only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bbs_top_honor_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsTopHonorTagBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that isn't a LinearLayout throws
      // ClassCastException here instead of the missing-view error.
      LinearLayout llTopHonorTag = (LinearLayout) rootView;

      // This is the only lookup, so id holds this value whenever the break below is taken.
      id = R.id.tv_top_honor_circle_name;
      THDesignTextView tvTopHonorCircleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopHonorCircleName == null) {
        break missingId;
      }

      return new LayoutBbsTopHonorTagBinding((LinearLayout) rootView, llTopHonorTag,
          tvTopHonorCircleName);
    }
    // Builds the message from the resource name of tv_top_honor_circle_name, the only id that can
    // reach this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
