/*
 * Binds the item_activity_map_menu_indicator layout: an ImageView and a TextView under a
 * LinearLayout root. inflate passes the inflated root to bind. bind looks up the two children by
 * id but takes the root itself for llActivityMapMenuIndicator, so that field and getRoot() return
 * the same object. If either child is missing, bind throws with the id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemActivityMapMenuIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivActivityMapMenuIndicator;

  @NonNull
  public final LinearLayout llActivityMapMenuIndicator;

  @NonNull
  public final TextView tvActivityMapMenuIndicator;

  /**
   * llActivityMapMenuIndicator receives the very object passed as rootView. Changes through either
   * reference affect one view.
   */
  private ItemActivityMapMenuIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivActivityMapMenuIndicator, @NonNull LinearLayout llActivityMapMenuIndicator,
      @NonNull TextView tvActivityMapMenuIndicator) {
    this.rootView = rootView;
    this.ivActivityMapMenuIndicator = ivActivityMapMenuIndicator;
    this.llActivityMapMenuIndicator = llActivityMapMenuIndicator;
    this.tvActivityMapMenuIndicator = tvActivityMapMenuIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityMapMenuIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. The root is added with addView
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ItemActivityMapMenuIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_activity_map_menu_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityMapMenuIndicatorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Only the two child lookups can fail. The container is not looked up because
    // findChildViewById searches the root's descendants and would not return the root itself.
    missingId: {
      id = R.id.iv_activity_map_menu_indicator;
      ImageView ivActivityMapMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityMapMenuIndicator == null) {
        break missingId;
      }

      // The root layout itself is the indicator container.
      LinearLayout llActivityMapMenuIndicator = (LinearLayout) rootView;

      id = R.id.tv_activity_map_menu_indicator;
      TextView tvActivityMapMenuIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityMapMenuIndicator == null) {
        break missingId;
      }

      // Both the root argument and llActivityMapMenuIndicator come from the same cast, so a root
      // that is not a LinearLayout fails before construction.
      return new ItemActivityMapMenuIndicatorBinding((LinearLayout) rootView,
          ivActivityMapMenuIndicator, llActivityMapMenuIndicator, tvActivityMapMenuIndicator);
    }
    // Reached only by a break. id names either the image or the text view, whichever lookup
    // returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
