/*
 * Wraps a view tree whose root is a FrameLayout and gives typed, final handles to five child views
 * inside it. Both inflate overloads build the tree from include_store_map_market_layout and pass
 * it to bind. bind looks up each child by ID in a fixed order. It returns a binding only when all
 * five are found, and otherwise throws on the first ID it cannot resolve, so an existing binding
 * never holds a null view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeStoreMapMarketLayoutBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to FrameLayout, and getRoot returns that same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnNavigation;

  @NonNull
  public final TextView btnStore;

  @NonNull
  public final TextView marketingText;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TextView storeName;

  private IncludeStoreMapMarketLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnNavigation, @NonNull TextView btnStore,
      @NonNull TextView marketingText, @NonNull ImageView storeIcon,
      @NonNull TextView storeName) {
    this.rootView = rootView;
    this.btnNavigation = btnNavigation;
    this.btnStore = btnStore;
    this.marketingText = marketingText;
    this.storeIcon = storeIcon;
    this.storeName = storeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeStoreMapMarketLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeStoreMapMarketLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed to the inflater, and any attaching happens on the next lines. A
    // non-null parent still supplies layout params during inflation.
    View root = inflater.inflate(R.layout.include_store_map_market_layout, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and in that case parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeStoreMapMarketLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of the labeled block, which skips the constructor. id keeps the
    // ID being tried, so if btn_store is absent, id equals R.id.btn_store when the break runs.
    missingId: {
      id = R.id.btn_navigation;
      LinearLayout btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      id = R.id.btn_store;
      TextView btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.marketing_text;
      TextView marketingText = ViewBindings.findChildViewById(rootView, id);
      if (marketingText == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_name;
      TextView storeName = ViewBindings.findChildViewById(rootView, id);
      if (storeName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout, and any other root type throws
      // ClassCastException here.
      return new IncludeStoreMapMarketLayoutBinding((FrameLayout) rootView, btnNavigation, btnStore,
          marketingText, storeIcon, storeName);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
