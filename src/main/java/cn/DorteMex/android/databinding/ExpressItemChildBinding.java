/*
 * Binds the layout for one express child row. bind checks six descendant ids in a fixed order,
 * uses the LinearLayout root itself as expressChildWrap, and builds the binding only when all six
 * are present. inflate is the usual entry point: it creates the tree from the layout resource and
 * then calls bind.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExpressItemChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView childStatusName;

  @NonNull
  public final TextView childStatusTime;

  @NonNull
  public final ImageView childStatusView;

  @NonNull
  public final LinearLayout childStatusWrap;

  @NonNull
  public final LinearLayout expressChildWrap;

  /**
   * Kept as a plain View, so the layout may use any view class under la_top.
   */
  @NonNull
  public final View laTop;

  @NonNull
  public final TextView timeLineBottom;

  /**
   * Private, so instances come only from bind, which passes no argument until its lookup has
   * returned non-null.
   */
  private ExpressItemChildBinding(@NonNull LinearLayout rootView,
      @NonNull TextView childStatusName, @NonNull TextView childStatusTime,
      @NonNull ImageView childStatusView, @NonNull LinearLayout childStatusWrap,
      @NonNull LinearLayout expressChildWrap, @NonNull View laTop,
      @NonNull TextView timeLineBottom) {
    this.rootView = rootView;
    this.childStatusName = childStatusName;
    this.childStatusTime = childStatusTime;
    this.childStatusView = childStatusView;
    this.childStatusWrap = childStatusWrap;
    this.expressChildWrap = expressChildWrap;
    this.laTop = laTop;
    this.timeLineBottom = timeLineBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it. With
    // false the parent may be null and only affects how the root's layout attributes are read.
    View root = inflater.inflate(R.layout.express_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressItemChildBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.child_status_name;
      TextView childStatusName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childStatusName == null) {
        break missingId;
      }

      id = R.id.child_status_time;
      TextView childStatusTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (childStatusTime == null) {
        break missingId;
      }

      id = R.id.child_status_view;
      ImageView childStatusView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (childStatusView == null) {
        break missingId;
      }

      id = R.id.child_status_wrap;
      LinearLayout childStatusWrap = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (childStatusWrap == null) {
        break missingId;
      }

      // Same object as rootView, taken without a lookup because the root is not among its own
      // descendants. Its place before la_top does not change which id can be reported.
      LinearLayout expressChildWrap = (LinearLayout) rootView;

      id = R.id.la_top;
      // No cast is made here, so this step can fail only when the view is absent, never with a
      // ClassCastException.
      View laTop = ViewBindings.findChildViewById(rootView, id);
      if (laTop == null) {
        break missingId;
      }

      id = R.id.time_line_bottom;
      TextView timeLineBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeLineBottom == null) {
        break missingId;
      }

      return new ExpressItemChildBinding((LinearLayout) rootView, childStatusName, childStatusTime,
          childStatusView, childStatusWrap, expressChildWrap, laTop, timeLineBottom);
    }
    // The first missing id in lookup order is the one reported. With child_status_time and
    // time_line_bottom both absent, the message names child_status_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
