/*
 * Binds a RelativeLayout row that holds three text views for content, number and price. Instances
 * come from bind, either directly or through inflate. bind checks each id in order and throws,
 * naming the first one missing, so a returned binding never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortemex.kf.R;

public final class LayoutOrderSubmitListContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtPrice;

  /**
   * The constructor is private so only bind can create instances; it stores the arguments
   * unchecked.
   */
  private LayoutOrderSubmitListContentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView txtContent, @NonNull TextView txtNum, @NonNull TextView txtPrice) {
    this.rootView = rootView;
    this.txtContent = txtContent;
    this.txtNum = txtNum;
    this.txtPrice = txtPrice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitListContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitListContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is fully qualified because the imported R class is a different one, used here
    // only for txt_content.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.layout_order_submit_list_content, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitListContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Ids come from two R classes, the imported one for txt_content and a fully qualified one
      // for txt_num and txt_price; each must match a view inside this layout.
      id = R.id.txt_content;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.txt_num;
      TextView txtNum = ViewBindings.findChildViewById(rootView, id);
      if (txtNum == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast assumes the layout's root element
      // is a RelativeLayout.
      return new LayoutOrderSubmitListContentBinding((RelativeLayout) rootView, txtContent, txtNum,
          txtPrice);
    }
    // For example, if txt_num is absent, id still holds that value and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
