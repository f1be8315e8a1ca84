/*
 * Binds my_address_list_bottom to a root LinearLayout holding two TextViews and one ImageView,
 * each found by id. inflate creates the tree and forwards its root to bind, which checks
 * tv_address_btn1, tv_address_question1 and tv_address_text1 in turn and throws naming the first
 * missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class MyAddressListBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddressBtn1;

  @NonNull
  public final ImageView tvAddressQuestion1;

  @NonNull
  public final TextView tvAddressText1;

  private MyAddressListBottomBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddressBtn1, @NonNull ImageView tvAddressQuestion1,
      @NonNull TextView tvAddressText1) {
    this.rootView = rootView;
    this.tvAddressBtn1 = tvAddressBtn1;
    this.tvAddressQuestion1 = tvAddressQuestion1;
    this.tvAddressText1 = tvAddressText1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAddressListBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAddressListBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, shapes the root's layout params; when attachToParent is true it must be
    // non-null because the root is added to it below.
    View root = inflater.inflate(R.layout.my_address_list_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAddressListBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception below.
    int id;
    // If tv_address_btn1 is present but tv_address_question1 is not, the block breaks with id set
    // to R.id.tv_address_question1 and that name appears in the exception.
    missingId: {
      id = R.id.tv_address_btn1;
      TextView tvAddressBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressBtn1 == null) {
        break missingId;
      }

      id = R.id.tv_address_question1;
      // The result is typed as ImageView; a view found under this id that is not an ImageView
      // throws ClassCastException here.
      ImageView tvAddressQuestion1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressQuestion1 == null) {
        break missingId;
      }

      id = R.id.tv_address_text1;
      TextView tvAddressText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressText1 == null) {
        break missingId;
      }

      // The root cast happens last, so a missing child is reported before a wrong root type is
      // detected.
      return new MyAddressListBottomBinding((LinearLayout) rootView, tvAddressBtn1,
          tvAddressQuestion1, tvAddressText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
