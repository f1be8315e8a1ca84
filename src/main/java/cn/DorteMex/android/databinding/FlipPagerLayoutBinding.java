/*
 * Gives typed, non-null access to the two views of the flip_pager_layout layout, a LinearLayout
 * and a ViewPager2. The inflate overloads build the tree and pass its root to bind. bind finds
 * both views by id and, if either is absent, throws naming the first missing id.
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
import androidx.viewpager2.widget.ViewPager2;

import cn.DorteMex.android.R;

public final class FlipPagerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout homeCarouselRcindicaor;

  @NonNull
  public final ViewPager2 viewPager2;

  private FlipPagerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout homeCarouselRcindicaor, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.homeCarouselRcindicaor = homeCarouselRcindicaor;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipPagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.flip_pager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipPagerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    // homeCarouselRcindicaor is checked first, so with both views missing only its id is reported.
    missingId: {
      id = R.id.home_carousel_rcindicaor;
      LinearLayout homeCarouselRcindicaor = ViewBindings.findChildViewById(rootView, id);
      if (homeCarouselRcindicaor == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new FlipPagerLayoutBinding((LinearLayout) rootView, homeCarouselRcindicaor,
          viewPager2);
    }
    // The resource name, not the raw integer, ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
