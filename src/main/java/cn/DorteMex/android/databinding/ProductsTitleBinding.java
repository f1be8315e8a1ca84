/*
 * Holds typed references to the views of the products_title layout: a switcher view, a search text
 * field and an icon-font back button under a RelativeLayout root. Both inflate overloads end in
 * bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * child by id once, so the references stay fixed for the life of the object. If a child is absent,
 * it throws a NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.view.SwitcherView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProductsTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitcherView productSwitcherView;

  @NonNull
  public final EditText productsEditSearch;

  @NonNull
  public final IconFontTextView tvSearchBack;

  private ProductsTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitcherView productSwitcherView, @NonNull EditText productsEditSearch,
      @NonNull IconFontTextView tvSearchBack) {
    this.rootView = rootView;
    this.productSwitcherView = productSwitcherView;
    this.productsEditSearch = productsEditSearch;
    this.tvSearchBack = tvSearchBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, with parent used only for layout parameters. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.products_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsTitleBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives every lookup one shared failure path: a break leaves id holding the
    // last id tried, and that is the id reported below.
    missingId: {
      id = R.id.product_switcherView;
      SwitcherView productSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (productSwitcherView == null) {
        break missingId;
      }

      id = R.id.products_edit_search;
      EditText productsEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (productsEditSearch == null) {
        break missingId;
      }

      id = R.id.tv_search_back;
      IconFontTextView tvSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchBack == null) {
        break missingId;
      }

      return new ProductsTitleBinding((RelativeLayout) rootView, productSwitcherView,
          productsEditSearch, tvSearchBack);
    }
    // getResourceName turns the int id into its full resource name, so a missing back button is
    // reported by its tv_search_back entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
