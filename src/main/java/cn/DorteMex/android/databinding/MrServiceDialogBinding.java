/*
 * Binds mr_service_dialog to typed references for a root LinearLayout and three TextViews found by
 * id. inflate builds the tree and calls bind, which looks up mr_tishi, s_no and s_yes in that
 * order and throws on the first one absent; all four references are fixed in the constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MrServiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mrTishi;

  @NonNull
  public final TextView sNo;

  @NonNull
  public final TextView sYes;

  private MrServiceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView mrTishi,
      @NonNull TextView sNo, @NonNull TextView sYes) {
    this.rootView = rootView;
    this.mrTishi = mrTishi;
    this.sNo = sNo;
    this.sYes = sYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MrServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MrServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so the result is the root, not parent; attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.mr_service_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MrServiceDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // E.g. with s_no absent, id is R.id.s_no at the break, and s_yes is never looked up.
    missingId: {
      id = R.id.mr_tishi;
      TextView mrTishi = ViewBindings.findChildViewById(rootView, id);
      if (mrTishi == null) {
        break missingId;
      }

      id = R.id.s_no;
      TextView sNo = ViewBindings.findChildViewById(rootView, id);
      if (sNo == null) {
        break missingId;
      }

      id = R.id.s_yes;
      TextView sYes = ViewBindings.findChildViewById(rootView, id);
      if (sYes == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root other than LinearLayout
      // throws ClassCastException.
      return new MrServiceDialogBinding((LinearLayout) rootView, mrTishi, sNo, sYes);
    }
    // getResourceName turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
