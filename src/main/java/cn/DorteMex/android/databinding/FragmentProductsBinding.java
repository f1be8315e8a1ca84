/*
 * Binds the products fragment layout, a RelativeLayout root with seven children, to typed fields.
 * inflate loads R.layout.fragment_products and passes the root to bind, which looks up each child
 * id in a fixed order and stops at the first one that is missing. One child is not kept as a view:
 * it is handed to ItemProductsTitleBinding.bind and stored as that nested binding. Another child's
 * id is taken from a separate R class. Once built, the fields are final and the binding is read
 * only through them and getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.recyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentProductsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final XRecyclerView productsItem;

  @NonNull
  public final FrameLayout productsLayout;

  @NonNull
  public final XRecyclerView productsList;

  /**
   * Holds the binding built from the productstitle_title view, not the view itself.
   */
  @NonNull
  public final ItemProductsTitleBinding productstitleTitle;

  @NonNull
  public final RecyclerView rvHeadHorizontal;

  /**
   * Typed only as View, so its lookup needs no cast and cannot fail on type.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  private FragmentProductsBinding(@NonNull RelativeLayout rootView,
      @NonNull XRecyclerView productsItem, @NonNull FrameLayout productsLayout,
      @NonNull XRecyclerView productsList, @NonNull ItemProductsTitleBinding productstitleTitle,
      @NonNull RecyclerView rvHeadHorizontal, @NonNull View vLine,
      @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.productsItem = productsItem;
    this.productsLayout = productsLayout;
    this.productsList = productsList;
    this.productstitleTitle = productstitleTitle;
    this.rvHeadHorizontal = rvHeadHorizontal;
    this.vLine = vLine;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation by addView, so parent must be non-null when it is
    // true.
    View root = inflater.inflate(R.layout.fragment_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.products_item;
      XRecyclerView productsItem = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsItem == null) {
        break missingId;
      }

      id = R.id.products_layout;
      FrameLayout productsLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (productsLayout == null) {
        break missingId;
      }

      id = R.id.products_list;
      XRecyclerView productsList = (XRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (productsList == null) {
        break missingId;
      }

      id = R.id.productstitle_title;
      // Left untyped because it is passed to ItemProductsTitleBinding.bind below. An exception
      // thrown there propagates out of this method instead of reaching the missing-id message.
      View productstitleTitle = ViewBindings.findChildViewById(rootView, id);
      if (productstitleTitle == null) {
        break missingId;
      }
      ItemProductsTitleBinding binding_productstitleTitle = ItemProductsTitleBinding.bind(productstitleTitle);

      id = R.id.rv_head_horizontal;
      RecyclerView rvHeadHorizontal = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvHeadHorizontal == null) {
        break missingId;
      }

      // This id comes from the kf module's resources.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = (CustomStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new FragmentProductsBinding((RelativeLayout) rootView, productsItem, productsLayout,
          productsList, binding_productstitleTitle, rvHeadHorizontal, vLine, viewStatusBar);
    }
    // getResourceName resolves id against rootView's resources, which also covers the kf id when
    // v_line is the missing one. For example, if products_list is absent, the products_item and
    // products_layout lookups have already succeeded and the message names products_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
