/*
 * Binds the item_buy_process layout: a LinearLayout root with two ImageViews and a TextView,
 * exposed as final fields. inflate reads the layout and calls bind, which finds each child by id
 * in order. bind then either builds the binding through the private constructor or throws a
 * NullPointerException naming the first missing view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBuyProcessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicator;

  @NonNull
  public final ImageView imgProcess;

  @NonNull
  public final TextView tvProcess;

  private ItemBuyProcessBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgIndicator,
      @NonNull ImageView imgProcess, @NonNull TextView tvProcess) {
    this.rootView = rootView;
    this.imgIndicator = imgIndicator;
    this.imgProcess = imgProcess;
    this.tvProcess = tvProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBuyProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBuyProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only provides layout params. Attaching happens in the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_buy_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBuyProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which view is named when several are missing. With img_indicator and
      // tv_process both absent, the error names img_indicator, because the first failing check
      // breaks out.
      id = R.id.img_indicator;
      ImageView imgIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIndicator == null) {
        break missingId;
      }

      id = R.id.img_process;
      ImageView imgProcess = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProcess == null) {
        break missingId;
      }

      id = R.id.tv_process;
      TextView tvProcess = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout root is not a LinearLayout.
      return new ItemBuyProcessBinding((LinearLayout) rootView, imgIndicator, imgProcess, tvProcess);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
