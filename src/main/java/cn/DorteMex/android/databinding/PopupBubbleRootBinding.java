/*
 * Binds layout popup_bubble_root: a RelativeLayout holding a blur view and a bubble container.
 * inflate creates the tree and calls bind. bind resolves blur_view first and then bubbleContainer.
 * It returns a binding only when both exist, and otherwise throws, naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.popover.blurLib.THRealtimeBlurView;
import cn.DorteMex.weidget.popover.view.BubbleLayout;

public final class PopupBubbleRootBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THRealtimeBlurView blurView;

  /**
   * Container typed as BubbleLayout. The cast in bind fails if the view with this id has another
   * type.
   */
  @NonNull
  public final BubbleLayout bubbleContainer;

  private PopupBubbleRootBinding(@NonNull RelativeLayout rootView,
      @NonNull THRealtimeBlurView blurView, @NonNull BubbleLayout bubbleContainer) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.bubbleContainer = bubbleContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupBubbleRootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupBubbleRootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The code adds the root itself when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_bubble_root, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupBubbleRootBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for the error: if both views are missing, only blur_view is reported.
    missingId: {
      id = R.id.blur_view;
      THRealtimeBlurView blurView = (THRealtimeBlurView) ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.bubbleContainer;
      BubbleLayout bubbleContainer = (BubbleLayout) ViewBindings.findChildViewById(rootView, id);
      if (bubbleContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after both children were found. A wrong root
      // type therefore shows up after the lookups, not before them.
      return new PopupBubbleRootBinding((RelativeLayout) rootView, blurView, bubbleContainer);
    }
    // id still holds the failed lookup, so getResourceName turns it into a readable name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
