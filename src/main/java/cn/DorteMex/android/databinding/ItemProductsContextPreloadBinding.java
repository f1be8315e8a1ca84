/*
 * Binds the item_products_context_preload layout, a LinearLayout root with three img children and
 * three view children, all held as plain View references. bind looks them up in a fixed order,
 * img1 to img3 then view1 to view3, and stops at the first id that is not found. So only one
 * missing id is ever reported, even if several are absent. None of the six lookups casts its
 * result, so each child may be of any View type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemProductsContextPreloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a plain View, so any widget-specific call needs a cast by the caller.
   */
  @NonNull
  public final View productscontextImg1;

  @NonNull
  public final View productscontextImg2;

  @NonNull
  public final View productscontextImg3;

  @NonNull
  public final View productscontextView1;

  @NonNull
  public final View productscontextView2;

  @NonNull
  public final View productscontextView3;

  private ItemProductsContextPreloadBinding(@NonNull LinearLayout rootView,
      @NonNull View productscontextImg1, @NonNull View productscontextImg2,
      @NonNull View productscontextImg3, @NonNull View productscontextView1,
      @NonNull View productscontextView2, @NonNull View productscontextView3) {
    this.rootView = rootView;
    this.productscontextImg1 = productscontextImg1;
    this.productscontextImg2 = productscontextImg2;
    this.productscontextImg3 = productscontextImg3;
    this.productscontextView1 = productscontextView1;
    this.productscontextView2 = productscontextView2;
    this.productscontextView3 = productscontextView3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductsContextPreloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller must add the returned root to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductsContextPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, the root's layout_ attributes yield no LayoutParams, since the inflater
    // needs a parent to build them.
    View root = inflater.inflate(R.layout.item_products_context_preload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductsContextPreloadBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.productscontext_img1;
      View productscontextImg1 = ViewBindings.findChildViewById(rootView, id);
      // At this step id equals productscontext_img1, so a failure here reports that name even if
      // later children are absent too.
      if (productscontextImg1 == null) {
        break missingId;
      }

      id = R.id.productscontext_img2;
      View productscontextImg2 = ViewBindings.findChildViewById(rootView, id);
      if (productscontextImg2 == null) {
        break missingId;
      }

      id = R.id.productscontext_img3;
      View productscontextImg3 = ViewBindings.findChildViewById(rootView, id);
      if (productscontextImg3 == null) {
        break missingId;
      }

      id = R.id.productscontext_view1;
      View productscontextView1 = ViewBindings.findChildViewById(rootView, id);
      if (productscontextView1 == null) {
        break missingId;
      }

      id = R.id.productscontext_view2;
      View productscontextView2 = ViewBindings.findChildViewById(rootView, id);
      if (productscontextView2 == null) {
        break missingId;
      }

      id = R.id.productscontext_view3;
      View productscontextView3 = ViewBindings.findChildViewById(rootView, id);
      if (productscontextView3 == null) {
        break missingId;
      }

      // The six children are passed in lookup order, matching the constructor's parameter order.
      // Swapping two arguments would still compile, since all share type View.
      return new ItemProductsContextPreloadBinding((LinearLayout) rootView, productscontextImg1,
          productscontextImg2, productscontextImg3, productscontextView1, productscontextView2,
          productscontextView3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
