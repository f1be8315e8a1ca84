/*
 * Gives typed access to the newer car list layout, a RelativeLayout root holding a RecyclerView
 * and an indicator view inside its own container. Either inflate path hands the root to bind. bind
 * resolves red_indicator, rl_indicator_container and rv_my_car in that order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutMyCarRecyclerViewNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so any view class under red_indicator is accepted and only View methods
   * are available without a cast.
   */
  @NonNull
  public final View redIndicator;

  @NonNull
  public final RelativeLayout rlIndicatorContainer;

  @NonNull
  public final RecyclerView rvMyCar;

  private LayoutMyCarRecyclerViewNewBinding(@NonNull RelativeLayout rootView,
      @NonNull View redIndicator, @NonNull RelativeLayout rlIndicatorContainer,
      @NonNull RecyclerView rvMyCar) {
    this.rootView = rootView;
    this.redIndicator = redIndicator;
    this.rlIndicatorContainer = rlIndicatorContainer;
    this.rvMyCar = rvMyCar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCarRecyclerViewNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCarRecyclerViewNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the attach step below then needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_car_recycler_view_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCarRecyclerViewNewBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    // For example, with rl_indicator_container missing, the message names that id and rv_my_car is
    // never looked up.
    missingId: {
      id = R.id.red_indicator;
      View redIndicator = ViewBindings.findChildViewById(rootView, id);
      if (redIndicator == null) {
        break missingId;
      }

      id = R.id.rl_indicator_container;
      RelativeLayout rlIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.rv_my_car;
      RecyclerView rvMyCar = ViewBindings.findChildViewById(rootView, id);
      if (rvMyCar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast runs only after all three lookups succeed.
      return new LayoutMyCarRecyclerViewNewBinding((RelativeLayout) rootView, redIndicator,
          rlIndicatorContainer, rvMyCar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
