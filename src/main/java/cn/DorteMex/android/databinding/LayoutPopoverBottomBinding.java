/*
 * Holds a typed reference to the tips text of a bottom popover layout whose root is a
 * RelativeLayout. inflate creates the tree and bind finds the single required child. bind either
 * returns a binding or throws a NullPointerException that names tv_popover_tips.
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
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutPopoverBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView tvPopoverTips;

  private LayoutPopoverBottomBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView tvPopoverTips) {
    this.rootView = rootView;
    this.tvPopoverTips = tvPopoverTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopoverBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopoverBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params to the inflater. It must be non-null if
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_popover_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopoverBottomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the only id the error can ever name is tv_popover_tips.
      id = R.id.tv_popover_tips;
      THDesignTextView tvPopoverTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPopoverTips == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this cast expects a RelativeLayout root and
      // throws ClassCastException otherwise.
      return new LayoutPopoverBottomBinding((RelativeLayout) rootView, tvPopoverTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
