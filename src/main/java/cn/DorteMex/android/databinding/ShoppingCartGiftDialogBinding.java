/*
 * Binds the shopping_cart_gift_dialog layout: a LinearLayout root with a RecyclerView and an
 * icon-font close text view. bind resolves the two children in order and throws with the resource
 * name of the first one missing. Otherwise inflate and bind return the populated holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShoppingCartGiftDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSlogan;

  /**
   * This IconFontTextView is imported from com.core.android.widget.iconfont. It is a different
   * class from the one PopExchangeCouponBinding imports, even though the two share a simple name.
   */
  @NonNull
  public final IconFontTextView tvClose;

  private ShoppingCartGiftDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvSlogan, @NonNull IconFontTextView tvClose) {
    this.rootView = rootView;
    this.rvSlogan = rvSlogan;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShoppingCartGiftDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartGiftDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the LinearLayout root that bind casts. addView then
    // dereferences parent, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shopping_cart_gift_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartGiftDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_slogan;
      RecyclerView rvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (rvSlogan == null) {
        break missingId;
      }

      // This id is read from cn.dortemex.kf.R rather than from this package's R, so the lookup
      // succeeds only if the layout's close view carries that id.
      id = cn.dortemex.kf.R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout.
      return new ShoppingCartGiftDialogBinding((LinearLayout) rootView, rvSlogan, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
