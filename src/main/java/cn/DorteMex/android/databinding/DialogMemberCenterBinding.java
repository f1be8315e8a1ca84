/*
 * Gives typed access to dialog_member_center: a RelativeLayout root with a TextView button, an
 * ImageView, a LinearLayout, a TextView and a TuhuBoldTextView, each found by id. inflate creates
 * the tree and passes its root to bind. bind returns a binding holding all five views or throws a
 * NullPointerException naming the first missing id. The tv_title id is read from cn.dortemex.kf.R,
 * while the other four come from the imported class.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the root and views of dialog_member_center.
 */
public final class DialogMemberCenterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout llDialog;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as cn.DorteMex.widget.textview.TuhuBoldTextView, so the layout must declare that class
   * for tv_title or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Reached only from bind, after every view has been found.
   */
  private DialogMemberCenterBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnNext,
      @NonNull ImageView imgClose, @NonNull LinearLayout llDialog, @NonNull TextView tvDescription,
      @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.imgClose = imgClose;
    this.llDialog = llDialog;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout type rather than the View the ViewBinding interface declares.
    return rootView;
  }

  @NonNull
  public static DialogMemberCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params, so its layout_
    // attributes in the XML are not applied until a caller sets some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent with false lets the inflater build layout params from parent while still
    // returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.dialog_member_center, parent, false);
    // When attachToParent is true, parent must be non-null; the root is attached before bind
    // checks its views.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberCenterBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so a break leaves id on the view that was not found, and
    // the code after the block reports it.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ll_dialog;
      LinearLayout llDialog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDialog == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // Unlike the four ids above, tv_title is read from cn.dortemex.kf.R.
      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException if the layout's root is
      // another type.
      return new DialogMemberCenterBinding((RelativeLayout) rootView, btnNext, imgClose, llDialog,
          tvDescription, tvTitle);
    }
    // Example: if btn_next, imgClose and ll_dialog are found but tv_description is not, tv_title
    // is never searched, and the message names tv_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
