/*
 * Wraps the item_choose_car_pym layout, whose root TextView is the only view it exposes. inflate
 * builds the tree, and bind casts the root into both rootView and tvContent.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import java.util.Objects;

public final class ItemChooseCarPymBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvContent;

  private ItemChooseCarPymBinding(@NonNull TextView rootView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseCarPymBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseCarPymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so a true value needs a non-null parent.
    View root = inflater.inflate(R.layout.item_choose_car_pym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseCarPymBinding bind(@NonNull View rootView) {
    // No findViewById calls follow, so bind never reports a missing ID. It fails only on a null
    // root or on a root that is not a TextView.
    Objects.requireNonNull(rootView, "rootView");

    TextView tvContent = (TextView) rootView;

    return new ItemChooseCarPymBinding((TextView) rootView, tvContent);
  }
}
