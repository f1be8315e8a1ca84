/*
 * Binds the car_kind_tab_dialog layout, a LinearLayout with two Buttons, to typed fields. inflate
 * creates the view tree and passes its root to bind, which finds both buttons by id and throws
 * naming the first missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class CarKindTabDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addSoucangjia;

  @NonNull
  public final Button btAddGouwuche;

  private CarKindTabDialogBinding(@NonNull LinearLayout rootView, @NonNull Button addSoucangjia,
      @NonNull Button btAddGouwuche) {
    this.rootView = rootView;
    this.addSoucangjia = addSoucangjia;
    this.btAddGouwuche = btAddGouwuche;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarKindTabDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached and without layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarKindTabDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root instead of parent;
    // addView attaches it afterwards only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.car_kind_tab_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarKindTabDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_soucangjia;
      Button addSoucangjia = ViewBindings.findChildViewById(rootView, id);
      if (addSoucangjia == null) {
        break missingId;
      }

      id = R.id.bt_add_gouwuche;
      Button btAddGouwuche = ViewBindings.findChildViewById(rootView, id);
      if (btAddGouwuche == null) {
        break missingId;
      }

      // Reached only when both lookups have succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new CarKindTabDialogBinding((LinearLayout) rootView, addSoucangjia, btAddGouwuche);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
