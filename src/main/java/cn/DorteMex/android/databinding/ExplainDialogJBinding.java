/*
 * Binds the explain_dialog_j layout: a LinearLayout root that is also exposed as CanCelWarp, plus
 * a RelativeLayout, a TireScaleWheelView, two buttons and a title TextView. inflate builds the
 * view tree and passes it to bind. bind takes the root by cast and then finds the five children in
 * order, failing fast on the first absent one. On success the private constructor stores
 * everything in final fields, so the binding's views stay fixed for its lifetime.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;

public final class ExplainDialogJBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout CanCelWarp;

  @NonNull
  public final RelativeLayout advanceTopParent;

  /**
   * Typed as TireScaleWheelView, so its own API is reachable without a cast.
   */
  @NonNull
  public final TireScaleWheelView bookingDateWheel;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView title;

  private ExplainDialogJBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CanCelWarp, @NonNull RelativeLayout advanceTopParent,
      @NonNull TireScaleWheelView bookingDateWheel, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull TextView title) {
    this.rootView = rootView;
    this.CanCelWarp = CanCelWarp;
    this.advanceTopParent = advanceTopParent;
    this.bookingDateWheel = bookingDateWheel;
    this.cancel = cancel;
    this.confirm = confirm;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogJBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogJBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root, so bind always receives the inflated root. When
    // attachToParent is true, it is added to the parent afterwards.
    View root = inflater.inflate(R.layout.explain_dialog_j, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogJBinding bind(@NonNull View rootView) {
    int id;
    // The root is taken by cast rather than looked up, because findChildViewById only searches
    // beneath the view it is given.
    missingId: {
      // The root layout itself is the CanCelWarp view
      LinearLayout CanCelWarp = (LinearLayout) rootView;

      id = R.id.advance_top_parent;
      RelativeLayout advanceTopParent = ViewBindings.findChildViewById(rootView, id);
      if (advanceTopParent == null) {
        break missingId;
      }

      id = R.id.booking_date_wheel;
      TireScaleWheelView bookingDateWheel = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateWheel == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      // This id constant comes from xcrash.lib.R rather than this package's R. The lookup matches
      // whichever child in this tree has that integer id.
      id = xcrash.lib.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to LinearLayout here and the one for CanCelWarp act on the same root, so either
      // one throws if the root is of another type.
      return new ExplainDialogJBinding((LinearLayout) rootView, CanCelWarp, advanceTopParent,
          bookingDateWheel, cancel, confirm, title);
    }
    // getResourceName resolves names from any package's resources, so a failure on the title
    // lookup also reports a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
