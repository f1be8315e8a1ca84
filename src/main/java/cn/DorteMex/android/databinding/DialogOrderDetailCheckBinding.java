/*
 * Gives typed access to the views of the dialog_order_detail_check layout, whose root is a
 * RelativeLayout. The layout holds a dismiss icon, a bottom container, hint, price, time and
 * confirm text views, and a RecyclerWheelView. The inflate overloads create the layout and hand
 * the root to bind, which can also be called directly on a root inflated elsewhere. bind resolves
 * every id in a fixed order before building the binding, so a partially found layout never
 * produces an instance. The first absent id ends the lookup with an exception naming it. Most ids
 * come from the app's R class; two come from the bbs module's R class.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.wheelView.RecyclerWheelView;

public final class DialogOrderDetailCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconDismiss;

  @NonNull
  public final RelativeLayout lytBottom;

  /**
   * Refers to the root view itself rather than a looked-up child, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView txtDetailHint;

  @NonNull
  public final TuhuBoldTextView txtHint;

  @NonNull
  public final TuhuMediumTextView txtPrice;

  @NonNull
  public final TextView txtSure;

  @NonNull
  public final TuhuRegularTextView txtTime;

  @NonNull
  public final RecyclerWheelView wheelView;

  private DialogOrderDetailCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconDismiss, @NonNull RelativeLayout lytBottom,
      @NonNull RelativeLayout parent, @NonNull TextView txtDetailHint,
      @NonNull TuhuBoldTextView txtHint, @NonNull TuhuMediumTextView txtPrice,
      @NonNull TextView txtSure, @NonNull TuhuRegularTextView txtTime,
      @NonNull RecyclerWheelView wheelView) {
    this.rootView = rootView;
    this.iconDismiss = iconDismiss;
    this.lytBottom = lytBottom;
    this.parent = parent;
    this.txtDetailHint = txtDetailHint;
    this.txtHint = txtHint;
    this.txtPrice = txtPrice;
    this.txtSure = txtSure;
    this.txtTime = txtTime;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOrderDetailCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root is not attached to anything; the caller must add it to a window
    // or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderDetailCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view manually afterwards, so a non-null
    // parent still supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_order_detail_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderDetailCheckBinding bind(@NonNull View rootView) {
    // Each assignment to id happens before its lookup, so when the labelled block is left early,
    // id identifies the view that was missing.
    int id;
    missingId: {
      id = R.id.icon_dismiss;
      IconFontTextView iconDismiss = ViewBindings.findChildViewById(rootView, id);
      if (iconDismiss == null) {
        break missingId;
      }

      id = R.id.lyt_bottom;
      RelativeLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
      if (lytBottom == null) {
        break missingId;
      }

      // No lookup is needed here because this is the root, so it cannot be missing. The cast to
      // RelativeLayout throws ClassCastException if the layout root changes type.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.txt_detail_hint;
      TextView txtDetailHint = ViewBindings.findChildViewById(rootView, id);
      if (txtDetailHint == null) {
        break missingId;
      }

      // These two ids come from the com.dortemex.android.bbs R class, not cn.DorteMex.android.R, so
      // renaming them there breaks this binding.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TuhuBoldTextView txtHint = ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.txt_price;
      TuhuMediumTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.txt_sure;
      TextView txtSure = ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TuhuRegularTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This id is camel-cased in the layout, unlike the underscored ids above, so R.id.wheelView
      // must match that exact spelling.
      id = R.id.wheelView;
      RecyclerWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; parent and the first argument are the same
      // root object.
      return new DialogOrderDetailCheckBinding((RelativeLayout) rootView, iconDismiss, lytBottom,
          parent, txtDetailHint, txtHint, txtPrice, txtSure, txtTime, wheelView);
    }
    // The id held here is the first one in lookup order that was absent, even if later ids are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
