/*
 * Gives typed access to the love_car_empty_status layout's image and bold status text, which sit
 * beneath a ConstraintLayout root. Both inflate overloads end in bind. bind looks up each child by
 * id and either returns a holder with every field set or throws a NullPointerException naming the
 * first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JaldaTiaEmptyStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TuhuBoldTextView tvCarStatus;

  private JaldaTiaEmptyStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull TuhuBoldTextView tvCarStatus) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvCarStatus = tvCarStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JaldaTiaEmptyStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JaldaTiaEmptyStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind casts, while the
    // parent still supplies layout params. addView does the attach, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.love_car_empty_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JaldaTiaEmptyStatusBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it names the view that was not found.
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_carStatus;
      TuhuBoldTextView tvCarStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCarStatus == null) {
        break missingId;
      }

      return new JaldaTiaEmptyStatusBinding((ConstraintLayout) rootView, ivEmpty, tvCarStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
