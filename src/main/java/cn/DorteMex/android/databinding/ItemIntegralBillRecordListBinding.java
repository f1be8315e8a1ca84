/*
 * Wraps the item_integral_bill_record_list row layout and exposes its description, integral and
 * time text views as typed final fields. The inflate overloads inflate that layout and then pass
 * its root to bind; bind can also be called directly on a root inflated elsewhere. bind resolves
 * every child before building the object, so a binding it returns never holds a null field.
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

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class ItemIntegralBillRecordListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textRecordDescribe;

  @NonNull
  public final TuhuMediumTextView textRecordIntegral;

  @NonNull
  public final ArialTextView textRecordTime;

  private ItemIntegralBillRecordListBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textRecordDescribe, @NonNull TuhuMediumTextView textRecordIntegral,
      @NonNull ArialTextView textRecordTime) {
    this.rootView = rootView;
    this.textRecordDescribe = textRecordDescribe;
    this.textRecordIntegral = textRecordIntegral;
    this.textRecordTime = textRecordTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntegralBillRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntegralBillRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater still lets a non-null parent give the root its layout params,
    // and attaching is done by hand afterwards. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.item_integral_bill_record_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntegralBillRecordListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The labelled block gives all failures a single exit: a null lookup breaks out while id still
    // holds the view that failed, so only the first missing view in lookup order is reported.
    missingId: {
      id = R.id.textRecordDescribe;
      TextView textRecordDescribe = ViewBindings.findChildViewById(rootView, id);
      if (textRecordDescribe == null) {
        break missingId;
      }

      id = R.id.textRecordIntegral;
      // The lookup is generic, so if the view with this id is not a TuhuMediumTextView, the
      // assignment throws ClassCastException.
      TuhuMediumTextView textRecordIntegral = ViewBindings.findChildViewById(rootView, id);
      if (textRecordIntegral == null) {
        break missingId;
      }

      id = R.id.textRecordTime;
      ArialTextView textRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textRecordTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemIntegralBillRecordListBinding((RelativeLayout) rootView, textRecordDescribe,
          textRecordIntegral, textRecordTime);
    }
    // For example, if only the time view is absent, id still holds R.id.textRecordTime, and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
