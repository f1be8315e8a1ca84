/*
 * Binds the empty shopping cart layout, whose FrameLayout root holds a go-home button, an
 * empty-goods container and a guess-wanted frame. Both inflate overloads funnel into bind. bind
 * fills the three fields in order and stops at the first child it cannot find, throwing an
 * exception that names it instead of returning a partial binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutShoppingCartNullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnGoHome;

  @NonNull
  public final LinearLayout layoutCartGoodsNull;

  @NonNull
  public final FrameLayout layoutGuessWanted;

  private LayoutShoppingCartNullBinding(@NonNull FrameLayout rootView, @NonNull Button btnGoHome,
      @NonNull LinearLayout layoutCartGoodsNull, @NonNull FrameLayout layoutGuessWanted) {
    this.rootView = rootView;
    this.btnGoHome = btnGoHome;
    this.layoutCartGoodsNull = layoutCartGoodsNull;
    this.layoutGuessWanted = layoutGuessWanted;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShoppingCartNullBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShoppingCartNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToParent false, so it returns the new root; when attachment
    // is requested, addView on the non-null parent does it afterwards.
    View root = inflater.inflate(R.layout.layout_shopping_cart_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShoppingCartNullBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // id is overwritten before each lookup, so after a break it names exactly the view that was
    // missing. For example, a tree with btn_go_home but no layout_cart_goods_null reports
    // layout_cart_goods_null.
    missingId: {
      id = R.id.btn_go_home;
      Button btnGoHome = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGoHome == null) {
        break missingId;
      }

      id = R.id.layout_cart_goods_null;
      LinearLayout layoutCartGoodsNull = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCartGoodsNull == null) {
        break missingId;
      }

      id = R.id.layout_guess_wanted;
      FrameLayout layoutGuessWanted = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutGuessWanted == null) {
        break missingId;
      }

      // The root must be a FrameLayout. layoutGuessWanted is also a FrameLayout, but it is a child
      // found by id and not the root itself.
      return new LayoutShoppingCartNullBinding((FrameLayout) rootView, btnGoHome,
          layoutCartGoodsNull, layoutGuessWanted);
    }
    // The numeric id is turned into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
