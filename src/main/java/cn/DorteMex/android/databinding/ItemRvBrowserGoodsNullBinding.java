/*
 * Binds the item_rv_browser_goods_null layout, a LinearLayout root with one required child,
 * tv_to_home. The inflate overloads inflate the layout and hand the root to bind, which either
 * finds that child and returns a binding or throws a NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemRvBrowserGoodsNullBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvToHome;

  private ItemRvBrowserGoodsNullBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvToHome) {
    this.rootView = rootView;
    this.tvToHome = tvToHome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvBrowserGoodsNullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvBrowserGoodsNullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; attaching, if asked, happens
    // separately below.
    View root = inflater.inflate(R.layout.item_rv_browser_goods_null, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvBrowserGoodsNullBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, the code after this block runs only when tv_to_home is absent, so id
    // always names that view in the error.
    missingId: {
      id = R.id.tv_to_home;
      TextView tvToHome = ViewBindings.findChildViewById(rootView, id);
      if (tvToHome == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; any other root throws ClassCastException at this cast.
      return new ItemRvBrowserGoodsNullBinding((LinearLayout) rootView, tvToHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
