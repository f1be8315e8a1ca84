/*
 * Binds the express-order goods dialog layout, a LinearLayout root that must hold a close Button,
 * a RecyclerView and a TextView. The one-argument inflate passes no parent. The three-argument one
 * inflates, optionally attaches, and calls bind, which returns a binding only when all three
 * children are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityExpressOrderGoodsdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button expressClose;

  @NonNull
  public final RecyclerView expressRecyclerViewHorizontal;

  @NonNull
  public final TextView textView18;

  private ActivityExpressOrderGoodsdialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button expressClose, @NonNull RecyclerView expressRecyclerViewHorizontal,
      @NonNull TextView textView18) {
    this.rootView = rootView;
    this.expressClose = expressClose;
    this.expressRecyclerViewHorizontal = expressRecyclerViewHorizontal;
    this.textView18 = textView18;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressOrderGoodsdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressOrderGoodsdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false applies the parent's layout params to
    // the root without adding it; addView follows only on request.
    View root = inflater.inflate(R.layout.activity_express_order_goodsdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpressOrderGoodsdialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // With express_close and textView18 both absent, the message names express_close, because its
    // lookup runs first.
    missingId: {
      id = R.id.express_close;
      Button expressClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (expressClose == null) {
        break missingId;
      }

      id = R.id.express_RecyclerView_horizontal;
      RecyclerView expressRecyclerViewHorizontal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (expressRecyclerViewHorizontal == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      // The root cast comes last; a root of another class throws ClassCastException here instead
      // of the missing-view error.
      return new ActivityExpressOrderGoodsdialogBinding((LinearLayout) rootView, expressClose,
          expressRecyclerViewHorizontal, textView18);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
