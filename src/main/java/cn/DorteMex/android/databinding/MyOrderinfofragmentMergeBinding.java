/*
 * Binds the my_orderinfofragment_merge layout, whose views go straight into a caller-supplied
 * parent rather than under a root of their own. inflate requires that parent, inflates the layout
 * into it and binds against the parent, so getRoot returns the parent. bind requires an ImageView,
 * a RelativeLayout and a TextView among that view's descendants. It throws with the first missing
 * id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MyOrderinfofragmentMergeBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it holds whatever parent the layout was inflated into,
   * not a layout root of a fixed class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView myImg;

  @NonNull
  public final RelativeLayout orderEmpty;

  @NonNull
  public final TextView textNullTip;

  private MyOrderinfofragmentMergeBinding(@NonNull View rootView, @NonNull ImageView myImg,
      @NonNull RelativeLayout orderEmpty, @NonNull TextView textNullTip) {
    this.rootView = rootView;
    this.myImg = myImg;
    this.orderEmpty = orderEmpty;
    this.textNullTip = textNullTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderinfofragmentMergeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent". The inflate below always attaches, so without a parent
    // the layout's views would have nowhere to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches, so the layout's views become
    // children of parent.
    inflater.inflate(R.layout.my_orderinfofragment_merge, parent);
    // Binds against parent rather than against a separate root, because the inflated views now
    // live directly inside it.
    return bind(parent);
  }

  @NonNull
  public static MyOrderinfofragmentMergeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.my_img;
      ImageView myImg = ViewBindings.findChildViewById(rootView, id);
      if (myImg == null) {
        break missingId;
      }

      id = R.id.order_empty;
      RelativeLayout orderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (orderEmpty == null) {
        break missingId;
      }

      id = R.id.textNullTip;
      TextView textNullTip = ViewBindings.findChildViewById(rootView, id);
      if (textNullTip == null) {
        break missingId;
      }

      // No cast is needed: rootView stays a plain View, so any parent type is accepted.
      return new MyOrderinfofragmentMergeBinding(rootView, myImg, orderEmpty, textNullTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
