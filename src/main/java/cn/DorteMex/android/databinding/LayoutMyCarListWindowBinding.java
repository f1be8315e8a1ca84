/*
 * Gives typed view access for the car list window layout: a RelativeLayout root with a
 * RecyclerView under car_list and a TextView under lll. inflate yields a detached root unless
 * asked to attach, then hands it to bind. bind resolves both ids in that order and throws a
 * NullPointerException naming the first one absent.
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

public final class LayoutMyCarListWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView carList;

  @NonNull
  public final TextView lll;

  private LayoutMyCarListWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView carList, @NonNull TextView lll) {
    this.rootView = rootView;
    this.carList = carList;
    this.lll = lll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCarListWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCarListWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_my_car_list_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCarListWindowBinding bind(@NonNull View rootView) {
    // On a missing view the block is left with id set to that view's id.
    int id;
    missingId: {
      id = R.id.car_list;
      RecyclerView carList = ViewBindings.findChildViewById(rootView, id);
      if (carList == null) {
        break missingId;
      }

      id = R.id.lll;
      // The generic lookup result is cast to TextView here, so a view of another class under the
      // id lll fails with a ClassCastException.
      TextView lll = ViewBindings.findChildViewById(rootView, id);
      if (lll == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout.
      return new LayoutMyCarListWindowBinding((RelativeLayout) rootView, carList, lll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
