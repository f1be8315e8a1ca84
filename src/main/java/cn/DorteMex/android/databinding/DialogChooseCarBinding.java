/*
 * Binds dialog_choose_car: a LinearLayout holding a content area, two button containers, a message
 * TextView and a TuhuBoldTextView. bind resolves these five children by id in field order, and the
 * private constructor stores them in final fields along with the root. Both inflate overloads end
 * in bind, so every binding returned has all five views present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChooseCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout llCloseButton;

  @NonNull
  public final LinearLayout llPositiveButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final TuhuBoldTextView positiveButton;

  private DialogChooseCarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout llCloseButton, @NonNull LinearLayout llPositiveButton,
      @NonNull TextView message, @NonNull TuhuBoldTextView positiveButton) {
    this.rootView = rootView;
    this.content = content;
    this.llCloseButton = llCloseButton;
    this.llPositiveButton = llPositiveButton;
    this.message = message;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and added afterwards, so bind gets this layout's root in both
    // cases. If the inflater attached it instead, it would return the parent.
    View root = inflater.inflate(R.layout.dialog_choose_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseCarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be named in the error.
    int id;
    // Each lookup sets id first, so a break leaves id pointing at the view that failed. If message
    // and positiveButton are both absent, the exception names message, because the search stops
    // there.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ll_closeButton;
      LinearLayout llCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (llCloseButton == null) {
        break missingId;
      }

      id = R.id.ll_positiveButton;
      LinearLayout llPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (llPositiveButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TuhuBoldTextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here, after all five children
      // have been found.
      return new DialogChooseCarBinding((LinearLayout) rootView, content, llCloseButton,
          llPositiveButton, message, positiveButton);
    }
    // getResourceName resolves the id through the root's resources and gives the full resource
    // name that follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
