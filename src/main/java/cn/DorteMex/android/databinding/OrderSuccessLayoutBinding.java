/*
 * Binds the three child views of the order_success_layout layout, which is inflated straight into
 * a caller-supplied parent. That parent becomes the binding's root. inflate adds the layout's
 * children to the parent and then calls bind on the parent, which finds each required child by id
 * or throws, naming the first one missing.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import java.util.Objects;

public final class OrderSuccessLayoutBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was passed to bind; after inflate it is the
   * parent container, not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView orderStateImage;

  /**
   * A different IconFontTextView from the com.core package, not the cn... one used in
   * OrderSuccessInfoMergeBinding.
   */
  @NonNull
  public final IconFontTextView orderStateShop;

  @NonNull
  public final TuhuBoldTextView orderStateTitle;

  private OrderSuccessLayoutBinding(@NonNull View rootView, @NonNull ImageView orderStateImage,
      @NonNull IconFontTextView orderStateShop, @NonNull TuhuBoldTextView orderStateTitle) {
    this.rootView = rootView;
    this.orderStateImage = orderStateImage;
    this.orderStateShop = orderStateShop;
    this.orderStateTitle = orderStateTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderSuccessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent", before
    // anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Inflating with a non-null root and no attach flag attaches the layout to parent. The return
    // value is ignored and bind searches parent instead, so other children of parent with the same
    // ids could be matched first.
    inflater.inflate(R.layout.order_success_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static OrderSuccessLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.order_state_image;
      ImageView orderStateImage = rootView.findViewById(id);
      if (orderStateImage == null) {
        break missingId;
      }

      id = R.id.order_state_shop;
      IconFontTextView orderStateShop = rootView.findViewById(id);
      if (orderStateShop == null) {
        break missingId;
      }

      id = R.id.order_state_title;
      TuhuBoldTextView orderStateTitle = rootView.findViewById(id);
      if (orderStateTitle == null) {
        break missingId;
      }

      return new OrderSuccessLayoutBinding(rootView, orderStateImage, orderStateShop,
          orderStateTitle);
    }
    // Same reporting as the other bindings: the id left by the break becomes its resource name in
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
