/*
 * Binds the express bottom sheet layout, whose FrameLayout root holds a custom scroll layout,
 * scroll view and view pager. inflate creates the tree and hands its root to bind. bind resolves
 * the three children by id, reuses the root as expressBottomSheetView, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollLayout;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressScrollView;
import cn.DorteMex.Activity.Orderlogistics.content.ExpressViewPager;
import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressBottomSheetViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExpressScrollView contentScrollView;

  @NonNull
  public final ExpressViewPager contentViewPager;

  /**
   * Same object as rootView, exposed a second time under the root's own name.
   */
  @NonNull
  public final FrameLayout expressBottomSheetView;

  @NonNull
  public final ExpressScrollLayout expressScrollLayout;

  private ExpressBottomSheetViewBinding(@NonNull FrameLayout rootView,
      @NonNull ExpressScrollView contentScrollView, @NonNull ExpressViewPager contentViewPager,
      @NonNull FrameLayout expressBottomSheetView,
      @NonNull ExpressScrollLayout expressScrollLayout) {
    this.rootView = rootView;
    this.contentScrollView = contentScrollView;
    this.contentViewPager = contentViewPager;
    this.expressBottomSheetView = expressBottomSheetView;
    this.expressScrollLayout = expressScrollLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressBottomSheetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, so bind always receives the newly inflated root, whether
    // or not it ends up in the parent.
    View root = inflater.inflate(R.layout.express_bottom_sheet_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressBottomSheetViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.content_scrollView;
      ExpressScrollView contentScrollView = (ExpressScrollView) ViewBindings.findChildViewById(rootView, id);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.content_viewPager;
      ExpressViewPager contentViewPager = (ExpressViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contentViewPager == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById searches only the root's descendants,
      // so it would not return the root even if the root carries this id. No lookup is done here,
      // so nothing can break out at this step.
      FrameLayout expressBottomSheetView = (FrameLayout) rootView;

      id = R.id.express_scroll_Layout;
      ExpressScrollLayout expressScrollLayout = (ExpressScrollLayout) ViewBindings.findChildViewById(rootView, id);
      if (expressScrollLayout == null) {
        break missingId;
      }

      return new ExpressBottomSheetViewBinding((FrameLayout) rootView, contentScrollView,
          contentViewPager, expressBottomSheetView, expressScrollLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The casts are checked only at run time. A view found under one of these ids but of another
    // class raises ClassCastException instead of this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
