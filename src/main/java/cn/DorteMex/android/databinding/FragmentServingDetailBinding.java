/*
 * Binds the serving-detail fragment layout, whose root is itself a NewPullLayout, to typed fields.
 * inflate loads R.layout.fragment_serving_detail, adds it to the parent only when attachToParent
 * is true, and calls bind. bind looks up only ll_serving and reuses the root for the second field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.NewPullLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentServingDetailBinding implements ViewBinding {
  @NonNull
  private final NewPullLayout rootView;

  @NonNull
  public final LinearLayout llServing;

  /**
   * Same object as rootView, so getRoot() and this field return one view.
   */
  @NonNull
  public final NewPullLayout storeServingDetailNewpulllayout;

  private FragmentServingDetailBinding(@NonNull NewPullLayout rootView,
      @NonNull LinearLayout llServing, @NonNull NewPullLayout storeServingDetailNewpulllayout) {
    this.rootView = rootView;
    this.llServing = llServing;
    this.storeServingDetailNewpulllayout = storeServingDetailNewpulllayout;
  }

  @Override
  @NonNull
  public NewPullLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null if attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_serving_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServingDetailBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_serving;
      LinearLayout llServing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llServing == null) {
        break missingId;
      }

      // The root view itself is the pull layout.
      NewPullLayout storeServingDetailNewpulllayout = (NewPullLayout) rootView;

      return new FragmentServingDetailBinding((NewPullLayout) rootView, llServing,
          storeServingDetailNewpulllayout);
    }
    // Only a missing ll_serving can lead here. The pull-layout field comes from the root cast and
    // is never looked up, so it never triggers this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
