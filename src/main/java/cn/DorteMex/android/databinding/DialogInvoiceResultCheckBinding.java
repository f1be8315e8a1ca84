/*
 * Holds typed references to the views of the dialog_invoice_result_check layout: a RelativeLayout
 * root with a dismiss icon, a RecyclerView and three text views. Both inflate overloads inflate
 * the layout and hand its root to bind. bind looks up each child by id and either builds the
 * holder or throws, naming the first id it could not find. Callers then read the public fields and
 * getRoot; the instance keeps no other state.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class DialogInvoiceResultCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iconDismiss;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtHint;

  @NonNull
  public final TextView txtSure;

  @NonNull
  public final TuhuBoldTextView txtTitle;

  private DialogInvoiceResultCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iconDismiss, @NonNull RelativeLayout parent,
      @NonNull RecyclerView recyclerView, @NonNull TextView txtHint, @NonNull TextView txtSure,
      @NonNull TuhuBoldTextView txtTitle) {
    this.rootView = rootView;
    this.iconDismiss = iconDismiss;
    this.parent = parent;
    this.recyclerView = recyclerView;
    this.txtHint = txtHint;
    this.txtSure = txtSure;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvoiceResultCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached, so the
    // caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvoiceResultCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the step below, so bind receives the same root either way. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invoice_result_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvoiceResultCheckBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if icon_dismiss is found but recyclerView is not, id still holds
    // R.id.recyclerView at the break, so the exception names it and txt_hint is never searched.
    missingId: {
      id = R.id.icon_dismiss;
      IconFontTextView iconDismiss = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconDismiss == null) {
        break missingId;
      }

      // This is not a child lookup: parent is the root view itself, so the parent field and
      // getRoot() return the same RelativeLayout.
      RelativeLayout parent = (RelativeLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This id constant comes from com.dortemex.android.bbs.R rather than this package's R, so
      // the layout's view must carry that same id or this lookup fails.
      id = com.dortemex.android.bbs.R.id.txt_hint;
      TextView txtHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHint == null) {
        break missingId;
      }

      id = R.id.txt_sure;
      TextView txtSure = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSure == null) {
        break missingId;
      }

      // Like txt_hint, txt_title takes its id from another R class, cn.dortemex.kf.R.
      id = cn.dortemex.kf.R.id.txt_title;
      TuhuBoldTextView txtTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogInvoiceResultCheckBinding((RelativeLayout) rootView, iconDismiss, parent,
          recyclerView, txtHint, txtSure, txtTitle);
    }
    // This is reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
